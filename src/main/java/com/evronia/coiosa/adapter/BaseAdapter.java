package com.evronia.coiosa.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over mList, which holds the given list itself (not a copy).
 */
public abstract class BaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected Context mContext;
    protected List<T> mList;

    public BaseAdapter(Context context, List<T> list) {
        mContext = context;
        mList = list != null ? list : new ArrayList<T>();
    }

    /** Replaces the rows and redraws the list. */
    public void refresh(List<T> list) {
        if (list != mList) {
            mList.clear();
            if (list != null) {
                mList.addAll(list);
            }
        }
        notifyDataSetChanged();
    }
}
