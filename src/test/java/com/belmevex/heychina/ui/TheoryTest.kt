/*
 * Walks from home through the practice tab's lesson and its theory row to the vocabulary and
 * grammar pager, then to a word's detail sheet, checking the texts each screen shows.
 * LazyApplication holds back building the application until it is first used, so it is made only
 * after the static App Startup and WorkManager instances are cleared. Local helpers do the
 * lookups: row scrolls a list and returns the item view at a position, shown collects the visible
 * non-empty texts of a view tree in child order, texts polls until a row exists, and all walks the
 * fragment tree to find the sheet.
 */
package com.belmevex.heychina.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.AppInitializer
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import androidx.work.impl.WorkManagerImpl
import com.belmevex.heychina.AppRun
import com.belmevex.heychina.R
import com.belmevex.heychina.ui.fragments.BsTheoryVocabFragment
import com.belmevex.heychina.ui.fragments.GrammarFragment
import com.belmevex.heychina.ui.fragments.VocabularyFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * A lesson's theory from the launcher: the lesson "Hello", its theory row; theoryFragment, with no cached
 * rows, fetches the lesson's words and grammar and shows them on a vocabulary page and a grammar
 * page; a word's example shows once its row is tapped; a word's detail sheet, opened from the
 * lesson's vocabulary list, shows the word's rows of the bundled dictionary.
 */
@RunWith(RobolectricTestRunner::class)
class TheoryTest {

    @Test
    @LazyApplication(LazyLoad.ON)
    fun theoryShowsTheLessonsWordsAndGrammarAndAWordsDictionaryRows() {
        // App Startup's and WorkManager's instances are static and outlive an earlier test's app:
        // they are let go before this app is made, so that its start-up work (the dictionary's
        // unzip) runs for it.
        for ((type, field) in listOf(AppInitializer::class.java to "sInstance", WorkManagerImpl::class.java to "sDefaultInstance",
            WorkManagerImpl::class.java to "sDelegatedInstance")) type.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        // AppRun is made inside the test, after the reset, instead of as a field, and finally
        // closes it even when an assertion fails.
        val app = AppRun()
        try {
            val activity = app.startToHome()
            // Returns null while the list is missing or the row is not laid out yet. Scrolling on
            // each call lets the row be bound on a later looper pass.
            fun row(listId: Int, pos: Int): View? = activity.findViewById<RecyclerView>(listId)?.let {
                it.scrollToPosition(pos)
                it.findViewHolderForAdapterPosition(pos)?.itemView
            }
            // The lesson "Hello" from the practice tab, then its theory row.
            app.waitUntil(30, "the lesson rows") { activity.findViewById<RecyclerView>(R.id.rv_lesson)?.adapter?.itemCount == 4 }
            app.waitUntil(10, "the lesson") { row(R.id.rv_lesson, 1) != null }
            // The click goes to the row's background view, which is the part that takes it.
            row(R.id.rv_lesson, 1)!!.findViewById<View>(R.id.view_background)!!.performClick()
            app.waitUntil(60, "the unit list") { row(R.id.rv_units, 1) != null }
            row(R.id.rv_units, 1)!!.findViewById<View>(R.id.view_unit)!!.performClick()
            app.waitUntil(30, "the lesson's words") { row(R.id.recycle_vocabulary, 1)?.isShown == true }
            // The lesson's six words and its one grammar point, fetched as no rows were cached.
            val pages = activity.findViewById<ViewPager>(R.id.view_pager_voca_gra)!!.adapter as FragmentPagerAdapter
            app.waitUntil(10, "the word and grammar lists") {
                (pages.getItem(0) as VocabularyFragment).view?.findViewById<RecyclerView>(R.id.recycle_vocabulary)?.adapter?.itemCount == 6 &&
                    (pages.getItem(1) as GrammarFragment).view?.findViewById<RecyclerView>(R.id.recycle_grammar)?.adapter?.itemCount == 1
            }
            // The texts a row shows: a word without examples only its word and meaning; a word with
            // one offers it, and a tap on the row shows the example's text, pinyin and meaning.
            fun shown(view: View): List<String> = if (view is ViewGroup) (0 until view.childCount).flatMap { shown(view.getChildAt(it)) }
                else listOfNotNull((view as? TextView)?.takeIf { it.isShown && it.text.isNotEmpty() }?.text?.toString())
            // texts keeps the last lookup in a local var, because waitUntil only learns whether
            // the condition held. It returns once the row at pos has been found.
            fun texts(pos: Int): List<String> {
                var texts: List<String>? = null
                app.waitUntil(10, "word $pos") { texts = row(R.id.recycle_vocabulary, pos)?.let(::shown); texts != null }
                return texts!!
            }
            assertEquals(listOf("你好", "hello"), texts(0))
            assertEquals(listOf("谢谢", "thank you", "Show example"), texts(1))
            row(R.id.recycle_vocabulary, 1)!!.performClick()
            val expanded = listOf("谢谢", "thank you", "Example", "xiè xie nǐ.", "谢谢你。", "Thank you.")
            // After the tap the row must show exactly these six texts in this order, so a missing,
            // extra or reordered visible text fails the comparison.
            app.waitUntil(10, "the example") { row(R.id.recycle_vocabulary, 1)?.let(::shown) == expanded }
            row(R.id.recycle_vocabulary, 1)!!.findViewById<View>(R.id.img_more)!!.performClick()

            // Recurses through every child fragment manager, so a fragment held at any depth is
            // found.
            fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
            fun sheet() = all(activity.supportFragmentManager).filterIsInstance<BsTheoryVocabFragment>().firstOrNull()?.view
            // One child in layout_content is taken as the sign that the word's dictionary rows
            // have loaded.
            app.waitUntil(30, "the word's rows") { sheet()?.findViewById<ViewGroup>(R.id.layout_content)?.childCount == 1 }
            assertEquals("谢谢", sheet()!!.findViewById<TextView>(R.id.tv_title)!!.text.toString())
            assertEquals("thank you", sheet()!!.findViewById<TextView>(R.id.tv_mean)!!.text.toString())
            assertEquals("xiè xie", sheet()!!.findViewById<TextView>(R.id.tv_phonetic)!!.text.toString())
        } finally {
            app.close()
        }
    }
}
