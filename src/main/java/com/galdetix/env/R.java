package com.galdetix.env;

public final class R {
    private R() {
    }
    public static final class attr {
        private attr() {
        }
        public static final int jalvaVexBackArrowImage = 2130968956;
        public static final int jalvaVexTitleBackgroundColor = 2130968957;
        public static final int jalvaVexTitleColor = 2130968958;
    }
    public static final class color {
        private color() {
        }
        public static final int color_151515 = 2131755127;
        public static final int color_324456 = 2131755128;
        public static final int color_333333 = 2131755129;
        public static final int color_505050 = 2131755130;
        public static final int color_666666 = 2131755131;
        public static final int color_7ae5e5e5 = 2131755132;
        public static final int color_999999 = 2131755133;
        public static final int color_e5e5e5 = 2131755134;
        public static final int color_efefef = 2131755135;
        public static final int divide_light = 2131755198;
        public static final int divider_background = 2131755199;
        public static final int env_title_background = 2131755205;
        public static final int holo_blue_dark = 2131755243;
        public static final int holo_blue_light = 2131755244;
        public static final int holo_red_light = 2131755245;
        public static final int kit_close_color = 2131755270;
        public static final int panel_title_color = 2131755428;
        public static final int setting_desc_color = 2131755509;
        public static final int setting_item_press = 2131755510;
        public static final int setting_subtitle_color = 2131755512;
        public static final int setting_title_color = 2131755513;
        public static final int white = 2131755648;
    }
    public static final class dimen {
        private dimen() {
        }
        public static final int btn_height = 2131820668;
        public static final int common_margin_bottom = 2131820682;
        public static final int common_margin_top = 2131820683;
        public static final int custom_select_title_text_size = 2131820691;
        public static final int dialog_width = 2131820753;
        public static final int divider_height = 2131820797;
        public static final int dp1 = 2131820798;
        public static final int dp11 = 2131820799;
        public static final int dp15 = 2131820800;
        public static final int dp5 = 2131820801;
        public static final int dp50 = 2131820802;
        public static final int ent_settings_value_text_size = 2131820806;
        public static final int env_setting_title_height = 2131820807;
        public static final int env_setting_title_size = 2131820808;
        public static final int env_settings_subtitle_text_size = 2131820809;
        public static final int env_settings_title_text_size = 2131820810;
        public static final int one_key_text_size = 2131821298;
        public static final int reboot_btn_text_size = 2131821300;
        public static final int select_title_text_size = 2131821368;
        public static final int setting_left_margin = 2131821369;
        public static final int setting_right_margin = 2131821370;
        public static final int setting_title_height = 2131821371;
    }
    public static final class drawable {
        private drawable() {
        }
        public static final int back = 2131886362;
        public static final int back_arrow = 2131886363;
        public static final int back_arrow_press = 2131886364;
        public static final int edit_background = 2131886850;
        public static final int menu_array = 2131887535;
        public static final int setting_item_selector = 2131887790;
    }
    public static final class id {
        private id() {
        }
        public static final int activity_container = 2131951712;
        public static final int btn_save = 2131952148;
        public static final int cb_select = 2131952177;
        public static final int edt_custom = 2131952429;
        public static final int iv_env_setting_back = 2131952828;
        public static final int iv_env_settings_array = 2131952829;
        public static final int ll_env_settings = 2131953716;
        public static final int rl_env_setting_title = 2131954224;
        public static final int rl_morning_and_evening_remind = 2131954255;
        public static final int rv_env_container = 2131954306;
        public static final int rv_env_container_dialog = 2131954307;
        public static final int tv_env_settings_subtitle = 2131954850;
        public static final int tv_env_settings_title = 2131954851;
        public static final int tv_env_settings_value = 2131954852;
        public static final int tv_one_key = 2131955042;
        public static final int tv_reboot = 2131955108;
        public static final int tv_select_title = 2131955138;
    }
    public static final class layout {
        private layout() {
        }
        public static final int activity_fragment_container = 2132148273;
        public static final int layout_dialog_custom_selecter = 2132148812;
        public static final int layout_dialog_selecter = 2132148813;
        public static final int layout_env_dialog_fragment = 2132148814;
        public static final int layout_env_item = 2132148815;
        public static final int layout_env_settings_fragment = 2132148816;
    }
    public static final class string {
        private string() {
        }
        public static final int env_setting_title = 2132476298;
        public static final int notice_save = 2132476967;
        public static final int one_key_setting_btn = 2132476976;
        public static final int reboot_btn = 2132477152;
        public static final int save_btn = 2132477178;
    }
    public static final class style {
        private style() {
        }
        public static final int AppTheme = 2132541451;
        public static final int JalvaVexBaseTheme = 2132541706;
        public static final int setting_item_style = 2132542285;
    }
}
