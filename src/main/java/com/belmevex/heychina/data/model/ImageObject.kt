/*
 * Mutable position, title and image URL, compared by identity, not fields.
 */
package com.belmevex.heychina.data.model

class ImageObject(var pos: Int, var title: String, var urlImage: String) {
}
