/*
 * Declares ApplicationConfigRepository and an implementation that takes no constructor arguments.
 */
package com.obmenix.ma.android.data.appconfig

interface ApplicationConfigRepository

class ApplicationConfigRepositoryImpl : ApplicationConfigRepository
