package com.weldano.tyche;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class SpeechRecognizer {
    private String connectSpeechServerResults;
    private String speechServerIPAddr;
    private String speechServerPort;

    private RecognitionListener recognizerListener = null;
    private String recognizerOptions = null;
    private String recognizerOptions_USEPDATA = null;
    private String recognizerOptions_EXTOPT = null;
    private String [] m_ActiveTask;


    /**
     * This value is read only when an EPD channel starts. A change during a session takes effect
     * on the next session.
     */
    private volatile int m_EpdPauseLength = 700;

    private int m_AudioRecordSampleRate = 16000;
    private int m_AudioFormat = 517;

    private libAsrApiJava_V2 m_AsrLibrary = null;

    private volatile int m_RecognitionBufferIdx = 0;

    private volatile boolean m_bSpeechStarted = false;
    private enum LISTENER_TYPE {
        CANCEL, ERROR, READY, RESULTS, SPEECHEND, SPEECHSTART

    }
    public enum AUDIO_RECORD_STATUS {
        STOP, START_RECORDING, RECORDING_SPEECH, START_STOPPING, ERROR
    }
    private volatile AUDIO_RECORD_STATUS m_AudioRecordStatus = AUDIO_RECORD_STATUS.STOP;
    private volatile boolean m_AudioRecordExit = true;

    /**
     * While this is true, RESULTS and ERROR callbacks from the recognition path are suppressed.
     */
    private volatile boolean m_bCancel = true;

    private Vector<String> m_AsrResults = null;
    private Vector<String> m_AsrResultsIdx = null;



    // 음성 파형 추출을 위한 멤버 변수
    private volatile float audioLevel = 0; // 현재 레벨
    private volatile float maxAudioLevel = 0; // 최대 레벨
    private volatile float avgAudioLevel = 0;

    private libEpdApiJava m_EpdLibrary = null;

    private volatile boolean m_bDebug = false;

    /**
     * ASR 서버에 로그를 저장해주는 Task 클래스
     *
     */
    private class SaveLogTask extends AsyncTask<String, Integer, Void> {
        volatile boolean bDone = false;

        @Override
        protected Void doInBackground(String... params) {
            String nluCode = params[0];
            Thread.currentThread().setName("Log");
            int nRet = -1;

            bDone = false;
            // Each task opens and releases its own library instance, separate from m_AsrLibrary
            // used for streaming.
            libAsrApiJava_V2 AsrJavaLibrary = new libAsrApiJava_V2();
            nRet = AsrJavaLibrary.asrSaveLog(speechServerIPAddr, speechServerPort, nluCode,
                    recognizerOptions, recognizerOptions_USEPDATA, recognizerOptions_EXTOPT);
            if (nRet < 0) {
                Log.e("TycheSDK", "SaveLog ret = " + nRet);;
            }
            AsrJavaLibrary.release();
            bDone = true;
            return null;
        }
    }

    /**
     * NLU 서버 동작하게 해주는 Task 클래스
     *
     */
    private class NLUTask extends AsyncTask<String, Integer, Void> {
        boolean bDone = false;
        TycheNLUResult nluResult = new TycheNLUResult();
        String nluAppType = null;

        @Override
        protected Void doInBackground(String... params) {
            String nluCode = params[0];
            Thread.currentThread().setName("NLU");
            int nRet = -1;

            bDone = false;
            libAsrApiJava_V2 AsrJavaLibrary = new libAsrApiJava_V2();
            nRet = AsrJavaLibrary.asrUnderstand(speechServerIPAddr, speechServerPort, nluAppType, nluCode,
                    recognizerOptions, recognizerOptions_USEPDATA, recognizerOptions_EXTOPT, nluResult);
            // Zero or negative returns drop the result, so readers of nluResult must handle null
            // once bDone is true.
            if (nRet <= 0) {
                nluResult = null;
            }
            AsrJavaLibrary.release();
            bDone = true;
            return null;
        }
    }

    /**
     * ASR에서 결과정보를 받으면 해당 결과에 대해 사용되었다는 정보를 ASR서버에 전달해주는 Task 클래스
     *
     */
    private class SelectResultTask extends AsyncTask<String, Integer, Void> {

        @Override
        protected Void doInBackground(String... params) {
            Log.d("TycheSDK", "SelectResult");
            Thread.currentThread().setName("SelectResult");
            int nRet = -1;
            libAsrApiJava_V2 AsrJavaLibrary = new libAsrApiJava_V2();
            String bufferIdx = params[0];
            nRet = AsrJavaLibrary.asrSelectedResult(speechServerIPAddr, speechServerPort, bufferIdx);
            if (nRet < 0) {
                Log.e("TycheSDK", "SelectResult ret = " + nRet);;
            }
            AsrJavaLibrary.release();
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
        }
    }


    /**
     * ASR 서버 연동환경을 위한 ASR 서버 API 호출하는 Runnable 클래스
     *
     */
    private class ConnectSpeechServerRunnable implements Runnable {
        private String apiServerURI;
        private String TDCProjectKey;

        ConnectSpeechServerRunnable(String serverAddr, String projectKey) {
            apiServerURI = serverAddr;
            this.TDCProjectKey = projectKey;
        }

        @Override
        public void run() {
            try {
                String nextUrl = "";
                String s = "";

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
                    // Lines are joined without separators. An empty body makes readLine return
                    // null, so the result is null, while a missing entity leaves it as "".
                    s = reader.readLine();

                    while ((nextUrl = reader.readLine()) != null) {
                        s += nextUrl;
                    }
                }
                connectSpeechServerResults = s;
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure, including network errors, is reported as the literal "EXCEPTION"
                // rather than thrown.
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

        private int m_EpdOutputFormat = 4;
        private int m_EpdChannel = -1;

        private SpeechRecognizerWithBuffer() {
            Log.d("TycheSDK", "SpeechRecognizerWithBuffer()");

            m_EpdOutputFormat = 4;

            String service = "";
            // The service name joins the tasks with a trailing '+'. For example, {"a","b"} gives
            // "a+b+". m_ActiveTask must be non-null.
            for (int i = 0; i < m_ActiveTask.length; i++) {
                service += m_ActiveTask[i] + "+";
            }

            m_AsrLibrary = new libAsrApiJava_V2();
            if (m_bDebug == true) m_AsrLibrary.setDebug(m_bDebug);
            m_AsrLibrary.setRecognitionListener(recognizerListener);
            int asrRet = m_AsrLibrary.asrCreateChannel(speechServerIPAddr, speechServerPort, service, m_AudioFormat, recognizerOptions, recognizerOptions_USEPDATA, recognizerOptions_EXTOPT);

            // On a channel failure, the EPD is not created. The error is reported only when the
            // session is not cancelled.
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

                // These are set to -1 before the first run, so no output or end of speech is seen
                // before real audio is processed.
                m_EpdLibrary.m_epdleng = -1;
                m_EpdLibrary.m_epdretn = -1;
                m_AudioRecordStatus = AUDIO_RECORD_STATUS.START_RECORDING;

                // READY is fired only after both the ASR and the EPD channels are open.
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
            // ERROR is set when channel setup failed in the constructor. Every later put then
            // stops and returns -1.
            if (m_AudioRecordStatus == AUDIO_RECORD_STATUS.ERROR) {
                Log.d("TycheSDK", "m_AudioRecordStatus = " + m_AudioRecordStatus + ", m_AudioRecordExit = " + m_AudioRecordExit);
                StopSpeechRecognizer();
                return -1;
            }

            int nRet = 0;
            // Audio must be 16-bit, so the length has to be positive and even. Otherwise the
            // session is stopped, returning -2 for an empty buffer or -3 for an odd length.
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

            // Only the first 960 bytes (480 samples, 30 ms at 16000 Hz) feed the level meter. The
            // whole buffer still goes to the EPD.
            int nRec = buf_leng ;
            if(nRec > 960) nRec=960;
            float sum = 0;
            int i;
            // Each pair of bytes is read as one little-endian 16-bit sample (high byte at the odd
            // index). The sample's square, doubled, is added to the energy sum.
            for (i = 0; i < nRec / 2; i++) {
                short v1 = buf[i * 2 + 1];
                short v2 = buf[i * 2];
                short value = (short) ((v1 << 8) + v2);
                sum += (float) value * value * 2.0F;
            }
            float avg;
            avg = (nRec > 0 ? sum / (float) (nRec / 2) : sum);
            // The level is smoothed with weight 0.7 on the new average. With a previous level of
            // 100 and a new average of 200, it becomes 0.7*200 + 0.3*100 = 170.
            audioLevel = (float) ((float) 0.7 * (float) avg + (float) 0.3 * (float) audioLevel);

            if (audioLevel > maxAudioLevel) maxAudioLevel = audioLevel;
            // This is a slower running average with weight 0.1. With avgAudioLevel 100 and
            // audioLevel 170, it becomes 0.9*100 + 0.1*170 = 107.
            avgAudioLevel = (float) ((float) 0.9 * (float) avgAudioLevel + (float) 0.1 * (float) audioLevel);

            // call EPD
            byte[] output = m_EpdLibrary.epdJNIClientChannelRUN(m_EpdChannel, buf, buf_leng);
            // The block is entered either when the EPD reports end of speech (m_epdretn 2) or when
            // a stop has been requested. Both paths finish the utterance and fetch the result.
            if ((m_EpdLibrary.m_epdretn == 2) || (m_AudioRecordStatus == AUDIO_RECORD_STATUS.START_STOPPING)) {
                RemoveCancelTimer();

                // If no speech was detected, the listener still gets RESULTS, with empty lists.
                // The session is then released and 0 is returned.
                if (!m_bSpeechStarted) {
                    Log.d("TycheSDK", "speech is not started.");
                    // add to Vector
                    if (m_AsrResults == null) m_AsrResults = new Vector<String>();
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
                onSpeechRecognitionEvent(LISTENER_TYPE.SPEECHEND);
                m_bSpeechStarted = false;

                if (m_AudioRecordStatus == AUDIO_RECORD_STATUS.START_STOPPING) {
                    // On a requested stop without end of speech, up to 30 blocks of faint noise
                    // are pushed through the EPD to make it close the utterance. Each block is
                    // 2048 bytes of samples 0 to 9. Any pending output is sent to the server
                    // before each block is run.
                    if (m_EpdLibrary.m_epdretn != 2) {
                        // 음성 종료를 끌어내기 위해 작은 잡음 데이터를 EPD에 더 넣는다
                        int sz = 2048;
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

                        // If end of speech still has not come, the EPD is run up to 30 more times
                        // until it yields output. That gives the final send below data to carry.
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
                    // A return of 2 means no recognition result. RESULTS is still fired, with
                    // whatever the library's lists hold.
                    if (nRet == 2) Log.d("TycheSDK", "no recognition result");

                    // The lists are cloned, so the stored results no longer share the Vector
                    // objects owned by m_AsrLibrary, which is released in StopSpeechRecognizer.
                    m_AsrResults = (Vector<String>) m_AsrLibrary.m_asrRecognitionResult.clone();
                    m_AsrResultsIdx = (Vector<String>) m_AsrLibrary.m_asrRecognitionResultIdx.clone();

                    if (!m_bCancel) {
                        onSpeechRecognitionEvent(LISTENER_TYPE.RESULTS);
                    }
                    nRet = 2;
                }
            } else if (m_EpdLibrary.m_epdretn < 0) {
                nRet = -20;
            } else if (m_EpdLibrary.m_epdleng > 0) {
                // The first EPD output marks speech start. SPEECHSTART fires once per utterance,
                // and the cancel timer is removed.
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

            // Any return other than 1 ends the session. The EPD and ASR channels are released
            // here, so a caller must not keep putting buffers afterwards.
            if (nRet != 1) {
                StopSpeechRecognizer();
            }
            return nRet;
        }

        /**
         * Both libraries are nulled after release, so repeated calls skip them. Status, the exit
         * flag and the buffer index are reset either way.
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
            m_RecognitionBufferIdx = 0;
        }


    }/// end of SpeechRecognizerWithBuffer class


    /**
     * 녹음 스레드용 Runnable 클래스
     *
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
         * 16000 * 2 * 2.5 = 80000 bytes, i.e. 2.5 s of audio at 2 bytes per sample. It is computed
         * once when the runnable is built.
         */
        private int m_WaitingStartingTimeAfterTrigger = (int)((m_AudioRecordSampleRate*2*2.5));
        private int m_AudioRecordBufferMaxLeng;
        private volatile boolean m_bRunNLU = false;

        private volatile boolean m_bDebug = false;
        // flag that keeps the recording thread running or not (private).
        private volatile boolean m_bRun = false;

        private volatile int nCountEarlyDetection = 0;

        private SpeechRecognizer m_speechRecognizer = null;

        public SpeechRecognizerRecordingRunnable(SpeechRecognizer recognizer){
            m_speechRecognizer = recognizer;
        }  ///< end of Constructor

    }  ///< end of SpeechRecognizerRecordingRunnable Class
}
