/*
 * Lists picked files as rows with a type icon, file name with extension and formatted size,
 * optionally after a blank leading camera slot that shifts every data row by one. With type 0 the
 * check box toggles a single selection: it clears the others, keeps mCurrentNumber at 0 or 1 and
 * reports each change through OnSelectStateChanged before rebinding all rows. With any other type
 * it shows a more icon and only reports the tapped file. Tapping a row body hands its File and
 * ComUtils type to the listener's reset.
 */
package com.evronia.coiosa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evronia.coiosa.R;
import com.evronia.coiosa.bean.NormalFile;
import com.evronia.coiosa.interfaces.OnSelectStateButtonListener;
import com.evronia.coiosa.utils.ComUtils;
import com.evronia.coiosa.utils.FileSizeUtil;

import java.io.File;
import java.util.ArrayList;

public class VideoPickAdapter extends BaseAdapter<NormalFile, VideoPickAdapter.VideoPickViewHolder> {

    /**
     * mCurrentNumber counts the selected files for type 0; starting at 0, the click handler only
     * ever leaves it at 0 or 1.
     */
    private int mMaxNumber, mCurrentNumber = 0, type = 0;
    private boolean isNeedCamera;
    private Context mContext;
    private OnSelectStateButtonListener listener;



    public VideoPickAdapter(Context context, ArrayList<NormalFile> imageList, boolean needCamera, int maxNumber, int type) {
        super(context, imageList);
        isNeedCamera = needCamera;
        mMaxNumber = maxNumber;
        mContext = context;
        this.type = type;
    }

    /**
     * Starts with an empty file list.
     */
    public VideoPickAdapter(Context context, boolean needCamera, int maxNumber, int type) {
        this(context, new ArrayList<NormalFile>(), needCamera, maxNumber, type);
    }

    public void setCount(int count){
        mMaxNumber = count;
    }

    @Override
    public VideoPickViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.vw_layout_item_video_pick,
                parent, false);
        return new VideoPickViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final VideoPickViewHolder holder, int position) {
        holder.mCbx.setVisibility(View.VISIBLE);
        // The camera row comes first and holds no file, so it stays blank and the data rows are
        // shifted by one, as in the click handlers.
        holder.itemView.setVisibility(isNeedCamera && position == 0 ? View.INVISIBLE : View.VISIBLE);
        if (isNeedCamera && position == 0) return;

        // With the camera slot present, row 3 maps to file index 2.
        NormalFile file = mList.get(isNeedCamera ? position - 1 : position);
        // Text after the last dot; a path without a dot yields the whole path, as lastIndexOf
        // gives -1.
        String typeStr = file.getPath().substring(file.getPath().lastIndexOf(".") + 1);
        int icon = ComUtils.getFileIcon(file.getPath());
        // A zero icon id leaves the image the holder already shows.
        if (icon != 0)
            holder.mIvThumbnail.setImageResource(icon);
        holder.tvTitle.setText(file.getName() + "." + typeStr);
        // If reading the size fails, the error is only printed and the subtitle keeps its previous
        // text.
        try {
            File fileNew = new File(file.getPath());
            long length = FileSizeUtil.getFileSize(fileNew);
            holder.tvSubTitle.setText(ComUtils.getFormatSize(length));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Check state comes from the model on each bind, since holders are reused for other files.
        if(file.isSelected()){
            holder.mCbx.setSelected(true);
        }else{
            holder.mCbx.setSelected(false);
        }
        if(type==0){
            holder.mCbx.setImageResource(R.drawable.vw_selector_cbx);
        }else{
            holder.mCbx.setImageResource(R.drawable.more_icon);
        }

        holder.mCbx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Read at tap time rather than captured at bind, minus one when the camera
                    // slot precedes the files.
                    int adapterPosition;
                    if (isNeedCamera) {
                        adapterPosition = holder.getAdapterPosition() - 1;
                    } else {
                        adapterPosition = holder.getAdapterPosition();
                    }

                if(type==0){
                    // A selection exists: tapping the checked box clears it, while tapping another
                    // clears every file, reports a deselect with null, then selects the tapped
                    // one. E.g. with A checked, tapping B leaves only B checked and the count at
                    // 1.
                    if (mCurrentNumber > 0) {
                        if(holder.mCbx.isSelected()){//取消
                            holder.mCbx.setSelected(false);
                            mList.get(adapterPosition).setSelected(false);
                            mCurrentNumber--;
                            if (listener != null) {
                                listener.OnSelectStateChanged(false, mList.get(adapterPosition), holder.mCbx);
                            }
                        }else {//选择
                            for(int i = 0;i<mList.size();i++){
                                mList.get(i).setSelected(false);
                            }
                            if (listener != null) {
                                listener.OnSelectStateChanged(false, null, holder.mCbx);
                            }


                            mList.get(adapterPosition).setSelected(true);
                            holder.mCbx.setSelected(true);
                            mCurrentNumber = 1;
                            if (listener != null) {
                                listener.OnSelectStateChanged(true, mList.get(adapterPosition), holder.mCbx);
                            }
                        }



                    }else{//选择
                        // Nothing is selected yet, so the tapped file becomes the only selection.
                        holder.mCbx.setSelected(true);
                        mList.get(adapterPosition).setSelected(true);
                        mCurrentNumber++;
                        if (listener != null) {
                            listener.OnSelectStateChanged(true, mList.get(adapterPosition), holder.mCbx);
                        }
                    }
                    // Rebinds every row so boxes cleared in the model lose their check mark.
                    notifyDataSetChanged();
                }else{
                    // No state change here; the tap is always reported as selected.
                    if(listener!=null){
                        listener.OnSelectStateChanged(true, mList.get(adapterPosition), holder.mCbx);
                    }
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int adapterPosition;
                if (isNeedCamera) {
                    adapterPosition = holder.getAdapterPosition() - 1;
                } else {
                    adapterPosition = holder.getAdapterPosition();
                }
                // Gives the listener the tapped file and its type from ComUtils.getType.
                if (listener != null) {
                    listener.reset(new File(mList.get(adapterPosition).getPath()), ComUtils.getType(mList.get(adapterPosition).getPath()));
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // One extra row for the camera slot: 5 files give 6 rows.
        return isNeedCamera ? mList.size() + 1 : mList.size();
    }


    public void setOnSelectStateListener(OnSelectStateButtonListener listener) {
        this.listener = listener;
    }

    class VideoPickViewHolder extends RecyclerView.ViewHolder {
        private ImageView  mIvThumbnail;
        private ImageView mCbx;
        private TextView tvTitle,tvSubTitle;

        public VideoPickViewHolder(View itemView) {
            super(itemView);
            mIvThumbnail = itemView.findViewById(R.id.iv_thumbnail);
            mCbx = itemView.findViewById(R.id.cbx);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvSubTitle = itemView.findViewById(R.id.tvSubTitle);
        }

    }

}
