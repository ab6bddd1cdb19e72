/*
 * Binds the nine child views of the view_question_13 layout to typed fields under a
 * ConstraintLayout root. Both inflate methods route through bind, which looks the children up by
 * id one after another and builds the binding only if none is missing. Otherwise it throws, naming
 * the first absent id, so a returned binding never has a null field.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.belmevex.heychina.ui.widgets.layout.FlowLayout;
import com.google.android.material.textview.MaterialTextView;

public final class ViewQuestion13Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView btnCheck;

  @NonNull
  public final AppCompatImageView btnSpeaker;

  @NonNull
  public final FlowLayout flAnswer;

  @NonNull
  public final FlowLayout flChoose;

  @NonNull
  public final LinearLayout layoutLine;

  @NonNull
  public final MaterialTextView tvHanzi;

  @NonNull
  public final MaterialTextView tvPinyin;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final CardView viewQuestion;

  /**
   * The constructor is private; bind is the only caller and passes views it has already found.
   */
  private ViewQuestion13Binding(@NonNull ConstraintLayout rootView, @NonNull CardView btnCheck,
      @NonNull AppCompatImageView btnSpeaker, @NonNull FlowLayout flAnswer,
      @NonNull FlowLayout flChoose, @NonNull LinearLayout layoutLine,
      @NonNull MaterialTextView tvHanzi, @NonNull MaterialTextView tvPinyin,
      @NonNull MaterialTextView tvTitle, @NonNull CardView viewQuestion) {
    this.rootView = rootView;
    this.btnCheck = btnCheck;
    this.btnSpeaker = btnSpeaker;
    this.flAnswer = flAnswer;
    this.flChoose = flChoose;
    this.layoutLine = layoutLine;
    this.tvHanzi = tvHanzi;
    this.tvPinyin = tvPinyin;
    this.tvTitle = tvTitle;
    this.viewQuestion = viewQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQuestion13Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the caller gets a detached root without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQuestion13Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false; attaching is done by the addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_question_13, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewQuestion13Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out here with id still holding the missing view's id. With both
    // tv_hanzi and tv_title absent, the sixth lookup breaks, so tv_hanzi is the one reported.
    missingId: {
      id = R.id.btn_check;
      CardView btnCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnCheck == null) {
        break missingId;
      }

      id = R.id.btn_speaker;
      // The local's type forces a cast, so a view with this id but of another class fails with
      // ClassCastException.
      AppCompatImageView btnSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeaker == null) {
        break missingId;
      }

      id = R.id.fl_answer;
      FlowLayout flAnswer = ViewBindings.findChildViewById(rootView, id);
      if (flAnswer == null) {
        break missingId;
      }

      id = R.id.fl_choose;
      FlowLayout flChoose = ViewBindings.findChildViewById(rootView, id);
      if (flChoose == null) {
        break missingId;
      }

      id = R.id.layout_line;
      LinearLayout layoutLine = ViewBindings.findChildViewById(rootView, id);
      if (layoutLine == null) {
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

      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_question;
      CardView viewQuestion = ViewBindings.findChildViewById(rootView, id);
      if (viewQuestion == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if bind received a view that is not a
      // ConstraintLayout.
      return new ViewQuestion13Binding((ConstraintLayout) rootView, btnCheck, btnSpeaker, flAnswer,
          flChoose, layoutLine, tvHanzi, tvPinyin, tvTitle, viewQuestion);
    }
    // getResourceName yields the package:type/entry form, so a missing tv_pinyin is reported with
    // a name ending in id/tv_pinyin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
