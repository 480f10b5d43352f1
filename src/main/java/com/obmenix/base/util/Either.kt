/*
 * Holds exactly one of two results. Left and Right put Nothing on the unused side, so each fits
 * any Either; ApiV2 relies on this.
 */
package com.obmenix.base.util

import io.reactivex.Single

sealed class Either<out L, out R> {
    data class Left<out L>(val value: L) : Either<L, Nothing>()
    data class Right<out R>(val value: R) : Either<Nothing, R>()
}

/**
 * Maps each emitted Either through the matching function; because the class is sealed, the when
 * needs no else. For example, Right(3) with right = { it * 2 } gives 6.
 */
fun <L, R, T> Single<Either<L, R>>.fold(left: (L) -> T, right: (R) -> T): Single<T> =
    map {
        when (it) {
            is Either.Left -> left(it.value)
            is Either.Right -> right(it.value)
        }
    }
