/*
 * Groups a nullable list of ObjectResult2 entries with an integer type tag.
 */
package com.belmevex.heychina.data.model

class ObjectResult1 {
    var listObjectResult2: ArrayList<ObjectResult2>? = null
    var type: Int = 0
}
