package com.obmenix.ma.android.data.report

import com.google.android.gms.maps.model.LatLng
import com.obmenix.base.api.SCFServiceV2
import com.obmenix.base.location.GeocoderRepository
import com.obmenix.ma.android.net.retrofit.api.FileService
import com.obmenix.ma.android.providers.ScopedStorageProvider
import io.reactivex.Scheduler

interface AttachmentRepository

/**
 * extractLatLong reads the location that an image file at a path was taken at, if it holds one.
 */
class AttachmentRepositoryImpl(
    val scopedStorageProvider: ScopedStorageProvider,
    val scfServiceV2: SCFServiceV2,
    val fileService: FileService,
    val geocoderRepository: GeocoderRepository,
    val extractLatLong: (String) -> LatLng?,
    val ioScheduler: Scheduler?,
    val uiScheduler: Scheduler?
) : AttachmentRepository
