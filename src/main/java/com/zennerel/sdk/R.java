package com.zennerel.sdk;

public final class R {
    public final static class layout {
        public final static int merge_activity_update = 2131427447;
        public final static int merge_dialog_exit = 2131427449;
        public final static int merge_dialog_logout = 2131427450;
        public final static int merge_dialog_message = 2131427451;
    }
    public static final class id {
        public final static int merge_cancel_btn = 2131231121;
        public final static int merge_download_progress = 2131231122;
        public final static int merge_exit_btn = 2131231123;
        public final static int merge_install_btn = 2131231124;
        public final static int merge_know_btn = 2131231125;
        public final static int merge_logout_btn = 2131231126;
        public final static int merge_message_tv = 2131231127;
        public final static int merge_submit_btn = 2131231128;
        public final static int merge_update_btn = 2131231129;
    }
    public static final class drawable {
        public final static int merge_bg_gradient_theme_30 = 2131165503;
        public final static int merge_bg_rc_solid_white_s1_gray_30 = 2131165504;
        public final static int merge_bg_solid_white_s1_gray_15 = 2131165505;
        public final static int merge_progress_bg_solid_white_theme_s1_gray_10 = 2131165507;
    }
    public static final class color {
        public final static int merge_black= 2131034192;
        public final static int merge_gray = 2131034193;
        public final static int merge_white = 2131034194;
    }
}
