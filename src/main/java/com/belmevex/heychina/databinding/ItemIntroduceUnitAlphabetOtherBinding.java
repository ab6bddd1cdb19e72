/*
 * Binds one item_introduce_unit_alphabet_other layout, a CardView root, to eleven typed child
 * views: seven MaterialTextViews, three AppCompatImageViews and one FrameLayout. Either inflate
 * overload creates the layout and passes the root to bind. bind resolves the eleven ids one after
 * another and calls the private constructor only when every one is found. A missing id ends the
 * lookups at once with a NullPointerException that names it, so the ids after it are never
 * searched.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.google.android.material.textview.MaterialTextView;

public final class ItemIntroduceUnitAlphabetOtherBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Declared as a MaterialTextView, so the view under R.id.arrow must be of that class or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MaterialTextView arrow;

  @NonNull
  public final AppCompatImageView icDropDown1;

  @NonNull
  public final AppCompatImageView icDropDown2;

  /**
   * Bound to R.id.ic_drop_down_4; bind looks up exactly three drop-down image ids: 1, 2 and 4.
   */
  @NonNull
  public final AppCompatImageView icDropDown4;

  /**
   * The only field typed as a ViewGroup, so child views can be added or removed through it.
   */
  @NonNull
  public final FrameLayout lyDash;

  @NonNull
  public final MaterialTextView tv1;

  @NonNull
  public final MaterialTextView tv2;

  @NonNull
  public final MaterialTextView tv3;

  @NonNull
  public final MaterialTextView tv4;

  @NonNull
  public final MaterialTextView tvAdd;

  @NonNull
  public final MaterialTextView tvAddRight;

  /**
   * Takes the eleven views in the same order bind finds them; bind is its only caller.
   */
  private ItemIntroduceUnitAlphabetOtherBinding(@NonNull CardView rootView,
      @NonNull MaterialTextView arrow, @NonNull AppCompatImageView icDropDown1,
      @NonNull AppCompatImageView icDropDown2, @NonNull AppCompatImageView icDropDown4,
      @NonNull FrameLayout lyDash, @NonNull MaterialTextView tv1, @NonNull MaterialTextView tv2,
      @NonNull MaterialTextView tv3, @NonNull MaterialTextView tv4, @NonNull MaterialTextView tvAdd,
      @NonNull MaterialTextView tvAddRight) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.icDropDown1 = icDropDown1;
    this.icDropDown2 = icDropDown2;
    this.icDropDown4 = icDropDown4;
    this.lyDash = lyDash;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tvAdd = tvAdd;
    this.tvAddRight = tvAddRight;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIntroduceUnitAlphabetOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is returned unattached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIntroduceUnitAlphabetOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does it only on request, so bind always gets the
    // inflated root.
    View root = inflater.inflate(R.layout.item_introduce_unit_alphabet_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIntroduceUnitAlphabetOtherBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.arrow;
      MaterialTextView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      // Each lookup runs only when every earlier one succeeded. For example, with arrow and
      // ic_drop_down_1 present and ic_drop_down_2 absent, the block ends with id =
      // R.id.ic_drop_down_2, and the eight later ids are never searched.
      id = R.id.ic_drop_down_1;
      AppCompatImageView icDropDown1 = ViewBindings.findChildViewById(rootView, id);
      if (icDropDown1 == null) {
        break missingId;
      }

      id = R.id.ic_drop_down_2;
      AppCompatImageView icDropDown2 = ViewBindings.findChildViewById(rootView, id);
      if (icDropDown2 == null) {
        break missingId;
      }

      id = R.id.ic_drop_down_4;
      AppCompatImageView icDropDown4 = ViewBindings.findChildViewById(rootView, id);
      if (icDropDown4 == null) {
        break missingId;
      }

      id = R.id.ly_dash;
      FrameLayout lyDash = ViewBindings.findChildViewById(rootView, id);
      if (lyDash == null) {
        break missingId;
      }

      id = R.id.tv_1;
      MaterialTextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      MaterialTextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_3;
      MaterialTextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_4;
      MaterialTextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv_add;
      MaterialTextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_add_right;
      MaterialTextView tvAddRight = ViewBindings.findChildViewById(rootView, id);
      if (tvAddRight == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeeded. The root cast throws ClassCastException
      // if the view is not a CardView.
      return new ItemIntroduceUnitAlphabetOtherBinding((CardView) rootView, arrow, icDropDown1,
          icDropDown2, icDropDown4, lyDash, tv1, tv2, tv3, tv4, tvAdd, tvAddRight);
    }
    // Converts the id left by the break into its package:id/name form. If tv_3 is the first
    // missing view, the message ends with tv_3's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
