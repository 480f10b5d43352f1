/*
 * Binds repository and service interfaces to their implementations under the PerApplication scope,
 * so each binding yields one shared instance per such component. Some implementations are wired to
 * each other through the graph. One GeocoderRepository goes to both ReportStepperRepositoryImpl
 * and AttachmentRepositoryImpl, and one DraftDelegateImpl goes to ReportStepperRepositoryImpl.
 * Network clients such as SCFServiceV2, SCFServiceV3, ApiV2 and Retrofit are taken from the graph,
 * not created here.
 */
package com.obmenix.ma.android.dagger.common.modules;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.gson.Gson;
import com.patloew.rxlocation.RxLocation;
import com.obmenix.base.api.SCFService;
import com.obmenix.base.api.SCFServiceV2;
import com.obmenix.base.dagger.common.scopes.PerApplication;
import com.obmenix.base.issues.IssueActionService;
import com.obmenix.base.location.GeocoderRepository;
import com.obmenix.base.location.GeocoderRepositoryImpl;
import com.obmenix.base.providers.PlaceProvider;
import com.obmenix.base.repository.ApiV2;
import com.obmenix.base.service.AppBuild;
import com.obmenix.ma.android.data.UserCommentsRepository;
import com.obmenix.ma.android.data.UserCommentsRepositoryImpl;
import com.obmenix.ma.android.data.UserIssuesRepository;
import com.obmenix.ma.android.data.UserIssuesRepositoryImpl;
import com.obmenix.ma.android.data.activity.ShareIntentService;
import com.obmenix.ma.android.data.activity.ShareIntentServiceImpl;
import com.obmenix.ma.android.data.appconfig.ApplicationConfigRepository;
import com.obmenix.ma.android.data.appconfig.ApplicationConfigRepositoryImpl;
import com.obmenix.ma.android.data.board.BoardsRepository;
import com.obmenix.ma.android.data.board.BoardsRepositoryImpl;
import com.obmenix.ma.android.data.report.AttachmentRepository;
import com.obmenix.ma.android.data.report.AttachmentRepositoryImpl;
import com.obmenix.ma.android.data.report.DraftDelegateImpl;
import com.obmenix.ma.android.data.report.ReportStepperRepository;
import com.obmenix.ma.android.data.report.ReportStepperRepositoryImpl;
import com.obmenix.ma.android.issues.newDetail.IssueDetailRepository;
import com.obmenix.ma.android.issues.newDetail.IssueDetailRepositoryImpl;
import com.obmenix.ma.android.net.retrofit.api.FileService;
import com.obmenix.ma.android.net.retrofit.api.SCFServiceV3;
import com.obmenix.ma.android.providers.LocalStorageProvider;
import com.obmenix.ma.android.providers.OptionsProvider;
import com.obmenix.ma.android.providers.ScopedStorageProvider;
import com.obmenix.ma.android.util.ImageUtil;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

@Module
public class RepositoriesModule {

    /**
     * Dagger binds this method by its return type, so injection sites ask for the interface. A
     * request for UserIssuesRepositoryImpl itself finds no binding here.
     */
    @PerApplication
    @Provides
    UserIssuesRepository providesUserIssuesRepository(Context context, SCFServiceV2 scfServiceV2,
                                              Retrofit retrofit) {
        return new UserIssuesRepositoryImpl(context, scfServiceV2, retrofit);
    }

    @PerApplication
    @Provides
    UserCommentsRepository providesUserCommentsRepository(Context context, SCFServiceV2 scfServiceV2,
                                                      Retrofit retrofit) {
        return new UserCommentsRepositoryImpl(context, scfServiceV2, retrofit);
    }

    @PerApplication
    @Provides
    ApplicationConfigRepository provideApplicationConfigRepository(SCFService scfService, Retrofit retrofit, Context androidContext) {
        return new ApplicationConfigRepositoryImpl();
    }

    @PerApplication
    @Provides
    ShareIntentService provideShareIntentService(AppBuild appBuild, Context androidContext) {
        return new ShareIntentServiceImpl(androidContext, appBuild);
    }

    @PerApplication
    @Provides
    BoardsRepository provideBoardsRepository(SCFServiceV3 scfServiceV3) {
        return new BoardsRepositoryImpl(scfServiceV3);
    }

    @PerApplication
    @Provides
    ReportStepperRepository provideReportStepperRepository(OptionsProvider optionsProvider, ScopedStorageProvider scopedStorageProvider, Gson gson, SCFServiceV2 scfServiceV2, ApiV2 apiV2, PlaceProvider placeProvider, DraftDelegateImpl draftDelegate, GeocoderRepository geocoderRepository) {
        // The order of constructor arguments differs from the order of parameters:
        // geocoderRepository is passed before draftDelegate, and gson moves ahead of scfServiceV2
        // relative to the parameter list.
        return new ReportStepperRepositoryImpl(optionsProvider, gson, scfServiceV2, apiV2, placeProvider, geocoderRepository, draftDelegate);
    }

    /**
     * Being static, this provider can be called without a module instance. Being scoped, it gives
     * the report stepper repository the same delegate that any other injection site in the
     * component receives.
     */
    @PerApplication
    @Provides
    static DraftDelegateImpl provideDraftDelegate(ScopedStorageProvider scopedStorageProvider, Gson gson, PlaceProvider placeProvider) {
        return new DraftDelegateImpl(scopedStorageProvider, gson, placeProvider);
    }

    @PerApplication
    @Provides
    static GeocoderRepository provideGeocoderRepository(Context context, PlacesClient placesClient, RxLocation rxLocation, PlaceProvider placeProvider) {
        // PlacesClient comes from providePlaceClient, which initializes Places first, so Places is
        // set up before this repository is constructed.
        return new GeocoderRepositoryImpl(context, placesClient, rxLocation, placeProvider);
    }

    @PerApplication
    @Provides
    AttachmentRepository provideAttachmentRepository(ScopedStorageProvider scopedStorageProvider, SCFServiceV2 scfServiceV2, FileService fileService, GeocoderRepository geocoderRepository) {
        // The method reference passes ImageUtil.extractLatLongFromImage to the repository as a
        // function value. Nothing is extracted here; extraction happens only when the repository
        // invokes the function.
        return new AttachmentRepositoryImpl(scopedStorageProvider, scfServiceV2, fileService, geocoderRepository, ImageUtil::extractLatLongFromImage, null, null);
    }

    @PerApplication
    @Provides
    IssueDetailRepository issueDetailRepository(SCFServiceV2 scfService, ApiV2 apiV2, Gson gson, IssueActionService issueActionService) {
        // Dagger matches on return type and annotations, not method names, so this binding works
        // without the provide prefix that the other methods use.
        return new IssueDetailRepositoryImpl(scfService, apiV2, gson, issueActionService, null);
    }

    @PerApplication
    @Provides
    public LocalStorageProvider provideLocalStorageProvider(Context androidContext) {
        // Unlike most providers here it is public, but the scope still limits it to one
        // LocalStorageProvider per component.
        return new LocalStorageProvider(androidContext);
    }
}
