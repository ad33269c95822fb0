package com.torretro.cx_ckd.util;

import java.io.Closeable;
import java.io.IOException;

public class CloseUtil {

    /**
     * Null-safe close of a cursor, database or stream; a failure to close is ignored.
     */
    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
