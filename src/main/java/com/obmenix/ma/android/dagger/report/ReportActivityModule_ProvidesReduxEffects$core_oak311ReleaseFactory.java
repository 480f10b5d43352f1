/*
 * Assembles the report ReduxEffects for injection by feeding seven dependencies to an instance
 * method of the ReportActivityModule that this factory holds. The constructor and create() only
 * store the module and the providers, so nothing is resolved until get(). Each get() calls
 * provideInstance, which resolves every provider once, in the order report stepper repository,
 * attachment repository, event tracker, Context, geocoder repository, search filter repository and
 * auth manager helper. It then calls the static proxy, which invokes the module method with those
 * values in the same order and throws NullPointerException with the given message if the module
 * returns null.
 */
package com.obmenix.ma.android.dagger.report;

import android.content.Context;

import com.obmenix.base.analytics.EventTracker;
import com.obmenix.base.data.SearchFilterRepository;
import com.obmenix.base.location.GeocoderRepository;
import com.obmenix.base.login.AuthManagerHelper;
import com.obmenix.ma.android.actions.PresenterAction;
import com.obmenix.ma.android.data.report.AttachmentRepository;
import com.obmenix.ma.android.data.report.ReportStepperRepository;
import com.obmenix.ma.android.report.ReportState;
import com.obmenix.ma.android.report.rxredux.ReduxEffects;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReportActivityModule_ProvidesReduxEffects$core_oak311ReleaseFactory implements Factory<ReduxEffects<ReportState, PresenterAction>> {
  /**
   * This module instance owns the effects method. Unlike the static-method factories, it must be
   * supplied to create(), and a null module is not caught until get() reaches the proxy.
   */
  private final ReportActivityModule module;

  private final Provider<ReportStepperRepository> reportStepperRepositoryProvider;

  private final Provider<AttachmentRepository> attachmentsRepositoryProvider;

  private final Provider<EventTracker> eventTrackerProvider;

  /**
   * This provider supplies the Context that goes fourth to the module method; which Context is
   * bound is decided by whoever builds this factory.
   */
  private final Provider<Context> contextProvider;

  private final Provider<GeocoderRepository> geocoderRepositoryProvider;

  private final Provider<SearchFilterRepository> searchFilterRepositoryProvider;

  /**
   * Despite the field name, this is a provider of AuthManagerHelper, and its value is passed last
   * to the module method.
   */
  private final Provider<AuthManagerHelper> authManagerProvider;

  public ReportActivityModule_ProvidesReduxEffects$core_oak311ReleaseFactory(
      ReportActivityModule module,
      Provider<ReportStepperRepository> reportStepperRepositoryProvider,
      Provider<AttachmentRepository> attachmentsRepositoryProvider,
      Provider<EventTracker> eventTrackerProvider, Provider<Context> contextProvider,
      Provider<GeocoderRepository> geocoderRepositoryProvider,
      Provider<SearchFilterRepository> searchFilterRepositoryProvider,
      Provider<AuthManagerHelper> authManagerProvider) {
    this.module = module;
    this.reportStepperRepositoryProvider = reportStepperRepositoryProvider;
    this.attachmentsRepositoryProvider = attachmentsRepositoryProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.contextProvider = contextProvider;
    this.geocoderRepositoryProvider = geocoderRepositoryProvider;
    this.searchFilterRepositoryProvider = searchFilterRepositoryProvider;
    this.authManagerProvider = authManagerProvider;
  }

  @Override
  public ReduxEffects<ReportState, PresenterAction> get() {
    // get() adds no logic of its own; it only passes the stored fields to the static path, so the
    // static methods and the instance path always behave alike.
    return provideInstance(module, reportStepperRepositoryProvider, attachmentsRepositoryProvider, eventTrackerProvider, contextProvider, geocoderRepositoryProvider, searchFilterRepositoryProvider, authManagerProvider);
  }

  public static ReduxEffects<ReportState, PresenterAction> provideInstance(
      ReportActivityModule module,
      Provider<ReportStepperRepository> reportStepperRepositoryProvider,
      Provider<AttachmentRepository> attachmentsRepositoryProvider,
      Provider<EventTracker> eventTrackerProvider, Provider<Context> contextProvider,
      Provider<GeocoderRepository> geocoderRepositoryProvider,
      Provider<SearchFilterRepository> searchFilterRepositoryProvider,
      Provider<AuthManagerHelper> authManagerProvider) {
    // The providers are resolved left to right, each exactly once per call. If one throws, those
    // after it are never asked and the module method does not run, so side effects in earlier
    // providers may already have happened.
    return proxyProvidesReduxEffects$core_oak311Release(module, reportStepperRepositoryProvider.get(), attachmentsRepositoryProvider.get(), eventTrackerProvider.get(), contextProvider.get(), geocoderRepositoryProvider.get(), searchFilterRepositoryProvider.get(), authManagerProvider.get());
  }

  public static ReportActivityModule_ProvidesReduxEffects$core_oak311ReleaseFactory create(
      ReportActivityModule module,
      Provider<ReportStepperRepository> reportStepperRepositoryProvider,
      Provider<AttachmentRepository> attachmentsRepositoryProvider,
      Provider<EventTracker> eventTrackerProvider, Provider<Context> contextProvider,
      Provider<GeocoderRepository> geocoderRepositoryProvider,
      Provider<SearchFilterRepository> searchFilterRepositoryProvider,
      Provider<AuthManagerHelper> authManagerProvider) {
    // The argument order must match the constructor's parameter order. Every provider here has a
    // distinct element type, so the compiler rejects a swapped pair.
    return new ReportActivityModule_ProvidesReduxEffects$core_oak311ReleaseFactory(module, reportStepperRepositoryProvider, attachmentsRepositoryProvider, eventTrackerProvider, contextProvider, geocoderRepositoryProvider, searchFilterRepositoryProvider, authManagerProvider);
  }

  public static ReduxEffects<ReportState, PresenterAction> proxyProvidesReduxEffects$core_oak311Release(
      ReportActivityModule instance, ReportStepperRepository reportStepperRepository,
      AttachmentRepository attachmentsRepository, EventTracker eventTracker, Context context,
      GeocoderRepository geocoderRepository, SearchFilterRepository searchFilterRepository,
      AuthManagerHelper authManagerHelper) {
    // The seven values are forwarded in the proxy's parameter order. A change to the module
    // method's signature has to be mirrored here, in provideInstance, in create and in the
    // constructor.
    return Preconditions.checkNotNull(instance.providesReduxEffects$core_oak311Release(reportStepperRepository, attachmentsRepository, eventTracker, context, geocoderRepository, searchFilterRepository, authManagerHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
