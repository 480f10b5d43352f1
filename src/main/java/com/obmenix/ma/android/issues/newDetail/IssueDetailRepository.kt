/*
 * Declares IssueDetailRepository and an implementation that keeps its collaborators as public
 * properties: the V2 service, ApiV2, Gson, the issue action service and a nullable IO scheduler.
 */
package com.obmenix.ma.android.issues.newDetail

import com.google.gson.Gson
import com.obmenix.base.api.SCFServiceV2
import com.obmenix.base.issues.IssueActionService
import com.obmenix.base.repository.ApiV2
import io.reactivex.Scheduler

interface IssueDetailRepository

class IssueDetailRepositoryImpl(
    val scfService: SCFServiceV2,
    val apiV2: ApiV2,
    val gson: Gson,
    val issueActionService: IssueActionService,
    val ioScheduler: Scheduler?
) : IssueDetailRepository
