package com.obmenix.ma.android.providers

import android.content.Context
import android.content.SharedPreferences
import com.obmenix.base.service.AppBuild

/**
 * Storage kept under one name, so that data stored under that name is reached again.
 */
class ScopedStorageProvider(val preferences: SharedPreferences) {
    companion object {
        fun envPreferences(context: Context, name: String, appBuild: AppBuild) =
            ScopedStorageProvider(context.getSharedPreferences(name, Context.MODE_PRIVATE))
    }
}
