/*
 * Wraps a layout whose only bound view is its FrameLayout root, exposed both by getRoot and as
 * layoutContainer. inflate builds R.layout.fragment_test_out and passes it to bind, which does no
 * id lookups and so has no missing-view path.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belmevex.heychina.R;

public final class FragmentTestOutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout layoutContainer;

  private FragmentTestOutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout layoutContainer) {
    this.rootView = rootView;
    this.layoutContainer = layoutContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTestOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_test_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTestOutBinding bind(@NonNull View rootView) {
    // With no child lookup to fail first, this explicit check is what rejects a null root before
    // the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // layoutContainer is rootView itself, so both fields name one view; a non-FrameLayout root
    // throws ClassCastException here.
    FrameLayout layoutContainer = (FrameLayout) rootView;

    return new FragmentTestOutBinding((FrameLayout) rootView, layoutContainer);
  }
}
