/*
 * Stand-in for Apache Cordova's LOG (not served): writes to android.util.Log.
 */
package org.apache.cordova;

import android.util.Log;

public class LOG {
    /**
     * This stub always logs, whereas Cordova first checks its log level.
     */
    public static void i(String tag, String message) {
        Log.i(tag, message);
    }
}
