/*
 * Inflates or wraps the layout R.layout.fragment_hsk_exam_prepare and resolves eighteen child
 * views by id into public final fields, so callers reach them without their own findViewById
 * calls. Both inflate overloads funnel into bind, which looks each view up in a fixed order and
 * reaches the private constructor only once every lookup has succeeded. A missing id aborts
 * binding with a NullPointerException naming that id, so a returned binding never holds a null
 * field. The root must be a RelativeLayout, because bind casts it to one.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentHskExamPrepareBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, kept private and exposed only through getRoot; it is the same
   * view object that bind received.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CardView btnContinue;

  @NonNull
  public final CardView btnStart;

  @NonNull
  public final CardView btnStart2;

  @NonNull
  public final CardView cardReload;

  @NonNull
  public final AppCompatImageView icBack;

  @NonNull
  public final AppCompatImageView ivPrepare;

  @NonNull
  public final RelativeLayout layoutButton;

  @NonNull
  public final LinearLayout linearContinue;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final MaterialTextView tvContinue;

  @NonNull
  public final MaterialTextView tvError;

  @NonNull
  public final MaterialTextView tvNumerQuestion;

  @NonNull
  public final MaterialTextView tvPassScore;

  @NonNull
  public final MaterialTextView tvStart2;

  @NonNull
  public final MaterialTextView tvTimeExam;

  @NonNull
  public final MaterialTextView tvTitle;

  /**
   * Private so that bind is the only way to build an instance; it stores its arguments unchanged
   * and checks nothing itself, relying on bind having rejected every null beforehand.
   */
  private FragmentHskExamPrepareBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CardView btnContinue, @NonNull CardView btnStart,
      @NonNull CardView btnStart2, @NonNull CardView cardReload,
      @NonNull AppCompatImageView icBack, @NonNull AppCompatImageView ivPrepare,
      @NonNull RelativeLayout layoutButton, @NonNull LinearLayout linearContinue,
      @NonNull ProgressBar pbLoading, @NonNull Toolbar toolBar,
      @NonNull MaterialTextView tvContinue, @NonNull MaterialTextView tvError,
      @NonNull MaterialTextView tvNumerQuestion, @NonNull MaterialTextView tvPassScore,
      @NonNull MaterialTextView tvStart2, @NonNull MaterialTextView tvTimeExam,
      @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnContinue = btnContinue;
    this.btnStart = btnStart;
    this.btnStart2 = btnStart2;
    this.cardReload = cardReload;
    this.icBack = icBack;
    this.ivPrepare = ivPrepare;
    this.layoutButton = layoutButton;
    this.linearContinue = linearContinue;
    this.pbLoading = pbLoading;
    this.toolBar = toolBar;
    this.tvContinue = tvContinue;
    this.tvError = tvError;
    this.tvNumerQuestion = tvNumerQuestion;
    this.tvPassScore = tvPassScore;
    this.tvStart2 = tvStart2;
    this.tvTimeExam = tvTimeExam;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the root passed to bind, typed as RelativeLayout so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout_ attributes are not turned
   * into layout params against any container; same as inflate(inflater, null, false).
   */
  @NonNull
  public static FragmentHskExamPrepareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHskExamPrepareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params and is not yet
    // given the view; attaching is left to the explicit addView below, which runs before binding.
    View root = inflater.inflate(R.layout.fragment_hsk_exam_prepare, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly; with false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required child view of rootView in the order listed, then builds the binding. It
   * throws NullPointerException for the first id not found, so a layout missing both btn_start and
   * tv_error reports btn_start.
   */
  @NonNull
  public static FragmentHskExamPrepareBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the error.
    int id;
    // Labelled block: every failed lookup breaks out of it to the error path below, while success
    // returns from inside it, so the code after the block runs only on failure.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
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

      id = R.id.btn_start_2;
      CardView btnStart2 = ViewBindings.findChildViewById(rootView, id);
      if (btnStart2 == null) {
        break missingId;
      }

      id = R.id.card_reload;
      CardView cardReload = ViewBindings.findChildViewById(rootView, id);
      if (cardReload == null) {
        break missingId;
      }

      id = R.id.ic_back;
      AppCompatImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.iv_prepare;
      AppCompatImageView ivPrepare = ViewBindings.findChildViewById(rootView, id);
      if (ivPrepare == null) {
        break missingId;
      }

      id = R.id.layout_button;
      RelativeLayout layoutButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.linear_continue;
      LinearLayout linearContinue = ViewBindings.findChildViewById(rootView, id);
      if (linearContinue == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      MaterialTextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tv_error;
      MaterialTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_numer_question;
      MaterialTextView tvNumerQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvNumerQuestion == null) {
        break missingId;
      }

      id = R.id.tv_pass_score;
      MaterialTextView tvPassScore = ViewBindings.findChildViewById(rootView, id);
      if (tvPassScore == null) {
        break missingId;
      }

      id = R.id.tv_start_2;
      MaterialTextView tvStart2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStart2 == null) {
        break missingId;
      }

      id = R.id.tv_time_exam;
      MaterialTextView tvTimeExam = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeExam == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeeded; the cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new FragmentHskExamPrepareBinding((RelativeLayout) rootView, appBar, btnContinue,
          btnStart, btnStart2, cardReload, icBack, ivPrepare, layoutButton, linearContinue,
          pbLoading, toolBar, tvContinue, tvError, tvNumerQuestion, tvPassScore, tvStart2,
          tvTimeExam, tvTitle);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a name such as
    // package:id/btn_continue, giving the message Missing required view with ID:
    // package:id/btn_continue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
