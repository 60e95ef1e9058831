// Stand-in for the speech SDK's native end-point-detection library (libEpdApiJava over JNI): passes the audio through.
package com.weldano.tyche;

public class libEpdApiJava {
    /** Bytes of speech the last run handed back; -1 before the first run. */
    public int m_epdleng = -1;
    /** 1 while speech goes on; 2 (end of speech) is never reported, so a session ends by stop or timeout. */
    public int m_epdretn = -1;
    private int lastAmplitude = 0;

    public int epdJNIClientConnect(String path, String options, int sampleRate) {
        return 0;
    }

    public int epdJNIClientDisconnect() {
        return 0;
    }

    public int epdJNIClientGetVersion() {
        return 0;
    }

    public int epdJNIClientChannelSTART(int type, int outputFormat, int channels, int startMargin, int endMargin, int pauseLength) {
        m_epdleng = -1;
        m_epdretn = -1;
        return 1;
    }

    public byte[] epdJNIClientChannelRUN(int channel, byte[] buffer, int length) {
        int n = Math.max(0, Math.min(length, buffer.length));
        long sum = 0;
        for (int i = 0; i + 1 < n; i += 2) {
            sum += Math.abs((short) ((buffer[i] & 0xff) | (buffer[i + 1] << 8)));
        }
        lastAmplitude = n >= 2 ? (int) (sum / (n / 2)) : 0;
        m_epdleng = n;
        m_epdretn = 1;
        byte[] out = new byte[n];
        System.arraycopy(buffer, 0, out, 0, n);
        return out;
    }

    public int epdJNIClientChannelGetSpeechAmplitude(int channel) {
        return lastAmplitude;
    }

    public int epdJNIClientSetOnsetTh(int channel, int threshold) {
        return 0;
    }

    public int epdJNIClientChannelRESET(int channel) {
        m_epdleng = -1;
        m_epdretn = -1;
        return 0;
    }

    public int epdJNIClientChannelRELEASE(int channel) {
        return 0;
    }
}
