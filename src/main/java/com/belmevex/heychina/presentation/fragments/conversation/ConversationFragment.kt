/*
 * Builds a tabbed pager screen. onViewReady pads binding.b by the status bar height, gives
 * binding.c an adapter built from two PageCreator instances and two listeners, links binding.b and
 * binding.c through TabLayoutMediator, selects INITIAL_PAGE, then registers pageCallback.
 * onDestroyView removes that callback, and onResume logs a screen event.
 */
package com.belmevex.heychina.presentation.fragments.conversation

import adapter.ConversationPagerAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import base.BaseFragment
import binding.MessagesListStyle
import callback.ConversationPageCallback
import com.google.android.material.tabs.TabLayoutMediator
import kotlin.jvm.functions.Function3
import listener.FavoriteToggleListener
import pages.ConversationTabs
import pages.PageCreator
import pages.PageStateListener
import tabs.TabTitleStrategy
import utils.ViewUtils

class ConversationFragment : BaseFragment<MessagesListStyle>() {

    private val conversationPage = PageCreator(this)

    private val messagePage = PageCreator(this)

    private val pageStateListener = PageStateListener(this, 0)

    private val pageCallback = ConversationPageCallback(3, this)

    private val favoriteToggleListener = FavoriteToggleListener(5, this)

    companion object {
        const val INITIAL_PAGE = 0
    }

    override fun tabFormatter(): Function3<LayoutInflater, ViewGroup?, Boolean, MessagesListStyle> =
        ConversationTabs.DEFAULT

    override fun onViewReady() {
        // When isReady() is false, all setup is skipped, including the callback registration.
        if (isReady()) {
            // Keep the tabs below the status bar
            if(ViewUtils.statusBarHeight(requireContext()) > 0) binding.b.setPadding(
                0, ViewUtils.statusBarHeight(
                    requireContext()
                ), 0, 0
            )

            binding.c.adapter = ConversationPagerAdapter(
                childFragmentManager, lifecycle,
                conversationPage, messagePage,
                favoriteToggleListener,
                pageStateListener
            )

            // The adapter must already be set here, because TabLayoutMediator.attach throws if the
            // pager has no adapter.
            TabLayoutMediator(binding.b, binding.c, TabTitleStrategy(12, this)).attach()

            // This runs before pageCallback is registered, so the callback is not told about this
            // first selection.
            binding.c.setCurrentItem(INITIAL_PAGE)

            binding.c.registerOnPageChangeCallback(pageCallback)
        }
    }

    override fun onDestroyView() {
        // Pairs with the registration in onViewReady and runs before super tears the view down.
        binding.c.unregisterOnPageChangeCallback(pageCallback)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // onResume runs on every return to this fragment, so the event is logged each time, not
        // once.
        trackScreen(null, "ConversationScr_Show")
    }

}
