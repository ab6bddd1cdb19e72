/*
 * Hosts one lesson's unit screen inside the R.id.main child container. onCreate decodes the lesson
 * from the navigation argument's JSON into fields. setupViews reads those fields and, for a known
 * lesson id, asks DatabaseViewModel whether theory exists for the keys "<id>word" and
 * "<id>grammar". It then installs UnitContentFragment with that answer. The child fragments report
 * actions back through onActionListener, which forwards them to mListener. On a RESTART action it
 * also writes a flag to the cache.
 */
package com.belmevex.heychina.presentation.fragments.unit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.coroutineScope
import androidx.navigation.fragment.navArgs
import com.belmevex.heychina.R
import com.belmevex.heychina.data.models.response_api.ResponseLessonList
import com.belmevex.heychina.data.models.response_api.ResponseTheory
import com.belmevex.heychina.presentation.viewmodels.DatabaseViewModel
import com.belmevex.heychina.presentation.viewmodels.TheoryViewModel
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentUnitBinding
import fragments.LessonInfoFragment
import fragments.UnitContentFragment
import kotlinx.coroutines.launch
import unit.UnitFragmentArgs
import utils.Utils.launchAndCollectIn

@AndroidEntryPoint
class UnitFragment : BaseOneFragment<FragmentUnitBinding>() {
    private var lessonId: String? = null
    private val databaseViewModel: DatabaseViewModel by activityViewModels()
    private val theoryViewModel: TheoryViewModel by viewModels()
    private var keyId: String = ""
    private var lessonName: String = ""
    private var linkData: String? = null
    private var iconUrl: String? = null
    private var tagFree : Int = 0
    private var versionLesson: Int = 0
    private var lessonType: String? = ""
    private val navArgs by navArgs<UnitFragmentArgs>()
    private var isTheoryLoading: Boolean = false
    private var isLessonLoading: Boolean = false
    private var wordTheory: ResponseTheory? = null
    private var grammarTheory: ResponseTheory? = null
    /**
     * For keyId "K1" and lessonId "L1", a RESTART stores "true" under SHOW_UNIT + "K1_L1_RESTART".
     * Nothing is written when cache is null.
     */
    private val onActionListener: (Int) -> Unit = { value ->
        mListener.onNavigatePages(value)
        if(value == StatusStartLearning.RESTART.ordinal) {
            cache?.put(BundleConstant.SHOW_UNIT + "${keyId}_${lessonId}_RESTART", "true")
        }
    }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentUnitBinding {
        return FragmentUnitBinding::inflate
    }

    override fun setupViews() {
        // Without a lesson id the content is shown at once with isHasData false, and the database
        // is not asked.
        if(lessonId.isNullOrEmpty()) {
            showUnitContent()
            return
        }
        val onChecked: (Boolean) -> Unit = { isHasData ->
            showUnitContent(isHasData)
        }
        if (context != null) {
            val word = "${lessonId}word"
            val grammar = "${lessonId}grammar"
            // The suspend check runs in the fragment's lifecycle scope, not the view's, and its
            // answer decides the isHasData flag.
            lifecycle.coroutineScope.launch {
                onChecked(databaseViewModel.hasTheory(word, grammar))
            }
        }
    }

    private fun showLessonInfo() {
        if (isActive && context != null) {
            // A missing lesson id is passed as an empty string. The info fragment shares the same
            // action listener as the content fragment.
            val lessonInfo = LessonInfoFragment.newInstance(
                nameLesson = lessonName,
                id = lessonId ?: "",
                keyId = keyId,
                urlIcon = iconUrl,
                unitFree = tagFree
            ).apply {
                onActionListener = this@UnitFragment.onActionListener
            }
            childFragmentManager.beginTransaction()
                .replace(R.id.main, lessonInfo)
                .commitAllowingStateLoss()
        }
    }

    private fun showUnitContent(isHasData: Boolean = false) {
        // Nothing is installed when the fragment is not active.
        if(!isActive) return
        // A null lesson id and null link data are passed as empty strings.
        UnitContentFragment.newInstance(
            title = lessonName,
            id = lessonId ?: "",
            keyId = keyId,
            urlData = linkData ?: "",
            versionLesson = versionLesson,
            isHasData = isHasData,
        ).apply {
            onActionListener = this@UnitFragment.onActionListener
            // Back from the content fragment finishes the whole activity rather than popping this
            // fragment.
            onBackListener = {
                finishActivity()
            }
        }.run {
            with(this@UnitFragment.childFragmentManager.beginTransaction()) {
                // Inside run, this@run is the new content fragment. It replaces whatever R.id.main
                // held.
                replace(R.id.main, this@run)
                commitAllowingStateLoss()
            }
        }
    }

    private fun loadTheory() {
        // No request is made while theory or the lesson is already loading, for the
        // "pronunciation" lesson type, or without a context.
        if (!isTheoryLoading && !isLessonLoading && lessonType != "pronunciation" && context != null) {
            val word = "${lessonId}word"
            val grammar = "${lessonId}word"
            lessonId?.let {
                theoryViewModel.getTheory(it, databaseViewModel)
                theoryViewModel.theory.launchAndCollectIn(viewLifecycleOwner) { result ->
                    when (result) {
                        is AppState.Success -> {


                        }

                        is AppState.Error -> {
                        }

                        is AppState.Loading -> {

                        }

                        else -> {

                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Empty or malformed data leaves lesson null. All fields then keep their defaults and
        // lessonId stays null, which sends setupViews down the no-id path.
        val lesson = if (navArgs.data.isNotEmpty()) {
            try {
                Gson().fromJson<ResponseLessonList.Lesson>(navArgs.data, ResponseLessonList.Lesson::class.java)
            } catch (e : JsonSyntaxException) {
                null
            }
        } else {
            null
        }
        lesson?.let {
            lessonId = it.id
            keyId = it.keyId ?: ""
            // A lesson with no name uses the unnamed-lesson string resource.
            lessonName = it.lessonName ?: getString(R.string.unnamed_lesson)
            // linkData is only set for a non-empty value, so otherwise it stays null and becomes
            // "" in showUnitContent.
            if (!it.linkData.isNullOrEmpty()) {
                linkData = it.linkData.toString()
            }
            iconUrl = it.iconShow
            // A missing tagFree or version falls back to 0.
            tagFree = it.tagFree ?: 0
            versionLesson = it.version ?: 0
            lessonType = it.type

        }
    }

}
