/*
 * Holds the build's identity and version; ServicesModule forms the OAuth redirect scheme from
 * applicationId.
 */
package com.obmenix.base.config

data class BuildInfo(
    val debug: Boolean,
    val applicationId: String,
    val buildType: String,
    val flavor: String,
    val versionCode: Int,
    val versionName: String,
    val appCode: String,
    val appName: String
)
