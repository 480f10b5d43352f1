/*
 * Declares two providers: board selection built on the Application and local storage built on a
 * Context.
 */
package com.obmenix.ma.android.providers

import android.app.Application
import android.content.Context

class BoardSelectionProvider(val application: Application)

class LocalStorageProvider(val context: Context)
