package com.belmevex.heychina.data.models.conversation

import java.util.Date

/**
 * Only user and createdAt are always there: an image-only message has no id or text, and mean and
 * pinyin may be missing too.
 */
interface IMessage {
    val mean: String?
    val pinyin: String?
    /**
     * Returns message id
     *
     * @return message id as [String], or null
     */
    val id: String?

    /**
     * Returns message text
     *
     * @return message text as [String], or null
     */
    val text: String?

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
