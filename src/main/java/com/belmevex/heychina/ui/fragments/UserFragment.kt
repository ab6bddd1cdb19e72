/*
 * Shows a vertical list backed by UserAdapter and redraws it when certain app events arrive. The
 * adapter receives three callbacks from this fragment: one opens a vocabulary bottom sheet for a
 * word, one smooth-scrolls so a position snaps to the top, and one records the last in-house ad
 * position and click count. On pause, that recorded click is posted through ProductViewModel and
 * both counters return to zero. List setup runs once per fragment instance, guarded by
 * hasInitializedRootView.
 */
package com.belmevex.heychina.ui.fragments

import com.belmevex.heychina.ui.base.BaseFragment
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.belmevex.heychina.data.response_api.ads_inhouse.AdsInhouse
import com.belmevex.heychina.data.state.EventBusState
import com.belmevex.heychina.databinding.FragmentUserBinding
import com.belmevex.heychina.ui.adapters.UserAdapter
import com.belmevex.heychina.ui.viewmodels.LocalDbViewModel
import com.belmevex.heychina.ui.viewmodels.ProductViewModel
import com.belmevex.heychina.utils.callback.HomeListener
import com.belmevex.heychina.utils.callback.Int2Callback
import com.belmevex.heychina.utils.callback.IntCallback
import com.belmevex.heychina.utils.callback.StringCallback
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.WidgetHelper
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseFragment::class)
class UserFragment : Hilt_UserFragment<FragmentUserBinding>() {

    private val localDbViewModel by viewModels<LocalDbViewModel>()
    private val productViewModel by viewModels<ProductViewModel>()

    private var homeListener: HomeListener? = null
    private var userAdapter: UserAdapter? = null

    /**
     * Blocks a second bottom sheet while one is open; only the sheet's dismiss callback clears it.
     */
    var isShowDialog: Boolean = false

    /**
     * Both ad fields are written by the adapter callback and read and reset in onPause.
     */
    private var posAdsInhouse = 0
    private var checkPostAdsInhouseClick = 0

    override fun onSetupView() {
        // Later calls skip initUI, so the adapter and padding are built only once per instance.
        if (!hasInitializedRootView) {
            hasInitializedRootView = true
            initUI()
        }
    }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentUserBinding =
        FragmentUserBinding::inflate

    private val showDetailWord = object : StringCallback {
        override fun execute(text: String) {
            // Taps that arrive while a sheet is showing are dropped.
            if (isShowDialog) return
            isShowDialog = true
            val bs = BsTheoryVocabFragment.newInstance(text, null, object : VoidCallback {
                override fun execute() {
                    isShowDialog = false
                }
            })
            bs.show(childFragmentManager, bs.tag)
        }
    }
    private val scrollTo = object : IntCallback {
        override fun execute(position: Int) {

            // Without a context the fragment is detached, and requireContext below would throw.
            if (context == null) return
            val smoothScroller: RecyclerView.SmoothScroller =
                object : LinearSmoothScroller(requireContext()) {

                    // SNAP_TO_START puts the target row's top at the list's top rather than at the
                    // nearest visible edge.
                    override fun getVerticalSnapPreference(): Int {
                        return SNAP_TO_START
                    }
                }
            smoothScroller.targetPosition = position
            // The cast relies on initUI having installed a LinearLayoutManager.
            val layoutManager = binding.rvUser.layoutManager as LinearLayoutManager
            layoutManager.startSmoothScroll(smoothScroller)
        }

    }

    private val positionAdsHouseClick = object : Int2Callback {
        override fun execute(click: Int?, pos: Int?) {
            // A null click count becomes 0, while a null position keeps the previous one.
            checkPostAdsInhouseClick = click ?: 0
            pos?.let {
                posAdsInhouse = it
            }
        }
    }

    private fun initUI() {

        if (context == null) return

        binding.apply {
            // Bottom padding is the action bar height plus 80dp. For example, 150px plus 80dp at
            // density 2 (160px) gives 310px. With clipToPadding false, rows draw inside the
            // padding, so the last row can scroll clear of it.
            rvUser.setPadding(
                0,
                0,
                0,
                sharedPref.actionBarHeight + AppHelper.convertDpToPixel(
                    requireContext(),
                    80F
                ).toInt()
            )
            rvUser.clipToPadding = false
            // If the screen map has no "width" entry, 400 is passed instead.
            userAdapter = UserAdapter(
                localDbViewModel,
                requireContext(),
                homeListener,
                sharedPref,
                showDetailWord,
                viewLifecycleOwner,
                WidgetHelper.getDimensionsScreen(requireActivity())["width"] ?: 400,
                scrollTo,
                positionAdsHouseClick
            )
            rvUser.setHasFixedSize(true)
            rvUser.layoutManager = LinearLayoutManager(requireContext())
            rvUser.adapter = userAdapter
        }

    }

    private fun postClickAdsInhouse(pos: Int, clickCount: Int) {

        var adsInHouse: AdsInhouse? = null
        // The ad config is a JSON string in shared preferences; when it is empty nothing is parsed
        // and the method returns.
        if (sharedPref.adsInHouse.isNotEmpty()) {
            adsInHouse = Gson().fromJson(
                sharedPref.adsInHouse,
                AdsInhouse::class.java
            )
        }
        if (adsInHouse?.ads == null) return
        val top2AndroidEmpty = adsInHouse.ads!!.top2Android.isNullOrEmpty()
        // The position must index into top2Android, and the name of the entry at that index goes
        // to the view model with the stored ad ids and click count.
        if (!top2AndroidEmpty && (pos < adsInHouse.ads!!.top2Android.size)) productViewModel.getStatePostActionAdsInHouse(
            sharedPref.idUser,
            adsInHouse.ads!!.adGroupId,
            adsInHouse.ads!!.adId,
            2,
            clickCount,
            adsInHouse.ads!!.top2Android[pos].name
        )
    }

    internal fun setListener(homeListener: HomeListener?) {
        this.homeListener = homeListener
    }

    override fun onPause() {
        super.onPause()
        // The report happens before the reset, so each pause sends the counts gathered since the
        // last one, even when they are 0.
        postClickAdsInhouse(posAdsInhouse, checkPostAdsInhouseClick)
        posAdsInhouse = 0
        checkPostAdsInhouseClick = 0
    }

    override fun onViewRender(_binding: ViewBinding) {

    }

    companion object {

        fun newInstance(listener: HomeListener?): UserFragment {
            val fragment = UserFragment()
            // The listener is stored before the view exists, so initUI can hand it to UserAdapter.
            fragment.setListener(listener)
            return fragment
        }
    }

    override fun onLessonEvent(event: EventBusState?) {
        super.onLessonEvent(event)
        when (event) {
            // These five events redraw every row, and all other events are ignored.
            EventBusState.VOCABULARY_UPDATE,
            EventBusState.UPDATE_LOGIN,
            EventBusState.SYNC_USER_LEVEL,
            EventBusState.UPDATE_LESSON,
            EventBusState.UPDATE_USER -> {
                userAdapter?.notifyDataSetChanged()
            }
            else -> {}
        }
    }
}
