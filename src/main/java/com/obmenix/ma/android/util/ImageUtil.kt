package com.obmenix.ma.android.util

import android.media.ExifInterface
import com.google.android.gms.maps.model.LatLng
import java.io.IOException

object ImageUtil {
    /**
     * The location in the EXIF data of the image at the path, or null when it holds none or
     * cannot be read.
     */
    @JvmStatic
    fun extractLatLongFromImage(path: String): LatLng? = try {
        val latLong = FloatArray(2)
        if (ExifInterface(path).getLatLong(latLong)) LatLng(latLong[0].toDouble(), latLong[1].toDouble()) else null
    } catch (e: IOException) {
        null
    }
}
