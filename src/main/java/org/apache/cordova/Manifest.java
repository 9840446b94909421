/*
 * Declares one custom permission name as a string constant for code that needs it.
 */
package org.apache.cordova;

public final class Manifest
{
    public static final class permission
    {

        /**
         * Compile-time constant inlined into callers, so changing it requires recompiling them.
         */
        public static final String JPUSH_MESSAGE = "com.example.app.permission.JPUSH_MESSAGE";
    }
}
