/*
 * Inflates one layout and wraps its LinearLayout root with its one required TextView child. Both
 * inflate overloads end in bind, which finds the child by id and either builds the wrapper or
 * throws naming the missing id.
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

public final class AcomEvroniaCoiosaBeanZjemog6ActivityRdncmo14Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTextGcbaaj;

  private AcomEvroniaCoiosaBeanZjemog6ActivityRdncmo14Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTextGcbaaj) {
    this.rootView = rootView;
    this.tvTextGcbaaj = tvTextGcbaaj;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcomEvroniaCoiosaBeanZjemog6ActivityRdncmo14Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcomEvroniaCoiosaBeanZjemog6ActivityRdncmo14Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params for it, while attaching happens via addView
    // below; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.acom_evronia_coiosa_bean_zjemog6_activity_rdncmo14, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcomEvroniaCoiosaBeanZjemog6ActivityRdncmo14Binding bind(@NonNull View rootView) {
    int id;
    // A break here skips the return, leaving id set to the view id that was not found.
    missingId: {
      id = R.id.tv_text_gcbaaj;
      TextView tvTextGcbaaj = ViewBindings.findChildViewById(rootView, id);
      if (tvTextGcbaaj == null) {
        break missingId;
      }

      // A root of any other type than LinearLayout fails this cast with ClassCastException.
      return new AcomEvroniaCoiosaBeanZjemog6ActivityRdncmo14Binding((LinearLayout) rootView,
          tvTextGcbaaj);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
