package org.apache.cordova;

/**
 * Each ID packs package 0x7f, type 0x02 and an entry index; indexes follow name order, not field
 * order.
 */
public final class R$drawable {
    public static int ic_action_previous_item = 0x7f020001;
    public static int ic_action_next_item = 0x7f020000;
    public static int jpush_richpush_progressbar = 0x7f020007;
    public static int ic_action_remove = 0x7f020002;
    public static int icon = 0x7f020003;
    public static int jpush_ic_richpush_actionbar_divider = 0x7f020005;
    public static int jpush_richpush_btn_selector = 0x7f020006;
    public static int jpush_ic_richpush_actionbar_back = 0x7f020004;
}
