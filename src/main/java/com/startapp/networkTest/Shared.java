package com.startapp.networkTest;

import com.startapp.networkTest.k.b;

public class Shared {
    /**
     * The instance is created eagerly when the class loads.
     */
    private static final Shared settings = new Shared();
    private static b timeSync;

    // The shared settings
    public static Shared e() {
        return settings;
    }

    // Whether network time sync is on
    public boolean w() {
        // This always returns true, because nothing here turns the sync off.
        return true;
    }

    // The shared time sync
    public static synchronized b c() {
        // synchronized makes sure that only one b is ever created across threads.
        if (timeSync == null) {
            timeSync = new b();
        }
        return timeSync;
    }
}
