/*
 * Shows themes as "style/industry" captions with a cover image and highlights a single selected
 * index held in mPosition. A row tap hands the listener the tapped index, the index selected at
 * tap time and the theme. setPosition takes the same pair and rebinds just those two rows to move
 * the highlight, while setList swaps the data and selection and redraws everything.
 */
package com.evronia.coiosa.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.evronia.coiosa.R;
import com.evronia.coiosa.utils.GlideUtil;
import com.ly.tool.net.common.dto.ThemeDto;

import java.util.ArrayList;
import java.util.List;

public class DataListAdapter extends RecyclerView.Adapter<DataListAdapter.ViewHolder> {
    private final OnItemClickListener mOnItemClickListener;
    /**
     * Replaced by reference in setList; a null list is reported as zero items.
     */
    public List<ThemeDto> list = new ArrayList<>();
    private int mPosition;

    public DataListAdapter(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setList(List<ThemeDto> list, int position) {
        this.list = list;
        this.mPosition = position;
        notifyDataSetChanged();
    }

    /**
     * E.g. setPosition(4, 1) rebinds rows 4 and 1, turning the highlight on at 4 and off at 1; the
     * list itself is untouched.
     */
    public void setPosition(int position, int cachePosition) {
        this.mPosition = position;
        notifyItemChanged(position);
        notifyItemChanged(cachePosition);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_more_fun3, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ThemeDto theme = list.get(position);

        holder.name.setText(theme.style + "/" + theme.industry);
        // Every visual property is set in both branches because recycled holders keep the styling
        // of their previous row.
        if (mPosition == position) {
            holder.selectMark.setVisibility(View.VISIBLE);
            holder.img.setBorderColor(Color.parseColor("#00D5D3"));
            holder.name.setBackgroundResource(R.drawable.oval_theme_selector);
            holder.name.setTextColor(Color.parseColor("#ffffff"));
        } else {
            holder.selectMark.setVisibility(View.GONE);
            holder.img.setBorderColor(Color.parseColor("#00000000"));
            holder.name.setBackgroundResource(R.drawable.oval_empty);
            holder.name.setTextColor(Color.parseColor("#333333"));
        }
        GlideUtil.loadItem(holder.name.getContext(), theme.getThemeDtoInner().titleCoverImage, holder.img, 15);
        // position is fixed at bind time, but mPosition is read when tapped, so cachePosition is
        // the selection current at the tap.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(position, mPosition, theme);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Ids are the row indices, so they change whenever rows move.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, int cachePosition, ThemeDto theme);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private RoundedImageView img;
        private RelativeLayout rootRel;
        private RelativeLayout selectMark;

        public ViewHolder(View itemView) {
            super(itemView);
            selectMark = itemView.findViewById(R.id.relSelect);
            name = itemView.findViewById(R.id.tvTitle);
            img = itemView.findViewById(R.id.dialoghistory_algleft);
            rootRel = itemView.findViewById(R.id.rootSearchHistory);
        }
    }

}
