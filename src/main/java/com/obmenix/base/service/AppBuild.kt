/*
 * Bundles the build info, a Context and a preferences file; ShareIntentServiceImpl takes one.
 */
package com.obmenix.base.service

import android.content.Context
import android.content.SharedPreferences
import com.obmenix.base.config.BuildInfo

class AppBuild(val buildInfo: BuildInfo, val context: Context, val preferences: SharedPreferences)
