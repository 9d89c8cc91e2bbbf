package com.zennerel.extension.phoneauth.base;

public final class R {

    public static final class drawable {
        public static final int merge_line_gray = 2131165506;
    }
}
