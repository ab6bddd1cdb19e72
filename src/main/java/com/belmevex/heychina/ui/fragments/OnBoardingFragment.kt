/*
 * Runs the first-run onboarding flow by swapping step views into one container. Setting an integer
 * step index attaches the matching view and plays a slide-in, and step requests that arrive during
 * that animation are dropped. The language step checks whether lessons for the chosen language are
 * stored locally; if they are not, it fetches them, and the collector registered in onSetupView
 * saves them and moves the flow on. The later steps share one callback, which maps negative codes
 * to the home screen or sign-in and other codes to step indices.
 */
package com.belmevex.heychina.ui.fragments

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.ResourceApp
import com.belmevex.heychina.data.model.entity_local_db.LessonDBLocal
import com.belmevex.heychina.databinding.FragmentOnBoardingBinding
import com.belmevex.heychina.ui.activity.SignInActivity
import com.belmevex.heychina.ui.viewmodels.LessonViewModel
import com.belmevex.heychina.ui.viewmodels.LocalDbViewModel
import com.belmevex.heychina.ui.widgets.onboarding.OnBoardingChooseRouteView
import com.belmevex.heychina.ui.widgets.onboarding.OnBoardingIntroduceView
import com.belmevex.heychina.ui.widgets.onboarding.OnBoardingLanguageView
import com.belmevex.heychina.ui.widgets.onboarding.OnBoardingReminderView
import com.belmevex.heychina.ui.widgets.onboarding.OnBoardingReminderViewSetUpView
import com.belmevex.heychina.utils.callback.BooleanCallback
import com.belmevex.heychina.utils.callback.IntCallback
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.CoroutineHelper
import com.belmevex.heychina.utils.helper.WidgetHelper
import com.belmevex.heychina.ui.base.BaseFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseFragment::class)
class OnBoardingFragment : Hilt_OnBoardingFragment<FragmentOnBoardingBinding>() {
    /**
     * Set to true when a step view starts sliding in and cleared by the animation's end callback;
     * nextListener ignores requests while it is true, so a double tap cannot start a second
     * transition.
     */
    private var isAnimating = false
    val TAG = "OnBoardingFragment"
    private val localViewModel: LocalDbViewModel by viewModels()
    private val lessonViewModel: LessonViewModel by viewModels()

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentOnBoardingBinding =
        FragmentOnBoardingBinding::inflate

    /**
     * Assigning this index changes the screen: 0 shows the language step, 1 the reminder, 2 the
     * reminder setup and 3 the introduction, while any other value leaves the current view in
     * place.
     */
    private var indexView: Int = 0
        set(value) {
            field = value
            when (field) {
                0 -> addViewToContainerView(viewLanguage)
                1 -> addViewToContainerView(viewReminder)
                2 -> addViewToContainerView(viewReminderSetUp)
                3 -> addViewToContainerView(viewIntroduce)
                else -> {}
            }
        }

    private val viewLanguage by lazy {
        OnBoardingLanguageView(requireContext(), object : BooleanCallback {
            override fun execute(data: Boolean) {
                // For true, the lessons key for the current language is checked first, and the
                // flow only continues once the existence flow answers.
                if (data) {
                    localViewModel.checkExists("KEY_LESSON_" + sharedPref.languageApp)

                    AppHelper.getLatestData(localViewModel.sharedFlowLessonDbExists, viewLifecycleOwner, CoroutineHelper.TYPE.CREATED) {
                        if (!it) { // nếu chưa có data thì gọi api lấy data
                            // The result of this fetch is handled by the collector in onSetupView,
                            // which stores it and advances the flow.
                            lessonViewModel.getLessons(sharedPref.languageApp)
                        } else {
                            // Returning users go straight to home; on first open the flow
                            // continues with the reminder step.
                            if (!sharedPref.isFirstOpenApp) WidgetHelper.navigateView(this@OnBoardingFragment, OnBoardingFragmentDirections.actionOnBoardingFragmentToHomeFragment())
                            else indexView = 1
                            // Once this flag is set, a later onSetupView starts at step 3 instead
                            // of the language step.
                            sharedPref.isChooseLanguageFirst = true
                        }
                    }
                } else {
                    if (!sharedPref.isFirstOpenApp) WidgetHelper.navigateView(this@OnBoardingFragment, OnBoardingFragmentDirections.actionOnBoardingFragmentToHomeFragment())
                    else indexView = 1
                    sharedPref.isChooseLanguageFirst = true
                }
            }
        })
    }

    private val viewIntroduce by lazy {
        OnBoardingIntroduceView(requireContext(), nextListener)
    }

    private val viewReminder by lazy {
        OnBoardingReminderView(requireContext(), nextListener)
    }

    private val viewReminderSetUp by lazy {
        OnBoardingReminderViewSetUpView(requireContext(), nextListener)
    }

    /**
     * Shared by the introduction, reminder, reminder-setup and route views. Every accepted request
     * clears isShowOnBoarding, even a plain step change. For example, data 2 sets indexView to 2
     * and shows the reminder setup, -1 opens sign-in with a slide transition, and 4 does nothing.
     */
    private val nextListener = object : IntCallback {
        override fun execute(data: Int) {
            if (isAnimating) return
            sharedPref.isShowOnBoarding = false
            when (data) {
                -2 -> { // home
                    sharedPref.isShowOnBoarding = false
                    WidgetHelper.navigateView(this@OnBoardingFragment, OnBoardingFragmentDirections.actionOnBoardingFragmentToHomeFragment())
                }
                -1 -> { // to login
                    sharedPref.isShowOnBoarding = false
                    startActivity(Intent(context, SignInActivity::class.java))
                    requireActivity().overridePendingTransition(R.anim.slide_in_left_300, R.anim.slide_out_left_300)
                }
                4 -> {}
                else -> indexView = data
            }
        }

    }

    /**
     * Earlier step views are not removed, so the new view is added last and draws on top of them.
     */
    private fun addViewToContainerView(view: View) {
        isAnimating = true

        view.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        (view.parent as ViewGroup?)?.removeView(view)
        binding.viewContainer.addView(view)

        WidgetHelper.toVisible(view)
        // The slide runs for 200 ms, and its end callback re-enables step requests.
        AnimationHelper.rightIn(view, object : VoidCallback {
            override fun execute() {
                isAnimating = false
            }
        }, 200L)
    }



    override fun onSetupView() {
        // Users who already chose a language resume at the introduction step.
        indexView = if (sharedPref.isChooseLanguageFirst) 3
        else 0

        // The lessons are stored as JSON under the same KEY_LESSON_ key that the language step
        // checks, so the next language choice finds them and skips the fetch. A null list or an
        // error shows a toast and resets the language flag, which keeps the user on the language
        // step.
        AppHelper.getLatestData(lessonViewModel.stateGetLessons, viewLifecycleOwner, CoroutineHelper.TYPE.CREATED) {
            if (it is ResourceApp.Success) {
                val lessons = it.data?.lessons
                if (lessons != null) {
                    // An empty list changes nothing: no data is saved, no message is shown and no
                    // step changes.
                    if (lessons.isNotEmpty()) {
                        localViewModel.insertData(LessonDBLocal("KEY_LESSON_" + sharedPref.languageApp, AppHelper.toJson(lessons)))
                        if (!sharedPref.isFirstOpenApp) WidgetHelper.navigateView(this@OnBoardingFragment, OnBoardingFragmentDirections.actionOnBoardingFragmentToHomeFragment())
                        else indexView = 1
                        sharedPref.isChooseLanguageFirst = true
                    }
                } else {
                    WidgetHelper.shortToast(requireContext(), getString(R.string.try_again))
                    sharedPref.isChooseLanguageFirst = false
                }
            } else if (it is ResourceApp.Error) {
                WidgetHelper.shortToast(requireContext(), getString(R.string.try_again))
                sharedPref.isChooseLanguageFirst = false
            }
        }
    }

    override fun onViewRender(_binding: ViewBinding) {
    }


    /**
     * Created with the shared listener and the local view model; getDataLessons runs once, when
     * the view is first built.
     */
    private val viewChooseRoute by lazy {
        OnBoardingChooseRouteView(requireContext(), nextListener, localViewModel).apply {
            getDataLessons()
        }
    }

}
