/*
 * Binds the language-selection onboarding layout: it inflates the layout or takes an existing
 * root, finds four required descendants by id, and stores them in final fields along with the
 * ConstraintLayout root. inflate always delegates to bind, and bind either returns a fully
 * populated instance or throws naming the first missing id, so a returned object never holds a
 * null reference.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class LyLanguageOnboardingBinding implements ViewBinding {
  /**
   * Private, so getRoot is the only way to read it; its declared type is the ConstraintLayout that
   * bind casts to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView btnContinue;

  @NonNull
  public final RecyclerView rvLanguage;

  @NonNull
  public final MaterialTextView tvNext;

  @NonNull
  public final MaterialTextView tvTitle;

  private LyLanguageOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView btnContinue, @NonNull RecyclerView rvLanguage,
      @NonNull MaterialTextView tvNext, @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.rvLanguage = rvLanguage;
    this.tvNext = tvNext;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LyLanguageOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is inflated without container layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LyLanguageOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps a single path for producing the
    // returned root. If attachToParent is true and the parent is null, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.ly_language_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LyLanguageOnboardingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The lookups stop at the first null. For example, if rv_language is absent, tv_next and
    // tv_title are never searched and the message names rv_language.
    missingId: {
      id = R.id.btn_continue;
      MaterialCardView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.rv_language;
      RecyclerView rvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rvLanguage == null) {
        break missingId;
      }

      id = R.id.tv_next;
      MaterialTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LyLanguageOnboardingBinding((ConstraintLayout) rootView, btnContinue, rvLanguage,
          tvNext, tvTitle);
    }
    // Reached only through a break, so id is always one of the four ids above when getResourceName
    // resolves it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
