package com.belmevex.heychina.data.models.conversation

/**
 * All three members are non-null; implementations must return a string for each.
 */
interface IUser {
    /**
     * Returns user id
     *
     * @return user id as [String]
     */
    val id: String

    /**
     * Returns user name
     *
     * @return user name as [String]
     */
    val name: String

    /**
     * Returns user avatar URL
     *
     * @return user avatar URL as [String]
     */
    val avatar: String
}
