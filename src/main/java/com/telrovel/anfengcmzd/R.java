package com.telrovel.anfengcmzd;

public final class R {
    public static final class color {
        public static final int colorAccent = 0x7f010000;
        public static final int colorPrimary = 0x7f010001;
        public static final int colorPrimaryDark = 0x7f010002;
        public static final int transparent = 0x7f010003;
    }

    public static final class drawable {
        public static final int bg_zd_1 = 0x7f020000;
        public static final int dialog_20corner_bluebg = 0x7f020001;
        public static final int dialog_4corner_bg = 0x7f020002;
        public static final int icon = 0x7f020003;
        public static final int shape_box_gray_3corner = 0x7f020004;
    }

    public static final class id {
        public static final int btn_bind_mobile = 0x7f030000;
        public static final int btn_change_user = 0x7f030001;
        public static final int btn_exit = 0x7f030002;
        public static final int btn_login = 0x7f030003;
        public static final int btn_pay = 0x7f030004;
        public static final int btn_real_name = 0x7f030005;
        public static final int btn_report_role = 0x7f030006;
        public static final int edit_pay = 0x7f030007;
        public static final int et_user_name = 0x7f030008;
        public static final int et_user_pass = 0x7f030009;
        public static final int linearName = 0x7f03000a;
    }

    public static final class layout {
        public static final int activity_main = 0x7f040000;
        public static final int base_sdk_login = 0x7f040001;
        public static final int dialog_pay_input = 0x7f040002;
    }

    public static final class string {
        public static final int app_name = 0x7f050000;
        public static final int install_immediate = 0x7f050001;
        public static final int install_title = 0x7f050002;
        public static final int login = 0x7f050003;
        public static final int todo = 0x7f050004;
        public static final int update_cancel = 0x7f050005;
        public static final int update_ignore = 0x7f050006;
        public static final int update_immediate = 0x7f050007;
        public static final int update_title = 0x7f050008;
        public static final int update_version_name = 0x7f050009;
    }

    public static final class style {
        public static final int ZYDialogTheme = 0x7f060000;
        public static final int login_editText_style = 0x7f060001;
    }

}
