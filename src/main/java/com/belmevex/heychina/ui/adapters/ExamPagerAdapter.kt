/*
 * Wraps a fixed list of exam page fragments for a view pager and gives the host one place to send
 * page-level commands by position. Every command method looks up the fragment at the given
 * position and works out its runtime type through an if-else chain of `is` checks. It then
 * forwards the call to the matching fragment method. A fragment whose type is not in a method's
 * chain is skipped, and that method returns its default (-1, false or null). The only state is the
 * fragment list, and the page count is read from its size on every call.
 */
package com.belmevex.heychina.ui.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.belmevex.heychina.data.model.PracticeJSONObject
import com.belmevex.heychina.ui.fragments.hsk.ExamDesPartFragment
import com.belmevex.heychina.ui.fragments.hsk.ListenChooseCorrectMultiQuestionFragment
import com.belmevex.heychina.ui.fragments.hsk.ListenChooseImageFragment
import com.belmevex.heychina.ui.fragments.hsk.ListenChooseTextFragment
import com.belmevex.heychina.ui.fragments.hsk.ListenReadChooseTrueFalseFragment
import com.belmevex.heychina.ui.fragments.hsk.ListenSeeImageChooseAudioFragment
import com.belmevex.heychina.ui.fragments.hsk.ListenSeeImageChooseTrueFalseFragment
import com.belmevex.heychina.ui.fragments.hsk.ReadChooseCorrectMultiQuestionFragment
import com.belmevex.heychina.ui.fragments.hsk.ReadSentenceAndChooseBoxFragment
import com.belmevex.heychina.ui.fragments.hsk.ReadSentenceAndFillTextFragment
import com.belmevex.heychina.ui.fragments.hsk.ReadSentenceAndWriteParagraphFragment
import com.belmevex.heychina.ui.fragments.hsk.ReadSentenceChooseCorrectFragment
import com.belmevex.heychina.ui.fragments.hsk.ReadSentenceChooseTextFragment
import com.belmevex.heychina.ui.fragments.hsk.ReadSentenceChooseTrueFalseFragment
import com.belmevex.heychina.ui.fragments.hsk.ReadSentenceSortWordFragment
import com.belmevex.heychina.ui.fragments.hsk.ReadTransplantFormIntoSentenceFragment
import com.belmevex.heychina.ui.fragments.hsk.SeeImageAndMakeSentenceFragment

/**
 * Passing BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT means only the page currently shown is moved to
 * the RESUMED lifecycle state, while the other created pages stay at STARTED. Fragment-specific
 * work such as audio or timers is triggered through the explicit methods below rather than through
 * resume alone.
 */
class ExamPagerAdapter(fm: FragmentManager, private var fragments: List<Fragment>) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Supplies the pager with the fragment for a page; the pager itself only asks for positions
     * below getCount.
     */
    override fun getItem(position: Int): Fragment {
        // Checking position < count first also covers an empty list: with count 0, position 0
        // fails the test, so the modulo by zero is never reached.
        return if (position < count) {
            // For any position in 0 until count the modulo leaves the index unchanged, for example
            // 3 % 5 = 3, so this returns the list element at that position.
            fragments[position % count]
        } else {
            // Fallback for a position at or past the end of the list, so the pager receives a
            // blank fragment instead of an index error.
            Fragment()
        }
    }

    /**
     * The page count always equals the list size, so positions passed to the other methods are
     * list indexes.
     */
    override fun getCount(): Int {
        return fragments.size
    }

    /**
     * Unlike the other methods, this one does not guard the index, so the caller must pass a
     * position in 0 until count. It is true only when the page at that position is the exam part
     * description page.
     */
    fun checkFragmentDes(position: Int): Boolean {
        return fragments[position] is ExamDesPartFragment
    }

    /**
     * Forwards a finished download only when the URL is non-null and the position is below count.
     * Only seven listening and image types react. Two of them, ListenSeeImageChooseAudioFragment
     * and SeeImageAndMakeSentenceFragment, receive just posQuestionCurrent and not the URL or
     * flag. For any other page type the call is dropped.
     */
    fun setDownloaded(position: Int, url: String?, posQuestionCurrent: Int, flag: Int) {
        if (url != null && position < count) {
            val fragment = fragments[position]
            if (fragment is ListenSeeImageChooseTrueFalseFragment) {
                fragment.setDownloaded(url, posQuestionCurrent, flag)
            } else if (fragment is ListenChooseImageFragment) {
                fragment.setDownloaded(url, posQuestionCurrent, flag)
            } else if (fragment is ListenChooseTextFragment) {
                fragment.setDownloaded(url, posQuestionCurrent, flag)
            } else if (fragment is ListenSeeImageChooseAudioFragment) {
                fragment.setDownloaded(posQuestionCurrent)
            } else if (fragment is ListenReadChooseTrueFalseFragment) {
                fragment.setDownloaded(url, posQuestionCurrent, flag)
            } else if (fragment is ListenChooseCorrectMultiQuestionFragment) {
                fragment.setDownloaded(url, posQuestionCurrent, flag)
            } else if (fragment is SeeImageAndMakeSentenceFragment) {
                fragment.setDownloaded(posQuestionCurrent)
            }
        }
    }

    /**
     * Reports a failed download to the same seven fragment types that setDownloaded handles; any
     * other type, or a position outside 0 until count, is ignored.
     */
    fun setDownloadedError(position: Int) {
        if (position in 0 until count) {
            val fragment = fragments[position]
            if (fragment is ListenSeeImageChooseTrueFalseFragment) {
                fragment.setDownloadError()
            } else if (fragment is ListenChooseImageFragment) {
                fragment.setDownloadError()
            } else if (fragment is ListenSeeImageChooseAudioFragment) {
                fragment.setDownloadError()
            } else if (fragment is ListenChooseTextFragment) {
                fragment.setDownloadError()
            } else if (fragment is ListenReadChooseTrueFalseFragment) {
                fragment.setDownloadError()
            } else if (fragment is ListenChooseCorrectMultiQuestionFragment) {
                fragment.setDownloadError()
            } else if (fragment is SeeImageAndMakeSentenceFragment) {
                fragment.setDownloadError()
            }
        }
    }

    /**
     * Asks the page for its current question id. Question pages of all sixteen listed types
     * answer. The exam description page, any other type and any out-of-range position fall through
     * to -1.
     */
    fun getIdQuestionCurrent(position: Int): Int {
        if (position in 0 until count) {
            val fragment = fragments[position]
            if (fragment is ListenSeeImageChooseTrueFalseFragment) {
                return fragment.getIdQuestionCurrent()
            } else if (fragment is ListenChooseImageFragment) {
                return fragment.getIdQuestionCurrent()
            } else if (fragment is ListenChooseTextFragment) {
                return fragment.getIdQuestionCurrent()
            } else if (fragment is ListenSeeImageChooseAudioFragment) {
                return fragment.getIdQuestionCurrent()
            } else if (fragment is ReadSentenceChooseTextFragment) {
                return fragment.getIdQuestionCurrent()
            } else if (fragment is ReadSentenceChooseTrueFalseFragment) {
                return fragment.getIdQuestionCurrent()
            } else if (fragment is ListenReadChooseTrueFalseFragment) {
                return fragment.getIdQuestionCurrent()
            } else if (fragment is ReadSentenceChooseCorrectFragment) {
                return fragment.getIdQuestionCurrent()
            } else if (fragment is ReadTransplantFormIntoSentenceFragment) {
                return fragment.getIdQuestionCurrent()
            } else if (fragment is ReadSentenceAndFillTextFragment) {
                // ReadSentenceAndFillTextFragment exposes the id through property access, whereas
                // the other types go through a getIdQuestionCurrent() call.
                return fragment.idQuestionCurrent
            } else if (fragment is ListenChooseCorrectMultiQuestionFragment) {
                return fragment.getIdQuestionCurrent()
            } else if (fragment is ReadSentenceSortWordFragment) {
                return fragment.getIdQuestionCurrent()
            } else if (fragment is ReadChooseCorrectMultiQuestionFragment) {
                return fragment.getIdQuestionCurrent()
            } else if (fragment is SeeImageAndMakeSentenceFragment) {
                return fragment.getIdQuestionCurrent()
            } else if (fragment is ReadSentenceAndChooseBoxFragment) {
                return fragment.getIdQuestionCurrent()
            } else if (fragment is ReadSentenceAndWriteParagraphFragment) {
                return fragment.getIdQuestionCurrent()
            }
        }
        // -1 is the shared "no question id" result, so callers need to treat it as "not a question
        // page or invalid position".
        return -1
    }

    /**
     * Starts audio automatically only on the six listening fragment types; reading, writing and
     * description pages are ignored.
     */
    fun playAudio(position: Int) {
        if (position in 0 until count) {
            val fragment = fragments[position]
            if (fragment is ListenSeeImageChooseTrueFalseFragment) {
                fragment.autoPlayAudio()
            } else if (fragment is ListenChooseImageFragment) {
                fragment.autoPlayAudio()
            } else if (fragment is ListenChooseTextFragment) {
                fragment.autoPlayAudio()
            } else if (fragment is ListenSeeImageChooseAudioFragment) {
                fragment.autoPlayAudio()
            } else if (fragment is ListenReadChooseTrueFalseFragment) {
                fragment.autoPlayAudio()
            } else if (fragment is ListenChooseCorrectMultiQuestionFragment) {
                fragment.autoPlayAudio()
            }
        }
    }

    /**
     * The position only acts as a guard: if it is at or past count nothing happens. Otherwise
     * audio is cleared on every listening fragment in the list, not just the one at the position.
     * For example, with five pages and position 2, all listening pages among the five are cleared.
     */
    fun clearAudio(position: Int) {
        if (position >= count) return
        fragments.forEach {
            if (it is ListenSeeImageChooseTrueFalseFragment) {
                it.clearAudio()
            } else if (it is ListenChooseImageFragment) {
                it.clearAudio()
            } else if (it is ListenChooseTextFragment) {
                it.clearAudio()
            } else if (it is ListenSeeImageChooseAudioFragment) {
                it.clearAudio()
            } else if (it is ListenReadChooseTrueFalseFragment) {
                it.clearAudio()
            } else if (it is ListenChooseCorrectMultiQuestionFragment) {
                it.clearAudio()
            }
        }
    }

    /**
     * Toggles play or pause on the page at the position. Only five listening types are handled
     * here; ListenSeeImageChooseAudioFragment is absent from this chain, so toggling does nothing
     * on that page type.
     */
    fun playPauseAudio(position: Int) {
        if (position >= count) return
        val fragment = fragments[position]
        if (fragment is ListenSeeImageChooseTrueFalseFragment) {
            fragment.playPauseAudio()
        } else if (fragment is ListenChooseImageFragment) {
            fragment.playPauseAudio()
        } else if (fragment is ListenChooseTextFragment) {
            fragment.playPauseAudio()
        } else if (fragment is ListenReadChooseTrueFalseFragment) {
            fragment.playPauseAudio()
        } else if (fragment is ListenChooseCorrectMultiQuestionFragment) {
            fragment.playPauseAudio()
        }
    }

    /**
     * Passes an app bar size only to the three page types where the user types or writes text;
     * every other page ignores it.
     */
    fun setAppBarSize(position: Int, size: Int) {
        if (position < count) {
            val fragment = fragments[position]
            if (fragment is ReadSentenceAndFillTextFragment) {
                fragment.setAppBarSize(size)
            } else if (fragment is SeeImageAndMakeSentenceFragment) {
                fragment.setAppBarSize(size)
            } else if (fragment is ReadSentenceAndWriteParagraphFragment) {
                fragment.setAppBarSize(size)
            }
        }
    }

    /**
     * Runs the per-page start action for the page at the position. A paragraph-writing page starts
     * its countdown, and a description page is marked as visited with setVisit(true). Calling it
     * more than once for the same page repeats these actions.
     */
    fun pagerSelected(position: Int) {
        if (position < count) {
            val fragment = fragments[position]
            if (fragment is ReadSentenceAndWriteParagraphFragment) {
                fragment.startTimeCountDown()
            } else if (fragment is ExamDesPartFragment) {
                fragment.setVisit(true)
            }
        }
    }

    /**
     * Closes the explanation view on the page. onlyPauseAudio is passed through unchanged, and its
     * meaning is decided by each fragment's own hideExplain. The same sixteen question types as
     * getIdQuestionCurrent are handled.
     */
    fun hideExplain(position: Int, onlyPauseAudio: Boolean) {
        if (position in 0 until count) {
            val fragment = fragments[position]
            if (fragment is ListenSeeImageChooseTrueFalseFragment) {
                fragment.hideExplain(onlyPauseAudio)
            } else if (fragment is ListenChooseImageFragment) {
                fragment.hideExplain(onlyPauseAudio)
            } else if (fragment is ListenChooseTextFragment) {
                fragment.hideExplain(onlyPauseAudio)
            } else if (fragment is ListenSeeImageChooseAudioFragment) {
                fragment.hideExplain(onlyPauseAudio)
            } else if (fragment is ReadSentenceChooseTextFragment) {
                fragment.hideExplain(onlyPauseAudio)
            } else if (fragment is ReadSentenceChooseTrueFalseFragment) {
                fragment.hideExplain(onlyPauseAudio)
            } else if (fragment is ListenReadChooseTrueFalseFragment) {
                fragment.hideExplain(onlyPauseAudio)
            } else if (fragment is ReadSentenceChooseCorrectFragment) {
                fragment.hideExplain(onlyPauseAudio)
            } else if (fragment is ReadTransplantFormIntoSentenceFragment) {
                fragment.hideExplain(onlyPauseAudio)
            } else if (fragment is ReadSentenceAndFillTextFragment) {
                fragment.hideExplain(onlyPauseAudio)
            } else if (fragment is ListenChooseCorrectMultiQuestionFragment) {
                fragment.hideExplain(onlyPauseAudio)
            } else if (fragment is ReadSentenceSortWordFragment) {
                fragment.hideExplain(onlyPauseAudio)
            } else if (fragment is ReadChooseCorrectMultiQuestionFragment) {
                fragment.hideExplain(onlyPauseAudio)
            } else if (fragment is SeeImageAndMakeSentenceFragment) {
                fragment.hideExplain(onlyPauseAudio)
            } else if (fragment is ReadSentenceAndChooseBoxFragment) {
                fragment.hideExplain(onlyPauseAudio)
            } else if (fragment is ReadSentenceAndWriteParagraphFragment) {
                fragment.hideExplain(onlyPauseAudio)
            }
        }
    }

    /**
     * Returns whatever the page's checkHasExplain reports for the sixteen question types. For a
     * description page, any other type or an out-of-range position the result is false, so a false
     * result does not tell these cases apart.
     */
    fun checkExplain(position: Int): Boolean {
        if (position in 0 until count) {
            val fragment = fragments[position]
            return if (fragment is ListenSeeImageChooseTrueFalseFragment) {
                fragment.checkHasExplain()
            } else if (fragment is ListenChooseImageFragment) {
                fragment.checkHasExplain()
            } else if (fragment is ListenChooseTextFragment) {
                fragment.checkHasExplain()
            } else if (fragment is ListenSeeImageChooseAudioFragment) {
                fragment.checkHasExplain()
            } else if (fragment is ReadSentenceChooseTextFragment) {
                fragment.checkHasExplain()
            } else if (fragment is ReadSentenceChooseTrueFalseFragment) {
                fragment.checkHasExplain()
            } else if (fragment is ListenReadChooseTrueFalseFragment) {
                fragment.checkHasExplain()
            } else if (fragment is ReadSentenceChooseCorrectFragment) {
                fragment.checkHasExplain()
            } else if (fragment is ReadTransplantFormIntoSentenceFragment) {
                fragment.checkHasExplain()
            } else if (fragment is ReadSentenceAndFillTextFragment) {
                fragment.checkHasExplain()
            } else if (fragment is ListenChooseCorrectMultiQuestionFragment) {
                fragment.checkHasExplain()
            } else if (fragment is ReadSentenceSortWordFragment) {
                fragment.checkHasExplain()
            } else if (fragment is ReadChooseCorrectMultiQuestionFragment) {
                fragment.checkHasExplain()
            } else if (fragment is SeeImageAndMakeSentenceFragment) {
                fragment.checkHasExplain()
            } else if (fragment is ReadSentenceAndChooseBoxFragment) {
                fragment.checkHasExplain()
            } else if (fragment is ReadSentenceAndWriteParagraphFragment) {
                fragment.checkHasExplain()
            } else
                false
        }
        return false
    }

    /**
     * Opens the explanation on the page at the position for the sixteen question types; nothing
     * happens for other pages or out-of-range positions.
     */
    fun showExplain(position: Int) {
        if (position in 0 until count) {
            val fragment = fragments[position]
            if (fragment is ListenSeeImageChooseTrueFalseFragment) {
                fragment.showExplainQuestion()
            } else if (fragment is ListenChooseImageFragment) {
                fragment.showExplainQuestion()
            } else if (fragment is ListenChooseTextFragment) {
                fragment.showExplainQuestion()
            } else if (fragment is ListenSeeImageChooseAudioFragment) {
                fragment.showExplainQuestion()
            } else if (fragment is ReadSentenceChooseTextFragment) {
                fragment.showExplainQuestion()
            } else if (fragment is ReadSentenceChooseTrueFalseFragment) {
                fragment.showExplainQuestion()
            } else if (fragment is ListenReadChooseTrueFalseFragment) {
                fragment.showExplainQuestion()
            } else if (fragment is ReadSentenceChooseCorrectFragment) {
                fragment.showExplainQuestion()
            } else if (fragment is ReadTransplantFormIntoSentenceFragment) {
                fragment.showExplainQuestion()
            } else if (fragment is ReadSentenceAndFillTextFragment) {
                fragment.showExplainQuestion()
            } else if (fragment is ListenChooseCorrectMultiQuestionFragment) {
                fragment.showExplainQuestion()
            } else if (fragment is ReadSentenceSortWordFragment) {
                fragment.showExplainQuestion()
            } else if (fragment is ReadChooseCorrectMultiQuestionFragment) {
                fragment.showExplainQuestion()
            } else if (fragment is SeeImageAndMakeSentenceFragment) {
                fragment.showExplainQuestion()
            } else if (fragment is ReadSentenceAndChooseBoxFragment) {
                fragment.showExplainQuestion()
            } else if (fragment is ReadSentenceAndWriteParagraphFragment) {
                fragment.showExplainQuestion()
            }
        }
    }

    /**
     * Returns the position itself only when the page is one of the sixteen question types and its
     * checkComplete() is false. For example, an incomplete ReadSentenceSortWordFragment at
     * position 4 gives 4, while a complete one at position 4 gives -1.
     */
    fun checkPosFragmentNotComplete(position: Int): Int {
        if (position in 0 until count) {
            val fragment = fragments[position]
            if (fragment is ListenSeeImageChooseTrueFalseFragment) {
                // When checkComplete() is true, the inner if does not return, so control leaves
                // the chain and reaches the final return -1; the same holds for every branch
                // below.
                if (!fragment.checkComplete()) return position
            } else if (fragment is ListenChooseImageFragment) {
                if (!fragment.checkComplete()) return position
            } else if (fragment is ListenChooseTextFragment) {
                if (!fragment.checkComplete()) return position
            } else if (fragment is ListenSeeImageChooseAudioFragment) {
                if (!fragment.checkComplete()) return position
            } else if (fragment is ReadSentenceChooseTextFragment) {
                if (!fragment.checkComplete()) return position
            } else if (fragment is ReadSentenceChooseTrueFalseFragment) {
                if (!fragment.checkComplete()) return position
            } else if (fragment is ListenReadChooseTrueFalseFragment) {
                if (!fragment.checkComplete()) return position
            } else if (fragment is ReadSentenceChooseCorrectFragment) {
                if (!fragment.checkComplete()) return position
            } else if (fragment is ReadTransplantFormIntoSentenceFragment) {
                if (!fragment.checkComplete()) return position
            } else if (fragment is ReadSentenceAndFillTextFragment) {
                if (!fragment.checkComplete()) return position
            } else if (fragment is ListenChooseCorrectMultiQuestionFragment) {
                if (!fragment.checkComplete()) return position
            } else if (fragment is ReadSentenceSortWordFragment) {
                if (!fragment.checkComplete()) return position
            } else if (fragment is ReadChooseCorrectMultiQuestionFragment) {
                if (!fragment.checkComplete()) return position
            } else if (fragment is SeeImageAndMakeSentenceFragment) {
                if (!fragment.checkComplete()) return position
            } else if (fragment is ReadSentenceAndChooseBoxFragment) {
                if (!fragment.checkComplete()) return position
            } else if (fragment is ReadSentenceAndWriteParagraphFragment) {
                if (!fragment.checkComplete()) return position
            } else
                return -1
        }
        // -1 covers three cases: an out-of-range position, a completed question page, and a
        // non-question page.
        return -1
    }

    /**
     * Returns the question model held by the page. The result is null when the position is outside
     * 0 until count or the page type is not one of the sixteen listed, and it may also be null if
     * the fragment itself returns null.
     */
    fun getQuestionObject(position: Int): PracticeJSONObject.Question? {
        if (position < 0 || position >= count) return null
        val fragment = fragments[position]
        return if (fragment is ListenSeeImageChooseTrueFalseFragment) {
            fragment.getQuestion()
        } else if (fragment is ListenChooseImageFragment) {
            fragment.getQuestion()
        } else if (fragment is ListenChooseTextFragment) {
            fragment.getQuestion()
        } else if (fragment is ListenSeeImageChooseAudioFragment) {
            fragment.getQuestion()
        } else if (fragment is ReadSentenceChooseTextFragment) {
            fragment.getQuestion()
        } else if (fragment is ReadSentenceChooseTrueFalseFragment) {
            // ReadSentenceChooseTrueFalseFragment and ReadSentenceAndFillTextFragment expose the
            // question through property access instead of a getQuestion() call.
            fragment.question
        } else if (fragment is ListenReadChooseTrueFalseFragment) {
            fragment.getQuestion()
        } else if (fragment is ReadSentenceChooseCorrectFragment) {
            fragment.getQuestion()
        } else if (fragment is ReadTransplantFormIntoSentenceFragment) {
            fragment.getQuestion()
        } else if (fragment is ReadSentenceAndFillTextFragment) {
            fragment.question
        } else if (fragment is ListenChooseCorrectMultiQuestionFragment) {
            fragment.getQuestion()
        } else if (fragment is ReadSentenceSortWordFragment) {
            fragment.getQuestion()
        } else if (fragment is ReadChooseCorrectMultiQuestionFragment) {
            fragment.getQuestion()
        } else if (fragment is SeeImageAndMakeSentenceFragment) {
            fragment.getQuestion()
        } else if (fragment is ReadSentenceAndChooseBoxFragment) {
            fragment.getQuestion()
        } else if (fragment is ReadSentenceAndWriteParagraphFragment) {
            fragment.getQuestion()
        } else
            null
    }
}
