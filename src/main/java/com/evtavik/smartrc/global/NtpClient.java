/*
 * Estimates network time from one NTP client request over UDP and keeps the result in static
 * fields shared by all instances. syncWithServer stores the estimated time at the moment of the
 * reply, together with the monotonic clock reading at that moment. getSyncedTimeMillis extends
 * that estimate by the monotonic time elapsed since then. fetchTimeAsync runs a sync on a new
 * thread and reports a formatted time or an error through TimeListener.
 */
package com.evtavik.smartrc.global;

import android.os.SystemClock;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class NtpClient {
    private static long ntpTimeOffset = 0L; // 동기화 시점의 NTP 기준 시간 (ms)
    private static long roundTripDelay = 0L;
    private static long elapsedAtSync = 0L;

    private NtpClient.TimeListener listener;

    /**
     * constructor
     */
    NtpClient(TimeListener listener) {
        this.listener = listener;
    }

    public static void fetchTimeAsync(TimeZone timeZone, TimeListener listener) {

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Each call runs on its own new thread, so TimeListener methods run there, not on
                // the caller's thread. Errors reach onError inside syncWithServer, so only success
                // is handled here.
                boolean isSuccess = new NtpClient(listener).syncWithServer("time.google.com", 5000);

                if (isSuccess) {
                    if(listener != null) {
                        // Formats the stored time of the reply, not the current time. Without a
                        // time zone, SimpleDateFormat uses the default zone.
                        long now = ntpTimeOffset;
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");

                        if(timeZone != null) {
                            sdf.setTimeZone(timeZone);
                        }

                        String dateStr = sdf.format(now);

                        listener.onTimeFormatted(dateStr);
                    }
                }
            }
        });

        thread.start();
    }

    public static synchronized long getSyncedTimeMillis() {
        // Zero means no sync has succeeded yet, so the system clock is returned.
        if (ntpTimeOffset <= 0L) {
            return System.currentTimeMillis();
        }

        // Uses the monotonic clock, so wall-clock changes after the sync do not shift the result.
        // For example, a value of 1,000,000 ms plus 3,000 ms elapsed gives 1,003,000.
        long elapsedSinceSync = SystemClock.elapsedRealtime() - elapsedAtSync;

        return ntpTimeOffset + elapsedSinceSync;
    }

    private long readUnsignedInt(byte[] buffer, int offset) {
        long b1 = (long)(buffer[offset]);
        long b2 = (long)(buffer[offset + 1]);
        long b3 = (long)(buffer[offset + 2]);
        long b4 = (long)(buffer[offset + 3]);
        // The casts sign-extend each byte, and this maps negatives back to 0..255. For example,
        // 0xF0 reads as -16, keeps 0x70 and gains 0x80 to give 240.
        b1 = (long)((b1 & 0x0080) == 0x0080 ? (b1 & 0x007F) + 0x0080 : b1);
        b2 = (long)((b2 & 0x0080) == 0x0080 ? (b2 & 0x007F) + 0x0080 : b2);
        b3 = (long)((b3 & 0x0080) == 0x0080 ? (b3 & 0x007F) + 0x0080 : b3);
        b4 = (long)((b4 & 0x0080) == 0x0080 ? (b4 & 0x007F) + 0x0080 : b4);

        return (b1 << 24) + (b2 << 16) + (b3 << 8) + b4;
    }

    private long readNtpTimestamp(byte[] buffer, int offset) {
        long ntpSeconds = readUnsignedInt(buffer, offset);
        long ntpFraction = readUnsignedInt(buffer, offset + 4);
        // 2208988800 is the number of seconds from the 1900 NTP epoch to the 1970 Unix epoch.
        long unixSeconds = ntpSeconds - 2208988800L;
        // The fraction counts units of 1/2^32 second, so 0x80000000 becomes 500 ms.
        long fractionInMillis = ntpFraction * 1000L / 4294967296L;
        return unixSeconds * 1000L + fractionInMillis;
    }

    private void writeNtpTimestamp(byte[] buffer, int offset, long timestamp) {
        long seconds = timestamp / 1000L;
        long ntpSeconds = seconds + 2208988800L; // NTP epoch는 1900년 1월 1일 기준입니다.
        int i = offset;
        buffer[i++] = (byte) (ntpSeconds >> 24);
        buffer[i++] = (byte) (ntpSeconds >> 16);
        buffer[i++] = (byte) (ntpSeconds >> 8);
        buffer[i++] = (byte) (ntpSeconds >> 0);

        long millis = timestamp - (seconds * 1000L); // 밀리초 단위의 시간
        long fraction = millis * 0x100000000L / 1000L; // 밀리초를 NTP 타임스탬프의 소수 부분 형식으로 변환
        buffer[i++] = (byte) (fraction >> 24);
        buffer[i++] = (byte) (fraction >> 16);
        buffer[i++] = (byte) (fraction >> 8);
        buffer[i++] = (byte) (Math.random() * 255.0); // 마지막 바이트는 랜덤 값으로 채웁니다.
    }

    /**
     * @param host NTP server host
     * @param timeout timeout
     */
    public boolean syncWithServer(String host, int timeout) {
        boolean success = false;
        DatagramSocket socket = null;

        try {
            socket = new DatagramSocket();
            socket.setSoTimeout(timeout);
            InetAddress address = InetAddress.getByName(host);
            // One 48-byte buffer serves both request and response, so the reply overwrites the
            // request.
            byte[] buffer = new byte[48];
            DatagramPacket requestPacket = new DatagramPacket(buffer, buffer.length, address, 123);

            // Set the mode field to 3 (client)
            buffer[0] = 0x1B;

            // Record the current time
            long nowMillis = System.currentTimeMillis();
            // The reply's local time is later derived from this monotonic reading, so a wall-clock
            // change during the exchange does not distort it.
            long timeElapsedSinceBoot = SystemClock.elapsedRealtime();

            writeNtpTimestamp(buffer, 40, nowMillis); // Set the Transmit Timestamp field

            socket.send(requestPacket);

            DatagramPacket responsePacket = new DatagramPacket(buffer, buffer.length);
            socket.receive(responsePacket);

            long responseTicks = SystemClock.elapsedRealtime();
            long responseTime = nowMillis + (responseTicks - timeElapsedSinceBoot);

            long t1 = readNtpTimestamp(buffer, 24); // Get the Originate Timestamp field
            long t2 = readNtpTimestamp(buffer, 32); // Get the Receive Timestamp field
            long t3 = readNtpTimestamp(buffer, 40); // Get the Transmit Timestamp field

            synchronized (NtpClient.class) {
                // The clock offset is added to the local reply time. For example, responseTime
                // 10,000, t1 9,900, t2 10,450 and t3 10,460 give (550 + 460) / 2 = 505 and a
                // stored 10,505.
                ntpTimeOffset = responseTime + ((t2 - t1) + (t3 - responseTime)) / 2L;
                elapsedAtSync = responseTicks;
                roundTripDelay = (responseTicks - timeElapsedSinceBoot) - (t3 - t2);
            }

            success = true;
        } catch (Exception e) {
            if (listener != null) {
                listener.onError(e);
            }
        } finally {
            if(socket != null) {
                socket.close();
            }
        }
        return success;
    }

    public interface TimeListener {
        void onTimeFormatted(String formattedTime);
        void onError(Exception e);
    }
}
