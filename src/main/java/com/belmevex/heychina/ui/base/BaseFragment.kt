/*
 * Gives binding-based fragments a view that survives view recreation. The binding is inflated
 * once; later onCreateView calls detach that root from its old parent and return it again.
 * onViewRender runs on every onCreateView and onSetupView runs after the view is created. The
 * EventBus subscription lasts from attach to destroy, and the tracking helpers send to both
 * Firebase and Facebook.
 */
package com.belmevex.heychina.ui.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.belmevex.heychina.data.model.EventIntervalAdsHelper
import com.belmevex.heychina.data.state.EventBusState
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseFragment<V : ViewBinding> : Fragment() {

    /**
     * Kept through onDestroyView; only onDestroy sets it to null.
     */
    var _binding: V? = null
        get() = field

    protected var hasInitializedRootView = false

    protected val firebaseAnalytics: FirebaseAnalytics by lazy {
        Firebase.analytics
    }
    private val facebookLogger: AppEventsLogger by lazy {
        // requireContext throws if this is first used while the fragment is detached.
        AppEventsLogger.newLogger(requireContext())
    }

    val sharedPref by lazy { SharedPreferenceHelper(requireContext()) }

    /**
     * Throws if read before inflation or after onDestroy.
     */
    val binding: V get() = _binding!!

    abstract fun onViewRender(_binding: ViewBinding)

    abstract fun onSetupView()

    abstract fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> V

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Any exception from inflation or onViewRender is swallowed; the result is then the root
        // if one exists, else null.
        try {
            if (_binding == null) {
                // The parent is not attached here; the fragment manager adds the returned view.
                _binding = getBindingInflater().invoke(layoutInflater, container, false)
            } else
                // Reuse the existing view: detach it from its previous parent first
                (binding.root.parent as? ViewGroup)?.removeView(binding.root)
            // Also runs when an existing binding is reused.
            onViewRender(_binding!!)
        } catch (e: Exception) {
        }
        return _binding?.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered from attach onward, so events can arrive while no view exists; isSafe can
        // guard handlers.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onSetupView()
    }


    fun trackerScreen(screenName: String) {
        // Logs the standard screen view event with the screen name parameter.
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
        }

        facebookLogger.logEvent(
            screenName,
            bundleOf("screen" to screenName)
        )
    }

    fun trackerEvent(
        category: String,
        action: String
    ) {
        // Uses the same pattern as the activity: the category is both the event name and the
        // parameter key.
        firebaseAnalytics.logEvent(category) {
            param(category, action)
        }
        facebookLogger.logEvent(
            category,
            bundleOf("action" to action)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // The hook runs before unregistering and before the binding is cleared, so overrides can
        // still use the binding.
        callInOnDestroy()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        _binding = null
    }


    /**
     * True only when the fragment is added and attached, is not being removed, and has both a view
     * and a context.
     */
    val isSafe: Boolean
        get() = !isRemoving && activity != null && !isDetached && isAdded && view != null && context != null

    open fun callInOnDestroy() {}


    /**
     * Not sticky, unlike the activity's state subscriber.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onLessonEvent(event: EventBusState?) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onIntervalAdsEvent(event: EventIntervalAdsHelper?) {

    }
}
