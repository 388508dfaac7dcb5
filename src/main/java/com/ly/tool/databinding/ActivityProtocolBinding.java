/*
 * Binds the activity_protocol layout, a LinearLayout root holding llReturn, tvContent and
 * tvTitleCenter. It uses the same find as ActivityPayBinding, so a missing view throws the same
 * NullPointerException naming its id. ProtocolActivity gets it through BaseActivity's reflective
 * call to the one-argument inflate, which inflates without a parent.
 */
package com.ly.tool.databinding;

import static com.ly.tool.databinding.ActivityPayBinding.find;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ly.tool.R;

public final class ActivityProtocolBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout llReturn;
    public final TextView tvContent;
    public final TextView tvTitleCenter;

    private ActivityProtocolBinding(LinearLayout rootView) {
        this.rootView = rootView;
        llReturn = find(rootView, R.id.llReturn);
        tvContent = find(rootView, R.id.tvContent);
        tvTitleCenter = find(rootView, R.id.tvTitleCenter);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityProtocolBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityProtocolBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Never attached during inflation; attachToParent adds root afterwards and then needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_protocol, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityProtocolBinding bind(View rootView) {
        return new ActivityProtocolBinding((LinearLayout) rootView);
    }
}
