/*
 * Holds typed references to the views of the item_process_daily_lesson layout so callers can reach
 * them without repeated lookups. A caller either inflates the layout through one of the inflate
 * overloads, both of which end in bind, or passes an already inflated view straight to bind. bind
 * resolves twenty-six child views by id in a fixed order. Only when every one is found does it
 * hand them to the private constructor; otherwise it throws, naming the first id that was absent.
 * Every field is final and set once, so a binding never points at different views later.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.belmevex.heychina.ui.widgets.CircularProgressBar;
import com.google.android.material.textview.MaterialTextView;

/**
 * Implements ViewBinding, whose one method here is getRoot; all other access goes through the
 * public final fields.
 */
public final class ItemProcessDailyLessonBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CardView card1;

  @NonNull
  public final CardView cardItemProcessDailyLesson;

  @NonNull
  public final AppCompatImageView imaTime;

  @NonNull
  public final AppCompatImageView imgCircleUnitPart;

  @NonNull
  public final LinearLayoutCompat line2;

  @NonNull
  public final RelativeLayout line4;

  @NonNull
  public final LinearLayoutCompat lineCard;

  @NonNull
  public final LinearLayoutCompat lineImgTrophyRight;

  @NonNull
  public final RelativeLayout lineTime;

  @NonNull
  public final RelativeLayout lineUnitPart;

  @NonNull
  public final LinearLayoutCompat lineView2;

  @NonNull
  public final CircularProgressBar process;

  @NonNull
  public final RecyclerView recyclerTrophy;

  @NonNull
  public final RelativeLayout relaDay;

  @NonNull
  public final RelativeLayout relaListImgTrophyLeft;

  @NonNull
  public final RelativeLayout relaProcess;

  @NonNull
  public final RelativeLayout relaTrophyToAchieve;

  @NonNull
  public final MaterialTextView txtDay;

  @NonNull
  public final MaterialTextView txtNameUnitPart;

  @NonNull
  public final MaterialTextView txtNumberTrophy;

  @NonNull
  public final MaterialTextView txtProcess;

  @NonNull
  public final MaterialTextView txtProcess2;

  @NonNull
  public final MaterialTextView txtTime;

  @NonNull
  public final MaterialTextView txtTrophyNeedGoal;

  @NonNull
  public final MaterialTextView txtUnitPart;

  @NonNull
  public final View view3;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor itself checks nothing and only stores references.
   */
  private ItemProcessDailyLessonBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CardView card1, @NonNull CardView cardItemProcessDailyLesson,
      @NonNull AppCompatImageView imaTime, @NonNull AppCompatImageView imgCircleUnitPart,
      @NonNull LinearLayoutCompat line2, @NonNull RelativeLayout line4,
      @NonNull LinearLayoutCompat lineCard, @NonNull LinearLayoutCompat lineImgTrophyRight,
      @NonNull RelativeLayout lineTime, @NonNull RelativeLayout lineUnitPart,
      @NonNull LinearLayoutCompat lineView2, @NonNull CircularProgressBar process,
      @NonNull RecyclerView recyclerTrophy, @NonNull RelativeLayout relaDay,
      @NonNull RelativeLayout relaListImgTrophyLeft, @NonNull RelativeLayout relaProcess,
      @NonNull RelativeLayout relaTrophyToAchieve, @NonNull MaterialTextView txtDay,
      @NonNull MaterialTextView txtNameUnitPart, @NonNull MaterialTextView txtNumberTrophy,
      @NonNull MaterialTextView txtProcess, @NonNull MaterialTextView txtProcess2,
      @NonNull MaterialTextView txtTime, @NonNull MaterialTextView txtTrophyNeedGoal,
      @NonNull MaterialTextView txtUnitPart, @NonNull View view3) {
    this.rootView = rootView;
    this.card1 = card1;
    this.cardItemProcessDailyLesson = cardItemProcessDailyLesson;
    this.imaTime = imaTime;
    this.imgCircleUnitPart = imgCircleUnitPart;
    this.line2 = line2;
    this.line4 = line4;
    this.lineCard = lineCard;
    this.lineImgTrophyRight = lineImgTrophyRight;
    this.lineTime = lineTime;
    this.lineUnitPart = lineUnitPart;
    this.lineView2 = lineView2;
    this.process = process;
    this.recyclerTrophy = recyclerTrophy;
    this.relaDay = relaDay;
    this.relaListImgTrophyLeft = relaListImgTrophyLeft;
    this.relaProcess = relaProcess;
    this.relaTrophyToAchieve = relaTrophyToAchieve;
    this.txtDay = txtDay;
    this.txtNameUnitPart = txtNameUnitPart;
    this.txtNumberTrophy = txtNumberTrophy;
    this.txtProcess = txtProcess;
    this.txtProcess2 = txtProcess2;
    this.txtTime = txtTime;
    this.txtTrophyNeedGoal = txtTrophyNeedGoal;
    this.txtUnitPart = txtUnitPart;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns the same view object bind received, not a copy; the public fields all point at views
    // inside it.
    return rootView;
  }

  @NonNull
  public static ItemProcessDailyLessonBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater ignores the root's own layout parameters and leaves the
    // root detached; this is the same as calling inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProcessDailyLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutInflater can build layout params for the root from it, but
    // attaching is always false here so that inflate returns the layout's own root rather than the
    // parent; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.item_process_daily_lesson, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException; with false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view still throws even though the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemProcessDailyLessonBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block and reassigned before each lookup, so after any
    // break it still holds the id that was not found; the error path below relies on this.
    int id;
    missingId: {
      id = R.id.card_1;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when no descendant has the id; the first null leaves the block at once, so later ids are
      // not looked up.
      CardView card1 = ViewBindings.findChildViewById(rootView, id);
      if (card1 == null) {
        break missingId;
      }

      id = R.id.card_item_process_daily_lesson;
      CardView cardItemProcessDailyLesson = ViewBindings.findChildViewById(rootView, id);
      if (cardItemProcessDailyLesson == null) {
        break missingId;
      }

      id = R.id.ima_time;
      AppCompatImageView imaTime = ViewBindings.findChildViewById(rootView, id);
      if (imaTime == null) {
        break missingId;
      }

      id = R.id.img_circle_unit_part;
      AppCompatImageView imgCircleUnitPart = ViewBindings.findChildViewById(rootView, id);
      if (imgCircleUnitPart == null) {
        break missingId;
      }

      id = R.id.line_2;
      LinearLayoutCompat line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line4;
      RelativeLayout line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.line_card;
      LinearLayoutCompat lineCard = ViewBindings.findChildViewById(rootView, id);
      if (lineCard == null) {
        break missingId;
      }

      id = R.id.line_img_trophy_right;
      LinearLayoutCompat lineImgTrophyRight = ViewBindings.findChildViewById(rootView, id);
      if (lineImgTrophyRight == null) {
        break missingId;
      }

      id = R.id.line_time;
      RelativeLayout lineTime = ViewBindings.findChildViewById(rootView, id);
      if (lineTime == null) {
        break missingId;
      }

      id = R.id.line_unit_part;
      RelativeLayout lineUnitPart = ViewBindings.findChildViewById(rootView, id);
      if (lineUnitPart == null) {
        break missingId;
      }

      id = R.id.line_view_2;
      LinearLayoutCompat lineView2 = ViewBindings.findChildViewById(rootView, id);
      if (lineView2 == null) {
        break missingId;
      }

      id = R.id.process;
      // The result of findChildViewById is cast to the declared type at this assignment, so a view
      // with this id but of another class throws ClassCastException instead of reaching the
      // missing-id error.
      CircularProgressBar process = ViewBindings.findChildViewById(rootView, id);
      if (process == null) {
        break missingId;
      }

      id = R.id.recycler_trophy;
      RecyclerView recyclerTrophy = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTrophy == null) {
        break missingId;
      }

      id = R.id.rela_day;
      RelativeLayout relaDay = ViewBindings.findChildViewById(rootView, id);
      if (relaDay == null) {
        break missingId;
      }

      id = R.id.rela_list_img_trophy_left;
      RelativeLayout relaListImgTrophyLeft = ViewBindings.findChildViewById(rootView, id);
      if (relaListImgTrophyLeft == null) {
        break missingId;
      }

      id = R.id.rela_process;
      RelativeLayout relaProcess = ViewBindings.findChildViewById(rootView, id);
      if (relaProcess == null) {
        break missingId;
      }

      id = R.id.rela_trophy_to_achieve;
      RelativeLayout relaTrophyToAchieve = ViewBindings.findChildViewById(rootView, id);
      if (relaTrophyToAchieve == null) {
        break missingId;
      }

      id = R.id.txt_day;
      MaterialTextView txtDay = ViewBindings.findChildViewById(rootView, id);
      if (txtDay == null) {
        break missingId;
      }

      id = R.id.txt_name_unit_part;
      MaterialTextView txtNameUnitPart = ViewBindings.findChildViewById(rootView, id);
      if (txtNameUnitPart == null) {
        break missingId;
      }

      id = R.id.txt_number_trophy;
      MaterialTextView txtNumberTrophy = ViewBindings.findChildViewById(rootView, id);
      if (txtNumberTrophy == null) {
        break missingId;
      }

      id = R.id.txt_process;
      MaterialTextView txtProcess = ViewBindings.findChildViewById(rootView, id);
      if (txtProcess == null) {
        break missingId;
      }

      id = R.id.txt_process_2;
      MaterialTextView txtProcess2 = ViewBindings.findChildViewById(rootView, id);
      if (txtProcess2 == null) {
        break missingId;
      }

      id = R.id.txt_time;
      MaterialTextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txt_trophy_need_goal;
      MaterialTextView txtTrophyNeedGoal = ViewBindings.findChildViewById(rootView, id);
      if (txtTrophyNeedGoal == null) {
        break missingId;
      }

      id = R.id.txt_unit_part;
      MaterialTextView txtUnitPart = ViewBindings.findChildViewById(rootView, id);
      if (txtUnitPart == null) {
        break missingId;
      }

      id = R.id.view3;
      // Typed as plain View, so a widget of any class with this id satisfies the lookup.
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups succeeded; the cast throws ClassCastException if
      // the layout root is not a LinearLayoutCompat.
      return new ItemProcessDailyLessonBinding((LinearLayoutCompat) rootView, card1,
          cardItemProcessDailyLesson, imaTime, imgCircleUnitPart, line2, line4, lineCard,
          lineImgTrophyRight, lineTime, lineUnitPart, lineView2, process, recyclerTrophy, relaDay,
          relaListImgTrophyLeft, relaProcess, relaTrophyToAchieve, txtDay, txtNameUnitPart,
          txtNumberTrophy, txtProcess, txtProcess2, txtTime, txtTrophyNeedGoal, txtUnitPart,
          view3);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view as the layout does; for example, if the first twenty-five lookups succeed but view3 is
    // absent, id still holds the view3 id and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers need no catch clause; only the first missing id in
    // lookup order is named, and any others show up only once that one is present.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
