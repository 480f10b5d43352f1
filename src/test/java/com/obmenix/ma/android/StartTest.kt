/*
 * Checks that the application, started from the manifest under Robolectric, exposes a working
 * ApplicationComponent. It checks build constants and client ids, non-null bindings, shared single
 * instances, and how the report stepper, report effects and screen stores are wired from the same
 * graph. Private fields of ReportStepperRepositoryImpl are read by name through field(), so
 * renaming them there breaks this test.
 */
package com.obmenix.ma.android

import com.obmenix.base.location.GeocoderRepository
import com.obmenix.ma.android.data.report.ReportStepperRepositoryImpl
import com.obmenix.ma.android.report.ReportState
import com.obmenix.ma.android.report.rxredux.ReduxEffects
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class StartTest : AppTest() {

    @Test
    fun startsFromTheManifestWithItsComponent() {
        val component = app.component
        assertNotNull(component)
        // SignInTest expects this application id as the OAuth redirect scheme.
        assertEquals("com.obmenix.oak311.app", component.buildInfo().applicationId)
        assertEquals("oak311-prod-client", component.prodClientId())
        assertEquals("oak311-test-client", component.testClientId())
        assertEquals("oak311-int-client", component.intClientId())
        assertEquals(com.obmenix.oak311.app.R.id.snackbarlocation, component.snackbarLocationResId())
        assertNotNull(component.placesClient())
        // Two calls giving the same object show that the component hands out one AuthManager,
        // which the stores are later checked to share.
        assertSame(component.authManager(), component.authManager())
        // Each binding must resolve to a non-null object; only construction is checked, not
        // behaviour.
        listOf(component.stringRefResolver(), component.accountManager(), component.firebaseAnalytics(),
            component.ratingsPreferences(), component.commentsPreferences(), component.mobileConfigOptionsPreferences(),
            component.boardSelectionProvider(), component.crmNavigator(), component.fileService(), component.appBuild(),
            component.userIssuesRepository(), component.userCommentsRepository(), component.applicationConfigRepository(),
            component.shareIntentService(), component.boardsRepository(), component.attachmentRepository(),
            component.issueDetailRepository(), component.localStorageProvider()).forEach { assertNotNull(it) }

        // The stepper holds the graph's own draft delegate and geocoder.
        val stepper = component.reportStepperRepository() as ReportStepperRepositoryImpl
        assertSame(stepper, component.reportStepperRepository())
        assertSame(component.geocoderRepository(), field<GeocoderRepository>(stepper, "geocoderRepository"))
        // draft$delegate is the field Kotlin generates for a property declared with by, so this
        // shows the stepper's draft property is delegated to the graph's DraftDelegate.
        assertSame(component.draftDelegate(), field<Any>(stepper, "draft\$delegate"))
    }

    @Test
    fun screenStoresAreBuiltFromTheGraph() {
        // collaborators is the vararg array in the order the component passed it; only positions
        // 0, 1, 4 and 6 are checked.
        val effects = component.reportEffects().collaborators
        assertSame(component.reportStepperRepository(), effects[0])
        assertSame(component.attachmentRepository(), effects[1])
        assertSame(component.geocoderRepository(), effects[4])
        assertSame(component.authManager(), effects[6])

        val reportMachine = component.reportStore().machine
        assertTrue(reportMachine.initialState is ReportState)
        assertTrue(reportMachine.collaborators.single() is ReduxEffects<*, *>)
        assertSame(component.authManager(), component.homeStore().machine.collaborators[0])
        assertSame(component.authManager(), component.profileStore().machine.collaborators.single())
        assertNotNull(component.statusMap())
    }

    /**
     * getDeclaredField sees only fields declared on the object's own class, not inherited ones,
     * and isAccessible opens private ones; the cast to T is unchecked because of erasure.
     */
    private fun <T> field(owner: Any, name: String): T =
        owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner) as T
}
