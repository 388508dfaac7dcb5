/*
 * Binds the PPT result layout: a RelativeLayout root holding the loading group, the result group,
 * the title bar and its labels. bind casts the root. The constructor then resolves the ten
 * children one by one through find, which throws on the first one missing. inflate only builds the
 * tree and defers to bind.
 */
package com.evronia.coiosa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evronia.coiosa.R;

/**
 * Views of R.layout.activity_ppt_result.
 */
public final class ActivityPptResultBinding implements ViewBinding {
  private final RelativeLayout rootView;
  public final ImageView ivLoad;
  public final LinearLayout llLoad;
  public final LinearLayout llResult;
  public final RelativeLayout titleRoot;
  public final TextView tvErrMsg;
  public final TextView tvPages;
  public final TextView tvPptTitle;
  public final TextView tvProgress;
  public final TextView tvSave;
  public final TextView tvShare;

  private ActivityPptResultBinding(RelativeLayout rootView) {
    this.rootView = rootView;
    // Lookups run in field order. If llResult is absent, the exception names it and the fields
    // after it are never searched.
    ivLoad = find(rootView, R.id.ivLoad);
    llLoad = find(rootView, R.id.llLoad);
    llResult = find(rootView, R.id.llResult);
    titleRoot = find(rootView, R.id.titleRoot);
    tvErrMsg = find(rootView, R.id.tvErrMsg);
    tvPages = find(rootView, R.id.tvPages);
    tvPptTitle = find(rootView, R.id.tvPptTitle);
    tvProgress = find(rootView, R.id.tvProgress);
    tvSave = find(rootView, R.id.tvSave);
    tvShare = find(rootView, R.id.tvShare);
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityPptResultBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPptResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView, so passing attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ppt_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPptResultBinding bind(View rootView) {
    // The cast happens here, before any child lookup, so a root of another type fails with
    // ClassCastException.
    return new ActivityPptResultBinding((RelativeLayout) rootView);
  }

  /**
   * The type parameter is inferred from the field being assigned. A child whose real class differs
   * from that field's type throws ClassCastException at the assignment.
   */
  private static <T extends View> T find(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view != null) return view;
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
