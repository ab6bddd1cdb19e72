/*
 * Lists lessons for offline download and switches each row between four views by Lesson.status,
 * which onBindViewHolder passes to ViewHolder.setStatusView. The download itself belongs to the
 * caller. It gets the row's position, the lesson's fields and the ViewHolder, so it can call setPb
 * for progress. It reports the outcome back through submitList or notifyDownloadingItemAtPosition.
 * Deletion happens here by file name and is then announced to two callbacks: one gets the id and
 * the other the position.
 */
package com.belmevex.heychina.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.belmevex.heychina.R
import com.belmevex.heychina.data.response_api.ResponseLessonList
import com.belmevex.heychina.databinding.ItemDownloadLessonBinding
import com.belmevex.heychina.utils.callback.DownLoadLessonCallback
import com.belmevex.heychina.utils.callback.IntCallback
import com.belmevex.heychina.utils.callback.StringCallback
import com.belmevex.heychina.utils.helper.AppHelper

/**
 * The lessons of the offline download manager. A row's Lesson.status is 0 not downloaded,
 * 1 downloaded, 2 downloading and 3 failed; a tap on download (or reload) hands the row to the
 * download callback, and a tap on delete removes the unpacked lesson.
 */
class DownloadLessonAdapter(
    private val isNightMode: Boolean,
    private val onDeleteItemCallBack: StringCallback?,
    private val onDownloadLessonCallback: DownLoadLessonCallback?,
    private val onDeletedItemWhenDownloadedCallback: IntCallback?
) : RecyclerView.Adapter<DownloadLessonAdapter.ViewHolder>() {

    /**
     * notifyDownloadingItemAtPosition writes status straight into these objects.
     */
    private var lessons: List<ResponseLessonList.Lesson> = listOf()

    /**
     * With a position only that row is redrawn, else the whole list.
     */
    fun submitList(lessons: List<ResponseLessonList.Lesson>, position: Int?) {
        this.lessons = lessons
        // An index outside the list, such as 5 when there are three lessons, falls back to a full
        // redraw instead of a single-row notify.
        if (position != null && position in lessons.indices) notifyItemChanged(position) else notifyDataSetChanged()
    }

    fun notifyDownloadingItemAtPosition(position: Int) {
        // An out-of-range position is ignored, so a stale position cannot throw.
        if (position !in lessons.indices) return
        lessons[position].status = 2
        notifyItemChanged(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemDownloadLessonBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = lessons.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val lesson = lessons[position]
        val context = holder.binding.root.context
        holder.binding.apply {
            txtNameLesson.text = lesson.lessonName ?: ""
            viewBackground.setBackgroundColor(
                ContextCompat.getColor(context, if (isNightMode) R.color.colorBackgroundChild_Night else R.color.colorBackgroundChild_Day)
            )
            // Download and reload share one listener, so retrying a failed lesson sends the same
            // request as a first download.
            val download = View.OnClickListener {
                val pos = holder.bindingAdapterPosition
                if (pos == RecyclerView.NO_POSITION) return@OnClickListener
                // The fields come from lessons at the tap-time position, not from the lesson bound
                // earlier. A null id, keyId or link becomes an empty string, and a null version
                // becomes 0.
                val item = lessons[pos]
                onDownloadLessonCallback?.execute(
                    pos, item.id ?: "", item.keyId ?: "", item.version ?: 0, item.linkData ?: "", holder
                )
            }
            imgDownloadLesson.setOnClickListener(download)
            tvReload.setOnClickListener(download)
            imgDeleteLesson.setOnClickListener {
                val pos = holder.bindingAdapterPosition
                if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
                // A lesson with no id has nothing to delete by name, so neither callback fires.
                val id = lessons[pos].id ?: return@setOnClickListener
                // The file name is the id with the HeyChina_ prefix; id 42 gives HeyChina_42.
                AppHelper.deleteFileByPath(context, "HeyChina_$id")
                onDeleteItemCallBack?.execute(id)
                onDeletedItemWhenDownloadedCallback?.execute(pos)
            }
        }
        // A null status counts as 0, not downloaded.
        holder.setStatusView(lesson.status ?: 0)
    }

    class ViewHolder(val binding: ItemDownloadLessonBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Called by the download callback through the holder it was handed.
         */
        fun setPb(progress: Int) {
            binding.pbDownload.setProgress(progress)
        }

        /**
         * 0 shows download, 1 delete, 2 the progress ring, 3 the error with reload.
         */
        fun setStatusView(status: Int) {
            binding.apply {
                imgDownloadLesson.visibility = if (status == 0) View.VISIBLE else View.GONE
                lineDeleteLesson.visibility = if (status == 1) View.VISIBLE else View.GONE
                // The delete icon follows its line, so both appear only for status 1.
                imgDeleteLesson.visibility = lineDeleteLesson.visibility
                pbDownload.visibility = if (status == 2) View.VISIBLE else View.GONE
                // Entering status 2 resets the ring to 0, so a reused row does not show another
                // lesson's progress.
                if (status == 2) pbDownload.setProgress(0)
                // The error icon, message and reload button share one visibility. A status outside
                // 0 to 3 hides every control.
                val failed = if (status == 3) View.VISIBLE else View.GONE
                imgError.visibility = failed
                tvError.visibility = failed
                tvReload.visibility = failed
            }
        }
    }
}
