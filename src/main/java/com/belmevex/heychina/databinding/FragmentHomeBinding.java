/*
 * Binds the home layout: a CoordinatorLayout root with a FrameLayout overlay, a
 * BottomNavigationView and a ViewPager2. Both inflate overloads end in bind. bind finds the three
 * children by id in a fixed order and builds the binding, or throws naming the first id it could
 * not find.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.belmevex.heychina.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class FragmentHomeBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final FrameLayout layoutOverlaySale;

    @NonNull
    public final BottomNavigationView navigation;

    /**
     * This layout's view_pager id holds a ViewPager2, so bind reads it with that type. The exam
     * test binding reads the same id name as a CustomViewPager, because each binding types the id
     * from its own layout.
     */
    @NonNull
    public final ViewPager2 viewPager;

    private FragmentHomeBinding(@NonNull CoordinatorLayout rootView,
            @NonNull FrameLayout layoutOverlaySale, @NonNull BottomNavigationView navigation,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.layoutOverlaySale = layoutOverlaySale;
        this.navigation = navigation;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root without container layout parameters and detached; attach
        // getRoot() yourself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so the returned view is always the inflated root. An
        // inflater asked to attach would return the parent instead.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it
        // unchecked.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        int id;
        // If navigation is missing, for example, id is R.id.navigation at the break, view_pager is
        // never searched, and the message names navigation.
        missingId: {
            id = R.id.layout_overlay_sale;
            FrameLayout layoutOverlaySale = ViewBindings.findChildViewById(rootView, id);
            if (layoutOverlaySale == null) {
                break missingId;
            }

            id = R.id.navigation;
            BottomNavigationView navigation = ViewBindings.findChildViewById(rootView, id);
            if (navigation == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root is cast to CoordinatorLayout; any other root type throws ClassCastException
            // here instead of the missing-view exception.
            return new FragmentHomeBinding((CoordinatorLayout) rootView, layoutOverlaySale, navigation,
                    viewPager);
        }
        // The failing id becomes its resource name for the message, and the method throws, so no
        // binding is returned with a null field.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
