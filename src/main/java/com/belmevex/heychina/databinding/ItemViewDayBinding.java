/*
 * Wraps the item_view_day layout, whose root is a RelativeLayout, and holds a typed reference to
 * its single ProcessWeekItemView child. Both inflate overloads end in bind, and bind can also be
 * called on a view that already exists. bind resolves the child once, so later access through the
 * field needs no further lookup.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.belmevex.heychina.ui.widgets.ProcessWeekItemView;

public final class ItemViewDayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProcessWeekItemView viewDay;

  private ItemViewDayBinding(@NonNull RelativeLayout rootView,
      @NonNull ProcessWeekItemView viewDay) {
    this.rootView = rootView;
    this.viewDay = viewDay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params from the
    // parent without adding the view. The adding happens just below, so attachToParent set to true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_view_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewDayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ProcessWeekItemView viewDay = ViewBindings.findChildViewById(rootView, R.id.view_day);
      if (viewDay == null) {
        id = R.id.view_day;
        break missingId;
      }

      return new ItemViewDayBinding((RelativeLayout) rootView, viewDay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
