package com.evronia.coiosa.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.blankj.utilcode.util.ScreenUtils;
import com.evronia.coiosa.R;
import com.evronia.coiosa.interfaces.ICallBackBaseClick2;
import com.luck.picture.lib.utils.DensityUtil;

import java.util.Arrays;
import java.util.Locale;

/**
 * File kinds, sizes and the chapter menu of the outline editor.
 */
public class ComUtils {

    /** Extensions of the kinds answered by getType. */
    private static final String[][] KINDS = {{}, {"doc", "docx"}, {"pdf"}, {"txt"}, {"md"}, {"ppt", "pptx"}};

    private static String extension(String name) {
        if (name == null) return "";
        int dot = name.lastIndexOf('.');
        if (dot < 0 || dot < name.lastIndexOf('/')) return "";
        return name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    /** The kind of a file by its extension: 1 doc, 2 pdf, 3 txt, 4 md, 5 ppt, 0 other. */
    public static int getType(String path) {
        String ext = extension(path);
        for (int i = 1; i < KINDS.length; i++) {
            if (Arrays.asList(KINDS[i]).contains(ext)) return i;
        }
        return 0;
    }

    /** The icon drawable of a file name's kind; 0 when the name has no extension. */
    public static int getFileIcon(String name) {
        if (extension(name).isEmpty()) return 0;
        return new int[]{R.drawable.ic_file_other, R.drawable.ic_file_doc, R.drawable.ic_file_pdf,
                R.drawable.ic_file_txt, R.drawable.ic_file_md, R.drawable.ic_file_ppt}[getType(name)];
    }

    /** A byte count for people, e.g. 512 B, 1.5 KB, 2.0 MB. */
    public static String getFormatSize(long size) {
        if (size < 1024) return size + " B";
        double value = size / 1024.0;
        int unit = 0;
        while (value >= 1024 && unit < 2) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f %s", value, new String[]{"KB", "MB", "GB"}[unit]);
    }

    /**
     * Shows the chapter menu under anchor; each entry closes it and calls
     * clickPosition(position, -1, tag): 21 edit title, 22 add a chapter after, 23 delete, 24 add a sub-item.
     */
    public static void showPop(View anchor, Context context, LayoutInflater inflater, int position,
                               ICallBackBaseClick2 listener) {
        View view = inflater.inflate(R.layout.pop_layout_chapter, null);
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        int[] ids = {R.id.linChapterEdit, R.id.linChapterAdd, R.id.linChapterDelete, R.id.linChapterAddItem};
        for (int i = 0; i < ids.length; i++) {
            final int tag = 21 + i;
            view.findViewById(ids[i]).setOnClickListener(v -> {
                popupWindow.dismiss();
                if (listener != null) {
                    listener.clickPosition(position, -1, tag);
                }
            });
        }
        // Near the bottom of the screen the menu opens upwards.
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int below = ScreenUtils.getScreenHeight() - location[1];
        int yOff = -DensityUtil.dip2px(context, below > 800 ? 8 : 160);
        popupWindow.showAsDropDown(anchor, -DensityUtil.dip2px(context, 100), yOff);
    }
}
