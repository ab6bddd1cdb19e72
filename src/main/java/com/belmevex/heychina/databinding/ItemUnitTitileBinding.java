/*
 * Binds the item_unit_titile layout, whose root is a ConstraintLayout, to its lesson image, lesson
 * text and icon card. inflate creates the tree and passes it to bind. bind looks up iv_lesson,
 * tv_lesson and view_icon in that order and builds the binding only if all three exist; otherwise
 * it throws, naming the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.google.android.material.textview.MaterialTextView;

public final class ItemUnitTitileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivLesson;

  @NonNull
  public final MaterialTextView tvLesson;

  @NonNull
  public final CardView viewIcon;

  private ItemUnitTitileBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivLesson, @NonNull MaterialTextView tvLesson,
      @NonNull CardView viewIcon) {
    this.rootView = rootView;
    this.ivLesson = ivLesson;
    this.tvLesson = tvLesson;
    this.viewIcon = viewIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the view is created without a parent and is not
   * attached anywhere.
   */
  @NonNull
  public static ItemUnitTitileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUnitTitileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_unit_titile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUnitTitileBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out with id set to that view's id. Example: if only view_icon is
    // missing, the first two lookups succeed and the error names view_icon.
    missingId: {
      id = R.id.iv_lesson;
      AppCompatImageView ivLesson = ViewBindings.findChildViewById(rootView, id);
      if (ivLesson == null) {
        break missingId;
      }

      id = R.id.tv_lesson;
      MaterialTextView tvLesson = ViewBindings.findChildViewById(rootView, id);
      if (tvLesson == null) {
        break missingId;
      }

      id = R.id.view_icon;
      CardView viewIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewIcon == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ItemUnitTitileBinding((ConstraintLayout) rootView, ivLesson, tvLesson, viewIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
