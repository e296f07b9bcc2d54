package com.snail.oversea_anysdk;

public final class R {

    private R() {
    }

}
