/*
 * Holds typed references to the views of the view_question_8 layout: a ConstraintLayout root, two
 * CardViews, an image view, a RecyclerView and two text views. Both inflate overloads end in bind,
 * and a caller that already has an inflated root can call bind directly. bind resolves every
 * required id once and fails fast if any is absent, so later code reads the public fields instead
 * of searching the view tree again.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.google.android.material.textview.MaterialTextView;

public final class ViewQuestion8Binding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView btnCheck;

  @NonNull
  public final AppCompatImageView btnSpeaker;

  @NonNull
  public final RecyclerView rvAnswer;

  @NonNull
  public final MaterialTextView tvHanzi;

  @NonNull
  public final MaterialTextView tvPinyin;

  @NonNull
  public final CardView viewQuestion;

  private ViewQuestion8Binding(@NonNull ConstraintLayout rootView, @NonNull CardView btnCheck,
      @NonNull AppCompatImageView btnSpeaker, @NonNull RecyclerView rvAnswer,
      @NonNull MaterialTextView tvHanzi, @NonNull MaterialTextView tvPinyin,
      @NonNull CardView viewQuestion) {
    this.rootView = rootView;
    this.btnCheck = btnCheck;
    this.btnSpeaker = btnSpeaker;
    this.rvAnswer = rvAnswer;
    this.tvHanzi = tvHanzi;
    this.tvPinyin = tvPinyin;
    this.viewQuestion = viewQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQuestion8Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached, so the
    // caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQuestion8Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so that inflate returns the new root rather than the
    // parent while parent still supplies layout params; when attachToParent is true, parent must
    // be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.view_question_8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewQuestion8Binding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks to the single error path after this block, and id always holds
    // the last id tried, so it names the view that was not found.
    missingId: {
      id = R.id.btn_check;
      CardView btnCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnCheck == null) {
        break missingId;
      }

      id = R.id.btn_speaker;
      AppCompatImageView btnSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeaker == null) {
        break missingId;
      }

      id = R.id.rv_answer;
      RecyclerView rvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (rvAnswer == null) {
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

      id = R.id.view_question;
      CardView viewQuestion = ViewBindings.findChildViewById(rootView, id);
      if (viewQuestion == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ViewQuestion8Binding((ConstraintLayout) rootView, btnCheck, btnSpeaker, rvAnswer,
          tvHanzi, tvPinyin, viewQuestion);
    }
    // Example: if btn_check is found but btn_speaker is not, id is still R.id.btn_speaker, and
    // getResourceName turns it into its full package:id/btn_speaker name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
