/*
 * Displays FAQ entries as collapsible cards whose body and footer button are shown or hidden on
 * tap, and reports footer taps through an optional StringCallback. Each tap on the card or its
 * arrow plays AnimationHelper.scaleAnimation on the tapped view and hands it a VoidCallback that
 * runs the toggle. The open or closed state lives only in the arrow's rotation, which the toggle
 * reads and flips, so card and arrow stay in step.
 */
package com.belmevex.heychina.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belmevex.heychina.databinding.ItemFrequentlyQuestionBinding
import com.belmevex.heychina.utils.callback.StringCallback
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.WidgetHelper

/**
 * Both arguments have defaults, so an adapter built without them shows nothing and ignores footer
 * taps.
 */
class FrequentlyQuestionAdapter(
    private val questions: List<FrequentlyQuestion> = emptyList(),
    private val callback: StringCallback? = null
) : RecyclerView.Adapter<FrequentlyQuestionAdapter.MyViewHolder>() {

    /**
     * Exposes the whole binding so onBindViewHolder can reach every child view directly.
     */
    class MyViewHolder(val binding: ItemFrequentlyQuestionBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):  MyViewHolder {
        val binding = ItemFrequentlyQuestionBinding
            .inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

        return MyViewHolder(binding)

    }

    /**
     * Sets the three texts, then installs three listeners that capture this item and binding.
     */
    override fun onBindViewHolder(holder:  MyViewHolder, position: Int) {
        val item = questions[position]
        with(holder.binding) {
            tvTitle.text = item.title
            tvContent.text = item.des
            textButton.text = item.textButton

            // A tap anywhere on the card runs the same toggle as a tap on the arrow.
            root.setOnClickListener {
                AnimationHelper.scaleAnimation(
                    it,
                    object : VoidCallback {
                        override fun execute() {
                            // Only an exact 0 counts as collapsed: at 0 the body and footer become
                            // visible and the arrow turns to 180; at 180 or any other angle they
                            // are hidden and the arrow returns to 0.
                            if (ivExpanded.rotation == 0f) {
                                WidgetHelper.toVisible(btnFooter)
                                WidgetHelper.toVisible(tvContent)
                                ivExpanded.rotation = 180f
                            } else {
                                WidgetHelper.toGone(btnFooter)
                                WidgetHelper.toGone(tvContent)
                                ivExpanded.rotation = 0f
                            }
                        }

                    }
                )

            }

            // Duplicates the card toggle so the arrow works on its own; a change to one block
            // needs the same change in the other.
            ivExpanded.setOnClickListener {
                AnimationHelper.scaleAnimation(
                    it,
                    object : VoidCallback {
                        override fun execute() {
                            if (ivExpanded.rotation == 0f) {
                                WidgetHelper.toVisible(btnFooter)
                                WidgetHelper.toVisible(tvContent)
                                ivExpanded.rotation = 180f
                            } else {
                                WidgetHelper.toGone(btnFooter)
                                WidgetHelper.toGone(tvContent)
                                ivExpanded.rotation = 0f
                            }
                        }

                    }
                )

            }

            // The footer button does not toggle the card; it sends this entry's button label to
            // the callback.
            btnFooter.setOnClickListener {
                AnimationHelper.scaleAnimation(
                    it,
                    object : VoidCallback {
                        override fun execute() {
                            // With no callback the footer tap only plays the animation.
                            callback?.execute(item.textButton)
                        }

                    }
                )

            }

        }

    }

    /**
     * The row count follows the list given to the constructor.
     */
    override fun getItemCount(): Int {
        return questions.size

    }

}
