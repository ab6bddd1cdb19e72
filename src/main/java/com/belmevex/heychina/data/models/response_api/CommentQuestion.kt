/*
 * Holds one comment decoded from JSON by Gson, with its replies nested as more comments of the
 * same type, so a thread forms a tree. Every field is nullable with a private setter, so other
 * code can only read what Gson filled in.
 */
package com.belmevex.heychina.data.models.response_api

import com.google.gson.annotations.SerializedName

class CommentQuestion {
    @SerializedName("child_count")
    var childCount: Int? = null
        private set

    /**
     * childCount is read from its own JSON key and is never computed from the size of this list.
     */
    @SerializedName("children_comments")
    var childrenComments: List<CommentQuestion>? = null
        private set

    @SerializedName("content")
    var content: String? = null
        private set

    @SerializedName("created_at")
    var createdAt: Long? = null
        private set

    @SerializedName("id")
    var id: Int? = null
        private set

    @SerializedName("like")
    var like: Int? = null
        private set

    @SerializedName("liked")
    var liked: Boolean? = null
        private set

    @SerializedName("parent_id")
    var parentId: Int? = null
        private set

    @SerializedName("user")
    var user: UserComment? = null
        private set

}
