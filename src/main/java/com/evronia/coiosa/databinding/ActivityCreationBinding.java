/*
 * Gives typed access to the activity_creation layout: the constructor casts the root to
 * LinearLayout and looks up its four child views by id through find. A child missing from the
 * layout throws NullPointerException with that id's resource name. So a layout edit that drops or
 * renames a view fails as soon as the binding is built. inflate(inflater) inflates with no parent
 * and no attaching.
 */
package com.evronia.coiosa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evronia.coiosa.R;

/** Binding of R.layout.activity_creation. */
public final class ActivityCreationBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final EditText editContent;
  public final RelativeLayout titleRoot;
  public final TextView tvCommit;
  public final TextView tvIntroduction;

  private ActivityCreationBinding(View root) {
    rootView = (LinearLayout) root;
    editContent = find(root, R.id.editContent);
    titleRoot = find(root, R.id.titleRoot);
    tvCommit = find(root, R.id.tvCommit);
    tvIntroduction = find(root, R.id.tvIntroduction);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityCreationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCreationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_creation, parent, false);
    // The root is added here rather than by the inflater, so inflation is the same whether or not
    // it attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCreationBinding bind(View rootView) {
    return new ActivityCreationBinding(rootView);
  }

  private static <T extends View> T find(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
