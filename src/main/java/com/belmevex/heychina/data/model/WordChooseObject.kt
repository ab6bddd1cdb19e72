/*
 * Not a data class, so equality is by reference; isChoose stays mutable.
 */
package com.belmevex.heychina.data.model

class WordChooseObject (val id: Int?, val word: String?, var isChoose: Boolean?)
