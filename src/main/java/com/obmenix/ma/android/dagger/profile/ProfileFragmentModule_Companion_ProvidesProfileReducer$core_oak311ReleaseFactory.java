/*
 * Builds the profile ReduxMachine for injection by handing an AuthManagerHelper to an instance
 * method of the ProfileFragmentModule companion that this factory holds. Each get() runs
 * provideInstance, which takes a helper from authManagerHelperProvider and passes it, with the
 * companion, to the static proxy. The proxy calls the companion method and rejects a null result.
 * Nothing is cached here, so every get() returns whatever the companion method produces for the
 * helper fetched on that call.
 */
package com.obmenix.ma.android.dagger.profile;

import com.obmenix.base.login.AuthManagerHelper;
import com.obmenix.base.rxbase.ReduxMachine;
import com.obmenix.ma.android.actions.PresenterAction;
import com.obmenix.ma.android.profile.ProfileState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileFragmentModule_Companion_ProvidesProfileReducer$core_oak311ReleaseFactory implements Factory<ReduxMachine<ProfileState, PresenterAction>> {
  private final ProfileFragmentModule.Companion module;

  private final Provider<AuthManagerHelper> authManagerHelperProvider;

  public ProfileFragmentModule_Companion_ProvidesProfileReducer$core_oak311ReleaseFactory(ProfileFragmentModule.Companion module, Provider<AuthManagerHelper> authManagerHelperProvider) {
    this.module = module;
    this.authManagerHelperProvider = authManagerHelperProvider;
  }

  @Override
  public ReduxMachine<ProfileState, PresenterAction> get() {
    return provideInstance(module, authManagerHelperProvider);
  }

  public static ReduxMachine<ProfileState, PresenterAction> provideInstance(
      ProfileFragmentModule.Companion module, Provider<AuthManagerHelper> authManagerHelperProvider) {
    // The helper is fetched here, not at construction, so building the factory never touches the
    // helper and any exception from the provider only appears on get().
    return proxyProvidesProfileReducer$core_oak311Release(module, authManagerHelperProvider.get());
  }

  public static ProfileFragmentModule_Companion_ProvidesProfileReducer$core_oak311ReleaseFactory create(
      ProfileFragmentModule.Companion module, Provider<AuthManagerHelper> authManagerHelperProvider) {
    return new ProfileFragmentModule_Companion_ProvidesProfileReducer$core_oak311ReleaseFactory(module, authManagerHelperProvider);
  }

  public static ReduxMachine<ProfileState, PresenterAction> proxyProvidesProfileReducer$core_oak311Release(
      ProfileFragmentModule.Companion instance, AuthManagerHelper authManagerHelper) {
    // checkNotNull turns a null return from the companion into a NullPointerException with this
    // message, so null never reaches whoever injected the machine.
    return Preconditions.checkNotNull(instance.providesProfileReducer$core_oak311Release(authManagerHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
