/*
 * Holds typed references to eleven views of the view_onboarding_reminder_setup layout under its
 * RelativeLayout root. Both inflate overloads pass the inflated root to bind, which can also be
 * called on an existing tree. bind looks the ids up in a fixed order, from bg_time_cancel_reminder
 * to tv_title, and stops at the first one it cannot find. It either returns a binding whose fields
 * are all non-null or throws a NullPointerException naming that id.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.belmevex.heychina.ui.widgets.TimePicker;
import com.google.android.material.textview.MaterialTextView;

public final class ViewOnboardingReminderSetupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bgTimeCancelReminder and lineTime are plain View fields, with only View methods available
   * without a cast.
   */
  @NonNull
  public final View bgTimeCancelReminder;

  /**
   * btnSaveTime and cardTime are CardView fields, so listeners and styling go on the cards.
   */
  @NonNull
  public final CardView btnSaveTime;

  @NonNull
  public final CardView cardTime;

  /**
   * A RelativeLayout here, while the reminder binding's layoutBottom is a ConstraintLayout; each
   * layout types its own view.
   */
  @NonNull
  public final RelativeLayout layoutBottom;

  @NonNull
  public final View lineTime;

  /**
   * A SwitchCompat, so its checked state is read and set through that class.
   */
  @NonNull
  public final SwitchCompat scTime;

  /**
   * This field uses com.belmevex.heychina.ui.widgets.TimePicker, not android.widget.TimePicker, and
   * only that class's methods apply.
   */
  @NonNull
  public final TimePicker timePicker;

  @NonNull
  public final MaterialTextView tvContentOnboard3;

  @NonNull
  public final MaterialTextView tvNoteTime;

  @NonNull
  public final MaterialTextView tvTime;

  @NonNull
  public final MaterialTextView tvTitle;

  /**
   * Private, so instances come only from bind after all eleven lookups succeed; the arguments
   * follow the order in which the ids are looked up.
   */
  private ViewOnboardingReminderSetupBinding(@NonNull RelativeLayout rootView,
      @NonNull View bgTimeCancelReminder, @NonNull CardView btnSaveTime,
      @NonNull CardView cardTime, @NonNull RelativeLayout layoutBottom, @NonNull View lineTime,
      @NonNull SwitchCompat scTime, @NonNull TimePicker timePicker,
      @NonNull MaterialTextView tvContentOnboard3, @NonNull MaterialTextView tvNoteTime,
      @NonNull MaterialTextView tvTime, @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.bgTimeCancelReminder = bgTimeCancelReminder;
    this.btnSaveTime = btnSaveTime;
    this.cardTime = cardTime;
    this.layoutBottom = layoutBottom;
    this.lineTime = lineTime;
    this.scTime = scTime;
    this.timePicker = timePicker;
    this.tvContentOnboard3 = tvContentOnboard3;
    this.tvNoteTime = tvNoteTime;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOnboardingReminderSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOnboardingReminderSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent layout params apply without attaching here, so the RelativeLayout root is the one
    // bound; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_onboarding_reminder_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOnboardingReminderSetupBinding bind(@NonNull View rootView) {
    // Each missing required view leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.bg_time_cancel_reminder;
      // If bg_time_cancel_reminder and btn_save_time are found but card_time is not, id holds
      // R.id.card_time at the throw and no later id is looked up.
      View bgTimeCancelReminder = ViewBindings.findChildViewById(rootView, id);
      if (bgTimeCancelReminder == null) {
        break missingId;
      }

      id = R.id.btn_save_time;
      CardView btnSaveTime = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveTime == null) {
        break missingId;
      }

      id = R.id.card_time;
      CardView cardTime = ViewBindings.findChildViewById(rootView, id);
      if (cardTime == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      RelativeLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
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

      // This id is written as timePicker, unlike the snake_case ids around it, so a rename in the
      // layout must keep this spelling in step.
      id = R.id.timePicker;
      // The view at this id must be the app's own TimePicker class, or the assignment throws
      // ClassCastException.
      TimePicker timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      id = R.id.tv_content_onboard_3;
      MaterialTextView tvContentOnboard3 = ViewBindings.findChildViewById(rootView, id);
      if (tvContentOnboard3 == null) {
        break missingId;
      }

      id = R.id.tv_note_time;
      MaterialTextView tvNoteTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteTime == null) {
        break missingId;
      }

      id = R.id.tv_time;
      MaterialTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // tv_title is also used by other layouts, but the lookup searches only under this rootView.
      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The layout's root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ViewOnboardingReminderSetupBinding((RelativeLayout) rootView, bgTimeCancelReminder,
          btnSaveTime, cardTime, layoutBottom, lineTime, scTime, timePicker, tvContentOnboard3,
          tvNoteTime, tvTime, tvTitle);
    }
    // Converts the id left from the failed step into its resource name, for example card_time, for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
