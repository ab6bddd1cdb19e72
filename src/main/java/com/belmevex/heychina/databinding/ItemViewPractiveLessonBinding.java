/*
 * Binds the item_view_practive_lesson layout, whose RelativeLayout root holds an image, a
 * CircularProgressBar, a text view, and two MaterialCardViews named viewBackground and viewLock.
 * Either inflate overload builds the view tree and passes it to bind. bind finds the five children
 * in declaration order and keeps them in final public fields. A child missing from the layout
 * makes bind throw a NullPointerException carrying that child's resource name instead of returning
 * an object.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.belmevex.heychina.ui.widgets.CircularProgressBar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class ItemViewPractiveLessonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivLesson;

  @NonNull
  public final CircularProgressBar pbLesson;

  @NonNull
  public final MaterialTextView tvLesson;

  @NonNull
  public final MaterialCardView viewBackground;

  @NonNull
  public final MaterialCardView viewLock;

  private ItemViewPractiveLessonBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivLesson, @NonNull CircularProgressBar pbLesson,
      @NonNull MaterialTextView tvLesson, @NonNull MaterialCardView viewBackground,
      @NonNull MaterialCardView viewLock) {
    this.rootView = rootView;
    this.ivLesson = ivLesson;
    this.pbLesson = pbLesson;
    this.tvLesson = tvLesson;
    this.viewBackground = viewBackground;
    this.viewLock = viewLock;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewPractiveLessonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewPractiveLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching is a separate addView call.
    // That call requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_view_practive_lesson, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewPractiveLessonBinding bind(@NonNull View rootView) {
    // Holds the id of the first child that was not found. It is read only after the labeled block,
    // which is reached only by one of the breaks below.
    int id;
    missingId: {
      AppCompatImageView ivLesson = ViewBindings.findChildViewById(rootView, R.id.iv_lesson);
      if (ivLesson == null) {
        id = R.id.iv_lesson;
        break missingId;
      }

      CircularProgressBar pbLesson = ViewBindings.findChildViewById(rootView, R.id.pb_lesson);
      if (pbLesson == null) {
        id = R.id.pb_lesson;
        break missingId;
      }

      MaterialTextView tvLesson = ViewBindings.findChildViewById(rootView, R.id.tv_lesson);
      if (tvLesson == null) {
        id = R.id.tv_lesson;
        break missingId;
      }

      MaterialCardView viewBackground = ViewBindings.findChildViewById(rootView, R.id.view_background);
      if (viewBackground == null) {
        id = R.id.view_background;
        break missingId;
      }

      MaterialCardView viewLock = ViewBindings.findChildViewById(rootView, R.id.view_lock);
      if (viewLock == null) {
        id = R.id.view_lock;
        break missingId;
      }

      // The root must be a RelativeLayout. Another type fails at this cast with a
      // ClassCastException, even after all five lookups have succeeded.
      return new ItemViewPractiveLessonBinding((RelativeLayout) rootView, ivLesson, pbLesson,
          tvLesson, viewBackground, viewLock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
