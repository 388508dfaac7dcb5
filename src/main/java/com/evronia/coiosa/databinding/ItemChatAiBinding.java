/*
 * Gives typed access to the views of the item_chat_ai layout, whose root is a LinearLayout.
 * Inflation and binding are separate steps: inflate builds the tree from the layout resource, and
 * bind then resolves eighteen required children in the order the fields are declared. Only a full
 * set of views reaches the private constructor. The first lookup that comes back empty ends the
 * search and raises an exception naming that id. The public fields are final, so one instance
 * stays tied to the one tree it was bound to.
 */
package com.evronia.coiosa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evronia.coiosa.R;

public final class ItemChatAiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout aiLayout;

  @NonNull
  public final LinearLayout aiWaitingLayout;

  @NonNull
  public final LinearLayout answerCompleteLayout;

  @NonNull
  public final LinearLayout copy;

  @NonNull
  public final LinearLayout historyLayout;

  @NonNull
  public final ImageView ivLoadAiMessage;

  @NonNull
  public final LinearLayout llFastChat;

  @NonNull
  public final RelativeLayout meLayout;

  @NonNull
  public final TextView tvAiContent;

  @NonNull
  public final TextView tvFastChat1;

  @NonNull
  public final TextView tvFastChat2;

  @NonNull
  public final TextView tvFastChat3;

  @NonNull
  public final TextView tvFastChat4;

  @NonNull
  public final TextView tvFastChat5;

  @NonNull
  public final TextView tvFastChat6;

  @NonNull
  public final TextView tvHistoryContent;

  @NonNull
  public final TextView tvMeContent;

  @NonNull
  public final TextView tvTime;

  /**
   * Reachable only through bind, which guarantees every argument is a view it found.
   */
  private ItemChatAiBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout aiLayout,
      @NonNull LinearLayout aiWaitingLayout, @NonNull LinearLayout answerCompleteLayout,
      @NonNull LinearLayout copy, @NonNull LinearLayout historyLayout,
      @NonNull ImageView ivLoadAiMessage, @NonNull LinearLayout llFastChat,
      @NonNull RelativeLayout meLayout, @NonNull TextView tvAiContent, @NonNull TextView tvFastChat1,
      @NonNull TextView tvFastChat2, @NonNull TextView tvFastChat3, @NonNull TextView tvFastChat4,
      @NonNull TextView tvFastChat5, @NonNull TextView tvFastChat6,
      @NonNull TextView tvHistoryContent, @NonNull TextView tvMeContent,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.aiLayout = aiLayout;
    this.aiWaitingLayout = aiWaitingLayout;
    this.answerCompleteLayout = answerCompleteLayout;
    this.copy = copy;
    this.historyLayout = historyLayout;
    this.ivLoadAiMessage = ivLoadAiMessage;
    this.llFastChat = llFastChat;
    this.meLayout = meLayout;
    this.tvAiContent = tvAiContent;
    this.tvFastChat1 = tvFastChat1;
    this.tvFastChat2 = tvFastChat2;
    this.tvFastChat3 = tvFastChat3;
    this.tvFastChat4 = tvFastChat4;
    this.tvFastChat5 = tvFastChat5;
    this.tvFastChat6 = tvFastChat6;
    this.tvHistoryContent = tvHistoryContent;
    this.tvMeContent = tvMeContent;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatAiBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for the root's layout params. attachToRoot stays false
    // so the inflater returns the layout's root, which bind needs.
    View root = inflater.inflate(R.layout.item_chat_ai, parent, false);
    if (attachToParent) {
      // Attaches by hand only when asked. attachToParent true with a null parent throws
      // NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatAiBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A break from any check below skips the return and lands on the throw after the block, with
    // id naming the failed lookup.
    missingId: {
      id = R.id.aiLayout;
      // Null here means no view with this id was found under rootView, which aborts before any
      // other child is checked.
      LinearLayout aiLayout = ViewBindings.findChildViewById(rootView, id);
      if (aiLayout == null) {
        break missingId;
      }

      id = R.id.aiWaitingLayout;
      LinearLayout aiWaitingLayout = ViewBindings.findChildViewById(rootView, id);
      if (aiWaitingLayout == null) {
        break missingId;
      }

      id = R.id.answerCompleteLayout;
      LinearLayout answerCompleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (answerCompleteLayout == null) {
        break missingId;
      }

      id = R.id.copy;
      LinearLayout copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.historyLayout;
      LinearLayout historyLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyLayout == null) {
        break missingId;
      }

      id = R.id.ivLoadAiMessage;
      ImageView ivLoadAiMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadAiMessage == null) {
        break missingId;
      }

      id = R.id.llFastChat;
      LinearLayout llFastChat = ViewBindings.findChildViewById(rootView, id);
      if (llFastChat == null) {
        break missingId;
      }

      id = R.id.meLayout;
      RelativeLayout meLayout = ViewBindings.findChildViewById(rootView, id);
      if (meLayout == null) {
        break missingId;
      }

      id = R.id.tvAiContent;
      TextView tvAiContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAiContent == null) {
        break missingId;
      }

      // The six tvFastChat views are checked 1 through 6. If tvFastChat3 and tvFastChat5 are both
      // absent, only tvFastChat3 is reported because its break comes first.
      id = R.id.tvFastChat1;
      TextView tvFastChat1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFastChat1 == null) {
        break missingId;
      }

      id = R.id.tvFastChat2;
      TextView tvFastChat2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFastChat2 == null) {
        break missingId;
      }

      id = R.id.tvFastChat3;
      TextView tvFastChat3 = ViewBindings.findChildViewById(rootView, id);
      if (tvFastChat3 == null) {
        break missingId;
      }

      id = R.id.tvFastChat4;
      TextView tvFastChat4 = ViewBindings.findChildViewById(rootView, id);
      if (tvFastChat4 == null) {
        break missingId;
      }

      id = R.id.tvFastChat5;
      TextView tvFastChat5 = ViewBindings.findChildViewById(rootView, id);
      if (tvFastChat5 == null) {
        break missingId;
      }

      id = R.id.tvFastChat6;
      TextView tvFastChat6 = ViewBindings.findChildViewById(rootView, id);
      if (tvFastChat6 == null) {
        break missingId;
      }

      id = R.id.tvHistoryContent;
      TextView tvHistoryContent = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryContent == null) {
        break missingId;
      }

      id = R.id.tvMeContent;
      TextView tvMeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMeContent == null) {
        break missingId;
      }

      // Last lookup; passing it means all eighteen children were found.
      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only now, so a wrong root type surfaces as
      // ClassCastException after the child checks rather than as a missing-view error.
      return new ItemChatAiBinding((LinearLayout) rootView, aiLayout, aiWaitingLayout,
          answerCompleteLayout, copy, historyLayout, ivLoadAiMessage, llFastChat, meLayout,
          tvAiContent, tvFastChat1, tvFastChat2, tvFastChat3, tvFastChat4, tvFastChat5, tvFastChat6,
          tvHistoryContent, tvMeContent, tvTime);
    }
    // getResourceName converts the int id left by the break into a package:type/entry string for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never get a binding with absent fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
