/*
 * Holds typed references to the widget_time_picker layout: a LinearLayout root containing a Button
 * and two NumberPickers. Both inflate overloads pass the root to bind, which resolves the three
 * ids in order and throws on the first one that is missing.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;

public final class WidgetTimePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * amPm is a plain Button, not a NumberPicker like hour and minute, so it offers no value range
   * of its own.
   */
  @NonNull
  public final Button amPm;

  @NonNull
  public final NumberPicker hour;

  @NonNull
  public final NumberPicker minute;

  private WidgetTimePickerBinding(@NonNull LinearLayout rootView, @NonNull Button amPm,
      @NonNull NumberPicker hour, @NonNull NumberPicker minute) {
    this.rootView = rootView;
    this.amPm = amPm;
    this.hour = hour;
    this.minute = minute;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that inflate returns the new root rather than the parent; attaching is
    // done by hand and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.widget_time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetTimePickerBinding bind(@NonNull View rootView) {
    int id;
    // id holds the last id tried, so a break out of this block leaves it naming the missing view.
    missingId: {
      id = R.id.amPm;
      Button amPm = ViewBindings.findChildViewById(rootView, id);
      if (amPm == null) {
        break missingId;
      }

      id = R.id.hour;
      NumberPicker hour = ViewBindings.findChildViewById(rootView, id);
      if (hour == null) {
        break missingId;
      }

      id = R.id.minute;
      NumberPicker minute = ViewBindings.findChildViewById(rootView, id);
      if (minute == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout and throws ClassCastException for
      // any other type.
      return new WidgetTimePickerBinding((LinearLayout) rootView, amPm, hour, minute);
    }
    // Example: if amPm and hour are found but minute is not, id is R.id.minute, and the message
    // ends with its full package:id/minute name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
