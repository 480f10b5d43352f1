/*
 * The interface that ApplicationComponent exposes, with an implementation holding a Context and an
 * AppBuild.
 */
package com.obmenix.ma.android.data.activity

import android.content.Context
import com.obmenix.base.service.AppBuild

interface ShareIntentService

class ShareIntentServiceImpl(val context: Context, val appBuild: AppBuild) : ShareIntentService
