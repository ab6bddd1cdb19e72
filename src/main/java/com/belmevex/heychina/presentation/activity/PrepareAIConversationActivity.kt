/*
 * Shows the screen that prepares an AI conversation: setupViews reads the conversation ID, topic,
 * unit name, cover image URL and instruction text from the launching intent. It then fills the
 * bound views and labels the ready button from the platinum flag in preferences. The views come
 * from the binding that createBinding inflates, and requireBinding is cast back to that same type.
 * onLessonEvent repeats the button-label step whenever a PLATINUM_CHANGE event arrives, so the
 * label follows changes made elsewhere while this screen is open.
 */
package com.belmevex.heychina.presentation.activity

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.viewbinding.ViewBinding
import base.BannerHostActivity
import com.bumptech.glide.Glide
import com.belmevex.heychina.R
import com.belmevex.heychina.domain.entities.EventBusState
import databinding.ActivityPrepareAiConversationBinding

class PrepareAIConversationActivity : BannerHostActivity() {
    /**
     * These fields are filled from intent extras in setupViews; a missing string extra becomes an
     * empty string, and a missing topic becomes DEFAULT_VALUE.
     */
    var conversationId: String = ""
    var topicId: Int = DEFAULT_VALUE
    var unitName: String = ""
    var imageUrl: String = ""
    var userText: String = ""

    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(StartActivityForResult()) { }

    override fun createBinding(): ViewBinding {
        return ActivityPrepareAiConversationBinding.inflate(layoutInflater)
    }

    override fun setupViews() {
        setOnBackAction { finish() }

        // All view setup sits inside this let, so nothing below runs when intent is null.
        intent?.let {
            conversationId = it.getStringExtra("ID_CONVERSATION") ?: ""
            it.getStringExtra("KEY_ID")
            topicId = it.getIntExtra("ID_TOPIC", DEFAULT_VALUE)
            unitName = it.getStringExtra("NAME_UNIT") ?: ""
            imageUrl = it.getStringExtra("IMAGE") ?: ""
            userText = it.getStringExtra("TEXT_USER") ?: ""

            // The cast holds only because createBinding returns
            // ActivityPrepareAiConversationBinding; changing the layout binding in one place means
            // changing it in both.
            with(requireBinding() as ActivityPrepareAiConversationBinding) {
                tvUnitName.text = unitName
                // Each instruction line in the text starts with "\n-"
                val list1 =
                    userText.split("\n-").map { it.trim() }.filter { it.isNotEmpty() }
                // Example: "Intro\n- Greet\n- Order" splits into "Intro", " Greet" and " Order",
                // which trim to three items. The first item is shown as is, and the next two get
                // their "- " prefix back because split removed it. Any items after the third are
                // not shown.
                if (list1.size > 2) {
                    tvInstruction1.text = list1[0]
                    tvInstruction2.text = "- ${list1[1]}"
                    tvInstruction3.text = "- ${list1[2]}"
                } else if (list1.size > 1) {
                    tvInstruction1.text = list1[0]
                    tvInstruction2.text = "- ${list1[1]}"
                    tvInstruction3.visibility = View.GONE
                } else if (list1.isNotEmpty()) {
                    tvInstruction1.text = list1[0]
                    tvInstruction2.visibility = View.GONE
                    tvInstruction3.visibility = View.GONE
                } else {
                    tvInstruction1.visibility = View.GONE
                    tvInstruction2.visibility = View.GONE
                    tvInstruction3.visibility = View.GONE
                }

                // Non-platinum users see the button_check_plus label and platinum users see
                // button_enjoy; onLessonEvent uses the same rule.
                val userPlatinum = getPreferenceHelper().isPlatinum()
                val textId = if (!userPlatinum) R.string.button_check_plus else R.string.button_enjoy
                tvReadyButton.text = getString(textId)

                // imageUrl is an empty string when the IMAGE extra is absent.
                Glide.with(this@PrepareAIConversationActivity)
                    .load(imageUrl)
                    .into(ivUnitCover)

                tvReadyButton.setOnClickListener { }

                layoutIcon.setOnClickListener { }
            }
        }
    }

    /**
     * super runs first, then only PLATINUM_CHANGE is handled here; every other event, and null,
     * falls to the empty else branch.
     */
    override fun onLessonEvent(event: EventBusState?) {
        super.onLessonEvent(event)
        when (event) {
            EventBusState.PLATINUM_CHANGE -> {
                with(requireBinding() as ActivityPrepareAiConversationBinding) {
                    val userPlatinum = getPreferenceHelper().isPlatinum()
                    val textId =
                        if (!userPlatinum) R.string.button_check_plus else R.string.button_enjoy
                    tvReadyButton.text = getString(textId)
                }
            }

            else -> {}
        }
    }

    companion object {
        /**
         * Fallback for topicId when the ID_TOPIC extra is missing.
         */
        const val DEFAULT_VALUE = 0
    }
}
