package com.evronia.coiosa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.evronia.coiosa.R;

/**
 * Views of R.layout.fragment_home.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout llFunction1;

  @NonNull
  public final LinearLayout llFunction2;

  @NonNull
  public final LinearLayout llIndicator1;

  @NonNull
  public final LinearLayout llIndicator2;

  @NonNull
  public final LinearLayout llIndicator3;

  @NonNull
  public final LinearLayout llPpt1;

  @NonNull
  public final LinearLayout llPpt2;

  @NonNull
  public final LinearLayout llPpt3;

  @NonNull
  public final LinearLayout llPpt4;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentHomeBinding(@NonNull NestedScrollView rootView, @NonNull LinearLayout llFunction1, @NonNull LinearLayout llFunction2, @NonNull LinearLayout llIndicator1, @NonNull LinearLayout llIndicator2, @NonNull LinearLayout llIndicator3, @NonNull LinearLayout llPpt1, @NonNull LinearLayout llPpt2, @NonNull LinearLayout llPpt3, @NonNull LinearLayout llPpt4, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.llFunction1 = llFunction1;
    this.llFunction2 = llFunction2;
    this.llIndicator1 = llIndicator1;
    this.llIndicator2 = llIndicator2;
    this.llIndicator3 = llIndicator3;
    this.llPpt1 = llPpt1;
    this.llPpt2 = llPpt2;
    this.llPpt3 = llPpt3;
    this.llPpt4 = llPpt4;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.llFunction1;
      LinearLayout llFunction1 = ViewBindings.findChildViewById(rootView, id);
      if (llFunction1 == null) {
        break missingId;
      }

      id = R.id.llFunction2;
      LinearLayout llFunction2 = ViewBindings.findChildViewById(rootView, id);
      if (llFunction2 == null) {
        break missingId;
      }

      id = R.id.llIndicator1;
      LinearLayout llIndicator1 = ViewBindings.findChildViewById(rootView, id);
      if (llIndicator1 == null) {
        break missingId;
      }

      id = R.id.llIndicator2;
      LinearLayout llIndicator2 = ViewBindings.findChildViewById(rootView, id);
      if (llIndicator2 == null) {
        break missingId;
      }

      id = R.id.llIndicator3;
      LinearLayout llIndicator3 = ViewBindings.findChildViewById(rootView, id);
      if (llIndicator3 == null) {
        break missingId;
      }

      id = R.id.llPpt1;
      LinearLayout llPpt1 = ViewBindings.findChildViewById(rootView, id);
      if (llPpt1 == null) {
        break missingId;
      }

      id = R.id.llPpt2;
      LinearLayout llPpt2 = ViewBindings.findChildViewById(rootView, id);
      if (llPpt2 == null) {
        break missingId;
      }

      id = R.id.llPpt3;
      LinearLayout llPpt3 = ViewBindings.findChildViewById(rootView, id);
      if (llPpt3 == null) {
        break missingId;
      }

      id = R.id.llPpt4;
      LinearLayout llPpt4 = ViewBindings.findChildViewById(rootView, id);
      if (llPpt4 == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentHomeBinding((NestedScrollView) rootView, llFunction1, llFunction2, llIndicator1, llIndicator2, llIndicator3, llPpt1, llPpt2, llPpt3, llPpt4, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
