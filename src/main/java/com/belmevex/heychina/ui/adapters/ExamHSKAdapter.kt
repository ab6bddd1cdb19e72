/*
 * Lists the mock exams of one HSK level and decides for each row whether it may be opened.
 * submitList drops null entries. onBindViewHolder combines each exam's isLock with the
 * adapter-wide isPremium, and only an unlocked row hands its exam to the listener set by
 * setOnItemClickListener. Every row hides the continue, passed, new and score views.
 */
package com.belmevex.heychina.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.belmevex.heychina.R
import com.belmevex.heychina.data.response_api.ResponseListExam
import com.belmevex.heychina.databinding.ItemHskPackageBinding

/**
 * The mock exams of one HSK level. A locked exam shows its lock and does not open; the caller
 * unlocks exams as the premium rules allow.
 */
class ExamHSKAdapter(
    private val levelHsk: Int,
    private val isPremium: Boolean
) : RecyclerView.Adapter<ExamHSKAdapter.ViewHolder>() {

    private var exams: List<ResponseListExam.Question> = listOf()
    private var onItemClickListener: ((ResponseListExam.Question) -> Unit)? = null

    fun submitList(list: List<ResponseListExam.Question?>) {
        exams = list.filterNotNull()
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (ResponseListExam.Question) -> Unit) {
        onItemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemHskPackageBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = exams.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val exam = exams[position]
        val context = holder.binding.root.context
        // Premium overrides every lock: an exam counts as locked only when isPremium is false.
        val isLock = exam.isLock && !isPremium
        holder.binding.apply {
            // An empty title falls back to the level and a 1-based row number; level 3 at position
            // 0 gives HSK 3 - 1.
            tvName.text = exam.title.ifEmpty { "HSK $levelHsk - ${position + 1}" }
            // The exam_time resource is filled with the exam's time and then parsed as HTML, so
            // markup in the resource is rendered.
            tvTime.text = HtmlCompat.fromHtml(
                String.format(context.getString(R.string.exam_time), exam.time),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            ivLock.visibility = if (isLock) View.VISIBLE else View.GONE
            // INVISIBLE rather than GONE keeps the button's space, so locked and unlocked rows
            // keep the same layout.
            btnStart.visibility = if (isLock) View.INVISIBLE else View.VISIBLE
            btnContinue.visibility = View.GONE
            ivPassed.visibility = View.GONE
            ivNew.visibility = View.GONE
            bgTvPoint.visibility = View.GONE
            // The lock is checked inside the listener, so taps on a locked row or its button are
            // swallowed while the listener stays attached.
            val open = View.OnClickListener { if (!isLock) onItemClickListener?.invoke(exam) }
            root.setOnClickListener(open)
            btnStart.setOnClickListener(open)
        }
    }

    class ViewHolder(val binding: ItemHskPackageBinding) : RecyclerView.ViewHolder(binding.root)
}
