/*
 * Reads mobile-configuration flags from the given SharedPreferences; the outside-zones notice
 * stays off until true is stored under its key.
 */
package com.obmenix.ma.android.providers

import android.content.SharedPreferences

/**
 * The options of the mobile configuration.
 */
class OptionsProvider(private val preferences: SharedPreferences) {
    fun showOutsideZonesNotice(): Boolean = preferences.getBoolean(KEY_SHOW_OUTSIDE_ZONES_NOTICE, false)

    companion object {
        const val KEY_SHOW_OUTSIDE_ZONES_NOTICE = "show_outside_zones_notice"
    }
}
