package com.startapp.networkTest.d;

// Time source
public enum af {
    /**
     * The test expects Device before any sync, NTP after a reply and GPS after a location fix.
     */
    Device, GPS, NTP
}
