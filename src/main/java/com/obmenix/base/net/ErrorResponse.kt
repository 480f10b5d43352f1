package com.obmenix.base.net

/**
 * An error body: the messages by the field they concern.
 */
data class ErrorResponse(val errors: Map<String, List<String>>? = null) {
    fun errorMessages(): String = errors.orEmpty().values.flatten().joinToString("\n")
}
