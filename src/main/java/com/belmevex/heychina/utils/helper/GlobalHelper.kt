/*
 * Keeps the alphabet and hello lesson ids as mutable globals, so readers get whatever value was
 * last assigned.
 */
package com.belmevex.heychina.utils.helper

class GlobalHelper {
    /**
     * Key ids of the two special lessons, the alphabet and "hello". The splash screen replaces them
     * with the server's ids and keeps them under KEY_ID_ALPHABET_AND_HELLO as "<alphabet>#<hello>".
     */
    object Constant {
        var KEY_ID_ALPHABET = "3499c92bca916fcda5a9eadfd97e2b6a"
        var KEY_ID_HELLO = "6ed095a782907fbdfe2f556d65a4dbd3"
        const val KEY_ID_ALPHABET_AND_HELLO = "KEY_ID_ALPHABET_AND_HELLO"
    }
}
