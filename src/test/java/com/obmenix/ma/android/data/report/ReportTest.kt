/*
 * Runs the component's ReportStepperRepositoryImpl against the backend AppTest starts, which
 * serves pothole, graffiti and transit over the Oakland box and streetlight over a box to its
 * west. Cases cover fresh drafts and their categories, choosing a category, and re-asking
 * categories as the location moves. They also cover notices from the options, votes and
 * duplicates, each submission outcome, and the params a submission sends. updateDraft's pair is
 * read through second, and each change is stored so that a new delegate reads it back.
 */
package com.obmenix.ma.android.data.report

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import com.google.gson.Gson
import com.obmenix.base.location.Geo
import com.obmenix.base.objects.Attachment
import com.obmenix.base.objects.DetailedServiceRequestType
import com.obmenix.base.objects.Issue
import com.obmenix.base.providers.PlaceProvider
import com.obmenix.ma.android.AppTest
import com.obmenix.ma.android.R
import com.obmenix.ma.android.actions.ErrorDetails
import com.obmenix.ma.android.actions.Report.IssueStatus
import com.obmenix.ma.android.actions.Report.ValidationErrors
import com.obmenix.ma.android.providers.OptionsProvider
import com.obmenix.ma.android.providers.ScopedStorageProvider
import com.obmenix.ma.android.report.FieldValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class ReportTest : AppTest() {

    /**
     * Cast to the implementation because draftParams, used in the last case, is not on the
     * interface.
     */
    private val stepper get() = component.reportStepperRepository() as ReportStepperRepositoryImpl

    /**
     * Picks the offered category with that id; first throws if the current draft does not list it,
     * so a draft with categories must exist beforehand.
     */
    private fun choose(id: String) =
        stepper.updateDraft { it.copy(sparseRequestCategory = it.requestCategories.first { c -> c.id == id }) }.blockingGet().second

    /**
     * Sends no attachments; a token passed here goes out as the captcha answer, not as a sign-in.
     */
    private fun submit(token: String? = null) = stepper.submitReport(listOf(), token).blockingGet()

    @Test
    fun aFreshDraftGetsItsCategoriesAndAChosenOneItsQuestionsAndSurvivesARestart() {
        // false means the draft does not take the device location, so it starts at
        // PlaceProvider.CITY_CENTRE.
        val fresh = stepper.freshDraft(false).blockingGet().second
        assertEquals("ReportStatus:NEW", fresh.status)
        assertEquals(Geo.point(PlaceProvider.CITY_CENTRE), fresh.location)
        // The Oakland box spans longitude -122.35 to -122.11 and streetlight's ends at -122.36. A
        // point therefore gets either the three Oakland categories in backend order or streetlight
        // alone, never all four.
        assertEquals(listOf("pothole", "graffiti", "transit"), fresh.requestCategories.map { it.id })

        val chosen = choose("pothole")
        assertEquals("Pothole", chosen.requestCategory?.title)
        // One entry per question of the pothole category, keyed by primaryKey: summary prefilled
        // with the title and marked required, description required and empty, issue_image
        // optional.
        assertEquals(mapOf("summary" to FieldValue("Pothole", true), "description" to FieldValue(required = true),
            "issue_image" to FieldValue()), chosen.fieldValues)
        // Only pothole issues can be duplicates, so 103, filed under graffiti, cannot appear.
        assertEquals(listOf(Issue("101")), chosen.potentialDuplicateIssues)
        assertTrue(chosen.categoryChanged)
        // OptionsProvider's flag defaults to false and this case stores none.
        assertFalse(chosen.showOutsideZonesNotice)

        // A new delegate over the preferences named V4521 reads the stored draft; its getValue
        // ignores thisRef and property, so null and the property reference only fill the
        // signature.
        val restarted = DraftDelegateImpl(ScopedStorageProvider.envPreferences(app, "V4521", component.appBuild()),
            Gson(), component.placeProvider())
        // Draft is a data class, so equality after the Gson round trip compares every field.
        assertEquals(chosen, restarted.getValue(null, ReportStepperRepositoryImpl::draft))
    }

    @Test
    fun aFreshDraftAtTheDeviceLocation() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val sanFrancisco = Location(LocationManager.GPS_PROVIDER).apply { latitude = 37.79; longitude = -122.41 }
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .setLastKnownLocation(LocationManager.GPS_PROVIDER, sanFrancisco)

        // true makes the draft take the device location, so the result is awaited with
        // awaitOnMain, which pumps the main looper.
        val fresh = stepper.freshDraft(true).test().awaitOnMain().values().single().second

        // 37.79, -122.41 lies inside streetlight's box (lat 37.70 to 37.83, lng -122.52 to
        // -122.36) and west of Oakland's, so streetlight is the only category.
        assertEquals(Geo.Point(37.79, -122.41), fresh.location)
        assertEquals(listOf("streetlight"), fresh.requestCategories.map { it.id })
    }

    @Test
    fun categoriesFollowTheLocationAndKeepTheChoiceWhileOffered() {
        stepper.freshDraft(false).blockingGet()
        choose("pothole")

        // Still inside the Oakland box, pothole is still offered, so the choice, its details and
        // its duplicates survive the move.
        val nearby = stepper.updateDraft { it.copy(location = Geo.Point(37.81, -122.26)) }.blockingGet().second
        assertEquals("pothole", nearby.requestCategory?.id)
        assertEquals(listOf(Issue("101")), nearby.potentialDuplicateIssues)

        // Only streetlight is offered here, so the pothole details and duplicates are dropped;
        // noCategories stays false because one category is left.
        val elsewhere = stepper.updateDraft { it.copy(location = Geo.Point(37.79, -122.41)) }.blockingGet().second
        assertNull(elsewhere.requestCategory)
        assertEquals(listOf("streetlight"), elsewhere.requestCategories.map { it.id })
        assertEquals(listOf<Issue>(), elsewhere.potentialDuplicateIssues)
        assertFalse(elsewhere.noCategories)

        // 0, 0 lies in no category's box, so the backend lists none and noCategories becomes true.
        val nowhere = stepper.updateDraft { it.copy(location = Geo.Point(0.0, 0.0)) }.blockingGet().second
        assertTrue(nowhere.noCategories)

        // Back in Oakland with the choice cleared, a category is chosen and then cleared again;
        // the cleared draft must hold no categories, duplicates or details.
        val cleared = stepper.updateDraft { it.copy(location = Geo.Point(37.81, -122.26), sparseRequestCategory = null) }
            .flatMap { stepper.updateDraft { draft -> draft.copy(sparseRequestCategory = draft.requestCategories[0]) } }
            .flatMap { stepper.updateDraft { draft -> draft.copy(sparseRequestCategory = null) } }.blockingGet().second
        // Joining the two lists checks that both are empty in one assertion.
        assertEquals(listOf<Any>(), cleared.requestCategories + cleared.potentialDuplicateIssues)
        assertNull(cleared.requestCategory)

        // With the server stopped, refreshing gives back the same draft rather than an error or a
        // changed draft.
        backend.close()
        assertEquals(nowhere, stepper.refreshCategories(nowhere).blockingGet())
    }

    @Test
    fun noticesForAForeignUnaffiliatedCategoryFollowTheOptions() {
        // Stores the option that OptionsProvider.showOutsideZonesNotice reads, which is off by
        // default.
        component.mobileConfigOptionsPreferences().edit().putBoolean(OptionsProvider.KEY_SHOW_OUTSIDE_ZONES_NOTICE, true).commit()
        stepper.freshDraft(false).blockingGet()

        // The backend marks transit as both foreign and unaffiliated, so both notices show.
        val transit = choose("transit")

        assertTrue(transit.showOutsideZonesNotice)
        assertTrue(transit.showUnaffiliatedCategoryNotice)
        // Pothole is neither foreign nor unaffiliated, so the notice stays off even with the
        // option on.
        assertFalse(choose("pothole").showOutsideZonesNotice)
    }

    @Test
    fun votesCountOncePerUserAndDuplicatesAreTheIssuesNearby() {
        // The backend refuses votes that lack a known bearer token with 401, so sign-in comes
        // first.
        signIn()
        // The first vote by this user makes the issue's voter set size 1, which comes back as
        // votes.
        assertEquals(1, stepper.vote(Issue("101")).blockingGet().votes)
        // The same user voting again gets a 422, and its message reaches the error unchanged.
        val refused = stepper.vote(Issue("101")).test().awaitOnMain().assertError(Exception::class.java)
        assertEquals("You have already voted for this issue", refused.errors().single().message)
        // Revoking a vote gives true; revoking again, with no vote left, gives false rather than
        // an error.
        assertTrue(stepper.unvote(Issue("101")).blockingGet())
        assertFalse(stepper.unvote(Issue("101")).blockingGet())

        // The address has the shape that the backend's category list hands out as
        // potentialDuplicateIssuesUrl.
        assertEquals(listOf(Issue("101")),
            stepper.duplicateIssue("api/v2/request_types/pothole/potential_duplicates?lat=37.8044&lng=-122.2712").blockingGet())
        backend.close()
        // With the server stopped and no address, the result is an empty list, not an error.
        assertEquals(listOf<Issue>(), stepper.duplicateIssue(null).blockingGet())
    }

    @Test
    fun submittingGivesEachOutcomeByTheBackendsRules() {
        stepper.freshDraft(false).blockingGet()
        choose("pothole")
        // Signed out and with no captcha, the backend answers 401, which is read as UNAUTHORIZED.
        assertEquals(IssueStatus.UNAUTHORIZED, submit().status)

        // The captcha passes the robot check, but description is required and empty, so the
        // backend's 422 field errors become ValidationErrors.
        val unprocessable = submit("captcha")
        assertEquals(IssueStatus.UNPROCESSABLE, unprocessable.status)
        assertEquals(ValidationErrors(mapOf("description" to listOf("is required"))), unprocessable.validationErrors)

        // Answers description so the required check passes; the sign-in that follows takes the
        // captcha's place.
        stepper.updateDraft { it.copy(fieldValues = it.fieldValues + ("description" to FieldValue("Deep hole", true))) }.blockingGet()
        signIn()
        val created = submit()
        assertEquals(IssueStatus.CREATED, created.status)
        // The backend numbers a new issue as 101 plus the issue count, and three issues were
        // seeded, so this one is 104.
        assertEquals(Issue("104"), created.issue)

        choose("graffiti")
        // Graffiti is moderated and has no required question, so the backend accepts it with 202,
        // which is read as MODERATED.
        assertEquals(IssueStatus.MODERATED, submit().status)

        // An id the backend does not know gives 404, which surfaces as ErrorDetails with the coded
        // unknown error and the code as text.
        stepper.updateDraft { it.copy(requestCategory = DetailedServiceRequestType(id = "retired")) }.blockingGet()
        assertEquals(ErrorDetails(R.string.err_unknown_with_code, "404"), submit().errorDetails)

        backend.close()
        // A stopped server fails the request itself, giving ERROR with the throwable kept.
        val failed = submit()
        assertEquals(IssueStatus.ERROR, failed.status)
        assertNotNull(failed.errorDetails?.throwable)
    }

    @Test
    fun draftParamsSendTheAnswersImagesByPositionAndAnonymityUnlessACaptchaIsGiven() {
        stepper.freshDraft(false).blockingGet()
        stepper.updateDraft {
            it.copy(sparseRequestCategory = it.requestCategories[0], address = "1 Frank H Ogawa Plaza", disguiseReporter = true)
        }.blockingGet()

        // Attachment paths become issue_image answers: a.jpg first, the null path skipped, and
        // c.jpg under issue_image2.
        val anonymous = stepper.draftParams(listOf(Attachment("a.jpg"), Attachment(null), Attachment("c.jpg")), null).blockingGet()
        // anonymize_reporter is true because disguiseReporter is set and no captcha is given;
        // answer keys take the answers[...] form that the backend's required check reads.
        assertEquals(mapOf("request_type_id" to "pothole", "address" to "1 Frank H Ogawa Plaza", "lat" to "37.8044",
            "lng" to "-122.2712", "anonymize_reporter" to "true", "answers[summary]" to "Pothole", "answers[description]" to "",
            "answers[issue_image]" to "a.jpg", "answers[issue_image2]" to "c.jpg"), anonymous)

        // With a captcha, anonymize_reporter is false even though disguiseReporter is still set,
        // and the captcha goes out as g-recaptcha-response.
        val withCaptcha = stepper.draftParams(listOf(), "captcha").blockingGet()
        assertEquals("false", withCaptcha["anonymize_reporter"])
        assertEquals("captcha", withCaptcha["g-recaptcha-response"])
    }
}
