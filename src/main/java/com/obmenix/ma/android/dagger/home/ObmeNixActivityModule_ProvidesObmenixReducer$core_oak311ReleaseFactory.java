/*
 * Produces the ReduxMachine over ObmenixState and PresenterAction by resolving five dependencies
 * and handing them to the module's reducer method. get() delegates to provideInstance, which
 * resolves the providers and passes the results to the proxy method. The proxy calls the module
 * and rejects a null result. The class caches nothing, so each get() resolves all five providers
 * again and calls the module method again.
 */
package com.obmenix.ma.android.dagger.home;

import com.obmenix.base.api.OAuthService;
import com.obmenix.base.api.SCFService;
import com.obmenix.base.data.SearchFilterRepository;
import com.obmenix.base.login.AuthManagerHelper;
import com.obmenix.base.providers.PlaceProvider;
import com.obmenix.base.rxbase.ReduxMachine;
import com.obmenix.ma.android.ObmenixState;
import com.obmenix.ma.android.actions.PresenterAction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the ReduxMachine through ObmeNixActivityModule. It keeps Providers rather than
 * instances, so no dependency is resolved until get() runs.
 */
public final class ObmeNixActivityModule_ProvidesObmenixReducer$core_oak311ReleaseFactory implements Factory<ReduxMachine<ObmenixState, PresenterAction>> {
    /**
     * Held for the factory's lifetime; every get() calls the reducer method on this same module
     * instance.
     */
    private final ObmeNixActivityModule module;

    private final Provider<AuthManagerHelper> authManagerHelperProvider;

    private final Provider<SearchFilterRepository> searchFilterRepositoryProvider;

    /**
     * Despite the missing Provider suffix in its name, this is a Provider like its siblings and is
     * resolved only inside provideInstance.
     */
    private final Provider<PlaceProvider> placeProvider;

    private final Provider<SCFService> scfServiceProvider;

    private final Provider<OAuthService> oAuthServiceProvider;

    public ObmeNixActivityModule_ProvidesObmenixReducer$core_oak311ReleaseFactory(
            ObmeNixActivityModule module, Provider<AuthManagerHelper> authManagerHelperProvider,
            Provider<SearchFilterRepository> searchFilterRepositoryProvider,
            Provider<PlaceProvider> placeProvider, Provider<SCFService> scfServiceProvider,
            Provider<OAuthService> oAuthServiceProvider) {
        this.module = module;
        this.authManagerHelperProvider = authManagerHelperProvider;
        this.searchFilterRepositoryProvider = searchFilterRepositoryProvider;
        this.placeProvider = placeProvider;
        this.scfServiceProvider = scfServiceProvider;
        this.oAuthServiceProvider = oAuthServiceProvider;
    }

    @Override
    public ReduxMachine<ObmenixState, PresenterAction> get() {
        return provideInstance(module, authManagerHelperProvider, searchFilterRepositoryProvider,
                placeProvider, scfServiceProvider, oAuthServiceProvider);
    }

    public static ReduxMachine<ObmenixState, PresenterAction> provideInstance(
            ObmeNixActivityModule module,
            Provider<AuthManagerHelper> authManagerHelperProvider,
            Provider<SearchFilterRepository> searchFilterRepositoryProvider,
            Provider<PlaceProvider> placeProvider, Provider<SCFService> scfServiceProvider,
            Provider<OAuthService> oAuthServiceProvider) {
        // The five get() calls run left to right as Java evaluates arguments. If one throws, the
        // later providers are never resolved and the module method is never called.
        return proxyProvidesObmenixReducer$core_oak311Release(module, authManagerHelperProvider.get(), searchFilterRepositoryProvider.get(), placeProvider.get(), scfServiceProvider.get(), oAuthServiceProvider.get());
    }

    /**
     * Static equivalent of the constructor: it takes the same arguments in the same order and
     * stores them unchanged.
     */
    public static ObmeNixActivityModule_ProvidesObmenixReducer$core_oak311ReleaseFactory create(
            ObmeNixActivityModule module, Provider<AuthManagerHelper> authManagerHelperProvider,
            Provider<SearchFilterRepository> searchFilterRepositoryProvider,
            Provider<PlaceProvider> placeProvider, Provider<SCFService> scfServiceProvider,
            Provider<OAuthService> oAuthServiceProvider) {
        return new ObmeNixActivityModule_ProvidesObmenixReducer$core_oak311ReleaseFactory(module, authManagerHelperProvider, searchFilterRepositoryProvider, placeProvider, scfServiceProvider, oAuthServiceProvider);
    }

    /**
     * Accepts already-resolved dependencies, so it can be called with plain instances without any
     * providers.
     */
    public static ReduxMachine<ObmenixState, PresenterAction> proxyProvidesObmenixReducer$core_oak311Release(
            ObmeNixActivityModule instance, AuthManagerHelper authManagerHelper,
            SearchFilterRepository searchFilterRepository, PlaceProvider placeProvider,
            SCFService scfService, OAuthService oAuthService) {
        // checkNotNull throws a NullPointerException with this message when the module method
        // returns null, so get() never hands null to its caller.
        return Preconditions.checkNotNull(instance.providesObmenixReducer$core_oak311Release(authManagerHelper, searchFilterRepository, placeProvider, scfService, oAuthService), "Cannot return null from a non-@Nullable @Provides method");
    }
}
