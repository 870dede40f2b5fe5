package com.jaltador.microscopetwo.util;

import java.text.DecimalFormat;

/**
 * File sizes as the download screen shows them.
 */
public final class FileSizeUtil {
    private FileSizeUtil() {
    }

    /** A size in bytes as megabytes with two decimals, for example "1.50MB". */
    public static String formatFileSize(long size) {
        return new DecimalFormat("0.00").format(size / 1048576.0) + "MB";
    }
}
