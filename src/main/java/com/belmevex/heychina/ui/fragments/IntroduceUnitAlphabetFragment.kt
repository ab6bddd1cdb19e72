/*
 * Builds an introduction screen for one unit of Chinese initials and finals, picking its content
 * by the unit position passed in the fragment arguments. onViewRender copies those arguments into
 * fields, and onSetupView then reads posUnit, so the copy must happen first. For positions 0 to 5,
 * onSetupView fills flow containers with rows made by createItemFlow. Position 6 instead shows a
 * list of tone pairs in a RecyclerView, and position 7 shows a third fixed layout. After that,
 * each visible content container gets its start-animation action. The Start button's click is
 * gated on isDoneAnimation, which this method sets only for position 6.
 */
package com.belmevex.heychina.ui.fragments

import com.belmevex.heychina.ui.base.BaseFragment
import android.graphics.Typeface
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.belmevex.heychina.R
import com.belmevex.heychina.databinding.FragmentIntroduceUnitAlphabetBinding
import com.belmevex.heychina.ui.adapters.IntroduceUnitAlphabetType2Adapter
import com.belmevex.heychina.ui.adapters.IntroduceUnitAlphabetType3Adapter
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.WidgetHelper
import com.google.android.material.textview.MaterialTextView
import dagger.hilt.android.AndroidEntryPoint
import kotlin.math.roundToInt

/**
 * Hilt's annotation names BaseFragment as the base class that Hilt_IntroduceUnitAlphabetFragment
 * extends, so this fragment can take Hilt injection while still inheriting BaseFragment's binding
 * and lifecycle hooks.
 */
@AndroidEntryPoint(BaseFragment::class)
class IntroduceUnitAlphabetFragment : Hilt_IntroduceUnitAlphabetFragment<FragmentIntroduceUnitAlphabetBinding>() {

    /**
     * Hands the base class the binding's static inflate function. The binding property used
     * throughout this class is whatever the base class gets from calling it.
     */
    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentIntroduceUnitAlphabetBinding =
        FragmentIntroduceUnitAlphabetBinding::inflate

    val TAG = "IntroduceUnitAlphabetFragment"
    /**
     * Public flag that nothing in this class reads or writes, so any meaning comes from the code
     * that uses it.
     */
    var isPlayingAudio = false
    /**
     * Passed as the condition for the Start button's action. Within this class, only position 6
     * sets it to true.
     */
    internal var isDoneAnimation = false
    /**
     * Nullable and created lazily in position 6, so an adapter that already exists is reused
     * rather than replaced.
     */
    private var introduceUnitAlphabetType2Adapter: IntroduceUnitAlphabetType2Adapter? = null
    /**
     * lateinit and never assigned in this class, so it must be assigned before anything reads it.
     * Otherwise Kotlin throws UninitializedPropertyAccessException.
     */
    internal lateinit var introduceUnitAlphabetType3Adapter: IntroduceUnitAlphabetType3Adapter
    internal lateinit var introduceUnitAlphabetType3Adapter2: IntroduceUnitAlphabetType3Adapter
    internal var id = ""
    /**
     * The -1 default survives when no POS_UNIT argument arrives. That value fails the posUnit >= 0
     * condition in onSetupView, so no unit content or back-button listener is set up.
     */
    internal var posUnit = -1
    internal var keyId = ""
    internal var name = ""
    internal var isPass = false
    internal var totalUnit = -1
    internal var type = ""

    /**
     * Copies each argument into its field. The current field value is the fallback, so a missing
     * key, or a missing or null string, leaves the default declared above in place.
     */
    override fun onViewRender(_binding: ViewBinding) {
        arguments?.run {
            // The outer arguments?.run skips the copy when no Bundle is set, and
            // requireArguments() inside it cannot throw because the null case never reaches here.
            id = this@IntroduceUnitAlphabetFragment.requireArguments().getString("ID", this@IntroduceUnitAlphabetFragment.id)
            posUnit = this@IntroduceUnitAlphabetFragment.requireArguments().getInt("POS_UNIT", this@IntroduceUnitAlphabetFragment.posUnit)
            keyId = this@IntroduceUnitAlphabetFragment.requireArguments().getString("KEY_ID", this@IntroduceUnitAlphabetFragment.keyId)
            name = this@IntroduceUnitAlphabetFragment.requireArguments().getString("NAME", this@IntroduceUnitAlphabetFragment.name)
            isPass = this@IntroduceUnitAlphabetFragment.requireArguments().getBoolean("IS_PASS", this@IntroduceUnitAlphabetFragment.isPass)
            totalUnit = this@IntroduceUnitAlphabetFragment.requireArguments().getInt("TOTAL_UNIT", this@IntroduceUnitAlphabetFragment.totalUnit)
            type = this@IntroduceUnitAlphabetFragment.requireArguments().getString("TYPE", this@IntroduceUnitAlphabetFragment.type)
        }
    }

    /**
     * Builds the whole screen once per fragment instance. The rows are added with addView, which
     * appends, so running the body twice would duplicate every item in the flow containers.
     */
    override fun onSetupView() {
        if (hasInitializedRootView) return
        hasInitializedRootView = true

        // Pushes the content down by the status bar height, measured at runtime, so the header is
        // not drawn under it.
        binding.root.setPadding(0, WidgetHelper.getStatusBarHeight(requireContext()), 0, 0)

        // Sets the gap between items in the three flow containers to 10 dp converted to whole
        // pixels. For example, on a density of 2.75, 10 dp becomes 27.5, which rounds to 28 px.
        binding.flItemFinal.setChildSpacing(
            AppHelper.convertDpToPixel(
                requireContext(),
                10f
            ).roundToInt()
        )

        binding.flItemInitial.setChildSpacing(
            AppHelper.convertDpToPixel(
                requireContext(),
                10f
            ).roundToInt()
        )
        binding.flItemInitial2.setChildSpacing(
            AppHelper.convertDpToPixel(
                requireContext(),
                10f
            ).roundToInt()
        )

        // The block is passed with posUnit >= 0 as its condition, so the back button listener and
        // all unit content depend on a valid position.
        AppHelper.runIfTrue(posUnit >= 0) {
            // The click runs a scale animation on the button and passes along a
            // PopBackStackCallback that holds this fragment.
            binding.ibButtonBack.setOnClickListener { AnimationHelper.scaleAnimation(it, PopBackStackCallback(this@IntroduceUnitAlphabetFragment)) }
            // Each branch sets its own texts and item lists. Case 0 sets no header or content
            // text, so those views keep whatever the layout gives them. A posUnit above 7 matches
            // no branch and adds no items.
            when (posUnit) {
                0 -> {
                    // Each string becomes one row with a speaker button and a text box. Finals go
                    // into flItemFinal and initials into flItemInitial, in list order.
                    val listFinal = listOf("a", "ai", "ao", "an", "ang")
                    val listInitial = listOf("b", "p", "m", "f", "d", "t", "n", "l")

                    listFinal.forEach {
                        binding.run {
                            flItemFinal.addView(
                                createItemFlow(
                                    value = it,
                                )
                            )
                        }
                    }

                    listInitial.forEach {
                        binding.run {
                            flItemInitial.addView(
                                createItemFlow(
                                    value = it,
                                )
                            )
                        }
                    }
                }
                // Same shape as case 0, but it overrides the header and two content texts from
                // string resources.
                1 -> {
                    binding.run {
                        tvHeaderContent.text = getString(R.string.unit_2_alphabet_header)
                        tvContent1.text = getString(R.string.unit_2_alphabet_title_1)
                        tvContent2.text = getString(R.string.unit_2_alphabet_title_2)

                        val listFinal = listOf("o", "ou", "ong")
                        val listInitial = listOf("b", "p", "m", "f", "d", "t", "n", "l")

                        listFinal.forEach {
                            flItemFinal.addView(
                                createItemFlow(
                                    value = it,
                                )
                            )
                        }

                        listInitial.forEach {
                            flItemInitial.addView(
                                createItemFlow(
                                    value = it,
                                )
                            )
                        }
                    }
                }
                // Only tvContent1 is set here, so tvContent2 keeps the layout's text. The same
                // holds in case 3.
                2 -> {
                    binding.run {
                        tvHeaderContent.text = getString(R.string.unit_3_alphabet_header)
                        tvContent1.text = getString(R.string.unit_3_alphabet_title_1)

                        val listFinal = listOf("e", "ei", "en", "eng", "er")
                        val listInitial = listOf("g", "k", "h")

                        listFinal.forEach {
                            flItemFinal.addView(
                                createItemFlow(
                                    value = it,
                                )
                            )
                        }

                        listInitial.forEach {
                            flItemInitial.addView(
                                createItemFlow(
                                    value = it,
                                )
                            )
                        }
                    }
                }
                3 -> {
                    binding.run {
                        tvHeaderContent.text = getString(R.string.unit_4_alphabet_header)
                        tvContent1.text = getString(R.string.unit_4_alphabet_title_1)

                        val listFinal = listOf("i", "ia", "ian", "iang", "ie", "iong", "iu", "in", "ing")
                        val listInitial = listOf("j", "q", "x", "y")

                        listFinal.forEach {
                            flItemFinal.addView(
                                createItemFlow(
                                    value = it,
                                )
                            )
                        }

                        listInitial.forEach {
                            flItemInitial.addView(
                                createItemFlow(
                                    value = it,
                                )
                            )
                        }
                    }
                }
                4 -> {
                    binding.run {
                        tvHeaderContent.text = getString(R.string.unit_5_alphabet_header)
                        tvContent1.text = getString(R.string.unit_5_alphabet_title_1)
                        tvContent2.text = getString(R.string.unit_5_alphabet_title_2)
                        tvContent3.text = getString(R.string.unit_5_alphabet_title_3)
                        tvContent4.text = getString(R.string.thanh_mau)

                        // listFinal gives single-value rows. The other three lists feed the two
                        // extra flow containers that only this case fills.
                        val listFinal = listOf("ü", "üe", "üan", "ün")
                        // Read as triples, so this list of six builds two rows: j + ü = ju and q +
                        // üe = que.
                        val listInitial = listOf("j", "ü", "ju", "q", "üe", "que")
                        val listFinal2 = listOf("y", "ü", "yu", "y", "üe", "yue")
                        val listInitial2 = listOf("j", "q", "x", "y")
                        listFinal.forEach {
                            flItemFinal.addView(
                                createItemFlow(
                                    value = it,
                                )
                            )
                        }

                        // Items are read in groups of three: value + value2 = value3
                        var i = 0
                        // Separate index for listFinal2, which is also read as triples: y + ü = yu
                        // and y + üe = yue.
                        var j2 = 0
                        // With six entries, i takes the values 0 and 3 and stops at 6, reading
                        // indexes 0 to 5. The list length has to keep i + 2 in range for each pass
                        // that starts.
                        while (i < listInitial.size - 1) {
                            flItemInitial.addView(
                                createItemFlow(
                                    value = listInitial[i],
                                    value2 = listInitial[i + 1],
                                    value3 = listInitial[i + 2],
                                )
                            )
                            i += 3
                        }

                        // Plain single-value rows for flItemInitial2, built the same way as the
                        // other lists.
                        listInitial2.forEach {
                            flItemInitial2.addView(
                                createItemFlow(
                                    value = it,
                                )
                            )
                        }

                        // Same triple walk as above. With six entries, j2 runs 0 and 3 and stops
                        // at 6.
                        while (j2 < listFinal2.size - 1) {
                            flItemFinal2.addView(
                                createItemFlow(
                                    value = listFinal2[j2],
                                    value2 = listFinal2[j2 + 1],
                                    value3 = listFinal2[j2 + 2],
                                )
                            )
                            j2 += 3
                        }
                    }
                }
                // Like cases 2 and 3, but also replaces the description above the finals with
                // tvDesFinal.
                5 -> {
                    binding.run {
                        tvHeaderContent.text = getString(R.string.unit_6_alphabet_header)
                        tvContent1.text = getString(R.string.unit_6_alphabet_title_1)
                        tvDesFinal.text = getString(R.string.unit_6_alphabet_des_1)

                        val listFinal = listOf("u", "ua", "uai", "uan", "uang", "ui", "un", "ueng", "uo")
                        val listInitial = listOf("z", "c", "s", "r", "zh", "ch", "sh")

                        listFinal.forEach {
                            flItemFinal.addView(
                                createItemFlow(
                                    value = it,
                                )
                            )
                        }

                        listInitial.forEach {
                            flItemInitial.addView(
                                createItemFlow(
                                    value = it,
                                )
                            )
                        }
                    }
                }
                // Swaps the first content container for the second. As a result, the visibility
                // checks after the switch trigger the type-2 animation action rather than the
                // type-1 one.
                6 -> {
                    binding.run {
                        WidgetHelper.toGone(lyContentType1)
                        WidgetHelper.toVisible(lyContentType2)
                        tvHeaderType2.text = getString(R.string.unit_7_alphabet_header)

                        if (introduceUnitAlphabetType2Adapter == null)
                            introduceUnitAlphabetType2Adapter = IntroduceUnitAlphabetType2Adapter()
                        introduceUnitAlphabetType2Adapter?.apply {
                            // Each pair holds a tone-marked syllable and its description string.
                            // The list order is the order the rows appear.
                            submitList(
                                listOf(
                                    "ā" to getString(R.string.unit_8_content_1),
                                    "á" to getString(R.string.unit_8_content_2),
                                    "ǎ" to getString(R.string.unit_8_content_3),
                                    "à" to getString(R.string.unit_8_content_4),
                                    "a" to getString(R.string.unit_8_content_5)
                                )
                            )
                            // Gives every row's root click a PairAudioAction that holds this
                            // fragment.
                            setOnRootItemClickListener(
                                PairAudioAction(
                                    this@IntroduceUnitAlphabetFragment
                                )
                            )
                        }

                        rvIntroduce.apply {
                            adapter = introduceUnitAlphabetType2Adapter
                            // The layout animation is attached before the layout manager.
                            // scheduleLayoutAnimation then makes it play on the next layout pass,
                            // so the rows animate in when first drawn.
                            layoutAnimation = AnimationUtils.loadLayoutAnimation(
                                requireContext(),
                                R.anim.layout_animation_down
                            )
                            layoutManager = LinearLayoutManager(requireContext())
                            scheduleLayoutAnimation()
                        }

                        // Setting this here makes the Start button's action eligible immediately
                        // for this position.
                        isDoneAnimation = true
                    }
                }
                // Hides both other containers and fills two text views in the included item3
                // layout with fixed syllables.
                7 -> {
                    binding.run {
                        WidgetHelper.toGone(lyContentType1)
                        WidgetHelper.toGone(lyContentType2)
                        WidgetHelper.toVisible(lyContentType3)

                        item3.tv1.text = "bù"
                        item3.tv3.text = "bú"
                    }
                }
            }

            // Runs for every valid position. It passes the bottom slogan, a NoOpBottomInCallback
            // and 1500 to the helper.
            AnimationHelper.bottomIn(
                binding.tvSloganBottom,
                NoOpBottomInCallback(),
                1500,
            )

            // The three checks read visibility after the branch has run. For positions 0 to 5 the
            // containers are untouched, so the layout's initial visibility decides which actions
            // are passed in.
            AppHelper.runIfTrue(binding.lyContentType1.visibility == View.VISIBLE, StartAnimationAction1(this@IntroduceUnitAlphabetFragment))
            AppHelper.runIfTrue(binding.lyContentType2.visibility == View.VISIBLE, StartAnimationAction2(this@IntroduceUnitAlphabetFragment))
            AppHelper.runIfTrue(binding.lyContentType3.visibility == View.VISIBLE, StartAnimationAction3(this@IntroduceUnitAlphabetFragment))
        }

        // Set outside the posUnit guard, so the button gets a listener even when no unit content
        // was built. isDoneAnimation is read at click time, not when the listener is set.
        binding.btnStart.setOnClickListener {
            AppHelper.runIfTrue(isDoneAnimation, ScaleAnimationAction(it, this@IntroduceUnitAlphabetFragment))
        }
    }

    /**
     * Handles the back key through a key listener on the fragment's root view. It does nothing
     * when the view has not been created yet.
     */
    private fun addBackPressedCallback(onBackPressedCallback: () -> Unit) {
        view?.apply {
            // A view only receives key events while it has focus. Making it focusable in touch
            // mode lets requestFocus succeed on a touch screen.
            isFocusableInTouchMode = true
            requestFocus()
            // Only the ACTION_UP of KEYCODE_BACK fires the callback, so one press invokes it once
            // instead of on both down and up.
            setOnKeyListener { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    onBackPressedCallback.invoke()
                }
                // Returning false leaves the event unconsumed, so other handlers still receive the
                // back key after the callback runs.
                false
            }
        }
    }

    /**
     * The parameter type is an Int and hides the String field of the same name. The calls are
     * nested so that each inner call's result becomes the condition of the call around it: the
     * type == 1 check comes first, then RunIfType2Step, then IntroduceUnitAlphabetStep.
     */
    internal fun startAnimation(type: Int) {
        AppHelper.runIfFalse(
            AppHelper.runIfFalse(
                AppHelper.runIfTrue(type == 1, StartAnimationStep(binding, this)),
                RunIfType2Step(type, binding)
            ),
            IntroduceUnitAlphabetStep(type, binding, this)
        )
    }

    /**
     * Built when the fragment is constructed and holds a reference to it. It is internal, so other
     * code in the module can pass it where an audio callback is needed.
     */
    internal val audioCallBack = AudioCallback(this)

    /**
     * Builds one horizontal row: a speaker button and a boxed text for value, and optionally "+",
     * a second pair, "=" and a third pair. The extra parts appear only when both value2 and value3
     * are non-empty, giving two children or eight.
     */
    private fun createItemFlow(value: String, value2: String? = null, value3: String? = null): LinearLayout {
        // The ConstraintLayout params only set wrap-content size for the row. Its position comes
        // from the flow container it is added to.
        val lyItem = LinearLayout(requireContext()).apply {
            gravity = Gravity.CENTER
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
        }
        // One tenth of the screen width, used as the height of every child and the minimum width
        // of each text. For example, a width of 1080 gives 108 px, and a missing width entry falls
        // back to 800, giving 80 px.
        val padding = (WidgetHelper.getDimensionsScreen(requireActivity())["width"] ?: 800) / 10
        // The speaker button's layoutParams must be assigned before the cast that sets marginEnd.
        // A fresh view has none, and the cast would fail. LinearLayout.LayoutParams extends
        // MarginLayoutParams, so the cast holds.
        val lyAudio1 = AppCompatImageButton(requireContext()).apply {
            layoutParams =
                LinearLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    padding
                )
            setImageResource(R.drawable.ic_speaker_3_green)
            setBackgroundResource(android.R.color.transparent)
            (layoutParams as ViewGroup.MarginLayoutParams).marginEnd = AppHelper.convertDpToPixel(
                requireContext(),
                8f
            ).toInt()
        }
        lyItem.addView(lyAudio1)
        // The text box is the same height as the speaker button. Its minWidth means short strings
        // such as "a" still fill a square of side padding.
        val tvValue = MaterialTextView(requireContext()).apply {
            layoutParams =
                LinearLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    padding
                )
            setBackgroundResource(R.drawable.custom_dash_square_green)
            gravity = Gravity.CENTER
            setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
            textSize = 14f
            minWidth = padding
            // Inner spacing is 6 dp left and right, 2 dp top and 8 dp bottom, each converted and
            // rounded to whole pixels. The same spacing repeats on every text view in this method.
            setPadding(
                AppHelper.convertDpToPixel(
                    requireContext(),
                    6f
                ).roundToInt(),
                AppHelper.convertDpToPixel(
                    requireContext(),
                    2f
                ).roundToInt(),
                AppHelper.convertDpToPixel(
                    requireContext(),
                    6f
                ).roundToInt(),
                AppHelper.convertDpToPixel(
                    requireContext(),
                    8f
                ).roundToInt()
            )
            text = value
        }

        // The speaker and the text both start a scale animation on the tapped view. They receive
        // separate callback objects that each carry this fragment and the same value.
        lyAudio1.setOnClickListener {
            AnimationHelper.scaleAnimation(
                it,
                ItemAudioCallback1(this, value)
            )
        }

        tvValue.setOnClickListener {
            AnimationHelper.scaleAnimation(
                it,
                ItemAudioCallback2(this, value)
            )
        }

        // The text box is added after the click listeners are set, so the first pair is speaker
        // then text in child order.
        lyItem.addView(tvValue)

        // Both checks must pass. A non-empty value2 with a null or empty value3 leaves the row
        // with just the first pair.
        if (!value2.isNullOrEmpty()) {
            if (!value3.isNullOrEmpty()) {
                // The operator cell is twice padding wide. With a padding of 108 px it takes 216
                // px, which gives the sign room on both sides at 20 sp bold.
                val tvPlus1 = MaterialTextView(requireContext()).apply {
                    layoutParams =
                        LinearLayout.LayoutParams(
                            padding * 2,
                            padding
                        )
                    gravity = Gravity.CENTER
                    typeface = ResourcesCompat.getFont(requireContext(), R.font.svn_avo_bold)
                    // The font is loaded first and assigned, and then setTypeface applies
                    // Typeface.BOLD on top of it. This puts the bold style on the loaded font
                    // rather than on the default one.
                    setTypeface(typeface, Typeface.BOLD)
                    setTextColor(ContextCompat.getColor(context, R.color.black))
                    textSize = 20f
                    minWidth = padding
                    setPadding(
                        AppHelper.convertDpToPixel(
                            requireContext(),
                            6f
                        ).roundToInt(),
                        AppHelper.convertDpToPixel(
                            requireContext(),
                            2f
                        ).roundToInt(),
                        AppHelper.convertDpToPixel(
                            requireContext(),
                            6f
                        ).roundToInt(),
                        AppHelper.convertDpToPixel(
                            requireContext(),
                            8f
                        ).roundToInt()
                    )
                    text = "+"
                }
                lyItem.addView(tvPlus1)

                // Second speaker for value2. It is added to the row inside apply, so it sits right
                // after the "+" cell.
                AppCompatImageButton(requireContext()).apply {
                    layoutParams =
                        LinearLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.WRAP_CONTENT,
                            padding
                        )
                    setImageResource(R.drawable.ic_speaker_3_green)
                    setBackgroundResource(android.R.color.transparent)
                    (layoutParams as ViewGroup.MarginLayoutParams).marginEnd =
                        AppHelper.convertDpToPixel(
                            requireContext(),
                            8f
                        ).roundToInt()
                    lyItem.addView(this)

                    setOnClickListener { AnimationHelper.scaleAnimation(it, ItemAudioCallback3(this@IntroduceUnitAlphabetFragment, value2)) }
                }


                // Text box for value2, styled like the first text box. Its own callback object
                // carries value2.
                MaterialTextView(requireContext()).apply {
                    layoutParams =
                        LinearLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.WRAP_CONTENT,
                            padding
                        )
                    setBackgroundResource(R.drawable.custom_dash_square_green)
                    gravity = Gravity.CENTER
                    setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
                    textSize = 14f
                    minWidth = padding
                    setPadding(
                        AppHelper.convertDpToPixel(
                            requireContext(),
                            6f
                        ).roundToInt(),
                        AppHelper.convertDpToPixel(
                            requireContext(),
                            2f
                        ).roundToInt(),
                        AppHelper.convertDpToPixel(
                            requireContext(),
                            6f
                        ).roundToInt(),
                        AppHelper.convertDpToPixel(
                            requireContext(),
                            8f
                        ).roundToInt()
                    )
                    text = value2
                    lyItem.addView(this)

                    setOnClickListener { AnimationHelper.scaleAnimation(it, ItemAudioCallback4(this@IntroduceUnitAlphabetFragment, value2)) }
                }

                // The "=" cell uses the same size, font and spacing as the "+" cell. Only its text
                // differs.
                val tvPlus2 = MaterialTextView(requireContext()).apply {
                    layoutParams =
                        LinearLayout.LayoutParams(
                            padding * 2,
                            padding
                        )
                    gravity = Gravity.CENTER
                    typeface = ResourcesCompat.getFont(requireContext(), R.font.svn_avo_bold)
                    setTypeface(typeface, Typeface.BOLD)
                    setTextColor(ContextCompat.getColor(context, R.color.black))
                    textSize = 20f
                    minWidth = padding
                    setPadding(
                        AppHelper.convertDpToPixel(
                            requireContext(),
                            6f
                        ).roundToInt(),
                        AppHelper.convertDpToPixel(
                            requireContext(),
                            2f
                        ).roundToInt(),
                        AppHelper.convertDpToPixel(
                            requireContext(),
                            6f
                        ).roundToInt(),
                        AppHelper.convertDpToPixel(
                            requireContext(),
                            8f
                        ).roundToInt()
                    )
                    text = "="
                }
                lyItem.addView(tvPlus2)

                // Third speaker and, below it, the third text box, both tied to value3. They close
                // the row in the order "=", speaker, text.
                AppCompatImageButton(requireContext()).apply {
                    layoutParams =
                        LinearLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.WRAP_CONTENT,
                            padding
                        )
                    setImageResource(R.drawable.ic_speaker_3_green)
                    setBackgroundResource(android.R.color.transparent)
                    (layoutParams as ViewGroup.MarginLayoutParams).marginEnd =
                        AppHelper.convertDpToPixel(
                            requireContext(),
                            8f
                        ).roundToInt()
                    lyItem.addView(this)

                    setOnClickListener { AnimationHelper.scaleAnimation(it, ItemAudioCallback5(this@IntroduceUnitAlphabetFragment, value3)) }
                }

                MaterialTextView(requireContext()).apply {
                    layoutParams =
                        LinearLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.WRAP_CONTENT,
                            padding
                        )
                    setBackgroundResource(R.drawable.custom_dash_square_green)
                    gravity = Gravity.CENTER
                    setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
                    textSize = 14f
                    minWidth = padding
                    setPadding(
                        AppHelper.convertDpToPixel(
                            requireContext(),
                            6f
                        ).roundToInt(),
                        AppHelper.convertDpToPixel(
                            requireContext(),
                            2f
                        ).roundToInt(),
                        AppHelper.convertDpToPixel(
                            requireContext(),
                            6f
                        ).roundToInt(),
                        AppHelper.convertDpToPixel(
                            requireContext(),
                            8f
                        ).roundToInt()
                    )
                    text = value3
                    lyItem.addView(this)

                    setOnClickListener { AnimationHelper.scaleAnimation(it, ItemAudioCallback6(this@IntroduceUnitAlphabetFragment, value3)) }
                }
            }
        }

        // The row is returned without a parent. The caller adds it to a flow container, which
        // applies the 10 dp child spacing set in onSetupView.
        return lyItem
    }
}
