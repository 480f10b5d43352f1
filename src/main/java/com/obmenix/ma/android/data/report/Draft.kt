package com.obmenix.ma.android.data.report

import com.obmenix.base.location.Geo
import com.obmenix.base.objects.DetailedServiceRequestType
import com.obmenix.base.objects.Issue
import com.obmenix.base.objects.ServiceRequestType
import com.obmenix.ma.android.report.FieldValue

/**
 * The report being written. sparseRequestCategory is the category as chosen from the list;
 * requestCategory its details, with the questions that fieldValues answer.
 */
data class Draft(
    val status: String = "",
    val location: Geo.Point? = null,
    val address: String? = null,
    val requestCategory: DetailedServiceRequestType? = null,
    val sparseRequestCategory: ServiceRequestType? = null,
    val requestCategories: List<ServiceRequestType> = listOf(),
    val requestCategoryImage: String? = null,
    val potentialDuplicateIssues: List<Issue> = listOf(),
    val fieldValues: Map<String, FieldValue> = mapOf(),
    val categoryChanged: Boolean = false,
    val showOutsideZonesNotice: Boolean = false,
    val showUnaffiliatedCategoryNotice: Boolean = false,
    val noCategories: Boolean = false,
    val disguiseReporter: Boolean = false
)
