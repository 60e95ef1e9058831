package com.evtavik.smartrc;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import com.weldano.tyche.RecognitionListener;
import com.weldano.tyche.SpeechRecognizer;
import com.weldano.tyche.TriggerListener;
import java.nio.ByteBuffer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import stubs.server.BackendServer;

/**
 * The README's wake-word example: an app's part with the Tyche SDK's SpeechRecognizer (com.weldano.tyche) in its
 * wake-word mode, over the wake-word engine com.veldenia.TrulyHandsfreeSDK.PhraseSpot, whose native library is
 * stubs/native/TrulyHandsfreeJNI.c. Loads the trigger engine and listens for the wake word; after the wake-up the
 * SDK streams the speech to the Tyche stand-in (stubs/server TycheSpeech, on the backend stand-in's port). Prints
 * the trigger and the recognised words. The host's part: the microphone (Robolectric's
 * AudioRecord, fed with a second of silence, then the user's voice) and the words the user says.
 * Not a test (surefire skips it by name): `mvn -B test -Dtest=TycheWakeWordExample -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@RunWith(RobolectricTestRunner.class)
public class TycheWakeWordExample {
    private static final String WORDS = "Little Robot 2";

    @Test
    public void wakeWordThenWords() throws Exception {
        BackendServer server = BackendServer.start(0);
        SpeechRecognizer recognizer = null;
        try {
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_NUMBERS);
            ShadowAudioRecord.setSource(new Microphone());
            server.speech.say(WORDS); // what the user says after the wake word
            CountDownLatch answered = new CountDownLatch(1);
            Events events = new Events(answered);
            recognizer = SpeechRecognizer.createSpeechRecognizer(app, "STB_SKB", events, null);
            events.recognizer = recognizer;
            recognizer.setServerAddr("127.0.0.1", String.valueOf(server.port()));
            recognizer.setSaveTriggerPCM(true); // keeps each trigger for getTriggerInfo
            System.out.println("loadTriggerEngine(1): " + recognizer.loadTriggerEngine(1));
            System.out.println("startListeningWithTrigger: " + recognizer.startListeningWithTrigger(events));
            System.out.println("status: " + recognizer.getSpeechRecognitionStatus());
            if (!answered.await(30, TimeUnit.SECONDS)) System.out.println("no answer in 30 s, status " + recognizer.getSpeechRecognitionStatus());
            // the session closes its channel and microphone after the answer (destroy would cancel a session still open)
            for (int i = 0; i < 100 && recognizer.getSpeechRecognitionStatus() != SpeechRecognizer.SPEECH_RECOGNITION_STATUS.STOP; i++) Thread.sleep(50);
            for (SpeechRecognizer.TriggerWordInfo trigger : recognizer.getTriggerInfo()) {
                System.out.println("trigger: engine " + trigger.m_nTriggerID + " at " + trigger.m_strTriggerTime
                        + ", " + trigger.m_PCM.length + " bytes of audio kept");
            }
        } finally {
            if (recognizer != null) recognizer.destroy();
            ShadowAudioRecord.clearSource();
            server.stop();
        }
    }

    /** The app's listeners: prints what the SDK reports. */
    private static class Events implements RecognitionListener, TriggerListener {
        final CountDownLatch answered;
        SpeechRecognizer recognizer;

        Events(CountDownLatch answered) {
            this.answered = answered;
        }

        @Override public String setStartListeningUxID() { return null; }
        @Override public String setStartListeningOptions() { return null; }
        @Override public String setStartListeningExtOptions() { return null; }

        @Override
        public void onWakeUp() {
            System.out.println("onWakeUp: status " + recognizer.getSpeechRecognitionStatus());
        }

        @Override public void onReady() { System.out.println("onReady"); }
        @Override public void onSpeechStart() { System.out.println("onSpeechStart"); }
        @Override public void onSpeechEnd() { System.out.println("onSpeechEnd"); }

        @Override
        public void onResults() {
            System.out.println("onResults: " + recognizer.getSpeechRecognitionResults());
            answered.countDown();
        }

        @Override
        public void onError(int errorId) {
            System.out.println("onError: " + errorId);
            answered.countDown();
        }

        @Override
        public void onCancel() {
            System.out.println("onCancel");
            answered.countDown();
        }
    }

    /**
     * The phone's microphone (16 kHz, 16-bit mono): a second of silence, then the user's voice (a 300 Hz tone
     * stands in for it). As the device does, a read into a direct buffer leaves its position where it was.
     */
    private static class Microphone implements ShadowAudioRecord.AudioRecordSource {
        private long sample;

        private synchronized short next() {
            long n = sample++;
            return n < 16000 ? 0 : (short) (3000 * Math.sin(2 * Math.PI * 300 * n / 16000.0));
        }

        @Override
        public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
            for (int i = 0; i + 1 < sizeInBytes; i += 2) {
                short s = next();
                audioData[offsetInBytes + i] = (byte) s;
                audioData[offsetInBytes + i + 1] = (byte) (s >> 8);
            }
            return sizeInBytes;
        }

        @Override
        public int readInDirectBuffer(ByteBuffer buffer, int sizeInBytes, boolean isBlocking) {
            int n = Math.min(sizeInBytes, buffer.capacity());
            for (int i = 0; i + 1 < n; i += 2) {
                short s = next();
                buffer.put(i, (byte) s);
                buffer.put(i + 1, (byte) (s >> 8));
            }
            return n;
        }
    }
}
