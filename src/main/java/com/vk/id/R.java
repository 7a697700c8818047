package com.vk.id;

public final class R {
    private R() {
    }

    public final static class style {
        public static int VKID_Light_Transparent = 2131952474;

        private style() {
        }
    }
}
