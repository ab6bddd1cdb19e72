/*
 * Lists the app languages on onboarding and highlights the one whose code equals languageCurrent.
 * The adapter only draws the selection. A tap passes the tapped code to itemClickListener, and the
 * highlight moves only when the caller calls setCurrentLanguage, which rebinds every row. Each
 * time the selected row is bound, it also sends that language's title and button text to
 * titleCallbackListener, so the caller can retitle its screen in the chosen language.
 */
package com.belmevex.heychina.ui.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.LanguageItem
import com.belmevex.heychina.databinding.ItemOnboardingLanguageBinding
import com.belmevex.heychina.utils.callback.String2Callback
import com.belmevex.heychina.utils.callback.StringCallback
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.DrawableHelper
import com.belmevex.heychina.utils.helper.WidgetHelper.toInvisible
import com.belmevex.heychina.utils.helper.WidgetHelper.toVisible

class OnBoardingLanguageAdapter(
    private val context: Context,
    private val languageList: List<LanguageItem>,
    private var languageCurrent: String,
    private val titleCallbackListener: String2Callback?,
    private val itemClickListener: StringCallback?
) : RecyclerView.Adapter<OnBoardingLanguageAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemOnboardingLanguageBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Positions past the end of languageList are skipped.
        if (position < itemCount) {
            holder.setData(
                context, languageList[position], languageCurrent,
                titleCallbackListener,
                itemClickListener
            )
        }
    }

    override fun getItemCount(): Int {
        return languageList.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setCurrentLanguage(language: String) {
        languageCurrent = language
        notifyDataSetChanged()
    }

    inner class ViewHolder(private val binding: ItemOnboardingLanguageBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Runs on every bind. Both branches set the background, the tick and the text colour, so a
         * recycled row that was highlighted loses those here.
         */
        fun setData(
            context: Context,
            languageItem: LanguageItem,
            languageCurrent: String,
            titleCallbackListener: String2Callback?,
            itemClickListener: StringCallback?
        ) {

            binding.run {
                tvLanguage.text = languageItem.name

                // getIdentifier returns 0 when no drawable matches the icon name.
                val iconId = context.resources.getIdentifier(
                    languageItem.icon,
                    "drawable",
                    context.packageName
                )
                ivLanguage.setImageResource(iconId)

                if (languageItem.code == languageCurrent) {
                    itemView.background = DrawableHelper.rectangle(
                        context, R.color.colorPrimary,
                        32f
                    )
                    ivTick.toVisible()
                    tvLanguage.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.colorText_Night
                        )
                    )
                    tvLanguage.gravity = Gravity.CENTER
                    // Fires on each bind of the selected row, not just once, so scrolling or
                    // rebinding can run it again.
                    titleCallbackListener?.execute(languageItem.title, languageItem.button)
                } else {
                    ivTick.toInvisible()
                    itemView.background = DrawableHelper.rectangle(
                        context, R.color.colorBackgroundChild_Day,
                        32f
                    )
                    tvLanguage.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.colorText_Day
                        )
                    )
                }

                // The code is handed on through the VoidCallback given to
                // AnimationHelper.scaleAnimation, not directly, so when it fires depends on that
                // helper.
                itemView.setOnClickListener {
                    AnimationHelper.scaleAnimation(it, object : VoidCallback {
                        override fun execute() {
                            itemClickListener?.execute(languageItem.code)
                        }
                    }, 0.98F)
                }
            }
        }
    }

}
