/*
 * Binds the item_view_practice_lesson_2 layout: a LinearLayout root with two
 * PracticeLessonItemView children exposed as itemLesson1 and itemLesson2. Both inflate overloads
 * end in bind. bind finds the children in that order and builds the object only when both are
 * present.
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

public final class ItemViewPracticeLesson2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PracticeLessonItemView itemLesson1;

  @NonNull
  public final PracticeLessonItemView itemLesson2;

  private ItemViewPracticeLesson2Binding(@NonNull LinearLayout rootView,
      @NonNull PracticeLessonItemView itemLesson1, @NonNull PracticeLessonItemView itemLesson2) {
    this.rootView = rootView;
    this.itemLesson1 = itemLesson1;
    this.itemLesson2 = itemLesson2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewPracticeLesson2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewPracticeLesson2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call, and the view is added by hand afterwards. Asking for
    // attachment therefore requires a non-null parent, or addView has nothing to call on.
    View root = inflater.inflate(R.layout.item_view_practice_lesson_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewPracticeLesson2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // When both children are missing, only item_lesson_1 is reported, because the search stops
      // at the first miss.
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

      // The root must be a LinearLayout. Any other type fails at this cast with a
      // ClassCastException after both lookups succeed.
      return new ItemViewPracticeLesson2Binding((LinearLayout) rootView, itemLesson1, itemLesson2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
