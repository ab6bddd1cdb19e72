package com.belmevex.heychina.data.models.conversation

import java.util.Date

/**
 * Unlike the other members, mean and pinyin may be null, so implementations need not supply them.
 */
interface IMessage {
    val mean: String?
    val pinyin: String?
    /**
     * Returns message id
     *
     * @return message id as [String]
     */
    val id: String

    /**
     * Returns message text
     *
     * @return message text as [String]
     */
    val text: String

    /**
     * Returns message author
     *
     * @return message author as [IUser]
     */
    val user: IUser

    /**
     * Returns message creation date
     *
     * @return message creation date as [Date]
     */
    val createdAt: Date
}
