package com.obmenix.base.rxbase

/**
 * A screen's state machine: its initial state and the collaborators that its reducer uses.
 */
class ReduxMachine<S, A>(val initialState: S, vararg val collaborators: Any)

/**
 * A screen's store over its machine, with the collaborators that it uses.
 */
class ReduxStore<S, A>(val machine: ReduxMachine<S, A>, vararg val collaborators: Any)
