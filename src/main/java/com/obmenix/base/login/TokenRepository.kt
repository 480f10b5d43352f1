package com.obmenix.base.login

import android.content.SharedPreferences
import com.obmenix.base.objects.AccessToken

/**
 * Keeps the access token in the application's preferences, so it survives a restart.
 */
class TokenRepository(private val preferences: SharedPreferences) {

    fun hasToken(): Boolean = provideToken() != null

    fun storeToken(accessToken: AccessToken) =
        preferences.edit().putString(KEY_TOKEN, accessToken.accessToken).apply()

    fun provideToken(): String? = preferences.getString(KEY_TOKEN, null)

    fun destroyToken() = preferences.edit().remove(KEY_TOKEN).apply()

    companion object {
        private const val KEY_TOKEN = "access_token"
    }
}
