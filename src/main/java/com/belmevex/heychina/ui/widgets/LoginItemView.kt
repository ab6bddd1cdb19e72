/*
 * Provides a labelled login input row: an icon, a text field, an optional forgot link and a
 * warning line. Its appearance comes from LoginItemView XML attributes read in the constructor.
 * showWarning and hideWarning switch the row between a red warning background with the warning
 * icon and the normal background with the normal icon. Text and inner views are reachable both as
 * Kotlin properties and as explicitly named JVM functions.
 */
package com.belmevex.heychina.ui.widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.belmevex.heychina.R
import com.belmevex.heychina.databinding.LoginItemBinding
import com.belmevex.heychina.utils.helper.DrawableHelper
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper

class LoginItemView : LinearLayout {

    private val binding: LoginItemBinding
    private val preferenceHelper by lazy { SharedPreferenceHelper(context) }
    /**
     * Both radii are resolved lazily from dimension resources on first use.
     */
    private val radiusNormal by lazy { resources.getDimension(R.dimen.radius_normal) }
    private val radiusWarning by lazy { resources.getDimension(R.dimen.radius_warning) }
    /**
     * Both icons come from XML attributes and either may be null, in which case the current image
     * is left unchanged.
     */
    private var iconNormal: Drawable? = null
    private var iconWarning: Drawable? = null

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        // viewBinding
        val view = LayoutInflater.from(context)
            .inflate(R.layout.login_item, this, false)
        this.addView(view)
        binding = LoginItemBinding.bind(view)
        // end viewBinding
        val attributes = context.theme
            .obtainStyledAttributes(attributeSet, R.styleable.LoginItemView, 0, 0)
        // The attribute array is recycled in finally, so it is returned even if reading an
        // attribute throws.
        try {
            iconNormal = attributes.getDrawable(R.styleable.LoginItemView_icon)
            iconWarning = attributes.getDrawable(R.styleable.LoginItemView_icon_warning)
            val label = attributes.getString(R.styleable.LoginItemView_label)
            var isShowForgot = attributes.getBoolean(R.styleable.LoginItemView_showForgot, false)
            // The raw integer is applied directly to the EditText input type, with 0 as the
            // default when the attribute is absent.
            var inputType = attributes.getInt(R.styleable.LoginItemView_inputType, 0)
            var focusable = attributes.getBoolean(R.styleable.LoginItemView_focusable, true);
            // Dark mode is read only here and in hideWarning, so a theme change afterwards is not
            // reflected until one of them runs again.
            val colorNormal = if (preferenceHelper.isNightMode) R.color.gray_1_dark else R.color.gray_1
            // The normal background uses the same colour for fill and 1-unit stroke, with the
            // normal radius.
            DrawableHelper.rectangle(context, colorNormal, colorNormal, 1f, radiusNormal).let {
                binding.viewContent.background = it
            }
            iconNormal?.let { iconDrawable ->
                binding.ivIcon.setImageDrawable(iconDrawable)
            }
            binding.etContent.hint = label
            // The forgot link is hidden unless showForgot is set to true.
            binding.tvForgot.visibility = if (!isShowForgot) View.GONE else View.VISIBLE
            binding.etContent.inputType = inputType
            binding.etContent.isFocusable = focusable
        } finally {
            attributes.recycle()
        }
    }

    /**
     * Each call adds another watcher and none is ever removed.
     */
    fun addTextChangedListener(listener: TextWatcher) {
        binding.etContent.addTextChangedListener(listener)
    }

    /**
     * Restores the normal colour and icon and hides the warning text, but the background is built
     * with radiusWarning.
     */
    fun hideWarning() {
        val colorNormal = if (preferenceHelper.isNightMode) R.color.gray_1_dark else R.color.gray_1
        binding.viewContent.background =
            DrawableHelper.rectangle(context, colorNormal, colorNormal, 1f, radiusWarning)
        iconNormal?.let { it ->
            binding.ivIcon.setImageDrawable(it)
        }
        binding.tvWarning.visibility = View.GONE
    }

    /**
     * Uses a fixed red_light colour for both fill and stroke, whatever the dark mode setting.
     */
    fun showWarning(warning: String) {
        binding.viewContent.background =
            DrawableHelper.rectangle(context, R.color.red_light, R.color.red_light, 1f, radiusWarning)
        iconWarning?.let { it ->
            binding.ivIcon.setImageDrawable(it)
        }
        binding.tvWarning.apply {
            visibility = View.VISIBLE
            text = warning
        }
    }

    // LogInFragment reads these as properties, SignUpFragment calls the functions below.
    val viewEditContent: View get() = binding.etContent

    val viewContent: View get() = binding.viewContent

    /**
     * Reading returns the current text as a String and writing replaces the whole field text.
     */
    var content: String
        get() = binding.etContent.text.toString()
        set(value) = binding.etContent.setText(value)

    @JvmName("getViewEditContentOf") fun getViewEditContent(): View {
        return binding.etContent
    }

    @JvmName("getViewContentOf") fun getViewContent(): View {
        return binding.viewContent
    }

    @JvmName("setContentOf") fun setContent(content: String) {
        binding.etContent.setText(content)
    }

    @JvmName("getContentOf") fun getContent(): String {
        return binding.etContent.text.toString()
    }

    /**
     * Reports focus of the inner EditText, not of this layout.
     */
    fun isFocus(): Boolean {
        return binding.etContent.isFocused
    }
}
