package com.evronia.coiosa.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A RecyclerView adapter over mList, which holds the given list itself (not a copy).
 */
public abstract class BaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected List<T> mList;

    public BaseAdapter(Context context, List<T> list) {
        mList = list;
    }
}
