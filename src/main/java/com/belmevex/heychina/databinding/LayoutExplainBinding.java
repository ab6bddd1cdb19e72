/*
 * Binds the explanation layout to typed fields: a RelativeLayout root, two image views, a header
 * layout, a TabLayout and a BottomSheetViewPager. Inflation goes through bind, which looks up the
 * five descendants by id in order and throws naming the first one it cannot find.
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
import com.belmevex.heychina.ui.fragments.hsk.BottomSheetViewPager;
import com.google.android.material.tabs.TabLayout;

public final class LayoutExplainBinding implements ViewBinding {
  /**
   * Returned by getRoot and the same object as relativeExplain.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView btnExpandExplain;

  @NonNull
  public final AppCompatImageView imgCancel;

  @NonNull
  public final RelativeLayout relativeExplain;

  @NonNull
  public final RelativeLayout relativeHeader;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final BottomSheetViewPager viewPager;

  private LayoutExplainBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView btnExpandExplain, @NonNull AppCompatImageView imgCancel,
      @NonNull RelativeLayout relativeExplain, @NonNull RelativeLayout relativeHeader,
      @NonNull TabLayout tabLayout, @NonNull BottomSheetViewPager viewPager) {
    this.rootView = rootView;
    this.btnExpandExplain = btnExpandExplain;
    this.imgCancel = imgCancel;
    this.relativeExplain = relativeExplain;
    this.relativeHeader = relativeHeader;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExplainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that parent only contributes layout parameters; a true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_explain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExplainBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its search, so a break carries the first absent id to the message
    // built after the block.
    missingId: {
      id = R.id.btn_expand_explain;
      AppCompatImageView btnExpandExplain = ViewBindings.findChildViewById(rootView, id);
      if (btnExpandExplain == null) {
        break missingId;
      }

      id = R.id.img_cancel;
      AppCompatImageView imgCancel = ViewBindings.findChildViewById(rootView, id);
      if (imgCancel == null) {
        break missingId;
      }

      // relativeExplain is the root itself, cast rather than found, so a root of another class
      // throws ClassCastException here.
      RelativeLayout relativeExplain = (RelativeLayout) rootView;

      id = R.id.relative_header;
      RelativeLayout relativeHeader = ViewBindings.findChildViewById(rootView, id);
      if (relativeHeader == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // The found view is cast to the field's type on assignment, so a view with this id but
      // another class throws ClassCastException instead of reaching the missing-id path.
      BottomSheetViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new LayoutExplainBinding((RelativeLayout) rootView, btnExpandExplain, imgCancel,
          relativeExplain, relativeHeader, tabLayout, viewPager);
    }
    // For example, a layout lacking tab_layout yields "Missing required view with ID:
    // com.belmevex.heychina:id/tab_layout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
