/*
 * Holds typed references to the views of the activity_creation_main layout, so callers can reach
 * each one without repeated lookups. Callers get an instance from one of the inflate methods,
 * which inflate the layout and hand its root to bind, or they call bind directly on a view tree
 * they already hold. bind looks up every required child by its R.id value in a fixed order and
 * throws NullPointerException naming the first id it cannot find, so a returned binding always has
 * every field set. The object keeps no other state; its fields are final and assigned once in the
 * private constructor.
 */
package com.evronia.coiosa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evronia.coiosa.R;

/**
 * Instances come only from bind, since the constructor is private, and every field is final, so a
 * binding stays tied to the one view tree it was built from.
 */
public final class ActivityCreationMainBinding implements ViewBinding {
  /**
   * The root view passed to bind, cast to RelativeLayout; it is the same object as rootLayout and
   * is what getRoot returns.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout adLayout;

  @NonNull
  public final ConstraintLayout constraintlayout;

  @NonNull
  public final EditText editTheme;

  @NonNull
  public final EditText editTheme2;

  @NonNull
  public final EditText editTheme4;

  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final LinearLayout linClickBg;

  /**
   * Bound as a RelativeLayout, so the view carrying R.id.linClickLoad in the layout must be of
   * that class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout linClickLoad;

  @NonNull
  public final LinearLayout linLoad;

  @NonNull
  public final LinearLayout linRoot1Root;

  @NonNull
  public final LinearLayout linRootEdit1;

  @NonNull
  public final LinearLayout linRootEdit2;

  @NonNull
  public final LinearLayout linRootEdit3;

  @NonNull
  public final LinearLayout linRootEdit4;

  @NonNull
  public final LinearLayout linalg1;

  /**
   * Bound as a TextView; bind casts the view found for R.id.llClear to this class, so changing the
   * layout's view class there requires changing this type too.
   */
  @NonNull
  public final TextView llClear;

  @NonNull
  public final TextView llClear4;

  @NonNull
  public final LinearLayout llLanguage1;

  @NonNull
  public final LinearLayout llReturn;

  @NonNull
  public final NestedScrollView nestedScrollViewRoot;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Not looked up by id: bind sets it to the root view itself, so this field and getRoot() give
   * the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleRoot;

  @NonNull
  public final TextView tvCommitNet2;

  @NonNull
  public final TextView tvInputTitle;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvNum4;

  @NonNull
  public final TextView tvRhsy;

  @NonNull
  public final TextView tvStyleBtn;

  @NonNull
  public final TextView tvSyfl;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleCenter;

  @NonNull
  public final ImageView visibleLoadWord;

  @NonNull
  public final TextView visibleLoadWord2;

  @NonNull
  public final TextView visibleLoadWord3;

  @NonNull
  public final ImageView visibleShowWord;

  @NonNull
  public final TextView visibleShowWord2;

  @NonNull
  public final ImageView visibleShowWord3;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null here. The
   * argument order must match the call in bind, where many adjacent parameters share a type and a
   * swap would still compile.
   */
  private ActivityCreationMainBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout adLayout,
      @NonNull ConstraintLayout constraintlayout, @NonNull EditText editTheme,
      @NonNull EditText editTheme2, @NonNull EditText editTheme4, @NonNull ImageView ivReturn,
      @NonNull LinearLayout linClickBg, @NonNull RelativeLayout linClickLoad,
      @NonNull LinearLayout linLoad, @NonNull LinearLayout linRoot1Root,
      @NonNull LinearLayout linRootEdit1, @NonNull LinearLayout linRootEdit2,
      @NonNull LinearLayout linRootEdit3, @NonNull LinearLayout linRootEdit4,
      @NonNull LinearLayout linalg1, @NonNull TextView llClear, @NonNull TextView llClear4,
      @NonNull LinearLayout llLanguage1, @NonNull LinearLayout llReturn,
      @NonNull NestedScrollView nestedScrollViewRoot, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rootLayout, @NonNull TextView title,
      @NonNull RelativeLayout titleRoot, @NonNull TextView tvCommitNet2,
      @NonNull TextView tvInputTitle, @NonNull TextView tvLanguage, @NonNull TextView tvNum,
      @NonNull TextView tvNum4, @NonNull TextView tvRhsy, @NonNull TextView tvStyleBtn,
      @NonNull TextView tvSyfl, @NonNull TextView tvTitle, @NonNull TextView tvTitleCenter,
      @NonNull ImageView visibleLoadWord, @NonNull TextView visibleLoadWord2,
      @NonNull TextView visibleLoadWord3, @NonNull ImageView visibleShowWord,
      @NonNull TextView visibleShowWord2, @NonNull ImageView visibleShowWord3) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.constraintlayout = constraintlayout;
    this.editTheme = editTheme;
    this.editTheme2 = editTheme2;
    this.editTheme4 = editTheme4;
    this.ivReturn = ivReturn;
    this.linClickBg = linClickBg;
    this.linClickLoad = linClickLoad;
    this.linLoad = linLoad;
    this.linRoot1Root = linRoot1Root;
    this.linRootEdit1 = linRootEdit1;
    this.linRootEdit2 = linRootEdit2;
    this.linRootEdit3 = linRootEdit3;
    this.linRootEdit4 = linRootEdit4;
    this.linalg1 = linalg1;
    this.llClear = llClear;
    this.llClear4 = llClear4;
    this.llLanguage1 = llLanguage1;
    this.llReturn = llReturn;
    this.nestedScrollViewRoot = nestedScrollViewRoot;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.title = title;
    this.titleRoot = titleRoot;
    this.tvCommitNet2 = tvCommitNet2;
    this.tvInputTitle = tvInputTitle;
    this.tvLanguage = tvLanguage;
    this.tvNum = tvNum;
    this.tvNum4 = tvNum4;
    this.tvRhsy = tvRhsy;
    this.tvStyleBtn = tvStyleBtn;
    this.tvSyfl = tvSyfl;
    this.tvTitle = tvTitle;
    this.tvTitleCenter = tvTitleCenter;
    this.visibleLoadWord = visibleLoadWord;
    this.visibleLoadWord2 = visibleLoadWord2;
    this.visibleLoadWord3 = visibleLoadWord3;
    this.visibleShowWord = visibleShowWord;
    this.visibleShowWord2 = visibleShowWord2;
    this.visibleShowWord3 = visibleShowWord3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching: the returned root has no parent, and the layout_
   * attributes on the root element are not turned into LayoutParams.
   */
  @NonNull
  public static ActivityCreationMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added through
   * parent.addView; a null parent with a true flag fails there with NullPointerException.
   */
  @NonNull
  public static ActivityCreationMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that LayoutInflater returns the layout's own root rather
    // than the parent, which bind needs. A non-null parent still lets the inflater build
    // LayoutParams of the parent's type for the root.
    View root = inflater.inflate(R.layout.activity_creation_main, parent, false);
    // Adding the view by hand afterwards gives the same tree as inflating with attachment, while
    // keeping root as the view handed to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds a binding from an existing tree whose root is the layout's RelativeLayout, for example
   * one inflated elsewhere. Every listed view is required; none is optional.
   */
  @NonNull
  public static ActivityCreationMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block to the code after it, skipping the
    // constructor call; a successful pass never reaches that code because the block ends with a
    // return.
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the id that
      // failed; the error message is built from it.
      id = R.id.adLayout;
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself, and
      // returns null when nothing carries the id; a found view of a class other than LinearLayout
      // makes this assignment throw ClassCastException instead.
      LinearLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.constraintlayout;
      ConstraintLayout constraintlayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayout == null) {
        break missingId;
      }

      id = R.id.edit_theme;
      EditText editTheme = ViewBindings.findChildViewById(rootView, id);
      if (editTheme == null) {
        break missingId;
      }

      id = R.id.edit_theme2;
      EditText editTheme2 = ViewBindings.findChildViewById(rootView, id);
      if (editTheme2 == null) {
        break missingId;
      }

      id = R.id.edit_theme4;
      EditText editTheme4 = ViewBindings.findChildViewById(rootView, id);
      if (editTheme4 == null) {
        break missingId;
      }

      id = R.id.ivReturn;
      ImageView ivReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivReturn == null) {
        break missingId;
      }

      id = R.id.linClickBg;
      LinearLayout linClickBg = ViewBindings.findChildViewById(rootView, id);
      if (linClickBg == null) {
        break missingId;
      }

      id = R.id.linClickLoad;
      RelativeLayout linClickLoad = ViewBindings.findChildViewById(rootView, id);
      if (linClickLoad == null) {
        break missingId;
      }

      id = R.id.linLoad;
      LinearLayout linLoad = ViewBindings.findChildViewById(rootView, id);
      if (linLoad == null) {
        break missingId;
      }

      id = R.id.linRoot1Root;
      LinearLayout linRoot1Root = ViewBindings.findChildViewById(rootView, id);
      if (linRoot1Root == null) {
        break missingId;
      }

      id = R.id.linRootEdit1;
      LinearLayout linRootEdit1 = ViewBindings.findChildViewById(rootView, id);
      if (linRootEdit1 == null) {
        break missingId;
      }

      id = R.id.linRootEdit2;
      LinearLayout linRootEdit2 = ViewBindings.findChildViewById(rootView, id);
      if (linRootEdit2 == null) {
        break missingId;
      }

      id = R.id.linRootEdit3;
      LinearLayout linRootEdit3 = ViewBindings.findChildViewById(rootView, id);
      if (linRootEdit3 == null) {
        break missingId;
      }

      id = R.id.linRootEdit4;
      LinearLayout linRootEdit4 = ViewBindings.findChildViewById(rootView, id);
      if (linRootEdit4 == null) {
        break missingId;
      }

      id = R.id.linalg1;
      LinearLayout linalg1 = ViewBindings.findChildViewById(rootView, id);
      if (linalg1 == null) {
        break missingId;
      }

      id = R.id.llClear;
      TextView llClear = ViewBindings.findChildViewById(rootView, id);
      if (llClear == null) {
        break missingId;
      }

      id = R.id.llClear4;
      TextView llClear4 = ViewBindings.findChildViewById(rootView, id);
      if (llClear4 == null) {
        break missingId;
      }

      id = R.id.llLanguage1;
      LinearLayout llLanguage1 = ViewBindings.findChildViewById(rootView, id);
      if (llLanguage1 == null) {
        break missingId;
      }

      id = R.id.llReturn;
      LinearLayout llReturn = ViewBindings.findChildViewById(rootView, id);
      if (llReturn == null) {
        break missingId;
      }

      id = R.id.nestedScrollViewRoot;
      NestedScrollView nestedScrollViewRoot = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollViewRoot == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is taken as rootLayout directly because the child search would not find it. The
      // cast throws ClassCastException if the root is not a RelativeLayout, but only once every
      // lookup above has passed; a missing adLayout, say, is reported first as
      // NullPointerException.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleRoot;
      RelativeLayout titleRoot = ViewBindings.findChildViewById(rootView, id);
      if (titleRoot == null) {
        break missingId;
      }

      id = R.id.tvCommitNet2;
      TextView tvCommitNet2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCommitNet2 == null) {
        break missingId;
      }

      id = R.id.tvInputTitle;
      TextView tvInputTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInputTitle == null) {
        break missingId;
      }

      id = R.id.tvLanguage;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvNum4;
      TextView tvNum4 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum4 == null) {
        break missingId;
      }

      id = R.id.tvRhsy;
      TextView tvRhsy = ViewBindings.findChildViewById(rootView, id);
      if (tvRhsy == null) {
        break missingId;
      }

      id = R.id.tvStyleBtn;
      TextView tvStyleBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvStyleBtn == null) {
        break missingId;
      }

      id = R.id.tvSyfl;
      TextView tvSyfl = ViewBindings.findChildViewById(rootView, id);
      if (tvSyfl == null) {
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

      id = R.id.visibleLoadWord;
      ImageView visibleLoadWord = ViewBindings.findChildViewById(rootView, id);
      if (visibleLoadWord == null) {
        break missingId;
      }

      id = R.id.visibleLoadWord2;
      TextView visibleLoadWord2 = ViewBindings.findChildViewById(rootView, id);
      if (visibleLoadWord2 == null) {
        break missingId;
      }

      id = R.id.visibleLoadWord3;
      TextView visibleLoadWord3 = ViewBindings.findChildViewById(rootView, id);
      if (visibleLoadWord3 == null) {
        break missingId;
      }

      id = R.id.visibleShowWord;
      ImageView visibleShowWord = ViewBindings.findChildViewById(rootView, id);
      if (visibleShowWord == null) {
        break missingId;
      }

      id = R.id.visibleShowWord2;
      TextView visibleShowWord2 = ViewBindings.findChildViewById(rootView, id);
      if (visibleShowWord2 == null) {
        break missingId;
      }

      // Last lookup. The order of these checks decides which id is reported when several are
      // missing: with both tvNum and tvSyfl absent, the message names tvNum because it is checked
      // first.
      id = R.id.visibleShowWord3;
      ImageView visibleShowWord3 = ViewBindings.findChildViewById(rootView, id);
      if (visibleShowWord3 == null) {
        break missingId;
      }

      // Reached only when every lookup has returned a view, so the binding never holds a null
      // field.
      return new ActivityCreationMainBinding((RelativeLayout) rootView, adLayout, constraintlayout,
          editTheme, editTheme2, editTheme4, ivReturn, linClickBg, linClickLoad, linLoad,
          linRoot1Root, linRootEdit1, linRootEdit2, linRootEdit3, linRootEdit4, linalg1, llClear,
          llClear4, llLanguage1, llReturn, nestedScrollViewRoot, recyclerView, rootLayout, title,
          titleRoot, tvCommitNet2, tvInputTitle, tvLanguage, tvNum, tvNum4, tvRhsy, tvStyleBtn,
          tvSyfl, tvTitle, tvTitleCenter, visibleLoadWord, visibleLoadWord2, visibleLoadWord3,
          visibleShowWord, visibleShowWord2, visibleShowWord3);
    }
    // Runs only after a break. getResourceName gives the full name, e.g.
    // "com.evronia.coiosa:id/tvNum" when tvNum is the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is the type that callers of bind see for a missing view. The message
    // reads, for example, "Missing required view with ID: com.evronia.coiosa:id/tvNum".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
