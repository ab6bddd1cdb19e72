/*
 * Callback carrying a row position with a list of request strings.
 */
package com.belmevex.heychina.ui.adapters

import java.util.ArrayList

interface RequestAnalysis13Callback {
    fun execute(posRecyclerView: Int, listRequest: ArrayList<String>)
}
