package com.obmenix.ma.android.dagger.report

import android.app.Application
import android.content.Context
import com.obmenix.base.analytics.EventTracker
import com.obmenix.base.api.OAuthService
import com.obmenix.base.api.SCFService
import com.obmenix.base.data.SearchFilterRepository
import com.obmenix.base.location.GeocoderRepository
import com.obmenix.base.login.AuthManagerHelper
import com.obmenix.base.objects.StatusColor
import com.obmenix.base.objects.StatusMap
import com.obmenix.base.providers.PlaceProvider
import com.obmenix.base.rxbase.ReduxMachine
import com.obmenix.base.rxbase.ReduxStore
import com.obmenix.ma.android.actions.PresenterAction
import com.obmenix.ma.android.data.report.AttachmentRepository
import com.obmenix.ma.android.data.report.ReportStepperRepository
import com.obmenix.ma.android.report.ReportState
import com.obmenix.ma.android.report.rxredux.ReduxEffects
import dagger.Module
import dagger.Provides

@Module
class ReportActivityModule {

    /**
     * The injected Context is the Application, per ServicesModule. The seven collaborators are
     * passed by position, so their order must match the ReduxEffects constructor.
     */
    @Provides
    internal fun providesReduxEffects(
        reportStepperRepository: ReportStepperRepository,
        attachmentsRepository: AttachmentRepository,
        eventTracker: EventTracker,
        context: Context,
        geocoderRepository: GeocoderRepository,
        searchFilterRepository: SearchFilterRepository,
        authManagerHelper: AuthManagerHelper
    ): ReduxEffects<ReportState, PresenterAction> =
        ReduxEffects(reportStepperRepository, attachmentsRepository, eventTracker, context, geocoderRepository, searchFilterRepository, authManagerHelper)

    /**
     * The machine comes from ServicesModule's provideReportMachine. The five collaborators after
     * it go into the store's varargs in the order listed.
     */
    @Provides
    internal fun providesReduxStore(
        machine: ReduxMachine<ReportState, PresenterAction>,
        authManagerHelper: AuthManagerHelper,
        scfService: SCFService,
        searchFilterRepository: SearchFilterRepository,
        oAuthService: OAuthService,
        placeProvider: PlaceProvider
    ): ReduxStore<ReportState, PresenterAction> =
        ReduxStore(machine, authManagerHelper, scfService, searchFilterRepository, oAuthService, placeProvider)

    @Module
    companion object {
        // Static, through @JvmStatic, so Dagger builds a StatusMap without creating the module.
        @JvmStatic
        @Provides
        internal fun provideStatusMap(application: Application): StatusMap = StatusMap(application)

        // Takes its StatusMap from provideStatusMap, which is unscoped, so each StatusColor holds
        // its own new StatusMap.
        @Provides
        internal fun providesStatusColor(application: Application, statusMap: StatusMap): StatusColor =
            StatusColor(application, statusMap)
    }
}
