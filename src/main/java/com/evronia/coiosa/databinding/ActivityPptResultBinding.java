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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evronia.coiosa.R;

/**
 * Typed handles to the views of R.layout.activity_ppt_result.
 */
public final class ActivityPptResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLoad;

  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final LinearLayout llLoad;

  @NonNull
  public final LinearLayout llResult;

  @NonNull
  public final LinearLayout llReturn;

  @NonNull
  public final RelativeLayout titleRoot;

  @NonNull
  public final TextView tvErrMsg;

  @NonNull
  public final TextView tvPages;

  @NonNull
  public final TextView tvPptTitle;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTitleCenter;

  private ActivityPptResultBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivLoad,
      @NonNull ImageView ivReturn,
      @NonNull LinearLayout llLoad,
      @NonNull LinearLayout llResult,
      @NonNull LinearLayout llReturn,
      @NonNull RelativeLayout titleRoot,
      @NonNull TextView tvErrMsg,
      @NonNull TextView tvPages,
      @NonNull TextView tvPptTitle,
      @NonNull TextView tvProgress,
      @NonNull TextView tvSave,
      @NonNull TextView tvShare,
      @NonNull TextView tvTitleCenter) {
    this.rootView = rootView;
    this.ivLoad = ivLoad;
    this.ivReturn = ivReturn;
    this.llLoad = llLoad;
    this.llResult = llResult;
    this.llReturn = llReturn;
    this.titleRoot = titleRoot;
    this.tvErrMsg = tvErrMsg;
    this.tvPages = tvPages;
    this.tvPptTitle = tvPptTitle;
    this.tvProgress = tvProgress;
    this.tvSave = tvSave;
    this.tvShare = tvShare;
    this.tvTitleCenter = tvTitleCenter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPptResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPptResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ppt_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws for the first missing view, in field order.
   */
  @NonNull
  public static ActivityPptResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      id = R.id.llResult;
      LinearLayout llResult = ViewBindings.findChildViewById(rootView, id);
      if (llResult == null) {
        break missingId;
      }

      id = R.id.llReturn;
      LinearLayout llReturn = ViewBindings.findChildViewById(rootView, id);
      if (llReturn == null) {
        break missingId;
      }

      id = R.id.titleRoot;
      RelativeLayout titleRoot = ViewBindings.findChildViewById(rootView, id);
      if (titleRoot == null) {
        break missingId;
      }

      id = R.id.tvErrMsg;
      TextView tvErrMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvErrMsg == null) {
        break missingId;
      }

      id = R.id.tvPages;
      TextView tvPages = ViewBindings.findChildViewById(rootView, id);
      if (tvPages == null) {
        break missingId;
      }

      id = R.id.tvPptTitle;
      TextView tvPptTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPptTitle == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvTitleCenter;
      TextView tvTitleCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCenter == null) {
        break missingId;
      }

      return new ActivityPptResultBinding((RelativeLayout) rootView, ivLoad, ivReturn, llLoad, llResult, llReturn, titleRoot, tvErrMsg, tvPages, tvPptTitle, tvProgress, tvSave, tvShare, tvTitleCenter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
