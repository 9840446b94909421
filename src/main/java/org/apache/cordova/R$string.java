package org.apache.cordova;

/**
 * Non-final fields are read at runtime rather than inlined; 0x7f060005 means package 0x7f, type
 * 0x06, entry 5.
 */
public final class R$string {
    public static int app_name = 0x7f060000;
    public static int app_alert = 0x7f060001;
    public static int app_warning = 0x7f060002;
    public static int app_share_url = 0x7f060003;
    public static int app_wxapi_share_url = 0x7f060004;
    public static int app_wxapi_id = 0x7f060005;
    public static int app_qqapp_id = 0x7f060006;
    public static int app_wbapp_id = 0x7f060007;
    public static int app_path = 0x7f060008;
    public static int app_record_path = 0x7f060009;
}
