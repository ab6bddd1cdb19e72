/*
 * Wraps one inflated fragment_listen_see_image_choose_audio view tree so callers reach its views
 * through final, typed fields instead of repeated findViewById calls. Both inflate overloads lead
 * into bind. bind looks up each required ID below the root, wraps the explain panel's root in its
 * own LayoutExplainBinding, and only then calls the private constructor. Either every view is
 * found and one binding is returned, or a NullPointerException naming the first missing ID is
 * thrown, so no partly filled binding exists.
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
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.belmevex.heychina.ui.widgets.hsk.ListenSeeImageChooseAudioItem;
import com.google.android.material.textview.MaterialTextView;

/**
 * Typed references to every view with an ID in fragment_listen_see_image_choose_audio. The root
 * carries layout_content, so layoutContent and rootView are one object. The explain panel is
 * an included layout held as its own binding.
 */
public final class FragmentListenSeeImageChooseAudioBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as RelativeLayout rather
   * than plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardReload;

  /**
   * Typed as the app's own ListenSeeImageChooseAudioItem widget. The layout must declare item_list
   * as that class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ListenSeeImageChooseAudioItem itemList;

  /**
   * Same object as rootView, since the layout's root carries this ID.
   */
  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final LinearLayout linearType4;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ProgressBar pbUpdateData;

  @NonNull
  public final MaterialTextView tvError;

  @NonNull
  public final LinearLayout viewContent;

  /**
   * Holds the binding of the included layout, not a View. Its views are reached through
   * this binding.
   */
  @NonNull
  public final LayoutExplainBinding viewIncludeLayoutExplain;

  @NonNull
  public final LinearLayout viewTouch;

  /**
   * Private, so bind is the only way to build an instance. It stores the references without
   * checking them again and relies on bind to have proved each one non-null.
   */
  private FragmentListenSeeImageChooseAudioBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardReload, @NonNull ListenSeeImageChooseAudioItem itemList,
      @NonNull RelativeLayout layoutContent, @NonNull LinearLayout linearType4,
      @NonNull NestedScrollView nestedScrollView, @NonNull ProgressBar pbUpdateData,
      @NonNull MaterialTextView tvError, @NonNull LinearLayout viewContent,
      @NonNull LayoutExplainBinding viewIncludeLayoutExplain, @NonNull LinearLayout viewTouch) {
    this.rootView = rootView;
    this.cardReload = cardReload;
    this.itemList = itemList;
    this.layoutContent = layoutContent;
    this.linearType4 = linearType4;
    this.nestedScrollView = nestedScrollView;
    this.pbUpdateData = pbUpdateData;
    this.tvError = tvError;
    this.viewContent = viewContent;
    this.viewIncludeLayoutExplain = viewIncludeLayoutExplain;
    this.viewTouch = viewTouch;
  }

  /**
   * Always returns the object the binding was built from, so repeated calls give the same
   * instance.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListenSeeImageChooseAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent shapes the root's layout params even when attachToParent is false. For
   * example, inflate(inflater, container, false) returns a root with params for container that is
   * not yet in it.
   */
  @NonNull
  public static FragmentListenSeeImageChooseAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below, so the inflated root
    // is what bind receives.
    View root = inflater.inflate(R.layout.fragment_listen_see_image_choose_audio, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here.
    if (attachToParent) {
      // addView appends the root as the parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListenSeeImageChooseAudioBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with id naming the first view that was missing.
    int id;
    // Lookups run in alphabetical order of the field names, and that order decides which ID the
    // error names when several are absent. With both tv_error and view_touch missing, the message
    // names tv_error.
    missingId: {
      id = R.id.card_reload;
      // findChildViewById is generic, so the declared type CardView is checked where the result is
      // assigned. A view with this ID but of another class throws ClassCastException rather than
      // breaking out.
      CardView cardReload = ViewBindings.findChildViewById(rootView, id);
      if (cardReload == null) {
        break missingId;
      }

      id = R.id.item_list;
      ListenSeeImageChooseAudioItem itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root's own field comes from a
      // cast. A root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout layoutContent = (RelativeLayout) rootView;

      id = R.id.linear_type_4;
      LinearLayout linearType4 = ViewBindings.findChildViewById(rootView, id);
      if (linearType4 == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.pb_update_data;
      ProgressBar pbUpdateData = ViewBindings.findChildViewById(rootView, id);
      if (pbUpdateData == null) {
        break missingId;
      }

      id = R.id.tv_error;
      MaterialTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.view_content;
      LinearLayout viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      id = R.id.view_include_layout_explain;
      // The include's ID names the root of the included layout, which the nested binding
      // receives whole.
      View viewIncludeLayoutExplain = ViewBindings.findChildViewById(rootView, id);
      if (viewIncludeLayoutExplain == null) {
        break missingId;
      }
      // The nested bind runs before view_touch is looked up, so if it throws, that error surfaces
      // instead of any later missing-ID message.
      LayoutExplainBinding binding_viewIncludeLayoutExplain = LayoutExplainBinding.bind(viewIncludeLayoutExplain);

      id = R.id.view_touch;
      LinearLayout viewTouch = ViewBindings.findChildViewById(rootView, id);
      if (viewTouch == null) {
        break missingId;
      }

      // Reached only once every lookup has succeeded. Each call to bind creates a new instance, so
      // binding one root twice gives two objects sharing the same views.
      return new FragmentListenSeeImageChooseAudioBinding((RelativeLayout) rootView, cardReload,
          itemList, layoutContent, linearType4, nestedScrollView, pbUpdateData, tvError,
          viewContent, binding_viewIncludeLayoutExplain, viewTouch);
    }
    // Reached only through a break. The message names the missing ID by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so neither inflate nor bind declares it, and it reaches their
    // caller unless caught.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
