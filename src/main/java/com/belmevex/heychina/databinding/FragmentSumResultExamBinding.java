/*
 * Gives typed, non-null access to the fragment_sum_result_exam layout's RelativeLayout root and
 * its seven children: a back image, an inner RelativeLayout, a RecyclerView, a Toolbar and three
 * text views. inflate builds the tree from R.layout.fragment_sum_result_exam and delegates to
 * bind. bind looks up each id in a fixed order and calls the private constructor only when all are
 * found. The first absent id ends bind with a NullPointerException that names it.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentSumResultExamBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final RelativeLayout layoutToolBar;

  @NonNull
  public final RecyclerView rvResule;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final MaterialTextView tvResultPass;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final MaterialTextView tvTotalScore;

  /**
   * Only bind reaches this constructor, and only once all seven views are in hand, so no field is
   * null.
   */
  private FragmentSumResultExamBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView btnBack, @NonNull RelativeLayout layoutToolBar,
      @NonNull RecyclerView rvResule, @NonNull Toolbar toolBar,
      @NonNull MaterialTextView tvResultPass, @NonNull MaterialTextView tvTitle,
      @NonNull MaterialTextView tvTotalScore) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.layoutToolBar = layoutToolBar;
    this.rvResule = rvResule;
    this.toolBar = toolBar;
    this.tvResultPass = tvResultPass;
    this.tvTitle = tvTitle;
    this.tvTotalScore = tvTotalScore;
  }

  /**
   * The override narrows the return to RelativeLayout, the same object bind received.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSumResultExamBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSumResultExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed to false here; parent, when given, only supplies layout params, and the flag
    // below decides whether to add the root to it.
    View root = inflater.inflate(R.layout.fragment_sum_result_exam, parent, false);
    if (attachToParent) {
      // A true flag with a null parent fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSumResultExamBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_back;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.layout_tool_bar;
      RelativeLayout layoutToolBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolBar == null) {
        break missingId;
      }

      id = R.id.rv_resule;
      // The layout must declare the id rv_resule, spelled as here, or bind stops at this point and
      // reports it.
      RecyclerView rvResule = ViewBindings.findChildViewById(rootView, id);
      if (rvResule == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      // Like every lookup here, a view of a different class under this id throws
      // ClassCastException on assignment rather than reaching the missing-id path.
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_result_pass;
      MaterialTextView tvResultPass = ViewBindings.findChildViewById(rootView, id);
      if (tvResultPass == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_score;
      MaterialTextView tvTotalScore = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalScore == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's root is a RelativeLayout.
      return new FragmentSumResultExamBinding((RelativeLayout) rootView, btnBack, layoutToolBar,
          rvResule, toolBar, tvResultPass, tvTitle, tvTotalScore);
    }
    // id still holds the last id tried, which is the one that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
