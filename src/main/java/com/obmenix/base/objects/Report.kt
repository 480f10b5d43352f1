/*
 * Records for request types, questions, issues and attachments. ApiV2 and SCFServiceV2 receive
 * ServiceRequestType, DetailedServiceRequestType and Issue through Gson. A class whose properties
 * all have defaults gets a no-argument constructor, so any field missing from the JSON keeps its
 * default.
 */
package com.obmenix.base.objects

data class ServiceRequestType(
    val id: String = "",
    val url: String = "",
    val potentialDuplicateIssuesUrl: String? = null
)

data class DetailedServiceRequestType(
    val id: String = "",
    val title: String? = null,
    val questions: List<Question> = listOf(),
    val isForeign: Boolean = false,
    val isUnaffiliated: Boolean = false
)

data class Question(val primaryKey: String = "", val isRequired: Boolean = false)

data class Issue(val id: String = "")

data class Attachment(val url: String?)

/**
 * The request's parameters by name, in the order they are put.
 */
class SimpleMultiMap<K, V> : LinkedHashMap<K, V?>()
