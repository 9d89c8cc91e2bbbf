package com.cynovia.base;

public final class R {
    private R() {}

    public static final class anim {
        public static final int shell_auto_enter=0x7f010021;
        public static final int shell_auto_out=0x7f010022;
        public static final int shell_float_enter=0x7f010023;
        public static final int shell_float_land_enter=0x7f010024;
        public static final int shell_float_land_out=0x7f010025;
        public static final int shell_float_out=0x7f010026;

        private anim() {}
    }

    public static final class color {
        public static final int black=0x7f050021;
        public static final int purple_200=0x7f05005e;
        public static final int purple_500=0x7f05005f;
        public static final int purple_700=0x7f050060;
        public static final int shell_theme_brown=0x7f050067;
        public static final int shell_theme_high_light=0x7f050068;
        public static final int shell_theme_light=0x7f050069;
        public static final int teal_200=0x7f050070;
        public static final int teal_700=0x7f050071;
        public static final int transparent_black=0x7f050077;
        public static final int white=0x7f050078;

        private color() {}
    }

    public static final class drawable {
        public static final int shell_bg_rc_gradient_theme_15=0x7f070151;
        public static final int shell_bg_rc_red_50=0x7f070152;
        public static final int shell_bg_rc_solid_white_lt_10_rt_10=0x7f070153;
        public static final int shell_bg_rc_solid_white_rt_10_rb_10=0x7f070154;
        public static final int shell_bg_rc_solid_white_s1_theme_brown_15=0x7f070155;
        public static final int shell_bg_solid_s1_80black_10=0x7f070156;
        public static final int shell_checked=0x7f070157;
        public static final int shell_float_focus_hide_tip=0x7f070158;
        public static final int shell_float_menu_close=0x7f070159;
        public static final int shell_float_menu_close_land=0x7f07015a;
        public static final int shell_hide_floaty_eye=0x7f07015f;
        public static final int shell_prompt_checked=0x7f07016b;
        public static final int shell_prompt_unchecked=0x7f07016c;
        public static final int shell_selector_auto_login=0x7f07016d;
        public static final int shell_selector_prompt=0x7f07016e;
        public static final int shell_unchecked=0x7f070171;

        private drawable() {}
    }

    public static final class id {
        public static final int shell_cancel_btn=0x7f0801cf;
        public static final int shell_close_img=0x7f0801d0;
        public static final int shell_content_img=0x7f0801d1;
        public static final int shell_content_tv=0x7f0801d2;
        public static final int shell_float_web=0x7f0801d3;
        public static final int shell_hide_btn=0x7f0801d6;
        public static final int shell_loading_img=0x7f0801d7;
        public static final int shell_loading_tv=0x7f0801d8;
        public static final int shell_prompt_check=0x7f0801db;
        public static final int shell_prompt_layout=0x7f0801dc;
        public static final int shell_title_tv=0x7f0801dd;

        private id() {}
    }

    public static final class layout {
        public static final int shell_dialog_float_view=0x7f0b0087;
        public static final int shell_dialog_hide_float_view_tip=0x7f0b0088;
        public static final int shell_dialog_loading=0x7f0b0089;

        private layout() {}
    }

    public static final class string {
        public static final int cancel=0x7f0d001d;
        public static final int hide_float=0x7f0d002e;
        public static final int hide_float_view_tips=0x7f0d002f;

        private string() {}
    }

    public static final class style {
        public static final int Theme_Dialog_Auto=0x7f0e0111;
        public static final int Theme_Dialog_Float=0x7f0e0112;
        public static final int Theme_Dialog_Float_Land=0x7f0e0113;
        public static final int Theme_ShellDialog=0x7f0e0114;

        private style() {}
    }

}
