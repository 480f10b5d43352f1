/*
 * Produces a StatusColor from an Application and a StatusMap by calling an instance method on the
 * ReportActivityModule companion that this factory holds. Each get() resolves the Application
 * first and then the StatusMap, since Java evaluates arguments left to right. It passes both to
 * the static proxy, which invokes the companion method and throws NullPointerException with the
 * given message on a null result. Because the map arrives through its own provider, this factory
 * does not decide whether the color and other consumers see the same map instance.
 */
package com.obmenix.ma.android.dagger.report;

import android.app.Application;

import com.obmenix.base.objects.StatusColor;
import com.obmenix.base.objects.StatusMap;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReportActivityModule_Companion_ProvidesStatusColor$core_oak311ReleaseFactory implements Factory<StatusColor> {
  private final ReportActivityModule.Companion module;

  private final Provider<Application> applicationProvider;

  /**
   * This provider is the source of the map passed beside the Application; it is queried once per
   * get().
   */
  private final Provider<StatusMap> statusMapProvider;

  public ReportActivityModule_Companion_ProvidesStatusColor$core_oak311ReleaseFactory(
      ReportActivityModule.Companion module, Provider<Application> applicationProvider,
      Provider<StatusMap> statusMapProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.statusMapProvider = statusMapProvider;
  }

  @Override
  public StatusColor get() {
    return provideInstance(module, applicationProvider, statusMapProvider);
  }

  public static StatusColor provideInstance(ReportActivityModule.Companion module,
      Provider<Application> applicationProvider, Provider<StatusMap> statusMapProvider) {
    // If applicationProvider throws, statusMapProvider is never asked and the companion method is
    // not called.
    return proxyProvidesStatusColor$core_oak311Release(module, applicationProvider.get(), statusMapProvider.get());
  }

  public static ReportActivityModule_Companion_ProvidesStatusColor$core_oak311ReleaseFactory create(
      ReportActivityModule.Companion module, Provider<Application> applicationProvider,
      Provider<StatusMap> statusMapProvider) {
    return new ReportActivityModule_Companion_ProvidesStatusColor$core_oak311ReleaseFactory(module, applicationProvider, statusMapProvider);
  }

  public static StatusColor proxyProvidesStatusColor$core_oak311Release(
      ReportActivityModule.Companion instance, Application application, StatusMap statusMap) {
    // The argument order here must match the companion method's parameters, Application first and
    // StatusMap second.
    return Preconditions.checkNotNull(instance.providesStatusColor$core_oak311Release(application, statusMap), "Cannot return null from a non-@Nullable @Provides method");
  }
}
