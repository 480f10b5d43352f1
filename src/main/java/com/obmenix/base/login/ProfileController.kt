/*
 * Stores the user and the membership under separate keys in one preferences file, through the
 * shared Gson; each getter gives null when its key was never written or was cleared.
 */
package com.obmenix.base.login

import android.content.SharedPreferences
import com.google.gson.Gson
import com.obmenix.base.objects.Membership
import com.obmenix.base.objects.User

/**
 * Keeps the signed-in user and the chosen membership as JSON in the application's preferences.
 */
class ProfileController(private val preferences: SharedPreferences, private val gson: Gson) {

    fun getUserIfAvail(): User? = read(KEY_USER, User::class.java)

    /**
     * Overwrites any stored user. Gson leaves out null properties by default, so
     * User(canAcknowledge = true) is stored as {"canAcknowledge":true} and reads back with a null
     * email and null memberships.
     */
    fun setUser(user: User) = write(KEY_USER, user)

    /**
     * Removes only the user; a stored membership stays until clearMembership is called.
     */
    fun clearUser() = preferences.edit().remove(KEY_USER).apply()

    fun getMembershipIfAvail(): Membership? = read(KEY_MEMBERSHIP, Membership::class.java)

    fun setMembership(membership: Membership) = write(KEY_MEMBERSHIP, membership)

    fun clearMembership() = preferences.edit().remove(KEY_MEMBERSHIP).apply()

    private fun <T> read(key: String, type: Class<T>): T? =
        preferences.getString(key, null)?.let { gson.fromJson(it, type) }

    /**
     * apply writes to the in-memory preferences at once and to disk in the background, so a read
     * right after a write already sees the new JSON.
     */
    private fun write(key: String, value: Any) = preferences.edit().putString(key, gson.toJson(value)).apply()

    companion object {
        private const val KEY_USER = "user"
        private const val KEY_MEMBERSHIP = "membership"
    }
}
