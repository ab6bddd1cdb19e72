/*
 * Mutable single content string paired with a requestAnalysis flag.
 */
package com.belmevex.heychina.data.model

class ObjectDataType7(var requestAnalysis: Boolean, var content: String)
