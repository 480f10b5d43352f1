/*
 * Repository interfaces that ApplicationComponent exposes, each with an implementation that holds
 * a Context, SCFServiceV2 and Retrofit and adds no further members.
 */
package com.obmenix.ma.android.data

import android.content.Context
import com.obmenix.base.api.SCFServiceV2
import retrofit2.Retrofit

interface UserIssuesRepository

class UserIssuesRepositoryImpl(
    val context: Context,
    val scfServiceV2: SCFServiceV2,
    val retrofit: Retrofit
) : UserIssuesRepository

interface UserCommentsRepository

class UserCommentsRepositoryImpl(
    val context: Context,
    val scfServiceV2: SCFServiceV2,
    val retrofit: Retrofit
) : UserCommentsRepository
