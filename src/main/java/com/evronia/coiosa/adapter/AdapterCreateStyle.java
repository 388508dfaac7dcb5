/*
 * Shows an outline as a list of chapters, each row carrying a 1-based "章节" label, the chapter
 * title and a nested vertical list of that chapter's contents driven by AdapterCreateStyleInner.
 * Actions picked in an inner row's popup arrive here with the inner position, this row's position
 * as parent position and a tag. They are passed on to the listener given to
 * setOnItemClickListener, which is called without a null check and so must be set before the user
 * taps. A row's dot icon opens a menu through ComUtils.showPop with the row position and the same
 * listener.
 */
package com.evronia.coiosa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evronia.coiosa.R;
import com.evronia.coiosa.interfaces.ICallBackBaseClick2;
import com.evronia.coiosa.utils.ComUtils;
import com.ly.tool.net.common.vo.OutlineVo;

import java.util.List;

/**
 * 创建风格
 */
public class AdapterCreateStyle extends BaseRecyclerAdapter<OutlineVo.Chapter> {
    /**
     * Handed to every inner adapter, which uses it to inflate its popup menus.
     */
    LayoutInflater layoutInflater;

    public void setOnItemClickListener(ICallBackBaseClick2 iCallBackBaseClick2) {
        this.iCallBackBaseClick2 = iCallBackBaseClick2;
    }

    private ICallBackBaseClick2 iCallBackBaseClick2;

    public AdapterCreateStyle(Context context, List<OutlineVo.Chapter> list, LayoutInflater layoutInflater) {
        super(context, list);
        this.layoutInflater = layoutInflater;
    }

    private PopupWindow popupWindow;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.adapter_style_create, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Replaced on each bind, so it only refers to the inner adapter of the most recently bound
     * row.
     */
    private AdapterCreateStyleInner adapter;

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        OutlineVo.Chapter chapter = getList().get(position);
        TextView tvTitle = holder.getItemView().findViewById(R.id.tvTitle);
        TextView tvTitleBottom = holder.getItemView().findViewById(R.id.tvTitleBottom);

        TextView tvTitleInterval = holder.getItemView().findViewById(R.id.tvTitleInterval);
        TextView tvTitleBottomInterval = holder.getItemView().findViewById(R.id.tvTitleBottomInterval);

        TextView tvNameTitle = holder.getItemView().findViewById(R.id.tvNameTitle);

        RecyclerView recyclerViewInner = holder.getItemView().findViewById(R.id.recyclerViewInner);

        // The first chapter's marker is hidden with INVISIBLE, so it still takes up its space and
        // the row keeps the same layout as the others.
        if (position == 0) {
            holder.getItemView().findViewById(R.id.viewDotVisible).setVisibility(View.INVISIBLE);
        } else {
            holder.getItemView().findViewById(R.id.viewDotVisible).setVisibility(View.VISIBLE);
        }
        tvNameTitle.setText(chapter.chapterTitle);
        // True for every row when there are fewer than 10 chapters, and for rows from the tenth
        // on; e.g. with 12 chapters, rows 0–8 keep their spacer views INVISIBLE (still taking
        // space) while rows 9–11 drop them with GONE.
        boolean hideIntervals = getItemCount() < 10 || position > 8;
        tvTitle.setText("章节" + (position + 1));
        tvTitleBottom.setText("章节" + (position + 1));
        tvTitleInterval.setVisibility(hideIntervals ? View.GONE : View.INVISIBLE);
        tvTitleBottomInterval.setVisibility(hideIntervals ? View.GONE : View.INVISIBLE);
        // Passing position lets the inner adapter tag every callback with the chapter it belongs
        // to.
        this.adapter = new AdapterCreateStyleInner(getContext(), chapter.chapterContents, layoutInflater, position);
        this.adapter.setOnItemClickListener(new ICallBackBaseClick2() {
            @Override
            public void clickPosition(int position, int parentPosition, int tag) {
                // Forward the inner item's action to this adapter's listener
                iCallBackBaseClick2.clickPosition(position, parentPosition, tag);
            }

            @Override
            public void click(int tag) {
            }
        });
        recyclerViewInner.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewInner.setAdapter(adapter);

        ImageView imageViewDot = holder.getItemView().findViewById(R.id.imgDot);
        imageViewDot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the bind-time value captured by this listener.
                ComUtils.showPop(imageViewDot, getContext(), getInflater(), position, iCallBackBaseClick2);
            }
        });
    }
}
