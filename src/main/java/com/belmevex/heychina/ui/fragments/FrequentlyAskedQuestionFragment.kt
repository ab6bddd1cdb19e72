/*
 * Shows a help screen listing questions, each row carrying an action button, plus a back button
 * and a feedback button. The question list is built lazily from string resources. onViewRender
 * creates the adapter, handing it that list and a string callback, and onSetupView attaches the
 * adapter to the RecyclerView. The callback works out which row was pressed by comparing the
 * reported text with the resource labels: the e-mail label opens a mail chooser, and the other
 * label leaves the screen and posts a premium-screen event. onViewRender must set the lateinit
 * adapter before onSetupView reads it, or that read throws.
 */
package com.belmevex.heychina.ui.fragments

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.belmevex.heychina.R
import com.belmevex.heychina.data.state.EventBusState
import com.belmevex.heychina.databinding.FragmentFrequentlyAskedQuestionBinding
import com.belmevex.heychina.ui.adapters.FrequentlyQuestion
import com.belmevex.heychina.ui.adapters.FrequentlyQuestionAdapter
import com.belmevex.heychina.ui.base.BaseFragment
import com.belmevex.heychina.utils.callback.IntCallback
import com.belmevex.heychina.utils.callback.StringCallback
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.AppHelper
import org.greenrobot.eventbus.EventBus

class FrequentlyAskedQuestionFragment :
    BaseFragment<FragmentFrequentlyAskedQuestionBinding>() {

    /**
     * Evaluated on first access, in onViewRender. If no context is attached then, the empty list
     * is cached for the life of this fragment instance.
     */
    private val questions by lazy {
        if (context != null) listOf(
            FrequentlyQuestion(
                requireContext().getString(
                    R.string.title_fre_1
                ),
                requireContext().getString(R.string.hint_fre_1),
                requireContext().getString(
                    R.string.send_email
                ),
            ),
            FrequentlyQuestion(
                requireContext().getString(
                    R.string.title_fre_2
                ),
                requireContext().getString(R.string.hint_fre_2),
                requireContext().getString(
                    R.string.get_one_now
                ),
            ),
        ) else listOf()
    }

    /**
     * Set once per fragment instance. Later view rebuilds reuse the same adapter, list and
     * callback.
     */
    private lateinit var frequentAdapter: FrequentlyQuestionAdapter
    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentFrequentlyAskedQuestionBinding {
        return FragmentFrequentlyAskedQuestionBinding::inflate
    }

    override fun onViewRender(_binding: ViewBinding) {
        if (!::frequentAdapter.isInitialized) frequentAdapter =
            FrequentlyQuestionAdapter(questions, callBack)
    }

    override fun onSetupView() {
        binding.apply {
            rcFrequentlyQuestion.adapter = frequentAdapter
            rcFrequentlyQuestion.layoutManager = LinearLayoutManager(requireContext())
            ibBack.setOnClickListener {
                // The click action only runs when the animation reports completion through this
                // callback.
                AnimationHelper.scaleAnimation(it, object : VoidCallback {
                    override fun execute() {
                        findNavController().popBackStack()
                    }

                })
            }
            btnSend.setOnClickListener {
                AnimationHelper.scaleAnimation(it, object : VoidCallback {
                    override fun execute() {
                        AppHelper.showDialogFeedback(
                            activity,
                            object : IntCallback {
                                // Values other than 0 and 1 fall through the when and do nothing.
                                override fun execute(data: Int) {
                                    // 0: contact by e-mail, 1: open the social page
                                    when (data) {
                                        0 -> {
                                            supportListener()
                                        }
                                        1 -> {
                                            // The non-null assertion throws if the fragment has
                                            // left its activity by the time the dialog answers.
                                            AppHelper.goUrl(
                                                activity!!,
                                                "https://www.facebook.com/profile.php?id=000000000000000"
                                            )
                                        }
                                    }
                                }

                            },
                            sharedPref
                        )
                    }

                })
            }
        }
    }

    /**
     * Created at construction, but requireContext is only called when the adapter reports a click.
     * The reported text must equal one of the action labels passed in questions; any other text is
     * ignored.
     */
    private val callBack = object : StringCallback {
        override fun execute(string: String) {
            when (string) {
                requireContext().getString(R.string.send_email) -> {
                    supportListener()
                }
                requireContext().getString(R.string.get_one_now) -> {
                    // The screen is popped first and the event is posted afterwards.
                    findNavController().popBackStack()
                    EventBus.getDefault().post(EventBusState.GO_PREMIUM_SCREEN)
                }
            }
        }

    }

    fun supportListener() {
        val email = arrayOf("support@mail.example")
        // SENDTO with a bare mailto: URI limits the chooser to mail apps, while the recipients
        // travel in the EXTRA_EMAIL array.
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.parse("mailto:")
        intent.putExtra(
            Intent.EXTRA_SUBJECT,
            getString(R.string.support_china)
        )
        intent.putExtra(Intent.EXTRA_EMAIL, email)
        // Pre-fills the body with empty name and e-mail lines, followed by a fixed version line
        // and a separator.
        intent.putExtra(
            Intent.EXTRA_TEXT,
            getString(R.string.your_name)
                .toString() + ": \n" + getString(R.string.email).toString() + ": \n\n" + "Android App version: 1.2.2 \n ======================"
        )
        // If no activity can handle the chooser, the exception is only printed and the user sees
        // nothing.
        try {
            startActivity(
                Intent.createChooser(
                    intent,
                    getString(R.string.send_email_using)
                )
            )
        } catch (ex: ActivityNotFoundException) {
            ex.printStackTrace()
        }
    }
}
