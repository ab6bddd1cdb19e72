/*
 * Holds typed references to six views of the view_date_picker layout under its RelativeLayout
 * root. Both inflate overloads end in bind. bind checks the ids in a fixed order, from btn_close
 * to view_background, and either returns a binding whose fields are all non-null or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;

public final class ViewDatePickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnClose;

  /**
   * A CardView rather than a Button, so clicks are handled on the card itself.
   */
  @NonNull
  public final CardView btnOk;

  @NonNull
  public final CardView cardPickerDate;

  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewBackground;

  /**
   * Private, so every instance comes from bind, which has already found each view.
   */
  private ViewDatePickerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnClose,
      @NonNull CardView btnOk, @NonNull CardView cardPickerDate, @NonNull DatePicker datePicker,
      @NonNull TextView tvTitle, @NonNull View viewBackground) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnOk = btnOk;
    this.cardPickerDate = cardPickerDate;
    this.datePicker = datePicker;
    this.tvTitle = tvTitle;
    this.viewBackground = viewBackground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params but attaching is done by addView, so the
    // RelativeLayout root is what bind receives; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDatePickerBinding bind(@NonNull View rootView) {
    // Each missing required view leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.btn_close;
      // If btn_close and btn_ok are found but card_picker_date is not, the throw names
      // card_picker_date and the ids after it are never looked up.
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      CardView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.card_picker_date;
      CardView cardPickerDate = ViewBindings.findChildViewById(rootView, id);
      if (cardPickerDate == null) {
        break missingId;
      }

      id = R.id.date_picker;
      // If the view at this id is not a DatePicker, the assignment throws ClassCastException
      // rather than returning null.
      DatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_background;
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      // The layout's root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ViewDatePickerBinding((RelativeLayout) rootView, btnClose, btnOk, cardPickerDate,
          datePicker, tvTitle, viewBackground);
    }
    // getResourceName gives the entry name of the id, so the message reads as a readable resource
    // name, not an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
