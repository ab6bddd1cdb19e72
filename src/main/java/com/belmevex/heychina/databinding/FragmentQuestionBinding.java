/*
 * Gives typed access to the seven views of the fragment_question layout. Both inflate overloads
 * pass the root to bind, which looks up six children in a fixed order and throws naming the first
 * id it cannot find. The RelativeLayout root is stored both as the private rootView and as the
 * public layoutContainer, so both refer to one object. Fields never change after the private
 * constructor sets them.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;

public final class FragmentQuestionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView btnMore;

  @NonNull
  public final AppCompatImageView btnQuit;

  /**
   * Same object as getRoot(): bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final RelativeLayout layoutContainer;

  @NonNull
  public final RelativeLayout layoutPbQuestion;

  @NonNull
  public final ProgressBar pbQuestion;

  @NonNull
  public final AppCompatImageView viewDotLeft;

  @NonNull
  public final AppCompatImageView viewDotRight;

  private FragmentQuestionBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView btnMore, @NonNull AppCompatImageView btnQuit,
      @NonNull RelativeLayout layoutContainer, @NonNull RelativeLayout layoutPbQuestion,
      @NonNull ProgressBar pbQuestion, @NonNull AppCompatImageView viewDotLeft,
      @NonNull AppCompatImageView viewDotRight) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.btnQuit = btnQuit;
    this.layoutContainer = layoutContainer;
    this.layoutPbQuestion = layoutPbQuestion;
    this.pbQuestion = pbQuestion;
    this.viewDotLeft = viewDotLeft;
    this.viewDotRight = viewDotRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching; the root gets no container layout
   * params.
   */
  @NonNull
  public static FragmentQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is never done by the inflater; the parent only supplies layout params. addView runs
   * when attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static FragmentQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order is btn_more, btn_quit, layout_pb_question, pb_question, view_dot_left, view_dot_right. A
   * view under one of these ids but of another class fails its assignment with ClassCastException.
   */
  @NonNull
  public static FragmentQuestionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_more;
      AppCompatImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btn_quit;
      AppCompatImageView btnQuit = ViewBindings.findChildViewById(rootView, id);
      if (btnQuit == null) {
        break missingId;
      }

      // Cast after btn_more and btn_quit are found, so a root that is not a RelativeLayout
      // surfaces before later ids are checked.
      RelativeLayout layoutContainer = (RelativeLayout) rootView;

      id = R.id.layout_pb_question;
      RelativeLayout layoutPbQuestion = ViewBindings.findChildViewById(rootView, id);
      if (layoutPbQuestion == null) {
        break missingId;
      }

      id = R.id.pb_question;
      ProgressBar pbQuestion = ViewBindings.findChildViewById(rootView, id);
      if (pbQuestion == null) {
        break missingId;
      }

      id = R.id.view_dot_left;
      AppCompatImageView viewDotLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewDotLeft == null) {
        break missingId;
      }

      id = R.id.view_dot_right;
      AppCompatImageView viewDotRight = ViewBindings.findChildViewById(rootView, id);
      if (viewDotRight == null) {
        break missingId;
      }

      return new FragmentQuestionBinding((RelativeLayout) rootView, btnMore, btnQuit,
          layoutContainer, layoutPbQuestion, pbQuestion, viewDotLeft, viewDotRight);
    }
    // For example, if pb_question is missing, id still holds R.id.pb_question and the message ends
    // with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
