/*
 * The home screen's state type; ObmeNixActivityModule gives each new machine a new instance.
 */
package com.obmenix.ma.android

class ObmenixState
