/*
 * Gives typed, non-null access to the fragment_theory layout: a RelativeLayout root and twenty
 * public view fields, nineteen found by id plus relaContent, which is the root itself. Among them
 * are an AppBarLayout, a Toolbar, a TabLayout and ViewPager, a CoordinatorLayout, loading widgets,
 * a placeholder area, and tip and title texts. inflate builds the tree and delegates to bind,
 * which resolves the ids in a fixed order and constructs the binding only once all are found. The
 * first missing id makes bind throw a NullPointerException naming it.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.belmevex.heychina.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentTheoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CardView btnAgain;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final CardView cardLoading;

  @NonNull
  public final CardView cardTabLayout;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final AppCompatImageView ivPlaceHolder;

  @NonNull
  public final LinearLayout layoutTips;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RelativeLayout placeHolder;

  @NonNull
  public final RelativeLayout relaContent;

  @NonNull
  public final TabLayout tabLayoutVocaGra;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final MaterialTextView tvLoading;

  @NonNull
  public final MaterialTextView tvLoadingPercent;

  @NonNull
  public final MaterialTextView tvPlaceHolder;

  @NonNull
  public final MaterialTextView tvPlaceHolderTitle;

  @NonNull
  public final MaterialTextView txtTips;

  @NonNull
  public final MaterialTextView txtTitle;

  @NonNull
  public final ViewPager viewPagerVocaGra;

  /**
   * Reached only from bind, after every lookup has succeeded; rootView and relaContent receive the
   * same object.
   */
  private FragmentTheoryBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CardView btnAgain, @NonNull AppCompatImageView btnBack,
      @NonNull CardView cardLoading, @NonNull CardView cardTabLayout,
      @NonNull CoordinatorLayout coordinator, @NonNull AppCompatImageView ivPlaceHolder,
      @NonNull LinearLayout layoutTips, @NonNull ProgressBar pbLoading,
      @NonNull RelativeLayout placeHolder, @NonNull RelativeLayout relaContent,
      @NonNull TabLayout tabLayoutVocaGra, @NonNull Toolbar toolBar,
      @NonNull MaterialTextView tvLoading, @NonNull MaterialTextView tvLoadingPercent,
      @NonNull MaterialTextView tvPlaceHolder, @NonNull MaterialTextView tvPlaceHolderTitle,
      @NonNull MaterialTextView txtTips, @NonNull MaterialTextView txtTitle,
      @NonNull ViewPager viewPagerVocaGra) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnAgain = btnAgain;
    this.btnBack = btnBack;
    this.cardLoading = cardLoading;
    this.cardTabLayout = cardTabLayout;
    this.coordinator = coordinator;
    this.ivPlaceHolder = ivPlaceHolder;
    this.layoutTips = layoutTips;
    this.pbLoading = pbLoading;
    this.placeHolder = placeHolder;
    this.relaContent = relaContent;
    this.tabLayoutVocaGra = tabLayoutVocaGra;
    this.toolBar = toolBar;
    this.tvLoading = tvLoading;
    this.tvLoadingPercent = tvLoadingPercent;
    this.tvPlaceHolder = tvPlaceHolder;
    this.tvPlaceHolderTitle = tvPlaceHolderTitle;
    this.txtTips = txtTips;
    this.txtTitle = txtTitle;
    this.viewPagerVocaGra = viewPagerVocaGra;
  }

  /**
   * Returns the root bind was given; relaContent refers to this same view.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTheoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTheoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always declined here so that parent, if given, only shapes layout params; the
    // flag below then decides whether to add the root.
    View root = inflater.inflate(R.layout.fragment_theory, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTheoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.app_bar;
      // findChildViewById looks only below rootView and returns null when no view there has this
      // id, which sends control to the error path.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_again;
      CardView btnAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnAgain == null) {
        break missingId;
      }

      id = R.id.btn_back;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.card_loading;
      CardView cardLoading = ViewBindings.findChildViewById(rootView, id);
      if (cardLoading == null) {
        break missingId;
      }

      id = R.id.card_tab_layout;
      CardView cardTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardTabLayout == null) {
        break missingId;
      }

      id = R.id.coordinator;
      // coordinator must be a CoordinatorLayout under this id; a view of another class throws
      // ClassCastException on assignment rather than breaking out.
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.iv_place_holder;
      AppCompatImageView ivPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceHolder == null) {
        break missingId;
      }

      id = R.id.layout_tips;
      LinearLayout layoutTips = ViewBindings.findChildViewById(rootView, id);
      if (layoutTips == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      // pb_loading is the same R.id constant other layouts use, but the search stays inside this
      // tree, so only this layout's view can be returned.
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.place_holder;
      RelativeLayout placeHolder = ViewBindings.findChildViewById(rootView, id);
      if (placeHolder == null) {
        break missingId;
      }

      // relaContent is not looked up: it is the root cast to RelativeLayout, so it and getRoot()
      // return one object. The cast runs midway through the lookups, so a root of another type
      // throws ClassCastException here even if later ids are also missing.
      RelativeLayout relaContent = (RelativeLayout) rootView;

      id = R.id.tab_layout_voca_gra;
      TabLayout tabLayoutVocaGra = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutVocaGra == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      // If any earlier lookup failed, control never reaches here and id still names that earlier
      // view in the error message.
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      MaterialTextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_loading_percent;
      MaterialTextView tvLoadingPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingPercent == null) {
        break missingId;
      }

      id = R.id.tv_place_holder;
      MaterialTextView tvPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceHolder == null) {
        break missingId;
      }

      id = R.id.tv_place_holder_title;
      MaterialTextView tvPlaceHolderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceHolderTitle == null) {
        break missingId;
      }

      id = R.id.txt_tips;
      MaterialTextView txtTips = ViewBindings.findChildViewById(rootView, id);
      if (txtTips == null) {
        break missingId;
      }

      id = R.id.txt_title;
      MaterialTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.view_pager_voca_gra;
      // Last lookup; once it succeeds every local is non-null and the constructor below can be
      // called.
      ViewPager viewPagerVocaGra = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerVocaGra == null) {
        break missingId;
      }

      // This repeats the RelativeLayout cast already made for relaContent, so by here the root
      // type is known to match.
      return new FragmentTheoryBinding((RelativeLayout) rootView, appBar, btnAgain, btnBack,
          cardLoading, cardTabLayout, coordinator, ivPlaceHolder, layoutTips, pbLoading,
          placeHolder, relaContent, tabLayoutVocaGra, toolBar, tvLoading, tvLoadingPercent,
          tvPlaceHolder, tvPlaceHolderTitle, txtTips, txtTitle, viewPagerVocaGra);
    }
    // getResourceName renders id as package:type/entry, so an absent txt_tips ends the message
    // with :id/txt_tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
