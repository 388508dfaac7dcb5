/*
 * Lists the contents of one outline chapter, each row showing its title and a dot icon that opens
 * a popup menu. Every menu click dismisses the popup and reports the row position, the outer
 * chapter position fixed at construction, and a tag per entry: 5, 6, 11, 7, 8, 31 and 32 for the
 * seven entries in the order they are wired. A fresh PopupWindow is built on each dot tap and kept
 * in a field so the entry handlers can close it. It is placed just below the dot or pulled up over
 * it, depending on how much screen lies beneath.
 */
package com.evronia.coiosa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.evronia.coiosa.R;
import com.evronia.coiosa.interfaces.ICallBackBaseClick2;
import com.luck.picture.lib.utils.DensityUtil;
import com.ly.tool.net.common.vo.OutlineVo;

import java.util.List;

/**
 * 创建风格
 */
public class AdapterCreateStyleInner extends BaseRecyclerAdapter<OutlineVo.Chapter> {
    /**
     * Used for the popup layout; row views are inflated from the context instead.
     */
    LayoutInflater layoutInflater;

    public void setOnItemClickListener(ICallBackBaseClick2 iCallBackBaseClick2) {
        this.iCallBackBaseClick2 = iCallBackBaseClick2;
    }

    /**
     * Called from each menu entry without a null check; the outer adapter sets it right after
     * construction.
     */
    ICallBackBaseClick2 iCallBackBaseClick2;

    public AdapterCreateStyleInner(Context context, List<OutlineVo.Chapter> list, LayoutInflater layoutInflater, int parentPosition) {
        super(context, list);
        this.layoutInflater = layoutInflater;
        mParentPosition = parentPosition;
    }

    private PopupWindow popupWindow;
    /**
     * Index of the owning chapter in the outer list; the outer adapter builds a new instance on
     * every bind, so it matches the row being shown.
     */
    private final int mParentPosition;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.adapter_style_create_inner, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        OutlineVo.Chapter chapter = getList().get(position);
        TextView tvTitle = holder.getItemView().findViewById(R.id.tvTitle);
        tvTitle.setText(chapter.chapterTitle);
        ImageView imageViewDot = holder.getItemView().findViewById(R.id.imgDot);
        imageViewDot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each menu entry closes the popup and reports item, parent position and an action tag
                View viewIn = layoutInflater.inflate(R.layout.pop_layout2, null);
                viewIn.findViewById(R.id.linEdit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // popupWindow is the popup created by the latest dot tap, which is the one
                        // holding this entry.
                        popupWindow.dismiss();
                        iCallBackBaseClick2.clickPosition(position, mParentPosition, 5);
                    }
                });
                viewIn.findViewById(R.id.linEdit2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        iCallBackBaseClick2.clickPosition(position, mParentPosition, 6);
                    }
                });
                viewIn.findViewById(R.id.linEditAddChapter).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        iCallBackBaseClick2.clickPosition(position, mParentPosition, 11);
                    }
                });
                viewIn.findViewById(R.id.linEdit3).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        iCallBackBaseClick2.clickPosition(position, mParentPosition, 7);
                    }
                });
                viewIn.findViewById(R.id.linEdit4).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        iCallBackBaseClick2.clickPosition(position, mParentPosition, 8);
                    }
                });
                viewIn.findViewById(R.id.linEdit5).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        iCallBackBaseClick2.clickPosition(position, mParentPosition, 31);
                    }
                });
                viewIn.findViewById(R.id.linEdit6).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        iCallBackBaseClick2.clickPosition(position, mParentPosition, 32);
                    }
                });
                LinearLayout linRoot = viewIn.findViewById(R.id.linRoot);
                // Focusable with outside touches enabled, so a tap outside the menu or the back
                // key closes it.
                popupWindow = new PopupWindow(viewIn, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(true);
                // location[1] is the dot's top edge in screen pixels, so height is the pixel
                // distance from it to the bottom of the screen.
                int[] location = new int[2];
                imageViewDot.getLocationOnScreen(location);
                int screenHeight = ScreenUtils.getScreenHeight();
                int height = screenHeight - location[1];
                // Compared in raw pixels: on a 2400 px screen, a dot at y 1500 leaves 900, so the
                // menu drops just below it, raised 8dp. A dot at y 1800 leaves only 600, so the
                // menu is raised 240dp to open upward over the dot. Both branches shift it 100dp
                // to the left.
                if (height > 800) {
                    linRoot.setBackgroundResource(R.drawable.bgdeletes);
                    popupWindow.showAsDropDown(imageViewDot, -DensityUtil.dip2px(getContext(), 100), -DensityUtil.dip2px(getContext(), 8));
                } else {
                    linRoot.setBackgroundResource(R.drawable.bgdeletes);
                    popupWindow.showAsDropDown(imageViewDot, -DensityUtil.dip2px(getContext(), 100), -DensityUtil.dip2px(getContext(), 240));
                }
            }
        });
    }
}
