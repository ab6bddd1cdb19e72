/*
 * Shows a vertical list of answer cards, one per SimpleObject, using the view holder type of
 * QuestionAdapter. Each bind hides tvHanzi and puts the object's text in tvHanziOverlay. It picks
 * the card background from two things: whether an answer is selected and whether night mode is on.
 * Taps go to ItemQuestionCallBack with the row position and the holder, but only while isClick is
 * true, and setClickable can change that at any time.
 */
package com.belmevex.heychina.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.SimpleObject
import com.belmevex.heychina.databinding.ItemListenSpeakReadWriteSpellBinding
import com.belmevex.heychina.utils.callback.ItemQuestionCallBack
import com.belmevex.heychina.utils.helper.DrawableHelper
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper
import com.belmevex.heychina.utils.helper.WidgetHelper.toInvisible

class MeanVerticalAdapter(
    private var listObject: List<SimpleObject>,
    var context: Context,
    private var itemQuestionCallBack: ItemQuestionCallBack?,
    private var isClick: Boolean
) : RecyclerView.Adapter<QuestionAdapter.MyViewlHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): QuestionAdapter.MyViewlHolder {
        val v = ItemListenSpeakReadWriteSpellBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return QuestionAdapter.MyViewlHolder(v)
    }

    override fun onBindViewHolder(holder: QuestionAdapter.MyViewlHolder, position: Int) {
        // Rows outside the list are left unbound instead of indexing past its end.
        if (position < itemCount) {
            val simpleObject = listObject[position]
            holder.run {
                tvHanzi?.toInvisible()
                tvHanziOverlay?.text = simpleObject.txt
                // selectedAnswer must not be null, or this throws. Only a negative value (no
                // answer picked) resets the row to the plain day or night background and makes it
                // clickable; a picked row gets the grey border of a pick.
                if (simpleObject.selectedAnswer!! < 0) {
                    cardRoot!!.background = DrawableHelper.rectangle(
                        context,
                        if (!SharedPreferenceHelper(context).isNightMode)
                            android.R.color.white else R.color.colorBackgroundChild_Night,
                        10f
                    )
                    itemView.isClickable = true
                } else {
                    cardRoot!!.background = DrawableHelper.rectangle(
                        context,
                        if (!SharedPreferenceHelper(context).isNightMode) R.color.colorGray_9 else R.color.colorGray_10,
                        2f,
                        10f
                    )
                }
                // The listener is set again on every bind and reads isClick only when tapped, so
                // setClickable takes effect on rows already on screen without rebinding them.
                // itemQuestionCallBack must not be null while isClick is true, or the tap throws.
                itemView.setOnClickListener {
                    if (isClick) {
                        itemQuestionCallBack!!.execute(
                            position,
                            null,
                            this,
                            2
                        )
                    }
                }
            }

        }
    }

    override fun getItemCount(): Int {
        return listObject.size
    }

    /**
     * Does not notify the adapter, because nothing drawn depends on this flag; the next tap on any
     * row sees the new value.
     */
    fun setClickable(isClick: Boolean) {
        this.isClick = isClick
    }
}
