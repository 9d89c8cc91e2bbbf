package com.garnelin.mobile;

public final class R {

    private R() {
    }

}
