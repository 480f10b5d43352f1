package com.obmenix.ma.android.actions

import com.obmenix.base.objects.Issue

object Report {
    enum class IssueStatus { MODERATED, CREATED, UNAUTHORIZED, UNPROCESSABLE, ERROR }

    /** The messages by field of a report that the server could not process. */
    data class ValidationErrors(val map: Map<String, List<String>>)

    data class IssueCreationResponse(
        val status: IssueStatus,
        val issue: Issue? = null,
        val validationErrors: ValidationErrors? = null,
        val errorDetails: ErrorDetails? = null
    )
}
