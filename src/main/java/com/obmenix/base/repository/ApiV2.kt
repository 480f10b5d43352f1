/*
 * Wraps the request-types endpoint so that failures arrive as values. categories emits Right with
 * the list, or Left with an err_unknown_with_code message, and never ends in an error itself. The
 * message's one argument is the HTTP status, for example "404", or "-" for a failure that has no
 * status, such as a timeout. The explicit type on map widens Right to the full Either, so that
 * onErrorReturn may return a Left.
 */
package com.obmenix.base.repository

import com.obmenix.base.R
import com.obmenix.base.objects.ServiceRequestType
import com.obmenix.base.util.Either
import com.obmenix.ma.android.actions.Message
import io.reactivex.Single
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Query

class ApiV2(retrofit: Retrofit) {

    internal interface Endpoints {
        /**
         * Sends the point as query parameters, for example lat=1.5&lng=2.0, relative to the base
         * URL.
         */
        @GET("api/v2/request_types")
        fun requestTypes(@Query("lat") lat: Double, @Query("lng") lng: Double): Single<List<ServiceRequestType>>
    }

    /**
     * Retrofit implements Endpoints from the shared instance, so these calls carry its converter
     * and token header.
     */
    private val endpoints = retrofit.create(Endpoints::class.java)

    /**
     * The categories served at the point, or the failure as a message.
     */
    fun categories(lat: Double, lng: Double): Single<Either<Message, List<ServiceRequestType>>> =
        endpoints.requestTypes(lat, lng)
            .map<Either<Message, List<ServiceRequestType>>> { Either.Right(it) }
            .onErrorReturn { error ->
                Either.Left(Message(R.string.err_unknown_with_code, listOf((error as? HttpException)?.code()?.toString() ?: "-")))
            }
}
