/*
 * Binds the fragment_exam_des_part layout, a RelativeLayout root, to typed fields for a start
 * card, an image, a linear layout, three text views and a plain view. inflate creates the views
 * and passes the root to bind. bind looks up each id in order and builds the binding only when all
 * seven are found; otherwise it throws, naming the first missing id.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentExamDesPartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView btnStart;

  @NonNull
  public final AppCompatImageView ivKindPractice;

  @NonNull
  public final LinearLayout linearDes;

  @NonNull
  public final MaterialTextView tvStart;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final MaterialTextView tvTitle2;

  /**
   * Declared as plain View, the only field without a narrower type, so a view of any type under
   * view_line satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  /**
   * Called only from bind after all seven lookups succeed, so every field is non-null and fixed
   * for the binding's life.
   */
  private FragmentExamDesPartBinding(@NonNull RelativeLayout rootView, @NonNull CardView btnStart,
      @NonNull AppCompatImageView ivKindPractice, @NonNull LinearLayout linearDes,
      @NonNull MaterialTextView tvStart, @NonNull MaterialTextView tvTitle,
      @NonNull MaterialTextView tvTitle2, @NonNull View viewLine) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.ivKindPractice = ivKindPractice;
    this.linearDes = linearDes;
    this.tvStart = tvStart;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExamDesPartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExamDesPartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root, not parent. Adding it by
    // hand requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_exam_des_part, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExamDesPartBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A null lookup breaks out of this block to the throw below, with id still set to the failed
    // lookup's id.
    missingId: {
      id = R.id.btn_start;
      CardView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.iv_kind_practice;
      AppCompatImageView ivKindPractice = ViewBindings.findChildViewById(rootView, id);
      if (ivKindPractice == null) {
        break missingId;
      }

      id = R.id.linear_des;
      LinearLayout linearDes = ViewBindings.findChildViewById(rootView, id);
      if (linearDes == null) {
        break missingId;
      }

      id = R.id.tv_start;
      MaterialTextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_2;
      MaterialTextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast accepts only a RelativeLayout root, and throws ClassCastException otherwise.
      return new FragmentExamDesPartBinding((RelativeLayout) rootView, btnStart, ivKindPractice,
          linearDes, tvStart, tvTitle, tvTitle2, viewLine);
    }
    // A missing tv_title_2 gives a message ending in com.belmevex.heychina:id/tv_title_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
