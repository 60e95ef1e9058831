package com.weldano.tyche;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import com.veldenia.TrulyHandsfreeSDK.PhraseSpot;
import java.nio.ByteBuffer;
import java.util.Locale;
import java.util.Vector;

/**
 * Fields marked volatile are written by the trigger runnable on its own thread.
 */
public class SpeechRecognizer {
    private volatile Context m_context;
    private RecognitionListener recognizerListener = null;
    private volatile TriggerListener m_triggerListener = null;

    private String recognizerOptions = null;
    private String recognizerOptions_USEPDATA = null;
    private String recognizerOptions_EXTOPT = null;

    private volatile AudioRecord m_AudioRecord = null;

    private int m_AudioRecordSampleRate = 16000;
    /**
     * 24576 bytes is 768 ms of 16 kHz 16-bit mono audio.
     */
    private int m_AudioRecordBufferSize = 24576;
    private int m_AudioFormat = 517;
    private libAsrApiJava_V2 m_AsrLibrary = null;

    private volatile AUDIO_RECORD_STATUS m_AudioRecordStatus = AUDIO_RECORD_STATUS.STOP;
    private volatile SPEECH_RECOGNITION_STATUS m_SpeechRecognitionStatus = SPEECH_RECOGNITION_STATUS.STOP;
    private int m_AudioSource = MediaRecorder.AudioSource.VOICE_RECOGNITION;
    private volatile boolean m_bTriggered = false;

    private libEpdApiJava m_EpdLibrary = null;
    /**
     * Same 3200 bytes that run() computes for a 16 kHz rate.
     */
    private volatile int m_TriggerReadBufferSize = 3200;
    private byte[] m_AfterTriggerBuffer = null;
    private volatile boolean m_bDebug = false;
    private volatile boolean m_bSaveTriggerPCMFile = false;

    private String speechServerIPAddr;
    private String speechServerPort;
    private String[] m_ActiveTask;

    private volatile boolean m_bSpeechInWakeup;
    private volatile boolean m_bWriteTriggerPCMBuffer;

    private volatile boolean m_bDebugEPDLocal;
    private volatile String m_strRequestInfo = null;
    private String recognizerOptions_WakeUpAudioInfo;

    /**
     * Rolling history of 100 ms blocks, oldest first.
     */
    Vector<byte[]> backup_buf;
    int buf_wakeup_length;

    private enum LISTENER_TYPE {
        CANCEL, ERROR, READY, RESULTS, SPEECHEND, SPEECHSTART
    }

    public enum SPEECH_RECOGNITION_STATUS {
        STOP, DONE, ERROR, WAITING_TRIGGER, TRIGGERED, READY, LISTENING, WAITING_RESULTS
    }

    public enum AUDIO_RECORD_STATUS {
        STOP, START_RECORDING, RECORDING_SPEECH, START_STOPPING, ERROR
    }

    /**
     * Waits for the wake-up word on the microphone, keeps a 5 s audio history, and on trigger
     * opens the ASR channel. It may build padded audio from the history, then hands over to
     * startListening_.
     */
    private class SpeechRecognizerTriggerRunnable implements Runnable {
        private SpeechRecognizer m_speechRecognizer = null;
        private volatile boolean bRun = false;
        private boolean bCancelTrigger = false;
        private PhraseSpot phraseSpot = new PhraseSpot();

        @Override
        public void run() {
            Log.d("TycheSDK", "SpeechRecognizerTriggerRunnable run()");

            int iErrorCode = 0;
            String lastResultWord = null;

            phraseSpot.a();

            m_AudioRecordStatus = AUDIO_RECORD_STATUS.START_RECORDING;
            m_bTriggered = false;
            bCancelTrigger = false;
            m_bSpeechInWakeup = false;

            bRun = true;

            setAudioRecordReadBufferSize();

            m_EpdLibrary = new libEpdApiJava();
            iErrorCode = m_EpdLibrary.epdJNIClientConnect("./", null, m_AudioRecordSampleRate);
            // Only the status fields report this failure.
            if (iErrorCode != 0) {
                Log.e("TycheSDK", "EPD connect error: " + iErrorCode);
                m_EpdLibrary = null;
                m_AudioRecordStatus = AUDIO_RECORD_STATUS.ERROR;
                bRun = false;
                m_SpeechRecognitionStatus = SPEECH_RECOGNITION_STATUS.ERROR;
                return;
            }

            m_AudioRecord = new AudioRecord(m_AudioSource,
                    m_AudioRecordSampleRate, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, m_AudioRecordBufferSize);

            if (m_AudioRecord == null
                    || m_AudioRecord.getState() == AudioRecord.STATE_UNINITIALIZED) {
                Log.e("TycheSDK", "AudioRecord was not initialized.");
                // The EPD client was connected above and must be released here.
                if (m_EpdLibrary != null) {
                    m_EpdLibrary.epdJNIClientDisconnect();
                    m_EpdLibrary = null;
                }

                m_AudioRecordStatus = AUDIO_RECORD_STATUS.ERROR;
                m_SpeechRecognitionStatus = SPEECH_RECOGNITION_STATUS.ERROR;
                bRun = false;
                // Unlike the EPD connect failure above, this path reports an ERROR event as well
                // as the status.
                setErrorCode(-727);
                onSpeechRecognitionEvent(LISTENER_TYPE.ERROR);

                return;
            }

            // The returned value is passed unchanged to every pipe and close call.
            final long fifoSize = phraseSpot.phrasespotInit(m_context.getFilesDir().toString() + "/");
            // 100 ms of 16-bit samples
            m_TriggerReadBufferSize = m_AudioRecordSampleRate * 2 / 1000 * 100;
            ByteBuffer buffer = ByteBuffer.allocateDirect(m_TriggerReadBufferSize);
            int readResult = 0;

            backup_buf = new Vector<byte[]>();
            m_AfterTriggerBuffer = null;

            int bufLength = 0;

            Log.e("TycheSDK", "waiting for trigger word");

            m_AudioRecord.startRecording();

            // Two blocks (200 ms) are read and dropped. They never reach the history or the
            // spotter.
            for (int i = 0; i < 2; i++) {
                readResult = m_AudioRecord.read(buffer, buffer.capacity());
            }

            boolean bFirst = true;
            String uxId = null;
            String options = null;
            String extOptions = null;
            while (true) {
                readResult = m_AudioRecord.read(buffer, buffer.capacity());
                if (readResult > 0) {
                    if (readResult != buffer.capacity()) {
                        Log.d("TycheSDK", "AudioRecord read size != buffer size");
                    }

                    // A new array is needed for every block because the history keeps references,
                    // not copies. Reusing one array would overwrite all stored blocks.
                    byte[] dst = new byte[m_TriggerReadBufferSize];
                    buffer.get(dst);

                    backup_buf.addElement(dst);
                    // Stops counting at 51. It only tells a short wait apart from a full history.
                    if (bufLength <= 50)
                        bufLength++;

                    // After the first block the history always holds exactly 50 blocks (5 s), with
                    // index 49 the newest. The fixed indices 50 - k - 1 and 43 + k below depend on
                    // that.
                    if (backup_buf.size() >= 50) {
                        backup_buf.removeElementAt(0);
                    }
                    // on the first block, fill the history with copies of its last fifth,
                    // alternating with a sample-reversed copy
                    if (bFirst) {
                        byte[] fifoInBuf = new byte[m_TriggerReadBufferSize];
                        byte[] reverseBuf = new byte[m_TriggerReadBufferSize];

                        for (int k = 0; k < 5; k++) {
                            System.arraycopy(dst, m_TriggerReadBufferSize * 4 / 5, fifoInBuf, m_TriggerReadBufferSize * k / 5, m_TriggerReadBufferSize / 5);
                        }

                        for (int i = 0; i < m_TriggerReadBufferSize / 2; i++) {
                            reverseBuf[2 * i] = fifoInBuf[m_TriggerReadBufferSize - 2 * i - 2];
                            reverseBuf[2 * i + 1] = fifoInBuf[m_TriggerReadBufferSize - 2 * i - 1];
                        }
                        // The real first block is dropped. The history is rebuilt from 50
                        // synthetic entries, so every later index is valid from the first read.
                        // The entries are only two arrays, each added 25 times.
                        backup_buf.removeElementAt(0);

                        for (int j = 0; j < 50; j += 2) {
                            backup_buf.addElement(reverseBuf);
                            backup_buf.addElement(fifoInBuf);
                        }

                        bFirst = false;
                    }

                    if (phraseSpot.phrasespotPipe(fifoSize, buffer, m_AudioRecordSampleRate) != null) {
                        lastResultWord = phraseSpot.d();
                        phraseSpot.phrasespotClose(fifoSize);

                        Log.d("TycheSDK", "triggered");

                        // TRIGGERED is set only when a trigger listener exists.
                        if (m_triggerListener != null) {
                            m_SpeechRecognitionStatus = SPEECH_RECOGNITION_STATUS.TRIGGERED;
                            onTriggerEvent();
                        }

                        final int iTotalTime = phraseSpot.c();
                        // Used as a block offset back from the end of the history. Only negatives
                        // are replaced. Index 50 - iWakeUpTime - 3 must stay at least 0, so values
                        // above 47 make elementAt throw.
                        int iWakeUpTime = (phraseSpot.b() - iTotalTime) / 100 + 6;
                        // keep the history index in range
                        if (iWakeUpTime < 0)
                            iWakeUpTime = 15;

                        // The extra 3 covers the three blocks read after a successful channel
                        // setup. Each one shifts the history by one.
                        buf_wakeup_length = iWakeUpTime + 3;

                        // With m_bDebugEPDLocal set no ASR object exists and channel creation is
                        // skipped, so the cleanup below must allow m_AsrLibrary to be null.
                        if (!m_bDebugEPDLocal) {
                            m_AsrLibrary = new libAsrApiJava_V2();

                            if (m_bDebug) {
                                m_AsrLibrary.setDebug(m_bDebug);
                            }

                            m_AsrLibrary.setRecognitionListener(recognizerListener);
                            m_AsrLibrary.setSpeechRecognizer(m_speechRecognizer);
                        }

                        String task = "";
                        // Every task is followed by '+', so {"a","b"} gives "a+b+". An empty array
                        // gives "".
                        for (int i = 0; i < m_ActiveTask.length; i++) {
                            task += m_ActiveTask[i] + "+";
                        }

                        if (m_triggerListener != null) {
                            uxId = m_triggerListener.setStartListeningUxID();
                            options = m_triggerListener.setStartListeningOptions();
                            extOptions = m_triggerListener.setStartListeningExtOptions();

                            m_strRequestInfo = extOptions;

                            if (m_strRequestInfo != null) {
                                // Only values longer than 6 characters lose their first 6. Shorter
                                // ones are kept whole.
                                if (m_strRequestInfo.length() > 6) {
                                    m_strRequestInfo = m_strRequestInfo.substring(6);
                                }
                            }
                        }

                        // power range over the most recent blocks
                        float max_wake = 0;
                        float min_wake = 10000000000f;
                        float power;
                        for (int k = 0; k < 7; k++) {
                            // Computed before the three extra reads, so these are the seven newest
                            // blocks at detection time.
                            power = computePowerFrom(backup_buf.elementAt(50 - k - 1), m_TriggerReadBufferSize, 0);
                            if (power > max_wake)
                                max_wake = power;
                            if (power < min_wake)
                                min_wake = power;
                        }
                        // lowest power also over the blocks before the wake-up word
                        for (int k = 0; k < 3; k++) {
                            power = computePowerFrom(backup_buf.elementAt(50 - iWakeUpTime - k - 1), m_TriggerReadBufferSize, 0);

                            if (power < min_wake)
                                min_wake = power;
                        }
                        // Locale.US keeps '.' as the decimal separator whatever the device locale
                        // is.
                        recognizerOptions_WakeUpAudioInfo = String.format(Locale.US, "%f;%f", max_wake, min_wake);

                        iErrorCode = generateConnectionInfo(uxId, false, null, options, extOptions);
                        if (iErrorCode < 0) {
                            Log.e("TycheSDK", "generateConnectionInfo Error: " + iErrorCode);
                            m_SpeechRecognitionStatus = SPEECH_RECOGNITION_STATUS.ERROR;

                            if (m_EpdLibrary != null) {
                                m_EpdLibrary.epdJNIClientDisconnect();
                                m_EpdLibrary = null;
                            }
                            if (m_AsrLibrary != null) {
                                m_AsrLibrary.release();
                                m_AsrLibrary = null;
                            }

                            if (m_AudioRecord != null) {
                                m_AudioRecord.stop();
                                m_AudioRecord.release();
                                m_AudioRecord = null;
                            }

                            m_AudioRecordStatus = AUDIO_RECORD_STATUS.STOP;
                            m_SpeechRecognitionStatus = SPEECH_RECOGNITION_STATUS.STOP;

                            setErrorCode(iErrorCode);
                            onSpeechRecognitionEvent(LISTENER_TYPE.ERROR);

                            return;
                        }

                        iErrorCode = 0;
                        if (!m_bDebugEPDLocal) {
                            iErrorCode = m_AsrLibrary.asrCreateChannel(speechServerIPAddr, speechServerPort, task, m_AudioFormat, recognizerOptions, recognizerOptions_USEPDATA, recognizerOptions_EXTOPT);
                        }

                        if (iErrorCode < 0) {
                            Log.e("TycheSDK", "asrCreateChannel Error: " + iErrorCode);
                            m_SpeechRecognitionStatus = SPEECH_RECOGNITION_STATUS.ERROR;

                            if (m_EpdLibrary != null) {
                                m_EpdLibrary.epdJNIClientDisconnect();
                                m_EpdLibrary = null;
                            }
                            if (m_AsrLibrary != null) {
                                m_AsrLibrary.release();
                                m_AsrLibrary = null;
                            }

                            if (m_AudioRecord != null) {
                                m_AudioRecord.stop();
                                m_AudioRecord.release();
                                m_AudioRecord = null;
                            }

                            m_AudioRecordStatus = AUDIO_RECORD_STATUS.STOP;
                            m_SpeechRecognitionStatus = SPEECH_RECOGNITION_STATUS.STOP;

                            setErrorCode(iErrorCode);
                            onSpeechRecognitionEvent(LISTENER_TYPE.ERROR);
                        } else {
                            // read three more blocks into the history
                            ByteBuffer.allocateDirect(buffer.capacity());
                            ByteBuffer extraBuffer1 = ByteBuffer.allocateDirect(buffer.capacity());
                            readResult = m_AudioRecord.read(extraBuffer1, buffer.capacity());
                            // A failed read adds nothing, so the history does not shift.
                            if (readResult > 0) {
                                if (readResult != buffer.capacity()) {
                                    Log.d("TycheSDK", "AudioRecord read size != buffer size");
                                }
                                byte[] extra = new byte[m_TriggerReadBufferSize];
                                extraBuffer1.get(extra);
                                backup_buf.addElement(extra);
                                if (backup_buf.size() >= 50) {
                                    backup_buf.removeElementAt(0);
                                }
                            }
                            ByteBuffer.allocateDirect(buffer.capacity());
                            ByteBuffer extraBuffer2 = ByteBuffer.allocateDirect(buffer.capacity());
                            readResult = m_AudioRecord.read(extraBuffer2, buffer.capacity());
                            if (readResult > 0) {
                                if (readResult != buffer.capacity()) {
                                    Log.d("TycheSDK", "AudioRecord read size != buffer size");
                                }
                                byte[] extra = new byte[m_TriggerReadBufferSize];
                                extraBuffer2.get(extra);
                                backup_buf.addElement(extra);
                                if (backup_buf.size() >= 50) {
                                    backup_buf.removeElementAt(0);
                                }
                            }
                            ByteBuffer.allocateDirect(buffer.capacity());
                            ByteBuffer extraBuffer3 = ByteBuffer.allocateDirect(buffer.capacity());
                            readResult = m_AudioRecord.read(extraBuffer3, buffer.capacity());
                            if (readResult > 0) {
                                if (readResult != buffer.capacity()) {
                                    Log.d("TycheSDK", "AudioRecord read size != buffer size");
                                }
                                byte[] extra = new byte[m_TriggerReadBufferSize];
                                extraBuffer3.get(extra);
                                backup_buf.addElement(extra);
                                if (backup_buf.size() >= 50) {
                                    backup_buf.removeElementAt(0);
                                }
                            }

                            // quietest tenths of the blocks before the wake-up word
                            int[] minBlockBefore = new int[3];
                            float[] minPowerBefore = new float[3];
                            int[] nextBlockBefore = new int[3];
                            float[] nextPowerBefore = new float[3];
                            float lowestNextBefore = 1E30F;
                            int lowestNextBeforeIndex = 0;
                            int lowestMinBeforeIndex = 0;
                            float lowestMinBefore = 1E30F;
                            float highestNextBefore = 0.0F;
                            for (int k = 0; k < 3; k++) {
                                // This index was also used at 250. The three extra reads have
                                // since shifted the history, so it now selects blocks three
                                // positions newer in time, unless a read returned nothing.
                                int blockIndex = 50 - iWakeUpTime - k - 1;
                                // Elements 0 and 1 of the returned array are used as tenth indices
                                // 0..9. Each selects a 320-byte span of a 3200-byte block.
                                // Arguments to computePowerFrom are the span's end offset and then
                                // its start offset: tenth 3 is 1280 and 960.
                                int[] blocks = findMinBlock(backup_buf.elementAt(blockIndex), m_TriggerReadBufferSize, 10);
                                minBlockBefore[k] = blocks[0];
                                minPowerBefore[k] = computePowerFrom(backup_buf.elementAt(blockIndex),
                                        (minBlockBefore[k] + 1) * m_TriggerReadBufferSize / 10,
                                        minBlockBefore[k] * m_TriggerReadBufferSize / 10);
                                // Zero-power tenths are skipped so a digital-silence span cannot
                                // become the reference.
                                if (minPowerBefore[k] < lowestMinBefore && minPowerBefore[k] != 0.0F) {
                                    lowestMinBefore = minPowerBefore[k];
                                    lowestMinBeforeIndex = k;
                                }
                                nextBlockBefore[k] = blocks[1];
                                nextPowerBefore[k] = computePowerFrom(backup_buf.elementAt(blockIndex),
                                        (nextBlockBefore[k] + 1) * m_TriggerReadBufferSize / 10,
                                        nextBlockBefore[k] * m_TriggerReadBufferSize / 10);
                                if (nextPowerBefore[k] > highestNextBefore) {
                                    highestNextBefore = nextPowerBefore[k];
                                }
                                if (nextPowerBefore[k] < lowestNextBefore) {
                                    lowestNextBefore = nextPowerBefore[k];
                                    lowestNextBeforeIndex = k;
                                }
                            }

                            // quietest tenths of the most recent blocks
                            int[] minBlockLast = new int[7];
                            int[] nextBlockLast = new int[7];
                            float[] minPowerLast = new float[7];
                            float[] nextPowerLast = new float[7];
                            float lowestNextLast = 1E30F;
                            int lowestNextLastIndex = 0;
                            int lowestMinLastIndex = 0;
                            float highestNextLast = 0.0F;
                            float lowestMinLast = 1E30F;
                            for (int k = 0; k < 7; k++) {
                                int blockIndex = 50 - k - 1;
                                int[] blocks = findMinBlock(backup_buf.elementAt(blockIndex), m_TriggerReadBufferSize, 10);
                                minBlockLast[k] = blocks[0];
                                minPowerLast[k] = computePowerFrom(backup_buf.elementAt(blockIndex),
                                        (minBlockLast[k] + 1) * m_TriggerReadBufferSize / 10,
                                        minBlockLast[k] * m_TriggerReadBufferSize / 10);
                                if (minPowerLast[k] < lowestMinLast) {
                                    lowestMinLast = minPowerLast[k];
                                    lowestMinLastIndex = k;
                                }
                                nextBlockLast[k] = blocks[1];
                                // When both indices name the same tenth, its power is reused
                                // instead of recomputed.
                                if (nextBlockLast[k] == minBlockLast[k]) {
                                    nextPowerLast[k] = minPowerLast[k];
                                } else {
                                    nextPowerLast[k] = computePowerFrom(backup_buf.elementAt(blockIndex),
                                            (nextBlockLast[k] + 1) * m_TriggerReadBufferSize / 10,
                                            nextBlockLast[k] * m_TriggerReadBufferSize / 10);
                                }
                                if (nextPowerLast[k] > highestNextLast) {
                                    highestNextLast = nextPowerLast[k];
                                }
                                if (nextPowerLast[k] < lowestNextLast) {
                                    lowestNextLast = nextPowerLast[k];
                                    lowestNextLastIndex = k;
                                }
                            }

                            // decide whether speech follows the wake-up word
                            m_bSpeechInWakeup = false;
                            // Speech counts as present only if all three silence tests fail. For
                            // example, with lowestNextBefore 1000, a lowestNextLast below 1400
                            // already counts as silence.
                            if (lowestNextLast < lowestNextBefore * 1.4) {
                                Log.d("TycheSDK", "silence detected - 1");
                            } else if (minPowerLast[lowestNextLastIndex] + lowestNextLast < (minPowerBefore[lowestNextBeforeIndex] + lowestNextBefore) * 1.4) {
                                Log.d("TycheSDK", "silence detected - 2");
                            } else if (lowestNextLast < highestNextLast * 0.3) {
                                Log.d("TycheSDK", "silence detected - 3");
                            } else {
                                m_bSpeechInWakeup = true;
                            }

                            if (!m_bSpeechInWakeup) {
                                // pick the last quiet block to build the audio sent after the trigger
                                int searchEnd = lowestMinLastIndex + 4;
                                if (6 <= searchEnd) {
                                    searchEnd = 6;
                                }
                                int fillBlock = lowestMinLastIndex;
                                for (int k = lowestMinLastIndex + 1; k < searchEnd; k++) {
                                    if (minPowerLast[k] < minPowerLast[lowestMinLastIndex] * 1.4 && nextPowerLast[k] < nextPowerLast[lowestMinLastIndex]) {
                                        Log.d("TycheSDK", "more blocks, " + k);
                                    } else if (nextPowerLast[k] < nextPowerLast[lowestMinLastIndex] * 1.1) {
                                        Log.d("TycheSDK", "more blocks - 2, " + k);
                                    } else if (nextPowerLast[k] < highestNextLast * 0.67) {
                                        Log.d("TycheSDK", "more blocks - 3, " + k);
                                    } else {
                                        continue;
                                    }
                                    fillBlock = k;
                                }
                                // Buffer layout is fillLength bytes of synthetic fill, then
                                // tailLength bytes of real audio. The real audio runs from the
                                // quiet tenth of fillBlock to the newest block. With 3200-byte
                                // blocks, fillBlock 2 and minBlockLast 4, the tail is 6400 + 1920
                                // = 8320 bytes and the whole buffer is 33920.
                                int tailLength = m_TriggerReadBufferSize * fillBlock
                                        + (10 - minBlockLast[fillBlock]) * m_TriggerReadBufferSize / 10;
                                int fillLength = m_TriggerReadBufferSize * 8;
                                m_AfterTriggerBuffer = new byte[tailLength + fillLength];
                                // fill with repeated quiet tenths of a block
                                for (int k = 0; k < 80; k++) {
                                    // The quiet tenth from before the wake-up word is used only
                                    // when the newest blocks are quieter than nothing before it
                                    // and its power is at least 100. Otherwise the newest blocks
                                    // supply it.
                                    if (!(lowestMinLast <= lowestMinBefore) && !(lowestMinBefore < 100.0F)) {
                                        System.arraycopy(backup_buf.elementAt(50 - iWakeUpTime - lowestMinBeforeIndex - 1),
                                                minBlockBefore[lowestMinBeforeIndex] * m_TriggerReadBufferSize / 10,
                                                m_AfterTriggerBuffer,
                                                m_TriggerReadBufferSize * k / 10,
                                                m_TriggerReadBufferSize / 10);
                                    } else {
                                        System.arraycopy(backup_buf.elementAt(50 - fillBlock - 1),
                                                minBlockLast[fillBlock] * m_TriggerReadBufferSize / 10,
                                                m_AfterTriggerBuffer,
                                                m_TriggerReadBufferSize * k / 10,
                                                m_TriggerReadBufferSize / 10);
                                    }
                                }
                                // then the audio from the chosen quiet point onwards
                                System.arraycopy(backup_buf.elementAt(50 - fillBlock - 1),
                                        minBlockLast[fillBlock] * m_TriggerReadBufferSize / 10,
                                        m_AfterTriggerBuffer,
                                        m_TriggerReadBufferSize * 8,
                                        (10 - minBlockLast[fillBlock]) * m_TriggerReadBufferSize / 10);
                                // firstTailBlock = 7 - fillBlock, so k runs over history indices
                                // 50 - fillBlock .. 49. Those are the blocks newer than the fill
                                // block, copied oldest first. With fillBlock 2 they are indices 48
                                // and 49. The destination offsets end exactly at fillLength +
                                // tailLength. When fillBlock is 0 nothing is copied.
                                final int firstTailBlock = 7 - fillBlock;
                                for (int k = firstTailBlock; k < 7; k++) {
                                    System.arraycopy(backup_buf.elementAt(43 + k), 0,
                                            m_AfterTriggerBuffer,
                                            (8 + k - firstTailBlock) * m_TriggerReadBufferSize
                                                    + (10 - minBlockLast[fillBlock]) * m_TriggerReadBufferSize / 10,
                                            m_TriggerReadBufferSize);
                                }
                                // smooth the fill and mix in some noise
                                float noiseLevel = (float) Math.sqrt(computePower(m_AfterTriggerBuffer, fillLength)) * 4.0F;
                                float smoothed = 0.0F;
                                int sample = 0;
                                // The first fillLength / 8 samples (3200 samples, 200 ms) use one
                                // weighting and the rest of the fill uses another. smoothed
                                // carries over between the two loops. Real audio after fillLength
                                // is left untouched.
                                for (; sample < fillLength / 8; sample++) {
                                    int lo = sample * 2;
                                    int hi = lo + 1;
                                    // Samples are 16-bit little-endian: low byte at the even
                                    // offset, high byte at the odd one.
                                    smoothed = smoothed * 0.3F + ((short) ((m_AfterTriggerBuffer[hi] << 8)
                                            + (m_AfterTriggerBuffer[lo] & 0xff)) * 0.8F
                                            + ((float) Math.random() - 0.5F) * 0.2F * noiseLevel) * 0.8F;
                                    short clipped;
                                    // Output is clipped to -32767..32767, so -32768 is never
                                    // written.
                                    if (smoothed >= 32768.0F) {
                                        clipped = 32767;
                                    } else if (smoothed < -32767.0F) {
                                        clipped = -32767;
                                    } else {
                                        clipped = (short) (int) smoothed;
                                    }
                                    m_AfterTriggerBuffer[lo] = (byte) (clipped & 0xff);
                                    m_AfterTriggerBuffer[hi] = (byte) (clipped >> 8 & 0xff);
                                }
                                for (; sample < fillLength / 2; sample++) {
                                    int lo = sample * 2;
                                    int hi = lo + 1;
                                    smoothed = smoothed * 0.4F + ((short) ((m_AfterTriggerBuffer[hi] << 8)
                                            + (m_AfterTriggerBuffer[lo] & 0xff)) * 0.7F
                                            + ((float) Math.random() - 0.5F) * 0.3F * noiseLevel) * 0.7F;
                                    short clipped;
                                    if (smoothed >= 32768.0F) {
                                        clipped = 32767;
                                    } else if (smoothed < -32767.0F) {
                                        clipped = -32767;
                                    } else {
                                        clipped = (short) (int) smoothed;
                                    }
                                    m_AfterTriggerBuffer[lo] = (byte) (clipped & 0xff);
                                    m_AfterTriggerBuffer[hi] = (byte) (clipped >> 8 & 0xff);
                                }
                            }
                            // Set even when speech follows the wake-up word. In that case
                            // m_AfterTriggerBuffer stays null.
                            m_bTriggered = true;
                        }
                        break;
                    }
                    // get() left the position at capacity. Without clear() the next get() would
                    // throw BufferUnderflowException.
                    buffer.clear();
                }

                // Checked after every read attempt, failed reads included, so a stop takes effect
                // within about one 100 ms block.
                if(bRun == false){
                    Log.e("TycheSDK", "cancel both waiting trigger and speech recognition");

                    // Each path out of the loop closes the spotter once. The trigger path already
                    // closed it at detection and leaves by break, so it never gets here.
                    phraseSpot.phrasespotClose(fifoSize);

                    if (m_AsrLibrary != null) {
                        m_AsrLibrary.release();
                        m_AsrLibrary = null;
                    }
                    if (m_AudioRecord != null) {
                        m_AudioRecord.stop();
                        m_AudioRecord.release();
                        m_AudioRecord = null;
                    }
                    m_EpdLibrary.epdJNIClientDisconnect();
                    m_EpdLibrary = null;

                    m_AudioRecordStatus = AUDIO_RECORD_STATUS.STOP;
                    m_SpeechRecognitionStatus = SPEECH_RECOGNITION_STATUS.STOP;

                    return;
                }

                if(bCancelTrigger){
                    Log.e("TycheSDK", "cancel waiting trigger and start speech recognition");

                    phraseSpot.phrasespotClose(fifoSize);

                    m_bTriggered = false;
                    // m_bTriggered stays false, so no trigger PCM is saved and no after-trigger
                    // buffer exists.
                    m_SpeechRecognitionStatus = SPEECH_RECOGNITION_STATUS.TRIGGERED;

                    if(m_triggerListener != null){
                        uxId = m_triggerListener.setStartListeningUxID();
                        options = m_triggerListener.setStartListeningOptions();
                        extOptions = m_triggerListener.setStartListeningExtOptions();

                        m_strRequestInfo = extOptions;
                        if(m_strRequestInfo != null){
                            if(m_strRequestInfo.length() > 6){
                                m_strRequestInfo = m_strRequestInfo.substring(6);
                            }
                        }
                    }

                    break;
                }
            }

            bRun = false;
            Log.d("TycheSDK", "exit trigger loop");

            if(m_bWriteTriggerPCMBuffer) {
                if (m_bTriggered) {
                    int nSkipAudioPartialCount = 0;
                    // 20 blocks are skipped once more than 30 real blocks were read. Otherwise 50
                    // - bufLength are skipped, e.g. 12 blocks read skips 38.
                    if (bufLength > 30) {
                        nSkipAudioPartialCount = 20;
                    } else {
                        nSkipAudioPartialCount = 50 - bufLength;
                    }
                    //Save to file. for audio buffer test
                    if (m_bSaveTriggerPCMFile) {
                        saveTriggerPcmForDebugging(backup_buf, backup_buf.size(), m_TriggerReadBufferSize, nSkipAudioPartialCount, lastResultWord);
                    } else {
                        saveTriggerPcmOnMemoryForDebugging(backup_buf, backup_buf.size(), m_TriggerReadBufferSize, nSkipAudioPartialCount);
                    }
                }
            }

            // Any return value other than 1 is treated as an error.
            iErrorCode = startListening_(uxId, false, null, options, extOptions, false);
            if (iErrorCode != 1) {
                Log.e("TycheSDK", "startListening Error" + iErrorCode);
                m_SpeechRecognitionStatus = SPEECH_RECOGNITION_STATUS.ERROR;
                setErrorCode(iErrorCode);
                onSpeechRecognitionEvent(LISTENER_TYPE.ERROR);
            }
        }
    }
}
