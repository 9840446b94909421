/*
 * Holds the app name, the share link and the storage folder, which are read once at startup. The
 * fields are final, so the values never change after construction.
 */
package com.dortelio.neimenggu.hhht.jiaojing.config;

/**
 * The app's share settings, read from its string resources.
 */
public class ShareConfig {
    private final String appName;
    private final String shareUrl;
    private final String appPath;

    /**
     * No value is checked here, so null or empty strings are kept as given.
     */
    public ShareConfig(String appName, String shareUrl, String appPath) {
        this.appName = appName;
        this.shareUrl = shareUrl;
        this.appPath = appPath;
    }

    public String getAppName() {
        return appName;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    /** A folder with a slash at both ends, put between the storage folder and a file name. */
    public String getAppPath() {
        return appPath;
    }
}
