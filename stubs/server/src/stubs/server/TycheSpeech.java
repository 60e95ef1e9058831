// Stand-in for the Tyche speech recognition server (the speech SDK's "SKTASRD" socket protocol); not the real server: it recognises nothing and answers with the words the host says the user spoke.
package stubs.server;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * The server the kids voice search's SDK (com.weldano.tyche: SpeechRecognizer over
 * libAsrApiJava_V2 and XSocket) streams the microphone's audio to. It shares the backend's port,
 * which the app's custom server setting names: a connection that starts with the SDK's header name
 * "SKTASRD" is served here, any other is passed on to the backend's HTTP server.
 *
 * Framing, as the SDK writes and reads it: a header of the name padded to 15, the version
 * "2.0.0.0.0 " (10) and the body's length left-aligned in 10 (from the phone followed by its
 * service, channel, user and phone ids: 18 + 3 x 50), then the body, whose first line holds
 * tab-separated KEY="VALUE" fields and ends in CRLF. CMMD="CREATE" opens the channel ("+OK CREATE:1");
 * CMMD="ADD_SPEECH_DATA" carries LENG bytes of 16 kHz 16-bit PCM after its line (no answer);
 * CMMD="SPEECH_RECOGNITION" asks for the result: "+OK SPEECH_RECOGNITION:1" and a line "rank TAB
 * text TAB score", the text led by the set-top box result type "0000" (words to search), or
 * "+OK SPEECH_RECOGNITION:2" (nothing recognised) when no audio came or the user said nothing.
 */
public class TycheSpeech {
    private static final String HEAD = "SKTASRD        2.0.0.0.0 ";
    private static final int PHONE_IDS = 18 + 3 * 50;

    private final ServerSocket front;
    private final int httpPort;
    private String words;

    TycheSpeech(int port, int httpPort) throws IOException {
        front = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        this.httpPort = httpPort;
        start(this::accept);
    }

    int port() {
        return front.getLocalPort();
    }

    /** The user says [words] into the microphone: the next recognition of the audio that follows answers them. */
    public synchronized void say(String words) {
        this.words = words;
    }

    private synchronized String heard() {
        String w = words;
        words = null;
        return w;
    }

    void stop() {
        try {
            front.close();
        } catch (IOException e) {
            // already closed
        }
    }

    private void accept() {
        while (!front.isClosed()) {
            try {
                Socket phone = front.accept();
                start(() -> serve(phone));
            } catch (IOException e) {
                // stopped
            }
        }
    }

    private void serve(Socket phone) {
        try (phone) {
            InputStream in = new BufferedInputStream(phone.getInputStream());
            in.mark(HEAD.length());
            boolean speech = new String(in.readNBytes(7), StandardCharsets.US_ASCII).equals(HEAD.substring(0, 7));
            in.reset();
            if (speech) {
                recognise(in, phone.getOutputStream());
            } else {
                Socket http = new Socket(InetAddress.getByName("127.0.0.1"), httpPort);
                start(() -> copy(http, phone));
                try (http) {
                    in.transferTo(http.getOutputStream());
                }
            }
        } catch (IOException e) {
            // the phone or the backend closed the connection
        }
    }

    private void recognise(InputStream in, OutputStream out) throws IOException {
        long audio = 0;
        while (true) {
            byte[] head = in.readNBytes(HEAD.length() + 10 + PHONE_IDS);
            if (head.length < HEAD.length() + 10) return;
            byte[] body = in.readNBytes(Integer.parseInt(new String(head, HEAD.length(), 10, StandardCharsets.US_ASCII).trim()));
            String line = new String(body, StandardCharsets.ISO_8859_1).split("\r\n", 2)[0];
            String command = field(line, "CMMD");
            if ("CREATE".equals(command)) {
                answer(out, "+OK CREATE:1\r\n");
            } else if ("ADD_SPEECH_DATA".equals(command)) {
                audio += Integer.parseInt(field(line, "LENG"));
            } else if ("SPEECH_RECOGNITION".equals(command)) {
                String said = audio > 0 ? heard() : null;
                answer(out, said == null ? "+OK SPEECH_RECOGNITION:2\r\n" : "+OK SPEECH_RECOGNITION:1\r\n1\t0000 " + said + "\t0\r\n");
            } else {
                answer(out, "+ERROR " + command + ":400\r\n");
            }
        }
    }

    private static String field(String line, String key) {
        for (String f : line.split("\t")) {
            if (f.startsWith(key + "=\"")) return f.substring(key.length() + 2, f.length() - 1);
        }
        return "";
    }

    private static void answer(OutputStream out, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        out.write((HEAD + String.format("%-10d", body.length) + text).getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    private static void copy(Socket from, Socket to) {
        try (to) {
            from.getInputStream().transferTo(to.getOutputStream());
        } catch (IOException e) {
            // either side closed the connection
        }
    }

    private static void start(Runnable r) {
        Thread t = new Thread(r, "tyche-speech");
        t.setDaemon(true);
        t.start();
    }
}
