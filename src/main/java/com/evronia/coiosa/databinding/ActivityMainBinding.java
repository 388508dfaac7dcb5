/*
 * Binds the main layout. inflate builds the tree and bind passes its root to the constructor. The
 * constructor casts the root, then resolves the container and the two tab labels through find. A
 * missing child throws from find, so a binding with unset view fields is not returned.
 */
package com.evronia.coiosa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evronia.coiosa.R;

/** Binding of R.layout.activity_main. */
public final class ActivityMainBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final FrameLayout flContainer;
  public final TextView tvTabChat;
  public final TextView tvTabHome;

  private ActivityMainBinding(View root) {
    // The cast runs before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException first.
    rootView = (LinearLayout) root;
    flContainer = find(root, R.id.flContainer);
    tvTabChat = find(root, R.id.tvTabChat);
    tvTabHome = find(root, R.id.tvTabHome);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added by hand, so passing attachToParent as true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMainBinding bind(View rootView) {
    return new ActivityMainBinding(rootView);
  }

  /**
   * The method is generic, so each field gets its declared type without a cast at the call site.
   * The message names the resource, e.g. the flContainer ID when that view is absent.
   */
  private static <T extends View> T find(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
