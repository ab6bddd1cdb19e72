/*
 * Builds the trophy section of a RecyclerView row from achievement data kept in
 * SharedPreferenceHelper. setData reads the stored achievement object, checks each counter and
 * flag against fixed tier thresholds, and collects one TrophyJSONObject per tier reached, holding
 * the trophy id, the current value and the threshold. Ids reached for the first time are appended
 * to the stored id list. Only when that list grows is the object saved again, copied into the
 * per-user cache for signed-in users, and a milestone notice raised through HomeListener. The
 * collected trophies are then reordered and passed to setTrophiesList, which shows or hides the
 * section and feeds a single UserTrophyAdapter that is reused on later binds.
 */
package com.belmevex.heychina.ui.adapters.holder

import androidx.recyclerview.widget.RecyclerView
import android.content.Context
import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.LevelUserCachedObject
import com.belmevex.heychina.data.model.TrophyJSONObject
import com.belmevex.heychina.databinding.ItemUserTrophiesBinding
import com.belmevex.heychina.ui.adapters.UserTrophyAdapter
import com.belmevex.heychina.utils.callback.HomeListener
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper
import com.belmevex.heychina.utils.helper.WidgetHelper
import com.google.gson.Gson

/**
 * The holder keeps no per-position data. Each call to setData recomputes the whole trophy list
 * from preferences, so it can be bound again at any time and reflects the latest stored counters.
 */
class UserTrophiesHolder(
    private val context: Context,
    private val binding: ItemUserTrophiesBinding,
    private val homeListener: HomeListener?,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Created on first use, so no preference access happens until setData runs.
     */
    private val preferenceHelper by lazy { SharedPreferenceHelper(context) }
    /**
     * The list last passed to setTrophiesList, which may be null. It is the same list that was
     * handed to the adapter.
     */
    private var trophiesList: List<TrophyJSONObject>? = null
    /**
     * Null until the first setTrophiesList call. After that the same adapter instance only
     * receives new data.
     */
    private var adapter: UserTrophyAdapter? = null

    /**
     * Does nothing to storage unless at least one new trophy id is earned. Without a stored
     * achievement object, the section is hidden through setTrophiesList(null).
     */
    fun setData() {
        val objectAchievement = preferenceHelper.getAchievementObject()
        if (objectAchievement != null) {
            // A missing id list falls back to a fresh empty list. In that case the trophy-count
            // block further down is skipped, because it reads listTrophy, which is still null.
            val achievementList = objectAchievement.listTrophy ?: arrayListOf()
            // The size before this call. It decides both whether to save and which count
            // milestone, if any, has just been crossed.
            val oldNumber = achievementList.size
            // Holds every tier reached in this call, including ones earned earlier. It is what
            // gets displayed, while achievementList is what gets stored.
            val listData = arrayListOf<TrophyJSONObject>()
            // Each tier is cumulative, so every threshold at or below the value yields its own
            // trophy. For example, lessonPass 25 adds ids 1, 2 and 3 with value 25 and thresholds
            // 1, 10 and 20, while ids 4 and 5 are not added. A null counter skips its whole group,
            // and the same pattern is repeated for every counter below.
            objectAchievement.lessonPass?.let { data ->
                val luckyMonkey = data.toInt()
                if (luckyMonkey >= 1) {
                    listData.add(TrophyJSONObject(1, luckyMonkey, 1))
                    if (!achievementList.contains(1)) {
                        achievementList.add(1)
                    }
                }
                if (luckyMonkey >= 10) {
                    listData.add(TrophyJSONObject(2, luckyMonkey, 10))
                    if (!achievementList.contains(2)) {
                        achievementList.add(2)
                    }
                }
                if (luckyMonkey >= 20) {
                    listData.add(TrophyJSONObject(3, luckyMonkey, 20))
                    if (!achievementList.contains(3)) {
                        achievementList.add(3)
                    }
                }
                if (luckyMonkey >= 50) {
                    listData.add(TrophyJSONObject(4, luckyMonkey, 50))
                    if (!achievementList.contains(4)) {
                        achievementList.add(4)
                    }
                }
                if (luckyMonkey >= 100) {
                    listData.add(TrophyJSONObject(5, luckyMonkey, 100))
                    if (!achievementList.contains(5)) {
                        achievementList.add(5)
                    }
                }
            }

            // Ids 6 and 7 need 10 and 15 respectively; a value of 12 earns only id 6.
            objectAchievement.trueConsecutive?.let { data ->
                val personalCheck = data.toInt()
                if (personalCheck >= 10) {
                    listData.add(TrophyJSONObject(6, personalCheck, 10))
                    if (!achievementList.contains(6)) {
                        achievementList.add(6)
                    }
                }
                if (personalCheck >= 15) {
                    listData.add(TrophyJSONObject(7, personalCheck, 15))
                    if (!achievementList.contains(7)) {
                        achievementList.add(7)
                    }
                }
            }

            objectAchievement.falseConsecutive?.let { data ->
                val personalCheck = data.toInt()
                if (personalCheck >= 10) {
                    listData.add(TrophyJSONObject(8, personalCheck, 10))
                    if (!achievementList.contains(8)) {
                        achievementList.add(8)
                    }
                }
                if (personalCheck >= 15) {
                    listData.add(TrophyJSONObject(9, personalCheck, 15))
                    if (!achievementList.contains(9)) {
                        achievementList.add(9)
                    }
                }
            }

            // Login tiers at 7, 14, 30 and 60 map to ids 10 to 13.
            objectAchievement.login?.let { data ->
                val freeAchievement = data.toInt()
                if (freeAchievement >= 7) {
                    listData.add(TrophyJSONObject(10, freeAchievement, 7))
                    if (!achievementList.contains(10)) {
                        achievementList.add(10)
                    }
                }
                if (freeAchievement >= 14) {
                    listData.add(TrophyJSONObject(11, freeAchievement, 14))
                    if (!achievementList.contains(11)) {
                        achievementList.add(11)
                    }
                }
                if (freeAchievement >= 30) {
                    listData.add(TrophyJSONObject(12, freeAchievement, 30))
                    if (!achievementList.contains(12)) {
                        achievementList.add(12)
                    }
                }
                if (freeAchievement >= 60) {
                    listData.add(TrophyJSONObject(13, freeAchievement, 60))
                    if (!achievementList.contains(13)) {
                        achievementList.add(13)
                    }
                }
            }

            objectAchievement.notFalse?.let { data ->
                val emotionalExpression = data.toInt()
                if (emotionalExpression >= 1) {
                    listData.add(TrophyJSONObject(14, emotionalExpression, 1))
                    if (!achievementList.contains(14)) {
                        achievementList.add(14)
                    }
                }
                if (emotionalExpression >= 10) {
                    listData.add(TrophyJSONObject(15, emotionalExpression, 10))
                    if (!achievementList.contains(15)) {
                        achievementList.add(15)
                    }
                }
                if (emotionalExpression >= 20) {
                    listData.add(TrophyJSONObject(16, emotionalExpression, 20))
                    if (!achievementList.contains(16)) {
                        achievementList.add(16)
                    }
                }
                if (emotionalExpression >= 50) {
                    listData.add(TrophyJSONObject(17, emotionalExpression, 50))
                    if (!achievementList.contains(17)) {
                        achievementList.add(17)
                    }
                }
            }

            // overLevel and practiceSpeak follow the same cumulative pattern, using ids 18–19 and
            // 20–24.
            objectAchievement.overLevel?.let { data ->
                val modelMilestone = data.toInt()
                if (modelMilestone >= 1) {
                    listData.add(TrophyJSONObject(18, modelMilestone, 1))
                    if (!achievementList.contains(18)) {
                        achievementList.add(18)
                    }
                }
                if (modelMilestone >= 3) {
                    listData.add(TrophyJSONObject(19, modelMilestone, 3))
                    if (!achievementList.contains(19)) {
                        achievementList.add(19)
                    }
                }
            }

            objectAchievement.practiceSpeak?.let { data ->
                val writeMilestone = data.toInt()
                if (writeMilestone >= 1) {
                    listData.add(TrophyJSONObject(20, writeMilestone, 1))
                    if (!achievementList.contains(20)) {
                        achievementList.add(20)
                    }
                }
                if (writeMilestone >= 3) {
                    listData.add(TrophyJSONObject(21, writeMilestone, 3))
                    if (!achievementList.contains(21)) {
                        achievementList.add(21)
                    }
                }
                if (writeMilestone >= 7) {
                    listData.add(TrophyJSONObject(22, writeMilestone, 7))
                    if (!achievementList.contains(22)) {
                        achievementList.add(22)
                    }
                }
                if (writeMilestone >= 14) {
                    listData.add(TrophyJSONObject(23, writeMilestone, 14))
                    if (!achievementList.contains(23)) {
                        achievementList.add(23)
                    }
                }
                if (writeMilestone >= 21) {
                    listData.add(TrophyJSONObject(24, writeMilestone, 21))
                    if (!achievementList.contains(24)) {
                        achievementList.add(24)
                    }
                }
            }

            // practiceWriting is read without a null check, unlike the counters above. Its tiers
            // 1, 3, 7 and 14 map to ids 47 to 50.
            val practiceWriting = objectAchievement.practiceWriting
            if (practiceWriting >= 1) {
                listData.add(TrophyJSONObject(47, practiceWriting, 1))
                if (!achievementList.contains(47)) {
                    achievementList.add(47)
                }
            }
            if (practiceWriting >= 3) {
                listData.add(TrophyJSONObject(48, practiceWriting, 3))
                if (!achievementList.contains(48)) {
                    achievementList.add(48)
                }
            }
            if (practiceWriting >= 7) {
                listData.add(TrophyJSONObject(49, practiceWriting, 7))
                if (!achievementList.contains(49)) {
                    achievementList.add(49)
                }
            }
            if (practiceWriting >= 14) {
                listData.add(TrophyJSONObject(50, practiceWriting, 14))
                if (!achievementList.contains(50)) {
                    achievementList.add(50)
                }
            }

            // Flag trophies are stored with value 1 and threshold 1, so a reached flag shows as
            // complete.
            if (objectAchievement.isNightOwl) {
                listData.add(TrophyJSONObject(46, 1, 1))
                if (!achievementList.contains(46)) {
                    achievementList.add(46)
                }
            }
            if (objectAchievement.isTheReminder) {
                listData.add(TrophyJSONObject(54, 1, 1))
                if (!achievementList.contains(54)) {
                    achievementList.add(54)
                }
            }
            // Elvis binds tighter than ==, so this compares (crazyFan?.second ?: 0) with 5. A null
            // crazyFan gives 0 and earns nothing. Only a second component equal to exactly 5
            // qualifies, so 6 does not.
            if (objectAchievement.crazyFan?.second ?: 0 == 5) {
                listData.add(TrophyJSONObject(55, 1, 1))
                if (!achievementList.contains(55)) {
                    achievementList.add(55)
                }
            }
            if (objectAchievement.isKOL) {
                listData.add(TrophyJSONObject(57, 1, 1))
                if (!achievementList.contains(57)) {
                    achievementList.add(57)
                }
            }
            // Premium status comes from the preference flag rather than the achievement object, so
            // it is checked again on every bind.
            if (preferenceHelper.isPremium()) {
                listData.add(TrophyJSONObject(56, 1, 1))
                if (!achievementList.contains(56)) {
                    achievementList.add(56)
                }
            }

            // The review, expMax and trophy-count groups follow the same cumulative pattern, using
            // ids 25–27, 28–30 and 31–33.
            objectAchievement.review?.let { data ->
                val likeOTheDay = data.toInt()
                if (likeOTheDay >= 1) {
                    listData.add(TrophyJSONObject(25, likeOTheDay, 1))
                    if (!achievementList.contains(25)) {
                        achievementList.add(25)
                    }
                }
                if (likeOTheDay >= 7) {
                    listData.add(TrophyJSONObject(26, likeOTheDay, 7))
                    if (!achievementList.contains(26)) {
                        achievementList.add(26)
                    }
                }
                if (likeOTheDay >= 14) {
                    listData.add(TrophyJSONObject(27, likeOTheDay, 14))
                    if (!achievementList.contains(27)) {
                        achievementList.add(27)
                    }
                }
            }

            objectAchievement.expMax?.let { data ->
                val proRecord = data.toInt()
                if (proRecord >= 100) {
                    listData.add(TrophyJSONObject(28, proRecord, 100))
                    if (!achievementList.contains(28)) {
                        achievementList.add(28)
                    }
                }
                if (proRecord >= 200) {
                    listData.add(TrophyJSONObject(29, proRecord, 200))
                    if (!achievementList.contains(29)) {
                        achievementList.add(29)
                    }
                }
                if (proRecord >= 400) {
                    listData.add(TrophyJSONObject(30, proRecord, 400))
                    if (!achievementList.contains(30)) {
                        achievementList.add(30)
                    }
                }
            }

            // This counts the stored id list. If listTrophy hands back the same list object as
            // achievementList, the ids appended earlier in this call are already counted here. If
            // listTrophy was null, this block does not run at all.
            objectAchievement.listTrophy?.let { list ->
                val successMilestone = list.size
                if (successMilestone >= 10) {
                    listData.add(TrophyJSONObject(31, successMilestone, 10))
                    if (!achievementList.contains(31)) {
                        achievementList.add(31)
                    }
                }
                if (successMilestone >= 20) {
                    listData.add(TrophyJSONObject(32, successMilestone, 20))
                    if (!achievementList.contains(32)) {
                        achievementList.add(32)
                    }
                }
                if (successMilestone >= 50) {
                    listData.add(TrophyJSONObject(33, successMilestone, 50))
                    if (!achievementList.contains(33)) {
                        achievementList.add(33)
                    }
                }
            }

            // Lower is better here, and the range excludes zero or negative values. A value of 2
            // fails the first check and passes the other two, giving ids 52 and 51 (thresholds 3
            // and 5). A value of 0.5 or 1 gives all three ids, and 6 gives none.
            val timePassionUnit = objectAchievement.timePassionUnit
            if (timePassionUnit <= 1 && timePassionUnit > 0) {
                listData.add(TrophyJSONObject(53, timePassionUnit, 1))
                if (!achievementList.contains(53)) {
                    achievementList.add(53)
                }
            }
            if (timePassionUnit <= 3 && timePassionUnit > 0) {
                listData.add(TrophyJSONObject(52, timePassionUnit, 3))
                if (!achievementList.contains(52)) {
                    achievementList.add(52)
                }
            }
            if (timePassionUnit <= 5 && timePassionUnit > 0) {
                listData.add(TrophyJSONObject(51, timePassionUnit, 5))
                if (!achievementList.contains(51)) {
                    achievementList.add(51)
                }
            }

            // Only the second component of timeInApp is used. The branches are exclusive but each
            // one adds every lower tier itself. For example, 75 days adds ids 44 and 42 (60 and
            // 30), 1000 days adds 45, 44 and 42, and 20 days adds nothing.
            objectAchievement.timeInApp?.let { data ->
                val totalDays = data.second
                if (totalDays >= 1000) {
                    listData.add(TrophyJSONObject(45, totalDays, 1000))
                    listData.add(TrophyJSONObject(44, totalDays, 60))
                    listData.add(TrophyJSONObject(42, totalDays, 30))
                    if (!achievementList.contains(45)) {
                        achievementList.add(45)
                    }
                    if (!achievementList.contains(44)) {
                        achievementList.add(44)
                    }
                    if (!achievementList.contains(42)) {
                        achievementList.add(42)
                    }
                } else if (totalDays >= 60) {
                    listData.add(TrophyJSONObject(44, totalDays, 60))
                    listData.add(TrophyJSONObject(42, totalDays, 30))
                    if (!achievementList.contains(42)) {
                        achievementList.add(42)
                    }
                    if (!achievementList.contains(44)) {
                        achievementList.add(44)
                    }
                } else if (totalDays >= 30) {
                    listData.add(TrophyJSONObject(42, totalDays, 30))
                    if (!achievementList.contains(42)) {
                        achievementList.add(42)
                    }
                }
            }

            // The list only ever grows through the contains checks above, so a larger size means
            // at least one id is new. When nothing is new, the preferences and cache are left
            // untouched.
            if (achievementList.size > oldNumber) {
                objectAchievement.listTrophy = achievementList
                var achievement = Gson().toJson(objectAchievement)
                // Every double quote in the JSON is replaced with "()" before it is stored. Any
                // code that reads this value back has to undo the same substitution before parsing
                // it.
                achievement = achievement.replace("\"", "()")
                preferenceHelper.achievement = achievement
                // Only for signed-in users, the cache keeps one "achievement" entry per user id.
                // The first matching entry is removed and a fresh one is appended with the newly
                // stored string and the current access token. If duplicates existed, only the
                // first is removed.
                if (preferenceHelper.statusSignIn > 0) {
                    val mId = preferenceHelper.idUser
                    val items = preferenceHelper.getUserLevelCachedList()
                    var index = -1
                    for (i in items.indices) {
                        if ("achievement" == items[i].title && items[i].idUser == mId) {
                            index = i
                            break
                        }
                    }
                    if (index > -1) {
                        items.removeAt(index)
                    }
                    // The new entry goes at the end of the list, not at the removed index.
                    items.add(
                        LevelUserCachedObject(
                            mId,
                            "achievement",
                            preferenceHelper.achievement,
                            preferenceHelper.accessToken
                        )
                    )
                    // The whole cached list is rewritten as JSON, including entries for other
                    // users and other titles.
                    preferenceHelper.setUserLevelCached(Gson().toJson(items))
                }

                //get trophy new
                if (achievementList.size >= 50 && oldNumber < 50) {
                    // Reached when the stored count crosses 50 in this call. The else-if branches
                    // cover crossing 20 or 10, so only the highest threshold crossed is recorded.
                    // For example, going from 8 ids to 22 records only 32. The ids recorded here
                    // match the count trophies 31 to 33.
                    preferenceHelper.addAchievementNew(33)
                    homeListener?.checkUserLevelCachedListener()
                } else if (achievementList.size >= 20 && oldNumber < 20) {
                    preferenceHelper.addAchievementNew(32)
                    homeListener?.checkUserLevelCachedListener()
                } else if (achievementList.size >= 10 && oldNumber < 10) {
                    preferenceHelper.addAchievementNew(31)
                    homeListener?.checkUserLevelCachedListener()
                }
            }

            // Each pass moves the matching trophy to the front, so the id visited last ends up
            // first. For example, with achievementList [1, 2, 6] and listData [T1, T2, T6], the
            // result is [T6, T2, T1], so the most recently appended ids are shown first. Every
            // listData id was added to achievementList above, so every entry gets moved. Stored
            // ids with no displayed trophy are passed over.
            if (listData.isNotEmpty() && achievementList.isNotEmpty()) {
                for (e in achievementList) {
                    for ((i, dataTrophy) in listData.withIndex()) {
                        if (e == dataTrophy.id) {
                            val newTrophy = dataTrophy
                            // Removing while iterating is only allowed because the loop breaks
                            // right after, before the iterator advances.
                            listData.removeAt(i)
                            listData.add(0, newTrophy)
                            break
                        }
                    }
                }
            }
            // An empty list hides the section the same way null does.
            this.setTrophiesList(listData)
        } else {
            this.setTrophiesList(null)
        }
    }

    /**
     * Stores the list and shows the title, count, list and divider views only when there is at
     * least one trophy. Otherwise all four views are hidden, and the adapter still receives the
     * value, including null.
     */
    private fun setTrophiesList(value: List<TrophyJSONObject>?) {
        trophiesList = value
        val size = value?.size ?: 0
        if (size > 0) {
            WidgetHelper.toVisible(binding.tvTitle)
            WidgetHelper.toVisible(binding.tvNumberTrophies)
            WidgetHelper.toVisible(binding.rvTrophies)
            WidgetHelper.toVisible(binding.viewBottom)
            // The count comes from a string resource formatted with the list size, for example a
            // size of 7 for seven reached tiers.
            binding.tvNumberTrophies.text =
                String.format(context.getString(R.string.number_trophies), size)
        } else {
            WidgetHelper.toGone(binding.tvTitle)
            WidgetHelper.toGone(binding.tvNumberTrophies)
            WidgetHelper.toGone(binding.rvTrophies)
            WidgetHelper.toGone(binding.viewBottom)
        }
        // The adapter is built on the first bind, when fixed size is also set. Every later bind
        // only calls setNewData, so the RecyclerView keeps the same adapter.
        if (adapter == null) {
            adapter = UserTrophyAdapter(context, trophiesList)
            binding.rvTrophies.setHasFixedSize(true)
            binding.rvTrophies.adapter = adapter
        } else {
            adapter?.setNewData(trophiesList)
        }
    }
}
