/*
 * Keeps a corrected wall-clock time by storing reference times from an NTP query and from Location
 * fixes, each paired with SystemClock.elapsedRealtime at capture. The static a() and b() use the
 * instance from Shared.c(), extrapolate from whichever reference is newer by adding the realtime
 * elapsed since capture, and fall back to System.currentTimeMillis when neither exists. Reading
 * the time also calls requestSync when NTP data is missing or older than eight hours.
 */
package com.startapp.networkTest.k;

import android.location.Location;
import android.os.AsyncTask;
import android.os.Build;
import android.os.SystemClock;

import com.iab.omid.library.startapp.TimeFormat;
import com.startapp.networkTest.c.k;
import com.startapp.networkTest.Shared;
import com.startapp.networkTest.d.af;

import java.util.TimeZone;

public class b {
    private static final String TAG = b.class.getSimpleName();

    /**
     * Set in onPreExecute and cleared in onPostExecute, both on the main thread, so requestSync
     * starts no second task while one is running.
     */
    private boolean syncing = false;

    private boolean ntpSynced = false;
    private boolean gpsSynced = false;

    /**
     * -1 until the first successful sync; since elapsedRealtime is never negative, any GPS fix
     * then counts as newer than NTP.
     */
    private long ntpRealtime = -1;
    private long ntpTime = -1;

    private long gpsRealtime = -1;
    private long gpsTime = -1;

    private a sntpClient;

    private long lastFailure;

    public b() {
        sntpClient = new a();

        if (Shared.e().w()) {
            startSync();
        }
    }

    private void startSync() {
        // executeOnExecutor exists only from Honeycomb on, so older releases use plain execute().
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            new SyncTask().execute();
        } else {
            new SyncTask().executeOnExecutor(com.startapp.networkTest.j.a.a().b());
        }
    }

    // Starts a new sync unless one is running or the last failure was less than 30 seconds ago
    private void requestSync() {
        if (!Shared.e().w()) return;
        if (syncing) return;
        if (SystemClock.elapsedRealtime() - lastFailure > 30 * 1000) {
            startSync();
        }
    }

    final class SyncTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected final Void doInBackground(Void... params) {
            try {
                String host = "0.de.pool.ntp.org";

                // A false result stamps lastFailure for the 30-second wait; an exception instead
                // falls into the empty catch and leaves lastFailure unchanged.
                if (sntpClient.a(host, 10000)) {
                    long result = sntpClient.a();

                    // Ignore answers outside a plausible time range
                    if (result > 1458564533202L && result < 3468524400000L) {
                        // Storing the monotonic realtime beside the answer lets later reads add
                        // elapsed time that changing the device clock cannot shift.
                        ntpRealtime = SystemClock.elapsedRealtime();
                        ntpTime = result;
                        ntpSynced = true;
                    }
                } else {
                    lastFailure = SystemClock.elapsedRealtime();
                }
            } catch (Exception e) {
            }

            return null;
        }

        @Override
        protected final void onPreExecute() {
            syncing = true;
        }

        @Override
        protected final void onPostExecute(Void result) {
            syncing = false;
        }
    }

    public static k a() {
        b t = Shared.c();
        long timestamp;
        k timeInfo = new k();

        timeInfo.IsSynced = t.ntpSynced || t.gpsSynced;

        // GPS wins only when its fix was recorded after the last NTP sync; NTP age is still
        // checked below, 8 * 60 * 60 * 1000 = 28,800,000 ms, so stale NTP data gets refreshed.
        if (t.gpsSynced && t.gpsRealtime > t.ntpRealtime) {
            // For example, 2,000 ms after the fix the result is gpsTime + 2000,
            // MillisSinceLastSync is 2000, and a device clock 150 ms ahead of that gives
            // DeviceDriftMillis 150.
            timestamp = t.gpsTime + (SystemClock.elapsedRealtime() - t.gpsRealtime);

            timeInfo.DeviceDriftMillis = System.currentTimeMillis() - timestamp;
            timeInfo.MillisSinceLastSync  = timestamp - t.gpsTime;
            timeInfo.TimeSource = af.GPS;

            if (SystemClock.elapsedRealtime() - t.ntpRealtime > 8 * 60 * 60 * 1000) {
                t.requestSync();
            }
        } else if (t.ntpSynced) {
            if (SystemClock.elapsedRealtime() - t.ntpRealtime > 8 * 60 * 60 * 1000) {
                t.requestSync();
            }

            timestamp = t.ntpTime + (SystemClock.elapsedRealtime() - t.ntpRealtime);
            timeInfo.DeviceDriftMillis = System.currentTimeMillis() - timestamp;
            timeInfo.MillisSinceLastSync = timestamp - t.ntpTime;
            timeInfo.TimeSource = af.NTP;
        } else {
            // With no reference the device clock is used as is, and drift and time since sync are
            // not set here.
            t.requestSync();
            timeInfo.TimeSource = af.Device;
            timestamp = System.currentTimeMillis();
        }

        timeInfo.TimestampTableau = TimeFormat.a(timestamp);
        timeInfo.TimestampDateTime = TimeFormat.b(timestamp);
        // Converts the zone offset from ms to hours; for example 19,800,000 ms gives 5.5.
        timeInfo.TimestampOffset = (TimeZone.getDefault().getOffset(timestamp) / 1000f) / 60f / 60f;
        timeInfo.TimestampMillis = timestamp;

        com.startapp.networkTest.l.a.a calendarFields = TimeFormat.c(timestamp);

        timeInfo.year = calendarFields.a;
        timeInfo.month = calendarFields.b;
        timeInfo.day = calendarFields.c;
        timeInfo.hour = calendarFields.d;
        timeInfo.minute = calendarFields.e;
        timeInfo.second = calendarFields.f;
        timeInfo.millisecond = calendarFields.g;

        return timeInfo;
    }

    /**
     * Uses the same source choice and resync rules as a() but returns only the millis.
     */
    public static long b() {
        b t = Shared.c();

        if (t.gpsSynced && t.gpsRealtime > t.ntpRealtime) {
            if (SystemClock.elapsedRealtime() - t.ntpRealtime > 8 * 60 * 60 * 1000) {
                t.requestSync();
            }

            return t.gpsTime + (SystemClock.elapsedRealtime() - t.gpsRealtime);
        } else if (t.ntpSynced) {
            if (SystemClock.elapsedRealtime() - t.ntpRealtime > 8 * 60 * 60 * 1000) {
                t.requestSync();
            }

            return t.ntpTime + (SystemClock.elapsedRealtime() - t.ntpRealtime);
        } else {
            t.requestSync();

            return System.currentTimeMillis();
        }
    }

    /**
     * The realtime is taken at this call, not at the fix, so later reads count elapsed time from
     * the call.
     */
    public final void a(Location location) {
        gpsTime = location.getTime();
        gpsRealtime = SystemClock.elapsedRealtime();
        gpsSynced = true;
    }
}
