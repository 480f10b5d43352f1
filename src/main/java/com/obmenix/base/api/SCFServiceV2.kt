/*
 * Retrofit endpoints for issues on the v2 API, each returning a Single, which the RxJava2 call
 * adapter added in ServicesModule makes possible. Fixed paths resolve against the base URL. The
 * two calls that take a @Url argument use that address instead.
 */
package com.obmenix.base.api

import com.obmenix.base.api.objects.IssueActionResponse
import com.obmenix.base.api.objects.IssueListResponse
import com.obmenix.base.objects.DetailedServiceRequestType
import com.obmenix.base.objects.Issue
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface SCFServiceV2 {
    @GET
    fun potentialDuplicates(@Url url: String, @Query("nearby") nearby: Boolean): Single<IssueListResponse>

    /**
     * Voting and revoking share one path and differ only by HTTP method. Because the Single wraps
     * a Response, a non-2xx reply still arrives as a value with its status code; only a failure
     * with no reply ends the Single in an error.
     */
    @POST("api/v2/issues/{id}/vote")
    fun vote(@Path("id") id: String): Single<Response<IssueActionResponse>>

    @DELETE("api/v2/issues/{id}/vote")
    fun revoke(@Path("id") id: String): Single<Response<IssueActionResponse>>

    @GET
    fun requestType(@Url url: String): Single<DetailedServiceRequestType>

    /**
     * Gson turns the map into the JSON body, so each key becomes one top-level field.
     */
    @POST("api/v2/issues")
    fun createIssueFromMap(@Body params: Map<String, String?>): Single<Response<Issue>>
}
