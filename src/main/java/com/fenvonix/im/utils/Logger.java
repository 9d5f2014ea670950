package com.fenvonix.im.utils;

public class Logger {
    // logging is switched off in this build
    private static final boolean DEBUG_ENABLED = false;

    public static void logDebug(String msg) {
    }

    public static void logError(String msg) {
    }
}
