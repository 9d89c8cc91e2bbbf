package com.cynovia.game.merge;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static final int black=2131034145;
        public static final int purple_200=2131034206;
        public static final int purple_500=2131034207;
        public static final int purple_700=2131034208;
        public static final int teal_200=2131034224;
        public static final int teal_700=2131034225;
        public static final int white=2131034232;
    }

    public static final class drawable {
        private drawable() {}

        public static final int shell_game_bg=2131165531;
        public static final int shell_game_bg_land=2131165532;
        public static final int shell_health_bg=2131165533;
        public static final int shell_health_bg_land=2131165534;
        public static final int shell_loading_bg=2131165544;
        public static final int shell_loading_bg_land=2131165545;
        public static final int shell_progressbar_bg=2131165546;
        public static final int shell_splash_bg=2131165551;
        public static final int shell_splash_bg_land=2131165552;
    }

    public static final class id {
        private id() {}

        public static final int shell_game_bc_img=2131231188;
        public static final int shell_game_web=2131231189;
        public static final int shell_login_btn=2131231193;
        public static final int shell_progress=2131231194;
        public static final int shell_version_layout=2131231198;
        public static final int shell_version_tv=2131231199;
    }

    public static final class layout {
        private layout() {}

        public static final int shell_activity_game=2131427462;
        public static final int shell_layout_version=2131427466;
    }

    public static final class mipmap {
        private mipmap() {}

        public static final int icon=2131492864;
    }

    public static final class string {
        private string() {}

        public static final int app_name=2131558427;
        public static final int continue_game=2131558430;
        public static final int exit_game=2131558431;
        public static final int exit_tips=2131558432;
        public static final int login=2131558448;
        public static final int pay=2131558449;
        public static final int real_name=2131558450;
        public static final int real_name_tips=2131558451;
        public static final int switch_account=2131558454;
    }

    public static final class style {
        private style() {}

        public static final int Theme_ShellProject=2131624213;
    }

    public static final class xml {
        private xml() {}

        public static final int backup_rules=2131755008;
        public static final int data_extraction_rules=2131755011;
        public static final int shell_network_config=2131755012;
    }
}
