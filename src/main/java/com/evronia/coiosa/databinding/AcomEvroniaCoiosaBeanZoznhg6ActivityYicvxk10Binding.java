/*
 * Wraps an inflated layout with a LinearLayout root and keeps its single TextView as a public
 * field. Each inflate overload inflates the layout and passes the root to bind, which looks up the
 * TextView by id, so a built instance always holds a non-null root and TextView.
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

public final class AcomEvroniaCoiosaBeanZoznhg6ActivityYicvxk10Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTextTwbuvw;

  private AcomEvroniaCoiosaBeanZoznhg6ActivityYicvxk10Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTextTwbuvw) {
    this.rootView = rootView;
    this.tvTextTwbuvw = tvTextTwbuvw;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcomEvroniaCoiosaBeanZoznhg6ActivityYicvxk10Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcomEvroniaCoiosaBeanZoznhg6ActivityYicvxk10Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for its layout params, and the view is added by hand below, so
    // parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.acom_evronia_coiosa_bean_zoznhg6_activity_yicvxk10, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcomEvroniaCoiosaBeanZoznhg6ActivityYicvxk10Binding bind(@NonNull View rootView) {
    // Breaks out to the error below when the required view is missing.
    int id;
    missingId: {
      id = R.id.tv_text_twbuvw;
      TextView tvTextTwbuvw = ViewBindings.findChildViewById(rootView, id);
      if (tvTextTwbuvw == null) {
        break missingId;
      }

      // If the root view is not a LinearLayout, the cast throws ClassCastException.
      return new AcomEvroniaCoiosaBeanZoznhg6ActivityYicvxk10Binding((LinearLayout) rootView,
          tvTextTwbuvw);
    }
    // Turns the numeric id into its resource name so the error message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
