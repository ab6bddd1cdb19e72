package com.belmevex.heychina.ui.widgets.questions

import android.os.Handler
import android.os.Looper
import android.view.View
import com.belmevex.heychina.async.GetWordByPathHelper
import com.belmevex.heychina.ui.widgets.questions.items.ItemHanziChoose
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AppHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShowClickCallback(private val owner: Question14View) : VoidCallback {
    override fun execute() {
        with(owner) {
            binding.btnShow.isClickable = false // Disable the button while checking
            CoroutineScope(Dispatchers.IO).launch {
                var result = false
                // Check if the PaintView is visible and get the list of written words
                if (paintView.visibility == View.VISIBLE) {
                    try {
                        val listWord = GetWordByPathHelper.getListWord(widthLayoutWrite.toInt(), heightLayoutWrite.toInt(), paintView.inks)
                        result = listWord.contains(strokeListWriting[posStroke].word)
                    } catch (_: Exception) {
                    }
                }

                // Mark the stroke as completed if the written word is correct
                withContext(Dispatchers.Main) {
                    AppHelper.runIfTrue(result) {
                        posComplete.add(posStroke) // Mark the stroke as completed
                        countWordDone++ // Increment the count of completed words
                        // Update the answer item in the flow to indicate completion
                        (textAnswerFlowList[posStroke] as ItemHanziChoose).itemIndexWrite(1)
                    }
                }

                // Check if this is the last stroke to complete
                if (posStroke == textAnswerFlowList.size - 1) {
                    withContext(Dispatchers.Main) {
                        questionListener?.run {
                            val isCorrect = countWordDone == textAnswerFlowList.size // Verify all strokes are correct
                            // Remove HTML-like tags from question texts
                            val question = questionObject?.textQuestion.orEmpty().replace("<.*?>".toRegex(), "")
                            val solve = questionObject?.pinyinQuestion.orEmpty().replace("<.*?>".toRegex(), "")
                            val mean = questionObject?.meanQuestion.orEmpty().replace("<.*?>".toRegex(), "")
                            // Call check method on listener with relevant details
                            check(isCorrect, question, solve, mean, audioUrl, false)
                        }
                    }
                    return@launch // Exit the coroutine
                }

                // Check if all strokes are complete and answer has not yet been checked
                if (posComplete.size == strokeListWriting.size && !isCheckAnswer) {
                    withContext(Dispatchers.Main) {
                        isCheckAnswer = true // Mark the answer as checked
                        questionListener?.run {
                            // Remove HTML-like tags from question texts
                            val question = questionObject?.textQuestion.orEmpty().replace("<.*?>".toRegex(), "")
                            val solve = questionObject?.pinyinQuestion.orEmpty().replace("<.*?>".toRegex(), "")
                            val mean = questionObject?.meanQuestion.orEmpty().replace("<.*?>".toRegex(), "")
                            // Call check method on listener with relevant details
                            check(true, question, solve, mean, audioUrl, false)
                        }
                    }
                    return@launch // Exit the coroutine
                }

                // Find the next stroke to complete
                var nextIndex = -1
                for (i in strokeListWriting.indices) {
                    if (!posComplete.contains(i)) {
                        if (nextIndex == -1) {
                            nextIndex = i // Set the first uncompleted index
                            isRight = false // Next stroke wraps around to an earlier one
                        }

                        if (i > posStroke) {
                            nextIndex = i // Update to a later uncompleted index
                            isRight = true // Next stroke lies after the current one
                            break
                        }
                    }
                }

                // Transition to the next stroke with a delay
                AppHelper.runIfTrue(nextIndex != -1) {
                    val nextPos = nextIndex
                    Handler(Looper.getMainLooper()).postDelayed({
                        posStroke = nextPos // Update the current stroke position
                        isComplete = false // Mark the stroke as not complete

                        // Start fade-out animation for the current view
                        AppHelper.runIfFalse(AppHelper.runIfTrue(svgDrawView.visibility == View.VISIBLE) {
                            svgDrawView.startAnimation(fadeOut)
                        }) {
                            paintView.startAnimation(fadeOut)
                        }
                    }, 700L) // Delay in milliseconds
                }
            }
        }
    }
}
