/*
 * Typed access to the activity_edit_outline layout, whose root is a RelativeLayout. bind casts the
 * given view to it, so a root of another type throws ClassCastException there. The constructor
 * resolves all nine child views by id in one pass. find throws NullPointerException naming the
 * first id it cannot find, which stops the binding before any field is used. inflate inflates
 * without attaching and adds the root to parent itself only when attachToParent is true.
 */
package com.evronia.coiosa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evronia.coiosa.R;

/**
 * Views of R.layout.activity_edit_outline.
 */
public final class ActivityEditOutlineBinding implements ViewBinding {
  private final RelativeLayout rootView;
  public final EditText etSubTitle;
  public final EditText etTitle;
  public final ImageView ivLoad;
  public final LinearLayout llLoad;
  public final RecyclerView recyclerView;
  public final RelativeLayout titleRoot;
  public final TextView tvChangeTheme;
  public final TextView tvCreatePpt;
  public final TextView tvLoad;

  private ActivityEditOutlineBinding(RelativeLayout rootView) {
    this.rootView = rootView;
    etSubTitle = find(rootView, R.id.etSubTitle);
    etTitle = find(rootView, R.id.etTitle);
    ivLoad = find(rootView, R.id.ivLoad);
    llLoad = find(rootView, R.id.llLoad);
    recyclerView = find(rootView, R.id.recyclerView);
    titleRoot = find(rootView, R.id.titleRoot);
    tvChangeTheme = find(rootView, R.id.tvChangeTheme);
    tvCreatePpt = find(rootView, R.id.tvCreatePpt);
    tvLoad = find(rootView, R.id.tvLoad);
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityEditOutlineBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityEditOutlineBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edit_outline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityEditOutlineBinding bind(View rootView) {
    return new ActivityEditOutlineBinding((RelativeLayout) rootView);
  }

  private static <T extends View> T find(View rootView, int id) {
    // findChildViewById searches the views below rootView; when it returns null the code falls
    // through to the throw.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view != null) return view;
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
