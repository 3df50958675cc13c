package com.startapp.networkTest;

import com.startapp.networkTest.k.b;

public class c_2 {
    private static final c_2 a = new c_2();
    private static b b_1;

    // The shared settings
    public static c_2 e() {
        return a;
    }

    // Whether network time sync is on
    public boolean w() {
        return true;
    }

    // The shared time sync
    public static synchronized b c() {
        if (b_1 == null) {
            b_1 = new b();
        }
        return b_1;
    }
}
