/*
 * Builds a typed holder for one inflated layout: its LinearLayout root and one required TextView.
 * inflate calls bind after inflating, and bind returns the holder or throws if that TextView's id
 * is absent.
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

public final class AcomEvroniaCoiosaBeanZjemog6ActivityRyanyg6Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTextQnxenm;

  private AcomEvroniaCoiosaBeanZjemog6ActivityRyanyg6Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTextQnxenm) {
    this.rootView = rootView;
    this.tvTextQnxenm = tvTextQnxenm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcomEvroniaCoiosaBeanZjemog6ActivityRyanyg6Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcomEvroniaCoiosaBeanZjemog6ActivityRyanyg6Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root parent-suited layout params without attaching;
    // addView attaches only on request, and needs a non-null parent then.
    View root = inflater.inflate(R.layout.acom_evronia_coiosa_bean_zjemog6_activity_ryanyg6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcomEvroniaCoiosaBeanZjemog6ActivityRyanyg6Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_text_qnxenm;
      TextView tvTextQnxenm = ViewBindings.findChildViewById(rootView, id);
      if (tvTextQnxenm == null) {
        break missingId;
      }

      // Casting rootView requires the layout's top view to be a LinearLayout, else
      // ClassCastException.
      return new AcomEvroniaCoiosaBeanZjemog6ActivityRyanyg6Binding((LinearLayout) rootView,
          tvTextQnxenm);
    }
    // Reached only through the break; id still holds the id whose lookup returned null, and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
