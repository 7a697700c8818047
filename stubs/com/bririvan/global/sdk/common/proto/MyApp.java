// Stand-in for a missing part of the bririvan (Domob-style) ad SDK: MyApp, the app facts sent with ad requests (a plain class in place of the generated message).
package com.bririvan.global.sdk.common.proto;

public final class MyApp {
    private MyApp() {
    }

    public static final class App {
        private final String packageName;
        private final String appName;
        private final String appVersion;

        private App(Builder b) {
            this.packageName = b.packageName;
            this.appName = b.appName;
            this.appVersion = b.appVersion;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public String getPackageName() {
            return packageName;
        }

        public String getAppName() {
            return appName;
        }

        public String getAppVersion() {
            return appVersion;
        }

        /**
         * These setters store null as "", whereas a generated protobuf builder throws
         * NullPointerException.
         */
        public static final class Builder {
            private String packageName = "";
            private String appName = "";
            private String appVersion = "";

            public Builder setPackageName(String value) {
                this.packageName = value == null ? "" : value;
                return this;
            }

            public Builder setAppName(String value) {
                this.appName = value == null ? "" : value;
                return this;
            }

            public Builder setAppVersion(String value) {
                this.appVersion = value == null ? "" : value;
                return this;
            }

            public App build() {
                return new App(this);
            }
        }
    }
}
