/*
 * Mutable string list paired with a requestAnalysis flag.
 */
package com.belmevex.heychina.data.model

class ObjectDataType3(var requestAnalysis: Boolean, var listString: ArrayList<String>)
