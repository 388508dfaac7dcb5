/*
 * Holds typed references to the views of the activity_creation_result layout. inflate loads that
 * layout and passes its root to bind, or callers run bind on a tree they already hold. bind finds
 * each required child by id in a fixed order and throws NullPointerException naming the first one
 * absent, so a returned binding has every field set. Fields are final and set once by the private
 * constructor, and there is no other shared state.
 */
package com.evronia.coiosa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evronia.coiosa.R;

/**
 * Built only through bind. rootView and rootLayout are the same RelativeLayout, the one getRoot
 * returns.
 */
public final class ActivityCreationResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout adLayout;

  @NonNull
  public final ConstraintLayout constraintlayout;

  @NonNull
  public final LinearLayout copy;

  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout llHandler;

  @NonNull
  public final LinearLayout llLoad;

  @NonNull
  public final LinearLayout llReset;

  /**
   * Bound as a ScrollView; bind casts the view found for R.id.llResult to this class, so the
   * layout must use a ScrollView there or binding throws ClassCastException.
   */
  @NonNull
  public final ScrollView llResult;

  @NonNull
  public final LinearLayout llReturn;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout save;

  @NonNull
  public final LinearLayout share;

  @NonNull
  public final RelativeLayout titleRoot;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSendData;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleCenter;

  /**
   * Only bind calls this, with all arguments non-null. The order must match that call, since
   * neighbouring parameters such as llHandler, llLoad and llReset share a type and would swap
   * without error.
   */
  private ActivityCreationResultBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout adLayout, @NonNull ConstraintLayout constraintlayout,
      @NonNull LinearLayout copy, @NonNull ImageView ivReturn, @NonNull ImageView ivRight,
      @NonNull LinearLayout llHandler, @NonNull LinearLayout llLoad, @NonNull LinearLayout llReset,
      @NonNull ScrollView llResult, @NonNull LinearLayout llReturn, @NonNull LinearLayout llRight,
      @NonNull RelativeLayout rootLayout, @NonNull LinearLayout save, @NonNull LinearLayout share,
      @NonNull RelativeLayout titleRoot, @NonNull TextView tvContent,
      @NonNull TextView tvSendData, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleCenter) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.constraintlayout = constraintlayout;
    this.copy = copy;
    this.ivReturn = ivReturn;
    this.ivRight = ivRight;
    this.llHandler = llHandler;
    this.llLoad = llLoad;
    this.llReset = llReset;
    this.llResult = llResult;
    this.llReturn = llReturn;
    this.llRight = llRight;
    this.rootLayout = rootLayout;
    this.save = save;
    this.share = share;
    this.titleRoot = titleRoot;
    this.tvContent = tvContent;
    this.tvSendData = tvSendData;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvTitleCenter = tvTitleCenter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreationResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise parent.addView throws
   * NullPointerException.
   */
  @NonNull
  public static ActivityCreationResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout's root, which bind needs. A
    // non-null parent is used only to create matching LayoutParams before the optional addView
    // below.
    View root = inflater.inflate(R.layout.activity_creation_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be the layout's RelativeLayout root with every listed child present;
   * there are no optional views.
   */
  @NonNull
  public static ActivityCreationResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its id, then breaks out of this block if the view is absent, so the
    // code after the block sees the id that failed and the constructor call is skipped.
    missingId: {
      id = R.id.adLayout;
      // findChildViewById looks among the children of rootView only and returns null when no child
      // has the id.
      LinearLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.constraintlayout;
      ConstraintLayout constraintlayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayout == null) {
        break missingId;
      }

      id = R.id.copy;
      LinearLayout copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.ivReturn;
      ImageView ivReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivReturn == null) {
        break missingId;
      }

      id = R.id.ivRight;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.llHandler;
      LinearLayout llHandler = ViewBindings.findChildViewById(rootView, id);
      if (llHandler == null) {
        break missingId;
      }

      id = R.id.llLoad;
      LinearLayout llLoad = ViewBindings.findChildViewById(rootView, id);
      if (llLoad == null) {
        break missingId;
      }

      id = R.id.llReset;
      LinearLayout llReset = ViewBindings.findChildViewById(rootView, id);
      if (llReset == null) {
        break missingId;
      }

      id = R.id.llResult;
      ScrollView llResult = ViewBindings.findChildViewById(rootView, id);
      if (llResult == null) {
        break missingId;
      }

      id = R.id.llReturn;
      LinearLayout llReturn = ViewBindings.findChildViewById(rootView, id);
      if (llReturn == null) {
        break missingId;
      }

      id = R.id.llRight;
      LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      // Not searched for: rootLayout is the root view itself, cast. If the root is some other
      // class, the cast throws ClassCastException, though only after adLayout through llRight have
      // all been found.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.save;
      LinearLayout save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.share;
      LinearLayout share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.titleRoot;
      RelativeLayout titleRoot = ViewBindings.findChildViewById(rootView, id);
      if (titleRoot == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvSendData;
      TextView tvSendData = ViewBindings.findChildViewById(rootView, id);
      if (tvSendData == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleCenter;
      TextView tvTitleCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCenter == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. If tvTime were missing, for example,
      // control would have left at its break and never got here.
      return new ActivityCreationResultBinding((RelativeLayout) rootView, adLayout, constraintlayout,
          copy, ivReturn, ivRight, llHandler, llLoad, llReset, llResult, llReturn, llRight,
          rootLayout, save, share, titleRoot, tvContent, tvSendData, tvTime, tvTitle,
          tvTitleCenter);
    }
    // Runs only after a break. The message carries the full resource name, e.g. "Missing required
    // view with ID: com.evronia.coiosa:id/save" when save is the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
