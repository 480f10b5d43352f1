/*
 * Declares ReportState, the type StartTest expects the report machine's initial state to have.
 */
package com.obmenix.ma.android.report

class ReportState
