// Stand-in for the channel SDK's log helper.
package com.pgame.sdkall.utils;

public class LogUtil {
    public static void log(String message) {
        System.out.println("QYSDK " + message);
    }
}
