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

public final class AcomEvroniaCoiosaBeanXzjiih7ActivityYnqxdi8Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTextOcuuno;

  private AcomEvroniaCoiosaBeanXzjiih7ActivityYnqxdi8Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTextOcuuno) {
    this.rootView = rootView;
    this.tvTextOcuuno = tvTextOcuuno;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcomEvroniaCoiosaBeanXzjiih7ActivityYnqxdi8Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcomEvroniaCoiosaBeanXzjiih7ActivityYnqxdi8Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.acom_evronia_coiosa_bean_xzjiih7_activity_ynqxdi8, parent, false);
    // Attaching happens only after inflation with attachToParent false, so the root is added
    // exactly once and only when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcomEvroniaCoiosaBeanXzjiih7ActivityYnqxdi8Binding bind(@NonNull View rootView) {
    // Breaks out to the error below when the required view is missing.
    int id;
    missingId: {
      id = R.id.tv_text_ocuuno;
      TextView tvTextOcuuno = ViewBindings.findChildViewById(rootView, id);
      if (tvTextOcuuno == null) {
        break missingId;
      }

      return new AcomEvroniaCoiosaBeanXzjiih7ActivityYnqxdi8Binding((LinearLayout) rootView,
          tvTextOcuuno);
    }
    // getResourceName turns the int id into its readable package:type/entry name, so the message
    // identifies which view is missing instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
