/*
 * Binds the view_enter_line layout, whose LinearLayout root has no child views referenced here, so
 * the binding holds only that root.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belmevex.heychina.R;

public final class ViewEnterLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewEnterLineBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEnterLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEnterLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is not attached to here, so the LinearLayout stays the
    // returned root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_enter_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEnterLineBinding bind(@NonNull View rootView) {
    // A null view fails at this point with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new ViewEnterLineBinding((LinearLayout) rootView);
  }
}
