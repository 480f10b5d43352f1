/*
 * Keeps one report Draft and rebuilds everything that depends on it after each change. Every
 * change goes through updateDraftSingle. It reads the current draft on the single scheduler,
 * applies the caller's mapper, and passes the before and after pair to refreshDependencies. That
 * step reloads categories when the location changed, or loads the detailed category and its
 * duplicates when the sparse category changed, and then stores the result. submitReport first
 * refreshes and stores the draft through draftParams, flattens it into form parameters, posts
 * them, and turns the HTTP outcome into an IssueCreationResponse rather than an error.
 */
package com.obmenix.ma.android.data.report

import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.obmenix.base.api.SCFServiceV2
import com.obmenix.base.api.objects.IssueActionResponse
import com.obmenix.base.location.Geo
import com.obmenix.base.location.GeocoderRepository
import com.obmenix.base.net.ErrorResponse
import com.obmenix.base.objects.Attachment
import com.obmenix.base.objects.DetailedServiceRequestType
import com.obmenix.base.objects.Issue
import com.obmenix.base.objects.ServiceRequestType
import com.obmenix.base.objects.SimpleMultiMap
import com.obmenix.base.providers.PlaceProvider
import com.obmenix.base.repository.ApiV2
import com.obmenix.base.util.Either
import com.obmenix.base.util.fold
import com.obmenix.ma.android.R
import com.obmenix.ma.android.actions.ErrorDetails
import com.obmenix.ma.android.actions.Message
import com.obmenix.ma.android.actions.Report.IssueCreationResponse
import com.obmenix.ma.android.actions.Report.IssueStatus
import com.obmenix.ma.android.actions.Report.ValidationErrors
import com.obmenix.ma.android.providers.OptionsProvider
import com.obmenix.ma.android.report.FieldValue
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import retrofit2.Response
import javax.inject.Inject

class ReportStepperRepositoryImpl @Inject constructor(
    private val optionsProvider: OptionsProvider,
    private val gson: Gson,
    val scf: SCFServiceV2,
    val apiV2: ApiV2,
    private val placeProvider: PlaceProvider,
    private val geocoderRepository: GeocoderRepository,
    draftDelegate: DraftDelegate
) : ReportStepperRepository {

    /**
     * Storage is delegated to draftDelegate. updateDraftSingle reads this property at the start of
     * its chain and assigns the refreshed draft to it at the end.
     */
    var draft: Draft by draftDelegate

    override fun categories(latLng: LatLng): Single<Either<Message, List<ServiceRequestType>>> =
        apiV2.categories(latLng.latitude, latLng.longitude)

    /**
     * A null url gives an empty list with no request, so the zip in draftWithNewRequestCategory
     * still gets a value.
     */
    override fun duplicateIssue(url: String?): Single<List<Issue>> =
        url?.let {
            scf.potentialDuplicates(it, true).map { response -> response.issues }
        } ?: Single.just(listOf())

    override fun vote(issue: Issue): Maybe<IssueActionResponse> =
        scf.vote(issue.id)
            .flatMapMaybe { voteResponse ->
                if (voteResponse.isSuccessful) {
                    Maybe.just(voteResponse.body()!!)
                } else {
                    // A non-2xx reply has its error body parsed as ErrorResponse, and its messages
                    // become the error emitted downstream.
                    errorResponse(voteResponse.errorBody()).let { errorResponse ->
                        Maybe.error(Exception(errorResponse.errorMessages()))
                    }
                }
            }
            .subscribeOn(Schedulers.io())

    /**
     * HTTP failures emit false instead of an error; only transport failures reach onError.
     */
    override fun unvote(issue: Issue): Maybe<Boolean> =
        scf.revoke(issue.id)
            .flatMapMaybe { Maybe.just(it.isSuccessful) }
            .subscribeOn(Schedulers.io())

    /**
     * A null category yields an empty Maybe.
     */
    override fun detailedRequestType(requestCategory: ServiceRequestType?): Maybe<DetailedServiceRequestType> =
        requestCategory?.let { scf.requestType(it.url).toMaybe() } ?: Maybe.empty()

    override fun submitReport(attachments: List<Attachment>, token: String?): Single<IssueCreationResponse> =
        draftParams(attachments, token)
            .flatMap { params -> scf.createIssueFromMap(params) }
            .map { response ->
                when {
                    // The order of these checks matters. 202 is also isSuccessful, so it must be
                    // checked first to report MODERATED. A 201 gives CREATED with the body, and a
                    // 500 falls to ERROR with "500" as the detail.
                    response.code() == 202 -> IssueCreationResponse(IssueStatus.MODERATED)
                    response.isSuccessful -> IssueCreationResponse(status = IssueStatus.CREATED, issue = response.body())
                    response.code() == 401 -> IssueCreationResponse(IssueStatus.UNAUTHORIZED)
                    response.code() == 422 -> IssueCreationResponse(status = IssueStatus.UNPROCESSABLE, validationErrors = response.validationErrors())
                    else -> IssueCreationResponse(status = IssueStatus.ERROR, errorDetails = ErrorDetails(R.string.err_unknown_with_code, response.code().toString()))
                }
            }
            .onErrorReturn { error ->
                IssueCreationResponse(status = IssueStatus.ERROR, errorDetails = ErrorDetails(error))
            }

    /**
     * An error body with no errors map gives empty ValidationErrors.
     */
    private fun Response<Issue>.validationErrors() = ValidationErrors(errorResponse(errorBody())?.errors ?: mapOf())

    private fun errorResponse(errorBody: ResponseBody?) =
        gson.fromJson((errorBody?.string()) ?: "", ErrorResponse::class.java)

    /**
     * updateDraft with the identity mapper still runs refreshDependencies and stores the result.
     * Parameters are built from the refreshed draft (second) rather than the stored one.
     */
    fun draftParams(attachments: List<Attachment>, token: String?): Single<Map<String, String?>> =
        updateDraft { it }
            .map {
                val draft = it.second

                SimpleMultiMap<String, String>().apply {
                    // With no category selected, an empty id is sent.
                    put("request_type_id", draft.requestCategory?.id ?: "")
                    put("address", draft.address)

                    // lat and lng are sent only when the draft has a location.
                    draft.location?.let {
                        put("lat", it.lat.toString())
                        put("lng", it.lng.toString())
                    }

                    // TODO: better handling of captcha/anonymity
                    if (!token.isNullOrBlank()) {
                        put("g-recaptcha-response", token)
                        put("anonymize_reporter", false.toString())
                    } else {
                        put("anonymize_reporter", draft.disguiseReporter.toString())
                    }

                    // The issue_image question is skipped because images come from attachments
                    // below. Each other question with a value adds its own params under
                    // "answers[%s]", and a question with no value adds nothing.
                    draft.requestCategory?.questions.orEmpty()
                        .filter { it.primaryKey != "issue_image" }
                        .forEach { question ->
                            putAll(draft.fieldValues[question.primaryKey]?.params(question, "answers[%s]") ?: SimpleMultiMap())
                        }

                    // Index 0 maps to answers[issue_image] and index 2 to answers[issue_image2].
                    // Attachments without a url are skipped but keep their index, so the numbering
                    // can have gaps.
                    attachments.forEachIndexed { index, attachment ->
                        attachment.url?.let {
                            put("answers[issue_image${if (index == 0) "" else index}]", it)
                        }
                    }
                }
            }

    /**
     * Recomputed on every read from placeProvider's current starting location.
     */
    private val startingPoint: Geo.Point
        get() = Geo.point(placeProvider.getStartingLocation())

    /**
     * Wraps a synchronous mapper so it shares the same refresh-and-store path.
     */
    override fun updateDraft(mapper: (Draft) -> Draft): Single<Pair<Draft, Draft>> =
        updateDraftSingle { Single.just(mapper(it)) }

    /**
     * TODO: possibly behavior subject to able to push changes directly without losing reactive chain.
     * TODO: better naming.
     * Defensively copies draft per change and updates the central source of truth (Draft).
     */
    override fun updateDraftSingle(mapper: (Draft) -> Single<Draft>): Single<Pair<Draft, Draft>> =
        Single.fromCallable{ draft }
            .subscribeOn(Schedulers.single()).observeOn(Schedulers.single())
            .flatMap { before -> mapper(before).map { after -> Pair(before, after) } }
            .flatMap{ pair ->
                refreshDependencies(pair).map { refreshed -> Pair(pair.first, refreshed) }
            }
            .map { pair -> draft = pair.second; pair }
    /**
     * Load additional data into newly pushed draft.
     * Reject unnecessary data and pass on to next step when the situation allows.
     *
     * Getting updated data based on states.
     */
    private fun refreshDependencies(pair: Pair<Draft, Draft>): Single<Draft> {
        // Only the first matching branch runs. If one update changes both location and sparse
        // category, only the categories are reloaded; the new category is checked against that
        // list but not fetched in detail.
        val previousDraft = pair.first
        val draft = pair.second
        return when {
            // A missing location is replaced with the starting point, so refreshCategories can
            // rely on a non-null location.
            draft.location == null -> {
                refreshCategories(
                    draft.copy(
                        location = startingPoint
                    )
                )
            }
            previousDraft.location != draft.location -> refreshCategories(draft)
            previousDraft.sparseRequestCategory != draft.sparseRequestCategory -> draftWithNewRequestCategory(draft)
            else -> Single.just(draft)
        }
    }

    /**
     * Both branches build a whole new Draft, discarding the previous one, then pass through
     * updateDraft so its dependencies load.
     */
    override fun freshDraft(useGeocodeLocation: Boolean): Single<Pair<Draft, Draft>> = if (!useGeocodeLocation) {
        updateDraft {
            Draft(
                status = "ReportStatus:NEW",
                location = startingPoint
            )
        }
    } else {
        // If the geocoder yields no location, toSingle emits NoSuchElementException and no draft
        // is created.
        geocoderRepository.locationMaybe()
            .observeOn(Schedulers.io())
            .toSingle()
            .flatMap { location ->
                updateDraft {
                    Draft(
                        status = "ReportStatus:NEW",
                        location = Geo.Point(location.latitude, location.longitude)
                    )
                }
            }
    }

    /**
     * TODO: stop nullifying dependencies with each new dependency
     */
    private fun draftWithNewRequestCategory(pendingDraft: Draft): Single<Draft> {
        // Clearing the sparse category also empties requestCategories and duplicates, not just the
        // detailed category.
        return if (pendingDraft.sparseRequestCategory == null) {
            Single.just(pendingDraft.copy(
                requestCategory = null,
                requestCategories = listOf(),
                potentialDuplicateIssues = listOf()
            ))
        } else {
            // The detailed type and duplicates are combined into one draft. Field values are reset
            // to blanks for the new category's questions. categoryChanged compares against the
            // previously detailed category id. Both notices depend on
            // optionsProvider.showOutsideZonesNotice, and the unaffiliated notice also needs more
            // than one available category.
            detailedRequestType(pendingDraft.sparseRequestCategory)
                .toSingle()
                .zipWith(duplicateIssue(pendingDraft.sparseRequestCategory.potentialDuplicateIssuesUrl), BiFunction { detailedRequestCategory, potentialDuplicateIssues ->
                    pendingDraft.copy(
                        requestCategory = detailedRequestCategory,
                        fieldValues = blankFieldValues(detailedRequestCategory),
                        potentialDuplicateIssues = potentialDuplicateIssues,
                        categoryChanged = pendingDraft.requestCategory?.id != detailedRequestCategory.id,
                        showOutsideZonesNotice = detailedRequestCategory.isForeign && optionsProvider.showOutsideZonesNotice(),
                        showUnaffiliatedCategoryNotice = detailedRequestCategory.isUnaffiliated && pendingDraft.requestCategories.size > 1 && optionsProvider.showOutsideZonesNotice()
                    )
                })
        }
    }

    /**
     * Precondition: location must be non-null, which refreshDependencies ensures. If the
     * categories call returns a Message, the draft is returned unchanged. If the selected id is
     * still in the new list, only the list is replaced. Otherwise the category, its image and
     * duplicates are cleared; an empty result always clears them and sets noCategories.
     */
    override fun refreshCategories(pendingDraft: Draft): Single<Draft> =
            categories(Geo.latLng(pendingDraft.location!!))
                .fold({ pendingDraft }) { result ->
                    result.find{ it.id == pendingDraft.requestCategory?.id }?.let {
                        pendingDraft.copy(
                            requestCategories = result,
                            noCategories = result.isEmpty()
                        )
                    } ?: pendingDraft.copy(
                        requestCategory = null,
                        requestCategoryImage = null,
                        requestCategories = result,
                        potentialDuplicateIssues = listOf(),
                        noCategories = result.isEmpty()
                    )
                }

    /**
     * The summary question is prefilled with the category title and always required; every other
     * question starts empty with its own isRequired flag.
     */
    private fun blankFieldValues(details: DetailedServiceRequestType): Map<String, FieldValue> =
            mutableMapOf<String, FieldValue>().apply {
                details.questions.forEach { question ->
                    put(
                        question.primaryKey,
                        if (question.primaryKey == "summary") {
                            FieldValue(details.title ?: "", required = true)
                        } else {
                            FieldValue(required = question.isRequired)
                        }
                    )
                }
            }
}
