package com.obmenix.ma.android.net.retrofit.api

/** The third API's Retrofit service. */
interface SCFServiceV3
