/*
 * Binds the dialog_choose_voice layout: a CardView root with three MaterialTextViews whose ids are
 * tv_female, tv_male and tv_voice. bind finds them in that order and throws for the first one that
 * is absent; otherwise it builds the binding through the private constructor. No click handling is
 * attached here, so callers set listeners on the exposed fields.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.google.android.material.textview.MaterialTextView;

public final class DialogChooseVoiceBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialTextView tvFemale;

  @NonNull
  public final MaterialTextView tvMale;

  @NonNull
  public final MaterialTextView tvVoice;

  private DialogChooseVoiceBinding(@NonNull CardView rootView, @NonNull MaterialTextView tvFemale,
      @NonNull MaterialTextView tvMale, @NonNull MaterialTextView tvVoice) {
    this.rootView = rootView;
    this.tvFemale = tvFemale;
    this.tvMale = tvMale;
    this.tvVoice = tvVoice;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout parameters. When attachToParent is true the parent
    // must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.dialog_choose_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseVoiceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.tv_female;
      MaterialTextView tvFemale = ViewBindings.findChildViewById(rootView, id);
      if (tvFemale == null) {
        break missingId;
      }

      id = R.id.tv_male;
      MaterialTextView tvMale = ViewBindings.findChildViewById(rootView, id);
      if (tvMale == null) {
        break missingId;
      }

      id = R.id.tv_voice;
      MaterialTextView tvVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvVoice == null) {
        break missingId;
      }

      // Example: a layout that defines tv_female and tv_male but not tv_voice never reaches this
      // line. The break leaves id at R.id.tv_voice, and the exception names it.
      return new DialogChooseVoiceBinding((CardView) rootView, tvFemale, tvMale, tvVoice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
