package com.obmenix.ma.android.report

import com.obmenix.base.objects.Question
import com.obmenix.base.objects.SimpleMultiMap

/**
 * The answer to one question of a report.
 */
data class FieldValue(val value: String = "", val required: Boolean = false) {

    /** The answer's entry, keyed by the question's primary key put into keyFormat. */
    fun params(question: Question, keyFormat: String): SimpleMultiMap<String, String> =
        SimpleMultiMap<String, String>().apply { put(keyFormat.format(question.primaryKey), value) }
}
