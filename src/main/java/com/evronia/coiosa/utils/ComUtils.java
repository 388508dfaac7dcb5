package com.evronia.coiosa.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.blankj.utilcode.util.ScreenUtils;
import com.evronia.coiosa.R;
import com.evronia.coiosa.interfaces.ICallBackBaseClick2;
import com.luck.picture.lib.utils.DensityUtil;

import java.util.Locale;

/**
 * File kinds, sizes and the chapter menu of the outline editor.
 */
public class ComUtils {

    /** Kinds answered by getType. */
    public static final int TYPE_OTHER = 0;
    public static final int TYPE_DOC = 1;
    public static final int TYPE_PDF = 2;
    public static final int TYPE_TXT = 3;
    public static final int TYPE_MD = 4;
    public static final int TYPE_PPT = 5;

    /**
     * Tags that the chapter menu (showPop) reports through clickPosition(position, -1, tag):
     * 21 edit the chapter's title, 22 add a chapter after it, 23 delete it, 24 add a sub-item
     * to it.
     */
    public static final int TAG_CHAPTER_EDIT = 21;
    public static final int TAG_CHAPTER_ADD_AFTER = 22;
    public static final int TAG_CHAPTER_DELETE = 23;
    public static final int TAG_CHAPTER_ADD_ITEM = 24;

    /** Lower-case extension after the last dot, or "" when there is none. */
    private static String extension(String name) {
        if (name == null) return "";
        int slash = name.lastIndexOf('/');
        int dot = name.lastIndexOf('.');
        if (dot < 0 || dot < slash || dot == name.length() - 1) return "";
        return name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    /** The kind of a file by its extension: TYPE_DOC, TYPE_PDF, TYPE_TXT, TYPE_MD, TYPE_PPT or TYPE_OTHER. */
    public static int getType(String path) {
        switch (extension(path)) {
            case "doc":
            case "docx":
                return TYPE_DOC;
            case "pdf":
                return TYPE_PDF;
            case "txt":
                return TYPE_TXT;
            case "md":
                return TYPE_MD;
            case "ppt":
            case "pptx":
                return TYPE_PPT;
            default:
                return TYPE_OTHER;
        }
    }

    /** The icon drawable of a file name's kind; 0 when the name has no extension. */
    public static int getStr(String name) {
        if (extension(name).isEmpty()) return 0;
        switch (getType(name)) {
            case TYPE_DOC:
                return R.drawable.ic_file_doc;
            case TYPE_PDF:
                return R.drawable.ic_file_pdf;
            case TYPE_TXT:
                return R.drawable.ic_file_txt;
            case TYPE_MD:
                return R.drawable.ic_file_md;
            case TYPE_PPT:
                return R.drawable.ic_file_ppt;
            default:
                return R.drawable.ic_file_other;
        }
    }

    /** A byte count for people, e.g. 512 B, 1.5 KB, 2.0 MB. */
    public static String getFormatSize(long size) {
        if (size < 1024) return size + " B";
        double kb = size / 1024.0;
        if (kb < 1024) return String.format(Locale.US, "%.1f KB", kb);
        double mb = kb / 1024.0;
        if (mb < 1024) return String.format(Locale.US, "%.1f MB", mb);
        return String.format(Locale.US, "%.1f GB", mb / 1024.0);
    }

    /**
     * Shows the chapter menu under anchor. Each entry closes the menu and calls
     * clickPosition(position, -1, tag) with the TAG_CHAPTER_* tags.
     */
    public static void showPop(View anchor, Context context, LayoutInflater inflater, int position,
                               ICallBackBaseClick2 listener) {
        View view = inflater.inflate(R.layout.pop_layout_chapter, null);
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        int[] ids = {R.id.linChapterEdit, R.id.linChapterAdd, R.id.linChapterDelete, R.id.linChapterAddItem};
        int[] tags = {TAG_CHAPTER_EDIT, TAG_CHAPTER_ADD_AFTER, TAG_CHAPTER_DELETE, TAG_CHAPTER_ADD_ITEM};
        for (int i = 0; i < ids.length; i++) {
            final int tag = tags[i];
            view.findViewById(ids[i]).setOnClickListener(v -> {
                popupWindow.dismiss();
                if (listener != null) {
                    listener.clickPosition(position, -1, tag);
                }
            });
        }
        LinearLayout linRoot = view.findViewById(R.id.linRoot);
        linRoot.setBackgroundResource(R.drawable.bgdeletes);
        // Near the bottom of the screen the menu opens upwards.
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int below = ScreenUtils.getScreenHeight() - location[1];
        int yOff = below > 800 ? -DensityUtil.dip2px(context, 8) : -DensityUtil.dip2px(context, 160);
        popupWindow.showAsDropDown(anchor, -DensityUtil.dip2px(context, 100), yOff);
    }
}
