package com.weldano.tyche;

import android.content.Context;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.MediaScannerConnection;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import com.veldenia.TrulyHandsfreeSDK.a;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;
import java.util.concurrent.locks.Lock;

/**
 * Holds the speech session state. Session settings live in volatile fields because other threads
 * read them while a session runs. The BUFFER-type chunk state is guarded by m_lock, which
 * serializes putBuffer() and stopListening().
 */
public class SpeechRecognizer {

    private Vector<String> m_AsrResultsIdx = null;

    private volatile boolean m_bLoadTrigger = false;                // for trigger
    private volatile boolean m_bSaveTriggerPCMFile = false;         // for trigger
    private volatile boolean m_bWriteTriggerPCMBuffer = false;      // for trigger
    private String m_strSavePCMPath = null;                         // for trigger
    private volatile int m_nTriggerID = 0;                          // for trigger

    public enum AUDIO_RECORD_STATUS {
        STOP,
        START_RECORDING,
        RECORDING_SPEECH,
        START_STOPPING,
        ERROR
    }

    private enum LISTENER_TYPE {
        CANCEL,
        ERROR,
        READY,
        RESULTS,
        SPEECHEND,
        SPEECHSTART
    }

    private enum SPEECH_RECOGNIZER_TYPE {
        NONE,
        MIC,
        BUFFER
    }

    private SPEECH_RECOGNIZER_TYPE speechRecognizerType = SPEECH_RECOGNIZER_TYPE.NONE;

    private volatile AUDIO_RECORD_STATUS m_AudioRecordStatus = AUDIO_RECORD_STATUS.STOP;
    public volatile boolean m_bRecordRunnableExit = false;
    private volatile boolean m_bCancel = true;

    private volatile SoundPool mSoundPool = null;
    private volatile SoundPool mSoundPoolEndBeep = null;
    private volatile int mBeepAsrStart = -1;
    private volatile int mBeepSpeechEnd = -1;
    private volatile int beep_id = -1;
    private volatile int end_beep_id = -1;

    /**
     * Milliseconds. setEPDLength() stores any value without a range check.
     */
    private volatile int m_EpdPauseLength = 700;
    /**
     * Seconds. setWaitTime() keeps it within 3..30.
     */
    private volatile int m_nSpeechStartWaitTime = 10;
    /**
     * Seconds. setMaxRecordTime() keeps it within 5..600.
     */
    private volatile int m_nSpeechMaxRecordTime = 10;
    private libEpdApiJava m_EpdLibrary = null;

    private volatile AudioRecord m_AudioRecord = null;
    private int m_AudioSource = MediaRecorder.AudioSource.VOICE_RECOGNITION;
    private final Object m_lock = new Object();

    private volatile Handler mHandlerCancelTimer = null;
    private Runnable mRunnableCancelTimer = null;

    private volatile Context m_context;

    // for BUFFER type recognizer
    private SpeechRecognizerWithBuffer speechRecognizerWithBuffer;

    // for MIC type recognizer
    public SpeechRecognizerRecordingRunnable speechRecognizerRecordingRunnable;
    private Thread speechRecognizerThread;

    private SpeechRecognizerTriggerRunnable speechRecognizerTriggerRunnable;

    private String speechServerIPAddr;
    private String speechServerPort;

    private int m_AudioRecordBufferSize = 24576;
    /**
     * Recognizer chunk size: 24576 / 6 = 4096 bytes. A fill never exceeds 4095 + 4096 = 8191
     * bytes, which fits the 24576-byte buffer.
     */
    private int m_AudioRecordReadBufferSize = 24576 / 6;
    private byte[] m_RecognitionBuffer = new byte[24576];
    /**
     * Count of pending bytes at the head of m_RecognitionBuffer. It stays below
     * m_AudioRecordReadBufferSize between putBuffer() calls.
     */
    private volatile int m_RecognitionBufferIdx = 0;
    private FileOutputStream fileTestPCM;
    private File fileTestPCM_file;
    private FileOutputStream fileTestWakeupPCM;
    private File fileTestPCM_wakeup_file;

    private Vector<TriggerWordInfo> m_triggerBackup;
    private Lock m_lock_backup_trigger_info;

    SaveLogTask m_saveLogTask;
    private class SaveLogTask extends AsyncTask<String, Integer, Void> {
        volatile boolean bDone = false;
        /**
         * Uses a fresh native API object for each upload and releases it afterwards. bDone reads
         * true only once the upload call has returned.
         */
        @Override
        protected Void doInBackground(String... params) {
            String strLog = params[0];

            Thread.currentThread().setName("Log");

            bDone = false;
            libAsrApiJava_V2 LibAsrApiJava = new libAsrApiJava_V2();
            int ret = LibAsrApiJava.asrSaveLog(speechServerIPAddr, speechServerPort, strLog, recognizerOptions, recognizerOptions_USEPDATA, recognizerOptions_EXTOPT);

            if (ret < 0) {
                Log.e("TycheSDK", "SaveLog ret = " + ret);
            }
            LibAsrApiJava.release();

            bDone = true;
            return null;
        }
    }

    private class SelectResultTask extends AsyncTask<String, Integer, Void> {
        /**
         * One-shot upload of the chosen result index. A negative return is only logged.
         */
        @Override
        protected Void doInBackground(String... params) {
            Log.d("TycheSDK", "SelectResult");

            Thread.currentThread().setName("SelectResult");
            libAsrApiJava_V2 LibAsrApiJava = new libAsrApiJava_V2();
            String strLog = params[0];
            int ret = LibAsrApiJava.asrSelectedResult(speechServerIPAddr, speechServerPort, strLog);
            if (ret < 0) {
                Log.e("TycheSDK", "SelectResult ret = " + ret);
            }
            LibAsrApiJava.release();
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }
    }

    public class TriggerWordInfo {                                 // for trigger: backup trigger pcm
        public int m_nTriggerID = 0;
        public String m_strRequestInfo = null;
        public String m_strTriggerTime = null;
        public byte[] m_PCM = null;
    }

    /**
     * Drains the trigger backup and returns deep copies, so callers never share PCM arrays with
     * the backup. Each call empties the list. It returns null when the list is empty, or when any
     * entry lacks a trigger time or PCM; in that case the whole list is discarded, not just the
     * bad entry. A null request info becomes "".
     */
    public Vector<TriggerWordInfo> getTriggerInfo() {
        Vector<TriggerWordInfo> retTriggerInfo = null;
        int nSize = 0;
        int i;

        Log.d("TycheSDK", "getTriggerInfo()");

        m_lock_backup_trigger_info.lock();

        try {
            nSize = m_triggerBackup.size();
            Log.d("TycheSDK", "checking " + nSize + " triggers.");
            if (nSize <= 0) {
                m_triggerBackup.removeAllElements();
                Log.d("TycheSDK", "empty trigger list");
                return null;
            }

            retTriggerInfo = new Vector<TriggerWordInfo>();
            for (i = 0; i < nSize; i++) {
                TriggerWordInfo elem = new TriggerWordInfo();
                elem.m_nTriggerID = m_triggerBackup.elementAt(i).m_nTriggerID;
                elem.m_strRequestInfo = m_triggerBackup.elementAt(i).m_strRequestInfo;
                if (elem.m_strRequestInfo == null)
                    elem.m_strRequestInfo = "";
                elem.m_strTriggerTime = m_triggerBackup.elementAt(i).m_strTriggerTime;
                if (elem.m_strTriggerTime == null) {
                    m_triggerBackup.removeAllElements();
                    Log.d("TycheSDK", "wrong trigger list (0)");
                    return null;
                }

                if (m_triggerBackup.elementAt(i).m_PCM == null) {
                    m_triggerBackup.removeAllElements();
                    Log.d("TycheSDK", "wrong trigger list (1)");
                    return null;
                }

                elem.m_PCM = new byte[m_triggerBackup.elementAt(i).m_PCM.length];
                System.arraycopy(m_triggerBackup.elementAt(i).m_PCM, 0, elem.m_PCM, 0, m_triggerBackup.elementAt(i).m_PCM.length);

                retTriggerInfo.addElement(elem);
            }

            Log.d("TycheSDK", retTriggerInfo.size() + " triggers are checked.");
            m_triggerBackup.removeAllElements();
        } catch (Exception e) {
            Log.e("TycheSDK", e.toString());
        } finally {
            // The lock is released in finally, so an early return cannot leave it held.
            m_lock_backup_trigger_info.unlock();
        }

        return retTriggerInfo;
    }

    /**
     * Needs createSpeechRecognizer() first, otherwise it returns 0. The engine number selects the
     * file names: engine 3 gives "skt_trigger_am_3.raw" and "skt_trigger_search_3.raw".
     */
    public int loadTriggerEngine(int engine) {

        if (m_context == null) {
            Log.e("TycheSDK", "createSpeechRecognizer() should be called before loadTriggerEngine()");
            return 0;
        }

        a X = new a(m_context, "");

        String net_str = "skt_trigger_am_" + engine + ".raw";
        String search_str = "skt_trigger_search_" + engine + ".raw";
        Log.d("TycheSDK", "net: " + net_str);
        Log.d("TycheSDK", "search: " + search_str);

        try {
            X.b(net_str, "skt_trigger_am.raw");
            X.b(search_str, "skt_trigger_search.raw");
        } catch (IOException e) {
            Log.e("TycheSDK", e.toString());
        }

        m_nTriggerID = engine;
        m_bLoadTrigger = true;

        return 1;
    }

    /**
     * Return values: 0 if this is not a BUFFER session or no buffer recognizer exists; -1 if
     * nBufferSize is above 4096; 1 while bytes are still accumulating; otherwise the result of
     * PutBuffer(). Each call may send at most one 4096-byte chunk.
     */
    public int putBuffer(byte[] inBuffer, int nBufferSize) {
        int nReturn = 0;

        if (speechRecognizerType != SPEECH_RECOGNIZER_TYPE.BUFFER)
            return nReturn;

        if (speechRecognizerWithBuffer == null)
            return 0;

        if (nBufferSize > m_AudioRecordReadBufferSize) {
            Log.e("TycheSDK", "max size of buffer is " + m_AudioRecordReadBufferSize + ", input buffer size is " + nBufferSize);
            return -1;
        }

        synchronized (m_lock) {
            System.arraycopy(inBuffer, 0, m_RecognitionBuffer, m_RecognitionBufferIdx, nBufferSize);
            m_RecognitionBufferIdx += nBufferSize;

            // Example: 3000 pending bytes plus 2000 new bytes make 5000. The first 4096 bytes are
            // sent, and the remaining 904 bytes move to the head of the buffer.
            if (m_RecognitionBufferIdx >= m_AudioRecordReadBufferSize) {
                nReturn = speechRecognizerWithBuffer.PutBuffer(m_RecognitionBuffer, m_AudioRecordReadBufferSize);

                // move the remaining data to the head of m_RecognitionBuffer
                for (int i = m_AudioRecordReadBufferSize; i < m_AudioRecordBufferSize; i++) {
                    m_RecognitionBuffer[i - m_AudioRecordReadBufferSize] = m_RecognitionBuffer[i];
                }

                m_RecognitionBufferIdx -= m_AudioRecordReadBufferSize;      // calibrate m_RecognitionBufferIdx

                try {
                    if (fileTestPCM != null) {
                        fileTestPCM.write(m_RecognitionBuffer, 0, m_RecognitionBufferIdx);
                    }
                } catch (Exception e) {
                    Log.e("TycheSDK", e.toString());
                }
            } else {
                // the buffer is continuously filling up
                nReturn = 1;
            }
        }

        return nReturn;
    }

    /**
     * Returns 0 for null input and passes on any negative value from generateConnectionInfo().
     * Returning 1 means the upload was started, not that it finished.
     */
    public int saveLog(String result) {
        int nRet;

        if (result == null)
            return 0;

        String strLog = result;

        // Rewrites the text so it carries no double quotes, line breaks, tabs, underscores or
        // commas. For example, a_b,"c" becomes a-b.'c'.
        strLog = strLog.replace("\"", "\'");
        strLog = strLog.replace("\r", " ");
        strLog = strLog.replace("\n", " ");
        strLog = strLog.replace("\t", " ");
        strLog = strLog.replace("_", "-");
        strLog = strLog.replace(",", ".");

        nRet = generateConnectionInfo(null, false, null, null, null);
        if (nRet < 0) {
            return nRet;
        }

        m_saveLogTask = new SaveLogTask();
        m_saveLogTask.execute(strLog);

        return 1;

    }

    /**
     * selectedIdx -1 marks the results as wrong. The first index is then reported with its last
     * two characters replaced by "XX", e.g. "012301" becomes "0123XX". That first entry must be at
     * least 2 characters long, or substring() throws.
     */
    public int selectResult(int selectedIdx) {
        AsyncTask task = new SelectResultTask();
        String strResultIndex;

        if (m_AsrResultsIdx == null) {
            Log.e("TycheSDK", "There is no results.");
            return 0;
        }

        if (selectedIdx == -1) {
            Log.d("TycheSDK", "wrong result");
            strResultIndex = m_AsrResultsIdx.elementAt(0).substring(0, m_AsrResultsIdx.elementAt(0).length() - 2) + "XX";
        } else {
            if (m_AsrResultsIdx.size() <= selectedIdx) {
                Log.e("TycheSDK", "Index Error: Only " + m_AsrResultsIdx.size() + " result(s), " +
                        "but you select the idx " + selectedIdx);
                return 0;
            }
            strResultIndex = m_AsrResultsIdx.elementAt(selectedIdx);
        }

        task.execute(new String[]{strResultIndex});

        return 1;

    }

    public void setAudioSource(int source) {
        Log.d("TycheSDK", "setAudioSource()");
        m_AudioSource = source;
    }

    /**
     * Drops any pending cancel timer. m_bCancel is set even when no timer exists.
     */
    public void setCancelResults() {
        Log.d("TycheSDK", "setCancelResults()");
        if (mHandlerCancelTimer != null) {
            mHandlerCancelTimer.removeCallbacks(mRunnableCancelTimer);
            mHandlerCancelTimer = null;
            mRunnableCancelTimer = null;
        } else {
            Log.w("TycheSDK", "setCancelResults() called before startListening()");
        }
        m_bCancel = true;
    }

    public void setEPDLength(int ms) {
        m_EpdPauseLength = ms;
    }

    /**
     * -1 disables the end beep. If loading fails, the beep is also left disabled. Loading needs
     * m_context to be set.
     */
    public void setEndBeep(int resource_id) {
        Log.d("TycheSDK", "setEndBeep(): " + resource_id);
        end_beep_id = resource_id;

        if (end_beep_id != -1) {
            mSoundPoolEndBeep = new SoundPool(3, 3, 0);
            try {
                mBeepSpeechEnd = mSoundPoolEndBeep.load(m_context, end_beep_id, 1);
            } catch (Exception e) {
                Log.e("TycheSDK", e.toString());
                mSoundPoolEndBeep = null;
                mBeepSpeechEnd = -1;
            }
        } else {
            mSoundPoolEndBeep = null;
            mBeepSpeechEnd = -1;
        }
    }

    public void setMaxRecordTime(int sec) {
        Log.d("TycheSDK", "setMaxRecordTime(): " + sec);
        if (sec < 5) {
            Log.d("TycheSDK", "setMaxRecordTime(): too short period. reset to 5 sec");
            sec = 5;
        } else if (sec > 600) {
            Log.d("TycheSDK", "setMaxRecordTime(): too long period. reset to 600 sec");
            sec = 600;
        }
        m_nSpeechMaxRecordTime = sec;
    }

    public void setSaveTriggerPCM(boolean bState) {                // for trigger
        if (bState) {
            Log.e("TycheSDK", "setSaveTriggerPCM: true");
            m_bWriteTriggerPCMBuffer = true;
        } else {
            Log.e("TycheSDK", "setSaveTriggerPCM: false");
            m_bWriteTriggerPCMBuffer = false;
        }
    }

    public void setSaveTriggerPCMPath(String path) {               // for trigger
        if (path != null) {
            Log.e("TycheSDK", "setSaveTriggerPCMPath: " + path);
            m_strSavePCMPath = path;
        }
    }

    public void setSaveTriggerPCMonFile(boolean bState) {          // for trigger
        if (bState) {
            Log.e("TycheSDK", "setSaveTriggerPCMonFile: true");
            m_bSaveTriggerPCMFile = true;
        } else {
            Log.e("TycheSDK", "setSaveTriggerPCMonFile: false");
            m_bSaveTriggerPCMFile = false;
        }
    }

    public void setServerAddr(String ip, String port) {
        Log.e("TycheSDK", "setServerAddr(" + ip + ":" + port + ")");
        speechServerIPAddr = ip;
        speechServerPort = port;
    }

    /**
     * -1 disables the start beep. If loading fails, the beep is also left disabled. Loading needs
     * m_context to be set.
     */
    public void setStartBeep(int resource_id) {
        Log.d("TycheSDK", "setStartBeep(): " + resource_id);
        beep_id = resource_id;

        if (beep_id != -1) {
            mSoundPool = new SoundPool(3, 3, 0);

            try {
                mBeepAsrStart = mSoundPool.load(m_context, beep_id, 1);
            } catch (Exception e) {
                Log.e("TycheSDK", e.toString());
                mSoundPool = null;
                mBeepAsrStart = -1;
            }
        } else {
            mSoundPool = null;
            mBeepAsrStart = -1;
        }
    }

    public void setWaitTime(int sec) {
        Log.d("TycheSDK", "setWaitTime(): " + sec);
        if (sec < 3) {
            Log.d("TycheSDK", "setWaitTime(): too short period. reset to 3 sec");
            sec = 3;
        } else if (sec > 30) {
            Log.d("TycheSDK", "setWaitTime(): too long period. reset to 30 sec");
            sec = 30;
        }
        m_nSpeechStartWaitTime = sec;
    }

    public synchronized int startBufferListening(String language, String contextfile) {
        Log.d("TycheSDK", "startListening - b");

        if (m_context == null) {
            Log.e("TycheSDK", "createSpeechRecognizer() should be called before startBufferListening()");
            return -701;
        }

        // Cleared so the new session does not reuse a previous recorder or EPD instance.
        m_AudioRecord = null;
        m_EpdLibrary = null;

        return startBufferListening_(language, false, null, contextfile, null, false);
    }

    public synchronized int startListening(String sEPDOption, String language, String unused) {
        Log.d("TycheSDK", "startListening - m");

        if (m_context == null) {
            Log.e("TycheSDK", "createSpeechRecognizer() should be called before startListening()");
            return 0;
        }

        // Reset before the running check, so a refused start still clears the exit flag.
        m_bRecordRunnableExit = false;
        // Returns -722 while the previous recording runnable still reports m_bRun.
        if (speechRecognizerRecordingRunnable != null &&
                speechRecognizerRecordingRunnable.m_bRun == true) {
            Log.e("TycheSDK", "speechRecognizerRecording is running");
            Log.e("TycheSDK", "cannot start startListening");
            return -722;
        }

        m_AudioRecord = null;
        m_EpdLibrary = null;

        return startListening_(sEPDOption, false, null, language, unused, false);
    }

    public synchronized int startListeningAndUnderstanding(String sEPDOption, String recoginitionOptions) {
        Log.d("TycheSDK", "startListeningAndUnderstanding - m");

        m_bRecordRunnableExit = false;
        if (speechRecognizerRecordingRunnable != null &&
                speechRecognizerRecordingRunnable.m_bRun == true) {
            Log.e("TycheSDK", "speechRecognizerRecording is running");
            Log.e("TycheSDK", "cannot start startListening");
            return -722;
        }

        m_AudioRecord = null;
        m_EpdLibrary = null;

        return startListening_(sEPDOption, false, null, recoginitionOptions, null, true);
    }

    public synchronized int startListeningWithTrigger() {             // for trigger
        Log.d("TycheSDK", "startListeningWithTrigger - m");
        return startListeningWithTrigger(null);
    }

    public int stopListening() {
        Log.d("TycheSDK", "stopListening()");
        // Set first so a running recording loop can observe the stop request through the volatile
        // field.
        m_AudioRecordStatus = AUDIO_RECORD_STATUS.START_STOPPING;

        // A running trigger is only stopped and reported as CANCEL; the debug PCM files stay open
        // on this path.
        if (speechRecognizerTriggerRunnable != null &&                  // it was a trigger
                speechRecognizerTriggerRunnable.bRun == true) {
            speechRecognizerTriggerRunnable.bRun = false;
            onSpeechRecognitionEvent(LISTENER_TYPE.CANCEL);

            return 1;
        }

        if (speechRecognizerType == SPEECH_RECOGNIZER_TYPE.BUFFER) {
            int ret = 0;

            synchronized (m_lock) {
                if (speechRecognizerWithBuffer == null) {
                    return 0;
                }

                byte[] dummy = new byte[2048];

                // Flushes the partial chunk left over from putBuffer().
                if (m_RecognitionBufferIdx > 0) {
                    ret = speechRecognizerWithBuffer.PutBuffer(m_RecognitionBuffer, m_RecognitionBufferIdx);
                    m_RecognitionBufferIdx = 0;
                }
                // Until PutBuffer() returns 2, up to 10 zero-filled blocks of 2048 bytes (20480
                // bytes in total) are pushed to let the recognizer finish.
                if (ret != 2) {
                    for (int i = 0; i < 2048; i++) {
                        dummy[i] = 0;
                    }
                    for (int i = 0; i < 10; i++) {
                        ret = speechRecognizerWithBuffer.PutBuffer(dummy, 2048);
                        if (ret == 2)
                            break;
                    }
                }
                // A final result of 0 or 2 counts as success; any other value is reported as an
                // error event.
                if (ret != 2 && ret != 0) {
                    Log.d("TycheSDK", "PutBuffer ret = " + ret);
                    setErrorCode(ret);
                    onSpeechRecognitionEvent(LISTENER_TYPE.ERROR);
                    return 0;
                }
            }
        } else {
            if (speechRecognizerThread != null) {
                try {
                    // Waits at most 30 seconds. The reference is then dropped even if the thread
                    // is still running.
                    speechRecognizerThread.join(30000L);
                } catch (Exception e) {
                    Log.e("TycheSDK", e.toString());
                }
                speechRecognizerThread = null;
            }
        }

        if (fileTestPCM != null) {
            try {
                fileTestPCM.close();
                // Scanning makes the closed PCM file visible to media apps.
                MediaScannerConnection.scanFile(m_context, new String[]{fileTestPCM_file.getAbsolutePath()}, null, null);
            } catch (Exception e) {
                Log.e("TycheSDK", e.toString());
            }
            fileTestPCM_file = null;
            fileTestPCM = null;
        }

        if (fileTestWakeupPCM != null) {
            try {
                fileTestWakeupPCM.close();
                MediaScannerConnection.scanFile(m_context, new String[]{fileTestPCM_wakeup_file.getAbsolutePath()}, null, null);
            } catch (Exception e) {
                Log.e("TycheSDK", e.toString());
            }
            fileTestPCM_wakeup_file = null;
            fileTestWakeupPCM = null;
        }

        return 1;
    }
}
