/*
 * Immutable language entry of name, code, icon, title and button strings.
 */
package com.belmevex.heychina.data.model

class LanguageItem(val name: String, val code: String, val icon: String, val title: String, val button: String )
