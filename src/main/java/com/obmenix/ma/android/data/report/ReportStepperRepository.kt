/*
 * Declares the report screen's data operations as Rx types: categories for a point, a chosen
 * category's details, potential duplicates, voting, submission, and changes to the stored draft.
 * updateDraft takes a plain mapper, updateDraftSingle takes one that gives its draft
 * asynchronously, and freshDraft starts over. Each answers with a pair of drafts, and ReportTest
 * reads the second as the draft after the change.
 */
package com.obmenix.ma.android.data.report

import com.google.android.gms.maps.model.LatLng
import com.obmenix.base.api.objects.IssueActionResponse
import com.obmenix.base.objects.Attachment
import com.obmenix.base.objects.DetailedServiceRequestType
import com.obmenix.base.objects.Issue
import com.obmenix.base.objects.ServiceRequestType
import com.obmenix.base.util.Either
import com.obmenix.ma.android.actions.Message
import com.obmenix.ma.android.actions.Report.IssueCreationResponse
import io.reactivex.Maybe
import io.reactivex.Single

interface ReportStepperRepository {
    fun categories(latLng: LatLng): Single<Either<Message, List<ServiceRequestType>>>
    fun duplicateIssue(url: String?): Single<List<Issue>>
    fun vote(issue: Issue): Maybe<IssueActionResponse>
    fun unvote(issue: Issue): Maybe<Boolean>
    fun detailedRequestType(requestCategory: ServiceRequestType?): Maybe<DetailedServiceRequestType>
    fun submitReport(attachments: List<Attachment>, token: String?): Single<IssueCreationResponse>
    fun updateDraft(mapper: (Draft) -> Draft): Single<Pair<Draft, Draft>>
    fun updateDraftSingle(mapper: (Draft) -> Single<Draft>): Single<Pair<Draft, Draft>>
    fun freshDraft(useGeocodeLocation: Boolean): Single<Pair<Draft, Draft>>
    fun refreshCategories(pendingDraft: Draft): Single<Draft>
}
