/*
 * Drives the component's AuthManager through the OAuth authorize step served by the backend that
 * AppTest starts. It checks the redirect's state and token, and the storing of token, user and
 * membership in shared preferences, which a second AuthManagerImpl reads back. It also checks the
 * force flows, which wait for sign-in or a membership choice or end with ErrorDetails. done and
 * loginOnly are marker actions that the flows' emissions are compared against.
 */
package com.obmenix.base.login

import android.net.Uri
import android.os.Looper
import com.google.gson.Gson
import com.obmenix.base.R
import com.obmenix.base.objects.Membership
import com.obmenix.base.objects.User
import com.obmenix.base.service.OAuthStateService
import com.obmenix.ma.android.AppTest
import com.obmenix.ma.android.actions.ErrorDetails
import com.obmenix.ma.android.actions.Message
import com.obmenix.ma.android.actions.PresenterAction
import com.obmenix.ma.android.actions.ShowMembershipPicker
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

class SignInTest : AppTest() {

    private val auth get() = component.authManager()

    /**
     * Anonymous objects compare by identity, so assertValues matches only this exact action.
     */
    private val done = object : PresenterAction {}

    private val loginOnly = object : PresenterAction {}

    @Test
    fun signingInThroughTheAuthorizeStepStoresTheToken() {
        val uri = auth.buildUri("login")
        assertEquals("/oauth/authorize", uri.path)
        assertEquals(backend.url.trimEnd('/'), "${uri.scheme}://${uri.authority}")
        // These are the production values: StartTest finds oak311-prod-client and the application
        // id com.obmenix.oak311.app in the component, and the redirect is that id used as a scheme
        // with ://oauth.
        assertEquals("oak311-prod-client", uri.getQueryParameter("client_id"))
        assertEquals("com.obmenix.oak311.app://oauth", uri.getQueryParameter("redirect_uri"))
        assertEquals("login", uri.getQueryParameter("auth_type"))

        // The backend answers with a 302 whose Location is the redirect address plus a new random
        // access_token and the state it was sent.
        val redirect = authorize(uri)
        assertEquals(uri.getQueryParameter("state"), redirect.getQueryParameter("state"))
        assertTrue(auth.validateOAuthUriSingle(redirect).blockingGet()!!)
        assertEquals(redirect.getQueryParameter("access_token"), auth.provideToken())
    }

    @Test
    fun aRedirectWithAStateNotIssuedOrWithoutATokenIsRefused() {
        val redirect = authorize(auth.buildUri("login"))
        val token = redirect.getQueryParameter("access_token")
        val state = redirect.getQueryParameter("state")
        val base = "com.obmenix.oak311.app://oauth"

        // A real token with a state that was never issued is refused, and so is the genuine state
        // without a token; neither leaves a token stored.
        assertFalse(auth.validateOAuthUriSingle(Uri.parse("$base?access_token=$token&state=forged")).blockingGet()!!)
        assertFalse(auth.validateOAuthUriSingle(Uri.parse("$base?state=$state")).blockingGet()!!)
        assertFalse(auth.hasToken())
    }

    @Test
    fun theSessionIsKeptAcrossARestart() {
        // Subscribed before sign-in, so the recorder sees false first and then true once a user is
        // set.
        val states = auth.delayForAuthentication().test()
        signIn()
        // Validating the redirect stores a token, but the manager counts as authenticated only
        // once a user is set as well.
        assertFalse("a token alone is not enough", auth.isAuthenticated())
        // canAcknowledge null must read as false in userCanAcknowledge.
        auth.setUser(User("ada@example.org", listOf(Membership("m1")), canAcknowledge = null))
        assertTrue(auth.isAuthenticated())
        assertTrue(auth.hasMemberships)
        assertFalse(auth.userCanAcknowledge())
        states.awaitDone(5, TimeUnit.SECONDS).assertValues(false, true)
        // Runs the main looper's pending tasks so that anything posted there has run before the
        // state's value is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, auth.getisAuthenticatedState().value)
        auth.setMembership(Membership("m1"))

        // Mode 0 is Context.MODE_PRIVATE; the restarted manager is built on these preferences, so
        // its checks pass only if token, user and membership were written here.
        val preferences = app.getSharedPreferences("application_preference", 0)
        // New OAuth settings and a fresh BehaviorSubject mean nothing is shared in memory with the
        // first manager, only the preferences.
        val restarted = AuthManagerImpl(OAuthStateService(backend.url, "id", "app://oauth"),
            ProfileController(preferences, Gson()), TokenRepository(preferences), BehaviorSubject.create(), backend.url,
            component.buildInfo())
        assertTrue(restarted.isAuthenticated())
        assertEquals(Membership("m1"), restarted.membership())
        assertEquals("ada@example.org", restarted.userObservable.blockingFirst())

        restarted.setUser(User(canAcknowledge = true))
        assertTrue(restarted.userCanAcknowledge())
        // Logout must clear everything restored: not authenticated, no membership, a false
        // authenticated state and an empty user string.
        restarted.logout()
        assertFalse(restarted.isAuthenticated())
        assertEquals(null, restarted.membership())
        assertEquals(false, restarted.authenticatedObservable.blockingFirst())
        assertEquals("no user, no error", "", restarted.userObservable.blockingFirst())
    }

    @Test
    fun forceSigninWaitsForAuthenticationThenGivesLoginOnlyWithoutMemberships() {
        // While signed out the flow must stay silent; the 200 ms pause gives it time to emit if it
        // would.
        val flow = auth.forceSignin(done.toObservable(), loginOnly.toObservable()).test()
        Thread.sleep(200)
        flow.assertEmpty()

        signIn()
        // A user with no memberships makes the flow give loginOnly alone, not done.
        auth.setUser(User("ada@example.org"))
        flow.awaitCount(1).assertValues(loginOnly)
    }

    @Test
    fun forceMembershipShowsThePickerThenRunsAfterOnceOneIsChosen() {
        signIn()
        // Two memberships and none chosen, so the flow must first ask for the picker.
        auth.setUser(User("ada@example.org", listOf(Membership("m1"), Membership("m2"))))

        val flow = auth.forceMembership(done.toObservable()).test()
        flow.awaitCount(1).assertValues(ShowMembershipPicker)
        auth.setMembership(Membership("m2"))
        // assertResult also needs completion: after the choice, done follows the picker and the
        // flow ends.
        flow.awaitDone(5, TimeUnit.SECONDS).assertResult(ShowMembershipPicker, done)

        auth.clearMembership()
        // Clearing the membership keeps the sign-in, so delayForAuthentication's first value is
        // still true.
        assertTrue("still signed in", auth.delayForAuthentication().blockingFirst())
    }

    @Test
    fun aLoginFailureEndsTheFlowWithItsErrorDetails() {
        val authentication = auth.forceAuthentication(done.toObservable()).test()
        val signin = auth.forceSigninWithSnackbar().test()
        Thread.sleep(100)
        // authFailed ends both waiting flows with the same authentication-failure ErrorDetails,
        // compared by equality.
        auth.authFailed()

        val failure = ErrorDetails(message = Message(R.string.err_authentication_failure))
        authentication.awaitDone(5, TimeUnit.SECONDS).assertResult(failure)
        signin.awaitDone(5, TimeUnit.SECONDS).assertResult(failure)

        // With Observable.never() as the follow-up, only a failure can end this flow.
        val afterSignin = auth.forceSignin(Observable.never()).test()
        Thread.sleep(100)
        // The flow must end with ErrorDetails carrying exactly the message given to loginFailed.
        auth.loginFailed(Message(R.string.login_success))
        afterSignin.awaitDone(5, TimeUnit.SECONDS).assertResult(ErrorDetails(message = Message(R.string.login_success)))
    }
}
