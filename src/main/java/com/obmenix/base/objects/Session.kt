/*
 * Session records: the token, a membership, the user, and the pair of user and chosen membership
 * that UserSession judges.
 */
package com.obmenix.base.objects

data class AccessToken(val accessToken: String)

data class Membership(val id: String)

data class User(
    val email: String? = null,
    val memberships: List<Membership>? = null,
    val canAcknowledge: Boolean? = null
)

data class UserSession(val currentUser: User?, val currentMembership: Membership?) {
    /**
     * True only when the user, its memberships list and at least one entry all exist; for example,
     * memberships = [] gives false, so no selection is required.
     */
    val hasMemberships: Boolean
        get() = currentUser?.memberships?.isEmpty() == false

    /** The user has memberships but has not chosen one. */
    val isMembershipSelectionRequired: Boolean
        get() = hasMemberships && currentMembership == null
}
