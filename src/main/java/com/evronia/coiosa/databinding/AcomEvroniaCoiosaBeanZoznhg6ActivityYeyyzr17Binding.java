/*
 * Wraps an inflated layout whose root is a LinearLayout and keeps its one TextView as a public
 * field. Both inflate overloads inflate the layout and hand the root to bind, which finds the
 * TextView by id, so each instance holds a non-null root and TextView.
 */
package com.evronia.coiosa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evronia.coiosa.R;

public final class AcomEvroniaCoiosaBeanZoznhg6ActivityYeyyzr17Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTextWcyhlt;

  private AcomEvroniaCoiosaBeanZoznhg6ActivityYeyyzr17Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTextWcyhlt) {
    this.rootView = rootView;
    this.tvTextWcyhlt = tvTextWcyhlt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcomEvroniaCoiosaBeanZoznhg6ActivityYeyyzr17Binding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcomEvroniaCoiosaBeanZoznhg6ActivityYeyyzr17Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching happens below, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.acom_evronia_coiosa_bean_zoznhg6_activity_yeyyzr17, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcomEvroniaCoiosaBeanZoznhg6ActivityYeyyzr17Binding bind(@NonNull View rootView) {
    // Breaks out to the error below when the required view is missing.
    int id;
    missingId: {
      id = R.id.tv_text_wcyhlt;
      TextView tvTextWcyhlt = ViewBindings.findChildViewById(rootView, id);
      if (tvTextWcyhlt == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a LinearLayout.
      return new AcomEvroniaCoiosaBeanZoznhg6ActivityYeyyzr17Binding((LinearLayout) rootView,
          tvTextWcyhlt);
    }
    // Resolves the numeric id to its resource name so the message shows which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
