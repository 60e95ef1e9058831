package com.weldano.tyche;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.MediaScannerConnection;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Log;
import com.veldenia.TrulyHandsfreeSDK.AssetExtractor;
import com.veldenia.TrulyHandsfreeSDK.PhraseSpot;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class SpeechRecognizer
{
    /**
     * Runs on triggerListenerThread for the whole life of the recognizer and holds the
     * triggerEventSync monitor except while inside wait(). Each notify from onTriggerEvent wakes
     * it to call onWakeUp on the current trigger listener. A notify issued while onWakeUp is still
     * running is not lost: the notifier blocks on the monitor until the loop calls wait() again
     * and is then delivered.
     */
    private class TriggerListenerRunnable implements Runnable
    {
        /**
         * Set by destroy(); it is checked only after a wake-up, so destroy() always follows it
         * with a notify on triggerEventSync.
         */
        private boolean m_bExit = false;
        /**
         * True while the loop is alive; destroy() polls it in 50 ms steps, for at most 10 s,
         * before interrupting the thread.
         */
        private boolean m_bRun = false;

        @Override
        public void run()
        {
            synchronized (triggerEventSync)
            {
                m_bRun = true;
                while (true)
                {
                    try {
                        // An interrupt lands in the catch below and is handled like a notify, so
                        // the exit check that follows still runs; destroy() relies on this when it
                        // interrupts the thread.
                        triggerEventSync.wait();
                    } catch (Exception e) {
                        Log.e(TAG, e.toString());
                    }
                    if (m_bExit)
                    {
                        m_bRun = false;
                        return;
                    }
                    // The listener field is volatile and read fresh on every wake-up, because
                    // startListeningWithTrigger may replace it and destroy() clears it while this
                    // thread is waiting.
                    if (m_triggerListener != null)
                    {
                        Log.e(TAG, "onWakeUp() start");
                        m_triggerListener.onWakeUp();
                        Log.e(TAG, "onWakeUp() end");
                    }
                }
            }
        }
    }

    /**
     * Sends one sanitised log string to the server on an AsyncTask worker, using a fresh
     * libAsrApiJava_V2 that is released afterwards. It reads the option fields that saveLog has
     * just rebuilt, so a start call that regenerates them before the task runs changes what gets
     * sent.
     */
    private class SaveLogTask extends AsyncTask<String, Integer, Void>
    {
        volatile boolean bDone = false;

        @Override
        protected Void doInBackground(String... params)
        {
            String log = params[0];
            Thread.currentThread().setName("Log");
            bDone = false;
            libAsrApiJava_V2 asrLibrary = new libAsrApiJava_V2();
            // A negative result is only logged here; saveLog has already returned 1 to its caller.
            int rst = asrLibrary.asrSaveLog(speechServerIPAddr, speechServerPort, log, recognizerOptions,
                    recognizerOptions_USEPDATA, recognizerOptions_EXTOPT);
            if (rst < 0)
            {
                Log.e(TAG, "SaveLog ret = " + rst);
            }
            asrLibrary.release();
            bDone = true;
            return null;
        }
    }

    /**
     * Runs one text-understanding request for understand(), which polls bDone from the calling
     * thread. nluAppType must be set before execute(). nluResult begins as an empty TycheNLUResult
     * that asrUnderstand fills, and it is replaced by null when that call returns zero or less, so
     * a failed request reaches understand() as null.
     */
    private class NLUTask extends AsyncTask<String, Integer, Void>
    {
        volatile boolean bDone = false;
        TycheNLUResult nluResult = new TycheNLUResult();
        String nluAppType = null;

        @Override
        protected Void doInBackground(String... params)
        {
            String text = params[0];
            Thread.currentThread().setName("NLU");
            bDone = false;
            libAsrApiJava_V2 asrLibrary = new libAsrApiJava_V2();
            if (asrLibrary.asrUnderstand(speechServerIPAddr, speechServerPort, nluAppType, text,
                    recognizerOptions, recognizerOptions_USEPDATA, recognizerOptions_EXTOPT, nluResult) <= 0)
            {
                // Dropping the partly filled object makes "no result" and "failed" look the same
                // to the caller of understand().
                nluResult = null;
            }
            asrLibrary.release();
            // bDone is volatile and written only after nluResult is final, so once the polling
            // thread reads it as true it also sees the final nluResult.
            bDone = true;
            return null;
        }
    }

    /**
     * One spotted wake phrase kept in memory: the trigger engine id, the request info taken from
     * the listener's extended options, a yyyyMMddHHmmssSSS timestamp and the PCM cut from the
     * trigger history. saveTriggerPcmOnMemoryForDebugging creates these records and getTriggerInfo
     * hands out copies.
     */
    public class TriggerWordInfo
    {
        public int m_nTriggerID = 0;
        public String m_strRequestInfo = null;
        public String m_strTriggerTime = null;
        public byte[] m_PCM = null;
    }

    /**
     * Published through getSpeechRecognitionStatus. The trigger path moves WAITING_TRIGGER,
     * TRIGGERED, READY, LISTENING, WAITING_RESULTS, DONE, and the recording thread sets STOP when
     * it exits; a plain microphone session starts at READY. ERROR marks setup or server failures.
     * The buffer path never changes this field.
     */
    public enum SPEECH_RECOGNITION_STATUS
    {
        STOP,
        DONE,
        ERROR,
        WAITING_TRIGGER,
        TRIGGERED,
        READY,
        LISTENING,
        WAITING_RESULTS
    }

    /**
     * START_RECORDING is set once an EPD channel is open and RECORDING_SPEECH when the EPD first
     * emits speech data. START_STOPPING is set by stopListening or by the max-record-time check,
     * and both workers then treat it like a detected end point. STOP follows release. ERROR marks
     * a setup failure, and startBufferListening_ checks for it.
     */
    public enum AUDIO_RECORD_STATUS
    {
        STOP,
        START_RECORDING,
        RECORDING_SPEECH,
        START_STOPPING,
        ERROR
    }

    /**
     * Event kinds queued by onSpeechRecognitionEvent; the dispatcher maps each to one
     * RecognitionListener method, and ERROR carries the last code stored by setErrorCode.
     */
    private enum LISTENER_TYPE
    {
        CANCEL,
        ERROR,
        READY,
        RESULTS,
        SPEECHEND,
        SPEECHSTART
    }

    /**
     * Records which path the last start call chose; cancel_, putBuffer, stopListening and destroy
     * branch on it. startListening_ sets MIC, startBufferListening_ sets BUFFER, and NONE returns
     * only when a buffer start finds ERROR status.
     */
    private enum SPEECH_RECOGNIZER_TYPE
    {
        NONE,
        MIC,
        BUFFER
    }

    private static final String TAG = "TycheSDK";

    /**
     * kkk and kkk2 are mutable static strings that EncodeString2 joins, through ChangeString, into
     * both the cipher key and the IV.
     */
    static String kkk = "KEYPT01";
    static String kkk2 = "KEYPART02";

    /**
     * The single live instance; createSpeechRecognizer returns null while it is set, and destroy()
     * clears it.
     */
    private static SpeechRecognizer m_gSpeechRecognizer = null;

    /**
     * Written by createSpeechRecognizer as major.minor.patch.build and appended to every option
     * string that generateConnectionInfo builds; it stays empty until the first creation.
     */
    private static String TycheEPDVersion="";
    private volatile Context m_context = null;
    private String m_PhoneInfo = null;
    private String m_PhoneInfo0 = null;
    private String m_appType = null;
    private String m_apiKey = null;
    private String m_asrServerKey = null;
    private String m_nluAppType = null;
    private String[] m_ActiveTask = null;
    private RecognitionListener recognizerListener = null;
    private volatile TriggerListener m_triggerListener = null;
    private String speechServerIPAddr = null;
    private String speechServerPort = null;
    private String recognizerOptions = null;
    private String recognizerOptions_USEPDATA = null;
    private String recognizerOptions_EXTOPT = null;
    /**
     * Pause length in milliseconds handed to epdJNIClientChannelSTART; setEPDLength changes it
     * only for channels opened afterwards.
     */
    private volatile int m_EpdPauseLength = 700;
    private volatile AudioRecord m_AudioRecord = null;
    /**
     * 16 kHz mono 16-bit, so one second of audio is 32000 bytes; every byte-to-time conversion in
     * this class rests on that figure.
     */
    private int m_AudioRecordSampleRate = 16000;
    /**
     * Starts at 24576 bytes; setAudioRecordReadBufferSize raises it to 96000 before the trigger
     * and recording threads build an AudioRecord.
     */
    private int m_AudioRecordBufferSize = 16384*1*3/2;
    /**
     * Bytes per read: 4096 at start and 4480 after setAudioRecordReadBufferSize. putBuffer also
     * uses it as the chunk size it forwards and as the largest input it accepts.
     */
    private int m_AudioRecordReadBufferSize = (16384*1*3/2)/6;
    /**
     * Format code passed to the server's channel-creation calls; the recording thread writes the
     * same value again before each session.
     */
    private int m_AudioFormat = 517;
    private libAsrApiJava_V2 m_AsrLibrary = null;
    /**
     * Staging area for putBuffer. An input is at most one read size and the staged count drops
     * below one read size after every forward, so the staged bytes never exceed twice the read
     * size minus one, e.g. 8959 with a read size of 4480, well inside the 24576-byte array.
     */
    private byte[] m_RecognitionBuffer = new byte[16384*1*3/2];

    /**
     * Number of staged bytes not yet handed to PutBuffer; volatile because stopListening and
     * StopSpeechRecognizer also reset it.
     */
    private volatile int m_RecognitionBufferIdx = 0;
    private SPEECH_RECOGNIZER_TYPE speechRecognizerType = SPEECH_RECOGNIZER_TYPE.NONE;

    /**
     * Filled by ConnectSpeechServerRunnable with the response body, or with "EXCEPTION" on
     * failure; CheckAPIKey polls its length.
     */
    private String connectSpeechServerResults;
    private ConnectSpeechServerRunnable connectSpeechServerRunnable;
    private Thread connectSpeechServerThread;

    /**
     * Optional raw-audio output streams, opened by the start calls only when m_bWritePCMBuffer is
     * set, and closed and handed to the media scanner by stopListening.
     */
    private FileOutputStream fileTestPCM;
    private File fileTestPCM_file;
    private File fileTestPCM_wakeup_file;
    private FileOutputStream fileTestWakeupPCM;
    private Runnable mRunnableCancelTimerStart;

    /**
     * Latest task started by understand(); replaced on each call.
     */
    NLUTask m_nluTask;
    SaveLogTask m_saveLogTask;

    private SpeechRecognizerWithBuffer speechRecognizerWithBuffer;

    /**
     * Both dispatcher threads are created with the instance, started by the constructor, and
     * nulled by destroy(), so a destroyed instance has no dispatchers left.
     */
    private TriggerListenerRunnable triggerListenerRunnable = new TriggerListenerRunnable();
    private Thread triggerListenerThread = new Thread(triggerListenerRunnable);
    private SpeechRecognizerTriggerRunnable speechRecognizerTriggerRunnable;
    private Thread speechRecognizerTriggerThread;

    /**
     * Monitor shared by onTriggerEvent, destroy() and TriggerListenerRunnable, which waits on it.
     */
    private final Object triggerEventSync = new Object();

    /**
     * True between SPEECHSTART and the end point; when the end point comes it decides whether the
     * session asks the server for a result or reports empty results.
     */
    private volatile boolean m_bSpeechStarted = false;

    /**
     * Public and null until the first microphone start; its m_bRun flag is how the start calls
     * detect a session that is still running.
     */
    public SpeechRecognizerRecordingRunnable speechRecognizerRecordingRunnable;
    private Thread speechRecognizerThread;

    private SpeechRecognitionListenerRunnable speechRecognitionListenerRunnable = new SpeechRecognitionListenerRunnable();
    private Thread speechRecognitionListenerThread = new Thread(speechRecognitionListenerRunnable);
    /**
     * Guards pushes to the dispatcher queue and writes of its error code, so an ERROR event and
     * its code are stored by threads that take the same lock.
     */
    private final Object m_lock_SpeechRecognitionListener = new Object();

    /**
     * The dispatcher waits on this monitor; onSpeechRecognitionEvent and destroy() notify it.
     */
    private final Object speechRecognitionEventSync = new Object();

    private volatile AUDIO_RECORD_STATUS m_AudioRecordStatus = AUDIO_RECORD_STATUS.STOP;
    private volatile SPEECH_RECOGNITION_STATUS m_SpeechRecognitionStatus = SPEECH_RECOGNITION_STATUS.STOP;

    /**
     * Set by the recording thread on a server error so the EPD setup and the capture loop are
     * skipped; the start calls clear it and so does the end of the recording thread's run().
     */
    public volatile boolean m_bRecordRunnableExit = false;
    /**
     * True whenever no capture session should run. It starts true, cancel_ and
     * StopSpeechRecognizer set it, and the start paths clear it; the recording loop and PutBuffer
     * stop when they see it.
     */
    private volatile boolean m_AudioRecordExit = true;
    /**
     * When true, the workers skip most result and error events. cancel() sets it, a timer cancel
     * clears it so the timed-out session still reports, and each start clears it.
     */
    private volatile boolean m_bCancel = true;
    /**
     * Replaced by clones of the ASR library's result vectors after each recognition, or emptied
     * when no speech began; selectResult reads the index vector.
     */
    private Vector<String> m_AsrResults = null;
    private Vector<String> m_AsrResultsIdx = null;

    /**
     * Set by understand() or, on the NLU path, by the recording thread from the ASR library.
     */
    private TycheNLUResult m_NLUResult = null;

    /**
     * Raw amplitude from the EPD channel, rescaled to 0..10 by getSpeechLevel.
     */
    private volatile int speechLevel = 0;
    /**
     * Smoothed mean-square power of recent reads. maxAudioLevel keeps its peak and avgAudioLevel a
     * slower average; checkRecLevel uses both, and startListening_ resets all three.
     */
    private volatile float audioLevel = 0f;
    private volatile float maxAudioLevel = 0f;
    private volatile float avgAudioLevel = 0f;

    private int m_AudioSource = MediaRecorder.AudioSource.VOICE_RECOGNITION;

    private final Object m_lock = new Object();
    private final Object m_lock_start = new Object();

    /**
     * Sound pools and loaded sample ids for the start and end beeps; an id of -1 means that beep
     * is off.
     */
    private volatile SoundPool mSoundPool = null;
    private volatile SoundPool mSoundPoolEndBeep = null;
    private volatile int mBeepAsrStart = -1;
    private volatile int mBeepSpeechEnd = -1;
    private volatile int beep_id = -1;
    private volatile int end_beep_id = -1;
    /**
     * Seconds before the cancel timer fires if speech has not started, clamped to 3..30 by
     * setWaitTime.
     */
    private volatile int m_nSpeechStartWaitTime = 10;
    /**
     * Longest speech in seconds, clamped to 5..600 by setMaxRecordTime and turned into a byte
     * budget at 32000 bytes per second.
     */
    private volatile int m_nSpeechMaxRecordTime = 10;
    /**
     * Set by the trigger thread once a phrase hit has been fully prepared. The recording thread
     * then skips the start beep and the warm-up reads and first feeds m_AfterTriggerBuffer or the
     * history to the EPD; it clears the flag when it has to create its own AudioRecord.
     */
    private volatile boolean m_bTriggered = false;
    private libEpdApiJava m_EpdLibrary = null;
    /**
     * startListeningWithTrigger refuses to run until loadTriggerEngine or changeTriggerEngine has
     * set this.
     */
    private volatile boolean m_bLoadTrigger = false;
    /**
     * Trigger block size in bytes; the trigger thread recomputes it as 100 ms of audio, 3200
     * bytes.
     */
    private volatile int m_TriggerReadBufferSize = 3200;
    /**
     * Audio the trigger thread builds after a hit with no speech behind it: a smoothed fill made
     * of quiet slices followed by the tail of the history; the recording thread feeds it to the
     * EPD first.
     */
    private byte[] m_AfterTriggerBuffer = null;
    private volatile boolean m_bDebug = false;
    private volatile boolean m_bInitialized = false;
    /**
     * Directory for trigger audio files; when null, files go to the app's files directory under
     * rotating names.
     */
    private String m_strSavePCMPath = null;
    private volatile boolean m_bSaveTriggerPCMFile = false;
    private volatile boolean m_bUseBluetooth = false;
    private volatile int m_nTriggerID = 0;
    private volatile String m_strRequestInfo = null;
    private final int m_nEarlyDetectionMargin = 0;
    /**
     * The trigger thread's verdict that speech continues right after the wake phrase; the
     * recording thread then replays the history instead of the built buffer and clears the flag.
     */
    private volatile boolean m_bSpeechInWakeup = false;
    private volatile boolean m_bWritePCMBuffer = false;
    private volatile boolean m_bWriteTriggerPCMBuffer = false;
    /**
     * When true, server channel creation and data sends are skipped and audio only passes through
     * the EPD.
     */
    private volatile boolean m_bDebugEPDLocal = false;
    /**
     * "max;min" block powers measured around the wake phrase, written after each hit.
     */
    private String recognizerOptions_WakeUpAudioInfo = null;
    /**
     * File index for trigger audio saved without a path, cycling 0..49; the same limit, 50, caps
     * the in-memory trigger backups.
     */
    private volatile int m_nTriggerDebug_id = 0;
    private volatile int m_nMaxTriggerDebug_id = 50;
    /**
     * In-memory trigger records; every access goes through m_lock_backup_trigger_info because the
     * trigger thread adds while getTriggerInfo copies and clears.
     */
    private Vector<TriggerWordInfo> m_triggerBackup = new Vector<>();
    private Lock m_lock_backup_trigger_info = new ReentrantLock();
    /**
     * History of 100 ms trigger blocks, newest last; once the first block has been padded it holds
     * exactly 50 entries, so index 49 is the newest and 50 - k - 1 counts back k blocks.
     */
    Vector<byte[]> backup_buf = null;
    /**
     * How many of the newest history blocks the recording thread replays when speech runs on from
     * the wake phrase.
     */
    int buf_wakeup_length = 0;

    /**
     * Private, so instances come only from createSpeechRecognizer; it resets fields and names and
     * starts both dispatcher threads before any event can be queued.
     */
    private SpeechRecognizer()
    {
        Log.e(TAG, "TycheSDKVersion: 2.1.14");
        initializeRecognizer();
        triggerListenerThread.setName("triggerListener");
        speechRecognitionListenerThread.setName("speechRecognitionListener");
        triggerListenerThread.start();
        speechRecognitionListenerThread.start();
    }

    /**
     * The key argument is handed to the four-argument overload in its options position, so it is
     * scanned there for the option keywords. An app type beginning with "AICLOUD_ALADDIN_" is then
     * re-labelled for the requested domain while keeping its three-letter server suffix; for
     * example "AICLOUD_ALADDIN_DEV" with "AICLOUD_TMAP" becomes "AICLOUD_TMAP_DEV" with no NLU
     * type. The server address chosen by the overload from the original app type is left as it is.
     */
    public static synchronized SpeechRecognizer createSpeechRecognizer(Context context, String appType,
                                                                       RecognitionListener listener, String nluAppType, String asrServerKey)
    {
        Log.d(TAG, "createSpeechRecognizer() for NLU");
        SpeechRecognizer recognizer = createSpeechRecognizer(context, appType, listener, asrServerKey);
        if (recognizer != null)
        {
            recognizer.m_nluAppType = nluAppType;
            String currentAppType = recognizer.m_appType;
            // Without an app type, or with one of 16 characters or fewer, the 16-character prefix
            // cannot be present, so the NLU type is kept as given.
            if (currentAppType == null)
            {
                return recognizer;
            }
            if (currentAppType.length() <= 16)
            {
                return recognizer;
            }
            // an "AICLOUD_ALADDIN_<server>" app type is redirected to the app type of the requested NLU domain
            if (recognizer.m_appType.substring(0, 16).equals("AICLOUD_ALADDIN_"))
            {
                // Characters 16 to 18, e.g. "PRD" in "AICLOUD_ALADDIN_PRD".
                String serverType = recognizer.m_appType.substring(16, 19);
                if (nluAppType.equals("AICLOUD_ALADDIN"))
                {
                    recognizer.m_nluAppType = null;
                }
                else if (nluAppType.equals("AICLOUD_CA"))
                {
                    recognizer.m_appType = "AICLOUD_CA_" + serverType;
                    // The active task list is what the worker threads join with "+" into the
                    // server's task string, so it has to follow the new app type.
                    recognizer.m_ActiveTask[0] = recognizer.m_appType;
                    recognizer.m_nluAppType = null;
                }
                else if (nluAppType.equals("AICLOUD_TMAP"))
                {
                    recognizer.m_appType = "AICLOUD_TMAP_" + serverType;
                    recognizer.m_ActiveTask[0] = recognizer.m_appType;
                    recognizer.m_nluAppType = null;
                }
                else if (nluAppType.equals("AICLOUD_STB"))
                {
                    recognizer.m_appType = "AICLOUD_STB_" + serverType;
                    recognizer.m_ActiveTask[0] = recognizer.m_appType;
                    recognizer.m_nluAppType = null;
                }
                // Non-production app types log the rewritten value.
                if (!serverType.equals("PRD"))
                {
                    Log.e(TAG, "server_type: " + serverType);
                    Log.e(TAG, "modified appType: " + recognizer.m_appType);
                }
            }
        }
        return recognizer;
    }

    /* compute max audio level */
    private int calcAudioLevel(float power)
    {
        int v;
        if (power > 0)
        {
            // Maps mean-square power to a 0..10 scale: 1e6 gives 2.313*6-9.76 = 4.12, so 4; 1e8
            // gives 8.74, so 8. Powers below about 4.5e4 come out as 0 and those above about 3.5e8
            // are clamped to 10.
            v = (int)(2.313 * Math.log10(power) - 9.760);
        }
        else
        {
            // Zero or negative power skips the logarithm, which would otherwise be negative
            // infinity or NaN, and lands on the lower clamp.
            v = -99;
        }
        if (v < 0)
        {
            v = 0;
        }
        else if (v > 10)
        {
            v = 10;
        }
        return v;
    }

    /**
     * Sums the squares of little-endian 16-bit samples and divides by the byte count rather than
     * the sample count, so the result is half the mean square; two samples of 100 and -100 in 4
     * bytes give 20000/4 = 5000.
     */
    private float computePower(byte[] buffer, int length)
    {
        int i;
        int b;
        int k;
        float power;

        power = 0;
        for (k=0; k<length/2; k++)
        {
            i = k*2;
            // The high byte is sign-extended and the low byte masked, so bytes {0x34,0x12} give
            // 4660 and {0x00,0x80} give -32768.
            b = (short)buffer[i+1];
            b = (short)((b<<8) + (buffer[i] & 0xff));
            power += b * b;
        }
        power /= length;

        return power;
    }

    /**
     * Same sum of squares over the bytes from an even position up to length, divided by that byte
     * span; the trigger analysis uses it to measure one tenth of a block, e.g. position 960 to
     * 1280 in a 3200-byte block.
     */
    private float computePowerFrom(byte[] buffer, int length, int position)
    {
        int i;
        int b;
        int k;
        float power;

        power = 0;
        for (k=position/2; k<length/2; k++)
        {
            i = k*2;
            b = (short)buffer[i+1];
            b = (short)((b<<8) + (buffer[i] & 0xff));
            power += b * b;
        }
        power /= (length - position);

        return power;
    }


    /**
     * Cuts the buffer into numBlock equal slices, 320 bytes or 10 ms each for a 3200-byte block in
     * tenths, sums squared samples per slice and scans from the last slice to the first. The first
     * value is the quietest slice, with ties going to the earlier one. The second is the last
     * slice, in scan order, that was not a new minimum and reached the highest such power seen so
     * far; for powers [2,7,4] the scan returns {0,1}.
     */
    private int[] findMinBlock(byte[] buffer, int length, int numBlock)
    {
        int i;
        int b;
        int m;
        int k;
        int min = 0;
        int max = 0;
        float minpower = 1E30f;
        float maxpower = 0;
        float power;

        m = length / numBlock;
        for (int corenum = numBlock -1; corenum >= 0; corenum--)
        {
            power = 0;
            for (k=0; k<m/2; k++)
            {
                i = m * corenum + k*2;
                b = (short)buffer[i+1];
                b = (short)((b<<8) + (buffer[i] & 0xff));
                power += (float)b * (float)b;
            }
            if (power <= minpower)
            {
                    min = corenum;
                    minpower = power;
            }
            else if (power >= maxpower)
            {
                max = corenum;
                maxpower = power;
            }
        }
        return new int[]{min, max};
    }

    /**
     * Builds the option string the server receives: "02_", the encrypted device id, the
     * carrier_model text, a 14-digit local timestamp, the user field, the options field and the
     * SDK and EPD versions, joined by underscores. Commas and underscores inside the user and
     * options fields become '.' and '-', so '_' occurs only as a separator. It also sets the
     * Base64 extended option and the USEPDATA flag. Callers pass their own arguments positionally,
     * so the public start methods' parameters land in these slots under other names.
     */
    private int generateConnectionInfo(String username, boolean bUsePdata, String[] server, String options, String extoption)
    {
        long timestamp = System.currentTimeMillis();
        Date date = new Date(timestamp);
        String date_format = "yyyyMMddHHmmss";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(date_format, Locale.US);
        String result = simpleDateFormat.format(date);
        String phoneInfo, phoneInfo0;
        String opt;
        String m_extOpt;

        // check parameter options
        if(options != null) {
            // A quote, CR, LF or tab in the options returns -721 before any field has been
            // written, so the previous option strings stay in place.
            if( options.contains("\"") || options.contains("\r") || options.contains("\n") || options.contains("\t")) {
                Log.e(TAG, "startListening options contain prohibited characters.");
                return -721;
            }
        }

        /// phoneInfo
        if(username != null) {
            // e.g. a user value "a_b,c" becomes "a-b.c"; a null user is written as "NULL".
            phoneInfo = result + "_" + username.replace(",", ".").replace("_","-");
        } else {
            phoneInfo = result + "_" + "NULL";
        }
        phoneInfo = m_PhoneInfo + "_" + phoneInfo;

        /// phoneInfo0
        if(options != null) options = options.replace(",", ".").replace("_","-");
        // The device id goes through EncodeString2, whose output contains no '_', so the separator
        // count of the result stays fixed.
        phoneInfo0 = EncodeString2(m_PhoneInfo0) + "_" + phoneInfo;



        // make an option
        if (options == null) {
            // Null options are also written as "NULL", so every option string has the same number
            // of fields.
            opt = "02" + "_" + phoneInfo0 + "_" + "NULL" + "_SDK2.1.14-" + TycheEPDVersion;
        }else {
            opt = "02" + "_" + phoneInfo0 + "_" + options + "_SDK2.1.14-" + TycheEPDVersion;
        }
        recognizerOptions = opt;

        /// extOption
        if(extoption != null) {
            // Encoded from the platform default charset without padding or line breaks; a null
            // extended option leaves the field null.
            m_extOpt = Base64.encodeToString(extoption.getBytes(), Base64.NO_PADDING | Base64.NO_WRAP);
        } else {
            m_extOpt = null;
        }

        recognizerOptions_EXTOPT = m_extOpt;

        // Only callers passing true set "YES"; startListening with four arguments does this
        // through its bUseTrigger argument.
        if(bUsePdata)
        {
            recognizerOptions_USEPDATA = "YES";
        }
        else
        {
            recognizerOptions_USEPDATA = null;
        }

        return 0;
    }

    /**
     * Encrypts the given string with AES/CBC/PKCS5, using the same bytes as key and IV, then
     * Base64-encodes it URL-safe, unpadded and unwrapped, and turns each '_' of that alphabet into
     * '%'. If building the cipher or encrypting throws, the error is logged and an empty string is
     * returned.
     */
    private static String EncodeString2(String strSource)
    {
        byte[] encrypted = null;

        String firstKey = ChangeString(strSource, kkk2);
        String secondKey = ChangeString(strSource, kkk);
        // long sources use the two key parts in reverse order
        if (strSource.length() > 2048)
        {
            // Sources over 2048 characters also get dash-wrapped parts from ChangeString, so both
            // the order and the content of the key change.
            String tmpKey = secondKey;
            secondKey = firstKey;
            firstKey = tmpKey;
        }
        String def_key = firstKey + secondKey;
        try {

            // Key and IV are built from the same string, so they always change together.
            SecretKeySpec key = new SecretKeySpec((def_key).getBytes(), "AES");

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            IvParameterSpec iv = new IvParameterSpec(def_key.getBytes());

            cipher.init(Cipher.ENCRYPT_MODE, key, iv);
            encrypted = cipher.doFinal(strSource.getBytes());
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }

        String assignedUID = "";
        if(encrypted != null) {
            assignedUID = Base64.encodeToString(encrypted, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            assignedUID = assignedUID.replace("_", "%");
        }
        return  assignedUID;
    }

    /**
     * Returns the key part unchanged for sources of up to 2048 characters and wrapped in dashes
     * above that.
     */
    private static String ChangeString(String strSource, String s)
    {

        if(strSource.length() > 2048)
        {
            return "-" + s + "-";
        }
        return s;

    }


    /**
     * Asks the API service for the speech server of an app type: it sets the active task list to
     * that app type, starts ConnectSpeechServerRunnable on its own thread and returns {addr, port,
     * key} parsed from the reply, or null. A side effect is that m_AudioRecordExit is cleared.
     */
    private String[] CheckAPIKey(String apiKey, String appType, String server_appType)
    {
        String[] result = new String[3];
        String[] ivecServer = new String[1];
        ivecServer[0] = appType;
        m_ActiveTask = ivecServer;

        String query = "appType=" + appType;
        if(server_appType != null)
        {
            query += "&" + server_appType;
        }

        String host = "https://api.speech-service.example";
        host += "/v1/tyche/server/?";
        host += query;

        // start connection server by background thread

        connectSpeechServerRunnable = new ConnectSpeechServerRunnable(host, apiKey);
        // The request runs on a separate thread, but this method still blocks its caller until a
        // reply arrives or the poll below gives up.
        connectSpeechServerThread = new Thread(connectSpeechServerRunnable);

        connectSpeechServerThread.setName("connectSpeechServer");
        m_AudioRecordExit = false;
        connectSpeechServerResults = "";
        connectSpeechServerThread.start();

        int i;

        // wait for the server reply, polling every 100 ms up to 200 times
        for (i=0; i<200; i++) {
            // Polls for up to 200 × 100 ms = 20 s; if nothing arrives, the empty string parses to
            // no fields and the method returns null.
            if( connectSpeechServerResults.length() > 0) break;
            try {

                Thread.sleep(100);

            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }
        if( connectSpeechServerResults.equals("EXCEPTION") )
        {
            Log.e(TAG, "api server connection error");
            return null;
        }

        String tmps;
        // The reply is parsed as flat JSON by cutting at braces and commas and then at colons, so
        // {"addr":"h","port":"8100"} gives the pairs addr/h and port/8100; a value holding a colon
        // keeps only its text before that colon.
        String[] val = connectSpeechServerResults.replace("{", ",").replace("}", ",").split(",");
        for(i=0; i<val.length; i++) {
            tmps = val[i];
            String[] entity = tmps.split(":");
            if( entity.length == 0 )
            {
                continue;
            }
            else if( entity.length == 1 )
            {
                // A bare token "error", in quotes and in any case, with no colon after it aborts
                // the parse.
                if( entity[0].toLowerCase().equals("\"error\"") ){
                    Log.e(TAG, "error = " + connectSpeechServerResults);
                    return null;
                }
                continue;
            }
            if( entity[0].equals("\"addr\"") )
            {
                result[0] = entity[1].replace("\"","");
            }
            if( entity[0].equals("\"port\"") )
            {
                result[1] = entity[1].replace("\"","");
            }
            if( entity[0].equals("\"key\"") )
            {
                result[2] = entity[1].replace("\"","");
            }
        }

        // Address and port are required; the key may be missing and stays null.
        if( (result[0] != null) && (result[1] != null)  )
        {
            return result;
        }
        else
        {
            Log.e(TAG, "error = " + connectSpeechServerResults);
        }

        return null;

    }

    /**
     * Cancels the pending start timeout. It is called when speech starts, at the end point, on
     * cancel and at the end of the recording thread, so the timeout fires only if no speech begins
     * within m_nSpeechStartWaitTime. It does nothing unless both handler and runnable are set, and
     * clearing both makes a second call harmless.
     */
    private void RemoveCancelTimer()
    {
        synchronized (m_lock_cancel_timer)
        {
            if( mHandlerCancelTimer != null  && mRunnableCancelTimer != null)
            {
                mHandlerCancelTimer.removeCallbacks(mRunnableCancelTimer);
                mHandlerCancelTimer = null;
                mRunnableCancelTimer = null;
            }
        }
    }
    private int SetCancelTimer()
    {
        synchronized (m_lock_cancel_timer)
        {
            // Drops everything the previous handler had posted, so at most one timeout is pending.
            if (mHandlerCancelTimer != null)
                mHandlerCancelTimer.removeCallbacksAndMessages(null);
            // The runnable is posted to the main looper, so the cancel it performs, joins
            // included, runs on the main thread.
            mHandlerCancelTimer = new Handler(Looper.getMainLooper());
            // e.g. a wait time of 10 gives a 10000 ms delay.
            mHandlerCancelTimer.postDelayed(mRunnableCancelTimer, m_nSpeechStartWaitTime*1000L);

            return 1;
        }
    }

    private Runnable mRunnableCancelTimer = null;
    /**
     * Guards swapping the handler and runnable in RemoveCancelTimer and SetCancelTimer.
     */
    private final Object m_lock_cancel_timer = new Object();
    private volatile Handler mHandlerCancelTimer = null;
    /**
     * Stops whatever session is running and queues a CANCEL event. A trigger session is stopped
     * through its bRun flag, after which the method waits for its resources to be released and
     * joins both worker threads. A buffer session is torn down directly. A microphone session is
     * stopped through m_AudioRecordExit and its thread is joined. Each join waits up to 30 s, and
     * the timer path runs all of this on the main thread.
     */
    private int cancel_(boolean bTimeOut)
    {
        Log.d(TAG, "cancel()");

        if (m_context == null)
        {
            Log.e(TAG, "createSpeechRecognizer() has not been called.");
            return 0;
        }

        RemoveCancelTimer();

        // The recording loop checks this flag on every pass and PutBuffer returns 0 once it is
        // set, so both paths begin stopping before the joins below.
        m_AudioRecordExit = true;

        // A timeout leaves m_bCancel false, so the session being stopped can still report its
        // result or error; a user cancel sets it and those events are suppressed.
        if( bTimeOut == true )
        {
            Log.d(TAG, "cancel() by timeout");
            m_bCancel = false;
        }
        else
        {
            m_bCancel = true;
        }

        if ((speechRecognizerTriggerRunnable != null) && (speechRecognizerTriggerRunnable.bRun != false)) {
            // Clearing bRun makes the trigger loop, after its current 100 ms read, release the
            // spotter, recorder and EPD and return.
            speechRecognizerTriggerRunnable.bRun = false;

            synchronized (m_lock) {
                // Waits in 50 ms steps until the exiting worker has nulled either the recorder or
                // the EPD; the trigger thread nulls the recorder first. m_lock is held throughout,
                // so putBuffer and stopListening block meanwhile.
                while(m_AudioRecord != null && m_EpdLibrary != null) {
                    m_AudioRecordExit = true;
                    try {
                        Thread.sleep(50);
                    } catch (Exception e) {
                        Log.e(TAG, e.toString());
                    }
                }
                if (speechRecognizerTriggerThread != null) {
                    try {
                        speechRecognizerTriggerThread.join(30 * 1000);
                    } catch (Exception e) {
                        Log.e(TAG, e.toString());
                    }
                    speechRecognizerTriggerThread = null;
                }
                if (speechRecognizerThread != null) {
                    try {
                        speechRecognizerThread.join(30 * 1000);
                    } catch (Exception e) {
                        Log.e(TAG, e.toString());
                    }
                    speechRecognizerThread = null;
                }
            }
            onSpeechRecognitionEvent(LISTENER_TYPE.CANCEL);
            return 1;
        }


        m_AudioRecordExit = true;

        // The buffer path has no thread to join: StopSpeechRecognizer releases the EPD and server
        // channel at once, under the same m_lock that putBuffer holds while it feeds data.
        if(speechRecognizerType == SPEECH_RECOGNIZER_TYPE.BUFFER) {
            if( speechRecognizerWithBuffer == null) return 0;

            synchronized (m_lock) {
                speechRecognizerWithBuffer.StopSpeechRecognizer();
                speechRecognizerWithBuffer = null;
            }

            onSpeechRecognitionEvent(LISTENER_TYPE.CANCEL);
        } else {
            synchronized (m_lock) {
                // The recording thread sees m_AudioRecordExit on its next read and runs its
                // teardown; the join lets that finish before CANCEL is queued.
                if (speechRecognizerThread != null) {
                    try {
                        speechRecognizerThread.join(30*1000);
                    } catch (Exception e) {
                        Log.e(TAG, e.toString());
                    }
                    speechRecognizerThread = null;
                }
            }

            onSpeechRecognitionEvent(LISTENER_TYPE.CANCEL);

        }

        return 1;
    }

    private void onSpeechRecognitionEvent(LISTENER_TYPE listenerType)
    {

        // Pushes the event under the listener lock, then notifies under
        // speechRecognitionEventSync. notify() requires holding that monitor. The two locks are
        // never held at the same time.
        synchronized (m_lock_SpeechRecognitionListener)
        {
            speechRecognitionListenerRunnable.pushListenerType(listenerType);
        }
        synchronized (this.speechRecognitionEventSync)
        {
            // A notify sent while the dispatcher is busy is not lost: it holds this monitor for
            // its whole loop, so this block waits until it calls wait() again, and it checks the
            // queue before every wait.
            this.speechRecognitionEventSync.notify();
        }
    }

    /**
     * Called by the trigger thread only when a trigger listener is set; it blocks if a previous
     * onWakeUp is still running, because the trigger dispatcher holds the monitor during the
     * callback.
     */
    private void onTriggerEvent()
    {
        synchronized (this.triggerEventSync)
        {
            this.triggerEventSync.notify();
        }
    }

    /**
     * Plays the end beep only when a sample has loaded and the ringer is in normal or vibrate
     * mode; it does not wait for playback.
     */
    private void playSpeechEndBeep(AudioManager audioManager)
    {
        if (mSoundPoolEndBeep != null && mBeepSpeechEnd != -1) {
            int silentCheck = audioManager.getRingerMode();
            if (silentCheck == AudioManager.RINGER_MODE_NORMAL || silentCheck == AudioManager.RINGER_MODE_VIBRATE) {  //sound on
                mSoundPoolEndBeep.play(mBeepSpeechEnd, 1.0f, 1.0f, 0, 0, 1.0f);
                Log.d("TycheSDK", "end-sound playing done.");
            }
        }
    }

    /**
     * Writes history blocks num_reserved..nBuffer-1, readBufferSize bytes each, to one raw file.
     * Without a save path the file is wakeup_NN.raw in the app files directory, with NN cycling
     * 00..49 so the 51st save overwrites the first, and no text file is written. With a path, the
     * names carry a second-resolution timestamp and a .log file holds triggerTime. Any I/O error
     * is only logged.
     */
    private void saveTriggerPcmForDebugging(Vector<byte[]> audioBuffer, int nBuffer, int readBufferSize, int num_reserved, String triggerTime)
    {
        Log.d("TycheSDK", "### SAVE PCM FOR DEBUGGING ###");

        try {
            String strPCM = "";
            String strTXT = "";

            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
            if (m_strSavePCMPath == null) {
                strPCM = m_context.getFilesDir() + "/wakeup_" + String.format(Locale.US, "%02d", m_nTriggerDebug_id) + ".raw";
                strTXT = m_context.getFilesDir() + "/wakeup_" + String.format(Locale.US, "%02d", m_nTriggerDebug_id) + ".log";
                m_nTriggerDebug_id++;
                if (m_nTriggerDebug_id >= m_nMaxTriggerDebug_id)
                    m_nTriggerDebug_id = 0;
            } else {
                strPCM = m_strSavePCMPath + "/wakeup_" + timeStamp + ".raw";
                strTXT = m_strSavePCMPath + "/wakeup_" + timeStamp + ".log";
            }

            File m_fileResult = new File(strPCM);
            FileOutputStream m_fileOutputStream = new FileOutputStream(m_fileResult, false);
            try {
                for (int i = num_reserved; i < nBuffer; i++)
                    m_fileOutputStream.write(audioBuffer.elementAt(i), 0, readBufferSize);
            } finally {
                // The raw stream is closed in a finally block so a failed write does not leave the
                // file open.
                m_fileOutputStream.close();
            }

            if (m_strSavePCMPath != null) {
                m_fileResult = new File(strTXT);
                m_fileOutputStream = new FileOutputStream(m_fileResult, false);
                m_fileOutputStream.write(triggerTime.getBytes(), 0, triggerTime.length());
                m_fileOutputStream.close();
            }

            Log.d("TycheSDK", "writing pcm done");

        } catch (Exception e) {
            Log.e("TycheSDK", e.toString());
        }
    }

    /**
     * Plays the start beep under the same sample and ringer-mode conditions as the end beep, then
     * sleeps 200 ms on the calling thread; the recording thread calls it before it starts capture,
     * or with capture stopped after a trigger.
     */
    private void playSpeechRecognitionReadyBeep(AudioManager audioManager)
    {
        if (mSoundPool != null && mBeepAsrStart != -1) {
            int silentCheck = audioManager.getRingerMode();
            if (silentCheck == AudioManager.RINGER_MODE_NORMAL || silentCheck == AudioManager.RINGER_MODE_VIBRATE) {  //sound on
                mSoundPool.play(mBeepAsrStart, 1.0f, 1.0f, 0, 0, 1.0f);
                try {
                    Thread.sleep(200);
                } catch (Exception e) {
                    Log.e("TycheSDK", e.toString());
                }
                Log.d("TycheSDK", "ready-sound playing done.");
            }
        }
    }

    /**
     * Joins history blocks numToTransfer..nBuffer-1 into one array inside a new TriggerWordInfo:
     * 50 blocks with 20 skipped at 3200 bytes gives 30 × 3200 = 96000 bytes, or 3 s. The record
     * goes into the shared backup list under its lock, and the oldest entry is dropped once the
     * list passes 50.
     */
    private void saveTriggerPcmOnMemoryForDebugging(Vector<byte[]> audioBuffer, int nBuffer, int readBufferSize, int numToTransfer)
    {
        Log.d("TycheSDK", "save trigger");
        try {
            String timeStamp = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date());
            TriggerWordInfo twi = new TriggerWordInfo();
            twi.m_nTriggerID = m_nTriggerID;
            twi.m_strRequestInfo = m_strRequestInfo;
            twi.m_strTriggerTime = timeStamp;
            int size= (nBuffer-numToTransfer) * readBufferSize;
            twi.m_PCM = new byte[size];
            for (int i=numToTransfer; i<nBuffer; i++) {
                System.arraycopy(audioBuffer.elementAt(i), 0, twi.m_PCM, (i - numToTransfer) * readBufferSize, readBufferSize);
            }
            m_lock_backup_trigger_info.lock();
            m_triggerBackup.addElement(twi);
            if (m_triggerBackup.size() > m_nMaxTriggerDebug_id) m_triggerBackup.removeElementAt(0);
            m_lock_backup_trigger_info.unlock();

            Log.d("TycheSDK", "save trigger done");
        } catch (Exception e) {
            Log.e("TycheSDK", e.toString());
        }
    }

    /**
     * 4480 bytes is 140 ms per read at 32000 bytes per second, and 96000 bytes is 3 s of recorder
     * buffer; both take effect only for an AudioRecord built after this call.
     */
    private void setAudioRecordReadBufferSize()
    {
        m_AudioRecordReadBufferSize = 4480;
        m_AudioRecordBufferSize = 96000;
    }

    /**
     * Empty until createSpeechRecognizer has read the version from the EPD library.
     */
    public static String getEpdVersion()
    {
        return TycheEPDVersion;
    }

    /**
     * Returns the connection and session fields to their idle values and marks the instance
     * initialised. It is used by the constructor and by destroy(); it does not touch listeners,
     * the context or the dispatcher threads.
     */
    private void initializeRecognizer()
    {
        // initialize fields
        this.audioLevel = 0.0f;
        // The server address and port here are placeholders until createSpeechRecognizer or
        // setServerAddr sets real values.
        this.speechLevel = 0;

        this.speechServerIPAddr = "0.0.0.0";
        this.speechServerPort = "0000";
        this.m_apiKey = "";
        this.m_appType = "GENERAL";
        this.m_nluAppType = null;

        this.recognizerOptions = null;
        this.recognizerOptions_USEPDATA = null;
        this.recognizerOptions_EXTOPT = null;
        this.recognizerOptions_WakeUpAudioInfo = null;

        // for speech recognizing
        this.m_AudioRecordStatus = AUDIO_RECORD_STATUS.STOP;
        // Exit stays set while idle, so a stray PutBuffer call returns 0 until a start clears it.
        this.m_AudioRecordExit = true;

        this.m_SpeechRecognitionStatus = SPEECH_RECOGNITION_STATUS.STOP;
        this.speechRecognizerRecordingRunnable = null;
        this.speechRecognizerThread = null;
        this.connectSpeechServerRunnable = null;
        this.connectSpeechServerThread = null;

        // for speech trigger
        this.speechRecognizerTriggerRunnable = null;
        this.speechRecognizerTriggerThread = null;

        this.speechRecognizerWithBuffer = null;

        this.m_AudioRecord = null;
        this.m_EpdLibrary = null;

        this.m_bTriggered = false;
        this.m_bRecordRunnableExit = false;
        this.m_bSpeechInWakeup = false;

        this.m_bUseBluetooth = false;
        this.m_bSpeechStarted = false;
        this.m_bInitialized = true;
    }

    /**
     * Stores the code the dispatcher reads when it handles the next ERROR event. Only one code is
     * kept, so a second error before dispatch replaces the first.
     */
    private void setErrorCode(int m_nErrorCode)
    {
        synchronized (m_lock_SpeechRecognitionListener)
        {
            speechRecognitionListenerRunnable.m_nErrorCode = m_nErrorCode;
        }
    }

    // get parameter and start buffer listening
    private int startBufferListening_(
            String apiKey, boolean bUseEpd, String[] optionalParameters, String appType, String nluAppType, boolean bUseNLU)
    {
        // Prepares the buffer path without starting a thread: it builds the options, replaces any
        // previous SpeechRecognizerWithBuffer and arms the cancel timer, and audio then arrives
        // through putBuffer. The new object's constructor opens the server channel and the EPD and
        // queues READY or ERROR.
        synchronized (m_lock_start)
        {
            m_bSpeechStarted = false;
            m_RecognitionBufferIdx = 0;
            // this reset buffer index each start recognition
            speechRecognizerType = SPEECH_RECOGNIZER_TYPE.BUFFER;

            // generate connection information
            int nRet_ = generateConnectionInfo(apiKey, bUseEpd, optionalParameters, appType, nluAppType);
            // -721 from option validation is returned as is, after the path has already been
            // switched to BUFFER.
            if (nRet_ < 0)
                return nRet_;

            // Replaces the leading two-character field, so "02_..." becomes "01_..." for buffer
            // sessions.
            recognizerOptions = "01" + recognizerOptions.substring(2);	// the first two option characters become "01"

            if (speechRecognizerWithBuffer != null) {
                Log.e("TycheSDK", "speechRecognizerWithBuffer != null, startbufferListening() is maybe called repeatedly.");
                // Tearing down the old object releases its EPD and server channel before the new
                // constructor overwrites the shared fields.
                speechRecognizerWithBuffer.StopSpeechRecognizer();
                speechRecognizerWithBuffer = null;
            }
            speechRecognizerWithBuffer = new SpeechRecognizerWithBuffer();

            // AudioRecordStatus could be error if setting of audio device is failed
            if (m_AudioRecordStatus == AUDIO_RECORD_STATUS.ERROR)
            {
                // The constructor reports its own failure only through m_AudioRecordStatus, so the
                // half-built object is stopped here, which releases whatever it opened, and 0 is
                // returned.
                speechRecognizerWithBuffer.StopSpeechRecognizer();
                speechRecognizerWithBuffer = null;
                speechRecognizerType = SPEECH_RECOGNIZER_TYPE.NONE;
                return 0;
            }


            // Cleared only after construction, so PutBuffer's exit check passes from the first
            // buffer on.
            m_AudioRecordExit = false;
            m_bCancel = false;

            try
            {
                // For writing test file : /sdcard/data/test.pcm
                if (m_bWritePCMBuffer) {
                    Log.e("TycheSDK", "writing pcm to /sdcard/data/test.pcm");
                    Log.e("TycheSDK", "!!! this is for debugging !!!");
                    fileTestPCM_file = new File("/sdcard/data/test.pcm");
                    fileTestPCM = new FileOutputStream(fileTestPCM_file, true);
                } else {
                    fileTestPCM_file = null;
                    fileTestPCM = null;
                }
            } catch (Exception e) {
                Log.e("TycheSDK", e.toString());
            }

            // Cancel mechanism using timer
            mRunnableCancelTimer = new Runnable() {
                // On timeout the exit flag is set first, so PutBuffer and the recording loop stop
                // even before cancel_ takes its locks.
                @Override
                public void run() {
                    Log.e("TycheSDK", "cancelled by timer");
                    m_AudioRecordExit = true;
                    cancel_(true);
                }
            };
            if(SetCancelTimer() == 0)
            {
                speechRecognizerRecordingRunnable = null;
                return -726;
            }


            return 1;
        }
    }

    // get parameter and start listening
    private int startListening_(
            String apiKey,
            boolean bUseEpd,
            String[] optionalParameters ,
            String appType,
            String nluAppType,
            boolean bUseNLU)
    {
        // Prepares and starts a microphone session. It runs under m_lock_start, which
        // startListeningWithTrigger also holds, and is called both by the public start methods and
        // by the trigger thread after a hit.
        synchronized (m_lock_start)
        {
            m_bSpeechStarted = false;
            speechRecognizerType = SPEECH_RECOGNIZER_TYPE.MIC;

            int nRet_ = generateConnectionInfo(apiKey, bUseEpd, optionalParameters, appType, nluAppType);
            if (nRet_ < 0)
                return nRet_;

            // This check matters for the trigger thread's call, which does not pass through the
            // public guards.
            if(speechRecognizerRecordingRunnable != null &&
                    speechRecognizerRecordingRunnable.m_bRun)
            {
                Log.e("TycheSDK", "speechRecognizerRecording is running");
                Log.e("TycheSDK", "cannot start startListening");
                return -722;
            }

            // start
            speechRecognizerRecordingRunnable = new SpeechRecognizerRecordingRunnable(this);
            // m_bDebug and the NLU flag must be set on the runnable before start(), because run()
            // reads them once at the beginning.
            speechRecognizerThread = new Thread(speechRecognizerRecordingRunnable);
            speechRecognizerThread.setName("speechRecognizer");

            if(bUseNLU)
            {
                speechRecognizerRecordingRunnable.m_bRunNLU = true;
            }

            speechRecognizerRecordingRunnable.m_bDebug = m_bDebug;

            // Levels restart from zero so checkRecLevel reflects only this session.
            this.audioLevel = 0.0f;
            this.avgAudioLevel = 0.0f;
            this.maxAudioLevel = 0.0f;
            m_AudioRecordExit = false;
            m_bCancel = false;

            // Cancel mechanism using timer
            mRunnableCancelTimer = new Runnable() {
                @Override
                public void run() {
                    Log.e("TycheSDK", "cancelled by timer");
                    m_AudioRecordExit = true;
                    cancel_(true);
                }
            };

            // The timer is armed before the thread starts, so the wait time also covers opening
            // the recorder and the server channel.
            if(SetCancelTimer() == 0)
            {
                speechRecognizerRecordingRunnable = null;
                return -726;
            }
            // m_bRun is set here rather than in run(), so a second start call made before the
            // thread runs already sees the session as running and gets -722.
            speechRecognizerRecordingRunnable.m_bRun = true;
            speechRecognizerRecordingRunnable.setSpeechRecognizer(this);
            speechRecognizerThread.start();

            return 1;
        }

    }

    ///////////////////// functions for public

    // cancel
    public int cancel()
    {
        // A user cancel: m_bCancel becomes true and result and error events from the ending
        // session are suppressed.
        return cancel_(false);
    }

    /**
     * Asks a waiting trigger thread to stop listening for the phrase and start ordinary
     * recognition. The loop checks the flag after its next 100 ms read; it then builds no
     * after-trigger audio, so the recording thread beeps and opens its own server channel. Returns
     * 0 when no trigger session is running.
     */
    public int cancelTriggerAndStartListening()
    {
        if (speechRecognizerTriggerRunnable != null && speechRecognizerTriggerRunnable.bRun)
        {
            speechRecognizerTriggerRunnable.bCancelTrigger = true;
            return 1;
        }
        else
        {
            return 0;
        }
    }

    // change trigger engine
    public int changeTriggerEngine(int triggerID)
    {
        // Copies the engine's asset pair, e.g. id 3 gives skt_trigger_am_3.raw and
        // skt_trigger_search_3.raw, onto the fixed names the spotter loads, and only when the
        // asset has changed. The files are read when the next trigger thread initialises, so a
        // running trigger session keeps its old engine. A copy error is only logged; the method
        // still returns 1 and marks the engine loaded.
        if(m_context == null)
        {
            Log.e("TycheSDK", "createSpeechRecognizer() should be called before changeTriggerEngine()");
            return 0;
        }
        AssetExtractor extractor = new AssetExtractor(m_context, "");
        String netfile = "skt_trigger_am_" + triggerID + ".raw";
        String searchfile = "skt_trigger_search_" + triggerID + ".raw";
        Log.d("TycheSDK", "net: " + netfile);
        Log.d("TycheSDK", "search: " + searchfile);

        try
        {
            extractor.copyAssetIfModified(netfile, "skt_trigger_am.raw");
            extractor.copyAssetIfModified(searchfile, "skt_trigger_search.raw");
        }
        catch(IOException e){Log.e("TycheSDK", e.toString());}

        m_nTriggerID = triggerID;
        m_bLoadTrigger = true;
        return 1;
    }

    // check the microphone level: 0 fine, 1 too silent, 2 too loud, 3 too close to the mic
    public int checkRecLevel()
    {
        // Both inputs go through calcAudioLevel, so the thresholds are on its 0..10 scale: a peak
        // power of 5e8 gives 10.36, clamped to 10, above 8, so the result is 3. The levels come
        // from the last session, microphone or buffer, and only microphone starts reset them.
        int mic_vol = calcAudioLevel(maxAudioLevel);
        int mic_avg = calcAudioLevel(avgAudioLevel);
        Log.d("TycheSDK", "max_vol = " + mic_vol);
        Log.d("TycheSDK", "avg_vol = " + mic_avg);
        if (mic_vol > 8) {
            Log.e("TycheSDK", "too close to the mic");
            return 3;
        } else {
            if (mic_vol > 7 || mic_avg > 6) {
                Log.e("TycheSDK", "too loud");
                return 2;
            } else {
                if (mic_vol < 3 && mic_avg < 2) {
                    Log.e("TycheSDK", "too silent");
                    return 1;
                }
            }
        }
        return 0;
    }

    //destroy
    public synchronized int destroy()
    {
        // Shuts the instance down for good: it cancels running work, stops a buffer session, ends
        // Bluetooth SCO, stops both dispatcher threads, resets the fields and clears the
        // singleton. A later createSpeechRecognizer builds a new instance with new threads.
        Log.d("TycheSDK", "destroy()");
        if(m_context == null)
        {
            Log.e("TycheSDK", "createSpeechRecognizer() has not been called.");
            return 0;
        }

        // stop speech recognition
        if((speechRecognizerRecordingRunnable != null && speechRecognizerRecordingRunnable.m_bRun)
                || (speechRecognizerTriggerRunnable != null && speechRecognizerTriggerRunnable.bRun))
        {
            Log.d("TycheSDK", "speechRecognizerRecording is yet running");
            // cancel() queues a CANCEL event, but the dispatcher is stopped below and discards
            // anything still queued, so that event may never reach the listener.
            cancel();
        }

        if(speechRecognizerType == SPEECH_RECOGNIZER_TYPE.BUFFER)
        {
            if(speechRecognizerWithBuffer != null)
            {
                synchronized (m_lock)
                {
                    speechRecognizerWithBuffer.StopSpeechRecognizer();
                    speechRecognizerWithBuffer = null;
                }
            }
        }
        // stop bluetooth
        if(m_bUseBluetooth)
        {
            AudioManager audioManager = (AudioManager) m_context.getSystemService(Context.AUDIO_SERVICE);
            if(audioManager.isBluetoothScoOn())
            {
                Log.i("TycheSDK", "stop bluetooth sco");
                audioManager.stopBluetoothSco();
                audioManager.setBluetoothScoOn(false);
            }
        }

        // destroy trigger
        triggerListenerRunnable.m_bExit = true;

        // The exit flag is read only after a wake-up, so this notify is what lets the trigger
        // dispatcher see it.
        synchronized (this.triggerEventSync)
        {
            this.triggerEventSync.notify();
        }

        // On exit the dispatcher empties its queue without delivering the events.
        speechRecognitionListenerRunnable.m_bExit = true;
        synchronized (this.speechRecognitionEventSync)
        {
            this.speechRecognitionEventSync.notify();
        }

        int count = 0;
        // Waits up to 200 × 50 ms = 10 s for each dispatcher to leave its loop, then interrupts
        // the thread anyway before dropping it.
        while(count < 200 && triggerListenerRunnable.m_bRun) try
        {
            Thread.sleep(50);
            count++;
        }
        catch(Exception e)
        {
            e.printStackTrace();
            break;
        }
        triggerListenerThread.interrupt();
        triggerListenerThread = null;
        triggerListenerRunnable = null;

        count = 0;
        while(count < 200 && speechRecognitionListenerRunnable.m_bRun) try
        {
            Thread.sleep(50);
            count++;
        }
        catch(Exception e)
        {
            e.printStackTrace();
            break;
        }
        speechRecognitionListenerThread.interrupt();
        speechRecognitionListenerThread = null;
        speechRecognitionListenerRunnable = null;

        // Runs after both dispatchers have stopped, so no callback can observe the half-reset
        // fields.
        initializeRecognizer();

        this.recognizerListener = null;
        this.m_triggerListener = null;
        this.m_context = null;
        // m_gSpeechRecognizer is this instance when it came from createSpeechRecognizer, so the
        // context is cleared twice on the same object.
        m_gSpeechRecognizer.m_context = null;
        m_gSpeechRecognizer = null;

        return 1;
    }

    // getAudioLevel
    // this function returns the current volume level.
    public int getAudioLevel()
    {
        // e.g. an audioLevel of 1e6 reads as 4.
        return this.calcAudioLevel(this.audioLevel);
    }

    // getAudioRecordStatus
    // caller can get status of AudioRecord
    public AUDIO_RECORD_STATUS getAudioRecordStatus()
    {
        return this.m_AudioRecordStatus;
    }

    // getNLUJSONResults
    // this function returns the jsonString results if NLU is performed. otherwise, returns null.
    public String getNLUJSONResults()
    {
        // A null result covers both "no NLU ran" and a failed or timed-out understand() call.
        if(this.m_NLUResult == null)
        {
            return null;
        }
        else
        {
            return this.m_NLUResult.jsonResult;
        }
    }

    // getNLUResults
    // this function returns the "TycheNLUResult" object if NLU is performed. otherwise, returns null.
    public TycheNLUResult getNLUResults()
    {
        return this.m_NLUResult;
    }

    // getSpeechLevel
    // this function returns the speech level in the digit range of [0-10].
    public int getSpeechLevel()
    {
        // (raw/32768 - 8.5) × 0.8: a raw amplitude of 500000 gives (15.26 - 8.5) × 0.8 = 5.41, so
        // 5. Values below 8.5 × 32768 = 278528 give 0 and values from 21 × 32768 = 688128 up give
        // 10.
        float speechLevelCalc = (speechLevel / 32768.0f - 8.5f) * 0.8f;
        if (speechLevelCalc < 0)
            return 0;
        else if (speechLevelCalc > 10)
            return 10;
        else
            return (int)speechLevelCalc;
    }

    /**
     * The recording thread nulls this at the start of each session and later sets a fresh clone,
     * so a reference held by the caller is never changed afterwards.
     */
    public Vector<String> getSpeechRecognitionResults()
    {
        return this.m_AsrResults;
    }

    // getSpeechRecognitionStatus
    // caller can get SpeechRecognition state
    public SPEECH_RECOGNITION_STATUS getSpeechRecognitionStatus()
    {
        return this.m_SpeechRecognitionStatus;
    }

    /**
     * Reports the index string of the chosen result to the server with a fresh library instance; a
     * negative result is only logged.
     */
    private class SelectResultTask extends AsyncTask<String, Integer, Void> {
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

    /**
     * Returns deep copies of every stored trigger record and empties the store, so each record is
     * handed out once. An empty store gives null, a null request info becomes "", and any record
     * without a timestamp or PCM discards the whole store and returns null. The lock is released
     * in finally on every path.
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
            m_lock_backup_trigger_info.unlock();
        }

        return retTriggerInfo;
    }

    /**
     * Same as changeTriggerEngine but copies the asset pair every time; a copy error is only
     * logged, 1 is still returned and the engine is marked loaded.
     */
    public int loadTriggerEngine(int engine) {

        if (m_context == null) {
            Log.e("TycheSDK", "createSpeechRecognizer() should be called before loadTriggerEngine()");
            return 0;
        }

        AssetExtractor X = new AssetExtractor(m_context, "");

        String net_str = "skt_trigger_am_" + engine + ".raw";
        String search_str = "skt_trigger_search_" + engine + ".raw";
        Log.d("TycheSDK", "net: " + net_str);
        Log.d("TycheSDK", "search: " + search_str);

        try {
            X.copyAsset(net_str, "skt_trigger_am.raw");
            X.copyAsset(search_str, "skt_trigger_search.raw");
        } catch (IOException e) {
            Log.e("TycheSDK", e.toString());
        }

        m_nTriggerID = engine;
        m_bLoadTrigger = true;

        return 1;
    }

    /**
     * Collects caller audio in m_RecognitionBuffer and forwards it in chunks of exactly one read
     * size. With a read size of 4096, 3000 bytes already staged plus 2000 new makes 5000: 4096 go
     * to PutBuffer and 904 move to the front. It returns PutBuffer's code, 1 while still filling,
     * -1 for an oversized input and 0 when no buffer session is active.
     */
    public int putBuffer(byte[] inBuffer, int nBufferSize) {
        int nReturn = 0;

        if (speechRecognizerType != SPEECH_RECOGNIZER_TYPE.BUFFER)
            return nReturn;

        if (speechRecognizerWithBuffer == null)
            return 0;

        // Inputs larger than one read size are rejected so the staged data always fits in the
        // 24576-byte array.
        if (nBufferSize > m_AudioRecordReadBufferSize) {
            Log.e("TycheSDK", "max size of buffer is " + m_AudioRecordReadBufferSize + ", input buffer size is " + nBufferSize);
            return -1;
        }

        // Held across the copy and the forward so cancel_, destroy and stopListening cannot tear
        // down the buffer recognizer mid-chunk.
        synchronized (m_lock) {
            System.arraycopy(inBuffer, 0, m_RecognitionBuffer, m_RecognitionBufferIdx, nBufferSize);
            m_RecognitionBufferIdx += nBufferSize;

            if (m_RecognitionBufferIdx >= m_AudioRecordReadBufferSize) {
                // Only one chunk is forwarded per call; the remainder waits for the next putBuffer
                // or for stopListening.
                nReturn = speechRecognizerWithBuffer.PutBuffer(m_RecognitionBuffer, m_AudioRecordReadBufferSize);

                // move the remaining data to the head of m_RecognitionBuffer
                for (int i = m_AudioRecordReadBufferSize; i < m_RecognitionBufferIdx; i++) {
                    // An overlapping copy towards the front; it runs low to high, so every byte is
                    // read before it is overwritten.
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
     * Sanitises the text so it can travel inside the underscore-separated options, e.g. 'a_b,"c"'
     * becomes "a-b.'c'", rebuilds the option fields with no user or options, which then read
     * "NULL", and queues a SaveLogTask. It returns 1 once the task is queued; the server's answer
     * is only logged. The rebuilt fields replace those of any session still running.
     */
    public int saveLog(String result) {
        int nRet;

        if (result == null)
            return 0;

        String strLog = result;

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
     * Sends which recognition result the user chose. An index of -1 sends the first index string
     * with its last two characters replaced, e.g. "...12" becomes "...XX". An index past the end,
     * or an empty result list, returns 0 without sending anything.
     */
    public int selectResult(int selectedIdx) {
        AsyncTask task = new SelectResultTask();
        String strResultIndex;

        if (m_AsrResultsIdx == null || m_AsrResultsIdx.isEmpty()) {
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

    /**
     * Used the next time an AudioRecord is created; a recorder that is already running keeps its
     * source.
     */
    public void setAudioSource(int source) {
        Log.d("TycheSDK", "setAudioSource()");
        m_AudioSource = source;
    }

    /**
     * Stops the start timeout and sets m_bCancel, so the running session's results and errors are
     * no longer delivered while capture itself carries on.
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
     * Loads the end beep into a new pool; loading may finish after this returns, and m_context
     * must already be set. Any exception, or -1, leaves the beep off.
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

    /**
     * Out-of-range values are clamped, e.g. 3 becomes 5. At 10 s the budget is 320000 bytes, and
     * the recording loop forces a stop after 320000 - 4480 = 315520 bytes of speech.
     */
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

    /**
     * Enables keeping the wake-phrase audio after each hit; setSaveTriggerPCMonFile chooses
     * between a file and the in-memory list.
     */
    public void setSaveTriggerPCM(boolean bState) {                // for trigger
        if (bState) {
            Log.e("TycheSDK", "setSaveTriggerPCM: true");
            m_bWriteTriggerPCMBuffer = true;
        } else {
            Log.e("TycheSDK", "setSaveTriggerPCM: false");
            m_bWriteTriggerPCMBuffer = false;
        }
    }

    /**
     * A null path is ignored, so once set the path cannot be cleared back to the rotating default
     * names.
     */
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

    /**
     * Replaces the server chosen by createSpeechRecognizer for every later channel, log and NLU
     * request.
     */
    public void setServerAddr(String ip, String port) {
        Log.e("TycheSDK", "setServerAddr(" + ip + ":" + port + ")");
        speechServerIPAddr = ip;
        speechServerPort = port;
    }

    /**
     * Same loading rules as setEndBeep; the beep plays before capture starts, or after the trigger
     * delay.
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

    /**
     * Clamped to 3..30 s and read by SetCancelTimer at the next start.
     */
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

    /**
     * The first argument lands in the user field and the second in the options field of the option
     * string; -701 means createSpeechRecognizer has not been called.
     */
    public synchronized int startBufferListening(String language, String contextfile) {
        Log.d("TycheSDK", "startListening - b");

        if (m_context == null) {
            Log.e("TycheSDK", "createSpeechRecognizer() should be called before startBufferListening()");
            return -701;
        }

        // Clearing these shared references makes the buffer recognizer open its own EPD, and it no
        // longer sees one left by another path.
        m_AudioRecord = null;
        m_EpdLibrary = null;

        return startBufferListening_(language, false, null, contextfile, null, false);
    }

    /**
     * The first argument lands in the user field, the second in the options field, and the third
     * becomes the Base64 extended option.
     */
    public synchronized int startListening(String sEPDOption, String language, String unused) {
        Log.d("TycheSDK", "startListening - m");

        if (m_context == null) {
            Log.e("TycheSDK", "createSpeechRecognizer() should be called before startListening()");
            return 0;
        }

        m_bRecordRunnableExit = false;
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

    /**
     * Starts a microphone session whose server channel is created with m_nluAppType, so the NLU
     * result arrives with the recognition result in m_NLUResult. Unlike the other start calls it
     * does not check the context first.
     */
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

    /**
     * Passing a null listener means no onWakeUp callbacks and no option callbacks after a hit, and
     * the status does not move to TRIGGERED.
     */
    public synchronized int startListeningWithTrigger() {             // for trigger
        Log.d("TycheSDK", "startListeningWithTrigger - m");
        return startListeningWithTrigger(null);
    }

    /**
     * Ends the current session cleanly and waits for its result. START_STOPPING is set first, so
     * both workers treat it as an end point. A trigger session is simply stopped and reported as
     * CANCEL. A buffer session is flushed and padded. A microphone session is joined for up to 30
     * s, which blocks the caller until its result has been handled.
     */
    public int stopListening() {
        Log.d("TycheSDK", "stopListening()");
        m_AudioRecordStatus = AUDIO_RECORD_STATUS.START_STOPPING;

        if (speechRecognizerTriggerRunnable != null &&                  // it was a trigger
                speechRecognizerTriggerRunnable.bRun == true) {
            speechRecognizerTriggerRunnable.bRun = false;
            // CANCEL is queued while the trigger thread is still releasing its resources, so the
            // listener may hear of it before that has finished.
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

                // Any staged bytes smaller than one chunk are forwarded first; with START_STOPPING
                // already set, this call itself goes down PutBuffer's end-point branch.
                if (m_RecognitionBufferIdx > 0) {
                    ret = speechRecognizerWithBuffer.PutBuffer(m_RecognitionBuffer, m_RecognitionBufferIdx);
                    m_RecognitionBufferIdx = 0;
                }
                // When the result has not arrived yet, up to ten 2048-byte blocks of silence are
                // pushed until PutBuffer returns 2; once a session has been torn down, later calls
                // return 0 and the loop just finishes.
                if (ret != 2 && ret >= 0) {
                    for (int i = 0; i < 2048; i++) {
                        dummy[i] = 0;
                    }
                    for (int i = 0; i < 10; i++) {
                        ret = speechRecognizerWithBuffer.PutBuffer(dummy, 2048);
                        if (ret == 2)
                            break;
                    }
                }
                // Only a negative code is reported, as an ERROR event carrying that code; 0 (no
                // speech) and 2 (result delivered) need no further event.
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
                    speechRecognizerThread.join(30000L);
                } catch (Exception e) {
                    Log.e("TycheSDK", e.toString());
                }
                speechRecognizerThread = null;
            }
        }

        // The output files are closed and passed to the media scanner so they show up to other
        // apps.
        if (fileTestPCM != null) {
            try {
                fileTestPCM.close();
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

	/**
	 * Blocks the caller for up to 500 × 20 ms = 10 s while an NLUTask runs. The method is
	 * synchronized, so the other synchronized public calls wait as well. The first string lands in
	 * the user field and _connectionInfo in the options field. The task is queued with execute(),
	 * so other queued AsyncTasks such as log or select tasks can eat into the wait.
	 */
	public synchronized TycheNLUResult understand(String appType, String uttrance, String options, String _connectionInfo)
	{
		if( generateConnectionInfo(options, false, null, _connectionInfo, null) < 0)
			return null;

		m_NLUResult = null;

		m_nluTask = new NLUTask();
		m_nluTask.nluAppType = appType;
		m_nluTask.execute(uttrance);

		boolean timeOver = true;

		for( int i= 0; i < 500; i++)
		{
			if( m_nluTask.bDone)
			{
				timeOver = false;
				break;
			}
			try
			{
				Thread.sleep(20);
			}
			catch( Exception e)
			{
				Log.e("TycheSDK", e.toString());
			}
		}
		// on timeout the result stays null
		if( !timeOver)
			m_NLUResult = m_nluTask.nluResult;
		// A timed-out task may finish later, but its result is never read back into m_NLUResult.
		return m_NLUResult;
	}

	/**
	 * Starts a thread that listens for the wake phrase and, on a hit, turns into a microphone
	 * session by itself. It returns 1 once that thread is running, or once it has died; an EPD
	 * connect failure leaves only ERROR status behind, with no event.
	 */
	public synchronized int startListeningWithTrigger(TriggerListener listenerTrigger)
	{
		if( m_context == null)
		{
			Log.e("TycheSDK", "createSpeechRecognizer() should be called before startListeningWithTrigger()");
			return	0;
		}

		m_bRecordRunnableExit = false;

		synchronized( m_lock_start)
		{
			Log.d("TycheSDK", "startListeningWithTrigger - m");

			// -702 means no engine has been loaded yet.
			if( m_bLoadTrigger == false)
			{
				Log.e("TycheSDK", "Trigger engine is not initialized.");
				return -702;
			}

			if(speechRecognizerTriggerRunnable != null)
			{
				if( speechRecognizerTriggerRunnable.bRun)
				{
					Log.e("TycheSDK", "waiting trigger is running");
					Log.e("TycheSDK", "cannot start startListeningWithTrigger");
					return -703;
				}
			}
			if( speechRecognizerRecordingRunnable != null)
			{
				// -704 also covers a recording session still holding the recorder or the EPD.
				if( m_AudioRecord != null || m_EpdLibrary != null || speechRecognizerRecordingRunnable.m_bRun)
				{
					Log.e("TycheSDK", "speechRecognizerRecording is running");
					Log.e("TycheSDK", "cannot start startListeningWithTrigger");
					return -704;
				}
			}

			m_AudioRecord = null;
			m_EpdLibrary = null;

			// Set under m_lock_start before the thread starts, so the trigger thread sees this
			// listener from its first read.
			m_triggerListener = listenerTrigger;

			speechRecognizerTriggerRunnable = new SpeechRecognizerTriggerRunnable(this);
			speechRecognizerTriggerThread = new Thread(speechRecognizerTriggerRunnable);
			speechRecognizerTriggerThread.setName("speechRecognizerTrigger");

			{
				try
				{
					// Debug, pcm file open
					if( m_bWritePCMBuffer)
					{
						Log.e("TycheSDK", "writing pcm to /sdcard/data/test.speex");
						Log.e("TycheSDK", "!!! this is for debugging !!!");
						fileTestPCM_file = new  File("/sdcard/data/test.speex");
						fileTestPCM = new    FileOutputStream(fileTestPCM_file, true);
					}
					else
					{
						fileTestPCM_file = null;
						fileTestPCM = null;

						fileTestPCM_wakeup_file = null;
						fileTestWakeupPCM = null;
					}
				}
				catch( Exception e)
				{
					Log.e("TycheSDK", e.toString());
				}
			}
			// WAITING_TRIGGER is set before start(), so a status query made right after this call
			// returns sees it.
			m_SpeechRecognitionStatus = SPEECH_RECOGNITION_STATUS.WAITING_TRIGGER;
			speechRecognizerTriggerRunnable.bRun = false;
			Thread startedTriggerThread = speechRecognizerTriggerThread;
			speechRecognizerTriggerThread.start();
			// Spins until the new trigger thread sets bRun to true or ends. bRun is cleared just before
			// start() so that an old true value cannot end the wait early. m_lock_start stays held
			// throughout.
			while( speechRecognizerTriggerRunnable.bRun == false && startedTriggerThread.isAlive())
			{
				// The poll period is 30 ms; the trigger thread sets bRun only after state reset
				// and before the EPD connect, so the wait is short unless the thread is slow to
				// start.
				try
				{
					Thread.sleep(30);
				}
				catch( Exception e)
				{
					Log.e("TycheSDK", e.toString());
				}
			}
		}

		return	1;
	}

	/**
	 * The first argument lands in the user field, the second in the options field, and grammar
	 * becomes the Base64 extended option.
	 */
	public synchronized int startBufferListening(String options,
			String connectionInfo, String grammar)
	{
		Log.d("TycheSDK", "startListening - b"); 
		if( m_context == null)
		{
			Log.e("TycheSDK", "createSpeechRecognizer() should be called before startBufferListening()");
			return	-701;
		}

		m_AudioRecord = null;
		m_EpdLibrary = null;

		return	startBufferListening_(options, false, null, connectionInfo, grammar, false);
	}

	/**
	 * The first argument lands in the user field and connectionInfo in the options field.
	 */
	public synchronized int startListening(String options, String connectionInfo)
	{
		Log.d("TycheSDK", "startListening - m");
		if( m_context == null)
		{
			Log.e("TycheSDK", "createSpeechRecognizer() should be called before startListening()");
			return	0;
		}

		m_bRecordRunnableExit = false;

		if(speechRecognizerRecordingRunnable != null)
		{
			if( speechRecognizerRecordingRunnable.m_bRun)
			{
				Log.e("TycheSDK", "speechRecognizerRecording is running");
				Log.e("TycheSDK", "cannot start startListening");
				return -722;
			}
		}
		
		m_AudioRecord = null;
		m_EpdLibrary = null;

		return	startListening_(options, false, null, connectionInfo, null, false);
	}
	
	/**
	 * With no arguments the user and options fields of the option string both read "NULL".
	 */
	public synchronized int startListening()
	{
		Log.d("TycheSDK", "startListening - m");
		if( m_context == null)
		{
			Log.e("TycheSDK", "createSpeechRecognizer() should be called before startListening()");
			return	0;
		}

		m_bRecordRunnableExit = false;

		if(speechRecognizerRecordingRunnable != null)
		{
			if( speechRecognizerRecordingRunnable.m_bRun)
			{
				Log.e("TycheSDK", "speechRecognizerRecording is running");
				Log.e("TycheSDK", "cannot start startListening");
				return -722;
			}
		}

		m_AudioRecord = null;
		m_EpdLibrary = null;

		return	startListening_(null, false, null, null , null, false);
	}

	/**
	 * No option string, so neither debug output nor Bluetooth SCO is enabled.
	 */
	public static synchronized SpeechRecognizer createSpeechRecognizer(Context context, String appType, RecognitionListener listener) {
		return createSpeechRecognizer(context, appType, listener, null);
	};

	/**
	 * Builds the only instance, reads the EPD version, picks the speech server from the app type
	 * and records device info used in every option string. Option keywords are matched as
	 * substrings. It returns null while another instance exists.
	 */
	public static synchronized SpeechRecognizer createSpeechRecognizer(Context context, String appType, RecognitionListener listener, String options)
	{
		if( m_gSpeechRecognizer != null)
		{
			Log.e("TycheSDK", "Only one SpeechRecognizer instance is available.");
			return null;
		}

		SpeechRecognizer recognizer = new SpeechRecognizer();
		m_gSpeechRecognizer = recognizer;

		// version is packed as build * 10^8 + major * 10^6 + minor * 10^3 + patch
		int nEpdVersion = new libEpdApiJava().epdJNIClientGetVersion();
		int nBuild = nEpdVersion / 100000000;
		int nRemain = nEpdVersion - 100000000 * nBuild;
		int nMajor = nRemain / 1000000;
		int nMinorPatch = nRemain - 1000000 * nMajor;
		int nMinor = nMinorPatch / 1000;
		TycheEPDVersion = String.format(Locale.US, "%d.%d.%d.%d", Integer.valueOf(nMajor), Integer.valueOf(nMinor),
				Integer.valueOf(nMinorPatch - nMinor * 1000), Integer.valueOf(nBuild));
		Log.e("TycheSDK", "TycheEPDVersion: " + TycheEPDVersion);

		// select the speech server by application type
		if( appType.equals("STB_SKB"))
		{
			// Exact app-type matches come first; then any type longer than 4 characters that ends
			// in "_DEV", e.g. "X_DEV"; anything else falls to the last branch.
			Log.e("TycheSDK", "Settop Box");
			recognizer.speechServerIPAddr = "stb-search.example";
			recognizer.speechServerPort = "8000";
		}
		else if( appType.equals("TMAP_SKP"))
		{
			Log.e("TycheSDK", "T map");
			recognizer.speechServerIPAddr = "203.0.113.10";
			recognizer.speechServerPort = "8100";
		}
		else if( appType.equals("AICLOUD_ALADDIN_DEV"))
		{
			Log.e("TycheSDK", "Aladdin DEV");
			Log.e("TycheSDK", "#################################################");
			Log.e("TycheSDK", "### LIBRARY FOR DEBUGGING, NOT FOR COMMERCIAL ###");
			Log.e("TycheSDK", "#################################################");
			recognizer.speechServerIPAddr = "203.0.113.11";
			recognizer.speechServerPort = "8100";
		}
		else if( appType.equals("AICLOUD_ALADDIN_STG"))
		{
			Log.e("TycheSDK", "Aladdin STG");
			Log.e("TycheSDK", "#################################################");
			Log.e("TycheSDK", "### LIBRARY FOR DEBUGGING, NOT FOR COMMERCIAL ###");
			Log.e("TycheSDK", "#################################################");
			recognizer.speechServerIPAddr = "staging-speech.example";
			recognizer.speechServerPort = "8100";
		}
		else if( appType.equals("AICLOUD_ALADDIN_PRD"))
		{
			Log.e("TycheSDK", "Aladdin");
			recognizer.speechServerIPAddr = "speech.example";
			recognizer.speechServerPort = "8100";
		}
		else if( appType.equals("AICLOUD_ALADDIN_DTG"))
		{
			Log.e("TycheSDK", "Aladdin DTG");
			Log.e("TycheSDK", "#################################################");
			Log.e("TycheSDK", "### LIBRARY FOR DEBUGGING, NOT FOR COMMERCIAL ###");
			Log.e("TycheSDK", "#################################################");
			recognizer.speechServerIPAddr = "test-speech.example";
			recognizer.speechServerPort = "8100";
		}
		else if( appType.length() > 4 && appType.substring(appType.length() - 4).equals("_DEV"))
		{
			Log.e("TycheSDK", "### DEV ###");
			Log.e("TycheSDK", "#################################################");
			Log.e("TycheSDK", "### LIBRARY FOR DEBUGGING, NOT FOR COMMERCIAL ###");
			Log.e("TycheSDK", "#################################################");
			recognizer.speechServerIPAddr = "203.0.113.12";
			recognizer.speechServerPort = "7900";
		}
		else
		{
			Log.e("TycheSDK", "### QA ###");
			Log.e("TycheSDK", "#################################################");
			Log.e("TycheSDK", "### LIBRARY FOR DEBUGGING, NOT FOR COMMERCIAL ###");
			Log.e("TycheSDK", "#################################################");
			recognizer.speechServerIPAddr = "203.0.113.13";
			recognizer.speechServerPort = "8100";
		}

		// Keys start empty; the active task list starts as the app type alone, which the worker
		// threads join into the task string.
		recognizer.m_asrServerKey = null;
		recognizer.m_apiKey = null;
		recognizer.m_appType = appType;
		recognizer.recognizerListener = listener;
		recognizer.m_ActiveTask = new String[1];
		recognizer.m_ActiveTask[0] = appType;
		recognizer.fileTestPCM = null;
		recognizer.fileTestWakeupPCM = null;
		// The context is set last among these fields; the start methods and setters treat a null
		// context as "not created".
		recognizer.m_context = context;

		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		recognizer.m_PhoneInfo0 = null;
		// Commas, spaces and underscores are replaced so carrier and model fit the
		// underscore-separated options, e.g. "My Net_1" becomes "My-Net-1"; an empty carrier name
		// becomes "C-N" and a null model "M-N".
		String operatorName = telephonyManager.getNetworkOperatorName();
		String carrier = (operatorName == null || operatorName.equals("") ? "C-N" : operatorName)
				.replace(",", ".").replace(" ", "-").replace("_", "-");
		String model = Build.MODEL;
		recognizer.m_PhoneInfo = carrier + "_"
				+ (model == null ? "M-N" : model).replace(",", ".").replace(" ", "-").replace("_", "-");
		if( recognizer.m_PhoneInfo0 == null)
		{
			// The device id is the secure Android id with a fixed prefix; it is sent only after
			// EncodeString2 has encrypted it.
			recognizer.m_PhoneInfo0 = recognizer.m_context != null
					? "0987" + Settings.Secure.getString(recognizer.m_context.getContentResolver(), "android_id")
					: "098765432109";
		}

		if( options != null)
		{
			// e.g. "UseBluetooth,ShowPostProcessing" enables both settings.
			if( options.contains("ShowPostProcessing"))
			{
				Log.d("TycheSDK", "options:ShowPostProcessing");
				recognizer.m_bDebug = true;
			}
			if( options.contains("UseBluetooth"))
			{
				Log.d("TycheSDK", "options:UseBluetooth");
				recognizer.m_bUseBluetooth = true;
			}
		}

		recognizer.mHandlerCancelTimer = null;

		// SCO is started only when the platform reports it available off-call; destroy() stops it
		// only when it reports SCO on.
		if( recognizer.m_bUseBluetooth)
		{
			AudioManager audioManager = (AudioManager) recognizer.m_context.getSystemService(Context.AUDIO_SERVICE);
			if( audioManager.isBluetoothScoAvailableOffCall())
			{
				Log.i("TycheSDK", "start bluetooth sco");
				audioManager.setBluetoothScoOn(true);
				audioManager.startBluetoothSco();
			}
		}

		return recognizer;
	}

	/**
	 * bUseTrigger arrives in generateConnectionInfo's bUsePdata position, so passing true sends
	 * USEPDATA "YES"; connectionInfo lands in the options field.
	 */
	public synchronized int startListening(String options, boolean bUseTrigger, String[] activeTask, String connectionInfo)
	{
		Log.d("TycheSDK", "startListening - m");
		if( m_context == null)
		{
			Log.e("TycheSDK", "createSpeechRecognizer() should be called before startListening()");
			return	-701;
		}

		m_bRecordRunnableExit = false;

		if(speechRecognizerRecordingRunnable != null)
		{
			if( speechRecognizerRecordingRunnable.m_bRun)
			{
				Log.e("TycheSDK", "speechRecognizerRecording is running");
				Log.e("TycheSDK", "cannot start startListening");
				return -722;
			}
		}

		m_AudioRecord = null;
		m_EpdLibrary = null;

		return	startListening_(options, bUseTrigger, activeTask, connectionInfo , null, false);
	}

	/**
	 * The same version string that generateConnectionInfo writes into every option string.
	 */
	public static String getVersion() {
		return "2.1.14";
	}

	/**
	 * The event dispatcher: it holds speechRecognitionEventSync for its whole loop, waits only
	 * when the queue is empty, and delivers queued events one at a time, oldest first, on its own
	 * thread. A slow listener callback delays later events but does not drop them; events are
	 * dropped only on exit, and an event with no listener registered is consumed and lost.
	 */
	private class SpeechRecognitionListenerRunnable implements Runnable
	{
		Vector<LISTENER_TYPE> m_nListenerTypeQueue = new Vector<LISTENER_TYPE>();
		private Lock m_lock_queue = new ReentrantLock();

		/**
		 * Runs under the caller's m_lock_SpeechRecognitionListener and this queue lock; pushes
		 * made after exit has been requested are ignored.
		 */
		private void pushListenerType( LISTENER_TYPE e)
		{
			m_lock_queue.lock();
			if( m_bExit == false &&
					m_nListenerTypeQueue != null)
			{
				m_nListenerTypeQueue.addElement(e);
			}
			m_lock_queue.unlock();
		}

		volatile boolean	m_bExit = false;
		volatile boolean 	m_bRun = false;
		volatile int		m_nErrorCode = 0;

		@Override
		public void run() 
		{
			LISTENER_TYPE listenerType;

			synchronized (speechRecognitionEventSync)
			{
				m_bRun = true;
				while( true)
				{
					// The queue is checked before waiting, so events pushed while a callback was
					// running are handled without a new notify.
					if( m_nListenerTypeQueue.size() <= 0 )
					{
						try
						{
							speechRecognitionEventSync.wait();
						}
						catch( Exception e)
						{
							Log.e("TycheSDK", e.toString());
						}
					}

					// On exit any pending events are thrown away, not delivered.
					if( m_bExit)
					{
						m_lock_queue.lock();
						m_nListenerTypeQueue.removeAllElements();
						m_lock_queue.unlock();
						break;
					}

					// Reached after an interrupt or a notify with nothing queued, e.g. destroy's
					// notify arriving before the exit flag is seen.
					if( m_nListenerTypeQueue.size() <= 0 )
					{
						Log.e("TycheSDK", "empty listener queue");
						continue;
					}
					listenerType = m_nListenerTypeQueue.elementAt(0);
					m_lock_queue.lock();
					m_nListenerTypeQueue.removeElementAt(0);
					m_lock_queue.unlock();

					// The event has already been removed, so with no listener it is dropped, not
					// kept for later.
					if( recognizerListener == null)
					{
						Log.e("TycheSDK", "recognizerListener is null");
						continue;
					}
					if( listenerType == LISTENER_TYPE.CANCEL)
					{
						Log.d("TycheSDK", "onCancel() start");
						if( recognizerListener != null)
						{
							recognizerListener.onCancel();
							Log.d("TycheSDK", "onCancel() end");
						}
						else
							Log.e("TycheSDK", "recognizerListener is null");

						continue;
					}
					if( listenerType == LISTENER_TYPE.ERROR)
					{
						Log.d("TycheSDK", "onError() start");
						if( recognizerListener != null)
						{
							// The code is read at dispatch time, so it is the one stored most
							// recently, which may belong to a later error than the one being
							// reported.
							recognizerListener.onError(m_nErrorCode);
							Log.d("TycheSDK", "onError() end");
						}
						else
							Log.e("TycheSDK", "recognizerListener is null");

						continue;
					}
					if( listenerType == LISTENER_TYPE.READY)
					{
						Log.d("TycheSDK", "onReady() start");
						if( recognizerListener != null)
						{
							recognizerListener.onReady();
							Log.d("TycheSDK", "onReady() end");
						}
						else
							Log.e("TycheSDK", "recognizerListener is null");

						continue;
					}
					if( listenerType == LISTENER_TYPE.RESULTS)
					{
						Log.d("TycheSDK", "onResults() start");
						if( recognizerListener != null)
						{
							recognizerListener.onResults();
							Log.d("TycheSDK", "onResults() end");
						}
						else
							Log.e("TycheSDK", "recognizerListener is null");

						continue;
					}
					if( listenerType == LISTENER_TYPE.SPEECHEND)
					{
						Log.d("TycheSDK", "onSpeechEnd() start");
						if( recognizerListener != null)
						{
							recognizerListener.onSpeechEnd();
							Log.d("TycheSDK", "onSpeechEnd() end");
						}
						else
							Log.e("TycheSDK", "recognizerListener is null");

						continue;
					}
					if( listenerType == LISTENER_TYPE.SPEECHSTART)
					{
						Log.d("TycheSDK", "onSpeechStart() start");
						if( recognizerListener != null)
						{
							recognizerListener.onSpeechStart();
							Log.d("TycheSDK", "onSpeechStart() end");
						}
						else
							Log.e("TycheSDK", "recognizerListener is null");

						continue;
					}
					Log.e("TycheSDK", "wrong listener type: " + listenerType);
				}

				// Cleared while still holding the monitor, just before run() returns; destroy()
				// polls it.
				m_bRun = false;
			}
		}  
	}

    /**
     * Listens for the wake phrase and hands a prepared session to the recording thread. It opens
     * the EPD and an AudioRecord, reads 100 ms blocks into a 50-block history and feeds each one
     * to the spotter. On a hit it notifies the wake listener, opens the server channel, reads
     * three more blocks and compares block powers to decide whether speech follows the phrase; if
     * not, it builds m_AfterTriggerBuffer. It then calls startListening_, leaving the recorder,
     * EPD and ASR library in the shared fields for the recording thread. When bRun is cleared it
     * releases everything and returns without starting.
     */
    private class SpeechRecognizerTriggerRunnable implements Runnable {
        private SpeechRecognizer m_speechRecognizer = null;
        /**
         * True while waiting for the phrase. cancel_ and stopListening clear it to stop the loop,
         * and the thread clears it itself before handing over, so cancel_ and destroy do not see a
         * running trigger during the handover.
         */
        private volatile boolean bRun = false;
        /**
         * Set by cancelTriggerAndStartListening and reset at each run; the loop checks it after
         * every read.
         */
        private volatile boolean bCancelTrigger = false;
        private PhraseSpot phraseSpot = new PhraseSpot();

		public SpeechRecognizerTriggerRunnable( SpeechRecognizer speechRecognizer)
		{
			m_speechRecognizer = speechRecognizer;
		}

        @Override
        public void run() {
            Log.d("TycheSDK", "SpeechRecognizerTriggerRunnable run()");

            int iErrorCode = 0;
            String lastResultWord = null;

            // The runnable is new for each session, but the shared flags below may still hold
            // values from the previous one, so they are reset before bRun announces the thread as
            // running.
            phraseSpot.clearLastResult();

            m_AudioRecordStatus = AUDIO_RECORD_STATUS.START_RECORDING;
            m_bTriggered = false;
            bCancelTrigger = false;
            m_bSpeechInWakeup = false;

            bRun = true;

            // The AudioRecord built below, and the read size the recording thread will use, both
            // come from this call.
            setAudioRecordReadBufferSize();

            m_EpdLibrary = new libEpdApiJava();
            // A connect failure returns with ERROR status and no event; startListeningWithTrigger
            // still returns 1 to its caller.
            iErrorCode = m_EpdLibrary.epdJNIClientConnect("./", null, m_AudioRecordSampleRate);
            if (iErrorCode != 0) {
                Log.e("TycheSDK", "EPD connect error: " + iErrorCode);
                m_EpdLibrary = null;
                m_AudioRecordStatus = AUDIO_RECORD_STATUS.ERROR;
                bRun = false;
                m_SpeechRecognitionStatus = SPEECH_RECOGNITION_STATUS.ERROR;
                return;
            }

            // Failure here is reported with code -727 through the dispatcher, after the EPD has
            // been released.
            m_AudioRecord = new AudioRecord(m_AudioSource,
                    m_AudioRecordSampleRate, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, m_AudioRecordBufferSize);

            if (m_AudioRecord == null
                    || m_AudioRecord.getState() == AudioRecord.STATE_UNINITIALIZED) {
                Log.e("TycheSDK", "AudioRecord was not initialized.");
                if (m_EpdLibrary != null) {
                    m_EpdLibrary.epdJNIClientDisconnect();
                    m_EpdLibrary = null;
                }

                m_AudioRecordStatus = AUDIO_RECORD_STATUS.ERROR;
                m_SpeechRecognitionStatus = SPEECH_RECOGNITION_STATUS.ERROR;
                bRun = false;
                setErrorCode(-727);
                onSpeechRecognitionEvent(LISTENER_TYPE.ERROR);

                return;
            }

            // The value is the handle every later pipe and close call on the spotter passes back.
            final long fifoSize = phraseSpot.phrasespotInit(m_context.getFilesDir().toString() + "/");
            // 100 ms of 16-bit samples
            m_TriggerReadBufferSize = m_AudioRecordSampleRate * 2 / 1000 * 100;
            // A direct buffer, as the spotter's pipe call takes a ByteBuffer.
            ByteBuffer buffer = ByteBuffer.allocateDirect(m_TriggerReadBufferSize);
            int readResult = 0;

            backup_buf = new Vector<byte[]>();
            m_AfterTriggerBuffer = null;

            int bufLength = 0;

            Log.e("TycheSDK", "waiting for trigger word");

            m_AudioRecord.startRecording();

            // The first two blocks are read and thrown away before the spotter sees any audio.
            for (int i = 0; i < 2; i++) {
                readResult = m_AudioRecord.read(buffer, buffer.capacity());
            }

            boolean bFirst = true;
            String uxId = null;
            String options = null;
            String extOptions = null;
            while (true) {
                // read() leaves the buffer position at 0, so get() copies the whole block; clear()
                // at the end of each pass rewinds the position that get() moved forward.
                readResult = m_AudioRecord.read(buffer, buffer.capacity());
                if (readResult > 0) {
                    if (readResult != buffer.capacity()) {
                        Log.d("TycheSDK", "AudioRecord read size != buffer size");
                    }

                    byte[] dst = new byte[m_TriggerReadBufferSize];
                    buffer.get(dst);

                    backup_buf.addElement(dst);
                    // Counts real blocks read, stopping at 51; when trigger audio is saved, it
                    // decides how many of the oldest history entries to skip.
                    if (bufLength <= 50)
                        bufLength++;

                    // After the first block this keeps the history at exactly 50 entries: one
                    // added, one removed.
                    if (backup_buf.size() >= 50) {
                        backup_buf.removeElementAt(0);
                    }
                    // on the first block, fill the history with copies of its last fifth,
                    // alternating with a sample-reversed copy
                    if (bFirst) {
                        // The last fifth of the first block, 640 bytes or 20 ms, is copied five
                        // times to fill a block; reverseBuf is that block with the order of its
                        // samples reversed, each byte pair kept intact. The single real block is
                        // removed and 25 pairs are added, so the history holds 50 entries from the
                        // start and the fixed indexes used after a hit are valid even for a very
                        // early hit. The same two array objects are added 25 times each.
                        byte[] fifoInBuf = new byte[m_TriggerReadBufferSize];
                        byte[] reverseBuf = new byte[m_TriggerReadBufferSize];

                        for (int k = 0; k < 5; k++) {
                            System.arraycopy(dst, m_TriggerReadBufferSize * 4 / 5, fifoInBuf, m_TriggerReadBufferSize * k / 5, m_TriggerReadBufferSize / 5);
                        }

                        for (int i = 0; i < m_TriggerReadBufferSize / 2; i++) {
                            reverseBuf[2 * i] = fifoInBuf[m_TriggerReadBufferSize - 2 * i - 2];
                            reverseBuf[2 * i + 1] = fifoInBuf[m_TriggerReadBufferSize - 2 * i - 1];
                        }
                        backup_buf.removeElementAt(0);

                        for (int j = 0; j < 50; j += 2) {
                            backup_buf.addElement(reverseBuf);
                            backup_buf.addElement(fifoInBuf);
                        }

                        bFirst = false;
                    }

                    // A non-null return means the phrase was spotted; the spotter is closed at
                    // once and is not fed again in this run.
                    if (phraseSpot.phrasespotPipe(fifoSize, buffer, m_AudioRecordSampleRate) != null) {
                        lastResultWord = phraseSpot.getLastResult();
                        phraseSpot.phrasespotClose(fifoSize);

                        Log.d("TycheSDK", "triggered");

                        // Status TRIGGERED and the wake callback happen only when a trigger
                        // listener is registered.
                        if (m_triggerListener != null) {
                            m_SpeechRecognitionStatus = SPEECH_RECOGNITION_STATUS.TRIGGERED;
                            onTriggerEvent();
                        }

                        final int iTotalTime = phraseSpot.getPhraseId();
                        // The spotter's score minus its phrase id, divided by 100, plus 6, taken
                        // as a count of blocks: a score of 1500 with id 700 gives 800/100 + 6 =
                        // 14. A negative result is replaced by 15.
                        int iWakeUpTime = (phraseSpot.getResultScore() - iTotalTime) / 100 + 6;
                        // keep the history index in range
                        if (iWakeUpTime < 0)
                            iWakeUpTime = 15;

                        // The extra 3 covers the three blocks read after the hit, which push the
                        // wake phrase three entries further back in the history; with 14 the
                        // recording thread replays the newest 17 blocks.
                        buf_wakeup_length = iWakeUpTime + 3;

                        if (!m_bDebugEPDLocal) {
                            // Created here so the recording thread finds it non-null and reuses
                            // this channel instead of creating its own.
                            m_AsrLibrary = new libAsrApiJava_V2();

                            if (m_bDebug) {
                                m_AsrLibrary.setDebug(m_bDebug);
                            }

                            m_AsrLibrary.setRecognitionListener(recognizerListener);
                            m_AsrLibrary.setSpeechRecognizer(m_speechRecognizer);
                        }

                        String task = "";
                        // Every task is followed by '+', e.g. {"GENERAL"} gives "GENERAL+".
                        for (int i = 0; i < m_ActiveTask.length; i++) {
                            task += m_ActiveTask[i] + "+";
                        }

                        if (m_triggerListener != null) {
                            // Per-request values come from the listener at the moment of the hit
                            // and feed generateConnectionInfo below as user, options and extended
                            // options.
                            uxId = m_triggerListener.setStartListeningUxID();
                            options = m_triggerListener.setStartListeningOptions();
                            extOptions = m_triggerListener.setStartListeningExtOptions();

                            m_strRequestInfo = extOptions;

                            if (m_strRequestInfo != null) {
                                if (m_strRequestInfo.length() > 6) {
                                    // Request info keeps only the extended options after their
                                    // first six characters; six characters or fewer are kept
                                    // whole.
                                    m_strRequestInfo = m_strRequestInfo.substring(6);
                                }
                            }
                        }

                        // power range over the most recent blocks
                        float max_wake = 0;
                        float min_wake = 10000000000f;
                        float power;
                        // k = 0..6 reads history entries 49 down to 43, the newest seven blocks or
                        // 700 ms.
                        for (int k = 0; k < 7; k++) {
                            power = computePowerFrom(backup_buf.elementAt(50 - k - 1), m_TriggerReadBufferSize, 0);
                            if (power > max_wake)
                                max_wake = power;
                            if (power < min_wake)
                                min_wake = power;
                        }
                        // lowest power also over the blocks before the wake-up word
                        for (int k = 0; k < 3; k++) {
                            // With a wake time of 14 this reads entries 35, 34 and 33, so the
                            // minimum also covers the blocks ahead of the wake phrase.
                            power = computePowerFrom(backup_buf.elementAt(50 - iWakeUpTime - k - 1), m_TriggerReadBufferSize, 0);

                            if (power < min_wake)
                                min_wake = power;
                        }
                        // e.g. "52310.500000;820.250000".
                        recognizerOptions_WakeUpAudioInfo = String.format(Locale.US, "%f;%f", max_wake, min_wake);

                        // Options are rebuilt with the listener's values before the channel is
                        // created, because the channel call sends recognizerOptions. Only a
                        // forbidden character gives an error here, and it tears the session down
                        // and reports it.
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
                            // With m_bDebugEPDLocal set, the channel is not created and the error
                            // code stays 0.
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
                            bRun = false;
                            return;
                        } else {
                            // read three more blocks into the history
                            ByteBuffer.allocateDirect(buffer.capacity());
                            // Each block read here is appended and the oldest dropped, so the
                            // history moves on by three blocks, e.g. the wake-phrase block at
                            // entry 35 is at 32 by the time the analysis below runs.
                            ByteBuffer extraBuffer1 = ByteBuffer.allocateDirect(buffer.capacity());
                            readResult = m_AudioRecord.read(extraBuffer1, buffer.capacity());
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
                            // For each of the three blocks at 50 - wake time - k - 1, the power of
                            // the quietest tenth and of the second tenth returned by findMinBlock
                            // are kept, together with the lowest and highest of these and the
                            // index where each lowest came from.
                            float[] minPowerBefore = new float[3];
                            int[] nextBlockBefore = new int[3];
                            float[] nextPowerBefore = new float[3];
                            float lowestNextBefore = 1E30F;
                            int lowestNextBeforeIndex = 0;
                            int lowestMinBeforeIndex = 0;
                            float lowestMinBefore = 1E30F;
                            float highestNextBefore = 0.0F;
                            for (int k = 0; k < 3; k++) {
                                int blockIndex = 50 - iWakeUpTime - k - 1;
                                int[] blocks = findMinBlock(backup_buf.elementAt(blockIndex), m_TriggerReadBufferSize, 10);
                                minBlockBefore[k] = blocks[0];
                                // Measures one 320-byte tenth: for tenth 3 of a 3200-byte block
                                // that is bytes 960..1279 divided by 320.
                                minPowerBefore[k] = computePowerFrom(backup_buf.elementAt(blockIndex),
                                        (minBlockBefore[k] + 1) * m_TriggerReadBufferSize / 10,
                                        minBlockBefore[k] * m_TriggerReadBufferSize / 10);
                                // Tenths of exact zero power are left out of the lowest minimum;
                                // if all three are zero, lowestMinBefore stays 1e30 and index 0.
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
                            // The same measures for the newest seven blocks, where k = 0 is the
                            // newest and k = 6 the oldest.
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
                                // When both indexes name the same tenth, its power is reused
                                // instead of being measured again.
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
                            // Three quietness tests; speech is assumed to follow the phrase only
                            // if all three fail. For example, with lowestNextBefore 1000 and
                            // lowestNextLast 1300, 1300 < 1400, so the first test already decides
                            // silence.
                            if (lowestNextLast < lowestNextBefore * 1.4) {
                                Log.d("TycheSDK", "silence detected - 1");
                            } else if (minPowerLast[lowestNextLastIndex] + lowestNextLast < (minPowerBefore[lowestNextBeforeIndex] + lowestNextBefore) * 1.4) {
                                Log.d("TycheSDK", "silence detected - 2");
                            } else if (lowestNextLast < highestNextLast * 0.3) {
                                Log.d("TycheSDK", "silence detected - 3");
                            } else {
                                m_bSpeechInWakeup = true;
                            }

                            // Only in the quiet case is after-trigger audio built; when speech
                            // follows, the recording thread replays the history instead.
                            if (!m_bSpeechInWakeup) {
                                // pick the last quiet block to build the audio sent after the trigger
                                int searchEnd = lowestMinLastIndex + 4;
                                // The search covers at most the three blocks older than the
                                // quietest one and never goes past k = 5: from index 2 it checks
                                // 3, 4 and 5, from index 4 only 5.
                                if (6 <= searchEnd) {
                                    searchEnd = 6;
                                }
                                int fillBlock = lowestMinLastIndex;
                                // fillBlock moves to the oldest block in range that passes any of
                                // the three closeness tests against the quietest block; blocks
                                // failing all three are skipped without ending the search.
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
                                // Tail = fillBlock whole blocks plus the part of block fillBlock
                                // from its quiet tenth onwards: fillBlock 2 with quiet tenth 4
                                // gives 6400 + 6 × 320 = 8320 bytes. The fill is 8 blocks, 25600
                                // bytes or 800 ms, so the buffer holds 33920 bytes.
                                int tailLength = m_TriggerReadBufferSize * fillBlock
                                        + (10 - minBlockLast[fillBlock]) * m_TriggerReadBufferSize / 10;
                                // The fill is always eight blocks long, whatever the tail length.
                                int fillLength = m_TriggerReadBufferSize * 8;
                                m_AfterTriggerBuffer = new byte[tailLength + fillLength];
                                // fill with repeated quiet tenths of a block
                                for (int k = 0; k < 80; k++) {
                                    // The quiet tenth from before the wake phrase is used only
                                    // when it is quieter than the newest blocks' and has a power
                                    // of at least 100; otherwise the quiet tenth of the fill block
                                    // is used. Eighty 320-byte copies make exactly the 25600-byte
                                    // fill.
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
                                // Then the blocks newer than the fill block follow, in time order:
                                // for fillBlock 2, whose block is entry 47, k = 5 and 6 copy
                                // entries 48 and 49 to offsets 27520 and 30720, ending at byte
                                // 33920.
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
                                // Noise amplitude is four times the RMS-like value of the fill.
                                // Only the fill region, 12800 samples, is rewritten; the tail
                                // keeps the recorded audio.
                                float smoothed = 0.0F;
                                int sample = 0;
                                // The first 1600 samples, 100 ms, use weights 0.3, 0.8 and 0.2,
                                // e.g. a previous value of 0 and a sample of 1000 with no noise
                                // give 0.8 × 1000 × 0.8 = 640. The remaining 11200 samples use
                                // 0.4, 0.7 and 0.3.
                                for (; sample < fillLength / 8; sample++) {
                                    int lo = sample * 2;
                                    int hi = lo + 1;
                                    smoothed = smoothed * 0.3F + ((short) ((m_AfterTriggerBuffer[hi] << 8)
                                            + (m_AfterTriggerBuffer[lo] & 0xff)) * 0.8F
                                            + ((float) Math.random() - 0.5F) * 0.2F * noiseLevel) * 0.8F;
                                    short clipped;
                                    // Results are clamped to ±32767 before being written back
                                    // little-endian.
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
                            // Set in both the quiet and the speech-follows cases; a failed option
                            // or channel step returns earlier and never sets it.
                            m_bTriggered = true;
                        }
                        // The loop is left after a successful hit; the failure paths above have
                        // already returned.
                        break;
                    }
                    // Rewinds the direct buffer for the next read, undoing the position moved by
                    // get().
                    buffer.clear();
                }

                // Checked after every read, so a cancel takes effect within about one 100 ms
                // block. The recorder is nulled before the EPD, which is enough to end cancel_'s
                // wait. No event is queued here; cancel_ and stopListening queue CANCEL
                // themselves.
                if(bRun == false){
                    Log.e("TycheSDK", "cancel both waiting trigger and speech recognition");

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

                // No ASR library has been created on this path and m_bTriggered stays false, so
                // the recording thread beeps, restarts capture and opens its own channel; the
                // recorder is kept.
                if(bCancelTrigger){
                    Log.e("TycheSDK", "cancel waiting trigger and start speech recognition");

                    phraseSpot.phrasespotClose(fifoSize);

                    m_bTriggered = false;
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

            // Cleared before the handover so callers see no trigger session while startListening_
            // is starting the recording thread.
            bRun = false;
            Log.d("TycheSDK", "exit trigger loop");

            if(m_bWriteTriggerPCMBuffer) {
                if (m_bTriggered) {
                    // Skips the oldest history entries, which after a short wait are the copies
                    // added to pad the first block: with bufLength 12 it skips 38 and keeps the
                    // newest 12; after more than 30 blocks it keeps the newest 30.
                    int nSkipAudioPartialCount = 0;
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

            // Called on this thread with the listener's values as user, options and extended
            // options; any code other than 1 becomes ERROR status and an ERROR event, even for a
            // session that was cancelled.
            iErrorCode = startListening_(uxId, false, null, options, extOptions, false);
            if (iErrorCode != 1) {
                Log.e("TycheSDK", "startListening Error" + iErrorCode);
                m_SpeechRecognitionStatus = SPEECH_RECOGNITION_STATUS.ERROR;
                setErrorCode(iErrorCode);
                onSpeechRecognitionEvent(LISTENER_TYPE.ERROR);
            }
        }
    }


    /**
     * ASR 서버 연동환경을 위한 ASR 서버 API 호출하는 Runnable 클래스
     *
     */
    private class ConnectSpeechServerRunnable implements Runnable {
        /**
         * URL of the API service request, including the query string built by CheckAPIKey.
         */
        private String apiServerURI;
        private String TDCProjectKey;

        ConnectSpeechServerRunnable(String serverAddr, String projectKey) {
            apiServerURI = serverAddr;
            this.TDCProjectKey = projectKey;
        }

        @Override
        public void run() {
            // Sends a GET with the project key as a request header and stores the body with its
            // lines joined together without separators. A missing entity leaves the body empty,
            // which CheckAPIKey treats as no reply; any exception stores "EXCEPTION" instead.
            try {
                String nextLine = "";
                String body = "";

                HttpClient httpclient = new DefaultHttpClient();
                HttpGet httpget = new HttpGet(apiServerURI);
                httpget.setHeader("User-Agent", "TycheSDK");
                httpget.setHeader("Content-Type", "application/json; charset=utf-8");
                httpget.setHeader("TDCProjectKey", TDCProjectKey);

                HttpResponse response = httpclient.execute(httpget);
                HttpEntity resEntity = response.getEntity();

                if(resEntity != null) {
                    InputStream instream = resEntity.getContent();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(instream));
                    body = reader.readLine();

                    while ((nextLine = reader.readLine()) != null) {
                        body += nextLine;
                    }
                }
                connectSpeechServerResults = body;
            } catch (Exception e) {
                e.printStackTrace();
                connectSpeechServerResults = "EXCEPTION";
            }
        }
    }

    /**
     * 녹음장치가 주는 크기 그대로 음성데이터를 EPD로 처리해서 ASR 서버에 전달하는 클래스
     *
     */
    private class SpeechRecognizerWithBuffer {

        private static final int RECORD_ASRCONNECT = 0;
        private static final int RECORD_START = 1;
        private static final int RECORD_STOP = 2;
        private static final int RECORD_TIMEOUT = 4;
        private static final int RECORD_EPDCOMPLETE = 5;
        private static final int RECORD_RECGCOMPLETE = 6;

        /**
         * EPD output format passed to epdJNIClientChannelSTART; the output-length and status
         * fields are read after each run call.
         */
        private int m_EpdOutputFormat = 4;
        private int m_EpdChannel = -1;

        private SpeechRecognizerWithBuffer() {
            Log.d("TycheSDK", "SpeechRecognizerWithBuffer()");

            m_EpdOutputFormat = 4;

            // The server channel is opened first and the EPD only after it succeeds. On either
            // failure the status becomes ERROR and an event is queued unless m_bCancel is set;
            // startBufferListening_ then stops the object, which releases whatever was opened.
            String service = "";
            for (int i = 0; i < m_ActiveTask.length; i++) {
                service += m_ActiveTask[i] + "+";
            }

            m_AsrLibrary = new libAsrApiJava_V2();
            if (m_bDebug == true) m_AsrLibrary.setDebug(m_bDebug);
            m_AsrLibrary.setRecognitionListener(recognizerListener);
            int asrRet = m_AsrLibrary.asrCreateChannel(speechServerIPAddr, speechServerPort, service, m_AudioFormat, recognizerOptions, recognizerOptions_USEPDATA, recognizerOptions_EXTOPT);

            if (asrRet < 0) {
                m_AudioRecordStatus = AUDIO_RECORD_STATUS.ERROR;
                Log.e("TycheSDK", "server error " + asrRet);
                if (!m_bCancel) {
                    setErrorCode(asrRet);
                    onSpeechRecognitionEvent(LISTENER_TYPE.ERROR);
                }
                return;
            }

            m_EpdLibrary = new libEpdApiJava();
            int epdRet = m_EpdLibrary.epdJNIClientConnect("./", null, m_AudioRecordSampleRate);

            if (epdRet == 0) {
                m_EpdChannel = m_EpdLibrary.epdJNIClientChannelSTART(0,
                        m_EpdOutputFormat,
                        1,
                        10,
                        10,
                        m_EpdPauseLength);

                // Length and status start at -1 until the first run call sets them, so the first
                // PutBuffer cannot mistake them for data or an end point.
                m_EpdLibrary.m_epdleng = -1;
                m_EpdLibrary.m_epdretn = -1;
                m_AudioRecordStatus = AUDIO_RECORD_STATUS.START_RECORDING;

                onSpeechRecognitionEvent(LISTENER_TYPE.READY);
            } else {
                m_AudioRecordStatus = AUDIO_RECORD_STATUS.ERROR;
                Log.e("TycheSDK", "audio error " + epdRet);
                if (!m_bCancel) {
                    setErrorCode(epdRet);
                    onSpeechRecognitionEvent(LISTENER_TYPE.ERROR);
                }
            }
        }

        /**
         * 녹음장치 등으로 부터 Put 요청이 와서 처리할 데이터를 EPD로 encoding 해서 <br>
         * ASR서버에 데이터를 준다 <br>
         * @param buf
         * @param buf_leng
         * @return  1 : 녹음상태 유지 <br>
         *             2 : epd에서 음성종료되어 인식결과를 받고 중지상태로 간다. <br>
         *             0 : 음성이 시작되지 않았거나 녹음이 종료되어 중지상태로 간다. <br>
         *             음수 : 오류로 중지상태로 간다.
         */
        private int PutBuffer(byte[] buf, int buf_leng) {
            // Validation: ERROR status gives -1, a non-positive length -2, an odd length -3 and a
            // set exit flag 0, and every one of these tears the session down first.
            if (m_AudioRecordStatus == AUDIO_RECORD_STATUS.ERROR) {
                Log.d("TycheSDK", "m_AudioRecordStatus = " + m_AudioRecordStatus + ", m_AudioRecordExit = " + m_AudioRecordExit);
                StopSpeechRecognizer();
                return -1;
            }

            int nRet = 0;
            if (buf_leng <= 0) {
                StopSpeechRecognizer();
                return -2;
            } else if (buf_leng % 2 != 0) {
                StopSpeechRecognizer();
                return -3;
            }

            if (m_AudioRecordExit) {
                Log.d("TycheSDK", "m_AudioRecordStatus = " + m_AudioRecordStatus + ", m_AudioRecordExit = " + m_AudioRecordExit);
                StopSpeechRecognizer();
                return 0;
            }

            int nRec = buf_leng ;
            // Only the first 960 bytes, 480 samples or 30 ms, are used for the level, and each
            // square counts twice: a steady sample of 1000 gives an average of 2,000,000, and
            // audioLevel becomes 0.7 × that plus 0.3 of its previous value.
            if(nRec > 960) nRec=960;
            float sum = 0;
            int i;
            for (i = 0; i < nRec / 2; i++) {
                short v1 = buf[i * 2 + 1];
                short v2 = (short) (buf[i * 2] & 0xff);
                short value = (short) ((v1 << 8) + v2);
                sum += (float) value * value * 2.0F;
            }
            float avg;
            avg = (nRec > 0 ? sum / (float) (nRec / 2) : sum);
            audioLevel = (float) ((float) 0.7 * (float) avg + (float) 0.3 * (float) audioLevel);

            if (audioLevel > maxAudioLevel) maxAudioLevel = audioLevel;
            avgAudioLevel = (float) ((float) 0.9 * (float) avgAudioLevel + (float) 0.1 * (float) audioLevel);

            // call EPD
            byte[] output = m_EpdLibrary.epdJNIClientChannelRUN(m_EpdChannel, buf, buf_leng);
            // An EPD end point (2) or stopListening's START_STOPPING both end the utterance here.
            if ((m_EpdLibrary.m_epdretn == 2) || (m_AudioRecordStatus == AUDIO_RECORD_STATUS.START_STOPPING)) {
                RemoveCancelTimer();

                if (!m_bSpeechStarted) {
                    Log.d("TycheSDK", "speech is not started.");
                    // add to Vector
                    if (m_AsrResults == null) m_AsrResults = new Vector<String>();
                    // No speech ever started, so the result lists are emptied and RESULTS is sent
                    // unless the session was cancelled; 0 is returned after teardown.
                    m_AsrResults.clear();
                    if (m_AsrResultsIdx == null) m_AsrResultsIdx = new Vector<String>();
                    m_AsrResultsIdx.clear();

                    // callback
                    if (!m_bCancel) {
                        onSpeechRecognitionEvent(LISTENER_TYPE.RESULTS);
                    }

                    StopSpeechRecognizer();
                    return 0;
                }
                // SPEECHEND is sent even if the server step below fails.
                onSpeechRecognitionEvent(LISTENER_TYPE.SPEECHEND);
                m_bSpeechStarted = false;

                if (m_AudioRecordStatus == AUDIO_RECORD_STATUS.START_STOPPING) {
                    if (m_EpdLibrary.m_epdretn != 2) {
                        // 음성 종료를 끌어내기 위해 작은 잡음 데이터를 EPD에 더 넣는다
                        int sz = 2048;
                        // When the stop was forced before the EPD found an end point, 2048-byte
                        // blocks of faint noise, with low bytes 0..9 and high bytes 0, are fed up
                        // to 30 times until an end point or an EPD error, and any output on the
                        // way is sent to the server. If there is still no end point, up to 30 more
                        // blocks are fed while the EPD produces no output.
                        byte[] temp = new byte[sz];

                        for (i = 0; i < sz; i++) {
                            int v;
                            if (i % 2 == 0) {
                                v = (int) (Math.random() * 10);
                                temp[i] = (byte) v;
                            } else temp[i] = (byte) 0;
                        }

                        for (i = 0; i < 30; i++) {
                            if (m_EpdLibrary.m_epdleng > 0) {
                                nRet = m_AsrLibrary.asrAddSpeechData(m_EpdLibrary.m_epdleng, output, 0);
                                if (nRet < 0) {
                                    StopSpeechRecognizer();
                                    return -10;
                                }
                            }

                            output = m_EpdLibrary.epdJNIClientChannelRUN(m_EpdChannel, temp, sz);
                            if ((m_EpdLibrary.m_epdretn == 2) || (m_EpdLibrary.m_epdretn < 0)) break;
                        }

                        if (m_EpdLibrary.m_epdretn != 2) {
                            for (i = 0; i < 30 && m_EpdLibrary.m_epdleng <= 0; i++) {
                                output = m_EpdLibrary.epdJNIClientChannelRUN(m_EpdChannel, temp, sz);
                                if ((m_EpdLibrary.m_epdretn == 2) || (m_EpdLibrary.m_epdretn < 0)) break;
                            }
                        }
                    }
                }
                m_AudioRecordStatus = AUDIO_RECORD_STATUS.START_STOPPING;

                // add speech data
                nRet = m_AsrLibrary.asrAddSpeechData(m_EpdLibrary.m_epdleng, output, 1);
                // The last EPD output goes out with flag 1, then the result is requested: a send
                // failure returns -10, a result failure sends ERROR unless cancelled and returns
                // -11, and success clones the results, sends RESULTS and returns 2.
                if (nRet < 0) {
                    StopSpeechRecognizer();
                    return -10;
                }

                nRet = m_AsrLibrary.asrGetRecognitionResult();
                if (nRet < 0) {
                    if (!m_bCancel) {
                        setErrorCode(nRet);
                        onSpeechRecognitionEvent(LISTENER_TYPE.ERROR);
                    }
                    nRet = -11;
                } else {
                    if (nRet == 2) Log.d("TycheSDK", "no recognition result");

                    m_AsrResults = (Vector<String>) m_AsrLibrary.m_asrRecognitionResult.clone();
                    m_AsrResultsIdx = (Vector<String>) m_AsrLibrary.m_asrRecognitionResultIdx.clone();

                    if (!m_bCancel) {
                        onSpeechRecognitionEvent(LISTENER_TYPE.RESULTS);
                    }
                    nRet = 2;
                }
            } else if (m_EpdLibrary.m_epdretn < 0) {
                // A negative EPD status ends the session with -20 and no event.
                nRet = -20;
            } else if (m_EpdLibrary.m_epdleng > 0) {
                // The first output from the EPD marks the start of speech: status
                // RECORDING_SPEECH, a SPEECHSTART event and removal of the start timeout, all once
                // per session.
                if (m_AudioRecordStatus != AUDIO_RECORD_STATUS.RECORDING_SPEECH) {
                    m_AudioRecordStatus = AUDIO_RECORD_STATUS.RECORDING_SPEECH;
                    onSpeechRecognitionEvent(LISTENER_TYPE.SPEECHSTART);
                    m_bSpeechStarted = true;

                    RemoveCancelTimer();
                }
                nRet = m_AsrLibrary.asrAddSpeechData(m_EpdLibrary.m_epdleng, output, 0);
                if (nRet < 0) {
                    nRet = -10;
                } else nRet = 1;
            } else nRet = 1;

            // Any result other than 1 tears the session down; later calls find the exit flag set
            // and return 0.
            if (nRet != 1) {
                StopSpeechRecognizer();
            }
            return nRet;
        }

        /**
         * Releases the EPD channel and connection and the server channel and marks the session
         * stopped. Null checks make repeated calls harmless, which matters because PutBuffer,
         * cancel_, destroy, stopListening and the start path can each call it.
         */
        private void StopSpeechRecognizer() {
            Log.d("TycheSDK", "StopSpeechRecognizer(), m_AudioRecordStatus = " + m_AudioRecordStatus + ", m_AudioRecordExit = " + m_AudioRecordExit);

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
            // Staged bytes are dropped, so the next session starts with an empty putBuffer staging
            // area.
            m_RecognitionBufferIdx = 0;
        }


    }/// end of SpeechRecognizerWithBuffer class

    /**
     * Runs one microphone session. It reuses the EPD, recorder and ASR channel a trigger thread
     * left behind, or creates its own, then after a trigger first feeds the prepared audio or
     * replays the history. The main loop reads, updates levels, runs the EPD and sends its output
     * until an end point, a forced stop, an error or an exit flag. The teardown at the end always
     * releases and nulls every shared resource, which is what cancel_ waits for.
     */
    class SpeechRecognizerRecordingRunnable implements Runnable {
        public static final int RECORD_ASRCONNECT = 0;
        public static final int RECORD_START = 1;
        public static final int RECORD_STOP = 2;
        public static final int RECORD_LISTENING = 7;	///< status (recording was successfully started)
        public static final int RECORD_TIMEOUT = 4;
        public static final int RECORD_EPDCOMPLETE = 5;
        public static final int RECORD_RECGCOMPLETE = 6;

        private int m_EpdChannel = -1;
        private int m_EpdOutputFormat = 4;

        /**
         * Speech budget in bytes, 32000 per second of m_nSpeechMaxRecordTime.
         */
        private int m_AudioRecordBufferMaxLeng;
        /**
         * 16000 × 2 × 2.5 = 80000 bytes, 2.5 s of audio; after a trigger with no speech by then,
         * the start beep is played once if one is loaded.
         */
        private int m_WaitingStartingTimeAfterTrigger = (int) (m_AudioRecordSampleRate * 2 * 2.5);
        /**
         * Chooses the NLU variant of channel creation; set before the thread starts.
         */
        private volatile boolean m_bRunNLU = false;
        private volatile boolean m_bDebug = false;
        /**
         * Set true by startListening_ before start() and cleared at the end of run(); start calls
         * read it to refuse a second session.
         */
        private volatile boolean m_bRun = false;
        /**
         * Set to 0 when speech is detected in the wake phrase.
         */
        private volatile int nCountEarlyDetection = 0;
        private SpeechRecognizer m_speechRecognizer = null;

        public SpeechRecognizerRecordingRunnable(SpeechRecognizer recognizer){
            m_speechRecognizer = recognizer;
        }  ///< end of Constructor

        @Override
        public void run() {

            m_bRun = true;

            Log.d("TycheSDK", "SpeechRecognizerRecordingRunnable run()");
            boolean bStarted = false;
            int numBytesRead = 0;
            int retn = 0;
            int asrRetn = 0;

            // A trigger session leaves a connected EPD here; otherwise it is connected now, and a
            // failure ends the thread with ERROR status and no event.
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
            m_AudioRecordBufferMaxLeng = (int) (m_AudioRecordSampleRate * 2 * m_nSpeechMaxRecordTime);
            m_AudioFormat = 517;
            m_EpdOutputFormat = 4;


            // Reusing the trigger's recorder keeps capture running without a gap; when one has to
            // be built here, m_bTriggered is cleared because there is no after-trigger audio to go
            // with it.
            if (m_AudioRecord == null) {
                m_bTriggered = false;
                setAudioRecordReadBufferSize();
                m_AudioRecord = new AudioRecord(m_AudioSource,
                        m_AudioRecordSampleRate,
                        AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT,
                        m_AudioRecordBufferSize);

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
                    // This failure calls the listener directly on this thread instead of going
                    // through the dispatcher queue.
                    if(recognizerListener != null)
                        recognizerListener.onError(-727);
                    else
                        Log.e("TycheSDK", "recognizerListener is null");
                    Log.d("TycheSDK", "onError() end");

                    return;
                }
            }

            // Sized from the read size in force now, 4480 once setAudioRecordReadBufferSize has
            // run.
            byte[] audioByte_buf = new byte[m_AudioRecordReadBufferSize];


            String strActiveTask = "";
            for (int i = 0; i < m_ActiveTask.length; i++) {
                strActiveTask += m_ActiveTask[i] + "+";
            }

            m_AsrResults = null;
            m_AsrResultsIdx = null;

            // A non-null library means the trigger thread already opened the channel, so none is
            // created here and asrRetn stays 0.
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


            // A server error skips the EPD setup and the loop and goes straight to teardown; ERROR
            // is reported unless cancelled.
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
                // Without a trigger the start beep plays before capture starts; after a trigger
                // the recorder is already running and the beep is deferred to the check near the
                // end of the loop.
                if (!m_bTriggered) {
                    bStarted = true;
                    playSpeechRecognitionReadyBeep(am);

                    m_AudioRecord.startRecording();
                }
            }
            // The EPD channel is opened only if no cancel or error happened during setup.
            if (!m_bRecordRunnableExit && !m_AudioRecordExit) {

                m_EpdChannel = m_EpdLibrary.epdJNIClientChannelSTART(0, m_EpdOutputFormat, 1, 10, 10, m_EpdPauseLength);
                m_EpdLibrary.m_epdleng = -1;
                m_EpdLibrary.m_epdretn = -1;
                m_AudioRecordStatus = AUDIO_RECORD_STATUS.START_RECORDING;

                if (m_bTriggered) {
                    Log.d("TycheSDK", "initialize audio after trigger");
                    Log.d("TycheSDK", "ready all");
                    // The onset threshold is set to 0 only while the prepared audio is fed and set
                    // back to 1 afterwards.
                    m_EpdLibrary.epdJNIClientSetOnsetTh(m_EpdChannel, 0);
                    m_SpeechRecognitionStatus = SPEECH_RECOGNITION_STATUS.READY;
                    onSpeechRecognitionEvent(LISTENER_TYPE.READY);
                    byte[] outputBuffer = null;

                    if (!m_bSpeechInWakeup) {
                        // In the speech-follows case no buffer was built, so nothing is fed and
                        // outputBuffer stays null.
                        outputBuffer = m_EpdLibrary.epdJNIClientChannelRUN(m_EpdChannel, m_AfterTriggerBuffer, m_AfterTriggerBuffer.length);
                    }
                    m_EpdLibrary.epdJNIClientSetOnsetTh(m_EpdChannel, 1);


                    // If the EPD already produced data from the prepared audio, or speech follows
                    // the phrase, speech counts as started: the channel is reset and the newest
                    // buf_wakeup_length history blocks are run through it again, e.g. 17 of 50
                    // gives entries 33..49, with every output sent to the server.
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

                            // The reset discards what the EPD built up from the prepared audio, so
                            // the replay starts from a clean state.
                            m_EpdLibrary.epdJNIClientChannelRESET(m_EpdChannel);
                            m_EpdLibrary.m_epdleng = -1;
                            m_EpdLibrary.m_epdretn = -1;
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
                                // Reached when the EPD produced no output, so the send below
                                // carries whatever the EPD length field holds and may be no data.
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
                    // Without a trigger, 2 × 4480 + 3360 = 12320 bytes, about 385 ms, are read and
                    // discarded before recognition begins.
                    for (int iCnt = 0; iCnt < 2; iCnt++) {
                        m_AudioRecord.read(audioByte_buf, 0, m_AudioRecordReadBufferSize);
                    }
                    m_AudioRecord.read(audioByte_buf, 0, m_AudioRecordReadBufferSize * 3 / 4);
                }

                // READY is sent only when the trigger branch has not already sent it.
                if ((m_SpeechRecognitionStatus != SPEECH_RECOGNITION_STATUS.READY) && (m_SpeechRecognitionStatus != SPEECH_RECOGNITION_STATUS.LISTENING) && !m_AudioRecordExit) {
                    Log.d("TycheSDK", "ready all");
                    m_SpeechRecognitionStatus = SPEECH_RECOGNITION_STATUS.READY;
                    onSpeechRecognitionEvent(LISTENER_TYPE.READY);
                }
            }

            int nCallCount = 0;
            // Both flags are volatile and checked once per read, so a cancel or error stops the
            // loop within one 140 ms read.
            while (!m_bRecordRunnableExit && !m_AudioRecordExit) {
                numBytesRead = m_AudioRecord.read(audioByte_buf, 0, m_AudioRecordReadBufferSize);

                if (numBytesRead == AudioRecord.ERROR_INVALID_OPERATION) {
                    Log.e("TycheSDK", "AudioRecord.read Err(AudioRecord.ERROR_INVALID_OPERATION)");
                } else if (numBytesRead == AudioRecord.ERROR_BAD_VALUE) {
                    Log.e("TycheSDK", "AudioRecord.read Err(AudioRecord.ERROR_BAD_VALUE)");
                } else {
                    // the audio level is estimated from the first 960 bytes of the read only
                    int nSize = numBytesRead > 960 ? 960 : 0;
                    // Reads of 960 bytes or fewer contribute an average of 0, so the level decays
                    // for them.
                    float avg = 0.0f;
                    for (int i = 0; i < nSize / 2; i++) {
                        short sample = 0x0000;
                        sample += (short) audioByte_buf[i * 2 + 1];
                        sample = (short) (sample << 8);
                        sample += (short) (audioByte_buf[i * 2] & 0xff);
                        avg += (float) sample * sample;
                    }
                    if (nSize > 0)
                        avg /= (float) (nSize / 2);
                    audioLevel = audioLevel * 0.3f + avg * 0.7f;
                    if (audioLevel > maxAudioLevel)
                        maxAudioLevel = audioLevel;
                    avgAudioLevel = avgAudioLevel * 0.9f + audioLevel * 0.1f;


                    byte[] outputBuffer = m_EpdLibrary.epdJNIClientChannelRUN(m_EpdChannel, audioByte_buf, numBytesRead);
                    // Counts bytes read, and is reset to zero when speech starts, so the
                    // max-record budget is measured from the start of speech.
                    nCallCount += numBytesRead;


                    // Sampled after every EPD run so getSpeechLevel tracks the current speech.
                    speechLevel = m_EpdLibrary.epdJNIClientChannelGetSpeechAmplitude(m_EpdChannel);

                    // An EPD end point or START_STOPPING, set by stopListening or by the budget
                    // check below, ends the utterance; the start timeout is removed first.
                    if (m_EpdLibrary.m_epdretn == 2 || m_AudioRecordStatus == AUDIO_RECORD_STATUS.START_STOPPING) {
                        RemoveCancelTimer();
                        if (m_bSpeechStarted) {
                            playSpeechEndBeep(am);
                            onSpeechRecognitionEvent(LISTENER_TYPE.SPEECHEND);
                            m_bSpeechStarted = false;
                            if (m_AudioRecordStatus == AUDIO_RECORD_STATUS.START_STOPPING && m_EpdLibrary.m_epdretn != 2) {
                                // A forced stop feeds faint noise, even bytes 0..9 and odd bytes
                                // 0, up to 30 times, sending any output, until the EPD reaches an
                                // end point; if it still has not, up to 30 more runs are made
                                // while it produces no output.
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

                            // Without an end point the session still goes on to send the final
                            // data and request a result.
                            if (m_EpdLibrary.m_epdretn != 2) {
                                Log.e("TycheSDK","EPD failed");
                            }

                            m_AudioRecordStatus = AUDIO_RECORD_STATUS.START_STOPPING;
                            m_SpeechRecognitionStatus = SPEECH_RECOGNITION_STATUS.WAITING_RESULTS;
                            if (!m_bDebugEPDLocal) {
                                // The final chunk is sent with flag 1; if that fails, the session
                                // is reported as CANCEL with status DONE, whether or not it was
                                // cancelled.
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

                                // A failure sends ERROR once, unless cancelled or already in
                                // ERROR; success clones the result lists and takes the NLU result
                                // before RESULTS is sent.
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
                            // The utterance ended before any speech, so the result lists are
                            // emptied and RESULTS is sent unless cancelled.
                            Log.d("TycheSDK", "speech is not started.");
                            if (m_AsrResults == null) m_AsrResults = new Vector<String>();
                            m_AsrResults.clear();

                            if (m_AsrResultsIdx == null) m_AsrResultsIdx = new Vector<String>();
                            m_AsrResultsIdx.clear();

                            if (!m_bCancel) onSpeechRecognitionEvent(LISTENER_TYPE.RESULTS);
                            break;
                        }
                    } else if (m_EpdLibrary.m_epdretn < 0) {
                        // A negative EPD status ends the session with no event.
                        break;
                    } else if (m_EpdLibrary.m_epdleng > 0) {
                        if (m_AudioRecordExit)
                            break;

                        // The first EPD output marks the start of speech: SPEECHSTART once, the
                        // timeout removed and the byte count reset.
                        if (m_AudioRecordStatus != AUDIO_RECORD_STATUS.RECORDING_SPEECH) {
                            RemoveCancelTimer();
                            m_AudioRecordStatus = AUDIO_RECORD_STATUS.RECORDING_SPEECH;
                            m_SpeechRecognitionStatus = SPEECH_RECOGNITION_STATUS.LISTENING;
                            onSpeechRecognitionEvent(LISTENER_TYPE.SPEECHSTART);
                            m_bSpeechStarted = true;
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

                        // A failed send ends the loop with no event; the teardown below then
                        // releases the channel.
                        if (asrRetn < 0) {
                            break;
                        }


                    }

                    if (nCountEarlyDetection < 0) {
                        nCountEarlyDetection++;
                        backup_buf.addElement(audioByte_buf);
                    }

                    // After a trigger, once more than 80000 bytes have passed without speech, the
                    // recorder is stopped, the start beep plays and the recorder is restarted;
                    // bStarted makes this happen only once.
                    if (m_bTriggered && !bStarted && m_AudioRecordStatus != AUDIO_RECORD_STATUS.RECORDING_SPEECH && (nCallCount > m_WaitingStartingTimeAfterTrigger) && mSoundPool != null && mBeepAsrStart != -1) {
                        bStarted = true;
                        if (mSoundPool != null && mBeepAsrStart != -1) {
                            m_AudioRecord.stop();
                            playSpeechRecognitionReadyBeep(am);
                            m_AudioRecord.startRecording();
                        }
                    }

                    // With a 10 s budget, more than 315520 bytes of speech set START_STOPPING, and
                    // the next pass takes the end-point branch.
                    if (nCallCount > m_AudioRecordBufferMaxLeng - m_AudioRecordReadBufferSize && m_AudioRecordStatus == AUDIO_RECORD_STATUS.RECORDING_SPEECH) {
                        Log.e("TycheSDK", "forced stop recording");
                        m_AudioRecordStatus = AUDIO_RECORD_STATUS.START_STOPPING;
                    }
                }
            }
            // The teardown runs on every exit path and nulls each shared resource after releasing
            // it, which ends cancel_'s wait.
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
            // Reset so the next start is not skipped because of this session's server error.
            m_bRecordRunnableExit = false;
            m_SpeechRecognitionStatus = SPEECH_RECOGNITION_STATUS.STOP;
            Log.d("TycheSDK", "SpeechRecognizerRecordingRunnable run() done");
        }

        /**
         * Replaces the recognizer reference that run() hands to a newly created ASR library; it
         * has to be called before start() to take effect.
         */
        public void setSpeechRecognizer(SpeechRecognizer m_speechRecognizer) {

            this.m_speechRecognizer = m_speechRecognizer;
        }

    }
}
