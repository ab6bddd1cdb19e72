/*
 * Binds one list item that shows a user's weekly progress: the percentage of correct answers,
 * today's date, seven daily experience bars and six rank rows with a panel of rank details that
 * folds open and shut. The constructor fills a fixed seven-entry day list, hands it to a
 * horizontal ViewDayAdapter and sets the static labels once. setData reads every value from
 * SharedPreferenceHelper, changes those same list entries and passes the list back to the adapter.
 * isOpenAppellationDetail is the only state kept between binds: the button flips it with an
 * animated slide, and setData applies it again without animation.
 */
package com.belmevex.heychina.ui.adapters.holder

import android.content.Context
import android.widget.RelativeLayout
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.ViewDayWeek
import com.belmevex.heychina.databinding.ItemUserProcessWeekBinding
import com.belmevex.heychina.ui.adapters.ViewDayAdapter
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class UserProcessWeekHolder(private val context: Context, private val binding: ItemUserProcessWeekBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Lazy, so the helper is first built inside setData; the constructor never reads preferences.
     */
    private val preferenceHelper by lazy { SharedPreferenceHelper(context) }

    /**
     * Seven entries, Monday first, reused on every bind; setData overwrites isSelect and progress
     * in place rather than making new entries.
     */
    private val viewDayList = ArrayList<ViewDayWeek>()
    private var viewDayAdapter: ViewDayAdapter

    /**
     * Survives rebinding of this holder, so the detail panel keeps its open or closed state when
     * setData runs again.
     */
    private var isOpenAppellationDetail = false

    init {
        // Must run before the adapter is built so the adapter receives the filled list.
        initListViewDay()

        viewDayAdapter = ViewDayAdapter(viewDayList)
        binding.rcViewDay.adapter = viewDayAdapter
        binding.rcViewDay.setHasFixedSize(true)
        binding.rcViewDay.layoutManager = LinearLayoutManager(binding.rcViewDay.context, LinearLayoutManager.HORIZONTAL, false)

        binding.viewTanBinh.text = context.getString(R.string.tan_binh)
        binding.viewBinhNhat.text = context.getString(R.string.binh_nhat)
        binding.viewThuongSi.text = context.getString(R.string.thuong_si)
        binding.viewDaiUy.text = context.getString(R.string.dai_uy)
        binding.viewDaiTa.text = context.getString(R.string.dai_ta)
        binding.viewDaiTuong.text = context.getString(R.string.dai_tuong)
        binding.tvMoreAppellation.text = HtmlCompat.fromHtml("<u>" + context.getString(R.string.appellation) + "</u>", HtmlCompat.FROM_HTML_MODE_LEGACY)
        // The toggle is passed as the callback to the scale animation rather than called directly
        // from the listener.
        binding.btnMoreAppellation.setOnClickListener { AnimationHelper.scaleAnimation(it, object : VoidCallback {

            override fun execute() {
                setOpenAppellationDetail(!isOpenAppellationDetail)
            }
        }, 0.96f) }

        // Detail rows resolve their strings through each row's own context rather than the
        // holder's context.
        binding.viewDetailTanBinh.text = binding.viewDetailTanBinh.context.getString(R.string.tan_binh)
        binding.viewDetailTanBinh.desc = binding.viewDetailTanBinh.context.getString(R.string.tan_binh_content)
        binding.viewDetailBinhNhat.text = binding.viewDetailBinhNhat.context.getString(R.string.binh_nhat)
        binding.viewDetailBinhNhat.desc = binding.viewDetailBinhNhat.context.getString(R.string.binh_nhat_content)
        binding.viewDetailThuongSi.text = binding.viewDetailThuongSi.context.getString(R.string.thuong_si)
        binding.viewDetailThuongSi.desc = binding.viewDetailThuongSi.context.getString(R.string.thuong_si_content)
        binding.viewDetailDaiUy.text = binding.viewDetailDaiUy.context.getString(R.string.dai_uy)
        binding.viewDetailDaiUy.desc = binding.viewDetailDaiUy.context.getString(R.string.dai_uy_content)
        binding.viewDetailDaiTa.text = binding.viewDetailDaiTa.context.getString(R.string.dai_ta)
        binding.viewDetailDaiTa.desc = binding.viewDetailDaiTa.context.getString(R.string.dai_ta_content)
        binding.viewDetailDaiTuong.text = binding.viewDetailDaiTuong.context.getString(R.string.dai_tuong)
        binding.viewDetailDaiTuong.desc = binding.viewDetailDaiTuong.context.getString(R.string.dai_tuong_content)
    }

    /**
     * The order matters: setData matches index 0 to exp_mon through index 6 to exp_sun, and
     * matches index + 2 to the converted weekday.
     */
    private fun initListViewDay() {
        viewDayList.add(ViewDayWeek(context.getString(R.string.monday_short), false, 0))
        viewDayList.add(ViewDayWeek(context.getString(R.string.tuesday_short), false, 0))
        viewDayList.add(ViewDayWeek(context.getString(R.string.wednesday_short), false, 0))
        viewDayList.add(ViewDayWeek(context.getString(R.string.thursday_short), false, 0))
        viewDayList.add(ViewDayWeek(context.getString(R.string.friday_short), false, 0))
        viewDayList.add(ViewDayWeek(context.getString(R.string.saturday_short), false, 0))
        viewDayList.add(ViewDayWeek(context.getString(R.string.sunday_short), false, 0))
    }

    /**
     * The open panel height is seven rows of 52dp; at a density of 2 that is 104 px per row, so
     * 728 px. The panel opens from 1 px with a duration argument of 500 and closes back to 1 px
     * with 200.
     */
    private fun setOpenAppellationDetail(isOpenAppellationDetail: Boolean) {
        this.isOpenAppellationDetail = isOpenAppellationDetail
        binding.ivArrow.setImageResource(if(isOpenAppellationDetail) R.drawable.ic_arrow_up else R.drawable.ic_arrow_down)
        val cardHeight = AppHelper.convertDpToPixel(context, 52f).toInt()
        if(isOpenAppellationDetail){
            AppHelper.slideViewVertical(binding.viewProcessAppellationDetail, 1, cardHeight*7, 500)
        }else {
            AppHelper.slideViewVertical(binding.viewProcessAppellationDetail, cardHeight*7, 1, 200)
        }
    }

    fun setData(){
        // The stored value has the form "correct/total": "7/20" gives 7 * 100 / 20 = 35, and "7/9"
        // truncates to 77. A part that does not parse counts as 0, and a total of 0 yields 0
        // instead of dividing by zero.
        var percentCorrect = 0
        val preferencesPercentCorrect = preferenceHelper.percentCorrect
        if(preferencesPercentCorrect.isNotEmpty()){
            val listPercentCorrect = preferencesPercentCorrect.split("/")
            val correct = try {
                listPercentCorrect[0].toInt()
            } catch (e: NumberFormatException) {
                0
            }
            val total = try {
                listPercentCorrect[1].toInt()
            } catch (e: NumberFormatException) {
                0
            }
            percentCorrect = if(total != 0){
                correct * 100 / total
            }else {
                0
            }
        }
        binding.tvPercent.text = percentCorrect.toString()

        // A stored day in dd/MM/yyyy is shown as dd/MM, so "05/03/2024" becomes "05/03". If
        // parsing fails, date stays empty. With no stored day, timeServer is treated as seconds
        // and multiplied by 1000 for Date.
        var date = ""
        val preferencesDate = preferenceHelper.day
        if(preferencesDate.isNotEmpty()){
            val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)
            val inputDate: Date? = try {
                dateFormat.parse(preferencesDate)
            } catch (e: ParseException) {
                null
            }
            inputDate?.let {
                date = SimpleDateFormat("dd/MM", Locale.ENGLISH).format(inputDate)
            }
        }else {
            date = SimpleDateFormat("dd/MM", Locale.ENGLISH).format(Date(preferenceHelper.timeServer*1000))
        }
        // The today string is used as a format pattern, with date filling its placeholder.
        binding.tvToday.text = context.getString(R.string.today).format(date)

        val processWeekObject = preferenceHelper.processWeekObject
        if(processWeekObject != null) {
            // The bar scale starts at 50, so it is never zero and small weeks are not stretched.
            // If the best day is 20, it draws at 40%; if one day has 120, the scale becomes 120
            // and that day draws at 100%.
            var expMax = 50
            processWeekObject.exp_mon?.let {
                if(it > expMax){
                    expMax = it
                }
            }
            processWeekObject.exp_tue?.let {
                if(it > expMax){
                    expMax = it
                }
            }
            processWeekObject.exp_wed?.let {
                if(it > expMax){
                    expMax = it
                }
            }
            processWeekObject.exp_thu?.let {
                if(it > expMax){
                    expMax = it
                }
            }
            processWeekObject.exp_fri?.let {
                if(it > expMax){
                    expMax = it
                }
            }
            processWeekObject.exp_sat?.let {
                if(it > expMax){
                    expMax = it
                }
            }
            processWeekObject.exp_sun?.let {
                if(it > expMax){
                    expMax = it
                }
            }

            // Monday is 2 and Sunday is 8 here
            val currentDayOfWeek = AppHelper.convertDayOfWeek(preferenceHelper.dayOfWeek)

            // Sunday is matched as the literal 8 because of the converted numbering. A value
            // outside 2..8 matches no branch and leaves tvExpToday as the previous bind set it.
            when (currentDayOfWeek) {
                Calendar.MONDAY -> {
                    binding.tvExpToday.text =  processWeekObject.exp_mon?.toString() ?: "0"
                }
                Calendar.TUESDAY -> {
                    binding.tvExpToday.text =  processWeekObject.exp_tue?.toString() ?: "0"
                }
                Calendar.WEDNESDAY -> {
                    binding.tvExpToday.text =  processWeekObject.exp_wed?.toString() ?: "0"
                }
                Calendar.THURSDAY -> {
                    binding.tvExpToday.text =  processWeekObject.exp_thu?.toString() ?: "0"
                }
                Calendar.FRIDAY -> {
                    binding.tvExpToday.text =  processWeekObject.exp_fri?.toString() ?: "0"
                }
                Calendar.SATURDAY -> {
                    binding.tvExpToday.text =  processWeekObject.exp_sat?.toString() ?: "0"
                }
                8 -> {
                    binding.tvExpToday.text =  processWeekObject.exp_sun?.toString() ?: "0"
                }
            }

            // Index 0 (Monday) is selected for 2 and index 6 (Sunday) for 8.
            viewDayList.forEachIndexed { index, _ ->
                viewDayList[index].isSelect = currentDayOfWeek == index + 2
            }

            // A null exp counts as 0. With expMax 120, a day with 30 gets 30 * 100 / 120 = 25.
            viewDayList[0].progress = (processWeekObject.exp_mon ?: 0) * 100 / expMax
            viewDayList[1].progress = (processWeekObject.exp_tue ?: 0) * 100 / expMax
            viewDayList[2].progress = (processWeekObject.exp_wed ?: 0) * 100 / expMax
            viewDayList[3].progress = (processWeekObject.exp_thu ?: 0) * 100 / expMax
            viewDayList[4].progress = (processWeekObject.exp_fri ?: 0) * 100 / expMax
            viewDayList[5].progress = (processWeekObject.exp_sat ?: 0) * 100 / expMax
            viewDayList[6].progress = (processWeekObject.exp_sun ?: 0) * 100 / expMax

            // Passes the same list instance the adapter was built with, now holding the updated
            // values.
            viewDayAdapter.setNewData(viewDayList)
        }else {
            // Without a week object, the weekday comes from server time using Calendar's own
            // numbering, where Sunday is 1. Because of that, each entry is compared to a named
            // constant instead of using index + 2.
            binding.tvExpToday.text =  "0"
            val currentDayOfWeek = Calendar.getInstance().apply {
                time = Date(preferenceHelper.timeServer*1000)
            }.get(Calendar.DAY_OF_WEEK)

            viewDayList[0].isSelect = currentDayOfWeek == Calendar.MONDAY
            viewDayList[1].isSelect = currentDayOfWeek == Calendar.TUESDAY
            viewDayList[2].isSelect = currentDayOfWeek == Calendar.WEDNESDAY
            viewDayList[3].isSelect = currentDayOfWeek == Calendar.THURSDAY
            viewDayList[4].isSelect = currentDayOfWeek == Calendar.FRIDAY
            viewDayList[5].isSelect = currentDayOfWeek == Calendar.SATURDAY
            viewDayList[6].isSelect = currentDayOfWeek == Calendar.SUNDAY

            // Progress must be cleared because the entries still hold values from any earlier
            // bind.
            viewDayList.forEachIndexed { index, _ ->
                viewDayList[index].progress = 0
            }

            viewDayAdapter.setNewData(viewDayList)
        }

        // Exactly one row in each rank ladder is marked current, by matching the id against
        // 100..105.
        val exp = preferenceHelper.experience
        val currentAppellation = AppHelper.getAppellationId(exp)
        binding.viewTanBinh.isCurrent = currentAppellation == 100
        binding.viewBinhNhat.isCurrent = currentAppellation == 101
        binding.viewThuongSi.isCurrent = currentAppellation == 102
        binding.viewDaiUy.isCurrent = currentAppellation == 103
        binding.viewDaiTa.isCurrent = currentAppellation == 104
        binding.viewDaiTuong.isCurrent = currentAppellation == 105

        // A row counts as passed once exp reaches its threshold; exp 1200 passes the first three
        // rows and none after them.
        binding.viewTanBinh.isPass = exp >= 100
        binding.viewBinhNhat.isPass = exp >= 500
        binding.viewThuongSi.isPass = exp >= 1000
        binding.viewDaiUy.isPass = exp >= 2000
        binding.viewDaiTa.isPass = exp >= 5000
        binding.viewDaiTuong.isPass = exp >= 10000

        // The main bar uses getProcessLevel with 5, while the detail bar below uses 6 and shows
        // 100 minus the result; a level of 30 there appears as 70.
        binding.pbProgress.progress = AppHelper.getProcessLevel(exp, 5)

        binding.viewDetailTanBinh.isCurrent = currentAppellation == 100
        binding.viewDetailBinhNhat.isCurrent = currentAppellation == 101
        binding.viewDetailThuongSi.isCurrent = currentAppellation == 102
        binding.viewDetailDaiUy.isCurrent = currentAppellation == 103
        binding.viewDetailDaiTa.isCurrent = currentAppellation == 104
        binding.viewDetailDaiTuong.isCurrent = currentAppellation == 105

        binding.viewDetailTanBinh.isPass = exp >= 100
        binding.viewDetailBinhNhat.isPass = exp >= 500
        binding.viewDetailThuongSi.isPass = exp >= 1000
        binding.viewDetailDaiUy.isPass = exp >= 2000
        binding.viewDetailDaiTa.isPass = exp >= 5000
        binding.viewDetailDaiTuong.isPass = exp >= 10000

        binding.pbProgressDetail.progress = 100 - AppHelper.getProcessLevel(exp, 6)


        // Reapplies the toggle state without animation: the height is set straight to seven 52dp
        // rows or 1 px, so a rebound item matches its flag.
        binding.ivArrow.setImageResource(if(isOpenAppellationDetail) R.drawable.ic_arrow_up else R.drawable.ic_arrow_down)
        // The cast requires the panel's parent to be a RelativeLayout, and it fails at run time
        // otherwise.
        val cardLayoutParams = binding.viewProcessAppellationDetail.layoutParams as RelativeLayout.LayoutParams
        cardLayoutParams.height = if(isOpenAppellationDetail) AppHelper.convertDpToPixel(context, 52f).toInt()*7 else 1
    }
}
