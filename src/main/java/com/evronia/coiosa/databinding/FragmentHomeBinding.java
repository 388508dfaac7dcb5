/*
 * Binds the home fragment layout, whose root is a NestedScrollView. It holds two function entries,
 * three indicator rows, four PPT entries and a ViewPager2. bind hands the root to the constructor,
 * which casts it and then resolves all ten children through find. Any child that is missing aborts
 * construction with NullPointerException naming its ID.
 */
package com.evronia.coiosa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.evronia.coiosa.R;

/** Binding of R.layout.fragment_home. */
public final class FragmentHomeBinding implements ViewBinding {
  private final NestedScrollView rootView;
  public final LinearLayout llFunction1;
  public final LinearLayout llFunction2;
  public final LinearLayout llIndicator1;
  public final LinearLayout llIndicator2;
  public final LinearLayout llIndicator3;
  public final LinearLayout llPpt1;
  public final LinearLayout llPpt2;
  public final LinearLayout llPpt3;
  public final LinearLayout llPpt4;
  public final ViewPager2 viewPager;

  private FragmentHomeBinding(View root) {
    // The root is cast first, so a layout whose top view is not a NestedScrollView fails before
    // any lookup.
    rootView = (NestedScrollView) root;
    // Each find searches the descendants of root, so a child nested inside an inner container is
    // still found.
    llFunction1 = find(root, R.id.llFunction1);
    llFunction2 = find(root, R.id.llFunction2);
    llIndicator1 = find(root, R.id.llIndicator1);
    llIndicator2 = find(root, R.id.llIndicator2);
    llIndicator3 = find(root, R.id.llIndicator3);
    llPpt1 = find(root, R.id.llPpt1);
    llPpt2 = find(root, R.id.llPpt2);
    llPpt3 = find(root, R.id.llPpt3);
    llPpt4 = find(root, R.id.llPpt4);
    // viewPager is resolved last, so if an earlier child is missing, the error names that child
    // rather than the pager.
    viewPager = find(root, R.id.viewPager);
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static FragmentHomeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so passing attachToParent as true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentHomeBinding bind(View rootView) {
    return new FragmentHomeBinding(rootView);
  }

  /**
   * The method throws rather than returning null, so every public field of a built binding is set.
   */
  private static <T extends View> T find(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
