/*
 * Tracks sign-in state by combining the token in tokenRepository with the user and membership held
 * by profileController. Each change to the user, the membership or the token pushes a value into
 * authenticatedBehaviorSubject, and user changes and logout also post to the isAuthenticatedState
 * LiveData. userSessionObservable rebuilds a UserSession from the profile on every push. The force
 * methods wait on these streams on the io scheduler until sign-in or a membership is present, then
 * switch to the caller's actions, and a loginFailed call cuts them short. validateOAuthUriSingle
 * only stores the token, so setUser must follow before isAuthenticated becomes true.
 */
package com.obmenix.base.login

import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.obmenix.base.R
import com.obmenix.base.config.BuildInfo
import com.obmenix.base.objects.AccessToken
import com.obmenix.base.objects.Membership
import com.obmenix.base.objects.User
import com.obmenix.base.objects.UserSession
import com.obmenix.base.service.OAuthStateService
import com.obmenix.ma.android.actions.ErrorDetails
import com.obmenix.ma.android.actions.Message
import com.obmenix.ma.android.actions.PresenterAction
import com.obmenix.ma.android.actions.ShowMembershipPicker
import com.obmenix.ma.android.actions.SnackBarDuration
import com.obmenix.ma.android.actions.SnackBarEvent

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * The default loginFailureSubject is a PublishSubject, so a failure reaches only the subscribers
 * present when it fires and is not replayed to later ones.
 */
class AuthManagerImpl(
        val oAuthStateService: OAuthStateService,
        private val profileController: ProfileController,
        internal val tokenRepository: TokenRepository,
        internal val authenticatedBehaviorSubject: BehaviorSubject<Boolean>,
                  baseUrl: String,
                  buildInfo: BuildInfo,
        internal val loginFailureSubject: PublishSubject<ErrorDetails> = PublishSubject.create()
) : AuthManagerHelper {

    val baseUrl: String
    internal val isAuthenticatedState = MutableLiveData<Boolean>()

    /**
     * Seeds both the LiveData and the subject with the current state, so a new subscriber to the
     * BehaviorSubject gets a value at once; postValue delivers it to the LiveData later, on the
     * main thread.
     */
    init {
        this.baseUrl = baseUrl
        isAuthenticatedState.postValue(isAuthenticated())
        authenticatedBehaviorSubject.onNext(isAuthenticated())
    }

    val authenticatedObservable: Observable<Boolean>
        get() = authenticatedBehaviorSubject


    val loginFailureObservable: Observable<ErrorDetails>
        get() = loginFailureSubject

    /**
     * The emitted Boolean is ignored; the user and membership are read from profileController when
     * each value arrives.
     */
    override val userSessionObservable: Observable<UserSession>
        get() = authenticatedObservable.map { UserSession(authenticatedUser(), membership()) }

    /**
     * Emits an empty string when nobody is signed in; distinctUntilChanged drops pushes, such as
     * membership changes, that leave the email the same.
     */
    override val userObservable: Observable<String>
        get() = userSessionObservable
                .map { it.currentUser?.email ?: "" }
                .distinctUntilChanged()



    /**
     * Both parts are required: a stored token with no user set yet still gives false.
     */
    override fun isAuthenticated(): Boolean = provideToken() != null && authenticatedUser() != null

    val hasCurrentMembership: Boolean get() = membership() != null

    /**
     * A null user or a null memberships list gives false, because null == false is false.
     */
    override val hasMemberships: Boolean
        get() = authenticatedUser()?.memberships?.isEmpty() == false


    override fun hasToken(): Boolean {
        return tokenRepository.hasToken()
    }

    override fun storeToken(accessToken: AccessToken) {
        tokenRepository.storeToken(accessToken)
    }

    override fun provideToken(): String? =
            tokenRepository.provideToken()


    override fun destroyToken() {
        tokenRepository.destroyToken()
    }


    /**
     * Stores the token as a side effect when one is emitted; the result is true if a token was
     * produced and false if the source completed without one.
     */
    override fun validateOAuthUriSingle(uri: Uri): Single<Boolean?> {

        return oAuthStateService.validateOAuthUri(uri)
                .doOnSuccess{ accessToken ->
                        storeToken(accessToken)}
                .isEmpty().map { maybeEmpty -> !maybeEmpty }
    }


    override fun authenticatedUser(): User? =
            profileController.getUserIfAvail()

    override fun membership(): Membership? =
            profileController.getMembershipIfAvail()

    override fun setUser(user: User) {
        profileController.setUser(user)
        isAuthenticatedState.postValue(isAuthenticated())
        authenticatedBehaviorSubject.onNext(isAuthenticated())
    }

    override fun setMembership(membership: Membership) {
        profileController.setMembership(membership)
        // Emits whether a membership is now held rather than isAuthenticated(), and a true value
        // here also ends delayForAuthentication.
        authenticatedBehaviorSubject.onNext(hasCurrentMembership)
    }

    /**
     * The token and profile are cleared before the state is computed, so both the LiveData and the
     * subject receive false.
     */
    override fun logout() {
        destroyToken()
        profileController.clearUser()
        profileController.clearMembership()
        isAuthenticatedState.postValue(isAuthenticated())
        authenticatedBehaviorSubject.onNext(isAuthenticated())
    }

    override fun clearMembership() {
        profileController.clearMembership()
        // Re-emits so that session subscribers rebuild their UserSession and see the membership as
        // null.
        authenticatedBehaviorSubject.onNext(isAuthenticated())
    }

    override fun buildUri(authType: String): Uri =
            oAuthStateService.buildUri(authType)


    /**
     * A null canAcknowledge counts as false, as does having no user.
     */
    override fun userCanAcknowledge(): Boolean {
        authenticatedUser()?.let {
            return it.canAcknowledge == true
        }
        return false
    }


    override fun getisAuthenticatedState(): LiveData<Boolean> {
        return isAuthenticatedState
    }

    /**
     * The BehaviorSubject replays its current value; for example, false then true are both
     * emitted, and the stream completes after the true.
     */
    override fun delayForAuthentication(): Observable<Boolean> {
        return authenticatedObservable
                .observeOn(Schedulers.io())
                .takeUntil { it }
    }

    /**
     * Emits each session up to and including the first one that has a membership, then completes.
     */
    private fun delayForMembership(): Observable<UserSession> {
        return userSessionObservable
                .observeOn(Schedulers.io())
                .takeUntil { it.currentMembership != null }
    }

    override fun forceMembership(
            after: Observable<PresenterAction>,
            loginOnly: Observable<PresenterAction>
    ): Observable<PresenterAction> {
        // Every session emitted before a membership exists is mapped too, so a user without
        // memberships gets loginOnly and one who must choose gets the membership picker; only a
        // session that needs neither gets after.
        val flow = delayForMembership().flatMap { state ->
            when {
                !state.hasMemberships -> loginOnly
                state.isMembershipSelectionRequired -> ShowMembershipPicker.toObservable()
                else -> after
            }
        }

        // Both sources are materialized, so the first non-item notification ends the merged
        // stream: the failure's completion after its single item, or flow's completion or error.
        // The failure item itself passes takeWhile and is emitted first.
        val errorNotification = loginFailureObservable.take(1)

        // stops at the first login failure or completion
        return Observable.merge(flow.materialize(), errorNotification.materialize())
                .takeWhile { it.isOnNext }
                .dematerialize<PresenterAction>()
                .onErrorResumeNext { _: Throwable -> Observable.empty<PresenterAction>() }
    }

    override fun forceAuthentication(after: Observable<PresenterAction>): Observable<PresenterAction> {
        // False values map to nothing, so after is subscribed only once, when the first true
        // arrives.
        val flow = delayForAuthentication().flatMap { result -> if (result == true) after else Observable.empty() }
        val errorNotification = loginFailureObservable.take(1)
        return Observable.merge(flow.materialize(), errorNotification.materialize())
                .takeWhile { it.isOnNext }
                .dematerialize<PresenterAction>()
                .onErrorResumeNext { _: Throwable -> Observable.empty<PresenterAction>() }
    }

    /**
     * Only force flows subscribed at this moment see the failure.
     */
    override fun loginFailed(message: Message) {

        loginFailureSubject.onNext(ErrorDetails(message = message))
    }

    /**
     * The same success snack bar is passed for both the membership path and the no-membership
     * path.
     */
    override fun forceSigninWithSnackbar(): Observable<PresenterAction> {
        val snackBar = SnackBarEvent(snackBarText = R.string.login_success, duration = SnackBarDuration.SHORT)
                .toObservable()
        return forceSignin(snackBar, snackBar)
    }

    /**
     * forceMembership's stream is built now but is subscribed only after authentication emits
     * true, so the membership check waits for sign-in.
     */
    override fun forceSignin(
            after: Observable<PresenterAction>,
            loginOnly: Observable<PresenterAction>
    ): Observable<PresenterAction> {
        return forceAuthentication(forceMembership(after, loginOnly))
    }

}
