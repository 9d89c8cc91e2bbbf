package com.cynovia.base.channel;

public final class R {
    private R() {}

    public static final class color {
        public static final int shell_theme_brown=0x7f050067;
        public static final int shell_theme_high_light=0x7f050068;
        public static final int shell_theme_light=0x7f050069;
        public static final int theme_high_light=0x7f050073;

        private color() {}
    }

    public static final class drawable {
        public static final int shell_anim_loading=0x7f070150;
        public static final int shell_checked=0x7f070157;
        public static final int shell_loading_1=0x7f070160;
        public static final int shell_loading_2=0x7f070161;
        public static final int shell_loading_3=0x7f070162;
        public static final int shell_loading_4=0x7f070163;
        public static final int shell_loading_5=0x7f070164;
        public static final int shell_loading_6=0x7f070165;
        public static final int shell_loading_7=0x7f070166;
        public static final int shell_loading_8=0x7f070167;

        private drawable() {}
    }

}
