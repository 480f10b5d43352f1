/*
 * Supplies the profile ReduxMachine by calling a static reducer method on ProfileFragmentModule,
 * so no module instance is held or passed to create(). Each get() forwards to provideInstance,
 * which takes an AuthManagerHelper from the provider and hands it to the static proxy. The proxy
 * invokes the module method and throws NullPointerException with the given message if that method
 * returns null.
 */
package com.obmenix.ma.android.dagger.profile;

import com.obmenix.base.login.AuthManagerHelper;
import com.obmenix.base.rxbase.ReduxMachine;
import com.obmenix.ma.android.actions.PresenterAction;
import com.obmenix.ma.android.profile.ProfileState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileFragmentModule_ProvidesProfileReducer$core_oak311ReleaseFactory implements Factory<ReduxMachine<ProfileState, PresenterAction>> {
  /**
   * This is the only dependency; it is stored at construction and queried once on every get().
   */
  private final Provider<AuthManagerHelper> authManagerHelperProvider;

  public ProfileFragmentModule_ProvidesProfileReducer$core_oak311ReleaseFactory(
      Provider<AuthManagerHelper> authManagerHelperProvider) {
    this.authManagerHelperProvider = authManagerHelperProvider;
  }

  @Override
  public ReduxMachine<ProfileState, PresenterAction> get() {
    return provideInstance(authManagerHelperProvider);
  }

  public static ReduxMachine<ProfileState, PresenterAction> provideInstance(
      Provider<AuthManagerHelper> authManagerHelperProvider) {
    return proxyProvidesProfileReducer$core_oak311Release(authManagerHelperProvider.get());
  }

  public static ProfileFragmentModule_ProvidesProfileReducer$core_oak311ReleaseFactory create(
      Provider<AuthManagerHelper> authManagerHelperProvider) {
    return new ProfileFragmentModule_ProvidesProfileReducer$core_oak311ReleaseFactory(authManagerHelperProvider);
  }

  public static ReduxMachine<ProfileState, PresenterAction> proxyProvidesProfileReducer$core_oak311Release(
      AuthManagerHelper authManagerHelper) {
    // Because this is a static call, the companion-based factory and this one differ only in
    // whether a module instance must be supplied.
    return Preconditions.checkNotNull(ProfileFragmentModule.providesProfileReducer$core_oak311Release(authManagerHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
