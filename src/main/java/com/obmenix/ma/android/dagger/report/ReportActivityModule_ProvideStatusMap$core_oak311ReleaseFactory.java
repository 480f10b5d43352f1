/*
 * Produces a StatusMap from the Application through a static method on ReportActivityModule, so,
 * unlike the companion-based factory, it holds only the Application provider. Each get() resolves
 * the Application and passes it to the static proxy. The proxy returns the module's map or throws
 * NullPointerException with the given message if the module returns null.
 */
package com.obmenix.ma.android.dagger.report;

import android.app.Application;

import com.obmenix.base.objects.StatusMap;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReportActivityModule_ProvideStatusMap$core_oak311ReleaseFactory implements Factory<StatusMap> {
  private final Provider<Application> applicationProvider;

  public ReportActivityModule_ProvideStatusMap$core_oak311ReleaseFactory(
      Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public StatusMap get() {
    return provideInstance(applicationProvider);
  }

  public static StatusMap provideInstance(Provider<Application> applicationProvider) {
    return proxyProvideStatusMap$core_oak311Release(applicationProvider.get());
  }

  public static ReportActivityModule_ProvideStatusMap$core_oak311ReleaseFactory create(
      Provider<Application> applicationProvider) {
    return new ReportActivityModule_ProvideStatusMap$core_oak311ReleaseFactory(applicationProvider);
  }

  public static StatusMap proxyProvideStatusMap$core_oak311Release(Application application) {
    // Callers that already have an Application can use this proxy directly and skip the provider
    // while keeping the null check.
    return Preconditions.checkNotNull(ReportActivityModule.provideStatusMap$core_oak311Release(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
