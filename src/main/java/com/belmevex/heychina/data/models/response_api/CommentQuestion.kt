package com.belmevex.heychina.data.models.response_api

import x5.b_2

/**
 * Every field starts null and has a private setter, so code outside this class can only read it.
 * childrenComments holds the same type, so replies nest as a tree.
 */
class CommentQuestion {
    @b_2("child_count")
    var childCount: Int? = null
        private set

    @b_2("children_comments")
    var childrenComments: List<CommentQuestion>? = null
        private set

    @b_2("content")
    var content: String? = null
        private set

    @b_2("created_at")
    var createdAt: Long? = null
        private set

    @b_2("id")
    var id: Int? = null
        private set

    @b_2("like")
    var like: Int? = null
        private set

    @b_2("liked")
    var liked: Boolean? = null
        private set

    @b_2("parent_id")
    var parentId: Int? = null
        private set

    @b_2("user")
    var user: UserComment? = null
        private set

}
