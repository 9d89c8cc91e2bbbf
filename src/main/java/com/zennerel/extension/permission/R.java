package com.zennerel.extension.permission;

public final class R {
    private R() {
    }

    public static final class layout {

        private layout() {
        }

        public static final int permission_activity_request = 2131427458;
    }
}
