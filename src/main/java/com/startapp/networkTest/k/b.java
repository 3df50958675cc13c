package com.startapp.networkTest.k;

import android.location.Location;
import android.os.AsyncTask;
import android.os.Build;
import android.os.SystemClock;

import com.iab.omid.library.startapp.b_2;
import com.startapp.networkTest.c.k;
import com.startapp.networkTest.c_2;
import com.startapp.networkTest.d.af;

import java.util.Date;
import java.util.TimeZone;

public class b {
    private static final String a_4 = b.class.getSimpleName();

    private boolean b_3 = false;

    private boolean c = false;
    private boolean d = false;

    private long f = -1;
    private long g = -1;

    private long h = -1;
    private long i = -1;

    private com.startapp.networkTest.k.a j;

    private long e;

    public b() {
        j = new com.startapp.networkTest.k.a();

        if (c_2.e().w()) {
            d();
        }
    }

    private void d() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            new a().execute();
        } else {
            new a().executeOnExecutor(com.startapp.networkTest.j.a.a().b());
        }
    }

    // Starts a new sync unless one is running or the last failure was less than 30 seconds ago
    private void e() {
        if (!c_2.e().w()) return;
        if (b_3) return;
        if (SystemClock.elapsedRealtime() - e > 30 * 1000) {
            d();
        }
    }

    final class a extends AsyncTask<Void, Void, Void> {

        @Override
        protected final Void doInBackground(Void... params) {
            try {
                String host = "0.de.pool.ntp.org";

                if (j.a(host, 10000)) {
                    long result = j.a();

                    // Ignore answers outside a plausible time range
                    if (result > 1458564533202L && result < 3468524400000L) {
                        f = SystemClock.elapsedRealtime();
                        g = result;
                        new StringBuilder("Time: ").append(new Date(g).toString());
                        c = true;
                    }
                } else {
                    e = SystemClock.elapsedRealtime();
                }
            } catch (Exception e) {
            }

            return null;
        }

        @Override
        protected final void onPreExecute() {
            b_3 = true;
        }

        @Override
        protected final void onPostExecute(Void result) {
            b_3 = false;
        }
    }

    public static k a() {
        b t = c_2.c();
        long timestamp;
        k timeInfo = new k();

        timeInfo.IsSynced = t.c || t.d;

        if (t.d && t.h > t.f) {
            timestamp = t.i + (SystemClock.elapsedRealtime() - t.h);

            long milliseconds = System.currentTimeMillis() - timestamp;
            timeInfo.DeviceDriftMillis = milliseconds;
            timeInfo.MillisSinceLastSync  = timestamp - t.i;
            timeInfo.TimeSource = af.GPS;

            if (SystemClock.elapsedRealtime() - t.f > 8 * 60 * 60 * 1000) {
                t.e();
            }
        } else if (t.c) {
            if (SystemClock.elapsedRealtime() - t.f > 8 * 60 * 60 * 1000) {
                t.e();
            }

            timestamp = t.g + (SystemClock.elapsedRealtime() - t.f);
            long milliseconds = System.currentTimeMillis() - timestamp;
            timeInfo.DeviceDriftMillis = milliseconds;
            timeInfo.MillisSinceLastSync = timestamp - t.g;
            timeInfo.TimeSource = af.NTP;
        } else {
            t.e();
            timeInfo.TimeSource = af.Device;
            timestamp = System.currentTimeMillis();
        }

        timeInfo.TimestampTableau = b_2.a(timestamp);
        timeInfo.TimestampDateTime = b_2.b(timestamp);
        timeInfo.TimestampOffset = (TimeZone.getDefault().getOffset(timestamp) / 1000f) / 60f / 60f;
        timeInfo.TimestampMillis = timestamp;

        com.startapp.networkTest.l.a.a calendarFields = b_2.c(timestamp);

        timeInfo.year = calendarFields.a;
        timeInfo.month = calendarFields.b;
        timeInfo.day = calendarFields.c;
        timeInfo.hour = calendarFields.d;
        timeInfo.minute = calendarFields.e;
        timeInfo.second = calendarFields.f;
        timeInfo.millisecond = calendarFields.g;

        return timeInfo;
    }

    public static long b() {
        b t = c_2.c();

        if (t.d && t.h > t.f) {
            if (SystemClock.elapsedRealtime() - t.f > 8 * 60 * 60 * 1000) {
                t.e();
            }

            long result = t.i + (SystemClock.elapsedRealtime() - t.h);

            return result;
        } else if (t.c) {
            if (SystemClock.elapsedRealtime() - t.f > 8 * 60 * 60 * 1000) {
                t.e();
            }

            long result = t.g + (SystemClock.elapsedRealtime() - t.f);

            return result;
        } else {
            t.e();

            long result = System.currentTimeMillis();

            return result;
        }
    }

    public final void a(Location location) {
        i = location.getTime();
        h = SystemClock.elapsedRealtime();
        d = true;
    }
}
