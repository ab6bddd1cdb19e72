/*
 * Binds an inflated item_onboarding_language tree whose root is a MaterialCardView. It holds that
 * root plus a CircleImageView, an AppCompatImageView and a MaterialTextView. inflate builds the
 * tree and passes it to bind. bind finds each child and throws naming the first one absent, so a
 * returned binding always has every field set.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemOnboardingLanguageBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as rootView; bind assigns it from a cast of the root, not from a lookup.
   */
  @NonNull
  public final MaterialCardView itemView;

  @NonNull
  public final CircleImageView ivLanguage;

  @NonNull
  public final AppCompatImageView ivTick;

  @NonNull
  public final MaterialTextView tvLanguage;

  private ItemOnboardingLanguageBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView itemView, @NonNull CircleImageView ivLanguage,
      @NonNull AppCompatImageView ivTick, @NonNull MaterialTextView tvLanguage) {
    this.rootView = rootView;
    this.itemView = itemView;
    this.ivLanguage = ivLanguage;
    this.ivTick = ivTick;
    this.tvLanguage = tvLanguage;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnboardingLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnboardingLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false so inflate returns the card itself, which bind expects as its root. Attaching to
    // parent is done separately below.
    View root = inflater.inflate(R.layout.item_onboarding_language, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnboardingLanguageBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so it can be reported by name.
    int id;
    missingId: {
      // Cast first, so a root that is not a MaterialCardView throws ClassCastException before any
      // child lookup.
      MaterialCardView itemView = (MaterialCardView) rootView;

      id = R.id.iv_language;
      // The lookup's generic result is cast to CircleImageView on assignment, so a view with this
      // id but another class throws ClassCastException rather than reaching the missing-view path.
      CircleImageView ivLanguage = ViewBindings.findChildViewById(rootView, id);
      if (ivLanguage == null) {
        break missingId;
      }

      id = R.id.iv_tick;
      AppCompatImageView ivTick = ViewBindings.findChildViewById(rootView, id);
      if (ivTick == null) {
        break missingId;
      }

      id = R.id.tv_language;
      MaterialTextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      return new ItemOnboardingLanguageBinding((MaterialCardView) rootView, itemView, ivLanguage,
          ivTick, tvLanguage);
    }
    // id is the first missing of iv_language, iv_tick and tv_language, checked in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
