package com.xw.repo;

public final class R {
    public static final class attr {
        public static final int x_clearDrawable = 0x7f040236;
        public static final int x_disableClear = 0x7f040237;
        public static final int x_disableEmoji = 0x7f040238;
        public static final int x_hidePwdDrawable = 0x7f040239;
        public static final int x_pattern = 0x7f04023a;
        public static final int x_separator = 0x7f04023b;
        public static final int x_showPwdDrawable = 0x7f04023c;
        public static final int x_togglePwdDrawableEnable = 0x7f04023d;
    }

    public static final class drawable {
        public static final int x_et_svg_ic_clear_24dp = 0x7f0801da;
        public static final int x_et_svg_ic_hide_password_24dp = 0x7f0801db;
        public static final int x_et_svg_ic_show_password_24dp = 0x7f0801dc;
    }

    public static final class string {
        public static final int app_name = 0x7f0f002a;
    }

    public static final class styleable {
        public static final int[] XEditText = {
            0x7f040236, 0x7f040237, 0x7f040238, 0x7f040239,
            0x7f04023a, 0x7f04023b, 0x7f04023c, 0x7f04023d
        };
        public static final int XEditText_x_clearDrawable = 0x00000000;
        public static final int XEditText_x_disableClear = 0x00000001;
        public static final int XEditText_x_disableEmoji = 0x00000002;
        public static final int XEditText_x_hidePwdDrawable = 0x00000003;
        public static final int XEditText_x_pattern = 0x00000004;
        public static final int XEditText_x_separator = 0x00000005;
        public static final int XEditText_x_showPwdDrawable = 0x00000006;
        public static final int XEditText_x_togglePwdDrawableEnable = 0x00000007;
    }
}
