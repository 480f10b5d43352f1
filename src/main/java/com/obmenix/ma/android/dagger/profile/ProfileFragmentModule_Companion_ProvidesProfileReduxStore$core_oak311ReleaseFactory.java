/*
 * Builds the profile ReduxStore for injection by calling an instance method on the
 * ProfileFragmentModule companion with a machine drawn from profileReducerProvider. A caller
 * builds the factory through create() or the constructor, which only store the companion and the
 * provider. Each get() then runs provideInstance and the static proxy in that order. Because the
 * machine arrives only through profileReducerProvider, this factory has no say in whether several
 * stores share one machine.
 */
package com.obmenix.ma.android.dagger.profile;

import com.obmenix.base.rxbase.ReduxMachine;
import com.obmenix.base.rxbase.ReduxStore;
import com.obmenix.ma.android.actions.PresenterAction;
import com.obmenix.ma.android.profile.ProfileState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the profile ReduxStore. profileReducerProvider yields the ReduxMachine that the module
 * turns into the store. Each get() asks that provider again and calls the module again.
 */
public final class ProfileFragmentModule_Companion_ProvidesProfileReduxStore$core_oak311ReleaseFactory implements Factory<ReduxStore<ProfileState, PresenterAction>> {
  /**
   * The companion is kept as a field because the store method is called on this instance; a null
   * companion is not checked here and only fails when get() reaches the proxy.
   */
  private final ProfileFragmentModule.Companion module;

  private final Provider<ReduxMachine<ProfileState, PresenterAction>> profileReducerProvider;

  public ProfileFragmentModule_Companion_ProvidesProfileReduxStore$core_oak311ReleaseFactory(
      ProfileFragmentModule.Companion module,
      Provider<ReduxMachine<ProfileState, PresenterAction>> profileReducerProvider) {
    this.module = module;
    this.profileReducerProvider = profileReducerProvider;
  }

  @Override
  public ReduxStore<ProfileState, PresenterAction> get() {
    return provideInstance(module, profileReducerProvider);
  }

  public static ReduxStore<ProfileState, PresenterAction> provideInstance(
      ProfileFragmentModule.Companion module,
      Provider<ReduxMachine<ProfileState, PresenterAction>> profileReducerProvider) {
    // The machine is requested before the companion is called, so an exception from that provider
    // stops the call before the store method runs.
    return proxyProvidesProfileReduxStore$core_oak311Release(module, profileReducerProvider.get());
  }

  public static ProfileFragmentModule_Companion_ProvidesProfileReduxStore$core_oak311ReleaseFactory create(
      ProfileFragmentModule.Companion module,
      Provider<ReduxMachine<ProfileState, PresenterAction>> profileReducerProvider) {
    return new ProfileFragmentModule_Companion_ProvidesProfileReduxStore$core_oak311ReleaseFactory(module, profileReducerProvider);
  }

  public static ReduxStore<ProfileState, PresenterAction> proxyProvidesProfileReduxStore$core_oak311Release(
      ProfileFragmentModule.Companion instance,
      ReduxMachine<ProfileState, PresenterAction> profileReducer) {
    // The proxy can also be called directly with a machine already in hand, which bypasses the
    // provider but keeps the null check on the returned store.
    return Preconditions.checkNotNull(instance.providesProfileReduxStore$core_oak311Release(profileReducer), "Cannot return null from a non-@Nullable @Provides method");
  }
}
