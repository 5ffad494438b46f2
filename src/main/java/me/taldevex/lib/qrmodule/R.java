package me.taldevex.lib.qrmodule;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int ic_arrow_back_white_36dp = 2131165370;
        public static final int ic_flash_off_white_36dp = 2131165395;
        public static final int ic_flash_on_white_36dp = 2131165396;

        private drawable() {
        }
    }

    public static final class id {
        public static final int back_btn = 2131296348;
        public static final int capture_flash = 2131296395;
        public static final int flash_btn = 2131296496;
        public static final int preview_view = 2131296689;
        public static final int viewfinder_view = 2131296966;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_qr_scanner = 2131492905;

        private layout() {
        }
    }

    public static final class color {
        public static final int possible_result_points = 2131034576;
        public static final int result_view = 2131034959;
        public static final int viewfinder_frame = 2131035002;
        public static final int viewfinder_laser = 2131035003;
        public static final int viewfinder_mask = 2131035004;

        private color() {
        }
    }

    public static final class raw {
        public static final int beep = 2131755008;

        private raw() {
        }
    }

    public static final class string {
        public static final int app_name = 2131820579;
        public static final int flash_light = 2131820677;
        public static final int scan_hint = 2131820795;

        private string() {
        }
    }

    public static final class menu {
        public static final int capture_menu = 2131558401;

        private menu() {
        }
    }
}
