/*
 * Declares the authentication contract used by the login code: storing and reading the token, the
 * signed-in user and membership, reactive streams of session state, and flows that hold back
 * presenter actions until sign-in or a membership is in place. authFailed is the only member with
 * a body; every other member is left to implementations.
 */
package com.obmenix.base.login

import android.net.Uri

import androidx.lifecycle.LiveData

import com.obmenix.base.R
import com.obmenix.base.objects.AccessToken
import com.obmenix.base.objects.Membership
import com.obmenix.base.objects.User
import com.obmenix.base.objects.UserSession
import com.obmenix.ma.android.actions.Message
import com.obmenix.ma.android.actions.PresenterAction

import io.reactivex.Observable
import io.reactivex.Single

interface AuthManagerHelper {
    fun isAuthenticated(): Boolean
    val userObservable: Observable<String>
    val userSessionObservable: Observable<UserSession>
    fun authenticatedUser(): User?
    fun getisAuthenticatedState(): LiveData<Boolean>
    fun delayForAuthentication(): Observable<Boolean>
    fun forceAuthentication(after: Observable<PresenterAction>): Observable<PresenterAction>

    fun loginFailed(message: Message)

    /**
     * Reports a failure with the fixed authentication-failure string resource by way of
     * loginFailed, so whatever an implementation does there also happens here.
     */
    fun authFailed() {
        loginFailed(Message(stringRes = R.string.err_authentication_failure))
    }

    fun hasToken(): Boolean
    val hasMemberships: Boolean

    fun storeToken(accessToken: AccessToken)
    fun provideToken(): String?
    fun destroyToken()
    fun validateOAuthUriSingle(uri: Uri): Single<Boolean?>
    fun setUser(user : User)
    fun setMembership(membership : Membership)
    fun buildUri(authType: String): Uri
    fun userCanAcknowledge(): Boolean
    fun logout()
    fun membership(): Membership?
    fun forceSignin(
            after: Observable<PresenterAction>,
            loginOnly: Observable<PresenterAction> = Observable.empty()
    ): Observable<PresenterAction>

    fun forceSigninWithSnackbar(): Observable<PresenterAction>
    fun forceMembership(
            after: Observable<PresenterAction>,
            loginOnly: Observable<PresenterAction> = Observable.empty()
    ): Observable<PresenterAction>

    fun clearMembership()
}
