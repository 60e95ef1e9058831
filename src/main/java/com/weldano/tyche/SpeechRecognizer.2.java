package com.weldano.tyche;

import android.content.Context;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.SoundPool;
import android.util.Log;
import com.veldenia.TrulyHandsfreeSDK.a;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;
import java.util.concurrent.locks.Lock;

public class SpeechRecognizer
{
    // for debugging mechanism
    private volatile boolean m_bWritePCMBuffer = false;
    private volatile int m_nTriggerDebug_id = 0;
    private volatile int m_nMaxTriggerDebug_id;
    private String m_strSavePCMPath = null;
    private FileOutputStream fileTestPCM;
    private File fileTestPCM_file;
    private volatile boolean m_bDebug = false;

    // trigger word information to save
    public class TriggerWordInfo{
        public int m_nTriggerID = 0;
        public String m_strRequestInfo = null;
        public String m_strTriggerTime = null;
        public byte[] m_PCM = null;
    }

    private static String TycheEPDVersion = "";
    private static SpeechRecognizer m_gSpeechRecognizer;

    private volatile Context m_context;
    private volatile boolean m_bInitialized = false;

    // connection information
    private String speechServerIPAddr;
    private String speechServerPort;
    private String m_apiKey;
    private String m_appType;
    private String recognizerOptions = null;
    private String recognizerOptions_USEPDATA = null;
    private String recognizerOptions_EXTOPT = null;

    private volatile int m_RecognitionBufferIdx = 0;

    private enum SPEECH_RECOGNIZER_TYPE
    {
        NONE,
        MIC,
        BUFFER
    }

    private RecognitionListener recognizerListener = null;


    public enum SPEECH_RECOGNITION_STATUS
    {
        STOP,               		    // 0 : Speech recognition is finished properly
        DONE,                           // 1 : Speech recognition is finished properly (same with STOP)
        ERROR,                          // 2 : Speech recognition is finished with error
        WAITING_TRIGGER,                // 3 : Trigger is waiting Trigger word
        TRIGGERED,                      // 4 : Trigger is sensed
        READY,                          // 5 : Speech recognizer is ready to receive audio
        LISTENING,                      // 6 : Speech recognizer is receiving audio
        WAITING_RESULTS                 // 7 : Speech recognizer is waiting Speech recognition results
    }
    private volatile SPEECH_RECOGNITION_STATUS m_SpeechRecognitionStatus = SPEECH_RECOGNITION_STATUS.STOP;

    // for synchronizing listener events.
    private SpeechRecognitionListenerRunnable speechRecognitionListenerRunnable = new SpeechRecognitionListenerRunnable();
    private Thread speechRecognitionListenerThread = new Thread(speechRecognitionListenerRunnable);
    private final Object m_lock_SpeechRecognitionListener = new Object();

    private volatile TriggerListener m_triggerListener = null;								// class used for trigger logic
    private volatile AudioRecord m_AudioRecord = null;										// used for reading PCM values
    private volatile boolean m_bTriggered = false;											// for speech recognition status
    private volatile boolean m_AudioRecordExit = true;
    private volatile boolean m_bUseBluetooth = false;

    private SPEECH_RECOGNIZER_TYPE speechRecognizerType = SPEECH_RECOGNIZER_TYPE.NONE;

    public enum AUDIO_RECORD_STATUS
    {
        STOP,  								    // 0 : audio recording is stopped
        START_RECORDING,                        // 1 : audio recording started
        RECORDING_SPEECH,                       // 2 : recording for speech
        START_STOPPING,                         // 3 : start stopping recording
        ERROR                               	// 4 : stopping recording caused by error
    }
    private volatile AUDIO_RECORD_STATUS m_AudioRecordStatus = AUDIO_RECORD_STATUS.STOP;

    private Vector<String> m_AsrResults = null;
    private TycheNLUResult m_NLUResult = null;
    private String m_nluAppType;		// appType for NLU

    private enum LISTENER_TYPE
    {
        CANCEL,
        ERROR,
        READY,
        RESULTS,
        SPEECHEND,
        SPEECHSTART
    }

    private ConnectSpeechServerRunnable connectSpeechServerRunnable;
    private Thread connectSpeechServerThread;

    // wakeup
    private volatile boolean m_bSpeechInWakeup;
    private String recognizerOptions_WakeUpAudioInfo;
    private volatile boolean m_bCancel = true;
    private Runnable mRunnableCancelTimer = null;

    // backup
    private volatile int m_nTriggerID = 0;
    private volatile String m_strRequestInfo = null;
    private Vector<TriggerWordInfo> m_triggerBackup;
    private Lock m_lock_backup_trigger_info;

    private void onSpeechRecognitionEvent(LISTENER_TYPE listenerType)
    {

        // Pushes the event under the listener lock, then notifies under
        // speechRecognitionEventSync. notify() requires holding that monitor. The lock order is
        // listener lock first, then the event monitor.
        synchronized (m_lock_SpeechRecognitionListener)
        {
            speechRecognitionListenerRunnable.pushListenerType(listenerType);
            synchronized (this.speechRecognitionEventSync)
            {
                this.speechRecognitionEventSync.notify();
            }
        }
    }

    private void onTriggerEvent()
    {
        // notify() must be called while holding triggerEventSync, or it throws
        // IllegalMonitorStateException.
        synchronized (this.triggerEventSync)
        {
            this.triggerEventSync.notify();
        }
    }

    // beep sounds
    private volatile SoundPool mSoundPool = null;
    private volatile SoundPool mSoundPoolEndBeep = null;
    private volatile int mBeepAsrStart = -1;
    private volatile int mBeepSpeechEnd = -1;

    private void playSpeechEndBeep(AudioManager audioManager)
    {
        // Plays only when the sound is loaded (id not -1) and the ringer is in normal or vibrate
        // mode. Silent mode plays nothing.
        if (mSoundPoolEndBeep != null && mBeepSpeechEnd != -1) {
            int silentCheck = audioManager.getRingerMode();
            if (silentCheck == AudioManager.RINGER_MODE_NORMAL || silentCheck == AudioManager.RINGER_MODE_VIBRATE) {  //sound on
                mSoundPoolEndBeep.play(mBeepSpeechEnd, 1.0f, 1.0f, 0, 0, 1.0f);
                Log.d("TycheSDK", "end-sound playing done.");
            }
        }
    }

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
                // Without a save path, file names cycle from 00 to m_nMaxTriggerDebug_id - 1 and
                // then overwrite the oldest files. A maximum of 0 or 1 always reuses wakeup_00.
                if (m_nTriggerDebug_id >= m_nMaxTriggerDebug_id)
                    m_nTriggerDebug_id = 0;
            } else {
                // With a save path, names carry a timestamp with one-second resolution. Two
                // triggers in the same second overwrite each other, because the stream is opened
                // without append.
                strPCM = m_strSavePCMPath + "/wakeup_" + timeStamp + ".raw";
                strTXT = m_strSavePCMPath + "/wakeup_" + timeStamp + ".log";
            }

            File m_fileResult = new File(strPCM);
            FileOutputStream m_fileOutputStream = new FileOutputStream(m_fileResult, false);
            // Buffers below num_reserved are skipped. Each remaining buffer is written in full at
            // readBufferSize bytes.
            for (int i = num_reserved; i < nBuffer; i++)
                m_fileOutputStream.write(audioBuffer.elementAt(i), 0, readBufferSize);
            m_fileOutputStream.close();

            // The .log file with the trigger time is only written when a save path is set.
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

    private void playSpeechRecognitionReadyBeep(AudioManager audioManager)
    {
        if (mSoundPool != null && mBeepAsrStart != -1) {
            int silentCheck = audioManager.getRingerMode();
            if (silentCheck == AudioManager.RINGER_MODE_NORMAL || silentCheck == AudioManager.RINGER_MODE_VIBRATE) {  //sound on
                mSoundPool.play(mBeepAsrStart, 1.0f, 1.0f, 0, 0, 1.0f);
                try {
                    // Blocks the caller for 200 ms after starting the ready beep. The end beep
                    // does not wait.
                    Thread.sleep(200);
                } catch (Exception e) {
                    Log.e("TycheSDK", e.toString());
                }
                Log.d("TycheSDK", "ready-sound playing done.");
            }
        }
    }

    /**
     * Starts at 24576 / 6 = 4096 bytes. setAudioRecordReadBufferSize replaces it with 4480, and
     * replaces the 24576 total with 96000.
     */
    private int m_AudioRecordReadBufferSize = 24576 / 6;    // buffer size used for audio recording

    private void saveTriggerPcmOnMemoryForDebugging(Vector<byte[]> audioBuffer, int nBuffer, int readBufferSize, int numToTransfer)
    {
        Log.d("TycheSDK", "save trigger");
        try {
            String timeStamp = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date());
            TriggerWordInfo twi = new TriggerWordInfo();
            twi.m_nTriggerID = m_nTriggerID;
            twi.m_strRequestInfo = m_strRequestInfo;
            twi.m_strTriggerTime = timeStamp;
            // One slot per buffer from numToTransfer up to nBuffer. For example, nBuffer 10,
            // numToTransfer 4 and readBufferSize 4480 give 6 * 4480 = 26880 bytes. Each element
            // must hold at least readBufferSize bytes, or arraycopy throws and the trigger is only
            // logged.
            int size= (nBuffer-numToTransfer) * readBufferSize;
            twi.m_PCM = new byte[size];
            for (int i=numToTransfer; i<nBuffer; i++) {
                System.arraycopy(audioBuffer.elementAt(i), 0, twi.m_PCM, (i - numToTransfer) * readBufferSize, readBufferSize);
            }
            m_lock_backup_trigger_info.lock();
            m_triggerBackup.addElement(twi);
            // Keeps at most m_nMaxTriggerDebug_id entries by dropping the oldest, so the backup
            // acts as a FIFO of recent triggers.
            if (m_triggerBackup.size() > m_nMaxTriggerDebug_id) m_triggerBackup.removeElementAt(0);
            m_lock_backup_trigger_info.unlock();

            Log.d("TycheSDK", "save trigger done");
        } catch (Exception e) {
            Log.e("TycheSDK", e.toString());
        }
    }

    private void setAudioRecordReadBufferSize()
    {
        m_AudioRecordReadBufferSize = 4480;
        m_AudioRecordBufferSize = 96000;
    }

    public static String getEpdVersion()
    {
        return TycheEPDVersion;
    }

    private TriggerListenerRunnable triggerListenerRunnable = new TriggerListenerRunnable();            // for synchronizing trigger works
    private SpeechRecognizerTriggerRunnable speechRecognizerTriggerRunnable;
    private Thread triggerListenerThread = new Thread(triggerListenerRunnable);                         // for synchronizing trigger works
    private Thread speechRecognizerTriggerThread;						// handler thread used for trigger execution

    public SpeechRecognizerRecordingRunnable speechRecognizerRecordingRunnable;
    private Thread speechRecognizerThread;

    private volatile boolean m_bSpeechStarted = false;          // flag used for onEndOfSpeech()

    private libEpdApiJava m_EpdLibrary = null;

    private void initializeRecognizer()
    {
        // initialize fields
        this.audioLevel = 0.0f;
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
        // m_bInitialized is set last, after every field has been reset.
        this.m_bInitialized = true;
    }

    private final Object triggerEventSync = new Object();

    private final Object speechRecognitionEventSync = new Object();

    public volatile boolean m_bRecordRunnableExit = false;

    // used for buffer listeningmode
    private SpeechRecognizerWithBuffer speechRecognizerWithBuffer;

    private final Object m_lock = new Object();

    private void setErrorCode(int m_nErrorCode)
    {
        synchronized (m_lock_SpeechRecognitionListener)
        {
            // Written under the same lock as pushListenerType, so an error code and the event
            // pushed after it are seen together.
            speechRecognitionListenerRunnable.m_nErrorCode = m_nErrorCode;
        }
    }

    private int m_AudioRecordBufferSize = 24576;

    // get parameter and start buffer listening
    private int startBufferListening_(
            String apiKey, boolean bUseEpd, String[] optionalParameters, String appType, String nluAppType, boolean bUseNLU)
    {
        synchronized (m_lock_start)
        {
            m_bSpeechStarted = false;
            // The buffer read position restarts at 0 on every buffer start.
            m_RecognitionBufferIdx = 0;
            // this reset buffer index each start recognition
            speechRecognizerType = SPEECH_RECOGNIZER_TYPE.BUFFER;

            // generate connection information
            int nRet_ = generateConnectionInfo(apiKey, bUseEpd, optionalParameters, appType, nluAppType);
            if (nRet_ < 0)
                return nRet_;

            // Relies on generateConnectionInfo leaving recognizerOptions non-null with at least
            // two characters. Otherwise substring throws, and m_lock_start is released by the
            // exception.
            recognizerOptions = "01" + recognizerOptions.substring(2);	// the first two option characters become "01"

            // Only one buffer recognizer is kept. A previous one is stopped before it is replaced.
            if (speechRecognizerWithBuffer != null) {
                Log.e("TycheSDK", "speechRecognizerWithBuffer != null, startbufferListening() is maybe called repeatedly.");
                speechRecognizerWithBuffer.StopSpeechRecognizer();
                speechRecognizerWithBuffer = null;
            }
            speechRecognizerWithBuffer = new SpeechRecognizerWithBuffer();

            // AudioRecordStatus could be error if setting of audio device is failed
            if (m_AudioRecordStatus == AUDIO_RECORD_STATUS.ERROR)
            {
                speechRecognizerWithBuffer.StopSpeechRecognizer();
                speechRecognizerWithBuffer = null;
                speechRecognizerType = SPEECH_RECOGNIZER_TYPE.NONE;
                return 0;
            }


            // These flags are cleared before the cancel timer is armed, so a timer firing at once
            // still sees a live session to cancel.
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
                // Sets m_AudioRecordExit before cancel_(true), so the recording loop sees the exit
                // request by the time cancellation runs.
                @Override
                public void run() {
                    Log.e("TycheSDK", "cancelled by timer");
                    m_AudioRecordExit = true;
                    cancel_(true);
                }
            };
            // A zero from SetCancelTimer is reported as -726, and nothing is left marked as
            // started.
            if(SetCancelTimer() == 0)
            {
                speechRecognizerRecordingRunnable = null;
                return -726;
            }


            return 1;
        }
    }

    private final Object m_lock_start = new Object();

    // get parameter and start listening
    private int startListening_(
            String apiKey,
            boolean bUseEpd,
            String[] optionalParameters ,
            String appType,
            String nluAppType,
            boolean bUseNLU)
    {
        synchronized (m_lock_start)
        {
            m_bSpeechStarted = false;
            speechRecognizerType = SPEECH_RECOGNIZER_TYPE.MIC;

            int nRet_ = generateConnectionInfo(apiKey, bUseEpd, optionalParameters, appType, nluAppType);
            if (nRet_ < 0)
                return nRet_;

            // Refuses a second microphone session while the previous recording runnable still has
            // m_bRun set.
            if(speechRecognizerRecordingRunnable != null &&
                    speechRecognizerRecordingRunnable.m_bRun)
            {
                Log.e("TycheSDK", "speechRecognizerRecording is running");
                Log.e("TycheSDK", "cannot start startListening");
                return -722;
            }

            // start
            speechRecognizerRecordingRunnable = new SpeechRecognizerRecordingRunnable(this);
            speechRecognizerThread = new Thread(speechRecognizerRecordingRunnable);
            speechRecognizerThread.setName("speechRecognizer");

            if(bUseNLU)
            {
                speechRecognizerRecordingRunnable.m_bRunNLU = true;
            }

            speechRecognizerRecordingRunnable.m_bDebug = m_bDebug;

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

            if(SetCancelTimer() == 0)
            {
                speechRecognizerRecordingRunnable = null;
                return -726;
            }
            // m_bRun is set only after the cancel timer is armed, so a -726 return never leaves a
            // runnable flagged as running. The thread is started last, while m_lock_start is still
            // held.
            speechRecognizerRecordingRunnable.m_bRun = true;
            speechRecognizerRecordingRunnable.setSpeechRecognizer(this);
            speechRecognizerThread.start();

            return 1;
        }

    }

    /////////////////////// functions for trigger
    private volatile boolean m_bLoadTrigger = false;

    ///////////////////// functions for public

    // cancel
    public int cancel()
    {
        return cancel_(false);
    }

    public int cancelTriggerAndStartListening()
    {
        // Only raises bCancelTrigger on a running trigger runnable; that runnable acts on it
        // later. Returns 0 when no trigger is running.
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
        if(m_context == null)
        {
            Log.e("TycheSDK", "createSpeechRecognizer() should be called before changeTriggerEngine()");
            return 0;
        }
        a extractor = new a(m_context, "");
        String netfile = "skt_trigger_am_" + triggerID + ".raw";
        String searchfile = "skt_trigger_search_" + triggerID + ".raw";
        Log.d("TycheSDK", "net: " + netfile);
        Log.d("TycheSDK", "search: " + searchfile);

        try
        {
            // An IOException from either call is only logged. The trigger ID is still recorded,
            // m_bLoadTrigger is set, and 1 is returned.
            extractor.c(netfile, "skt_trigger_am.raw");
            extractor.c(searchfile, "skt_trigger_search.raw");
        }
        catch(IOException e){Log.e("TycheSDK", e.toString());}

        m_nTriggerID = triggerID;
        m_bLoadTrigger = true;
        return 1;
    }

    // check the microphone level: 0 fine, 1 too silent, 2 too loud, 3 too close to the mic
    public int checkRecLevel()
    {
        // The order matters: a max level above 8 returns 3 before the loudness check. "Too silent"
        // needs both max below 3 and average below 2.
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
        Log.d("TycheSDK", "destroy()");
        // Also returns 0 when destroy() runs a second time, because the first call clears
        // m_context.
        if(m_context == null)
        {
            Log.e("TycheSDK", "createSpeechRecognizer() has not been called.");
            return 0;
        }

        // stop speech recognition
        if(speechRecognizerRecordingRunnable != null && speechRecognizerRecordingRunnable.m_bRun)
        {
            Log.d("TycheSDK", "speechRecognizerRecording is yet running");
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

        synchronized (this.triggerEventSync)
        {
            this.triggerEventSync.notify();
        }

        speechRecognitionListenerRunnable.m_bExit = true;
        synchronized (this.speechRecognitionEventSync)
        {
            this.speechRecognitionEventSync.notify();
        }

        // Waits up to 200 * 50 ms = 10 s for each listener thread to clear m_bRun, then interrupts
        // it anyway. An interrupted sleep ends the wait early.
        int count = 0;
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

        // After this the listener threads and runnables are null, and m_context is null. Any later
        // call on this instance that needs m_context returns 0.
        initializeRecognizer();

        this.recognizerListener = null;
        this.m_triggerListener = null;
        this.m_context = null;
        m_gSpeechRecognizer.m_context = null;
        m_gSpeechRecognizer = null;

        return 1;
    }

    private volatile int speechLevel = 0 ;
    private volatile float audioLevel = 0.0f;
    private volatile float maxAudioLevel = 0.0f;
    private volatile float avgAudioLevel = 0.0f;

    // getAudioLevel
    // this function returns the current volume level.
    public int getAudioLevel()
    {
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
        // null until an NLU result has been stored.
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
        // Maps the raw level to 0..10: it stays 0 until speechLevel passes 8.5 * 32768 = 278528,
        // and reaches 10 at 21 * 32768 = 688128. For example, 327680 gives (10 - 8.5) * 0.8 = 1.2,
        // which truncates to 1.
        float speechLevelCalc = (speechLevel / 32768.0f - 8.5f) * 0.8f;
        if (speechLevelCalc < 0)
            return 0;
        else if (speechLevelCalc > 10)
            return 10;
        else
            return (int)speechLevelCalc;
    }

    public Vector<String> getSpeechRecognitionResults()
    {
        // Returns the held Vector itself, so callers share it with this recognizer.
        return this.m_AsrResults;
    }

    // getSpeechRecognitionStatus
    // caller can get SpeechRecognition state
    public SPEECH_RECOGNITION_STATUS getSpeechRecognitionStatus()
    {
        return this.m_SpeechRecognitionStatus;
    }

}
