/*
 * Supplies the Application-backed services that the component shares. One OkHttp client and one
 * Retrofit, built on the base URL and the shared Gson, back every API service and ApiV2. Each
 * request reads TokenRepository for its bearer header. TokenRepository and ProfileController share
 * one private preferences file. Sign-in gets a single OAuthStateService, so the state it sets when
 * building an authorize address is the state it later checks. Most providers are @Singleton.
 * provideApplication and provideContext are not scoped but always return the same object, while
 * the report machine is built anew on each injection.
 */
package com.obmenix.ma.android.dagger.common.modules;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.patloew.rxlocation.RxLocation;
import com.obmenix.base.analytics.EventTracker;
import com.obmenix.base.api.OAuthService;
import com.obmenix.base.api.SCFService;
import com.obmenix.base.api.SCFServiceV2;
import com.obmenix.base.config.BuildInfo;
import com.obmenix.base.data.SearchFilterRepository;
import com.obmenix.base.issues.IssueActionService;
import com.obmenix.base.location.LocationProviderAdapter;
import com.obmenix.base.login.AuthManagerHelper;
import com.obmenix.base.login.AuthManagerImpl;
import com.obmenix.base.login.ProfileController;
import com.obmenix.base.login.TokenRepository;
import com.obmenix.base.repository.ApiV2;
import com.obmenix.base.rxbase.ReduxMachine;
import com.obmenix.base.service.OAuthStateService;
import com.obmenix.ma.android.actions.PresenterAction;
import com.obmenix.ma.android.net.retrofit.api.SCFServiceV3;
import com.obmenix.ma.android.providers.OptionsProvider;
import com.obmenix.ma.android.report.ReportState;
import com.obmenix.ma.android.report.rxredux.ReduxEffects;

import dagger.Module;
import dagger.Provides;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The application's services: storage, the backend's API, sign-in and location.
 */
@Module
public class ServicesModule {

    /** The system property that points the app at its backend. */
    public static final String BASE_URL_PROPERTY = "obmenix.baseUrl";

    /**
     * Every Application, Context and preferences binding here comes from this one object.
     */
    private final Application application;

    public ServicesModule(Application application) {
        this.application = application;
    }

    @Provides
    public Application provideApplication() {
        return application;
    }

    /**
     * Context injections resolve to the Application rather than an activity, so
     * LocationProviderAdapter and RxLocation may keep the reference for the life of the process.
     */
    @Provides
    public Context provideContext() {
        return application;
    }

    @Provides
    @Singleton
    @Named("application_preference")
    public SharedPreferences sharedApplicationPreferences() {
        // TokenRepository keeps its access_token key in this file, and ProfileController its user
        // and membership keys. Removing one key leaves the others in place.
        return application.getSharedPreferences("application_preference", Context.MODE_PRIVATE);
    }

    @Provides
    @Singleton
    public Gson provideGson() {
        return new Gson();
    }

    @Provides
    @Singleton
    @Named("baseUrl")
    public String provideBaseUrl() {
        // Read only once, because the binding is @Singleton, and the default applies when the
        // property is unset. Retrofit rejects a base URL whose path does not end in a slash.
        // Relative endpoint paths resolve against that path, so with the path / the endpoint
        // api/v2/issues goes to /api/v2/issues on that host.
        return System.getProperty(BASE_URL_PROPERTY, "http://localhost:8311/");
    }

    @Provides
    @Singleton
    public Retrofit provideRetrofit(@Named("baseUrl") String baseUrl, Gson gson, TokenRepository tokenRepository) {
        // Every call carries the stored token, when there is one.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            // The token is read on every request rather than once when the client is built, so
            // storeToken and destroyToken take effect on the next call. With no token the request
            // goes out unchanged. With the token abc it gets the header Authorization: Bearer abc,
            // which replaces any header of that name.
            String token = tokenRepository.provideToken();
            Request request = chain.request();
            return chain.proceed(token == null ? request
                    : request.newBuilder().header("Authorization", "Bearer " + token).build());
        }).build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Each service is a Retrofit proxy over this one client, so all of them share the base URL,
     * the converter and the token header.
     */
    @Provides
    @Singleton
    public SCFService provideScfService(Retrofit retrofit) {
        return retrofit.create(SCFService.class);
    }

    @Provides
    @Singleton
    public SCFServiceV2 provideScfServiceV2(Retrofit retrofit) {
        return retrofit.create(SCFServiceV2.class);
    }

    @Provides
    @Singleton
    public SCFServiceV3 provideScfServiceV3(Retrofit retrofit) {
        return retrofit.create(SCFServiceV3.class);
    }

    @Provides
    @Singleton
    public OAuthService provideOAuthService(Retrofit retrofit) {
        return retrofit.create(OAuthService.class);
    }

    @Provides
    @Singleton
    public IssueActionService provideIssueActionService(Retrofit retrofit) {
        return retrofit.create(IssueActionService.class);
    }

    @Provides
    @Singleton
    public ApiV2 provideApiV2(Retrofit retrofit) {
        return new ApiV2(retrofit);
    }

    @Provides
    @Singleton
    public OptionsProvider provideOptionsProvider(@Named("mobile_config_options") SharedPreferences preferences) {
        return new OptionsProvider(preferences);
    }

    @Provides
    @Singleton
    public RxLocation provideRxLocation(Context context) {
        return new RxLocation(context);
    }

    @Provides
    @Singleton
    public LocationProviderAdapter provideLocationProviderAdapter(Context context) {
        return new LocationProviderAdapter(context);
    }

    @Provides
    @Singleton
    public SearchFilterRepository provideSearchFilterRepository() {
        return new SearchFilterRepository();
    }

    @Provides
    @Singleton
    public EventTracker provideEventTracker(FirebaseAnalytics firebaseAnalytics) {
        return new EventTracker(firebaseAnalytics);
    }

    @Provides
    @Singleton
    public TokenRepository provideTokenRepository(@Named("application_preference") SharedPreferences preferences) {
        // Retrofit depends on this repository, so Dagger creates it before Retrofit.
        return new TokenRepository(preferences);
    }

    @Provides
    @Singleton
    public ProfileController provideProfileController(@Named("application_preference") SharedPreferences preferences, Gson gson) {
        return new ProfileController(preferences, gson);
    }

    @Provides
    @Singleton
    public OAuthStateService provideOAuthStateService(@Named("baseUrl") String baseUrl, @Named("prodClientId") String clientId, BuildInfo buildInfo) {
        return new OAuthStateService(baseUrl, clientId, buildInfo.getApplicationId() + "://oauth");
    }

    @Provides
    @Singleton
    public AuthManagerHelper provideAuthManager(OAuthStateService oAuthStateService, ProfileController profileController,
                                                TokenRepository tokenRepository, @Named("baseUrl") String baseUrl,
                                                BuildInfo buildInfo) {
        // Receives the same singletons as the rest of the graph plus two new subjects. The
        // BehaviorSubject replays its latest item to each new subscriber, while the PublishSubject
        // emits only items that come later.
        return new AuthManagerImpl(oAuthStateService, profileController, tokenRepository,
                BehaviorSubject.create(), baseUrl, buildInfo, PublishSubject.create());
    }

    @Provides
    public ReduxMachine<ReportState, PresenterAction> provideReportMachine(ReduxEffects<ReportState, PresenterAction> effects) {
        // Unscoped, so each injection gets a new ReportState and wraps whatever effects it was
        // given; ReportActivityModule's store takes this machine.
        return new ReduxMachine<>(new ReportState(), effects);
    }
}
