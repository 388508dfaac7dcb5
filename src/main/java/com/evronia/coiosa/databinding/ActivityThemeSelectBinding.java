package com.evronia.coiosa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evronia.coiosa.R;

/**
 * Views of R.layout.activity_theme_select.
 */
public final class ActivityThemeSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout constraintlayout;

  @NonNull
  public final ImageView ivLoad;

  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final LinearLayout llLoad;

  @NonNull
  public final LinearLayout llReturn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView rvTab;

  @NonNull
  public final RelativeLayout titleRoot;

  @NonNull
  public final TextView tvCommitNet;

  @NonNull
  public final TextView tvTitleCenter;

  private ActivityThemeSelectBinding(@NonNull RelativeLayout rootView, @NonNull ConstraintLayout constraintlayout, @NonNull ImageView ivLoad, @NonNull ImageView ivReturn, @NonNull LinearLayout llLoad, @NonNull LinearLayout llReturn, @NonNull RecyclerView recyclerView, @NonNull RecyclerView rvTab, @NonNull RelativeLayout titleRoot, @NonNull TextView tvCommitNet, @NonNull TextView tvTitleCenter) {
    this.rootView = rootView;
    this.constraintlayout = constraintlayout;
    this.ivLoad = ivLoad;
    this.ivReturn = ivReturn;
    this.llLoad = llLoad;
    this.llReturn = llReturn;
    this.recyclerView = recyclerView;
    this.rvTab = rvTab;
    this.titleRoot = titleRoot;
    this.tvCommitNet = tvCommitNet;
    this.tvTitleCenter = tvTitleCenter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThemeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThemeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_theme_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThemeSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.constraintlayout;
      ConstraintLayout constraintlayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayout == null) {
        break missingId;
      }

      id = R.id.ivLoad;
      ImageView ivLoad = ViewBindings.findChildViewById(rootView, id);
      if (ivLoad == null) {
        break missingId;
      }

      id = R.id.ivReturn;
      ImageView ivReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivReturn == null) {
        break missingId;
      }

      id = R.id.llLoad;
      LinearLayout llLoad = ViewBindings.findChildViewById(rootView, id);
      if (llLoad == null) {
        break missingId;
      }

      id = R.id.llReturn;
      LinearLayout llReturn = ViewBindings.findChildViewById(rootView, id);
      if (llReturn == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rvTab;
      RecyclerView rvTab = ViewBindings.findChildViewById(rootView, id);
      if (rvTab == null) {
        break missingId;
      }

      id = R.id.titleRoot;
      RelativeLayout titleRoot = ViewBindings.findChildViewById(rootView, id);
      if (titleRoot == null) {
        break missingId;
      }

      id = R.id.tvCommitNet;
      TextView tvCommitNet = ViewBindings.findChildViewById(rootView, id);
      if (tvCommitNet == null) {
        break missingId;
      }

      id = R.id.tvTitleCenter;
      TextView tvTitleCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCenter == null) {
        break missingId;
      }

      return new ActivityThemeSelectBinding((RelativeLayout) rootView, constraintlayout, ivLoad, ivReturn, llLoad, llReturn, recyclerView, rvTab, titleRoot, tvCommitNet, tvTitleCenter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
