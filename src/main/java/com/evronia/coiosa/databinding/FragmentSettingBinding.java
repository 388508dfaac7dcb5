/*
 * Gives typed access to the views of the fragment_setting layout, whose root is a ScrollView. The
 * two inflate overloads create the tree and pass its root to bind, which resolves nineteen
 * required children in a fixed order and only then calls the private constructor. A missing child
 * stops the lookups at once and raises an exception naming that one id, so later ids are never
 * checked. Every public field is final and non-null for the life of the instance, so callers can
 * use them without null checks.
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

public final class FragmentSettingBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConstraintLayout constraintlayout;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivLoginStatus;

  @NonNull
  public final ImageView ivPayVip;

  @NonNull
  public final LinearLayout llDeleteAccount;

  @NonNull
  public final LinearLayout llExit;

  @NonNull
  public final LinearLayout llSetting1;

  @NonNull
  public final LinearLayout llSetting2;

  @NonNull
  public final LinearLayout llSetting3;

  @NonNull
  public final LinearLayout llSetting4;

  @NonNull
  public final LinearLayout llSetting5;

  @NonNull
  public final LinearLayout llSetting6;

  @NonNull
  public final LinearLayout llSetting7;

  @NonNull
  public final LinearLayout llSetting8;

  @NonNull
  public final LinearLayout llSetting9;

  @NonNull
  public final RelativeLayout titleRoot;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUsername;

  /**
   * Only bind calls this, after every lookup has returned a view, so no argument reaches it as
   * null.
   */
  private FragmentSettingBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout constraintlayout, @NonNull ImageView ivHead,
      @NonNull ImageView ivLoginStatus, @NonNull ImageView ivPayVip,
      @NonNull LinearLayout llDeleteAccount, @NonNull LinearLayout llExit,
      @NonNull LinearLayout llSetting1, @NonNull LinearLayout llSetting2,
      @NonNull LinearLayout llSetting3, @NonNull LinearLayout llSetting4,
      @NonNull LinearLayout llSetting5, @NonNull LinearLayout llSetting6,
      @NonNull LinearLayout llSetting7, @NonNull LinearLayout llSetting8,
      @NonNull LinearLayout llSetting9, @NonNull RelativeLayout titleRoot,
      @NonNull TextView tvExit, @NonNull TextView tvTitle, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.constraintlayout = constraintlayout;
    this.ivHead = ivHead;
    this.ivLoginStatus = ivLoginStatus;
    this.ivPayVip = ivPayVip;
    this.llDeleteAccount = llDeleteAccount;
    this.llExit = llExit;
    this.llSetting1 = llSetting1;
    this.llSetting2 = llSetting2;
    this.llSetting3 = llSetting3;
    this.llSetting4 = llSetting4;
    this.llSetting5 = llSetting5;
    this.llSetting6 = llSetting6;
    this.llSetting7 = llSetting7;
    this.llSetting8 = llSetting8;
    this.llSetting9 = llSetting9;
    this.titleRoot = titleRoot;
    this.tvExit = tvExit;
    this.tvTitle = tvTitle;
    this.tvUsername = tvUsername;
  }

  /**
   * Satisfies ViewBinding, so code that only knows the interface can still get the root view. The
   * return type is narrowed to ScrollView.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false: the root is created without a container and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, so the inflater returns the
    // layout's own ScrollView instead of the parent. The parent only shapes the root's layout
    // params.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    // Adding the root by hand keeps bind working on the ScrollView. A null parent with
    // attachToParent true fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The labeled block lets any failed lookup jump straight past the constructor call to the
    // shared throw at the end.
    missingId: {
      id = R.id.constraintlayout;
      // findChildViewById returns null when no view with this id is found under rootView. That
      // null is the only reason the block is left early.
      ConstraintLayout constraintlayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayout == null) {
        break missingId;
      }

      id = R.id.ivHead;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ivLoginStatus;
      ImageView ivLoginStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginStatus == null) {
        break missingId;
      }

      id = R.id.ivPayVip;
      ImageView ivPayVip = ViewBindings.findChildViewById(rootView, id);
      if (ivPayVip == null) {
        break missingId;
      }

      id = R.id.llDeleteAccount;
      LinearLayout llDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (llDeleteAccount == null) {
        break missingId;
      }

      id = R.id.llExit;
      LinearLayout llExit = ViewBindings.findChildViewById(rootView, id);
      if (llExit == null) {
        break missingId;
      }

      // The nine llSetting lookups run from 1 to 9. If llSetting4 and llSetting7 are both absent,
      // id holds llSetting4 at the break and only that id is reported.
      id = R.id.llSetting1;
      LinearLayout llSetting1 = ViewBindings.findChildViewById(rootView, id);
      if (llSetting1 == null) {
        break missingId;
      }

      id = R.id.llSetting2;
      LinearLayout llSetting2 = ViewBindings.findChildViewById(rootView, id);
      if (llSetting2 == null) {
        break missingId;
      }

      id = R.id.llSetting3;
      LinearLayout llSetting3 = ViewBindings.findChildViewById(rootView, id);
      if (llSetting3 == null) {
        break missingId;
      }

      id = R.id.llSetting4;
      LinearLayout llSetting4 = ViewBindings.findChildViewById(rootView, id);
      if (llSetting4 == null) {
        break missingId;
      }

      id = R.id.llSetting5;
      LinearLayout llSetting5 = ViewBindings.findChildViewById(rootView, id);
      if (llSetting5 == null) {
        break missingId;
      }

      id = R.id.llSetting6;
      LinearLayout llSetting6 = ViewBindings.findChildViewById(rootView, id);
      if (llSetting6 == null) {
        break missingId;
      }

      id = R.id.llSetting7;
      LinearLayout llSetting7 = ViewBindings.findChildViewById(rootView, id);
      if (llSetting7 == null) {
        break missingId;
      }

      id = R.id.llSetting8;
      LinearLayout llSetting8 = ViewBindings.findChildViewById(rootView, id);
      if (llSetting8 == null) {
        break missingId;
      }

      id = R.id.llSetting9;
      LinearLayout llSetting9 = ViewBindings.findChildViewById(rootView, id);
      if (llSetting9 == null) {
        break missingId;
      }

      id = R.id.titleRoot;
      RelativeLayout titleRoot = ViewBindings.findChildViewById(rootView, id);
      if (titleRoot == null) {
        break missingId;
      }

      id = R.id.tvExit;
      TextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups found a view. The cast throws ClassCastException if
      // the given root is not a ScrollView.
      return new FragmentSettingBinding((ScrollView) rootView, constraintlayout, ivHead,
          ivLoginStatus, ivPayVip, llDeleteAccount, llExit, llSetting1, llSetting2, llSetting3,
          llSetting4, llSetting5, llSetting6, llSetting7, llSetting8, llSetting9, titleRoot, tvExit,
          tvTitle, tvUsername);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals the missing view, so callers never receive a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
