/*
 * FileService is constructed with an Android Context and exposes it.
 */
package com.obmenix.ma.android.net.retrofit.api

import android.content.Context

class FileService(val context: Context)
