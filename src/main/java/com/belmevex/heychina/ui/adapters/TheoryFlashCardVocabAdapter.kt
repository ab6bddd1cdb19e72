/*
 * Binds a list of vocabulary words to flip cards: the front shows the word and pinyin, and the
 * back repeats them with a short meaning and at most two meaning rows. Tapping either face flips
 * the card through AnimationFactory. On the first front tap for a word, a one-time layout pass
 * shrinks or hides the meaning row whose running height equals heightItem. heightItem is measured
 * once from the first bound card and then shared by all holders. Both speaker buttons report the
 * bound position through IntCallback, and addItem and shuffleListItem change vocabList to requeue
 * or reorder cards.
 */
package com.belmevex.heychina.ui.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.view.get
import androidx.recyclerview.widget.RecyclerView
import com.belmevex.heychina.R
import com.belmevex.heychina.data.response_api.ResponseTheoryWord.Data.Word
import com.belmevex.heychina.databinding.ItemFlashcardVocabBinding
import com.belmevex.heychina.ui.widgets.FlashCardVocabMeanItemView
import com.belmevex.heychina.utils.animation.AnimationFactory
import com.belmevex.heychina.utils.callback.IntCallback
import com.belmevex.heychina.utils.helper.AppHelper
import java.util.Locale

class TheoryFlashCardVocabAdapter(
    val context: Context,
    vocabList: MutableList<Word>,
    private val speakerListener: IntCallback,
    private val isModeNight: Boolean,
) : RecyclerView.Adapter<TheoryFlashCardVocabAdapter.ViewHolder>() {

    /**
     * The setter is private, so only shuffleListItem swaps the list, but callers can still change
     * the contents of the MutableList.
     */
    var vocabList = vocabList
        private set
    /**
     * Card root height in pixels, taken from the first card after its layout; it stays 0 until
     * that layout pass runs.
     */
    var heightItem: Int = 0

    @SuppressLint("NotifyDataSetChanged")
    fun addItem(position: Int) {
        // Appends the same Word object again, so its isEllipsized flag is shared; e.g. [A,B,C]
        // with addItem(1) gives [A,B,C,B] and an insert notice at 3.
        vocabList.add(vocabList[position])
        notifyItemInserted(itemCount - 1)
    }

    fun getVocabObject(position: Int): Word? {
        // Only the upper bound is checked; positions at or past the end return null.
        if (position < itemCount) return vocabList[position]
        return null
    }

    @SuppressLint("NotifyDataSetChanged")
    fun shuffleListItem(position: Int) {
        // position == itemCount passes and leads to an empty tail.
        if (position < 0 || position > itemCount) return
        // Shuffles only the tail from position onward, in place in the current list.
        vocabList.subList(position, itemCount).shuffle()
        // The tail view becomes the whole list, so old position maps to 0; e.g. five words and
        // position 2 leave three shuffled words, and the full refresh is needed because every
        // index changes.
        vocabList = vocabList.subList(position, itemCount)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemFlashcardVocabBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = vocabList[position]
        holder.setData(item, position)
    }

    override fun getItemCount(): Int {
        return vocabList.size
    }

    inner class ViewHolder(val binding: ItemFlashcardVocabBinding): RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("Recycle")
        fun setData(item: Word, position: Int) {
            binding.run {
                // A null word leaves the text null; otherwise the first character is capitalized
                // in the default locale.
                frontTvWord.text = item.word?.capitalize(Locale.getDefault())
                frontTvPronounce.text  = "/${item.pinyin}/"
                backTvWord.text = item.word?.capitalize(Locale.getDefault())
                backTvPronounce.text  = "/${item.pinyin}/"
                backTvShortMean.text  = item.mean?.capitalize(Locale.getDefault())

                // Set on every bind because recycled holders may have been drawn for the other
                // mode.
                layoutFont.background = if(isModeNight) context.resources.getDrawable(R.drawable.custom_background_button_white_15_night) else context.resources.getDrawable(R.drawable.custom_background_button_white_15)
                layoutBack.background = if(isModeNight) context.resources.getDrawable(R.drawable.custom_background_button_white_15_night) else context.resources.getDrawable(R.drawable.custom_background_button_white_15)

                // Show at most two meanings on the back of the card
                layoutMean.removeAllViews()
                // index is raised before the test, so the third meaning breaks the loop.
                var index = 0
                for(item in item.results ?: emptyList()){
                    index++
                    if(index > 2) break

                    val itemMean = FlashCardVocabMeanItemView(context)
                    itemMean.setupData(item)

                    layoutMean.addView(itemMean)
                }

                // Recycled holders may still show the back face.
                viewFlipper.displayedChild = 0

                frontView.setOnClickListener {
                    flipCard()
                    // Counts the meaning rows at tap time, after the flip has started.
                    val sizeChild = layoutMean.childCount

                    // The flag lives on the Word, so the adjustment runs once per word object,
                    // even across rebinds.
                    if(!item.isEllipsized){
                        relativeTop.viewTreeObserver.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener{
                            override fun onGlobalLayout() {
                                // Removed first so the work runs for a single layout pass.
                                relativeTop.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                // Shrink or hide the meaning that reaches the bottom of the card
                                var height = relativeTop.height + AppHelper.convertDpToPixel(context, 16.toFloat()).toInt()
                                // Running total starts at the top block plus 16dp and adds each
                                // row; only a row whose total exactly equals heightItem is
                                // changed, e.g. top 300, margin 48, row 200 hits heightItem 548.
                                for(indx in 0 until sizeChild){
                                    val child = layoutMean[indx]
                                    height += child.height
                                    if(height == heightItem){
                                        if(child is FlashCardVocabMeanItemView){
                                            // Rows under 180 px are hidden; taller rows are
                                            // ellipsized to 90 px less, e.g. 250 becomes 160.
                                            if(child.height < 180) child.visibility = View.INVISIBLE
                                            else{
                                                child.updateEllipsize(child.height - 90)
                                            }
                                        }
                                    }
                                }
                                // Set even when no row matched, so the check is not repeated.
                                item.isEllipsized = true
                            }
                        })
                    }
                }

                backView.setOnClickListener {
                    flipCard()
                }

                backBtnSpeaker.setOnClickListener {
                    // Uses the position captured at bind time, not a live adapter position.
                    speakerListener.execute(position)
                }

                frontBtnSpeaker.setOnClickListener {
                    speakerListener.execute(position)
                }

                // Only the first holder bound while heightItem is 0 measures it; every later card
                // reuses that value.
                if(heightItem == 0){
                    binding.root.viewTreeObserver.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener{
                        override fun onGlobalLayout() {
                            binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            heightItem = binding.root.height
                            Log.d("check_height", "h = ${heightItem}_$position")
                        }
                    })
                }
            }
        }

        private fun flipCard(){
            // Both faces use the same 300 ms left-to-right flip.
            AnimationFactory.flipTransition(binding.viewFlipper, AnimationFactory.FlipDirection.LEFT_RIGHT, 300)
        }
    }
}
