/*
 * Binds the view_question_30 layout: a RelativeLayout root with one RecyclerView and one
 * MaterialTextView. Both inflate overloads finish in bind, which looks up the two children by ID
 * and builds the binding only when both are present. Otherwise it throws with the missing ID's
 * resource name, so a returned binding never has a null field.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.google.android.material.textview.MaterialTextView;

public final class ViewQuestion30Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recycle;

  @NonNull
  public final MaterialTextView txtRomajiQuestion;

  private ViewQuestion30Binding(@NonNull RelativeLayout rootView, @NonNull RecyclerView recycle,
      @NonNull MaterialTextView txtRomajiQuestion) {
    this.rootView = rootView;
    this.recycle = recycle;
    this.txtRomajiQuestion = txtRomajiQuestion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQuestion30Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQuestion30Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching the root while still taking layout
    // parameters from parent. The explicit addView that follows needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_question_30, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewQuestion30Binding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search. If recycle is missing, the break happens with id still
    // equal to R.id.recycle, and txt_RomajiQuestion is never checked.
    missingId: {
      id = R.id.recycle;
      RecyclerView recycle = ViewBindings.findChildViewById(rootView, id);
      if (recycle == null) {
        break missingId;
      }

      id = R.id.txt_RomajiQuestion;
      MaterialTextView txtRomajiQuestion = ViewBindings.findChildViewById(rootView, id);
      if (txtRomajiQuestion == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root. Handing bind any other root type throws
      // ClassCastException after both lookups succeed.
      return new ViewQuestion30Binding((RelativeLayout) rootView, recycle, txtRomajiQuestion);
    }
    // For example, a missing txt_RomajiQuestion produces a message ending in
    // id/txt_RomajiQuestion.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
