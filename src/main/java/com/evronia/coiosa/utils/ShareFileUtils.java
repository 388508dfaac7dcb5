/*
 * Sends text or a file to another app by wrapping an ACTION_SEND intent in a chooser. shareText
 * and shareFile each build the intent and pass it to start. shareFile also picks the MIME type
 * from the path's suffix and attaches the file as a stream.
 */
package com.evronia.coiosa.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;

import java.io.File;

/**
 * Shares text or a file through the system share sheet (ACTION_SEND).
 */
public class ShareFileUtils {

    public static void shareText(Context context, String text) {
        start(context, new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text));
    }

    /** Shares the file at path with a file:// Uri (the VM policy that refuses those is turned off). */
    public static void shareFile(Context context, String path) {
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        String name = path.toLowerCase();
        String type = name.endsWith(".pptx") ? "application/vnd.openxmlformats-officedocument.presentationml.presentation"
                : name.endsWith(".ppt") ? "application/vnd.ms-powerpoint"
                : name.endsWith(".pdf") ? "application/pdf"
                : name.endsWith(".txt") ? "text/plain" : "*/*";
        start(context, new Intent(Intent.ACTION_SEND).setType(type)
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }

    private static void start(Context context, Intent intent) {
        Intent chooser = Intent.createChooser(intent, "分享到");
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
