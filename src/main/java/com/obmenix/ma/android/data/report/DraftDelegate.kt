package com.obmenix.ma.android.data.report

import com.google.gson.Gson
import com.obmenix.base.providers.PlaceProvider
import com.obmenix.ma.android.providers.ScopedStorageProvider
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

interface DraftDelegate : ReadWriteProperty<Any?, Draft>

/**
 * Keeps the draft as JSON in scoped storage. With none stored, a new draft without a location,
 * which the repository's first update puts at the starting location with its categories.
 */
class DraftDelegateImpl(
    private val scopedStorageProvider: ScopedStorageProvider,
    private val gson: Gson,
    val placeProvider: PlaceProvider
) : DraftDelegate {

    override fun getValue(thisRef: Any?, property: KProperty<*>): Draft =
        scopedStorageProvider.preferences.getString(KEY_DRAFT, null)?.let { gson.fromJson(it, Draft::class.java) }
            ?: Draft(status = "ReportStatus:NEW")

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Draft) =
        scopedStorageProvider.preferences.edit().putString(KEY_DRAFT, gson.toJson(value)).apply()

    companion object {
        private const val KEY_DRAFT = "draft"
    }
}
