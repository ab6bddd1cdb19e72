/*
 * Exposes the views of the question settings dialog: a save card, two IndicatorSeekBar sliders,
 * four SwitchCompat toggles and seven labels, under a CardView root. The inflate methods inflate
 * the layout and hand the root to bind, which can also be called on any root inflated from this
 * layout. Bind looks up all fourteen children by id in a fixed order. It either builds the binding
 * or throws NullPointerException naming the first id that is absent. Several parameters share a
 * type, so their order in the constructor and in bind's call must match.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.google.android.material.textview.MaterialTextView;
import com.warkiz.widget.IndicatorSeekBar;

@SuppressWarnings("unused")
public final class DialogSettingQuestionBinding implements ViewBinding {
  /**
   * The dialog's root card, returned by getRoot; unlike some other dialogs, no field aliases it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView btnSave;

  /**
   * Sliders from the IndicatorSeekBar library, one tied to sb_audio and one to sb_font_size.
   */
  @NonNull
  public final IndicatorSeekBar sbAudio;

  @NonNull
  public final IndicatorSeekBar sbFontSize;

  /**
   * The four toggles are looked up by sc_hanzi, sc_pinyin, sc_question_title and sc_sound_effect
   * respectively.
   */
  @NonNull
  public final SwitchCompat scHanzi;

  @NonNull
  public final SwitchCompat scPinyin;

  @NonNull
  public final SwitchCompat scQuestionTitle;

  @NonNull
  public final SwitchCompat scSoundEffect;

  /**
   * Seven labels, all MaterialTextView; the field name follows its id, so tvFontAudio comes from
   * tv_font_audio.
   */
  @NonNull
  public final MaterialTextView tvFontAudio;

  @NonNull
  public final MaterialTextView tvFontSize;

  @NonNull
  public final MaterialTextView tvHanzi;

  @NonNull
  public final MaterialTextView tvPinyin;

  @NonNull
  public final MaterialTextView tvQuestionTitle;

  @NonNull
  public final MaterialTextView tvShows;

  @NonNull
  public final MaterialTextView tvSoundEffect;

  /**
   * Private and called only from bind. With four SwitchCompat and seven MaterialTextView
   * parameters, swapping two same-typed arguments still compiles. For example, passing scPinyin
   * where scHanzi belongs would wire each field to the other switch without any error.
   */
  private DialogSettingQuestionBinding(@NonNull CardView rootView, @NonNull CardView btnSave,
      @NonNull IndicatorSeekBar sbAudio, @NonNull IndicatorSeekBar sbFontSize,
      @NonNull SwitchCompat scHanzi, @NonNull SwitchCompat scPinyin,
      @NonNull SwitchCompat scQuestionTitle, @NonNull SwitchCompat scSoundEffect,
      @NonNull MaterialTextView tvFontAudio, @NonNull MaterialTextView tvFontSize,
      @NonNull MaterialTextView tvHanzi, @NonNull MaterialTextView tvPinyin,
      @NonNull MaterialTextView tvQuestionTitle, @NonNull MaterialTextView tvShows,
      @NonNull MaterialTextView tvSoundEffect) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.sbAudio = sbAudio;
    this.sbFontSize = sbFontSize;
    this.scHanzi = scHanzi;
    this.scPinyin = scPinyin;
    this.scQuestionTitle = scQuestionTitle;
    this.scSoundEffect = scSoundEffect;
    this.tvFontAudio = tvFontAudio;
    this.tvFontSize = tvFontSize;
    this.tvHanzi = tvHanzi;
    this.tvPinyin = tvPinyin;
    this.tvQuestionTitle = tvQuestionTitle;
    this.tvShows = tvShows;
    this.tvSoundEffect = tvSoundEffect;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSettingQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettingQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so parent supplies only layout parameters; when attachToParent is true, the
    // addView below requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_setting_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSettingQuestionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every lookup sets id before searching, so a break from any check reaches the throw with id
    // naming the missing view. Only the first miss is reported: if sc_pinyin is absent, the seven
    // ids after it are never looked up.
    missingId: {
      id = R.id.btn_save;
      CardView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.sb_audio;
      // The expected type comes from the variable, so a view under sb_audio that is not an
      // IndicatorSeekBar raises ClassCastException here instead of a null.
      IndicatorSeekBar sbAudio = ViewBindings.findChildViewById(rootView, id);
      if (sbAudio == null) {
        break missingId;
      }

      id = R.id.sb_font_size;
      IndicatorSeekBar sbFontSize = ViewBindings.findChildViewById(rootView, id);
      if (sbFontSize == null) {
        break missingId;
      }

      id = R.id.sc_hanzi;
      SwitchCompat scHanzi = ViewBindings.findChildViewById(rootView, id);
      if (scHanzi == null) {
        break missingId;
      }

      id = R.id.sc_pinyin;
      SwitchCompat scPinyin = ViewBindings.findChildViewById(rootView, id);
      if (scPinyin == null) {
        break missingId;
      }

      id = R.id.sc_question_title;
      SwitchCompat scQuestionTitle = ViewBindings.findChildViewById(rootView, id);
      if (scQuestionTitle == null) {
        break missingId;
      }

      id = R.id.sc_sound_effect;
      SwitchCompat scSoundEffect = ViewBindings.findChildViewById(rootView, id);
      if (scSoundEffect == null) {
        break missingId;
      }

      id = R.id.tv_font_audio;
      MaterialTextView tvFontAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvFontAudio == null) {
        break missingId;
      }

      id = R.id.tv_font_size;
      MaterialTextView tvFontSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFontSize == null) {
        break missingId;
      }

      id = R.id.tv_hanzi;
      MaterialTextView tvHanzi = ViewBindings.findChildViewById(rootView, id);
      if (tvHanzi == null) {
        break missingId;
      }

      id = R.id.tv_pinyin;
      MaterialTextView tvPinyin = ViewBindings.findChildViewById(rootView, id);
      if (tvPinyin == null) {
        break missingId;
      }

      id = R.id.tv_question_title;
      MaterialTextView tvQuestionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionTitle == null) {
        break missingId;
      }

      id = R.id.tv_shows;
      MaterialTextView tvShows = ViewBindings.findChildViewById(rootView, id);
      if (tvShows == null) {
        break missingId;
      }

      id = R.id.tv_sound_effect;
      MaterialTextView tvSoundEffect = ViewBindings.findChildViewById(rootView, id);
      if (tvSoundEffect == null) {
        break missingId;
      }

      // Argument order here must mirror the constructor parameters one for one. The root is cast
      // to CardView without checking, so a different root type throws ClassCastException.
      return new DialogSettingQuestionBinding((CardView) rootView, btnSave, sbAudio, sbFontSize,
          scHanzi, scPinyin, scQuestionTitle, scSoundEffect, tvFontAudio, tvFontSize, tvHanzi,
          tvPinyin, tvQuestionTitle, tvShows, tvSoundEffect);
    }
    // Looks up the readable resource name for the missing id to put in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
