/*
 * Mutable string list with selection and requestAnalysis flags.
 */
package com.belmevex.heychina.data.model

class ObjectStringBoolean(var listString: ArrayList<String>,
                          var isSelected: Boolean,
                          var requestAnalysis: Boolean)
