package com.vk.id.captcha;

public final class R {
    private R() {
    }

    public final static class anim {

        private anim() {
        }

        public static int fade_in = 2130771998;
        public static int fade_out = 2130771999;
    }

    public final static class color {

        private color() {
        }

        public static int vk_background_accent = 2131100720;
        public static int vk_background_modal = 2131100721;
        public static int vk_background_tint = 2131100722;
        public static int vk_text_contrast = 2131100723;
        public static int vk_text_primary = 2131100724;
        public static int vk_text_subhead = 2131100725;
    }

    public final static class drawable {

        private drawable() {
        }

        public static int antenna = 2131230842;
        public static int logo_vkid = 2131231465;
        public static int vk_button_bg = 2131232197;
        public static int vk_captcha_dialog_bg = 2131232198;
        public static int vk_captcha_dialog_bg_inset = 2131232199;
        public static int vk_captcha_progress_bar = 2131232200;
    }

    public final static class id {

        private id() {
        }

        public static int antenna = 2131361898;
        public static int error_description = 2131362259;
        public static int error_title = 2131362260;
        public static int progress_bar = 2131363104;
        public static int retry_btn = 2131363124;
        public static int vkid_logo = 2131364245;
        public static int webview = 2131364250;
    }

    public final static class layout {

        private layout() {
        }

        public static int vk_captcha_no_internet_fragment = 2131559031;
        public static int vkcaptcha_activity = 2131559032;
    }

    public final static class string {

        private string() {
        }

        public static int vk_loading_error = 2131887460;
        public static int vk_loading_error_description = 2131887461;
        public static int vk_retry = 2131887463;
    }

    public final static class style {

        private style() {
        }

        public static int VKCaptchaTheme = 2131952473;
    }
}
