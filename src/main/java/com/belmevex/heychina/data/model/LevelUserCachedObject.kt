/*
 * Read-only nullable user id, title, content and access token, without data-class equality.
 */
package com.belmevex.heychina.data.model

class LevelUserCachedObject(val idUser: String?,
                            val title: String?,
                            val content: String?,
                            val accessToken: String?)
