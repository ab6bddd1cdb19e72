/*
 * Shows the introduction screen for one exam practice part, built from a JSON description passed
 * in the fragment arguments. onViewRender parses that JSON into objectInfo, and onSetupView then
 * fills the title, icon and a three-row description table from it, doing so only once per fragment
 * instance. The start button plays a scale animation and then calls startListener. newInstance
 * puts the JSON in the arguments and stores the listener directly on the new instance.
 */
package com.belmevex.heychina.ui.fragments.hsk

import com.belmevex.heychina.ui.base.BaseFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.ObjectStartExamPart
import com.belmevex.heychina.databinding.FragmentExamDesPartBinding
import com.belmevex.heychina.ui.widgets.hsk.ItemDesPartExam
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.WidgetHelper
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseFragment::class)
class ExamDesPartFragment : Hilt_ExamDesPartFragment<FragmentExamDesPartBinding>() {

    /**
     * Stays null when the JSON is missing, empty or malformed; initUI then only sets up the start
     * button.
     */
    private var objectInfo: ObjectStartExamPart? = null
    var startListener: VoidCallback? = null
    /**
     * Flag kept for callers through checkVisit and setVisit; nothing in this fragment reads it.
     */
    private var visit: Boolean = false

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentExamDesPartBinding =
        FragmentExamDesPartBinding::inflate

    override fun onSetupView() {
        // The flag is never reset, so the rows added to linearDes are not added a second time.
        if (hasInitializedRootView) return
        hasInitializedRootView = true

        initUI()
    }

    private fun initUI() {
        if (context == null) return

        binding.btnStart.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.bg_green_30dp)
        binding.btnStart.setOnClickListener {
            // The listener is read when the animation ends, not when the click is set up
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    startListener?.execute()
                }
            }, 0.96f)
        }

        if (objectInfo == null) return

        // Values other than 0, 1 or 2 leave the titles and icon as the layout defines them.
        when (objectInfo!!.typePractice) {
            0 -> {
                binding.tvTitle.text = getString(R.string.title_listening_practice)
                binding.tvTitle2.text = getString(R.string.title_des_listen)
                binding.ivKindPractice.setImageResource(R.drawable.ic_practice_listening)
            }

            1 -> {
                binding.tvTitle.text = getString(R.string.title_reading_practice)
                binding.tvTitle2.text = getString(R.string.title_des_read)
                binding.ivKindPractice.setImageResource(R.drawable.ic_practice_reading)
            }

            2 -> {
                binding.tvTitle.text = getString(R.string.title_writing_practice)
                binding.tvTitle2.text = getString(R.string.title_des_write)
                binding.ivKindPractice.setImageResource(R.drawable.ic_practice_writing)
            }
        }

        // Each pass builds one ItemDesPartExam row, and j tells setData which row it is: 0 holds
        // the labels, 1 the question counts and 2 the time and scores.
        for (j in 0..2) {
            val datas: ArrayList<String> = arrayListOf()

            when (j) {
                0 -> {
                    when (objectInfo!!.typePractice) {
                        0 -> {
                            datas.add("听力")
                        }

                        1 -> {
                            datas.add("阅读")
                        }

                        2 -> {
                            datas.add("书写")
                        }
                    }

                    // Adds one part name per entry in listNumber, so this row has one more item
                    // than there are parts.
                    for (i in 0 until objectInfo!!.listNumber.size) {
                        datas.add(getName(i))
                    }
                }

                1 -> {
                    var sumQuestion = 0
                    for (i in objectInfo!!.listNumber) {
                        sumQuestion += i
                        datas.add("$i")
                    }
                    // The total goes first, in line with the type label in row 0. For example,
                    // listNumber [5, 10, 5] gives ["20", "5", "10", "5"].
                    datas.add(0, "$sumQuestion")
                }

                2 -> {
                    datas.add("${objectInfo!!.timePart}'")

                    for (item in objectInfo!!.listScore) {
                        // Rounds to a whole number using the default locale. Values above 1 take
                        // the points string, so 2.0 gives "2 " plus points, and 1.0 gives "1 "
                        // plus score_practice.
                        val number = String.format("%.0f", item)
                        val info =
                            "$number ${if (item > 1f) "${getString(R.string.points)}" else "${getString(R.string.score_practice)}"}"
                        datas.add(info)
                    }
                }
            }

            val exam = ItemDesPartExam(requireContext())
            val width =
                WidgetHelper.getDimensionsScreen(requireActivity())["width"] ?: 100
            exam.setData(
                j,
                width,
                datas
            )
            binding.linearDes.addView(exam)
        }
    }

    private fun getName(index: Int): String {
        // Index 0 to 8 map to fixed labels. Any other index gives "Part" plus its one-based
        // number, so index 9 gives "Part10".
        return when (index + 1) {
            1 -> "第一部分"
            2 -> "第二部分"
            3 -> "第三部分"
            4 -> "第四部分"
            5 -> "第五部分"
            6 -> "第六部分"
            7 -> "第七部分"
            8 -> "第八部分"
            9 -> "第九部分"
            else -> "Part${index + 1}"
        }
    }

    override fun onViewRender(_binding: ViewBinding) {
        if (arguments != null) {
            // A missing key reads as "", which is treated the same as an empty string and gives a
            // null objectInfo.
            val json = requireArguments().getString("JSON_INFO", "")
            objectInfo =
                if (json.isNotEmpty()) try {
                    Gson().fromJson(json, ObjectStartExamPart::class.java)
                } catch (e: JsonSyntaxException) {
                    null
                } else null
        }
    }

    fun checkVisit(): Boolean = this.visit
    fun setVisit(visit: Boolean) {
        this.visit = visit
    }

    companion object {
        fun newInstance(
            jsonObject: String,
            startListener: VoidCallback?
        ) = ExamDesPartFragment().apply {
            arguments = Bundle().apply {
                putString("JSON_INFO", jsonObject)
            }
            // The listener is kept as a field on the instance rather than in the arguments Bundle.
            setListener(startListener)
        }
    }

    private fun setListener(startListener: VoidCallback?) {
        this.startListener = startListener
    }
}
