/*
 * Shows a dialog where the user types a report about one HSK question and sends it through
 * MigiiHelper. The question id and practice flag arrive in the arguments Bundle built by
 * newInstance, and onViewCreated closes the dialog at once when no id came in. Cancel and Send
 * taps act only after a scale animation, and checkSending blocks both while a send is in flight.
 * doReport checks the text, builds the prefixed content and shows a success or error toast from
 * the reply. The listener given to newInstance runs when the fragment is destroyed.
 */
package com.belmevex.heychina.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.belmevex.heychina.R
import com.belmevex.heychina.databinding.DialogReportHskQuestionBinding
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.MigiiHelper
import com.belmevex.heychina.utils.helper.NetworkHelper
import com.belmevex.heychina.utils.helper.WidgetHelper

class ReportQuestionHSKDialog : AppCompatDialogFragment(), View.OnClickListener{
    private var binding: DialogReportHskQuestionBinding? = null
    /**
     * -1 means no id was passed in the arguments; onViewCreated dismisses in that case.
     */
    private var idQuestion: Int = -1
    private var accessToken = ""
    /**
     * True from the Send tap until the reply is handled or empty text is rejected; while it is
     * set, both Cancel and Send taps are ignored.
     */
    var checkSending = false
    private var isPractice = true

    /**
     * Set only through newInstance and not stored in the arguments Bundle, so a dialog the system
     * rebuilds from its arguments has no listener.
     */
    private var dismissListener: VoidCallback? = null

    private fun setListener(dismissListener: VoidCallback) {
        this.dismissListener = dismissListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setStyle(DialogFragment.STYLE_NORMAL, R.style.right_right_dialog)
        super.onCreate(savedInstanceState)
        arguments?.let {
            idQuestion = it.getInt(ID_QUESTION, -1)
            isPractice = it.getBoolean(ID_IS_PRACTICE, true)

        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DialogReportHskQuestionBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing context and the -1 default both close the dialog before any listener is
        // attached.
        if (context == null || idQuestion == -1){
            dismiss()
        } else {
            binding!!.apply {
                etReport.addTextChangedListener(textWatcher)
                etReport.requestFocus()

                btnCancel.setOnClickListener(this@ReportQuestionHSKDialog)
                btnSend.setOnClickListener(this@ReportQuestionHSKDialog)
            }

            dialog?.window?.let { window ->
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // Asks for the keyboard to show with the window, to go with the focus request on
                // etReport.
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            }
        }
    }

    // Restores the normal hint color once the user starts typing
    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(
            charSequence: CharSequence,
            i: Int,
            i1: Int,
            i2: Int
        ) {
        }

        override fun onTextChanged(
            charSequence: CharSequence,
            i: Int,
            i1: Int,
            i2: Int
        ) {
        }

        override fun afterTextChanged(editable: Editable?) {
            val t = binding!!
            // Acts only on a focused, non-empty field, so the setText("") in doReport's shake
            // callback leaves the red hint from an empty send in place.
            if (t.etReport.isFocused && t.etReport.text != null && t.etReport.text.toString().isNotEmpty()) {
                t.etReport.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.colorGray_2))
            }
        }
    }

    override fun onClick(v: View?) {
        if (v == null)
            return
        // The action runs in the animation's callback after the 0.96 scale effect, so the click id
        // is checked there.
        AnimationHelper.scaleAnimation(v, object : VoidCallback {
            override fun execute() {
                when (v.id) {
                    R.id.btn_cancel -> {
                        if (!checkSending)
                            dismiss()
                    }
                    R.id.btn_send -> {
                        if (!checkSending) {
                            checkSending = true
                            doReport()
                        }
                    }
                }
            }
        }, 0.96f)
    }

    fun doReport() {
        binding!!.apply {
            if (etReport.isFocused) {
                etReport.clearFocus()
            }
            // Trimmed before the empty check, so text made only of spaces counts as empty.
            val report = etReport.text?.trim()?.toString()
            if (report.isNullOrEmpty()) {
                // Released at once because nothing is sent.
                checkSending = false
                AnimationHelper.shakeAnimation(requireContext(), etReport, object : VoidCallback {
                    override fun execute() {
                        etReport.setText("")
                        etReport.setHintTextColor(
                            ContextCompat.getColor(requireContext(), R.color.colorRed_2))
                        etReport.background = ContextCompat.getDrawable(
                            requireContext(), R.drawable.bg_border_round_red_card)
                    }
                })
            } else {
                val prefix = if (isPractice) { "" } else { "Exam_" }
                // Example: typing "  wrong answer  " in exam mode gives "Exam_Android - HeyChina -
                // Content: wrong answer"; in practice mode the "Exam_" part is left off.
                val content = prefix + ANDROID_REPORT_PREFIX + etReport.text.toString().trim()
                MigiiHelper().reportErrorQuestion(idQuestion, content, object : VoidCallback {
                    override fun execute() {
                        checkSending = true
                    }
                }) {
                    // The reply may arrive after the dialog is gone, when requireContext would
                    // throw, so nothing runs unless the fragment is still added.
                    if (isAdded) {
                        // Any reply containing "Success!" counts as sent; null or any other text
                        // is handled as a failure.
                        if (it != null && it.contains("Success!")) {
                            checkSending = false
                            WidgetHelper.showToastSuccess(
                                requireContext(),
                                getString(R.string.thank_report)
                            )
                            dismiss()
                        } else {
                            checkSending = false
                            // The error text is picked by connectivity at the moment the reply
                            // arrives.
                            val message = if (NetworkHelper.isInternetConnected(requireContext())) {
                                R.string.something_wrong
                            } else {
                                R.string.no_internet
                            }
                            WidgetHelper.showToastError(
                                requireContext(),
                                getString(message)
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // Runs on every destroy, whether the dialog closed through Cancel, a successful send or
        // any other way.
        dismissListener?.execute()
        super.onDestroy()
    }

    companion object {
        private const val ID_QUESTION = "ID_QUESTION"
        private const val ID_IS_PRACTICE = "IS_PRACTICE"
        private const val ANDROID_REPORT_PREFIX = "Android - HeyChina - Content: "

        /**
         * The listener is set on the new instance, while the id and the practice flag go into the
         * arguments.
         */
        fun newInstance(
            idQuestion: Int,
            dismissListener: VoidCallback, isPractice: Boolean,
        ): ReportQuestionHSKDialog {
            val dialogFragment = ReportQuestionHSKDialog()
            val args = Bundle()
            args.putInt(ID_QUESTION, idQuestion)
            args.putBoolean(ID_IS_PRACTICE, isPractice)
            dialogFragment.arguments = args
            dialogFragment.setListener(dismissListener)
            return dialogFragment
        }
    }
}
