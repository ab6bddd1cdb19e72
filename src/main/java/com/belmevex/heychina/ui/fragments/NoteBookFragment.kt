/*
 * Shows a searchable list of lessons loaded from the local database for the app's current
 * language, and opens the theory screen for a tapped lesson. setDataUnit requests the data and,
 * when it arrives, groups and lock-marks the lessons, then calls setCurrentIndexMap.
 * setCurrentIndexMap reads the latest emission of the same shared flow again and keeps only the
 * lessons that qualify up to the current map index. It then feeds the adapter. Search text filters
 * that kept list by lesson name through filterListView, which always works from arrayLesson so
 * clearing the query restores every kept row.
 */
package com.belmevex.heychina.ui.fragments

import com.belmevex.heychina.ui.base.BaseFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.belmevex.heychina.R
import com.belmevex.heychina.data.response_api.ResponseLessonList
import com.belmevex.heychina.databinding.FragmentNoteBookBinding
import com.belmevex.heychina.ui.adapters.PracticeLessonAdapter
import com.belmevex.heychina.ui.viewmodels.LocalDbViewModel
import com.belmevex.heychina.utils.callback.LessonClickListener
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.AppHelper.getLatestData
import com.belmevex.heychina.utils.helper.CoroutineHelper
import com.belmevex.heychina.utils.helper.WidgetHelper
import com.belmevex.heychina.utils.helper.WidgetHelper.toGone
import com.belmevex.heychina.utils.helper.WidgetHelper.toVisible
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale

/**
 * Hilt generates Hilt_NoteBookFragment as a subclass of BaseFragment, which is why the class
 * extends the generated name instead of BaseFragment directly.
 */
@AndroidEntryPoint(BaseFragment::class)
class NoteBookFragment : Hilt_NoteBookFragment<FragmentNoteBookBinding>() {
    private lateinit var practiceAdapter: PracticeLessonAdapter
    /**
     * Filled by setDataUnit with one inner list per map-index run of "lesson" and "test" entries.
     */
    private var lessonList = arrayListOf<ArrayList<ResponseLessonList.Lesson>>()
    /**
     * Rows currently given to the adapter after the search filter; rebuilt on every query change.
     */
    private var arrayLessonShow = arrayListOf<ArrayList<ResponseLessonList.Lesson>>()
    /**
     * Full set of rows that setCurrentIndexMap produced, each row a single-lesson list; the search
     * filter always starts from this.
     */
    private var arrayLesson = arrayListOf<ArrayList<ResponseLessonList.Lesson>>()
    private var currentIndexMap = 0
    /**
     * Map index taken from the "currentIndex" argument, 0 if absent; passed to setCurrentIndexMap
     * once the grouped data is ready.
     */
    private var currentIndex = 0

    private val localViewModel: LocalDbViewModel by viewModels()

    override fun getBindingInflater(): (inflater: LayoutInflater, container: ViewGroup?, b: Boolean) -> FragmentNoteBookBinding {
        return FragmentNoteBookBinding::inflate
    }

    override fun onSetupView() {
        // The guard keeps listeners, flow collectors and the data request from being set up a
        // second time when the view is rendered again for the same fragment.
        if (hasInitializedRootView) return
        hasInitializedRootView = true

        // Top padding equal to the status bar height keeps the toolbar content below the status
        // bar.
        binding.toolBar.setPadding(
            0,
            WidgetHelper.getStatusBarHeight(requireActivity()),
            0,
            0
        )

        binding.rvLesson.setHasFixedSize(true)
        binding.rvLesson.setNestedScrollingEnabled(false);

        binding.btnBack.setOnClickListener {
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    findNavController().popBackStack()
                }
            }, 0.96f)
        }

        // The inner text field of the SearchView is looked up by the AppCompat id so its text
        // colour can follow night mode.
        val searchEditText: SearchView.SearchAutoComplete = binding.searchView.findViewById<SearchView.SearchAutoComplete>(androidx.appcompat.R.id.search_src_text)!!
        searchEditText.setTextColor(ContextCompat.getColor(requireContext(), if(sharedPref.isNightMode()) R.color.colorWhite else R.color.colorBlack))
        // While the search field has focus, the back button is hidden and the search view widens
        // to fill the row; losing focus shrinks it and collapses it back to its icon.
        binding.searchView.setOnQueryTextFocusChangeListener { view, isFocus ->
            binding.btnBack.setVisibility(if (isFocus) View.GONE else View.VISIBLE)
            val params = binding.searchView.layoutParams as RelativeLayout.LayoutParams
            params.width =
                if (isFocus) RelativeLayout.LayoutParams.MATCH_PARENT else RelativeLayout.LayoutParams.WRAP_CONTENT
            binding.searchView.layoutParams = params
            if (!isFocus) binding.searchView.setIconified(true)
        }

        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(s: String): Boolean {
                filterListView(s.trim())
                // Returning false leaves SearchView's default submit handling in place.
                return false
            }

            override fun onQueryTextChange(s: String): Boolean {
                filterListView(s.trim())
                return false
            }
        })

        setDataUnit()
    }

    private fun filterListView(key: String) {
        arrayLessonShow.clear()

        // A blank query shows every row; otherwise a row matches when its first lesson's name
        // contains the query, ignoring case under the default locale.
        if(key.trim().isNotEmpty()) {
            for(item in arrayLesson) {
                if(item[0].lessonName?.lowercase(Locale.getDefault())?.contains(key.lowercase(Locale.getDefault())) == true) {
                    arrayLessonShow.add(item)
                }
            }
        } else {
            arrayLessonShow.addAll(arrayLesson)
        }
        // Typing can happen before any data has built the adapter, so the filter result is only
        // pushed once the adapter exists; a new list copy is submitted, not the field itself.
        if (this::practiceAdapter.isInitialized) {
            practiceAdapter.submitList(ArrayList(arrayLessonShow))
        }
    }

    private val lessonClickListener = object : LessonClickListener {
        override fun execute(jsonString: String, isOpen: Boolean, isLock: Boolean) {
            // An empty or malformed JSON string yields a null lesson, and the bundle then carries
            // a null ID.
            val lesson: ResponseLessonList.Lesson? = if (jsonString.isNotEmpty()) try {
                Gson().fromJson(
                    jsonString,
                    ResponseLessonList.Lesson::class.java
                )
            } catch (ignored: JsonSyntaxException) {
                null
            } else null

            // Navigating only while still on this destination stops a second tap, arriving after
            // navigation has already happened, from navigating again.
            if (findNavController().currentDestination?.id == R.id.noteBookFragment) {
                val bundle = Bundle()
                bundle.putString(
                    "KEY_ID",
                    "keyId"
                )
                bundle.putString(
                    "ID",
                    lesson?.id
                )
                bundle.putInt(
                    "POS_UNIT",
                    0
                )
                AppHelper.navigateSafe(
                    findNavController(),
                    R.id.notebook_fragment_start_theory_screen,
                    bundle
                )
            }
        }

        override fun executeQuick(jsonString: String, isOpen: Boolean, isLock: Boolean, isPass: Boolean) {

        }

    }

    private fun setCurrentIndexMap(currentIndexMap: Int) {

        this.currentIndexMap = currentIndexMap

        // Without a context the fragment is detached, so no view lifecycle owner is available to
        // collect on.
        if(context == null) return

        localViewModel.sharedFLowGetDataByType.getLatestData(
            viewLifecycleOwner,
            CoroutineHelper.TYPE.CREATED
        ) { data ->
            val gson = Gson()
            val type = object : TypeToken<List<ResponseLessonList.Lesson?>?>() {}.type
            val lessons: List<ResponseLessonList.Lesson>? = gson.fromJson(data?.data, type)
            if (lessons.isNullOrEmpty()) return@getLatestData

            val lessonShow = arrayListOf<ArrayList<ResponseLessonList.Lesson>>()
            for (lesson in lessons) {
                // Lessons are ordered by map index; stop at the first one past the current map
                if (lesson.indexMap != null && lesson.indexMap!! > currentIndexMap) break

                if (lesson.keyId.isNullOrEmpty()) continue
                val stringComplete = sharedPref.getLessonUnitComplete(lesson.keyId)
                val stringTotal = sharedPref.getLessonUnitTotal(lesson.keyId)
                val numMod = lesson.tagFree ?: 0
                val complete = stringComplete
                val total = stringTotal
                // Percent complete counts tagFree units as not needed: complete 8, total 12,
                // tagFree 2 gives 8*100/10 = 80; complete 10 or more gives 100; a zero count gives
                // 0.
                val per =
                    if (complete == 0 || total == 0) 0 else if (complete >= total - numMod) 100 else complete * 100 / (total - numMod)

                // A lesson is kept if it is outside the current map or finished there, and it is
                // not a test or pronunciation item. When a theory-id list is stored, lessons whose
                // id is missing from it are also dropped.
                if ((lesson.indexMap == null || lesson.indexMap != currentIndexMap || per >= 100) &&
                    (lesson.type == null || (lesson.type != "test" && lesson.type != "pronunciation"))) {
                    if (sharedPref.getIdHasTheory().isNotEmpty() && !lesson.id.isNullOrEmpty() && !sharedPref.getIdHasTheory().contains(lesson.id!!)) continue
                    lessonShow.add(arrayListOf(lesson))
                }
            }
            arrayLesson = lessonShow

            // With no qualifying rows, the list is hidden and the no-data view is shown instead.
            if (arrayLesson.isEmpty()) {
                binding.rvLesson.toGone()
                binding.relaNoData.toVisible()
                return@getLatestData
            }

            // The adapter is built and attached only on the first pass; later passes only hand the
            // new map index to the existing adapter.
            if (!this::practiceAdapter.isInitialized) {
                practiceAdapter = PracticeLessonAdapter(requireContext(), currentIndexMap, lessonClickListener)
                practiceAdapter.submitList(
                    arrayLesson
                )
                binding.rvLesson.apply {
                    setHasFixedSize(true)
                    adapter = practiceAdapter
                }
            } else {
                practiceAdapter.setCurrentIndexMap(currentIndexMap)
            }
        }
    }

    private fun setDataUnit() {
        if (context == null) return
        CoroutineHelper.launch(this, CoroutineHelper.TYPE.CREATED) {
            // The request is keyed by the app language, for example "KEY_LESSON_en" when
            // languageApp is "en"; its result arrives through sharedFLowGetDataByType below.
            localViewModel.getDataByType("KEY_LESSON_${sharedPref.languageApp}")
        }

        localViewModel.sharedFLowGetDataByType.getLatestData(
            viewLifecycleOwner,
            CoroutineHelper.TYPE.CREATED
        ) { data ->
            val gson = Gson()
            val type = object : TypeToken<List<ResponseLessonList.Lesson?>?>() {}.type
            val lessons: List<ResponseLessonList.Lesson>? = gson.fromJson(data?.data, type)
            if (lessons.isNullOrEmpty()) return@getLatestData

            // Group lessons by map index; every lesson after a test is locked
            var indexMapMin = -1
            var indexMapMax = -1
            var lessonChild = arrayListOf<ResponseLessonList.Lesson>()
            var canNext = false
            lessons.forEach { lesson ->
                val indexMap = lesson.indexMap
                val type = lesson.type
                // Only entries with a map index and a type of "lesson" or "test" are grouped. A
                // higher map index closes the current group and starts a new one.
                if (indexMap != null && type != null && (type == "lesson" || type == "test")) {
                    if (indexMap > indexMapMax) {
                        indexMapMax = indexMap
                        if (lessonChild.isNotEmpty()) {
                            lessonList.add(lessonChild)
                            lessonChild = arrayListOf()
                        }
                    }
                    // indexMapMin holds the map where the current run since the last test began.
                    // For example, lessons on map 1 followed by a test on map 2 give the test
                    // indexMapStart 1.
                    if (indexMapMin == -1) {
                        indexMapMin = indexMap
                    }
                    // canNext turns true only after the first test, so that test and everything
                    // before it stay unlocked and every later entry is marked locked.
                    lesson.isLock = canNext
                    if (type == "test") {
                        lesson.indexMapStart = indexMapMin
                        indexMapMin = -1
                        canNext = true
                    }
                    lessonChild.add(lesson)
                }
            }

            // The last group has no following higher map index to close it, so it is added here.
            if (lessonChild.isNotEmpty()) {
                lessonList.add(lessonChild)
            }

            setCurrentIndexMap(currentIndex)
        }
    }

    override fun onViewRender(_binding: ViewBinding) {
        // The argument is read only while attached, since requireArguments and later lookups need
        // the fragment to be in place.
        if(arguments != null && context != null) {
            currentIndex = requireArguments().getInt("currentIndex", 0)
        }
    }
}
