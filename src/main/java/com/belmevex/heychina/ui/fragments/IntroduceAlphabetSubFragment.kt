/*
 * Renders one page of the alphabet introduction from the title, body text and drawable id that
 * newInstance packs into its arguments. onSetupView does its work once per instance. It sizes both
 * texts from the user's font-size offset plus a screen-based base size, then picks a layout by
 * drawable id. For m1 and m2 it reveals built-in layouts whose cells are resized after the first
 * layout pass; for any other id it shows the drawable as a plain image. The outer container height
 * is set to a fraction of the screen height.
 */
package com.belmevex.heychina.ui.fragments

import com.belmevex.heychina.ui.base.BaseFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import androidx.viewbinding.ViewBinding
import com.belmevex.heychina.R
import com.belmevex.heychina.databinding.FragmentIntroduceAlphabetSubBinding
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.WidgetHelper
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseFragment::class)
class IntroduceAlphabetSubFragment :
    Hilt_IntroduceAlphabetSubFragment<FragmentIntroduceAlphabetSubBinding>() {

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentIntroduceAlphabetSubBinding =
        FragmentIntroduceAlphabetSubBinding::inflate

    companion object {
        /**
         * The keys "title", "content" and "image" must match the ones onSetupView reads back.
         */
        fun newInstance(title: String, content: String, image: Int): IntroduceAlphabetSubFragment {
            val args = Bundle()
            args.putString("title", title)
            args.putString("content", content)
            args.putInt("image", image)
            val fragment = IntroduceAlphabetSubFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onSetupView() {
        if (hasInitializedRootView) return
        hasInitializedRootView = true

        // With no arguments the page stays empty, and because the flag is already set, it is not
        // retried on the next call.
        if (arguments == null) return

        // All text and layout setup is inside the activity null check, so a null activity leaves
        // the page blank.
        val activity = AppHelper.getActivity(requireContext())

        binding.apply {
            if (activity != null) {
                tvTitle.text = requireArguments().getString("title")
                // TextView.setTextSize with one float uses sp, and each step of fontSizeChange
                // adds 2 sp. For example, a base of 20 with fontSizeChange 2 gives 24.
                tvTitle.textSize = sharedPref.fontSizeChange * 2 + WidgetHelper.getFontSizeTitle(activity, 0.8f)
                tvContent.text = requireArguments().getString("content")
                tvContent.textSize = sharedPref.fontSizeChange * 2 + WidgetHelper.getFontSizeBody(activity, 1.4f)
                // The drawable id decides the layout. Only m1 and m2 get custom layouts, and every
                // other id falls through to the image branch.
                when (requireArguments().getInt("image")){
                    R.drawable.m1 -> {
                        WidgetHelper.toVisible(constraintContainer1)
                        // Once measured, match the character cell width to the pinyin cell
                        binding.mvPinyin.viewTreeObserver.addOnGlobalLayoutListener(object : OnGlobalLayoutListener{
                            override fun onGlobalLayout() {
                                // The listener removes itself first, so it runs for one layout
                                // pass only. By then mvPinyin has a measured width that can be
                                // copied.
                                binding.mvPinyin.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                mvCharacter.layoutParams = mvCharacter.layoutParams.apply {
                                    this.width = binding.mvPinyin.measuredWidth
                                }
                            }

                        })

                        constraintContainer.layoutParams = constraintContainer.layoutParams.apply {
                            // A screen height of 1800 gives a container 600 px tall. If the map
                            // has no "height" entry, the height falls back to 160 px.
                            this.height = WidgetHelper.getDimensionsScreen(activity)["height"]?.div(3) ?: 160
                        }
                    }
                    R.drawable.m2 -> {
                        WidgetHelper.toVisible(constraintContainer2)
                        // Once measured, size the tone and final cells like the initial cell
                        binding.mvInitial.viewTreeObserver.addOnGlobalLayoutListener(object : OnGlobalLayoutListener{
                            override fun onGlobalLayout() {
                                // This is the same one-shot listener. Tone and final cells copy
                                // both the width and the height of the measured initial cell.
                                binding.mvInitial.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                binding.mvTone.layoutParams = binding.mvTone.layoutParams.apply {
                                    width = binding.mvInitial.measuredWidth
                                    height = binding.mvInitial.measuredHeight
                                }
                                binding.mvFinal.layoutParams = binding.mvFinal.layoutParams.apply {
                                    width = binding.mvInitial.measuredWidth
                                    height = binding.mvInitial.measuredHeight
                                }
                            }

                        })
                        constraintContainer.layoutParams = constraintContainer.layoutParams.apply {
                            this.height = WidgetHelper.getDimensionsScreen(activity)["height"]?.div(3) ?: 160
                        }
                    }
                    else -> {
                        WidgetHelper.toVisible(img3)
                        // Pages 3 to 5, including the English en_m4 and en_m5 artwork, take this
                        // branch.
                        img3.setImageResource(requireArguments().getInt("image"))
                        constraintContainer.layoutParams = constraintContainer.layoutParams.apply {
                            // Plain image pages use a quarter of the screen height, so 1800 gives
                            // 450 px, shorter than the thirds used for m1 and m2.
                            this.height = WidgetHelper.getDimensionsScreen(activity)["height"]?.div(4) ?: 160
                        }
                    }
                }
            }
        }
    }

    override fun onViewRender(_binding: ViewBinding) {}
}
