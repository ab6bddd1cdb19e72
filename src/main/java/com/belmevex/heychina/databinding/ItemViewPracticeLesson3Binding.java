/*
 * Binds the item_view_practice_lesson_3 layout: a LinearLayout root holding three
 * PracticeLessonItemView children, exposed as itemLesson1 through itemLesson3. Each inflate
 * overload ends in bind. bind looks the children up in numeric order and constructs the binding
 * only after all three are found; otherwise it throws a NullPointerException that names the
 * missing resource.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.belmevex.heychina.ui.widgets.PracticeLessonItemView;

public final class ItemViewPracticeLesson3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PracticeLessonItemView itemLesson1;

  @NonNull
  public final PracticeLessonItemView itemLesson2;

  @NonNull
  public final PracticeLessonItemView itemLesson3;

  private ItemViewPracticeLesson3Binding(@NonNull LinearLayout rootView,
      @NonNull PracticeLessonItemView itemLesson1, @NonNull PracticeLessonItemView itemLesson2,
      @NonNull PracticeLessonItemView itemLesson3) {
    this.rootView = rootView;
    this.itemLesson1 = itemLesson1;
    this.itemLesson2 = itemLesson2;
    this.itemLesson3 = itemLesson3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewPracticeLesson3Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root's layout attributes are not applied until a
    // caller places the view in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewPracticeLesson3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; attaching is done separately below.
    // That step requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_view_practice_lesson_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewPracticeLesson3Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first missing child ends the search. With item_lesson_1 present and both others
      // absent, the message names item_lesson_2 alone.
      PracticeLessonItemView itemLesson1 = ViewBindings.findChildViewById(rootView, R.id.item_lesson_1);
      if (itemLesson1 == null) {
        id = R.id.item_lesson_1;
        break missingId;
      }

      PracticeLessonItemView itemLesson2 = ViewBindings.findChildViewById(rootView, R.id.item_lesson_2);
      if (itemLesson2 == null) {
        id = R.id.item_lesson_2;
        break missingId;
      }

      PracticeLessonItemView itemLesson3 = ViewBindings.findChildViewById(rootView, R.id.item_lesson_3);
      if (itemLesson3 == null) {
        id = R.id.item_lesson_3;
        break missingId;
      }

      return new ItemViewPracticeLesson3Binding((LinearLayout) rootView, itemLesson1, itemLesson2,
          itemLesson3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
