package com.weldano.tyche;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.SoundPool;
import android.os.Handler;
import android.util.Log;
import java.io.FileOutputStream;
import java.util.Vector;

public class SpeechRecognizer {

    public enum SPEECH_RECOGNITION_STATUS {
        STOP,
        DONE,
        ERROR,
        WAITING_TRIGGER,
        TRIGGERED,
        READY,
        LISTENING,
        WAITING_RESULTS
    }

    public enum AUDIO_RECORD_STATUS {
        STOP,
        START_RECORDING,
        RECORDING_SPEECH,
        START_STOPPING,
        ERROR
    }

    private enum SPEECH_RECOGNIZER_TYPE {
        NONE,
        MIC,
        BUFFER
    }

    private enum LISTENER_TYPE {
        CANCEL,
        ERROR,
        READY,
        RESULTS,
        SPEECHEND,
        SPEECHSTART
    }

    private RecognitionListener recognizerListener = null;
    private String recognizerOptions = null;
    private String recognizerOptions_USEPDATA = null;
    private String recognizerOptions_EXTOPT = null;

    private volatile Context m_context = null;
    private String[] m_ActiveTask = null;

    private volatile int m_EpdPauseLength = 700;
    private volatile AudioRecord m_AudioRecord = null;
    private int m_AudioRecordSampleRate = 16000;
    private int m_AudioRecordBufferSize = 24576;
    /**
     * 24576 / 6 = 4096 bytes, which is 2048 samples or 128 ms at 16 kHz.
     * setAudioRecordReadBufferSize may change it before the recorder is made.
     */
    private int m_AudioRecordReadBufferSize = 24576 / 6;
    private int m_AudioFormat = 517;

    private libAsrApiJava_V2 m_AsrLibrary = null;

    private volatile boolean m_bSpeechStarted = false;
    private volatile AUDIO_RECORD_STATUS m_AudioRecordStatus = AUDIO_RECORD_STATUS.STOP;
    private volatile SPEECH_RECOGNITION_STATUS m_SpeechRecognitionStatus = SPEECH_RECOGNITION_STATUS.STOP;
    public volatile boolean m_bRecordRunnableExit = false;
    private volatile boolean m_AudioRecordExit = true;
    private volatile boolean m_bCancel = true;

    private Vector<String> m_AsrResults = null;
    private Vector<String> m_AsrResultsIdx = null;
    private TycheNLUResult m_NLUResult = null;

    private volatile int speechLevel = 0;
    private volatile float audioLevel = 0.0f;
    private volatile float maxAudioLevel = 0.0f;
    private volatile float avgAudioLevel = 0.0f;
    private int m_AudioSource = 6;

    private String m_nluAppType = null;
    private volatile Handler mHandlerCancelTimer = null;

    private volatile SoundPool mSoundPool = null;
    private volatile int mBeepAsrStart = -1;

    private volatile int m_nSpeechMaxRecordTime = 10;

    private FileOutputStream fileTestPCM;
    private volatile boolean m_bTriggered = false;
    private String speechServerIPAddr;
    private String speechServerPort;

    private libEpdApiJava m_EpdLibrary = null;
    Vector<byte[]> backup_buf;
    int buf_wakeup_length;

    private byte[] m_AfterTriggerBuffer = null;
    private volatile boolean m_bSpeechInWakeup;

    private volatile boolean m_bDebug = false;
    private volatile boolean m_bDebugEPDLocal;

    /**
     * Reads mic audio and passes it through the EPD library, which finds speech start and end. EPD
     * output is streamed to the ASR library, and listener events fire along the way. m_bRun is
     * true only while run() is executing.
     */
    class SpeechRecognizerRecordingRunnable implements Runnable {

        private int m_EpdChannel = -1;
        private int m_EpdOutputFormat = 4;

        private int m_AudioRecordBufferMaxLeng;
        /**
         * 16000 samples/s × 2 bytes × 2.5 s = 80000 bytes. This is fixed when the runnable is
         * created, so later sample-rate changes do not affect it.
         */
        private int m_WaitingStartingTimeAfterTrigger = (int) (m_AudioRecordSampleRate * 2 * 2.5);
        private volatile boolean m_bRunNLU = false;
        private volatile boolean m_bDebug = false;
        private volatile boolean m_bRun = false;
        private volatile int nCountEarlyDetection = 0;
        private SpeechRecognizer m_speechRecognizer = null;


        @Override
        public void run() {

            m_bRun = true;

            Log.d("TycheSDK", "SpeechRecognizerRecordingRunnable run()");
            boolean bStarted = false;
            int numBytesRead = 0;
            int retn = 0;
            int asrRetn = 0;

            // The EPD client is connected once and reused. On failure both statuses become ERROR
            // with no listener callback.
            if (m_EpdLibrary == null) {
                m_EpdLibrary = new libEpdApiJava();
                retn = m_EpdLibrary.epdJNIClientConnect("./", null, m_AudioRecordSampleRate);
                if (retn != 0) {
                    Log.e("TycheSDK", "EPD connect error: " + retn);
                    m_EpdLibrary = null;
                    m_AudioRecordStatus = AUDIO_RECORD_STATUS.ERROR;
                    m_SpeechRecognitionStatus = SPEECH_RECOGNITION_STATUS.ERROR;
                    m_bRun = false;
                    return;
                }
            }

            AudioManager am = (AudioManager) m_context.getSystemService(Context.AUDIO_SERVICE);
            // Byte limit for one utterance, taken per run from m_nSpeechMaxRecordTime. With 10 s
            // at 16 kHz mono 16-bit it is 320000 bytes.
            m_AudioRecordBufferMaxLeng = (int) (m_AudioRecordSampleRate * 2 * m_nSpeechMaxRecordTime);
            m_AudioFormat = 517;
            m_EpdOutputFormat = 4;


            // An existing AudioRecord is reused. m_bTriggered is cleared only when a new one is
            // made here.
            if (m_AudioRecord == null) {
                m_bTriggered = false;
                setAudioRecordReadBufferSize();
                m_AudioRecord = new AudioRecord(m_AudioSource,
                        m_AudioRecordSampleRate,
                        AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT,
                        m_AudioRecordBufferSize);

                // On failure the EPD and ASR libraries are released too, so the next run starts
                // from scratch.
                if (m_AudioRecord == null || m_AudioRecord.getState() == AudioRecord.STATE_UNINITIALIZED) {
                    Log.e("TycheSDK", "AudioRecord was not initialized.");
                    if (m_EpdLibrary != null) {
                        m_EpdLibrary.epdJNIClientChannelRELEASE(m_EpdChannel);
                        m_EpdLibrary.epdJNIClientDisconnect();
                        m_EpdLibrary = null;
                    }
                    m_EpdChannel = -1;
                    if (m_AsrLibrary != null) {
                        m_AsrLibrary.release();
                        m_AsrLibrary = null;
                    }
                    m_AudioRecordStatus = AUDIO_RECORD_STATUS.ERROR;
                    m_SpeechRecognitionStatus = SPEECH_RECOGNITION_STATUS.ERROR;
                    m_bRun = false;

                    Log.d("TycheSDK", "onError() start");
                    if(recognizerListener != null)
                        recognizerListener.onError(-727);
                    else
                        Log.e("TycheSDK", "recognizerListener is null");
                    Log.d("TycheSDK", "onError() end");

                    return;
                }
            }

            byte[] audioByte_buf = new byte[m_AudioRecordReadBufferSize];


            String strActiveTask = "";
            // Tasks are joined with a trailing "+", so {"a","b"} gives "a+b+" and an empty array
            // gives "".
            for (int i = 0; i < m_ActiveTask.length; i++) {
                strActiveTask += m_ActiveTask[i] + "+";
            }

            m_AsrResults = null;
            m_AsrResultsIdx = null;

            // In EPD-local debug mode, or when an ASR library already exists, no channel is
            // created and setup counts as successful.
            if (!m_bDebugEPDLocal && m_AsrLibrary == null) {
                m_AsrLibrary = new libAsrApiJava_V2();

                if (m_bDebug) {
                    m_AsrLibrary.setDebug(m_bDebug);
                }

                m_AsrLibrary.setRecognitionListener(recognizerListener);
                m_AsrLibrary.setSpeechRecognizer(m_speechRecognizer);
                if (m_bRunNLU) {
                    asrRetn = m_AsrLibrary.asrCreateChannelWithNLU(speechServerIPAddr, speechServerPort, strActiveTask,
                            m_nluAppType,
                            m_AudioFormat,
                            recognizerOptions,
                            recognizerOptions_USEPDATA,
                            recognizerOptions_EXTOPT);
                } else {
                    asrRetn = m_AsrLibrary.asrCreateChannel(speechServerIPAddr, speechServerPort, strActiveTask,
                            m_AudioFormat,
                            recognizerOptions,
                            recognizerOptions_USEPDATA,
                            recognizerOptions_EXTOPT);
                }

            } else {
                asrRetn = 0;
            }


            // A failed channel creation sets the exit flag, which skips setup and the loop and
            // goes straight to teardown. The error event is suppressed while m_bCancel is set.
            if (asrRetn < 0) {
                bStarted = false;
                m_bRecordRunnableExit = true;
                Log.e("TycheSDK", "server error " + asrRetn);
                if (!m_bCancel) {
                    m_SpeechRecognitionStatus = SPEECH_RECOGNITION_STATUS.ERROR;
                    setErrorCode(asrRetn);
                    onSpeechRecognitionEvent(LISTENER_TYPE.ERROR);
                }
            } else {
                audioLevel = 0.0f;
                speechLevel = 0;
                // When triggered, neither the beep nor startRecording happens here; the beep waits
                // for the main loop.
                if (!m_bTriggered) {
                    bStarted = true;
                    playSpeechRecognitionReadyBeep(am);

                    m_AudioRecord.startRecording();
                }
            }
            // Nothing below runs unless m_AudioRecordExit was cleared before run() began. It
            // starts true, and run() sets it back to true at the end.
            if (!m_bRecordRunnableExit && !m_AudioRecordExit) {

                m_EpdChannel = m_EpdLibrary.epdJNIClientChannelSTART(0, m_EpdOutputFormat, 1, 10, 10, m_EpdPauseLength);
                // Clear the EPD output fields so values from an earlier channel are not taken as
                // fresh output.
                m_EpdLibrary.m_epdleng = -1;
                m_EpdLibrary.m_epdretn = -1;
                m_AudioRecordStatus = AUDIO_RECORD_STATUS.START_RECORDING;

                if (m_bTriggered) {
                    Log.d("TycheSDK", "initialize audio after trigger");
                    Log.d("TycheSDK", "ready all");
                    // Onset threshold is 0 while the after-trigger buffer is run and 1 again for
                    // live audio.
                    m_EpdLibrary.epdJNIClientSetOnsetTh(m_EpdChannel, 0);
                    m_SpeechRecognitionStatus = SPEECH_RECOGNITION_STATUS.READY;
                    onSpeechRecognitionEvent(LISTENER_TYPE.READY);
                    byte[] outputBuffer = null;

                    // When m_bSpeechInWakeup is set, the after-trigger buffer is skipped and
                    // outputBuffer stays null. The check below still passes because of the flag.
                    if (!m_bSpeechInWakeup) {
                        outputBuffer = m_EpdLibrary.epdJNIClientChannelRUN(m_EpdChannel, m_AfterTriggerBuffer, m_AfterTriggerBuffer.length);
                    }
                    m_EpdLibrary.epdJNIClientSetOnsetTh(m_EpdChannel, 1);


                    if (m_EpdLibrary.m_epdleng > 0 || m_bSpeechInWakeup) {
                        Log.d("TycheSDK", "on initialization");
                        m_bSpeechInWakeup = false;

                        if (m_AudioRecordStatus != AUDIO_RECORD_STATUS.RECORDING_SPEECH && !m_AudioRecordExit) {
                            RemoveCancelTimer();
                            m_AudioRecordStatus = AUDIO_RECORD_STATUS.RECORDING_SPEECH;
                            m_SpeechRecognitionStatus = SPEECH_RECOGNITION_STATUS.LISTENING;
                            onSpeechRecognitionEvent(LISTENER_TYPE.SPEECHSTART);
                            m_bSpeechStarted = true;
                            nCountEarlyDetection = 0;
                            Log.d("TycheSDK", "early detection");

                            m_EpdLibrary.epdJNIClientChannelRESET(m_EpdChannel);
                            m_EpdLibrary.m_epdleng = -1;
                            m_EpdLibrary.m_epdretn = -1;
                            // Replay the last buf_wakeup_length entries of backup_buf into the
                            // freshly reset EPD channel. For example, size 10 and length 4 replay
                            // entries 6 to 9. The start index is clamped to 0 when fewer entries
                            // are held.
                            int index = backup_buf.size() - buf_wakeup_length;
                            if (index < 0)
                                index = 0;
                            for (; index < backup_buf.size(); index++) {

                                byte[] outBuffer = m_EpdLibrary.epdJNIClientChannelRUN(m_EpdChannel, backup_buf.elementAt(index), backup_buf.elementAt(index).length);

                                if (m_EpdLibrary.m_epdleng > 0) {
                                    if (!m_bDebugEPDLocal) {
                                        asrRetn = m_AsrLibrary.asrAddSpeechData(m_EpdLibrary.m_epdleng, outBuffer, 0);
                                        if (asrRetn < 0) {
                                            m_bRecordRunnableExit = true;
                                        }
                                    }

                                    try {
                                        if (fileTestPCM != null) {
                                            fileTestPCM.write(outBuffer, 0, m_EpdLibrary.m_epdleng);
                                        }
                                    } catch (Exception e) {
                                        Log.e("TycheSDK", e.toString());
                                        e.printStackTrace();
                                    }
                                }
                            }


                        } else {
                            if (!m_bDebugEPDLocal) {
                                asrRetn = m_AsrLibrary.asrAddSpeechData(m_EpdLibrary.m_epdleng, outputBuffer, 0);
                                if (asrRetn < 0) {
                                    m_bRecordRunnableExit = true;
                                }
                            }

                            try {
                                if (fileTestPCM != null && outputBuffer != null) {
                                    fileTestPCM.write(outputBuffer, 0, m_EpdLibrary.m_epdleng);
                                }
                            } catch (Exception e) {
                                Log.e("TycheSDK", e.toString());

                            }
                        }


                    }
                }
            }
            if (!m_bRecordRunnableExit && !m_AudioRecordExit) {

                if (!m_bTriggered) {
                    Log.d("TycheSDK", "init audio");
                    // Discard two full reads plus three quarters of one before anything reaches
                    // the EPD. That is initially 11264 bytes, about 0.35 s, captured right after
                    // the ready beep and startRecording. This happens only on the untriggered
                    // path.
                    for (int iCnt = 0; iCnt < 2; iCnt++) {
                        m_AudioRecord.read(audioByte_buf, 0, m_AudioRecordReadBufferSize);
                    }
                    m_AudioRecord.read(audioByte_buf, 0, m_AudioRecordReadBufferSize * 3 / 4);
                }

                if ((m_SpeechRecognitionStatus != SPEECH_RECOGNITION_STATUS.READY) && (m_SpeechRecognitionStatus != SPEECH_RECOGNITION_STATUS.LISTENING) && !m_AudioRecordExit) {
                    Log.d("TycheSDK", "ready all");
                    m_SpeechRecognitionStatus = SPEECH_RECOGNITION_STATUS.READY;
                    onSpeechRecognitionEvent(LISTENER_TYPE.READY);
                }
            }

            int nCallCount = 0;
            while (!m_bRecordRunnableExit && !m_AudioRecordExit) {
                numBytesRead = m_AudioRecord.read(audioByte_buf, 0, m_AudioRecordReadBufferSize);

                if (numBytesRead == AudioRecord.ERROR_INVALID_OPERATION) {
                    Log.e("TycheSDK", "AudioRecord.read Err(AudioRecord.ERROR_INVALID_OPERATION)");
                } else if (numBytesRead == AudioRecord.ERROR_BAD_VALUE) {
                    Log.e("TycheSDK", "AudioRecord.read Err(AudioRecord.ERROR_BAD_VALUE)");
                } else {
                    // the audio level is estimated from the first 960 bytes of the read only
                    int nSize = numBytesRead > 960 ? 960 : 0;
                    float avg = 0.0f;
                    // Rebuild each 16-bit sample with the odd byte as the high byte and the even
                    // byte as the low byte.
                    for (int i = 0; i < nSize / 2; i++) {
                        short s = 0x0000;
                        s += (short) audioByte_buf[i * 2 + 1];
                        s = (short) (s << 8);
                        s += (short) audioByte_buf[i * 2];
                        avg += (float) s * s;
                    }
                    if (nSize > 0)
                        avg /= (float) (nSize / 2);
                    // Fast smoothing: 70% comes from the new read. avgAudioLevel then follows it
                    // slowly at 10% per read, and maxAudioLevel only ever grows.
                    audioLevel = audioLevel * 0.3f + avg * 0.7f;
                    if (audioLevel > maxAudioLevel)
                        maxAudioLevel = audioLevel;
                    avgAudioLevel = avgAudioLevel * 0.9f + audioLevel * 0.1f;


                    byte[] outputBuffer = m_EpdLibrary.epdJNIClientChannelRUN(m_EpdChannel, audioByte_buf, numBytesRead);
                    nCallCount += numBytesRead;


                    speechLevel = m_EpdLibrary.epdJNIClientChannelGetSpeechAmplitude(m_EpdChannel);

                    // The loop treats m_epdretn 2 as the end point. START_STOPPING is also set
                    // from outside or by the forced stop below.
                    if (m_EpdLibrary.m_epdretn == 2 || m_AudioRecordStatus == AUDIO_RECORD_STATUS.START_STOPPING) {
                        RemoveCancelTimer();
                        if (m_bSpeechStarted) {
                            playSpeechEndBeep(am);
                            onSpeechRecognitionEvent(LISTENER_TYPE.SPEECHEND);
                            m_bSpeechStarted = false;
                            if (m_AudioRecordStatus == AUDIO_RECORD_STATUS.START_STOPPING && m_EpdLibrary.m_epdretn != 2) {
                                // Overwrite the read buffer with quiet synthetic samples: each
                                // even (low) byte gets 0 to 9 and each odd (high) byte gets 0.
                                // When a stop was requested before the EPD found an end point,
                                // this is fed back into the EPD to push out what it still holds.
                                for (int i = 0; i < m_AudioRecordReadBufferSize; i++) {
                                    if (i % 2 == 0) {
                                        audioByte_buf[i] = (byte) (Math.random() * 10);
                                    } else {
                                        audioByte_buf[i] = 0;
                                    }
                                }
                                int iDataLength = m_AudioRecordReadBufferSize;

                                // 데이터 다 뺄때 까지 도는 루프
                                for (int i = 0; i < 30; i++) {
                                    if (m_EpdLibrary.m_epdleng > 0) {

                                        if (!m_bDebugEPDLocal) {
                                            asrRetn = m_AsrLibrary.asrAddSpeechData(m_EpdLibrary.m_epdleng, outputBuffer, 0);
                                            if (asrRetn < 0) {
                                                break;
                                            }
                                        }

                                        try {
                                            if (fileTestPCM != null) {
                                                fileTestPCM.write(outputBuffer, 0, m_EpdLibrary.m_epdleng);
                                            }
                                        } catch (Exception e) {
                                            Log.e("TycheSDK", e.toString());
                                            e.printStackTrace();
                                        }
                                    }
                                    outputBuffer = m_EpdLibrary.epdJNIClientChannelRUN(m_EpdChannel, audioByte_buf, iDataLength);
                                    speechLevel = m_EpdLibrary.epdJNIClientChannelGetSpeechAmplitude(m_EpdChannel);

                                    if (m_EpdLibrary.m_epdretn == 2 || m_EpdLibrary.m_epdretn < 0)
                                        break;
                                }


                                // If no end point came yet, run up to 30 more passes until the EPD
                                // gives output or returns 2. Failures are only logged here.
                                if (m_EpdLibrary.m_epdretn != 2) {
                                    for (int i = 0; i < 30; i++) {
                                        if (m_EpdLibrary.m_epdleng > 0)
                                            break;

                                        outputBuffer = m_EpdLibrary.epdJNIClientChannelRUN(m_EpdChannel, audioByte_buf, iDataLength);
                                        if (m_EpdLibrary.m_epdretn == 2)
                                            break;
                                        else if (m_EpdLibrary.m_epdretn < 0) {
                                            Log.e("TycheSDK","EPD failed");
                                        }
                                    }
                                }
                            }

                            if (m_EpdLibrary.m_epdretn != 2) {
                                Log.e("TycheSDK","EPD failed");
                            }

                            m_AudioRecordStatus = AUDIO_RECORD_STATUS.START_STOPPING;
                            m_SpeechRecognitionStatus = SPEECH_RECOGNITION_STATUS.WAITING_RESULTS;
                            if (!m_bDebugEPDLocal) {
                                // The final chunk goes with the last argument 1, where streaming
                                // sends 0. A negative return here is reported as a CANCEL with
                                // status DONE, not as an ERROR.
                                asrRetn = m_AsrLibrary.asrAddSpeechData(m_EpdLibrary.m_epdleng, outputBuffer, 1);

                                if (asrRetn < 0) {
                                    Log.d("TycheSDK", "cancel speech recognition (no speech input) (" + asrRetn + ")");
                                    m_SpeechRecognitionStatus = SPEECH_RECOGNITION_STATUS.DONE;
                                    onSpeechRecognitionEvent(LISTENER_TYPE.CANCEL);
                                    break;
                                }
                            }

                            try {
                                if (fileTestPCM != null) {
                                    fileTestPCM.write(outputBuffer, 0, m_EpdLibrary.m_epdleng);
                                }
                            } catch (Exception e) {
                                Log.e("TycheSDK", e.toString());
                                e.printStackTrace();
                            }

                            if (!m_bDebugEPDLocal) {

                                Log.d("TycheSDK", "asrGetRecognitionResult()");

                                retn = m_AsrLibrary.asrGetRecognitionResult();
                                Log.d("TycheSDK", "asrGetRecognitionResult() returns " + retn);
                                if (retn < 0)  //Fail
                                {
                                    if (!m_bCancel && m_SpeechRecognitionStatus != SPEECH_RECOGNITION_STATUS.ERROR) {
                                        m_SpeechRecognitionStatus = SPEECH_RECOGNITION_STATUS.ERROR;
                                        setErrorCode(retn);
                                        onSpeechRecognitionEvent(LISTENER_TYPE.ERROR);
                                    }
                                    break;
                                }

                                if (retn == 2) {
                                    Log.d("TycheSDK", "no recognition result");
                                }
                                // Vector.clone is a shallow copy, so these results keep their
                                // entries when the library refills its own vectors. m_NLUResult is
                                // not copied; it shares the library's object.
                                m_AsrResults = (Vector<String>) m_AsrLibrary.m_asrRecognitionResult.clone();
                                m_AsrResultsIdx = (Vector<String>) m_AsrLibrary.m_asrRecognitionResultIdx.clone();
                                m_NLUResult = m_AsrLibrary.m_nluResult;

                                if (!m_bCancel) {
                                    m_SpeechRecognitionStatus = SPEECH_RECOGNITION_STATUS.DONE;
                                    onSpeechRecognitionEvent(LISTENER_TYPE.RESULTS);
                                }
                            }


                            break;
                        } else {
                            // Reached when the end point or a stop arrives before any speech. The
                            // result vectors are emptied, and RESULTS still fires unless
                            // cancelled.
                            Log.d("TycheSDK", "speech is not started.");
                            if (m_AsrResults == null) m_AsrResults = new Vector<String>();
                            m_AsrResults.clear();

                            if (m_AsrResultsIdx == null) m_AsrResultsIdx = new Vector<String>();
                            m_AsrResultsIdx.clear();

                            if (!m_bCancel) onSpeechRecognitionEvent(LISTENER_TYPE.RESULTS);
                            break;
                        }
                    } else if (m_EpdLibrary.m_epdretn < 0) {
                        break;
                    } else if (m_EpdLibrary.m_epdleng > 0) {
                        // Re-check the exit flag so SPEECHSTART is not fired for a session being
                        // torn down.
                        if (m_AudioRecordExit)
                            break;

                        if (m_AudioRecordStatus != AUDIO_RECORD_STATUS.RECORDING_SPEECH) {
                            RemoveCancelTimer();
                            m_AudioRecordStatus = AUDIO_RECORD_STATUS.RECORDING_SPEECH;
                            m_SpeechRecognitionStatus = SPEECH_RECOGNITION_STATUS.LISTENING;
                            onSpeechRecognitionEvent(LISTENER_TYPE.SPEECHSTART);
                            m_bSpeechStarted = true;
                            // The maximum record time is counted from speech start, not from the
                            // start of recording.
                            nCallCount = 0;


                        }

                        if (!m_bDebugEPDLocal) {

                            asrRetn = m_AsrLibrary.asrAddSpeechData(m_EpdLibrary.m_epdleng, outputBuffer, 0);

                        }
                        try {
                            if (fileTestPCM != null) {
                                fileTestPCM.write(outputBuffer, 0, m_EpdLibrary.m_epdleng);
                            }
                        } catch (Exception e) {
                            Log.e("TycheSDK", e.toString());

                        }

                        // In EPD-local mode asrRetn keeps its earlier value, so this only breaks
                        // on an ASR rejection.
                        if (asrRetn < 0) {
                            break;
                        }


                    }

                    // Appends one entry per read while the counter is negative, counting up to
                    // zero.
                    if (nCountEarlyDetection < 0) {
                        nCountEarlyDetection++;
                        backup_buf.addElement(audioByte_buf);
                    }

                    // After a trigger, the ready beep is deferred until about 2.5 s of audio has
                    // passed with no speech. It needs a loaded SoundPool and beep id. Recording is
                    // stopped while the beep plays and then restarted.
                    if (m_bTriggered && !bStarted && m_AudioRecordStatus != AUDIO_RECORD_STATUS.RECORDING_SPEECH && (nCallCount > m_WaitingStartingTimeAfterTrigger) && mSoundPool != null && mBeepAsrStart != -1) {
                        bStarted = true;
                        if (mSoundPool != null && mBeepAsrStart != -1) {
                            m_AudioRecord.stop();
                            playSpeechRecognitionReadyBeep(am);
                            m_AudioRecord.startRecording();
                        }
                    }

                    // Force a stop one read before the limit so the next read cannot exceed it.
                    // With 10 s and a 4096-byte read, that is past 315904 of 320000 bytes.
                    if (nCallCount > m_AudioRecordBufferMaxLeng - m_AudioRecordReadBufferSize && m_AudioRecordStatus == AUDIO_RECORD_STATUS.RECORDING_SPEECH) {
                        Log.e("TycheSDK", "forced stop recording");
                        m_AudioRecordStatus = AUDIO_RECORD_STATUS.START_STOPPING;
                    }
                }
            }
            // Teardown runs on every exit from the loop. The recorder, EPD channel and ASR channel
            // are released, and the flags are reset so the next run() can start.
            RemoveCancelTimer();
            if (m_AudioRecord != null) {
                m_AudioRecord.stop();
                m_AudioRecord.release();
                m_AudioRecord = null;
            }

            if (m_EpdLibrary != null) {
                m_EpdLibrary.epdJNIClientChannelRELEASE(m_EpdChannel);
                m_EpdLibrary.epdJNIClientDisconnect();
                m_EpdLibrary = null;
            }
            m_EpdChannel = -1;

            if (m_AsrLibrary != null) {
                m_AsrLibrary.asrDeleteChannel();
                m_AsrLibrary.release();
                m_AsrLibrary = null;
            }

            m_AudioRecordStatus = AUDIO_RECORD_STATUS.STOP;
            m_AudioRecordExit = true;
            mHandlerCancelTimer = null;
            m_bRun = false;
            // Cleared so the next session is not skipped at once.
            m_bRecordRunnableExit = false;
            m_SpeechRecognitionStatus = SPEECH_RECOGNITION_STATUS.STOP;
            Log.d("TycheSDK", "SpeechRecognizerRecordingRunnable run() done");
        }

        /**
         * Handed to the ASR library when its channel is created, so it must be set before run().
         */
        public void setSpeechRecognizer(SpeechRecognizer m_speechRecognizer) {

            this.m_speechRecognizer = m_speechRecognizer;
        }

    }

    public class TriggerWordInfo {
        public int m_nTriggerID = 0;
        public String m_strRequestInfo = null;
        public String m_strTriggerTime = null;
        public byte[] m_PCM = null;
    }


}
