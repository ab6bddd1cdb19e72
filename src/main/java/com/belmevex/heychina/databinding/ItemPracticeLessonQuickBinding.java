/*
 * Binds an inflated item_practice_lesson_quick tree: a ConstraintLayout root with one
 * MaterialCardView, two AppCompatImageViews and a MaterialTextView. inflate creates the tree and
 * passes it to bind. bind looks up the four children in order and builds the binding only when all
 * are present, otherwise it throws naming the first absent one.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class ItemPracticeLessonQuickBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView btnQuick;

  @NonNull
  public final AppCompatImageView ivKey;

  @NonNull
  public final AppCompatImageView ivLock;

  @NonNull
  public final MaterialTextView tvQuick;

  /**
   * Private so instances come only from bind, after every view was found.
   */
  private ItemPracticeLessonQuickBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView btnQuick, @NonNull AppCompatImageView ivKey,
      @NonNull AppCompatImageView ivLock, @NonNull MaterialTextView tvQuick) {
    this.rootView = rootView;
    this.btnQuick = btnQuick;
    this.ivKey = ivKey;
    this.ivLock = ivLock;
    this.tvQuick = tvQuick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPracticeLessonQuickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPracticeLessonQuickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps bind looking at the layout root rather than parent. parent only supplies layout
    // params, and attaching is done below.
    View root = inflater.inflate(R.layout.item_practice_lesson_quick, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPracticeLessonQuickBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so it can be reported by name.
    int id;
    // Lookup order is btn_quick, iv_key, iv_lock, tv_quick. For example, with iv_key and tv_quick
    // both missing, id is iv_key when the block is left.
    missingId: {
      id = R.id.btn_quick;
      MaterialCardView btnQuick = ViewBindings.findChildViewById(rootView, id);
      if (btnQuick == null) {
        break missingId;
      }

      id = R.id.iv_key;
      AppCompatImageView ivKey = ViewBindings.findChildViewById(rootView, id);
      if (ivKey == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      AppCompatImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.tv_quick;
      MaterialTextView tvQuick = ViewBindings.findChildViewById(rootView, id);
      if (tvQuick == null) {
        break missingId;
      }

      // The root cast runs only after all four children were found, so a wrong root type gives
      // ClassCastException rather than the missing-view message.
      return new ItemPracticeLessonQuickBinding((ConstraintLayout) rootView, btnQuick, ivKey, ivLock,
          tvQuick);
    }
    // id here is always one of the four child ids and never the root, which has no lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
