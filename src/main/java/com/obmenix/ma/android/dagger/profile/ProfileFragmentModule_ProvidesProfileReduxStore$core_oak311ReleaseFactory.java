/*
 * Supplies the profile ReduxStore through a static method on ProfileFragmentModule, with a
 * ReduxMachine from profileReducerProvider as its only input. Each get() delegates to
 * provideInstance, which resolves the machine and then runs the static proxy. The proxy passes the
 * machine to the module method and throws NullPointerException with the given message if the
 * result is null. create() and the constructor only store the provider, so building this factory
 * never asks for a machine.
 */
package com.obmenix.ma.android.dagger.profile;

import com.obmenix.base.rxbase.ReduxMachine;
import com.obmenix.base.rxbase.ReduxStore;
import com.obmenix.ma.android.actions.PresenterAction;
import com.obmenix.ma.android.profile.ProfileState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileFragmentModule_ProvidesProfileReduxStore$core_oak311ReleaseFactory implements Factory<ReduxStore<ProfileState, PresenterAction>> {
  private final Provider<ReduxMachine<ProfileState, PresenterAction>> profileReducerProvider;

  public ProfileFragmentModule_ProvidesProfileReduxStore$core_oak311ReleaseFactory(
      Provider<ReduxMachine<ProfileState, PresenterAction>> profileReducerProvider) {
    this.profileReducerProvider = profileReducerProvider;
  }

  @Override
  public ReduxStore<ProfileState, PresenterAction> get() {
    return provideInstance(profileReducerProvider);
  }

  public static ReduxStore<ProfileState, PresenterAction> provideInstance(
      Provider<ReduxMachine<ProfileState, PresenterAction>> profileReducerProvider) {
    // profileReducerProvider is asked again on every call, so any reuse of the machine depends on
    // that provider alone.
    return proxyProvidesProfileReduxStore$core_oak311Release(profileReducerProvider.get());
  }

  public static ProfileFragmentModule_ProvidesProfileReduxStore$core_oak311ReleaseFactory create(
      Provider<ReduxMachine<ProfileState, PresenterAction>> profileReducerProvider) {
    // create() performs no work beyond construction; it gives callers a static entry point that
    // takes the same single provider.
    return new ProfileFragmentModule_ProvidesProfileReduxStore$core_oak311ReleaseFactory(profileReducerProvider);
  }

  public static ReduxStore<ProfileState, PresenterAction> proxyProvidesProfileReduxStore$core_oak311Release(
      ReduxMachine<ProfileState, PresenterAction> profileReducer) {
    // Callers that already hold a machine can call this proxy directly and skip the provider while
    // keeping the same null check on the store.
    return Preconditions.checkNotNull(ProfileFragmentModule.providesProfileReduxStore$core_oak311Release(profileReducer), "Cannot return null from a non-@Nullable @Provides method");
  }
}
