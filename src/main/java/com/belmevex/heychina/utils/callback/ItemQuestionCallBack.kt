/*
 * Declares one callback that receives a position, two nullable QuestionAdapter holders and an Int
 * check code.
 */
package com.belmevex.heychina.utils.callback

import com.belmevex.heychina.ui.adapters.QuestionAdapter

interface ItemQuestionCallBack {

  fun execute(position: Int, holderQ: QuestionAdapter.MyViewlHolder?, holderR: QuestionAdapter.MyViewlHolder?, checkCallBack:Int)
}
