/*
 * Shows one conversation topic screen. It reads the conversation id, data link, version, AI-tab
 * flag, category and topic count from the launching intent. It then chooses which of three layouts
 * is visible (loading skeleton, conversation list or fishLayout) and asks ConversationViewModel to
 * load the conversation for the stored language code. Visibility always goes through setViewState,
 * where isAiTab forces the list on, and the conversationState observer later overrides whatever
 * initView chose. In-house ad events go to AdsInHouseViewModel through trackAdEvent, and onDestroy
 * cancels any job id held in pendingJobId.
 */
package com.belmevex.heychina.presentation.activity

import adapter.ConversationAdapter
import android.text.Html
import android.view.View
import androidx.activity.viewModels
import base.BaseActivity
import binding.UnitsConversationBinding
import com.belmevex.heychina.R
import com.belmevex.heychina.data.models.conversation.IMessage
import com.belmevex.heychina.data.models.message_conversation.Message
import com.belmevex.heychina.data.models.response_api.ads_inhouse.AdsInhouse
import com.belmevex.heychina.data.models.response_api.ads_inhouse.TopAndroid
import com.belmevex.heychina.presentation.viewmodels.AdsInHouseViewModel
import com.belmevex.heychina.presentation.viewmodels.ConversationViewModel
import jobs.IdCanceller
import utils.AppUtils
import utils.LifecycleState

class UnitsConversationActivity : BaseActivity<UnitsConversationBinding>() {
    private val viewModel: ConversationViewModel by viewModels()
    private var conversationAdapter: ConversationAdapter? = null
    private var title = ""
    private var conversationId = ""
    private var linkData = ""
    private var version = 0
    private var category: String = ""
    private var pendingJobId: Int? = null
    private var isAiTab = false
    private var items: List<IMessage> = emptyList()
    private val adsInHouseViewModel: AdsInHouseViewModel by viewModels()
    /**
     * Callback form of trackAdEvent, for code that expects an (Int) -> Unit taking an event type.
     */
    private val onAdEvent: (Int) -> Unit = { trackAdEvent(it) }
    private lateinit var messages: List<Message>

    override fun createBinding(): UnitsConversationBinding =
        UnitsConversationBinding.inflate(layoutInflater)

    /**
     * Read from preferences once, on first access, and reused by every later trackAdEvent call; it
     * is null when nothing is stored.
     */
    private val adsInhouse: AdsInhouse? by lazy {
        preferenceHelper.getAdsInhouse()
    }

    override fun initView() {
        logEvent(null, "TopicDetailScr_Show")
        intent?.apply {
            conversationId = getStringExtra("ID_CONVERSATION") ?: ""
            linkData = getStringExtra("LINK_DATA") ?: ""
            // A missing VERSION extra yields -1, which the check below treats as invalid.
            version = getIntExtra("VERSION", -1)
            isAiTab = getBooleanExtra("IS_AI_TAB", false)
            val category = getStringExtra("CATEGORY")
            val topic_count = getIntExtra("TOPIC_COUNT", 0)

            // Any missing required extra shows fishLayout and leaves only the apply block, so the
            // back button listener, animator change and state observer after it are still set up.
            if (conversationId.isEmpty() || linkData.isEmpty() || version == -1) {
                setViewState(
                    useSkeleton = false,
                    useConversation = false,
                    useFish = true
                )
                return@apply
            } else {
                // A missing or empty CATEGORY is also treated as invalid, so the header is filled
                // only when every required extra and a category are present.
                if (!category.isNullOrEmpty()) {
                    setViewState(
                        useSkeleton = false,
                        useConversation = true,
                        useFish = false
                    )
                    binding.toolbarTitle.text = category
                    // For example a TOPIC_COUNT of 12 gives "12 " followed by the lowercased
                    // single_elements string, shown in colour after the topic_count label.
                    val topic_count_total = "$topic_count ${getString(R.string.single_elements).lowercase()}"
                    binding.txtTopicCount.text =
                        Html.fromHtml(getString(R.string.topic_count) + ": <font color='#78ab4f'> ${topic_count_total}</font>",
                        )
                } else {
                    setViewState(
                        useSkeleton = false,
                        useConversation = false,
                        useFish = true
                    )
                    return@apply
                }
            }

            // conversationId is non-empty at this point, so the load runs only when
            // isNetworkConnected returns true; when offline no load is requested.
            if (conversationId.isEmpty() || isNetworkConnected()) {
                viewModel.loadConversation(preferenceHelper.getLanguageCode())
            }
        }

        withBinding {
            btnBack.setOnClickListener { finish() }
        }
        withBinding {
            // With no animator, RecyclerView does not animate item changes when the conversation
            // list updates.
            rvConversation.itemAnimator = null
        }

        // Reacts to the conversation state while the screen is at least created
        AppUtils.observe(viewModel.conversationState, this, LifecycleState.CREATED) { state ->
            setViewState(
                useSkeleton = false,
                useConversation = state != null,
                useFish = state == null
            )
        }
    }

    private var topAndroid: TopAndroid? = null
    fun trackAdEvent(eventType: Int) {
        // Without cached in-house ads, no event is sent.
        val ads = adsInhouse?.ads ?: return
        // The fourth argument is always 1, and the last is the topAndroid name, or an empty string
        // while topAndroid is null.
        adsInHouseViewModel.sendAdEvent(
            preferenceHelper.getUserToken(),
            ads.adGroupId,
            ads.adId,
            1,
            eventType,
            topAndroid?.name ?: ""
        )
    }

    fun setViewState(
        useSkeleton: Boolean,
        useConversation: Boolean,
        useFish: Boolean,
    ) {
        withBinding {
            // On the AI tab all three flags are ignored: the list is always visible and both the
            // loading view and fishLayout are hidden.
            if (isAiTab) {
                loadingLayout.visibility = View.GONE
                rvConversation.visibility = View.VISIBLE
                fishLayout.visibility = View.GONE
            } else {
                loadingLayout.visibility = if (useSkeleton) View.VISIBLE else View.GONE
                rvConversation.visibility = if (useConversation) View.VISIBLE else View.GONE
                fishLayout.visibility = if (useFish) View.VISIBLE else View.GONE
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // A null pendingJobId means there is nothing to cancel; a NullPointerException from
        // IdCanceller.cancel is printed instead of interrupting teardown.
        try {
            pendingJobId?.let {
                IdCanceller.cancel(it)
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }
}
