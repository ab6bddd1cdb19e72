/*
 * Gives typed access to the eight views of the fragment_practice layout, whose root is a
 * ConstraintLayout. Both inflate overloads feed the inflated root into bind. bind resolves seven
 * children by id in a fixed order, and the first absent id leads to a NullPointerException naming
 * that resource. Only after every lookup succeeds is the root cast and stored twice, as the
 * private rootView and the public viewContainer, which name the same object. Fields are set once,
 * in the private constructor.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentPracticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardBanner;

  @NonNull
  public final AppCompatImageView imgCover;

  @NonNull
  public final AppCompatImageView ivHeycBanner;

  @NonNull
  public final RecyclerView rvLesson;

  @NonNull
  public final MaterialTextView tvContentBanner;

  @NonNull
  public final MaterialTextView tvTitleBanner;

  @NonNull
  public final MaterialTextView tvTitleHeychina;

  /**
   * Not found by id: bind fills it with the root itself, so it equals getRoot().
   */
  @NonNull
  public final ConstraintLayout viewContainer;

  private FragmentPracticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardBanner, @NonNull AppCompatImageView imgCover,
      @NonNull AppCompatImageView ivHeycBanner, @NonNull RecyclerView rvLesson,
      @NonNull MaterialTextView tvContentBanner, @NonNull MaterialTextView tvTitleBanner,
      @NonNull MaterialTextView tvTitleHeychina, @NonNull ConstraintLayout viewContainer) {
    this.rootView = rootView;
    this.cardBanner = cardBanner;
    this.imgCover = imgCover;
    this.ivHeycBanner = ivHeycBanner;
    this.rvLesson = rvLesson;
    this.tvContentBanner = tvContentBanner;
    this.tvTitleBanner = tvTitleBanner;
    this.tvTitleHeychina = tvTitleHeychina;
    this.viewContainer = viewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no container layout params.
   */
  @NonNull
  public static FragmentPracticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * LayoutInflater is always told not to attach; the parent only supplies layout params. addView
   * runs when attachToParent is true, so a null parent is valid only with false.
   */
  @NonNull
  public static FragmentPracticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_practice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order is card_banner, img_cover, iv_heyc_banner, rv_lesson, tv_content_banner,
   * tv_title_banner, tv_title_heychina. A view of an unexpected class under one of these ids
   * throws ClassCastException at its assignment.
   */
  @NonNull
  public static FragmentPracticeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.card_banner;
      MaterialCardView cardBanner = ViewBindings.findChildViewById(rootView, id);
      if (cardBanner == null) {
        break missingId;
      }

      id = R.id.img_cover;
      AppCompatImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.iv_heyc_banner;
      AppCompatImageView ivHeycBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivHeycBanner == null) {
        break missingId;
      }

      id = R.id.rv_lesson;
      RecyclerView rvLesson = ViewBindings.findChildViewById(rootView, id);
      if (rvLesson == null) {
        break missingId;
      }

      id = R.id.tv_content_banner;
      MaterialTextView tvContentBanner = ViewBindings.findChildViewById(rootView, id);
      if (tvContentBanner == null) {
        break missingId;
      }

      id = R.id.tv_title_banner;
      MaterialTextView tvTitleBanner = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBanner == null) {
        break missingId;
      }

      id = R.id.tv_title_heychina;
      MaterialTextView tvTitleHeychina = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleHeychina == null) {
        break missingId;
      }

      // Cast comes last, so any missing child id is reported before a root that is not a
      // ConstraintLayout.
      ConstraintLayout viewContainer = (ConstraintLayout) rootView;

      return new FragmentPracticeBinding((ConstraintLayout) rootView, cardBanner, imgCover,
          ivHeycBanner, rvLesson, tvContentBanner, tvTitleBanner, tvTitleHeychina, viewContainer);
    }
    // id still holds the id that failed. For example, if tv_content_banner is absent, four views
    // were found first and the message names tv_content_banner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
