/*
 * Builds the report ReduxStore for injection by passing a ReduxMachine and five services to an
 * instance method of the ReportActivityModule that this factory holds. The constructor and
 * create() store only the module and six providers. Each get() goes through provideInstance, which
 * resolves the machine, auth manager helper, SCFService, search filter repository, OAuthService
 * and PlaceProvider, in that order. It then calls the static proxy, which invokes the module and
 * throws NullPointerException with the given message when the returned store is null.
 */
package com.obmenix.ma.android.dagger.report;

import com.obmenix.base.api.OAuthService;
import com.obmenix.base.api.SCFService;
import com.obmenix.base.data.SearchFilterRepository;
import com.obmenix.base.login.AuthManagerHelper;
import com.obmenix.base.providers.PlaceProvider;
import com.obmenix.base.rxbase.ReduxMachine;
import com.obmenix.base.rxbase.ReduxStore;
import com.obmenix.ma.android.actions.PresenterAction;
import com.obmenix.ma.android.report.ReportState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReportActivityModule_ProvidesReduxStore$core_oak311ReleaseFactory implements Factory<ReduxStore<ReportState, PresenterAction>> {
  /**
   * This module instance is the receiver of the store method. It is not null-checked here, so a
   * null module surfaces only when get() reaches the proxy.
   */
  private final ReportActivityModule module;

  /**
   * This provider is the source of the machine handed first to the module method. It is asked on
   * every get(), so whether successive stores share one machine is up to this provider.
   */
  private final Provider<ReduxMachine<ReportState, PresenterAction>> machineProvider;

  private final Provider<AuthManagerHelper> authManagerProvider;

  private final Provider<SCFService> scfServiceProvider;

  private final Provider<SearchFilterRepository> searchFilterRepositoryProvider;

  private final Provider<OAuthService> oAuthServiceProvider;

  /**
   * Despite the field name, this is a Provider of PlaceProvider. Calling get() on it yields the
   * PlaceProvider object passed last to the module.
   */
  private final Provider<PlaceProvider> placeProvider;

  public ReportActivityModule_ProvidesReduxStore$core_oak311ReleaseFactory(
      ReportActivityModule module,
      Provider<ReduxMachine<ReportState, PresenterAction>> machineProvider,
      Provider<AuthManagerHelper> authManagerProvider,
      Provider<SCFService> scfServiceProvider,
      Provider<SearchFilterRepository> searchFilterRepositoryProvider,
      Provider<OAuthService> oAuthServiceProvider, Provider<PlaceProvider> placeProvider) {
    this.module = module;
    this.machineProvider = machineProvider;
    this.authManagerProvider = authManagerProvider;
    this.scfServiceProvider = scfServiceProvider;
    this.searchFilterRepositoryProvider = searchFilterRepositoryProvider;
    this.oAuthServiceProvider = oAuthServiceProvider;
    this.placeProvider = placeProvider;
  }

  @Override
  public ReduxStore<ReportState, PresenterAction> get() {
    return provideInstance(module, machineProvider, authManagerProvider, scfServiceProvider, searchFilterRepositoryProvider, oAuthServiceProvider, placeProvider);
  }

  public static ReduxStore<ReportState, PresenterAction> provideInstance(
      ReportActivityModule module,
      Provider<ReduxMachine<ReportState, PresenterAction>> machineProvider,
      Provider<AuthManagerHelper> authManagerProvider,
      Provider<SCFService> scfServiceProvider,
      Provider<SearchFilterRepository> searchFilterRepositoryProvider,
      Provider<OAuthService> oAuthServiceProvider, Provider<PlaceProvider> placeProvider) {
    // The machine is resolved first and the place provider last. An exception from any provider
    // skips the remaining lookups and the module call.
    return proxyProvidesReduxStore$core_oak311Release(module, machineProvider.get(), authManagerProvider.get(), scfServiceProvider.get(), searchFilterRepositoryProvider.get(), oAuthServiceProvider.get(), placeProvider.get());
  }

  public static ReportActivityModule_ProvidesReduxStore$core_oak311ReleaseFactory create(
      ReportActivityModule module,
      Provider<ReduxMachine<ReportState, PresenterAction>> machineProvider,
      Provider<AuthManagerHelper> authManagerProvider,
      Provider<SCFService> scfServiceProvider,
      Provider<SearchFilterRepository> searchFilterRepositoryProvider,
      Provider<OAuthService> oAuthServiceProvider, Provider<PlaceProvider> placeProvider) {
    // Parameter order must match the constructor. The six providers have distinct element types,
    // so a swap between them does not compile.
    return new ReportActivityModule_ProvidesReduxStore$core_oak311ReleaseFactory(module, machineProvider, authManagerProvider, scfServiceProvider, searchFilterRepositoryProvider, oAuthServiceProvider, placeProvider);
  }

  public static ReduxStore<ReportState, PresenterAction> proxyProvidesReduxStore$core_oak311Release(
      ReportActivityModule instance, ReduxMachine<ReportState, PresenterAction> machine,
      AuthManagerHelper authManagerHelper, SCFService scfService,
      SearchFilterRepository searchFilterRepository, OAuthService oAuthService,
      PlaceProvider placeProvider) {
    // The proxy can also be called with values already resolved, which skips every provider but
    // keeps the null check on the module's result.
    return Preconditions.checkNotNull(instance.providesReduxStore$core_oak311Release(machine, authManagerHelper, scfService, searchFilterRepository, oAuthService, placeProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
