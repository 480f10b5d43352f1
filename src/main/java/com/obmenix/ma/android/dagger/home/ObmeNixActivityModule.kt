/*
 * Builds the home screen's machine and store. Neither provider is scoped, so each request for the
 * store makes a new machine with a new ObmenixState, while its collaborators are the component's
 * shared instances.
 */
package com.obmenix.ma.android.dagger.home

import com.obmenix.base.api.OAuthService
import com.obmenix.base.api.SCFService
import com.obmenix.base.data.SearchFilterRepository
import com.obmenix.base.login.AuthManagerHelper
import com.obmenix.base.providers.PlaceProvider
import com.obmenix.base.rxbase.ReduxMachine
import com.obmenix.base.rxbase.ReduxStore
import com.obmenix.ma.android.ObmenixState
import com.obmenix.ma.android.actions.PresenterAction
import dagger.Module
import dagger.Provides

@Module
class ObmeNixActivityModule {

    /**
     * ReduxMachine takes its collaborators as untyped varargs and keeps them in the order given
     * here, so reordering these arguments changes which object sits at each position.
     */
    @Provides
    internal fun providesObmenixReducer(
        authManagerHelper: AuthManagerHelper,
        searchFilterRepository: SearchFilterRepository,
        placeProvider: PlaceProvider,
        scfService: SCFService,
        oAuthService: OAuthService
    ): ReduxMachine<ObmenixState, PresenterAction> =
        ReduxMachine(ObmenixState(), authManagerHelper, searchFilterRepository, placeProvider, scfService, oAuthService)

    /**
     * Unlike the report store, this store gets no collaborators of its own, only the machine.
     */
    @Provides
    internal fun providesObmenixStore(reducer: ReduxMachine<ObmenixState, PresenterAction>): ReduxStore<ObmenixState, PresenterAction> =
        ReduxStore(reducer)
}
