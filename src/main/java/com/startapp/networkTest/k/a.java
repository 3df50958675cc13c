/*
 * Queries one time server over UDP port 123 and, on a valid reply, records the estimated server
 * time at the moment the reply arrived. a() returns that value, or 0 before any success; a failed
 * query returns false and keeps the earlier value.
 */
package com.startapp.networkTest.k;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;

// SNTP client (RFC 4330)
public class a {
    /**
     * The gap, in seconds, between NTP seconds and Unix epoch seconds.
     */
    private static final long SECONDS_1900_TO_1970 = 2208988800L;

    private long time;

    public boolean a(String host, int timeout) {
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(timeout);
            ByteBuffer buffer = ByteBuffer.allocate(48);
            buffer.put(0, (byte) 0x1B); // version 3, mode 3 (client)
            long requestTime = System.currentTimeMillis();
            writeTime(buffer, 40, requestTime);
            socket.send(new DatagramPacket(buffer.array(), 48, InetAddress.getByName(host), 123));
            socket.receive(new DatagramPacket(buffer.array(), 48));
            long responseTime = System.currentTimeMillis();

            int mode = buffer.get(0) & 0x7;
            int stratum = buffer.get(1) & 0xFF;
            // Accepts only a server-mode reply with a stratum from 1 to 15 and a nonzero transmit
            // time; stratum 0 marks a kiss-of-death reply.
            if (mode != 4 || stratum == 0 || stratum > 15 || buffer.getLong(40) == 0) {
                return false;
            }
            // With T1 as request, T2 as server receive (byte 32), T3 as server transmit (byte 40)
            // and T4 as response, time is T4 + ((T2−T1)+(T3−T4))/2. For example, 1000, 4600, 4600
            // and 1200 give 1200 + 3500 = 4700.
            time = responseTime + ((readTime(buffer, 32) - requestTime) + (readTime(buffer, 40) - responseTime)) / 2;
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    // The network time when the last reply arrived
    public long a() {
        return time;
    }

    private static long readTime(ByteBuffer buffer, int offset) {
        long seconds = buffer.getInt(offset) & 0xFFFFFFFFL;
        long fraction = buffer.getInt(offset + 4) & 0xFFFFFFFFL;
        // Both halves are masked as unsigned; the low word is a fraction of a second out of 2^32,
        // so 0x80000000 gives 500 ms.
        return (seconds - SECONDS_1900_TO_1970) * 1000 + fraction * 1000 / 0x100000000L;
    }

    private static void writeTime(ByteBuffer buffer, int offset, long time) {
        buffer.putInt(offset, (int) (time / 1000 + SECONDS_1900_TO_1970));
        buffer.putInt(offset + 4, (int) (time % 1000 * 0x100000000L / 1000));
    }
}
