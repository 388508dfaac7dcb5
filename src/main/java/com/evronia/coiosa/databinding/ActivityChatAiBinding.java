/*
 * Wraps an inflated activity_chat_ai layout and resolves its four child views once, when the
 * binding is built. inflate inflates without attaching and then adds the root itself when
 * attachToParent is set. The constructor casts the root to LinearLayout. A child id missing from
 * the layout makes find throw NullPointerException naming that id, so the fault shows at bind time
 * rather than on first use.
 */
package com.evronia.coiosa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evronia.coiosa.R;

/** Binding of R.layout.activity_chat_ai. */
public final class ActivityChatAiBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final EditText editContent;
  public final RecyclerView recyclerView;
  public final RelativeLayout titleRoot;
  public final TextView tvSend;

  private ActivityChatAiBinding(View root) {
    rootView = (LinearLayout) root;
    editContent = find(root, R.id.editContent);
    recyclerView = find(root, R.id.recyclerView);
    titleRoot = find(root, R.id.titleRoot);
    tvSend = find(root, R.id.tvSend);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityChatAiBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityChatAiBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false still lets the inflater size the root's layout params from
    // parent.
    View root = inflater.inflate(R.layout.activity_chat_ai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityChatAiBinding bind(View rootView) {
    return new ActivityChatAiBinding(rootView);
  }

  private static <T extends View> T find(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
