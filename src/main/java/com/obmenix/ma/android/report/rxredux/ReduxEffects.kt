package com.obmenix.ma.android.report.rxredux

/**
 * A screen's side effects, with the collaborators that they run through.
 */
class ReduxEffects<S, A>(vararg val collaborators: Any)
