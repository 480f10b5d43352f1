/*
 * Supplies application-wide singletons to the Dagger graph: system services, analytics, named
 * preference files, client ids, and location, storage and build objects. Providers without a
 * Context parameter read from the held MyApplication, while the others take a Context or
 * Application from the graph. The BuildInfo built here feeds provideAppBuild, and that result
 * feeds provideScopedStorageProvider, so on first use these three resolve in that order.
 */
package com.obmenix.ma.android.dagger.common.modules;

import android.accounts.AccountManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.obmenix.base.config.BuildInfo;
import com.obmenix.base.location.LocationProviderAdapter;
import com.obmenix.base.providers.PlaceProvider;
import com.obmenix.base.service.AppBuild;
import com.obmenix.base.util.StringRef;
import com.obmenix.base.util.StringRefResolver;
import com.obmenix.ma.android.MyApplication;
import com.obmenix.ma.android.R;
import com.obmenix.ma.android.issues.CrmNavigator;
import com.obmenix.ma.android.net.retrofit.api.FileService;
import com.obmenix.ma.android.providers.BoardSelectionProvider;
import com.obmenix.ma.android.providers.ScopedStorageProvider;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

@Module
public class ApplicationModule {

    /**
     * Passed in when the component is built; every provider here that lacks a Context parameter
     * reads its services and resources from it.
     */
    private final MyApplication application;

    public ApplicationModule(MyApplication application) {
        this.application = application;
    }

    @Provides
    @Singleton
    public StringRef.Resolver provideResolver(Context context) {
        return new StringRefResolver(context);
    }

    @Provides
    @Singleton
    public AccountManager provideAccountManagerService() {
        // getSystemService returns Object, so the cast is required; Singleton makes every
        // injection in this component share one AccountManager.
        return (AccountManager) application.getSystemService(Context.ACCOUNT_SERVICE);
    }

    @Provides
    @Singleton
    public FirebaseAnalytics provideFirebaseAnalytics() {
        return FirebaseAnalytics.getInstance(application);
    }

    /**
     * These SharedPreferences bindings share one type, so the Named qualifier alone tells Dagger
     * which file to inject; an injection site with a different qualifier string gets none of them.
     * MODE_PRIVATE limits the file to this app.
     */
    @Provides
    @Singleton
    @Named("ratings")
    public SharedPreferences sharedRatingsPreferences() {
        // Renaming this file points the binding at a new, empty file and leaves previously stored
        // ratings behind.
        return application.getSharedPreferences(
                "RATING_PREFERENCES",
                Context.MODE_PRIVATE);
    }

    @Provides
    @Singleton
    @Named("comments")
    public SharedPreferences sharedCommentsPreferences() {
        return application.getSharedPreferences(
                "Pref:comments",
                Context.MODE_PRIVATE);
    }

    @Provides
    @Singleton
    @Named("mobile_config_options")
    public SharedPreferences sharedMobileConfigOptionsPreferences() {
        return application.getSharedPreferences(
                "Pref:mobile_app_config",
                Context.MODE_PRIVATE);
    }

    @Provides
    @Singleton
    public PlaceProvider providePlaceProvider(Context context, LocationProviderAdapter locationAdapter) {
        return new PlaceProvider(context, locationAdapter);
    }

    @Provides
    @Singleton
    public BoardSelectionProvider provideBoardSelectionProvider() {
        return new BoardSelectionProvider(application);
    }

    @Provides
    @Singleton
    public CrmNavigator provideCrmNavigator(Context context) {
        return new CrmNavigator(context);
    }

    @Provides
    @Singleton
    public ScopedStorageProvider provideScopedStorageProvider(Context context, AppBuild appBuild) {
        // The companion call reaches a factory on ScopedStorageProvider; the string is passed
        // through unchanged and the AppBuild comes from provideAppBuild.
        return ScopedStorageProvider.Companion.envPreferences(context, "V4521", appBuild);
    }

    @Provides
    @Singleton
    public FileService provideFileService(Context context) {
        return new FileService(context);
    }

    @Provides
    @Singleton
    public PlacesClient providePlaceClient(Application androidContext) {
        // Places.initialize must run before createClient, which otherwise fails. Because the
        // binding is Singleton, initialize runs once per component, when the client is first
        // requested.
        Places.initialize(androidContext, androidContext.getString(R.string.google_maps_api_key));
        return Places.createClient(androidContext);
    }

    @Provides
    @Singleton
    public BuildInfo provideBuildInfo() {
        // Every field is a literal, so the BuildInfo never varies between runs; provideAppBuild
        // receives this same instance.
        return new BuildInfo(
                false,
                "com.obmenix.oak311.app",
                "release",
                "oak311", 4616, "6.0.0.4616", "OAK-311", "OAK 311");
    }

    @Provides
    @Singleton
    public AppBuild provideAppBuild(BuildInfo buildInfo, Context context, @Named("application_preference") SharedPreferences sharedPreferences) {
        return new AppBuild(buildInfo, context, sharedPreferences);
    }

    @Provides
    @Singleton
    @Named("testClientId")
    public String provideTestClientId(Application androidContext) {
        // The three client-id Strings differ only by qualifier; each reads its string resource on
        // first request and keeps it for the component's lifetime.
        return androidContext.getString(R.string.test_client_id);
    }

    @Provides
    @Singleton
    @Named("prodClientId")
    public String provideProdClientId(Application androidContext) {
        return androidContext.getString(R.string.prod_client_id);
    }

    @Provides
    @Singleton
    @Named("intClientId")
    public String provideIntClientId(Application androidContext) {
        return androidContext.getString(R.string.int_client_id);
    }

    @Provides
    @Singleton
    @Named("snackbarLocationResId")
    public int provideSnackbarLocationResId() {
        // The id comes from the R class of another package, not the imported R. It is bound as a
        // Named int so it can be injected where a plain int would be ambiguous.
        return com.obmenix.oak311.app.R.id.snackbarlocation;
    }
}
