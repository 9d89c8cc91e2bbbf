package com.zennerel.extension.treaty;

public final class R {

    public static final class layout {
        public static final int treaty_dialog = 2131427468;
    }

    public static final class id {
        public static final int treaty_close_img = 2131231246;
        public static final int treaty_content_layout = 2131231247;
        public static final int treaty_title_layout = 2131231248;
        public static final int treaty_web = 2131231249;
    }

    public static final class drawable {
        public static final int treaty_close_white = 2131165556;
    }
}
