/*
 * Wraps one inflated item_hsk_package layout and exposes its thirteen child views, plus the
 * CardView root, as final fields, so callers reach them without repeated lookups. Control enters
 * through either inflate overload, which inflates the layout and hands the root to bind, or
 * directly through bind for a view inflated elsewhere. bind resolves the thirteen child ids in a
 * fixed order and only then calls the private constructor, so any instance that exists holds a
 * non-null reference in every field. Instances keep no state beyond these view references.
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

public final class ItemHskPackageBinding implements ViewBinding {
  /**
   * The layout's top view, cast from the View given to bind; callers reach it only through
   * getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView bgTvPoint;

  @NonNull
  public final CardView btnContinue;

  @NonNull
  public final CardView btnStart;

  @NonNull
  public final AppCompatImageView ivLock;

  @NonNull
  public final AppCompatImageView ivNew;

  @NonNull
  public final AppCompatImageView ivPassed;

  @NonNull
  public final MaterialTextView tvContinue;

  @NonNull
  public final MaterialTextView tvName;

  @NonNull
  public final MaterialTextView tvPassScore;

  @NonNull
  public final MaterialTextView tvPoint;

  @NonNull
  public final MaterialTextView tvStart;

  @NonNull
  public final MaterialTextView tvTime;

  /**
   * Typed as plain View, so a view of any class under R.id.view satisfies the lookup in bind.
   */
  @NonNull
  public final View view;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; the references are
   * stored without further checks.
   */
  private ItemHskPackageBinding(@NonNull CardView rootView, @NonNull CardView bgTvPoint,
      @NonNull CardView btnContinue, @NonNull CardView btnStart,
      @NonNull AppCompatImageView ivLock, @NonNull AppCompatImageView ivNew,
      @NonNull AppCompatImageView ivPassed, @NonNull MaterialTextView tvContinue,
      @NonNull MaterialTextView tvName, @NonNull MaterialTextView tvPassScore,
      @NonNull MaterialTextView tvPoint, @NonNull MaterialTextView tvStart,
      @NonNull MaterialTextView tvTime, @NonNull View view) {
    this.rootView = rootView;
    this.bgTvPoint = bgTvPoint;
    this.btnContinue = btnContinue;
    this.btnStart = btnStart;
    this.ivLock = ivLock;
    this.ivNew = ivNew;
    this.ivPassed = ivPassed;
    this.tvContinue = tvContinue;
    this.tvName = tvName;
    this.tvPassScore = tvPassScore;
    this.tvPoint = tvPoint;
    this.tvStart = tvStart;
    this.tvTime = tvTime;
    this.view = view;
  }

  /**
   * Returns the same CardView on every call: the one bind received.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root gets no layout params from a parent and is attached nowhere, so
   * the caller must add it to a container itself.
   */
  @NonNull
  public static ItemHskPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHskPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always false here and is done by hand below, so bind works on the inflated root itself in
    // both cases.
    View root = inflater.inflate(R.layout.item_hsk_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks each required id in the listed order and stops at the first absent one. That order
   * decides which id the error names when several are missing.
   */
  @NonNull
  public static ItemHskPackageBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.bg_tv_point;
      // findChildViewById searches the views under rootView and returns null when none carries the
      // id. The type comes from the assignment, so a view of another class under this id fails
      // with ClassCastException rather than returning null.
      CardView bgTvPoint = ViewBindings.findChildViewById(rootView, id);
      if (bgTvPoint == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      CardView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_start;
      CardView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      AppCompatImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.iv_new;
      AppCompatImageView ivNew = ViewBindings.findChildViewById(rootView, id);
      if (ivNew == null) {
        break missingId;
      }

      id = R.id.iv_passed;
      AppCompatImageView ivPassed = ViewBindings.findChildViewById(rootView, id);
      if (ivPassed == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      MaterialTextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_pass_score;
      MaterialTextView tvPassScore = ViewBindings.findChildViewById(rootView, id);
      if (tvPassScore == null) {
        break missingId;
      }

      id = R.id.tv_point;
      MaterialTextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      id = R.id.tv_start;
      MaterialTextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_time;
      MaterialTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found a view. The cast throws ClassCastException if
      // rootView is not a CardView, for instance when bind is handed the root of a different
      // layout.
      return new ItemHskPackageBinding((CardView) rootView, bgTvPoint, btnContinue, btnStart,
          ivLock, ivNew, ivPassed, tvContinue, tvName, tvPassScore, tvPoint, tvStart, tvTime, view);
    }
    // getResourceName turns the id left by the break into a readable name. For example, if
    // btn_start is the first one missing, id is R.id.btn_start and the message ends with a name of
    // the form package:id/btn_start.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces here, at bind time, instead of as a null field used later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
