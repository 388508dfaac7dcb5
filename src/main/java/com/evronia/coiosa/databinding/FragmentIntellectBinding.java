/*
 * Binds the intellect fragment layout: a LinearLayout root holding an empty-state group and a
 * RecyclerView. bind passes the root to the constructor. The constructor casts the root and
 * resolves both children through find, which throws NullPointerException with the resource name of
 * any child not found.
 */
package com.evronia.coiosa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evronia.coiosa.R;

/** Binding of R.layout.fragment_intellect. */
public final class FragmentIntellectBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final LinearLayout llEmpty;
  public final RecyclerView recyclerView;

  private FragmentIntellectBinding(View root) {
    // A root that is not a LinearLayout fails here with ClassCastException, before either child is
    // looked up.
    rootView = (LinearLayout) root;
    // llEmpty is looked up first, so when both children are absent, the message names llEmpty.
    llEmpty = find(root, R.id.llEmpty);
    recyclerView = find(root, R.id.recyclerView);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentIntellectBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentIntellectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent as true needs a non-null parent, because the root is added with
    // addView.
    View root = inflater.inflate(R.layout.fragment_intellect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentIntellectBinding bind(View rootView) {
    return new FragmentIntellectBinding(rootView);
  }

  private static <T extends View> T find(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
