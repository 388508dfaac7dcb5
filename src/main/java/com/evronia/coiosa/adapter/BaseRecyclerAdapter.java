/*
 * Base adapter that keeps the given context, the list itself and one LayoutInflater made from that
 * context, and counts its rows from that list. Subclasses inflate rows with getInflater and bind
 * them from getList. ViewHolder adds nothing but an accessor for itemView, so subclasses reach row
 * views through it.
 */
package com.evronia.coiosa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A RecyclerView adapter over a list, with one plain view holder. Subclasses create and bind the
 * rows.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerAdapter.ViewHolder> {

    private final Context context;
    private final List<T> list;
    private final LayoutInflater inflater;

    public BaseRecyclerAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
    }

    public List<T> getList() {
        return list;
    }

    public Context getContext() {
        return context;
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public View getItemView() {
            return itemView;
        }
    }
}
