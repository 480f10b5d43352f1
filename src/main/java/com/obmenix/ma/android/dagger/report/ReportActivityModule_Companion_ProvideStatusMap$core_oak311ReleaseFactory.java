/*
 * Produces a StatusMap from the Application by calling an instance method on the
 * ReportActivityModule companion that this factory holds. Each get() fetches the Application from
 * applicationProvider and passes it, together with the companion, to the static proxy. The proxy
 * returns the companion's map or throws NullPointerException with the given message when the
 * companion returns null.
 */
package com.obmenix.ma.android.dagger.report;

import android.app.Application;

import com.obmenix.base.objects.StatusMap;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReportActivityModule_Companion_ProvideStatusMap$core_oak311ReleaseFactory implements Factory<StatusMap> {
  /**
   * A null companion is not rejected here; it fails only when get() reaches the proxy.
   */
  private final ReportActivityModule.Companion module;

  private final Provider<Application> applicationProvider;

  public ReportActivityModule_Companion_ProvideStatusMap$core_oak311ReleaseFactory(
      ReportActivityModule.Companion module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public StatusMap get() {
    return provideInstance(module, applicationProvider);
  }

  public static StatusMap provideInstance(ReportActivityModule.Companion module,
      Provider<Application> applicationProvider) {
    // Only the provider is kept, so the factory itself caches nothing; every call yields a new map
    // unless the provider or the companion reuses one.
    return proxyProvideStatusMap$core_oak311Release(module, applicationProvider.get());
  }

  public static ReportActivityModule_Companion_ProvideStatusMap$core_oak311ReleaseFactory create(
      ReportActivityModule.Companion module, Provider<Application> applicationProvider) {
    return new ReportActivityModule_Companion_ProvideStatusMap$core_oak311ReleaseFactory(module, applicationProvider);
  }

  public static StatusMap proxyProvideStatusMap$core_oak311Release(
      ReportActivityModule.Companion instance, Application application) {
    return Preconditions.checkNotNull(instance.provideStatusMap$core_oak311Release(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
