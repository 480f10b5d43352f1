/*
 * Every property has a default, so Gson keeps that default for a missing field; for example, a
 * body without issues gives an empty list.
 */
package com.obmenix.base.api.objects

import com.obmenix.base.objects.Issue

data class IssueActionResponse(val votes: Int = 0)

data class IssueListResponse(val issues: List<Issue> = listOf())
