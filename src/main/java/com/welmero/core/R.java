package com.welmero.core;

public final class R {
    public static final class style {
        public static final int leak_canary_LeakCanary_Base = 2131361923;
        public static final int leak_canary_Theme_Transparent = 2131362195;
    }

    public static final class string {
        public static final int app_name = 2131230843;
        public static final int leak_canary_analysis_failed = 2131230743;
        public static final int leak_canary_class_has_leaked = 2131230744;
        public static final int leak_canary_could_not_save_text = 2131230745;
        public static final int leak_canary_could_not_save_title = 2131230746;
        public static final int leak_canary_delete = 2131230747;
        public static final int leak_canary_delete_all = 2131230748;
        public static final int leak_canary_delete_all_leaks_title = 2131230749;
        public static final int leak_canary_display_activity_label = 2131230750;
        public static final int leak_canary_excluded_row = 2131230751;
        public static final int leak_canary_failure_report = 2131230752;
        public static final int leak_canary_leak_excluded = 2131230753;
        public static final int leak_canary_leak_list_title = 2131230754;
        public static final int leak_canary_no_leak_text = 2131230755;
        public static final int leak_canary_no_leak_title = 2131230756;
        public static final int leak_canary_notification_message = 2131230757;
        public static final int leak_canary_permission_not_granted = 2131230758;
        public static final int leak_canary_permission_notification_text = 2131230759;
        public static final int leak_canary_permission_notification_title = 2131230760;
        public static final int leak_canary_share_heap_dump = 2131230761;
        public static final int leak_canary_share_leak = 2131230762;
        public static final int leak_canary_share_with = 2131230763;
        public static final int leak_canary_storage_permission_activity_label = 2131230764;
        public static final int leak_canary_toast_heap_dump = 2131230765;
    }

    public static final class layout {
        public static final int leak_canary_display_leak = 2130968793;
        public static final int leak_canary_heap_dump_toast = 2130968794;
        public static final int leak_canary_leak_row = 2130968795;
        public static final int leak_canary_ref_row = 2130968796;
        public static final int leak_canary_ref_top_row = 2130968797;
    }

    public static final class id {
        public static final int leak_canary_action = 2131625197;
        public static final int leak_canary_display_leak_failure = 2131625196;
        public static final int leak_canary_display_leak_list = 2131625195;
        public static final int leak_canary_row_connector = 2131625200;
        public static final int leak_canary_row_more = 2131625201;
        public static final int leak_canary_row_text = 2131625198;
        public static final int leak_canary_row_time = 2131625199;
    }

    public static final class drawable {
        public static final int leak_canary_icon = 2130837903;
        public static final int leak_canary_notification = 2130837904;
        public static final int leak_canary_toast_background = 2130837905;
    }
}
