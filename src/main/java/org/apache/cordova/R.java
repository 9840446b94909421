package org.apache.cordova;

public final class R {
    /**
     * Each ID packs package 0x7f, type 0x02 and an entry index; indexes follow name order, not field
     * order.
     */
    public static final class drawable {
        public static int ic_action_previous_item = 0x7f020001;
        public static int ic_action_next_item = 0x7f020000;
        public static int jpush_richpush_progressbar = 0x7f020007;
        public static int ic_action_remove = 0x7f020002;
        public static int icon = 0x7f020003;
        public static int jpush_ic_richpush_actionbar_divider = 0x7f020005;
        public static int jpush_richpush_btn_selector = 0x7f020006;
        public static int jpush_ic_richpush_actionbar_back = 0x7f020004;
    }

    /**
     * Non-final fields are read at runtime rather than inlined; 0x7f060005 means package 0x7f, type
     * 0x06, entry 5.
     */
    public static final class string {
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
}
