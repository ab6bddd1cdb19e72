/*
 * Implements the home screen listener for MainActivity. Only the support action does anything: it
 * builds an email intent with a subject and a body template asking for name and email, and opens
 * it through a chooser. Every other callback has an empty body, so calling it has no effect.
 */
package com.belmevex.heychina.ui.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.belmevex.heychina.R
import com.belmevex.heychina.data.response_api.ResponseUser
import com.belmevex.heychina.utils.callback.HomeListener

class MainHomeListener(private val mainActivity: MainActivity) : HomeListener {

    override fun selectTabListener(currentTab: Int, targetTab: Int) {

    }

    override fun startUpgradeListener() {

    }

    override fun startUnitListener(jsonLesson: String) {

    }

    override fun startTestOutListener(jsonLesson: String, isPass: Boolean) {

    }

    override fun startExamPrepare(level: Int, data: String) {

    }

    override fun checkLessonCachedListener() {

    }

    override fun loginListener() {

    }

    override fun onEditProfileClickListener(user: ResponseUser) {

    }

    override fun checkUserLevelCachedListener() {

    }

    override fun supportListener() {
        // EXTRA_EMAIL takes an array of recipients rather than a single string.
        val to = arrayOf("support@mail.example")
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            // ACTION_SENDTO with a mailto: URI limits matching apps to those that handle email.
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_SUBJECT, mainActivity.getString(R.string.support_china))
            putExtra(Intent.EXTRA_EMAIL, to)
            putExtra(
                Intent.EXTRA_TEXT,
                "${mainActivity.getString(R.string.your_name)}: \n" +
                        "${mainActivity.getString(R.string.email)}: \n\n" +
                        "Android App version: 1.2.2 \n ======================"
            )
        }
        // If no activity can be started, the exception is caught and only its stack trace is
        // printed, so the tap ends without any visible result.
        try {
            mainActivity.startActivity(
                Intent.createChooser(
                    intent,
                    mainActivity.getString(R.string.send_email_using)
                )
            )
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    override fun seeMoreNotebookListener(currentIndexMap: Int) {

    }

    override fun saleOffBannerClickListener(action: String, name: String) {

    }

    override fun seeMoreVocabGrammar(pos: Int) {

    }

    override fun seeMoreTrophyListener() {

    }

    override fun seeMoreTipsListener() {

    }

}
