package com.evronia.coiosa.utils;

import java.io.File;

public class FileSizeUtil {

    /** Size in bytes of a file; 0 when it does not exist. */
    public static long getFileSize(File file) {
        return file == null ? 0 : file.length();
    }
}
