/*
 * Wraps the layout R.layout.fragment_introduce_alphabet, whose ConstraintLayout root holds four
 * required children bound into public fields: an AppBarLayout, a PageIndicatorView, an
 * AppCompatImageButton and a ScaleViewPager. inflate builds the tree and hands it to bind, which
 * returns an instance only when all four ids resolve and otherwise throws a NullPointerException
 * naming the first missing one.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.google.android.material.appbar.AppBarLayout;
import com.jinqiu.view.scaleviewpager.ScaleViewPager;
import com.rd.PageIndicatorView;

public final class FragmentIntroduceAlphabetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final PageIndicatorView dotsIndicator;

  @NonNull
  public final AppCompatImageButton ibBack;

  @NonNull
  public final ScaleViewPager scaleViewPager;

  /**
   * Private; bind supplies all four children, each already checked for null.
   */
  private FragmentIntroduceAlphabetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull PageIndicatorView dotsIndicator,
      @NonNull AppCompatImageButton ibBack, @NonNull ScaleViewPager scaleViewPager) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.dotsIndicator = dotsIndicator;
    this.ibBack = ibBack;
    this.scaleViewPager = scaleViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntroduceAlphabetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntroduceAlphabetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached even when a parent is given; attachToParent then adds it to
    // parent, which must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_introduce_alphabet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntroduceAlphabetBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the error.
    int id;
    // Checks run in the order appbar, dots_indicator, ib_back, scaleViewPager, and the first
    // absent one is the one reported below.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.dots_indicator;
      PageIndicatorView dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.ib_back;
      AppCompatImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.scaleViewPager;
      ScaleViewPager scaleViewPager = ViewBindings.findChildViewById(rootView, id);
      if (scaleViewPager == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentIntroduceAlphabetBinding((ConstraintLayout) rootView, appbar, dotsIndicator,
          ibBack, scaleViewPager);
    }
    // Resolves the failed id to its resource name, for example package:id/ib_back when no view
    // with that id exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
