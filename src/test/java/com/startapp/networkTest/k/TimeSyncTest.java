/*
 * Tests the time sync against a loopback server on port 123 whose clock runs an hour ahead. The
 * reported source starts as the device, becomes NTP once the reply is let through, and becomes GPS
 * after a location fix. A separate test checks that the client rejects a stratum 0 reply.
 */
package com.startapp.networkTest.k;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.os.Looper;
import android.os.SystemClock;

import com.startapp.networkTest.c.k;
import com.startapp.networkTest.Shared;
import com.startapp.networkTest.d.af;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.util.concurrent.Semaphore;

// The tests' hosts file points 0.de.pool.ntp.org at this machine
@RunWith(RobolectricTestRunner.class)
public class TimeSyncTest {
    private static final long SKEW = 3600000;

    // Answers one SNTP request, once allowed, with a clock SKEW ahead
    private static DatagramSocket respond(int stratum, Semaphore answer) throws Exception {
        // Bound before the thread starts, so the client's request cannot arrive ahead of the
        // socket.
        DatagramSocket server = new DatagramSocket(123, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            try {
                DatagramPacket packet = new DatagramPacket(new byte[48], 48);
                server.receive(packet);
                // Holds the reply until the test releases a permit, so the test can first see the
                // device time.
                answer.acquire();
                long now = System.currentTimeMillis() + SKEW;
                ByteBuffer reply = ByteBuffer.wrap(packet.getData());
                // 0x24 is version 4, mode 4 (server); the client's transmit time is echoed as the
                // originate time.
                reply.put(0, (byte) 0x24).put(1, (byte) stratum).putLong(24, reply.getLong(40));
                reply.putInt(32, (int) (now / 1000 + 2208988800L)).putInt(36, (int) (now % 1000 * 0x100000000L / 1000));
                // Transmit time equals receive time, so on loopback the computed time is close to
                // now plus SKEW.
                reply.putLong(40, reply.getLong(32));
                server.send(packet);
            } catch (Exception e) {
            }
        }).start();
        return server;
    }

    @Test
    public void usesDeviceThenNtpThenGpsTime() throws Exception {
        Semaphore answer = new Semaphore(0);
        try (DatagramSocket server = respond(1, answer)) {
            assertEquals(af.Device, b.a().TimeSource);
            answer.release();
            // Polls at most 100 times, 20 ms apart, idling the main looper each time so queued
            // main-thread work runs.
            for (int i = 0; i < 100 && b.a().TimeSource != af.NTP; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            k info = b.a();
            assertEquals(af.NTP, info.TimeSource);
            // Drift is about −SKEW, within one second, because the device clock is an hour behind
            // the server.
            assertEquals(-SKEW, info.DeviceDriftMillis, 1000);
            assertEquals(System.currentTimeMillis() + SKEW, b.b(), 1000);
        }

        SystemClock.sleep(1000);
        Location location = new Location("gps");
        // 1600000000000 ms falls in 2020 in every time zone, which the year check relies on.
        location.setTime(1600000000000L);
        Shared.c().a(location);
        k info = b.a();
        assertEquals(af.GPS, info.TimeSource);
        assertEquals(2020, info.year);
        assertEquals(1600000000000L, b.b());
    }

    @Test
    public void refusesKissOfDeathReply() throws Exception {
        // The permit is already free, so the stratum 0 reply comes at once and is rejected without
        // waiting for the timeout.
        try (DatagramSocket server = respond(0, new Semaphore(1))) {
            assertFalse(new a().a("0.de.pool.ntp.org", 5000));
        }
    }
}
