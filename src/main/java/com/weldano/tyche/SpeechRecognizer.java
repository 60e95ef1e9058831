package com.weldano.tyche;

import android.content.Context;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class SpeechRecognizer
{
    private class TriggerListenerRunnable implements Runnable
    {
        private boolean m_bExit = false;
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
                        triggerEventSync.wait();
                    } catch (Exception e) {
                        Log.e(TAG, e.toString());
                    }
                    if (m_bExit)
                    {
                        m_bRun = false;
                        return;
                    }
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

    private class NLUTask extends AsyncTask<String, Integer, Void>
    {
        boolean bDone = false;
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
                nluResult = null;
            }
            asrLibrary.release();
            bDone = true;
            return null;
        }
    }

    public class TriggerWordInfo
    {
        public int m_nTriggerID = 0;
        public String m_strRequestInfo = null;
        public String m_strTriggerTime = null;
        public byte[] m_PCM = null;
    }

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

    public enum AUDIO_RECORD_STATUS
    {
        STOP,
        START_RECORDING,
        RECORDING_SPEECH,
        START_STOPPING,
        ERROR
    }

    private enum LISTENER_TYPE
    {
        CANCEL,
        ERROR,
        READY,
        RESULTS,
        SPEECHEND,
        SPEECHSTART
    }

    private enum SPEECH_RECOGNIZER_TYPE
    {
        NONE,
        MIC,
        BUFFER
    }

    private static final String TAG = "TycheSDK";

    static String kkk = "KEYPT01";
    static String kkk2 = "KEYPART02";

    private static SpeechRecognizer m_gSpeechRecognizer = null;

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
    private volatile int m_EpdPauseLength = 700;
    private volatile AudioRecord m_AudioRecord = null;
    private int m_AudioRecordSampleRate = 16000;
    private int m_AudioRecordBufferSize = 16384*1*3/2;
    private int m_AudioRecordReadBufferSize = (16384*1*3/2)/6;
    private int m_AudioFormat = 517;
    private libAsrApiJava_V2 m_AsrLibrary = null;
    private byte[] m_RecognitionBuffer = new byte[16384*1*3/2];

    private volatile int m_RecognitionBufferIdx = 0;
    private SPEECH_RECOGNIZER_TYPE speechRecognizerType = SPEECH_RECOGNIZER_TYPE.NONE;

    private String connectSpeechServerResults;
    private ConnectSpeechServerRunnable connectSpeechServerRunnable;
    private Thread connectSpeechServerThread;

    private FileOutputStream fileTestPCM;
    private File fileTestPCM_file;
    private File fileTestPCM_wakeup_file;
    private FileOutputStream fileTestWakeupPCM;
    private Runnable mRunnableCancelTimerStart;

    NLUTask m_nluTask;
    SaveLogTask m_saveLogTask;

    private SpeechRecognizerWithBuffer speechRecognizerWithBuffer;

    private TriggerListenerRunnable triggerListenerRunnable = new TriggerListenerRunnable();
    private Thread triggerListenerThread = new Thread(triggerListenerRunnable);
    private SpeechRecognizerTriggerRunnable speechRecognizerTriggerRunnable;
    private Thread speechRecognizerTriggerThread;

    private final Object triggerEventSync = new Object();

    private volatile boolean m_bSpeechStarted = false;

    public SpeechRecognizerRecordingRunnable speechRecognizerRecordingRunnable;
    private Thread speechRecognizerThread;

    private SpeechRecognitionListenerRunnable speechRecognitionListenerRunnable = new SpeechRecognitionListenerRunnable();
    private Thread speechRecognitionListenerThread = new Thread(speechRecognitionListenerRunnable);
    private final Object m_lock_SpeechRecognitionListener = new Object();

    private final Object speechRecognitionEventSync = new Object();

    private volatile AUDIO_RECORD_STATUS m_AudioRecordStatus = AUDIO_RECORD_STATUS.STOP;
    private volatile SPEECH_RECOGNITION_STATUS m_SpeechRecognitionStatus = SPEECH_RECOGNITION_STATUS.STOP;

    public volatile boolean m_bRecordRunnableExit = false;
    private volatile boolean m_AudioRecordExit = true;
    private volatile boolean m_bCancel = true;
    private Vector<String> m_AsrResults = null;
    private Vector<String> m_AsrResultsIdx = null;

    private TycheNLUResult m_NLUResult = null;

    private volatile int speechLevel = 0;
    private volatile float audioLevel = 0f;
    private volatile float maxAudioLevel = 0f;
    private volatile float avgAudioLevel = 0f;

    private int m_AudioSource = MediaRecorder.AudioSource.VOICE_RECOGNITION;

    private final Object m_lock = new Object();
    private final Object m_lock_start = new Object();

    private volatile SoundPool mSoundPool = null;
    private volatile SoundPool mSoundPoolEndBeep = null;
    private volatile int mBeepAsrStart = -1;
    private volatile int mBeepSpeechEnd = -1;
    private volatile int beep_id = -1;
    private volatile int end_beep_id = -1;
    private volatile int m_nSpeechStartWaitTime = 10;
    private volatile int m_nSpeechMaxRecordTime = 10;
    private volatile boolean m_bTriggered = false;
    private libEpdApiJava m_EpdLibrary = null;
    private volatile boolean m_bLoadTrigger = false;
    private volatile int m_TriggerReadBufferSize = 3200;
    private byte[] m_AfterTriggerBuffer = null;
    private volatile boolean m_bDebug = false;
    private volatile boolean m_bInitialized = false;
    private String m_strSavePCMPath = null;
    private volatile boolean m_bSaveTriggerPCMFile = false;
    private volatile boolean m_bUseBluetooth = false;
    private volatile int m_nTriggerID = 0;
    private volatile String m_strRequestInfo = null;
    private final int m_nEarlyDetectionMargin = 0;
    private volatile boolean m_bSpeechInWakeup = false;
    private volatile boolean m_bWritePCMBuffer = false;
    private volatile boolean m_bWriteTriggerPCMBuffer = false;
    private volatile boolean m_bDebugEPDLocal = false;
    private String recognizerOptions_WakeUpAudioInfo = null;
    private volatile int m_nTriggerDebug_id = 0;
    private volatile int m_nMaxTriggerDebug_id = 50;
    private Vector<TriggerWordInfo> m_triggerBackup = new Vector<>();
    private Lock m_lock_backup_trigger_info = new ReentrantLock();
    Vector<byte[]> backup_buf = null;
    int buf_wakeup_length = 0;

    private SpeechRecognizer()
    {
        Log.e(TAG, "TycheSDKVersion: 2.1.14");
        initializeRecognizer();
        triggerListenerThread.setName("triggerListener");
        speechRecognitionListenerThread.setName("speechRecognitionListener");
        triggerListenerThread.start();
        speechRecognitionListenerThread.start();
    }

    public static synchronized SpeechRecognizer createSpeechRecognizer(Context context, String appType,
                                                                       RecognitionListener listener, String nluAppType, String asrServerKey)
    {
        Log.d(TAG, "createSpeechRecognizer() for NLU");
        SpeechRecognizer recognizer = createSpeechRecognizer(context, appType, listener, asrServerKey);
        if (recognizer != null)
        {
            recognizer.m_nluAppType = nluAppType;
            String currentAppType = recognizer.m_appType;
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
                String serverType = recognizer.m_appType.substring(16, 19);
                if (nluAppType.equals("AICLOUD_ALADDIN"))
                {
                    recognizer.m_nluAppType = null;
                }
                else if (nluAppType.equals("AICLOUD_CA"))
                {
                    recognizer.m_appType = "AICLOUD_CA_" + serverType;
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
            v = (int)(2.313 * Math.log10(power) - 9.760);
        }
        else
        {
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
            b = (short)buffer[i+1];
            b = (short)((b<<8) + (short)buffer[i]);
            power += b * b;
        }
        power /= length;

        return power;
    }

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
            b = (short)((b<<8) + (short)buffer[i]);
            power += b * b;
        }
        power /= (length - position);

        return power;
    }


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
                b = (short)((b<<8) + (short)buffer[i]);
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
            if( options.contains("\"") || options.contains("\r") || options.contains("\n") || options.contains("\t")) {
                Log.e(TAG, "startListening options contain prohibited characters.");
                return -721;
            }
        }

        /// phoneInfo
        if(username != null) {
            phoneInfo = result + "_" + username.replace(",", ".").replace("_","-");
        } else {
            phoneInfo = result + "_" + "NULL";
        }
        phoneInfo = m_PhoneInfo + "_" + phoneInfo;

        /// phoneInfo0
        if(options != null) options = options.replace(",", ".").replace("_","-");
        phoneInfo0 = EncodeString2(m_PhoneInfo0) + "_" + phoneInfo;



        // make an option
        if (options == null) {
            opt = "02" + "_" + phoneInfo0 + "_" + "NULL" + "_SDK2.1.14-" + TycheEPDVersion;
        }else {
            opt = "02" + "_" + phoneInfo0 + "_" + options + "_SDK2.1.14-" + TycheEPDVersion;
        }
        recognizerOptions = opt;

        /// extOption
        if(extoption != null) {
            m_extOpt = Base64.encodeToString(extoption.getBytes(), Base64.NO_PADDING | Base64.NO_WRAP);
        } else {
            m_extOpt = null;
        }

        recognizerOptions_EXTOPT = m_extOpt;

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

    private static String EncodeString2(String strSource)
    {
        byte[] encrypted = null;

        String firstKey = ChangeString(strSource, kkk2);
        String secondKey = ChangeString(strSource, kkk);
        // long sources use the two key parts in reverse order
        if (strSource.length() > 2048)
        {
            String tmpKey = secondKey;
            secondKey = firstKey;
            firstKey = tmpKey;
        }
        String def_key = firstKey + secondKey;
        try {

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

    private static String ChangeString(String strSource, String s)
    {

        if(strSource.length() > 2048)
        {
            return "-" + s + "-";
        }
        return s;

    }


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
        connectSpeechServerThread = new Thread(connectSpeechServerRunnable);

        connectSpeechServerThread.setName("connectSpeechServer");
        m_AudioRecordExit = false;
        connectSpeechServerResults = "";
        connectSpeechServerThread.start();

        int i;

        // wait for the server reply, polling every 100 ms up to 200 times
        for (i=0; i<200; i++) {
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
            mHandlerCancelTimer = new Handler(Looper.getMainLooper());
            mHandlerCancelTimer.postDelayed(mRunnableCancelTimer, m_nSpeechStartWaitTime*1000L);

            return 1;
        }
    }

    private Runnable mRunnableCancelTimer = null;
    private final Object m_lock_cancel_timer = new Object();
    private volatile Handler mHandlerCancelTimer = null;
    private int cancel_(boolean bTimeOut)
    {
        Log.d(TAG, "cancel()");

        if (m_context == null)
        {
            Log.e(TAG, "createSpeechRecognizer() has not been called.");
            return 0;
        }

        RemoveCancelTimer();

        m_AudioRecordExit = true;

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
            speechRecognizerTriggerRunnable.bRun = false;

            synchronized (m_lock) {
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

        if(speechRecognizerType == SPEECH_RECOGNIZER_TYPE.BUFFER) {
            if( speechRecognizerWithBuffer == null) return 0;

            synchronized (m_lock) {
                speechRecognizerWithBuffer.StopSpeechRecognizer();
                speechRecognizerWithBuffer = null;
            }

            onSpeechRecognitionEvent(LISTENER_TYPE.CANCEL);
        } else {
            synchronized (m_lock) {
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


}
