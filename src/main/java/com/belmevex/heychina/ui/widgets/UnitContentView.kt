/*
 * Shows a lesson's units in a list under a back button. Constructing the view inflates the layout
 * and places the button; assigning unitList then builds an adapter, reveals the list with an
 * animation after 200 ms and scrolls to the saved unit after 500 ms. A tap on the back button
 * animates it and then calls the listener's back method.
 */
package com.belmevex.heychina.ui.widgets

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.UnitJSONObject
import com.belmevex.heychina.databinding.LyViewUnitContentBinding
import com.belmevex.heychina.ui.adapters.UnitAdapter
import com.belmevex.heychina.utils.callback.UnitListener
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper
import com.belmevex.heychina.utils.helper.WidgetHelper

class UnitContentView : ConstraintLayout {
    private var unitAdapter: UnitAdapter? = null
    private val binding: LyViewUnitContentBinding
    /**
     * Preference key for this lesson's progress. It is read only when the 500 ms scroll runs, and
     * an empty value skips that scroll.
     */
    var keyId: String

    var unitList: List<UnitJSONObject>? = null
        set(infoList) {
            field = infoList
            // Every assignment makes a new adapter, which takes urlIcon, nameLesson and the
            // listener as they are at this moment, so set those first. sharedPreferenceHelper must
            // already be set by the three-argument constructor, or this line throws.
            unitAdapter = UnitAdapter(
                sharedPreferenceHelper,
                urlIcon,
                nameLesson,
                unitListener
            )
            unitAdapter?.setNewData(infoList)
            binding.rvUnits.apply {
                setHasFixedSize(true)
                // The list stays hidden until the 200 ms callback shows it and starts the layout
                // animation.
                WidgetHelper.toGone(this)
                layoutManager = LinearLayoutManager(context)
                adapter = unitAdapter
            }

            Handler(Looper.getMainLooper()).postDelayed({
                binding.rvUnits.apply {
                    WidgetHelper.toVisible(this)
                    layoutAnimation = AnimationUtils.loadLayoutAnimation(
                        context,
                        R.anim.layout_animation_down
                    )
                    scheduleLayoutAnimation()
                }
            }, 200)

            // Scroll to the last completed unit once the list has been laid out
            Handler(Looper.getMainLooper()).postDelayed({
                if(keyId.isNotEmpty()) {
                    binding.rvUnits.apply {
                        // The value stored for keyId is used directly as the adapter position to
                        // scroll to.
                        smoothScrollToPosition(sharedPreferenceHelper.getLessonUnitComplete(keyId))
                    }
                }
            }, 500)

        }
    var urlIcon: String? = null
    var nameLesson: String? = null
    private lateinit var sharedPreferenceHelper: SharedPreferenceHelper
    private var unitListener: UnitListener? = null

    constructor(context: Context) : super(context) {
        binding = LyViewUnitContentBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

        keyId = ""

        binding.btnBack.apply {
            (layoutParams as ViewGroup.MarginLayoutParams).apply {
                // The top margin moves the button below the status bar, and the left margin uses
                // the same height.
                topMargin = WidgetHelper.getStatusBarHeight(context)
                leftMargin = WidgetHelper.getStatusBarHeight(context)
                // Assigning the params back applies the changed margins.
                layoutParams = this
            }
        }

        binding.btnBack.setOnClickListener {
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    unitListener?.back()
                }
            }, 0.96f)
        }
    }

    /**
     * Runs the one-argument constructor first, so the layout exists before the listener and helper
     * are stored.
     */
    constructor(context: Context, unitListener: UnitListener?, sharedPreferenceHelper: SharedPreferenceHelper) : this(context)  {
        this.unitListener = unitListener
        this.sharedPreferenceHelper = sharedPreferenceHelper
    }
}
