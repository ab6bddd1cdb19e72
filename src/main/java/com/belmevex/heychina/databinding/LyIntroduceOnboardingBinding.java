/*
 * Wraps the onboarding-introduction layout, keeping typed references to six of its descendant
 * views and its ConstraintLayout root. Both inflate overloads end in bind. bind looks up each
 * required id in a fixed order and either builds the object through the private constructor or
 * throws, naming the first id it could not find. The fields are final once built, so callers can
 * read them freely, but they must inflate or bind again to get references into a different view
 * tree.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.belmevex.heychina.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.rd.PageIndicatorView;

public final class LyIntroduceOnboardingBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot with its concrete ConstraintLayout type, so callers get
   * the root without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView btnIgnore;

  @NonNull
  public final MaterialCardView btnNext;

  @NonNull
  public final ViewPager rvIntroduce;

  @NonNull
  public final MaterialTextView tvIgnore;

  @NonNull
  public final MaterialTextView tvNext;

  @NonNull
  public final PageIndicatorView viewIndicator;

  /**
   * Private, so the only way to get an instance is through bind, and bind passes in only
   * references it has checked for null.
   */
  private LyIntroduceOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView btnIgnore, @NonNull MaterialCardView btnNext,
      @NonNull ViewPager rvIntroduce, @NonNull MaterialTextView tvIgnore,
      @NonNull MaterialTextView tvNext, @NonNull PageIndicatorView viewIndicator) {
    this.rootView = rootView;
    this.btnIgnore = btnIgnore;
    this.btnNext = btnNext;
    this.rvIntroduce = rvIntroduce;
    this.tvIgnore = tvIgnore;
    this.tvNext = tvNext;
    this.viewIndicator = viewIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LyIntroduceOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LyIntroduceOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with the attach flag false, so the inflater can still build layout
    // params that suit the parent while attaching happens separately below. When attachToParent is
    // true the parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.ly_introduce_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LyIntroduceOnboardingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break from this block skips the constructor and lands on the throw below, with id still
    // holding the id that failed. The lookups run in field order, so only the first missing view
    // is reported.
    missingId: {
      id = R.id.btn_ignore;
      MaterialCardView btnIgnore = ViewBindings.findChildViewById(rootView, id);
      if (btnIgnore == null) {
        break missingId;
      }

      id = R.id.btn_next;
      MaterialCardView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.rv_introduce;
      ViewPager rvIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (rvIntroduce == null) {
        break missingId;
      }

      id = R.id.tv_ignore;
      MaterialTextView tvIgnore = ViewBindings.findChildViewById(rootView, id);
      if (tvIgnore == null) {
        break missingId;
      }

      id = R.id.tv_next;
      MaterialTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.view_indicator;
      PageIndicatorView viewIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewIndicator == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a ConstraintLayout, even
      // when every child was found.
      return new LyIntroduceOnboardingBinding((ConstraintLayout) rootView, btnIgnore, btnNext,
          rvIntroduce, tvIgnore, tvNext, viewIndicator);
    }
    // getResourceName turns the int id back into its full name. For example, if btn_ignore exists
    // but btn_next does not, the message names "com.belmevex.heychina:id/btn_next".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
