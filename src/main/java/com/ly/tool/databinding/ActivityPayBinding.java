/*
 * Binds the activity_pay layout, whose root must be a LinearLayout, to fields for eight children
 * found by id. Both inflate forms end in bind, which looks up each child through find. A child
 * missing from the layout makes find throw a NullPointerException naming its id, so any layout
 * change needs matching fields. BaseActivity reaches the one-argument inflate by reflection, and
 * ActivityProtocolBinding reuses find.
 */
package com.ly.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ly.tool.R;

public final class ActivityPayBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final CheckBox checkbox;
    public final LinearLayout llAliPay;
    public final LinearLayout llPay;
    public final LinearLayout llReturn;
    public final LinearLayout llWxPay;
    public final RecyclerView recycler;
    public final TextView tvProtocol;
    public final View viewSpace;

    private ActivityPayBinding(LinearLayout rootView) {
        this.rootView = rootView;
        checkbox = find(rootView, R.id.checkbox);
        llAliPay = find(rootView, R.id.llAliPay);
        llPay = find(rootView, R.id.llPay);
        llReturn = find(rootView, R.id.llReturn);
        llWxPay = find(rootView, R.id.llWxPay);
        recycler = find(rootView, R.id.recycler);
        tvProtocol = find(rootView, R.id.tvProtocol);
        viewSpace = find(rootView, R.id.viewSpace);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityPayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityPayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated against parent without attaching, so root gets the parent's layout params;
        // attachToParent set to true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_pay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityPayBinding bind(View rootView) {
        // A root of any other type throws ClassCastException here.
        return new ActivityPayBinding((LinearLayout) rootView);
    }

    static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // Gives the id's full name, in package:id/name form, for the message.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return view;
    }
}
