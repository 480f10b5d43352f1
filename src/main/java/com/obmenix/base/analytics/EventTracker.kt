/*
 * Wraps the FirebaseAnalytics instance; ServicesModule makes one, shared across the whole
 * component.
 */
package com.obmenix.base.analytics

import com.google.firebase.analytics.FirebaseAnalytics

class EventTracker(val firebaseAnalytics: FirebaseAnalytics)
