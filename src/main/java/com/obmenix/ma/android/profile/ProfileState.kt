/*
 * Declares ProfileState, which has no constructor parameters or members.
 */
package com.obmenix.ma.android.profile

class ProfileState
