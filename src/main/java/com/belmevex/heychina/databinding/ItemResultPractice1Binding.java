/*
 * Binds the item_result_practice_1 layout, rooted at a RelativeLayout, to typed fields for five
 * FrameLayouts, five TextViews, a number TextView and a line View. inflate loads the layout and
 * delegates to bind. bind looks up all twelve children in a fixed order and builds the binding
 * only when each is found; otherwise it throws, naming the first id that was not found. Fields are
 * final and set once in the private constructor.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;

public final class ItemResultPractice1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout btn1;

  @NonNull
  public final FrameLayout btn2;

  @NonNull
  public final FrameLayout btn3;

  @NonNull
  public final FrameLayout btn4;

  @NonNull
  public final FrameLayout btn5;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final View viewLine;

  private ItemResultPractice1Binding(@NonNull RelativeLayout rootView, @NonNull FrameLayout btn1,
      @NonNull FrameLayout btn2, @NonNull FrameLayout btn3, @NonNull FrameLayout btn4,
      @NonNull FrameLayout btn5, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tv5,
      @NonNull TextView tvNumber, @NonNull View viewLine) {
    this.rootView = rootView;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btn4 = btn4;
    this.btn5 = btn5;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tvNumber = tvNumber;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResultPractice1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResultPractice1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below so that the returned root is the layout's own
    // RelativeLayout; parent is still passed so the root's layout params are built from it.
    View root = inflater.inflate(R.layout.item_result_practice_1, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResultPractice1Binding bind(@NonNull View rootView) {
    // id tracks the lookup in progress; a break leaves it on the missing id, which the error path
    // then names.
    int id;
    missingId: {
      id = R.id.btn_1;
      // Lookups run from btn_1 to btn_5, then from tv_1 to tv_5, then tv_number and view_line. For
      // example, if tv_3 is missing, btn_1 through tv_2 are found, the break fires at tv_3, and
      // the message names tv_3 even if later ids are also missing.
      FrameLayout btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn_2;
      FrameLayout btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btn_3;
      FrameLayout btn3 = ViewBindings.findChildViewById(rootView, id);
      if (btn3 == null) {
        break missingId;
      }

      id = R.id.btn_4;
      FrameLayout btn4 = ViewBindings.findChildViewById(rootView, id);
      if (btn4 == null) {
        break missingId;
      }

      id = R.id.btn_5;
      FrameLayout btn5 = ViewBindings.findChildViewById(rootView, id);
      if (btn5 == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv_5;
      TextView tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.view_line;
      // Typed as plain View, so a widget of any class with this id satisfies the lookup.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new ItemResultPractice1Binding((RelativeLayout) rootView, btn1, btn2, btn3, btn4, btn5,
          tv1, tv2, tv3, tv4, tv5, tvNumber, viewLine);
    }
    // getResourceName converts the int id into its full resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
