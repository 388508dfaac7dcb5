package com.evronia.coiosa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evronia.coiosa.R;

/**
 * Typed handles to the views of R.layout.activity_edit_outline.
 */
public final class ActivityEditOutlineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etSubTitle;

  @NonNull
  public final EditText etTitle;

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
  public final RelativeLayout titleRoot;

  @NonNull
  public final TextView tvChangeTheme;

  @NonNull
  public final TextView tvCreatePpt;

  @NonNull
  public final TextView tvLoad;

  @NonNull
  public final TextView tvTitleCenter;

  private ActivityEditOutlineBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etSubTitle,
      @NonNull EditText etTitle,
      @NonNull ImageView ivLoad,
      @NonNull ImageView ivReturn,
      @NonNull LinearLayout llLoad,
      @NonNull LinearLayout llReturn,
      @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout titleRoot,
      @NonNull TextView tvChangeTheme,
      @NonNull TextView tvCreatePpt,
      @NonNull TextView tvLoad,
      @NonNull TextView tvTitleCenter) {
    this.rootView = rootView;
    this.etSubTitle = etSubTitle;
    this.etTitle = etTitle;
    this.ivLoad = ivLoad;
    this.ivReturn = ivReturn;
    this.llLoad = llLoad;
    this.llReturn = llReturn;
    this.recyclerView = recyclerView;
    this.titleRoot = titleRoot;
    this.tvChangeTheme = tvChangeTheme;
    this.tvCreatePpt = tvCreatePpt;
    this.tvLoad = tvLoad;
    this.tvTitleCenter = tvTitleCenter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditOutlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditOutlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edit_outline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws for the first missing view, in field order.
   */
  @NonNull
  public static ActivityEditOutlineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.etSubTitle;
      EditText etSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (etSubTitle == null) {
        break missingId;
      }

      id = R.id.etTitle;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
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

      id = R.id.titleRoot;
      RelativeLayout titleRoot = ViewBindings.findChildViewById(rootView, id);
      if (titleRoot == null) {
        break missingId;
      }

      id = R.id.tvChangeTheme;
      TextView tvChangeTheme = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeTheme == null) {
        break missingId;
      }

      id = R.id.tvCreatePpt;
      TextView tvCreatePpt = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatePpt == null) {
        break missingId;
      }

      id = R.id.tvLoad;
      TextView tvLoad = ViewBindings.findChildViewById(rootView, id);
      if (tvLoad == null) {
        break missingId;
      }

      id = R.id.tvTitleCenter;
      TextView tvTitleCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCenter == null) {
        break missingId;
      }

      return new ActivityEditOutlineBinding((RelativeLayout) rootView, etSubTitle, etTitle, ivLoad, ivReturn, llLoad, llReturn, recyclerView, titleRoot, tvChangeTheme, tvCreatePpt, tvLoad, tvTitleCenter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
