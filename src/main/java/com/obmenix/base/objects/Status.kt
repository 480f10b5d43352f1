/*
 * Both classes keep a Context; ReportActivityModule builds both from the Application.
 */
package com.obmenix.base.objects

import android.content.Context

class StatusMap(val context: Context)

class StatusColor(val context: Context, val statusMap: StatusMap)
