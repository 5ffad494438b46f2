package me.taldevex.lib.qrmodule;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int ic_arrow_back_white_36dp = 2131165370;
        public static final int ic_flash_off_white_36dp;
        public static final int ic_flash_on_white_36dp;

        private drawable() {
        }

        static {
            ic_flash_off_white_36dp = 2131165395;
            ic_flash_on_white_36dp = 2131165396;
        }
    }

    public static final class id {
        static final public int back_btn;
        static final public int capture_flash = 2131296395;
        public static final int flash_btn;
        public static final int preview_view;
        static final public int viewfinder_view;

        private id() {
        }

        static {
            back_btn = 2131296348;
            flash_btn = 2131296496;
            preview_view = 2131296689;
            viewfinder_view = 2131296966;
        }
    }

    public static final class layout {
        public static final int activity_qr_scanner;

        private layout() {
        }

        static {
            activity_qr_scanner = 2131492905;
        }
    }

    public static final class color {
        static public final int possible_result_points;
        static public final int result_view;
        static public final int viewfinder_frame;
        static public final int viewfinder_laser;
        public static final int viewfinder_mask;

        private color() {
        }

        static {
            possible_result_points = 2131034576;
            result_view = 2131034959;
            viewfinder_frame = 2131035002;
            viewfinder_laser = 2131035003;
            viewfinder_mask = 2131035004;
        }
    }

    public static final class raw {
        static final public int beep;

        private raw() {
        }

        static {
            beep = 2131755008;
        }
    }

    public static final class string {
        public static final int app_name = 2131820579;
        public static final int flash_light = 2131820677;
        static public final int scan_hint;

        private string() {
        }
        static {
            scan_hint = 2131820795;
        }
    }

    public static final class menu {
        public static final int capture_menu = 2131558401;

        private menu() {
        }
    }
}
