/*
 * Public fields only, with no logic; the tests show DeviceDriftMillis is negative when the network
 * clock runs ahead of the device.
 */
package com.startapp.networkTest.c;

import com.startapp.networkTest.d.af;

// Time info
public class k {
    public boolean IsSynced;
    public long DeviceDriftMillis;
    public long MillisSinceLastSync;
    public af TimeSource;
    public String TimestampTableau;
    public String TimestampDateTime;
    public float TimestampOffset;
    public long TimestampMillis;
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public int second;
    public int millisecond;
}
