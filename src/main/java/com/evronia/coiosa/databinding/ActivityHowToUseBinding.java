/*
 * Holds the views of the how-to-use layout. inflate builds the view tree and hands its root to
 * bind. bind looks up the required titleRoot child and wraps the root and that child in a binding,
 * or throws when the child is absent. The layout's top view must be a LinearLayout, or the cast in
 * bind fails.
 */
package com.evronia.coiosa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evronia.coiosa.R;

/**
 * Views of R.layout.activity_how_to_use.
 */
public final class ActivityHowToUseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout titleRoot;

  private ActivityHowToUseBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout titleRoot) {
    this.rootView = rootView;
    this.titleRoot = titleRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHowToUseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHowToUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added only through addView below, so passing
    // attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_how_to_use, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHowToUseBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup jump straight to the throw, with id still holding
    // the ID of the view that was not found.
    missingId: {
      id = R.id.titleRoot;
      RelativeLayout titleRoot = ViewBindings.findChildViewById(rootView, id);
      if (titleRoot == null) {
        break missingId;
      }

      // The root is cast only after the child is found, so a missing titleRoot is reported before
      // a wrong root type.
      return new ActivityHowToUseBinding((LinearLayout) rootView, titleRoot);
    }
    // getResourceName turns the numeric ID into its resource name, so the message names the view
    // that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
