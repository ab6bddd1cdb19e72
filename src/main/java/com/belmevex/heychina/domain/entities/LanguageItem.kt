/*
 * Holds a language's name, code, icon and display strings, all defaulting empty.
 */
package com.belmevex.heychina.domain.entities

class LanguageItem(val name: String = "",
                   val code: String = "",
                   val icon: String = "",
                   val title: String = "",
                   val button: String = "")
