/*
 * Actions and the values they carry, all of which a screen's presenter receives as
 * PresenterAction, except Message and SnackBarDuration.
 */
package com.obmenix.ma.android.actions

import io.reactivex.Observable

/**
 * What a screen's presenter acts on.
 */
interface PresenterAction {
    /**
     * Emits this action once and then completes, so a single action can join a stream of actions.
     */
    fun toObservable(): Observable<PresenterAction> = Observable.just(this)
}

object ShowMembershipPicker : PresenterAction

enum class SnackBarDuration { SHORT }

data class SnackBarEvent(val snackBarText: Int, val duration: SnackBarDuration) : PresenterAction

/** A string resource and its format arguments. */
data class Message(val stringRes: Int, val formatArgs: List<String> = listOf())

data class ErrorDetails(val message: Message? = null, val throwable: Throwable? = null) : PresenterAction {
    /**
     * ErrorDetails(res, arg) wraps Message(res, listOf(arg)) with no throwable. ErrorDetails(t)
     * carries only the throwable and no message.
     */
    constructor(resId: Int, formatArg: String) : this(message = Message(resId, listOf(formatArg)))

    constructor(throwable: Throwable) : this(null, throwable)
}
