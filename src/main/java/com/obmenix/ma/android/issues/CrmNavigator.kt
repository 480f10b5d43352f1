/*
 * CrmNavigator is constructed with an Android Context and exposes it.
 */
package com.obmenix.ma.android.issues

import android.content.Context

class CrmNavigator(val context: Context)
