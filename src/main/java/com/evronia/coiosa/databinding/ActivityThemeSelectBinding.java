/*
 * Binds the theme-selection layout: a RelativeLayout root with a constraint container, a loading
 * group with its image, two lists and a commit label. bind casts the root and hands it to the
 * constructor. The constructor resolves each child through find, which throws on the first missing
 * one. inflate builds the tree detached and then defers to bind.
 */
package com.evronia.coiosa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evronia.coiosa.R;

/**
 * Views of R.layout.activity_theme_select.
 */
public final class ActivityThemeSelectBinding implements ViewBinding {
  private final RelativeLayout rootView;
  public final ConstraintLayout constraintlayout;
  public final ImageView ivLoad;
  public final LinearLayout llLoad;
  public final RecyclerView recyclerView;
  public final RecyclerView rvTab;
  public final TextView tvCommitNet;

  private ActivityThemeSelectBinding(RelativeLayout rootView) {
    this.rootView = rootView;
    // The lookups go in declaration order, so the first absent ID is the one named in the
    // exception.
    constraintlayout = find(rootView, R.id.constraintlayout);
    ivLoad = find(rootView, R.id.ivLoad);
    llLoad = find(rootView, R.id.llLoad);
    recyclerView = find(rootView, R.id.recyclerView);
    rvTab = find(rootView, R.id.rvTab);
    tvCommitNet = find(rootView, R.id.tvCommitNet);
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityThemeSelectBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityThemeSelectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent as true needs a non-null parent, since the view is added with
    // addView.
    View root = inflater.inflate(R.layout.activity_theme_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityThemeSelectBinding bind(View rootView) {
    // Casting here makes a wrong root type fail before any child is looked up.
    return new ActivityThemeSelectBinding((RelativeLayout) rootView);
  }

  /**
   * The result type follows the assigned field, so recyclerView and rvTab both come back as
   * RecyclerView without explicit casts.
   */
  private static <T extends View> T find(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view != null) return view;
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
