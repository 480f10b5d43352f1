package com.obmenix.base.api

/** The first API's Retrofit service. */
interface SCFService

/** The sign-in API's Retrofit service. */
interface OAuthService
