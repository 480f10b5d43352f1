package com.obmenix.base.issues

/** The issue actions' Retrofit service. */
interface IssueActionService
