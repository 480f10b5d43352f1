/*
 * Builds the profile screen's machine, with a new ProfileState and the shared AuthManagerHelper,
 * and a store around that machine; neither is scoped, so each injection is new.
 */
package com.obmenix.ma.android.dagger.profile

import com.obmenix.base.login.AuthManagerHelper
import com.obmenix.base.rxbase.ReduxMachine
import com.obmenix.base.rxbase.ReduxStore
import com.obmenix.ma.android.actions.PresenterAction
import com.obmenix.ma.android.profile.ProfileState
import dagger.Module
import dagger.Provides

@Module
class ProfileFragmentModule {

    @Module
    companion object {
        @JvmStatic
        @Provides
        internal fun providesProfileReducer(authManagerHelper: AuthManagerHelper): ReduxMachine<ProfileState, PresenterAction> =
            ReduxMachine(ProfileState(), authManagerHelper)

        @JvmStatic
        @Provides
        internal fun providesProfileReduxStore(profileReducer: ReduxMachine<ProfileState, PresenterAction>): ReduxStore<ProfileState, PresenterAction> =
            ReduxStore(profileReducer)
    }
}
