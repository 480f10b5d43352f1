package com.obmenix.base.service

import android.net.Uri
import com.obmenix.base.objects.AccessToken
import io.reactivex.Maybe
import java.util.UUID

/**
 * Builds the authorize address and checks the redirect that comes back from it: a redirect is
 * taken only with the state of the last address built and an access token.
 */
class OAuthStateService(
    private val baseUrl: String,
    private val clientId: String,
    private val redirectUri: String
) {
    @Volatile
    private var state: String? = null

    fun buildUri(authType: String): Uri {
        val fresh = UUID.randomUUID().toString()
        state = fresh
        return Uri.parse(baseUrl).buildUpon()
            .appendEncodedPath("oauth/authorize")
            .appendQueryParameter("client_id", clientId)
            .appendQueryParameter("redirect_uri", redirectUri)
            .appendQueryParameter("response_type", "token")
            .appendQueryParameter("auth_type", authType)
            .appendQueryParameter("state", fresh)
            .build()
    }

    fun validateOAuthUri(uri: Uri): Maybe<AccessToken> = Maybe.fromCallable {
        val token = uri.getQueryParameter("access_token")
        if (state != null && uri.getQueryParameter("state") == state && !token.isNullOrEmpty()) {
            AccessToken(token)
        } else {
            null
        }
    }
}
