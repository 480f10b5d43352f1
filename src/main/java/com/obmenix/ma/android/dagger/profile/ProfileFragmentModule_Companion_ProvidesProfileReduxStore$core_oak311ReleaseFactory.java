package com.obmenix.ma.android.dagger.profile;

import com.obmenix.base.rxbase.ReduxMachine;
import com.obmenix.base.rxbase.ReduxStore;
import com.obmenix.ma.android.actions.PresenterAction;
import com.obmenix.ma.android.profile.ProfileState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the profile ReduxStore. Despite its name, profileReduxStoreProvider yields the
 * ReduxMachine that the module turns into the store. Each get() asks that provider again and calls
 * the module again.
 */
public final class ProfileFragmentModule_Companion_ProvidesProfileReduxStore$core_oak311ReleaseFactory implements Factory<ReduxStore<ProfileState, PresenterAction>> {
  private final ProfileFragmentModule.Companion module;

  private final Provider<ReduxMachine<ProfileState, PresenterAction>> profileReduxStoreProvider;

  public ProfileFragmentModule_Companion_ProvidesProfileReduxStore$core_oak311ReleaseFactory(
      ProfileFragmentModule.Companion module,
      Provider<ReduxMachine<ProfileState, PresenterAction>> profileReduxStoreProvider) {
    this.module = module;
    this.profileReduxStoreProvider = profileReduxStoreProvider;
  }

  @Override
  public ReduxStore<ProfileState, PresenterAction> get() {
    return provideInstance(module, profileReduxStoreProvider);
  }

  public static ReduxStore<ProfileState, PresenterAction> provideInstance(
      ProfileFragmentModule.Companion module,
      Provider<ReduxMachine<ProfileState, PresenterAction>> profileReduxStoreProvider) {
    // The machine is resolved first and then passed in, so a failure inside that provider surfaces
    // from this get() call.
    return proxyProvidesProfileReduxStore$core_oak311Release(module, profileReduxStoreProvider.get());
  }

  public static ProfileFragmentModule_Companion_ProvidesProfileReduxStore$core_oak311ReleaseFactory create(
      ProfileFragmentModule.Companion module,
      Provider<ReduxMachine<ProfileState, PresenterAction>> profileReduxStoreProvider) {
    return new ProfileFragmentModule_Companion_ProvidesProfileReduxStore$core_oak311ReleaseFactory(module, profileReduxStoreProvider);
  }

  public static ReduxStore<ProfileState, PresenterAction> proxyProvidesProfileReduxStore$core_oak311Release(
      ProfileFragmentModule.Companion instance,
      ReduxMachine<ProfileState, PresenterAction> profileReduxStore) {
    // A null from providesProfileReduxStore throws NullPointerException with the message below.
    return Preconditions.checkNotNull(instance.providesProfileReduxStore$core_oak311Release(profileReduxStore), "Cannot return null from a non-@Nullable @Provides method");
  }
}
