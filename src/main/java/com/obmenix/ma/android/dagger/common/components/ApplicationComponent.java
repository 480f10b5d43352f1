/*
 * Declares the app-wide Dagger graph. Dagger generates DaggerApplicationComponent from it, and
 * MyApplication builds that in onCreate. Each method is a provision: calling it returns whatever
 * binding in the six listed modules matches its type and qualifier. A binding marked @Singleton
 * comes back as the same object on every call. Unscoped bindings, such as the three stores, are
 * built anew on each call and draw their shared singletons from this same graph.
 */
package com.obmenix.ma.android.dagger.common.components;

import android.accounts.AccountManager;
import android.content.SharedPreferences;

import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.obmenix.base.config.BuildInfo;
import com.obmenix.base.dagger.common.scopes.PerApplication;
import com.obmenix.base.location.GeocoderRepository;
import com.obmenix.base.login.AuthManagerHelper;
import com.obmenix.base.objects.StatusMap;
import com.obmenix.base.providers.PlaceProvider;
import com.obmenix.base.rxbase.ReduxStore;
import com.obmenix.base.service.AppBuild;
import com.obmenix.base.util.StringRef;
import com.obmenix.ma.android.ObmenixState;
import com.obmenix.ma.android.actions.PresenterAction;
import com.obmenix.ma.android.dagger.common.modules.ApplicationModule;
import com.obmenix.ma.android.dagger.common.modules.RepositoriesModule;
import com.obmenix.ma.android.dagger.common.modules.ServicesModule;
import com.obmenix.ma.android.dagger.home.ObmeNixActivityModule;
import com.obmenix.ma.android.dagger.profile.ProfileFragmentModule;
import com.obmenix.ma.android.dagger.report.ReportActivityModule;
import com.obmenix.ma.android.data.UserCommentsRepository;
import com.obmenix.ma.android.data.UserIssuesRepository;
import com.obmenix.ma.android.data.activity.ShareIntentService;
import com.obmenix.ma.android.data.appconfig.ApplicationConfigRepository;
import com.obmenix.ma.android.data.board.BoardsRepository;
import com.obmenix.ma.android.data.report.AttachmentRepository;
import com.obmenix.ma.android.data.report.DraftDelegateImpl;
import com.obmenix.ma.android.data.report.ReportStepperRepository;
import com.obmenix.ma.android.issues.CrmNavigator;
import com.obmenix.ma.android.issues.newDetail.IssueDetailRepository;
import com.obmenix.ma.android.net.retrofit.api.FileService;
import com.obmenix.ma.android.profile.ProfileState;
import com.obmenix.ma.android.providers.BoardSelectionProvider;
import com.obmenix.ma.android.providers.LocalStorageProvider;
import com.obmenix.ma.android.providers.ScopedStorageProvider;
import com.obmenix.ma.android.report.ReportState;
import com.obmenix.ma.android.report.rxredux.ReduxEffects;

import dagger.Component;

import javax.inject.Named;
import javax.inject.Singleton;

/**
 * All six modules feed one graph, so binding the same type with the same qualifier in two of them
 * fails the Dagger build.
 */
@Singleton
@PerApplication
@Component(modules = {
        ApplicationModule.class,
        RepositoriesModule.class,
        ServicesModule.class,
        ObmeNixActivityModule.class,
        ProfileFragmentModule.class,
        ReportActivityModule.class})
public interface ApplicationComponent {

    StringRef.Resolver stringRefResolver();

    AccountManager accountManager();

    FirebaseAnalytics firebaseAnalytics();

    // The @Named value chooses one of several bindings of the same type and must match the
    // provider's qualifier exactly. For example, mobile_config_options here is the same binding
    // that ServicesModule's OptionsProvider takes.
    @Named("ratings")
    SharedPreferences ratingsPreferences();

    @Named("comments")
    SharedPreferences commentsPreferences();

    @Named("mobile_config_options")
    SharedPreferences mobileConfigOptionsPreferences();

    PlaceProvider placeProvider();

    BoardSelectionProvider boardSelectionProvider();

    CrmNavigator crmNavigator();

    ScopedStorageProvider scopedStorageProvider();

    FileService fileService();

    PlacesClient placesClient();

    BuildInfo buildInfo();

    AppBuild appBuild();

    // These three strings are told apart only by qualifier; ServicesModule's OAuthStateService
    // takes the prodClientId one.
    @Named("testClientId")
    String testClientId();

    @Named("prodClientId")
    String prodClientId();

    @Named("intClientId")
    String intClientId();

    @Named("snackbarLocationResId")
    int snackbarLocationResId();

    UserIssuesRepository userIssuesRepository();

    UserCommentsRepository userCommentsRepository();

    ApplicationConfigRepository applicationConfigRepository();

    ShareIntentService shareIntentService();

    BoardsRepository boardsRepository();

    ReportStepperRepository reportStepperRepository();

    DraftDelegateImpl draftDelegate();

    GeocoderRepository geocoderRepository();

    AttachmentRepository attachmentRepository();

    IssueDetailRepository issueDetailRepository();

    LocalStorageProvider localStorageProvider();

    // Comes from ServicesModule's singleton provider, so every caller and every store built here
    // shares one AuthManagerImpl together with its subjects.
    AuthManagerHelper authManager();

    // Built by ObmeNixActivityModule's unscoped providers, so each call makes a new machine
    // holding a new ObmenixState and wraps it in a new store.
    ReduxStore<ObmenixState, PresenterAction> homeStore();

    // In the same way, ProfileFragmentModule builds a new machine with a new ProfileState on each
    // call.
    ReduxStore<ProfileState, PresenterAction> profileStore();

    // Each call chains three unscoped providers: new ReduxEffects, then ServicesModule's new
    // machine over them, then ReportActivityModule's new store.
    ReduxStore<ReportState, PresenterAction> reportStore();

    // Each call returns another ReduxEffects, separate from the one inside any store.
    ReduxEffects<ReportState, PresenterAction> reportEffects();

    // Unscoped in ReportActivityModule, so each call wraps the Application in a new StatusMap.
    StatusMap statusMap();
}
