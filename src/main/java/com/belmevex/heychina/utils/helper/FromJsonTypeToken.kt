/*
 * Captures the type Any as a Gson type token.
 */
package com.belmevex.heychina.utils.helper

import com.google.gson.reflect.TypeToken

internal class FromJsonTypeToken : TypeToken<Any>()
