/*
 * Produces the ReduxStore by resolving a ReduxMachine and passing it to the module's store method,
 * rejecting a null result. Only a Provider of the reducer is held, so the machine is resolved when
 * get() runs rather than when this factory is built. Each get() resolves the reducer again and
 * calls the module method again.
 */
package com.obmenix.ma.android.dagger.home;

import com.obmenix.base.rxbase.ReduxMachine;
import com.obmenix.base.rxbase.ReduxStore;
import com.obmenix.ma.android.ObmenixState;
import com.obmenix.ma.android.actions.PresenterAction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ObmeNixActivityModule_ProvidesObmenixStore$core_oak311ReleaseFactory implements Factory<ReduxStore<ObmenixState, PresenterAction>> {
    private final ObmeNixActivityModule module;

    /**
     * Resolved once per get(); this is where the reducer binding, such as the reducer factory in
     * this package, enters the store.
     */
    private final Provider<ReduxMachine<ObmenixState, PresenterAction>> reducerProvider;

    public ObmeNixActivityModule_ProvidesObmenixStore$core_oak311ReleaseFactory(
            ObmeNixActivityModule module,
            Provider<ReduxMachine<ObmenixState, PresenterAction>> reducerProvider) {
        this.module = module;
        this.reducerProvider = reducerProvider;
    }

    @Override
    public ReduxStore<ObmenixState, PresenterAction> get() {
        return provideInstance(module, reducerProvider);
    }

    public static ReduxStore<ObmenixState, PresenterAction> provideInstance(
            ObmeNixActivityModule module,
            Provider<ReduxMachine<ObmenixState, PresenterAction>> reducerProvider) {
        // reducerProvider.get() runs before the module method, so an exception while building the
        // reducer prevents store creation.
        return proxyProvidesObmenixStore$core_oak311Release(module, reducerProvider.get());
    }

    public static ObmeNixActivityModule_ProvidesObmenixStore$core_oak311ReleaseFactory create(
            ObmeNixActivityModule module,
            Provider<ReduxMachine<ObmenixState, PresenterAction>> reducerProvider) {
        return new ObmeNixActivityModule_ProvidesObmenixStore$core_oak311ReleaseFactory(module, reducerProvider);
    }

    public static ReduxStore<ObmenixState, PresenterAction> proxyProvidesObmenixStore$core_oak311Release(
            ObmeNixActivityModule instance,
            ReduxMachine<ObmenixState, PresenterAction> reducer) {
        // Same null contract as the reducer factory: a null from the module method raises a
        // NullPointerException with this message instead of reaching the caller.
        return Preconditions.checkNotNull(instance.providesObmenixStore$core_oak311Release(reducer), "Cannot return null from a non-@Nullable @Provides method");
    }
}
