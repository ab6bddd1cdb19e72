/*
 * Shows the result screen after a test-out run. setupViews reads the score values and a JSON list
 * of key ids from the fragment arguments, fills the full progress ring and the score label, and
 * may play a sound. It then asks the activity-scoped LevelViewModel to load level data. The
 * continue button goes through the Host that onAttach takes from the activity and onDetach clears,
 * so a click after detach does nothing. onResume asks for an interval ad through EventBus on every
 * resume.
 */
package com.belmevex.heychina.presentation.fragments.unit

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.belmevex.heychina.R
import com.belmevex.heychina.domain.entities.EventBusState
import com.belmevex.heychina.presentation.viewmodels.LevelViewModel
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentAnsTestOutCompleteBinding
import kotlin.jvm.functions.Function3
import kotlinx.coroutines.launch
import navigation.Host
import org.greenrobot.eventbus.EventBus
import theme.Theme
import utils.ScreenUtils.getStatusBarHeight
import utils.Utils.convertDpToPx
import utils.Utils.playSound

@AndroidEntryPoint
class TestOutCompleteFragment : BaseFragment<FragmentAnsTestOutCompleteBinding>() {

    private val levelViewModel : LevelViewModel by activityViewModels()
    private var totalQuestions = DEFAULT_INT
    private var correctScore = DEFAULT_INT
    private var isPass = false
    private var keyIds: List<String?>? = null
    private var correctContinuously = DEFAULT_INT
    private var wrongContinuously = DEFAULT_INT
    private var host: Host? = null
    override fun getBindingInflater(): Function3<LayoutInflater, ViewGroup?, Boolean, FragmentAnsTestOutCompleteBinding> {
        return FragmentAnsTestOutCompleteBinding::inflate
    }

    override fun setupViews() {
        logEvent(null, "TestOutCompleteScr_Show")
        // requireArguments throws when no bundle was set. A missing key falls back to 0, false or
        // an empty string.
        totalQuestions = requireArguments().getInt("TOTAL_QUESTION", DEFAULT_INT)
        correctScore = requireArguments().getInt("SCORE_CORRECT", DEFAULT_INT)
        isPass = requireArguments().getBoolean("IS_PASS", false)
        val keys = requireArguments().getString("KEY_IDS", "")
        // An empty string skips parsing. Malformed JSON is caught, so in both cases keyIds stays
        // null.
        if (keys.isNotEmpty()) {
            // The anonymous TypeToken subclass keeps the generic List<String?> type, so Gson
            // builds a list of strings instead of raw objects.
            val typeStringList = object : TypeToken<List<String?>?>() {}.type
            keyIds = try {
                Gson().fromJson(keys, typeStringList)
            } catch (e : JsonSyntaxException) {
                null
            }
        }
        correctContinuously = requireArguments().getInt("CORRECT_CONTINUOUSLY", DEFAULT_INT)
        wrongContinuously = requireArguments().getInt("WRONG_CONTINUOUSLY", DEFAULT_INT)
        binding.btnContinueSameScreen.setOnClickListener {
            host?.replaceFragmentWithTag(LevelTestFragment(), LevelTestFragment.TAG)
        }
        // Returning here stops before any requireContext call below, which would throw while
        // detached.
        if(context == null) return
        // The margin is only changed when a status bar height is reported. It is the stored
        // toolbar height plus 24dp in pixels, so a 56 px toolbar at density 2 gives 56 + 48 = 104
        // px.
        if(requireActivity().getStatusBarHeight() > 0) {
            (binding.cslTop.layoutParams as ConstraintLayout.LayoutParams).setMargins(0, (preferenceHelper.heightToolBar + requireContext().convertDpToPx(24f)).toInt(), 0, 0)
        }
        // The sound plays only while the preference flag is set.
        if(preferenceHelper.isFirstFinishLevel){
            requireContext().playSound(100, "lessonpassed.mp3")
        }
        binding.progressBar.apply {
            setProgressWidth(requireContext().convertDpToPx(12f).toInt())
            val color = Theme.getResId(requireContext(), R.color.colorGreenLight)
            setProgressColor(color, color, color)
            startIndicator = 120f
            endIndicator = 300f
            // The ring always animates to 100, whatever the score, and the percent label is left
            // empty in the same green.
            setProgressWithAnimation(100, true)
            binding.percent.apply {
                setTextColor(color)
                text = ""
            }
        }
        // Only the number of correct answers is shown, not the total.
        binding.continue100Shards.text = correctScore.toString()
        // The launch runs in the view lifecycle scope, so it is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            levelViewModel.getLevelData()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This cast throws if the activity does not implement Host.
        host = context as Host
    }

    override fun onResume() {
        EventBus.getDefault().post(EventBusState.SHOW_ADS_INTERVAL)
        super.onResume()
    }

    override fun onDetach() {
        super.onDetach()
        host = null
    }

    companion object {
        private const val DEFAULT_INT = 0
    }
}
