/*
 * Gives typed access to the 20 named views of the activity_plan_study_daily layout. An inflate
 * overload builds the tree and hands its root to bind. bind finds 19 of those views by id in a
 * fixed order and takes the 20th, coordinLayout, by casting the root. The first missing id aborts
 * with a NullPointerException that names it. A returned binding therefore never holds a null
 * field, and every field is final once the private constructor has run.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityPlanStudyDailyBinding implements ViewBinding {
  /**
   * The CoordinatorLayout that getRoot returns; coordinLayout refers to this same object.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarPlanStudy;

  @NonNull
  public final AppCompatImageView btnCancel;

  @NonNull
  public final MaterialCardView card15Minute;

  @NonNull
  public final MaterialCardView card30Minute;

  @NonNull
  public final MaterialCardView card45Minute;

  @NonNull
  public final MaterialCardView cardStart;

  /**
   * Not looked up by id: bind fills it by casting the root, so it is always identical to rootView.
   */
  @NonNull
  public final CoordinatorLayout coordinLayout;

  @NonNull
  public final RelativeLayout lineTitle;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView recyclerDay;

  @NonNull
  public final RecyclerView recyclerProcessDailyLesson;

  @NonNull
  public final RelativeLayout relaTicker15;

  @NonNull
  public final RelativeLayout relaTicker30;

  @NonNull
  public final RelativeLayout relaTicker45;

  @NonNull
  public final RelativeLayout relativeWaiting;

  @NonNull
  public final MaterialTextView txt1;

  @NonNull
  public final MaterialTextView txt15Minute;

  @NonNull
  public final MaterialTextView txt30Minute;

  @NonNull
  public final MaterialTextView txt45Minute;

  @NonNull
  public final MaterialTextView txtStart;

  /**
   * Private, so instances come only from bind (directly or through inflate), which checks every
   * view before this constructor runs.
   */
  private ActivityPlanStudyDailyBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarPlanStudy, @NonNull AppCompatImageView btnCancel,
      @NonNull MaterialCardView card15Minute, @NonNull MaterialCardView card30Minute,
      @NonNull MaterialCardView card45Minute, @NonNull MaterialCardView cardStart,
      @NonNull CoordinatorLayout coordinLayout, @NonNull RelativeLayout lineTitle,
      @NonNull ProgressBar pbLoading, @NonNull RecyclerView recyclerDay,
      @NonNull RecyclerView recyclerProcessDailyLesson, @NonNull RelativeLayout relaTicker15,
      @NonNull RelativeLayout relaTicker30, @NonNull RelativeLayout relaTicker45,
      @NonNull RelativeLayout relativeWaiting, @NonNull MaterialTextView txt1,
      @NonNull MaterialTextView txt15Minute, @NonNull MaterialTextView txt30Minute,
      @NonNull MaterialTextView txt45Minute, @NonNull MaterialTextView txtStart) {
    this.rootView = rootView;
    this.appBarPlanStudy = appBarPlanStudy;
    this.btnCancel = btnCancel;
    this.card15Minute = card15Minute;
    this.card30Minute = card30Minute;
    this.card45Minute = card45Minute;
    this.cardStart = cardStart;
    this.coordinLayout = coordinLayout;
    this.lineTitle = lineTitle;
    this.pbLoading = pbLoading;
    this.recyclerDay = recyclerDay;
    this.recyclerProcessDailyLesson = recyclerProcessDailyLesson;
    this.relaTicker15 = relaTicker15;
    this.relaTicker30 = relaTicker30;
    this.relaTicker45 = relaTicker45;
    this.relativeWaiting = relativeWaiting;
    this.txt1 = txt1;
    this.txt15Minute = txt15Minute;
    this.txt30Minute = txt30Minute;
    this.txt45Minute = txt45Minute;
    this.txtStart = txtStart;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlanStudyDailyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params from, so the root's layout_*
    // attributes are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlanStudyDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, then adds the root by
    // hand. The result of this call is the inflated root rather than the parent, which is what
    // bind needs. A null parent combined with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_plan_study_daily, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlanStudyDailyBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the failing id is still readable after a break.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. If both btn_cancel and
      // txt_start were absent, only btn_cancel would appear in the message.
      id = R.id.app_bar_plan_study;
      // findChildViewById is generic in its return type, so a view found under this id but of
      // another class throws ClassCastException at this assignment instead of taking the
      // missing-id path.
      AppBarLayout appBarPlanStudy = ViewBindings.findChildViewById(rootView, id);
      if (appBarPlanStudy == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      AppCompatImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // The three duration cards are checked one by one; each is required on its own, so lacking
      // any one of them aborts the bind.
      id = R.id.card_15_minute;
      MaterialCardView card15Minute = ViewBindings.findChildViewById(rootView, id);
      if (card15Minute == null) {
        break missingId;
      }

      id = R.id.card_30_minute;
      MaterialCardView card30Minute = ViewBindings.findChildViewById(rootView, id);
      if (card30Minute == null) {
        break missingId;
      }

      id = R.id.card_45_minute;
      MaterialCardView card45Minute = ViewBindings.findChildViewById(rootView, id);
      if (card45Minute == null) {
        break missingId;
      }

      id = R.id.card_start;
      MaterialCardView cardStart = ViewBindings.findChildViewById(rootView, id);
      if (cardStart == null) {
        break missingId;
      }

      // Placed between lookups but does not change id. A root that is not a CoordinatorLayout
      // throws ClassCastException here, after the six earlier lookups have already succeeded.
      CoordinatorLayout coordinLayout = (CoordinatorLayout) rootView;

      id = R.id.line_title;
      RelativeLayout lineTitle = ViewBindings.findChildViewById(rootView, id);
      if (lineTitle == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.recycler_day;
      RecyclerView recyclerDay = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDay == null) {
        break missingId;
      }

      id = R.id.recycler_process_daily_lesson;
      RecyclerView recyclerProcessDailyLesson = ViewBindings.findChildViewById(rootView, id);
      if (recyclerProcessDailyLesson == null) {
        break missingId;
      }

      // The three ticker layouts follow the same rule as the cards: each must be present under its
      // own id.
      id = R.id.rela_ticker15;
      RelativeLayout relaTicker15 = ViewBindings.findChildViewById(rootView, id);
      if (relaTicker15 == null) {
        break missingId;
      }

      id = R.id.rela_ticker30;
      RelativeLayout relaTicker30 = ViewBindings.findChildViewById(rootView, id);
      if (relaTicker30 == null) {
        break missingId;
      }

      id = R.id.rela_ticker45;
      RelativeLayout relaTicker45 = ViewBindings.findChildViewById(rootView, id);
      if (relaTicker45 == null) {
        break missingId;
      }

      id = R.id.relative_waiting;
      RelativeLayout relativeWaiting = ViewBindings.findChildViewById(rootView, id);
      if (relativeWaiting == null) {
        break missingId;
      }

      id = R.id.txt1;
      MaterialTextView txt1 = ViewBindings.findChildViewById(rootView, id);
      if (txt1 == null) {
        break missingId;
      }

      id = R.id.txt_15_minute;
      MaterialTextView txt15Minute = ViewBindings.findChildViewById(rootView, id);
      if (txt15Minute == null) {
        break missingId;
      }

      id = R.id.txt_30_minute;
      MaterialTextView txt30Minute = ViewBindings.findChildViewById(rootView, id);
      if (txt30Minute == null) {
        break missingId;
      }

      id = R.id.txt_45_minute;
      MaterialTextView txt45Minute = ViewBindings.findChildViewById(rootView, id);
      if (txt45Minute == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all 19 ids were resolved.
      id = R.id.txt_start;
      MaterialTextView txtStart = ViewBindings.findChildViewById(rootView, id);
      if (txtStart == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, so rootView and coordinLayout end up
      // holding one object.
      return new ActivityPlanStudyDailyBinding((CoordinatorLayout) rootView, appBarPlanStudy,
          btnCancel, card15Minute, card30Minute, card45Minute, cardStart, coordinLayout, lineTitle,
          pbLoading, recyclerDay, recyclerProcessDailyLesson, relaTicker15, relaTicker30,
          relaTicker45, relativeWaiting, txt1, txt15Minute, txt30Minute, txt45Minute, txtStart);
    }
    // Only reached through a break, so id always holds the lookup that returned null.
    // getResourceName turns it into a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
