/*
 * Wraps the fragment_on_boarding layout, whose root is a FrameLayout, and looks up no children.
 * bind checks the root for null, then casts it once for both getRoot and viewContainer, so the two
 * always refer to the same FrameLayout.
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

public final class FragmentOnBoardingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, exposed publicly while rootView stays private.
   */
  @NonNull
  public final FrameLayout viewContainer;

  private FragmentOnBoardingBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout viewContainer) {
    this.rootView = rootView;
    this.viewContainer = viewContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnBoardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnBoardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_on_boarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnBoardingBinding bind(@NonNull View rootView) {
    // Casting null does not throw in Java, so without this check a binding holding null fields
    // would be built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout viewContainer = (FrameLayout) rootView;

    return new FragmentOnBoardingBinding((FrameLayout) rootView, viewContainer);
  }
}
