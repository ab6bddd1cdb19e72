/*
 * Gives typed access to the views of the reminder dialog layout: a cancel area, a save card, a
 * time card with its switch, a TimePicker and two labels. Callers get an instance from inflate,
 * which inflates and then delegates, or from bind on an already inflated root. Bind checks each
 * required id in a fixed order. It returns a complete binding, or throws NullPointerException
 * naming the first id that is absent. The root CardView is also published as cardTime, so both
 * refer to one object.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.belmevex.heychina.ui.widgets.TimePicker;

@SuppressWarnings("unused")
public final class DialogReminderFragmentBinding implements ViewBinding {
  /**
   * The layout's root; returned by getRoot and also stored as cardTime.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View bgCancel;

  @NonNull
  public final CardView btnSave;

  /**
   * Set by bind to the root view itself, not to a looked-up child.
   */
  @NonNull
  public final CardView cardTime;

  @NonNull
  public final RelativeLayout layoutCardTime;

  @NonNull
  public final View lineTime;

  @NonNull
  public final SwitchCompat scTime;

  /**
   * The app's own TimePicker widget; the layout id here is timePicker, unlike the snake_case ids
   * of the other views.
   */
  @NonNull
  public final TimePicker timePicker;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only from bind, after each view has been found, so no field is left null.
   */
  private DialogReminderFragmentBinding(@NonNull CardView rootView, @NonNull View bgCancel,
      @NonNull CardView btnSave, @NonNull CardView cardTime, @NonNull RelativeLayout layoutCardTime,
      @NonNull View lineTime, @NonNull SwitchCompat scTime, @NonNull TimePicker timePicker,
      @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bgCancel = bgCancel;
    this.btnSave = btnSave;
    this.cardTime = cardTime;
    this.layoutCardTime = layoutCardTime;
    this.lineTime = lineTime;
    this.scTime = scTime;
    this.timePicker = timePicker;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReminderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReminderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent size the inflated root without adding it; when attachToParent is
    // true the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_reminder_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReminderFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any missing view jumps past the constructor call to the throw after this block. Because id
    // is reassigned before each lookup, the exception always names the view that failed. For
    // example, a missing sc_time stops the scan before timePicker, tv_time and tv_title are
    // checked.
    missingId: {
      id = R.id.bg_cancel;
      View bgCancel = ViewBindings.findChildViewById(rootView, id);
      if (bgCancel == null) {
        break missingId;
      }

      id = R.id.btn_save;
      // The lookup's result type is inferred from the variable, so a view with this id that is not
      // a CardView causes ClassCastException here rather than a null.
      CardView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // The root card doubles as cardTime; a non-CardView root would fail with ClassCastException
      // here.
      CardView cardTime = (CardView) rootView;

      id = R.id.layout_card_time;
      RelativeLayout layoutCardTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutCardTime == null) {
        break missingId;
      }

      id = R.id.line_time;
      View lineTime = ViewBindings.findChildViewById(rootView, id);
      if (lineTime == null) {
        break missingId;
      }

      id = R.id.sc_time;
      SwitchCompat scTime = ViewBindings.findChildViewById(rootView, id);
      if (scTime == null) {
        break missingId;
      }

      id = R.id.timePicker;
      TimePicker timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogReminderFragmentBinding((CardView) rootView, bgCancel, btnSave, cardTime,
          layoutCardTime, lineTime, scTime, timePicker, tvTime, tvTitle);
    }
    // Resolves the id to a resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
