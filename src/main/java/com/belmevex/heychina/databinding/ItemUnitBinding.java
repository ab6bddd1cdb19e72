/*
 * Binds the item_unit layout, whose root is a CardView, to five looked-up child views plus the
 * root itself. inflate creates the tree and calls bind. bind resolves iv_current, iv_lock,
 * tv_title, tv_unit and view_lock in that order, stops at the first absent id and throws with its
 * resource name.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.google.android.material.textview.MaterialTextView;

public final class ItemUnitBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView ivCurrent;

  /**
   * ivLock and viewLock are both AppCompatImageView but come from different ids, iv_lock and
   * view_lock, so one cannot stand in for the other.
   */
  @NonNull
  public final AppCompatImageView ivLock;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final MaterialTextView tvUnit;

  @NonNull
  public final AppCompatImageView viewLock;

  /**
   * Refers to the same object as rootView and is exposed as a public field; bind does not search
   * for it by id.
   */
  @NonNull
  public final CardView viewUnit;

  private ItemUnitBinding(@NonNull CardView rootView, @NonNull AppCompatImageView ivCurrent,
      @NonNull AppCompatImageView ivLock, @NonNull MaterialTextView tvTitle,
      @NonNull MaterialTextView tvUnit, @NonNull AppCompatImageView viewLock,
      @NonNull CardView viewUnit) {
    this.rootView = rootView;
    this.ivCurrent = ivCurrent;
    this.ivLock = ivLock;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
    this.viewLock = viewLock;
    this.viewUnit = viewUnit;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUnitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_current;
      AppCompatImageView ivCurrent = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrent == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      AppCompatImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      MaterialTextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.view_lock;
      AppCompatImageView viewLock = ViewBindings.findChildViewById(rootView, id);
      if (viewLock == null) {
        break missingId;
      }

      // The root itself is reused here instead of being looked up, and a root that is not a
      // CardView throws ClassCastException at this cast.
      CardView viewUnit = (CardView) rootView;

      return new ItemUnitBinding((CardView) rootView, ivCurrent, ivLock, tvTitle, tvUnit, viewLock,
          viewUnit);
    }
    // Reached only after a break, with id still holding the lookup that failed. Example: if
    // iv_current and iv_lock are found but tv_title is missing, the message names tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
