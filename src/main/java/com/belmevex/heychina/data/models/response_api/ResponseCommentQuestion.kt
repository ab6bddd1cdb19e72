/*
 * A page of comments, with total page count and server time.
 */
package com.belmevex.heychina.data.models.response_api

class ResponseCommentQuestion {
    val data: List<CommentQuestion> = emptyList()
    val total_page: Int? = 1
    val timeServer: Long? = 0
}
