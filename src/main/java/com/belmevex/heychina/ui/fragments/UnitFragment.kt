/*
 * Shows the unit list of one lesson, which arrives as a JSON navigation argument, and makes sure
 * the lesson's files are on the device first. onCreate copies the parsed lesson into fields.
 * onSetupView then runs detectLessonSync once, which either shows the cached content right away or
 * adds a UnitDownloadView that fetches the lesson. When the download finishes, downloadComplete
 * swaps that view for UnitContentView, or for a "pronunciation" lesson jumps straight to the
 * question screen. Theory words and grammar are read from the local database or fetched and cached
 * through TheoryViewModel; the checkDataWord and checkDataGrammar flags then decide whether
 * getUnitList adds a theory row. Taps on units reach unitListener.click: premium users navigate at
 * once, while for other users the tap is posted as an interval-ads event and the same navigation
 * runs in onIntervalAdsEvent on OFF_INTERVAL_ADS.
 */
package com.belmevex.heychina.ui.fragments

import com.belmevex.heychina.ui.base.BaseFragment
import android.os.Bundle
import androidx.core.os.bundleOf
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.EventIntervalAdsHelper
import com.belmevex.heychina.data.model.EventIntervalAdsHelper.StateChange
import com.belmevex.heychina.data.model.ResourceApp
import com.belmevex.heychina.data.model.UnitJSONObject
import com.belmevex.heychina.data.model.entity_local_db.TheoryDBLocal
import com.belmevex.heychina.data.response_api.ResponseLesson
import com.belmevex.heychina.data.response_api.ResponseLessonList
import com.belmevex.heychina.data.response_api.ResponseTheoryGrammar
import com.belmevex.heychina.data.response_api.ResponseTheoryWord
import com.belmevex.heychina.data.state.EventBusState
import com.belmevex.heychina.databinding.FragmentUnitBinding
import com.belmevex.heychina.ui.viewmodels.LessonViewModel
import com.belmevex.heychina.ui.viewmodels.LocalDbViewModel
import com.belmevex.heychina.ui.viewmodels.TheoryViewModel
import com.belmevex.heychina.ui.widgets.UnitContentView
import com.belmevex.heychina.ui.widgets.UnitDownloadView
import com.belmevex.heychina.utils.callback.UnitListener
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.CoroutineHelper
import com.belmevex.heychina.utils.helper.GlobalHelper.Constant
import com.belmevex.heychina.utils.helper.NetworkHelper
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

/**
 * Extends the Hilt-generated base, typed with this screen's binding; getBindingInflater hands
 * FragmentUnitBinding::inflate to the base so it can create the binding.
 */
@AndroidEntryPoint(BaseFragment::class)
class UnitFragment : Hilt_UnitFragment<FragmentUnitBinding>() {
    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentUnitBinding =
        FragmentUnitBinding::inflate

    /**
     * Lesson id taken from the argument JSON. It stays null when that argument is empty or
     * unparsable; then detectLessonSync shows only the placeholder and click ignores taps. It also
     * builds the storage keys "${id}word", "${id}grammar", "HeyChina_${id}" and "${id}.zip".
     */
    private var id: String? = null
    /**
     * Set only when the lesson's linkData has a non-empty string form, and passed on to the
     * download view.
     */
    private var urlData: String? = null
    /**
     * Compared with the version stored for this id: for example, stored 2 and argument 3 while
     * online means the lesson is downloaded again.
     */
    private var versionLesson: Int = 0
    /**
     * Lesson tagFree value, 0 when absent; copied into every UnitJSONObject that getUnitList
     * builds.
     */
    private var unitFree: Int = 0
    /**
     * Key for the per-lesson unit counters in sharedPref; it is also compared with KEY_ID_ALPHABET
     * to pick the alphabet-specific rows and routes.
     */
    private var keyId: String = ""
    private var nameLesson: String = ""
    private var urlIcon: String? = null
    /**
     * A value of "pronunciation" skips the content view and opens the question screen directly;
     * the field is empty when the lesson has no type.
     */
    private var type: String = ""

    /**
     * Scoped to this fragment; the local database and lesson view models are also handed to
     * UnitDownloadView, so both work on the same instances.
     */
    internal val localDbViewModel: LocalDbViewModel by viewModels()
    private val lessonViewModel: LessonViewModel by viewModels()
    private val theoryViewModel: TheoryViewModel by viewModels()

    private val args: UnitFragmentArgs by navArgs()

    /**
     * Parsed theory payloads. After a fetched payload is written to the database, it is set back
     * to null; the check flags below, not these fields, record that theory exists.
     */
    internal var objectWord: ResponseTheoryWord? = null
    internal var objectGrammar: ResponseTheoryGrammar? = null
    /**
     * True once word or grammar theory is known to exist. Either flag makes getDataVocabulary skip
     * the network and makes getUnitList add the theory row.
     */
    private var checkDataWord: Boolean = false
    private var checkDataGrammar: Boolean = false
    /**
     * Guards so each view is added to binding.root at most once; they also tell callInOnDestroy
     * and onResume which views are in use.
     */
    private var isDownloadViewAdded: Boolean = false
    private var isContentViewAdded: Boolean = false

    /**
     * detectLessonSync runs only while hasInitializedRootView is still false, so setting up the
     * view again does not start another check or download.
     */
    override fun onSetupView() {
        if (!hasInitializedRootView) {
            hasInitializedRootView = true
            detectLessonSync()
        }
    }

    /**
     * Shared by the download view and the content view: back leaves the screen, downloadComplete
     * swaps views, and click routes a tapped unit.
     */
    private val unitListener = object : UnitListener {
        override fun back() {
            // Any exception from popping the back stack is ignored.
            try {
                findNavController().popBackStack()
            } catch (_: Exception) {
            }
        }

        override fun downloadComplete() {
            // Removes the download view only if it was added, and clears the flag so a later
            // addDownloadView would add it again.
            if (isDownloadViewAdded) {
                isDownloadViewAdded = false
                binding.root.removeView(viewUnitDownload)
            }
            if (type != "pronunciation") {
                addContentView()
            } else {
                // Navigates only while this fragment is still the current destination. The
                // arguments are position 0, passed true and a total of 1 unit.
                findNavController().currentDestination?.also {
                    if (it.id == R.id.unitFragment) {
                        AppHelper.navigateSafe(
                            findNavController(),
                            UnitFragmentDirections.startQuestionScreen(
                                id,
                                nameLesson,
                                keyId,
                                type,
                                0,
                                true,
                                1
                            )
                        )
                    }
                }
            }
        }

        override fun click(
            type: String,
            posUnit: Int,
            currentUnit: Int,
            totalUnit: Int,
            tag: String
        ) {
             // Without a lesson id there is nothing to open, so the tap is dropped.
             if (id.isNullOrEmpty()) {
                 return
             }
             // Non-premium users do not navigate here: the tap details travel in the event, and
             // onIntervalAdsEvent repeats this routing when an OFF_INTERVAL_ADS event carries them
             // back.
             if (!sharedPref.isPremium) {
                 EventBus.getDefault().post((EventIntervalAdsHelper(
                     StateChange.ON_INTERVAL_ADS,
                     type, posUnit, currentUnit, totalUnit, tag
                 )))
             } else {
                 // Position -1 is the extra first row that getUnitList adds: "introduce" for the
                 // alphabet lesson, theory for other lessons.
                 if (posUnit == -1) {
                     val navController = findNavController()

                     val currentFragmentId = navController.currentDestination?.id

                     // Lessons other than the alphabet open the theory screen with the id,
                     // position and key; the alphabet lesson opens its introduction.
                     if (currentFragmentId == R.id.unitFragment && keyId != Constant.KEY_ID_ALPHABET) {
                         val bundle = Bundle().apply {
                             putString("ID", id)
                             putInt("POS_UNIT", posUnit)
                             putString("KEY_ID", keyId)
                         }
                         AppHelper.navigateSafe(
                             navController,
                             R.id.start_theory_screen,
                             bundle
                         )
                     } else {
                         AppHelper.navigateSafe(
                             navController,
                             UnitFragmentDirections.actionUnitFragmentToIntroduceAlphabetFragment()
                         )
                     }
                 } else {
                     val navController = findNavController()

                     if (navController.currentDestination?.id == R.id.unitFragment) {
                         // Alphabet units at any position except 8 open that unit's introduction
                         // with the full bundle; position 8 and all units of other lessons go
                         // straight to questions.
                         if (keyId == Constant.KEY_ID_ALPHABET && posUnit != 8) {
                             val bundle = Bundle().apply {
                                 putString("ID", id)
                                 putInt("POS_UNIT", posUnit)
                                 putString("KEY_ID", keyId)
                                 putString("NAME", nameLesson)
                                 // A unit counts as passed when progress is beyond it: current 4
                                 // and position 2 give true, while position 4 gives false.
                                 putBoolean("IS_PASS", currentUnit > posUnit)
                                 putInt("TOTAL_UNIT", totalUnit)
                                 putString("TYPE", type)
                             }
                             AppHelper.navigateSafe(
                                 navController,
                                 R.id.action_unitFragment_to_introduceUnitAlphabetFragment,
                                 bundle
                             )
                         } else {
                             AppHelper.navigateSafe(
                                 navController,
                                 UnitFragmentDirections.startQuestionScreen(
                                     id,
                                     nameLesson,
                                     keyId,
                                     type,
                                     posUnit,
                                     currentUnit > posUnit,
                                     totalUnit
                                 )
                             )
                         }
                     }
                 }
             }
        }
    }

    /**
     * Created on first use, which needs requireContext and viewLifecycleOwner, so it must not be
     * touched before the view exists. It receives this fragment's view models, listener and a
     * callback built around this fragment.
     */
    private val viewUnitDownload: UnitDownloadView by lazy {
        val view = UnitDownloadView(
            requireContext(),
            lessonViewModel,
            localDbViewModel,
            viewLifecycleOwner,
            unitListener,
            UnitFragmentDownloadCallback(this)
        )
        view
    }

    /**
     * Lazy like the download view; getDataTheory can set its unitList before addContentView puts
     * it into the layout.
     */
    internal val viewUnitContent: UnitContentView by lazy {
        val view = UnitContentView(
            requireContext(),
            unitListener,
            sharedPref
        )
        view
    }

    /**
     * Chooses between showing cached content, and deleting stale files and downloading again.
     */
    private fun detectLessonSync() {
        // No id: show the download view only as a placeholder, with no download.
        if (id.isNullOrEmpty()) {
            addDownloadView()
            viewUnitDownload.showPlaceHolder(true)
            return
        }

        // Starts reading cached theory straight away, so the flags can be set while the checks
        // below run.
        getDataTheory()

        // lessonSync holds ids wrapped in parentheses: id "12" is looked up as "(12)".
        val isExistsLesson = sharedPref.lessonSync.contains("(${id})")
        // Data counts as present only when the id is marked as synced and the
        // HeyChina_<id>/uploads folder exists.
        val isExistsData = if (isExistsLesson) checkExistData(id!!) else false

        // An update needs data on disk, a stored version below versionLesson, and a connection.
        // For example, stored 1 and argument 2 give true online; offline they give false, and the
        // old copy is used.
        val isNeedUpdate = (isExistsData && sharedPref.getLessonVersion(id!!) < versionLesson) &&
                NetworkHelper.isInternetConnected(requireContext())

        // The cached copy is used only with no update pending, data on disk and
        // isUpdateVersionHaveAudioExplain set; any other combination falls through to a fresh
        // download.
        if (!isNeedUpdate && isExistsData && sharedPref.isUpdateVersionHaveAudioExplain) {
            if (!sharedPref.isPremium) {
                // A non-premium user who is offline gets the download view without the
                // placeholder, marked as having data, rather than the content view.
                if (!NetworkHelper.isInternetConnected(requireContext())) {
                    addDownloadView()
                    getDataVocabulary()
                    viewUnitDownload.showPlaceHolder(false)
                    viewUnitDownload.isHasData = true
                    return
                }
            }
            // Fetches theory unless the flags already show it is cached, then shows content, or
            // for pronunciation lessons goes straight to the questions.
            getDataVocabulary()
            if (type != "pronunciation") {
                addContentView()
                return
            } else {
                findNavController().currentDestination?.also {
                    if (it.id == R.id.unitFragment) {
                        AppHelper.navigateSafe(
                            findNavController(),
                            UnitFragmentDirections.startQuestionScreen(
                                id,
                                nameLesson,
                                keyId,
                                type,
                                0,
                                true,
                                1
                            )
                        )
                    }
                }
                return
            }
        }

        // Before downloading again, the old zip, the extracted folder and the sync mark are
        // removed, but only when data was found on disk.
        if (isExistsData && File(requireActivity().filesDir, "${id}.zip").exists()
        ) {
            AppHelper.deleteFileByPath(requireActivity(), "${id}.zip")
        }
        val pathLesson = "HeyChina_${id}"
        if (isExistsData && File(requireActivity().filesDir, pathLesson).exists()) {
            AppHelper.deleteFileByPath(requireActivity(), pathLesson)
        }
        if (isExistsData) {
            sharedPref.removeLessonSync(id!!)
        }
        // The download view is added, or refreshed, and starts the download; downloadComplete
        // handles what follows.
        addDownloadView()
        getDataVocabulary()
        viewUnitDownload.downloadData()
    }

    /**
     * Reads both cached theory entries in a coroutine tied to the view's RESUMED state. It returns
     * early if either key is missing, so both flags stay false unless word and grammar entries
     * both exist.
     */
    private fun getDataTheory() {
        if (context == null) return
        val keyTheoryWordDB = "${id}word"
        val keyTheoryGrammarDB = "${id}grammar"
        CoroutineHelper.launch(
            this.viewLifecycleOwner,
            CoroutineHelper.TYPE.RESUMED
        ) {
            if (!localDbViewModel.checkTheoryDbExists(keyTheoryWordDB)) return@launch
            if (!localDbViewModel.checkTheoryDbExists(keyTheoryGrammarDB)) return@launch
            val wordsJson = localDbViewModel.loadDataTheory(keyTheoryWordDB)?.data
            val grammarsJson = localDbViewModel.loadDataTheory(keyTheoryGrammarDB)?.data
            objectWord = wordsJson?.let {
                AppHelper.fromJson(it, ResponseTheoryWord::class.java)
            }
            objectGrammar = grammarsJson?.let {
                AppHelper.fromJson(it, ResponseTheoryGrammar::class.java)
            }

            // A flag is set only when parsing produced an object; a missing data field leaves it
            // false.
            if (objectWord != null) {
                checkDataWord = true
            }
            if (objectGrammar != null) {
                checkDataGrammar = true
            }

            // The list is rebuilt here because the flags just set decide whether the theory row
            // appears.
            viewUnitContent.unitList = withContext(Dispatchers.IO) { getUnitList() }
        }
    }

    private fun getDataVocabulary() {
        // Skips fetching when either flag is already true, for pronunciation lessons, or when
        // detached; in those cases getDataGrammar is not called either.
        if (checkDataWord || checkDataGrammar ||
            type == "pronunciation" ||
            context == null
        ) {
            return
        }

        val keyTheoryWordDB = "${id}word"
        // Asks for the word theory, handles its results, and right afterwards starts the grammar
        // fetch, so both requests run side by side.
        id?.let { id ->
            theoryViewModel.getListTheoryWord(id)
            val stateGetListTheoryWord = theoryViewModel.stateGetListTheoryWord
            AppHelper.getLatestData(
                stateGetListTheoryWord,
                this.viewLifecycleOwner,
                CoroutineHelper.TYPE.STARTED
            ) {
                // Each ResourceApp value from the word state is handled here; Loading changes
                // nothing.
                when (it) {
                    is ResourceApp.Error -> {
                        objectWord = null
                        checkDataWord = false
                    }

                    is ResourceApp.Loading -> {

                    }

                    is ResourceApp.Success -> {
                        objectWord = it.data
                        // A Success whose inner data is null is treated like an error: no flag and
                        // no cached object.
                        if (objectWord?.data == null) {
                            checkDataWord = false
                            objectWord = null
                        } else {
                            if (objectWord != null && objectWord?.data != null) {
                                // The payload is serialized and stored under "<id>word" in a
                                // coroutine tied to the view's CREATED state; the flag below is
                                // set without waiting for that insert.
                                CoroutineHelper.launch(
                                    this.viewLifecycleOwner,
                                    CoroutineHelper.TYPE.CREATED
                                ) {
                                    // Cache the fetched vocabulary in the local theory table
                                    objectWord?.data?.let {
                                        val jsonData = AppHelper.toJson(objectWord)
                                        localDbViewModel.insertData(
                                            TheoryDBLocal(
                                                keyTheoryWordDB,
                                                jsonData
                                            )
                                        )
                                        objectWord = null
                                    }
                                }
                                checkDataWord = true
                            }
                        }
                    }
                    else -> {}
                }
            }
            getDataGrammar()
        }
    }

    /**
     * Same steps as the word fetch, for grammar: a Success with data is cached under "<id>grammar"
     * and sets checkDataGrammar; an error or empty data clears it.
     */
    private fun getDataGrammar() {
        if (context == null) return
        val keyTheoryGrammarDB = "${id}grammar"
        id?.let { id ->
            theoryViewModel.getListTheoryGrammar(id)
            val stateGetListTheoryGrammar = theoryViewModel.stateGetListTheoryGrammar
            AppHelper.getLatestData(
                stateGetListTheoryGrammar, this.viewLifecycleOwner, CoroutineHelper.TYPE.STARTED
            ) {
                when (it) {
                    is ResourceApp.Error -> {
                        checkDataGrammar = false
                        objectGrammar = null
                    }

                    is ResourceApp.Loading -> {

                    }

                    is ResourceApp.Success -> {
                        objectGrammar = it.data
                        if (objectGrammar != null && objectGrammar?.data != null) {
                            // The insert runs in its own coroutine, and objectGrammar is cleared
                            // once it is written.
                            CoroutineHelper.launch(
                                this.viewLifecycleOwner,
                                CoroutineHelper.TYPE.CREATED
                            ) {
                                // Cache the fetched grammar in the local theory table
                                objectGrammar?.data?.let {
                                    val jsonData = AppHelper.toJson(objectGrammar)
                                    localDbViewModel.insertData(
                                        TheoryDBLocal(
                                            keyTheoryGrammarDB,
                                            jsonData
                                        )
                                    )
                                    objectGrammar = null
                                }
                            }
                            checkDataGrammar = true
                        } else {
                            checkDataGrammar = false
                            objectGrammar = null
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Reports whether the lesson folder files/HeyChina_<id>/uploads exists; returns false when the
     * fragment has no activity.
     */
    private fun checkExistData(id: String): Boolean {
        if (activity == null) return false

        val pathLesson = "HeyChina_${id}"    // VD: HeyChina_xxx/uploads/abc.jpg
        val f = File(requireActivity().filesDir, "${pathLesson}/uploads")
        return f.exists()
    }

    /**
     * Returns if the fragment is not attached. Adds the view once at full size, but copies the
     * lesson fields on every call so that a second call still refreshes them.
     */
    private fun addDownloadView() {
        if (!isAdded) return
        if (!isDownloadViewAdded) {
            isDownloadViewAdded = true
            viewUnitDownload.apply {
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            }
            binding.root.addView(viewUnitDownload)
        }
        viewUnitDownload.apply {
            setId(this@UnitFragment.id)
            keyId = this@UnitFragment.keyId
            nameLesson = this@UnitFragment.nameLesson
            urlData = this@UnitFragment.urlData
            versionLesson = this@UnitFragment.versionLesson
        }
    }

    /**
     * Posts ON_INTERVAL_ADS on every call, even when the view is already shown; the view is added
     * only once and filled in a coroutine tied to the view's RESUMED state.
     */
    private fun addContentView() {
        if (!isAdded || context == null) return
        EventBus.getDefault().post(EventIntervalAdsHelper(StateChange.ON_INTERVAL_ADS))
        if (!isContentViewAdded) {
            isContentViewAdded = true
            viewUnitContent.apply {
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            }
            binding.root.addView(viewUnitContent)
            CoroutineHelper.launch(
                this.viewLifecycleOwner, CoroutineHelper.TYPE.RESUMED
            ) {
                viewUnitContent.apply {
                    nameLesson = this@UnitFragment.nameLesson
                    keyId = this@UnitFragment.keyId
                    urlIcon = this@UnitFragment.urlIcon
                    // Starts on the main thread; getUnitList moves its own database read onto IO.
                    unitList = withContext(Dispatchers.Main) {
                        getUnitList()
                    }
                }
            }
        }
    }

    override fun onViewRender(_binding: ViewBinding) {

    }

    /**
     * Builds the rows for the content view from the lesson JSON stored under "HeyChina_<id>". It
     * returns an empty list when nothing is stored or the lesson has no units.
     */
    internal suspend fun getUnitList(): List<UnitJSONObject> {
        val contentList = mutableListOf<UnitJSONObject>()

        val lessonJsonString = withContext(Dispatchers.IO) {
            localDbViewModel.loadDataLesson("HeyChina_${id}")?.data
        }

        lessonJsonString?.let { json ->
            val lesson = AppHelper.fromJson(json, ResponseLesson.LessonDetail::class.java)
            lesson.units?.let { units ->
                if (units.size != sharedPref.getLessonUnitTotal(keyId)) {
                    sharedPref.setLessonUnitTotal(units.size, keyId)
                    EventBus.getDefault().post(EventBusState.UPDATE_LESSON)
                }

                val isTheoryComplete = sharedPref.getLessonUnitComplete(keyId)
                // One more than the stored count: a lesson with 12 units passes 13 into every row.
                val unitTotal = sharedPref.getLessonUnitTotal(keyId) + 1

                // The alphabet lesson always gets an "introduce" row at position -1, whether or
                // not theory exists.
                if (keyId == Constant.KEY_ID_ALPHABET) {
                    contentList.add(
                        UnitJSONObject(
                            "unit",
                            -1,
                            getString(R.string.introduce),
                            isTheoryComplete,
                            unitTotal,
                            unitFree,
                            ""
                        )
                    )
                }

                // When theory exists, lessons other than the alphabet get a theory row at position
                // -1, and each unit's text is also recorded in lessonHasTheory.
                if (checkDataWord || checkDataGrammar) {
                    if (keyId != Constant.KEY_ID_ALPHABET) {
                        contentList.add(
                            UnitJSONObject(
                                "unit",
                                -1,
                                getString(R.string.text_theory),
                                isTheoryComplete,
                                unitTotal,
                                unitFree,
                                ""
                            )
                        )
                    }
                    units.forEachIndexed { index, unit ->
                        val content = unit.unit?.let {
                            // Units marked with <h> are split into a heading and the rest:
                            // "<h>Tones</h>intro" becomes "Tones" and "intro", which fill the
                            // bold_text format after an empty first argument.
                            if (it.contains("<h>")) {
                                val parts = it.replace("<h>", "").split("</h>")
                                String.format(
                                    requireContext().getString(R.string.bold_text),
                                    "",
                                    parts[0],
                                    parts[1]
                                )
                            } else {
                                it
                            }
                        } ?: ""
                        val tag = unit.tag ?: ""
                        val unitContent = UnitJSONObject(
                            "unit",
                            index,
                            content,
                            isTheoryComplete,
                            unitTotal,
                            unitFree,
                            tag
                        )
                        // lessonHasTheory is a JSON list of unit texts. It is parsed again for
                        // each unit; empty, "[]" or unreadable values start a new list. A
                        // non-empty text is added if new, and the list is written back.
                        val checkListTheory: MutableList<String> = if (
                            sharedPref.lessonHasTheory.isNotEmpty() &&
                            sharedPref.lessonHasTheory != "[]"
                        ) {
                            val type = object : TypeToken<MutableList<String>>() {}.type
                            try {
                                Gson().fromJson(sharedPref.lessonHasTheory, type)
                            } catch (ex: Exception) {
                                mutableListOf<String>()
                            }
                        } else {
                            mutableListOf<String>()
                        }
                        if (!checkListTheory.contains(content) && content.isNotEmpty()) {
                            checkListTheory.add(content)
                        }
                        sharedPref.lessonHasTheory = AppHelper.toJson(checkListTheory)
                        contentList.add(unitContent)
                    }
                } else {
                    // No theory: the same unit rows are built, but nothing is recorded in
                    // lessonHasTheory.
                    units.forEachIndexed { index, unit ->
                        val content = unit.unit?.let {
                            if (it.contains("<h>")) {
                                val parts = it.replace("<h>", "").split("</h>")
                                String.format(
                                    requireContext().getString(R.string.bold_text),
                                    "",
                                    parts[0],
                                    parts[1]
                                )
                            } else {
                                it
                            }
                        } ?: ""
                        val tag = unit.tag ?: ""
                        contentList.add(
                            UnitJSONObject(
                                "unit",
                                index,
                                content,
                                isTheoryComplete,
                                unitTotal,
                                unitFree,
                                tag
                            )
                        )
                    }
                }
            }
        }

        return contentList
    }

    /**
     * Parses the lesson from args.json; an empty or malformed string leaves every field at its
     * default, and the screen then shows only the placeholder.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val gson = Gson()
        val lesson: ResponseLessonList.Lesson? = args.json.takeIf { it.isNotEmpty() }?.let {
            try {
                gson.fromJson(it, ResponseLessonList.Lesson::class.java)
            } catch (e: JsonSyntaxException) {
                null
            }
        }

        if (lesson != null) {
            id = lesson.id
            keyId = lesson.keyId ?: ""
            // A missing lesson name falls back to the unlock_fast string.
            nameLesson = lesson.lessonName ?: getString(R.string.unlock_fast)
            lesson.linkData?.toString()?.also {
                if (it.isNotEmpty()) {
                    urlData = it
                }
            }
            urlIcon = lesson.iconShow
            unitFree = lesson.tagFree ?: 0
            versionLesson = lesson.version ?: 0
            type = lesson.type ?: ""
        }
    }

    /**
     * Touches the download view only if it was added, so the lazy view is not created just to be
     * destroyed.
     */
    override fun callInOnDestroy() {
        super.callInOnDestroy()

        if (isDownloadViewAdded) {
            viewUnitDownload.onDestroy()
        }
    }

    /**
     * Whenever the content view is shown and the fragment is resumed, the unit list is rebuilt so
     * changed progress and counts show; a lesson with an empty type instead goes to the question
     * screen, if this fragment is still current.
     */
    override fun onResume() {
        super.onResume()
        if (isContentViewAdded && context != null) {
            CoroutineHelper.launch(this, CoroutineHelper.TYPE.RESUMED) {
                if (type != "") {
                    withContext(Dispatchers.Main) {
                        viewUnitContent.apply {
                            nameLesson = this@UnitFragment.nameLesson
                            keyId = this@UnitFragment.keyId
                            unitList = getUnitList()
                        }
                    }
                } else if (findNavController().currentDestination?.id == R.id.unitFragment) {
                    AppHelper.navigateSafe(
                        findNavController(),
                        UnitFragmentDirections.startQuestionScreen(
                            id,
                            nameLesson,
                            keyId,
                            type,
                            0,
                            true,
                            1
                        )
                    )
                }
            }
        }
    }

    /**
     * Only OFF_INTERVAL_ADS acts: it repeats click's routing with the tap details that the event
     * carries back.
     */
    override fun onIntervalAdsEvent(event: EventIntervalAdsHelper?) {
        super.onIntervalAdsEvent(event)
        if (event?.state == null) return
        when (event.state) {
            StateChange.ON_INTERVAL_ADS -> {

            }

            StateChange.OFF_INTERVAL_ADS -> {
                val type = event.type
                val posUnit = event.posUnit
                val currentUnit = event.currentUnit
                val totalUnit = event.totalUnit
                val tag = event.tag

                // An event missing any of type, position, current or total unit is ignored.
                if (type == null || posUnit == null || currentUnit == null || totalUnit == null)
                    return

                // Position -1 opens theory for lessons other than the alphabet and the
                // introduction for the alphabet lesson; unlike click, both routes check that this
                // fragment is current.
                if (posUnit == -1) {
                    val navController = findNavController()

                    val currentFragmentId = navController.currentDestination?.id

                    if (currentFragmentId == R.id.unitFragment && keyId != Constant.KEY_ID_ALPHABET) {
                        val bundle = Bundle().apply {
                            putString("ID", id)
                            putInt("POS_UNIT", posUnit)
                            putString("KEY_ID", keyId)
                        }
                        AppHelper.navigateSafe(
                            navController,
                            R.id.start_theory_screen,
                            bundle
                        )
                    } else if (navController.currentDestination?.id == R.id.unitFragment) {
                        AppHelper.navigateSafe(
                            navController,
                            UnitFragmentDirections.actionUnitFragmentToIntroduceAlphabetFragment()
                        )
                    }
                } else {
                    val navController = findNavController()

                    // As after a premium user's tap: the alphabet lesson's units but the last open
                    // their introduction first.
                    if (navController.currentDestination?.id == R.id.unitFragment && keyId == Constant.KEY_ID_ALPHABET && posUnit != 8) {
                        AppHelper.navigateSafe(
                            navController,
                            R.id.action_unitFragment_to_introduceUnitAlphabetFragment,
                            bundleOf("ID" to id, "POS_UNIT" to posUnit, "KEY_ID" to keyId, "NAME" to nameLesson,
                                "IS_PASS" to (currentUnit > posUnit), "TOTAL_UNIT" to totalUnit, "TYPE" to type)
                        )
                    } else if (navController.currentDestination?.id == R.id.unitFragment) {
                        // Every other unit tap opens the question screen; the unit counts as
                        // passed when current is greater than position.
                        AppHelper.navigateSafe(
                            navController,
                            UnitFragmentDirections.startQuestionScreen(
                                id,
                                nameLesson,
                                keyId,
                                type,
                                posUnit,
                                currentUnit > posUnit,
                                totalUnit
                            ))
                    }
                }
            }

            else -> {}
        }
    }
}
