/*
 * Gives typed access to the views of the item_collect layout through seven final child fields plus
 * its LinearLayout root. inflate creates the tree and hands the root to bind, which resolves the
 * children in declaration order and builds the object only when all are present. The first missing
 * child is reported by name in an exception.
 */
package com.evronia.coiosa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evronia.coiosa.R;

public final class ItemCollectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivLinesItemDelete;

  @NonNull
  public final LinearLayout llItemDelete;

  @NonNull
  public final LinearLayout llRootLayout;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private ItemCollectBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull ImageView ivCollect, @NonNull ImageView ivLinesItemDelete,
      @NonNull LinearLayout llItemDelete, @NonNull LinearLayout llRootLayout,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.ivCollect = ivCollect;
    this.ivLinesItemDelete = ivLinesItemDelete;
    this.llItemDelete = llItemDelete;
    this.llRootLayout = llRootLayout;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind gets the layout's own root. The parent, if any, only
    // supplies layout params, and asking to attach with a null parent fails on the next step.
    View root = inflater.inflate(R.layout.item_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Each check below breaks out on null, jumping to the throw with id set to that lookup. For
    // example, a layout lacking both ivCollect and tvTitle reports ivCollect, the earlier of the
    // two.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ivCollect;
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.ivLinesItemDelete;
      ImageView ivLinesItemDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivLinesItemDelete == null) {
        break missingId;
      }

      id = R.id.llItemDelete;
      LinearLayout llItemDelete = ViewBindings.findChildViewById(rootView, id);
      if (llItemDelete == null) {
        break missingId;
      }

      id = R.id.llRootLayout;
      LinearLayout llRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (llRootLayout == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All seven children were found. The cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new ItemCollectBinding((LinearLayout) rootView, imageView, ivCollect, ivLinesItemDelete,
          llItemDelete, llRootLayout, tvContent, tvTitle);
    }
    // getResourceName gives the package:type/entry form of the failed id, so the message can be
    // read without looking up the number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
