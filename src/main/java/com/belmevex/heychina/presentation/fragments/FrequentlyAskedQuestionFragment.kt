/*
 * Shows a list of frequently asked questions and lets the user send feedback by email. initView
 * creates the adapter once per fragment instance, so a view recreated for the same fragment reuses
 * it. It also wires the back and email rows to click listeners with action codes 0 and 1.
 */
package com.belmevex.heychina.presentation.fragments

import adapters.FrequentAdapter
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseListFragment
import com.belmevex.heychina.R
import databinding.FragmentFaqBinding
import screens.FaqClickListener
import screens.FaqItemListener

class FrequentlyAskedQuestionFragment : BaseListFragment<FragmentFaqBinding>() {
    private lateinit var frequentAdapter: FrequentAdapter
    /**
     * Built on first access, which happens in initView once the fragment has a context.
     */
    private val faqListLazy: Lazy<List<Any>> = lazy { FrequentAdapter.defaultList(requireContext()) }
    private val faqItemListener = FaqItemListener(this)

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentFaqBinding
        get() = FragmentFaqBinding::inflate

    companion object {
        const val REQUEST_CODE_FAQ = 0
    }

    fun sendFeedbackEmail() {
        // Users whose language is "ru" get a separate support address.
        val mEmail = if (requireBaseDependency().language() == "ru")
            "support.ru@mail.example"
        else "support@mail.example"
        val addresses = arrayOf(mEmail)
        // ACTION_SENDTO with a mailto: URI limits the chooser to email apps. The body is a
        // template with user id and name labels for the user to fill in.
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.parse("mailto:")
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.send_email))
        intent.putExtra(Intent.EXTRA_EMAIL, addresses)
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.user_id) + ": \n" + getString(R.string.name) + ": \n\n" + "Android App version: 2.0.27 \n ======================")
        // When no app can handle the intent, the exception is printed and nothing else happens.
        try {
            startActivity(Intent.createChooser(intent, getString(R.string.send_feedback)))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    override fun initView() {
        logEvent(null, "FAQScr_Show")
        if (!::frequentAdapter.isInitialized) {
            frequentAdapter = FrequentAdapter(faqListLazy.value, faqItemListener)
        }
        binding.run {
            rvList.adapter = frequentAdapter
            rvList.layoutManager = LinearLayoutManager(requireContext())
            tvBack.setOnClickListener(FaqClickListener(this@FrequentlyAskedQuestionFragment, 0))
            llEmail.setOnClickListener(FaqClickListener(this@FrequentlyAskedQuestionFragment, 1))
        }
    }
}
