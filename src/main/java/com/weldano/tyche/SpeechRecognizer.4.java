package com.weldano.tyche;

import android.content.Context;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.veldenia.TrulyHandsfreeSDK.PhraseSpot;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Locale;
import java.util.Vector;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class SpeechRecognizer {
	private static String TycheEPDVersion = "";
	private static SpeechRecognizer m_gSpeechRecognizer = null;

	private FileOutputStream fileTestPCM;
	private File fileTestPCM_file;
	private File fileTestPCM_wakeup_file;
	private FileOutputStream fileTestWakeupPCM;

	private String[] m_ActiveTask;
	private String m_PhoneInfo;
	private String m_PhoneInfo0;
	private String m_apiKey;
	private String m_appType;
	private String m_asrServerKey;

	private String speechServerIPAddr;
	private String speechServerPort;
	
	private RecognitionListener recognizerListener = null;
	private volatile TriggerListener m_triggerListener = null;

	private volatile AudioRecord  m_AudioRecord = null;

	private final Object triggerEventSync = new Object();
	private final Object speechRecognitionEventSync = new Object();

	private volatile SPEECH_RECOGNITION_STATUS m_SpeechRecognitionStatus = SPEECH_RECOGNITION_STATUS.STOP;

	private volatile Context m_context;
	private SpeechRecognizerTriggerRunnable	speechRecognizerTriggerRunnable;
	private Thread speechRecognizerTriggerThread;
	public volatile boolean m_bRecordRunnableExit = false;
	public  SpeechRecognizerRecordingRunnable	speechRecognizerRecordingRunnable;

	private final Object m_lock_start = new Object();
	private volatile Handler mHandlerCancelTimer = null;
	private libEpdApiJava m_EpdLibrary = null;

	private volatile boolean m_bLoadTrigger = false;
	private volatile boolean m_bDebug = false;
	private volatile boolean m_bUseBluetooth = false;
	private volatile boolean m_bWritePCMBuffer;

	private TycheNLUResult m_NLUResult = null;
	NLUTask m_nluTask;
	/**
	 * Runs one NLU request on an AsyncTask thread. Each run creates and releases its own ASR
	 * library object.
	 */
	private class NLUTask extends AsyncTask<String, Integer, Void>
	{
		boolean bDone = false;

		TycheNLUResult nluResult = new TycheNLUResult();
		String nluAppType = null;

		@Override
		protected Void doInBackground(String... params)
		{
			// Only the first parameter is used, as the utterance.
			String uttrance = params[0];

			Thread.currentThread().setName("NLU");
			bDone = false;
			libAsrApiJava_V2 libAsr = new libAsrApiJava_V2();
			// A return value of zero or below marks failure. understand() then hands back null,
			// the same as on a timeout.
			if( libAsr.asrUnderstand(speechServerIPAddr, speechServerPort, nluAppType, uttrance, recognizerOptions, recognizerOptions_USEPDATA, recognizerOptions_EXTOPT, nluResult) <= 0)
				nluResult = null;
			libAsr.release();
			bDone = true;
			return null;
		}
	}

	public enum SPEECH_RECOGNITION_STATUS
	{
		STOP, DONE, ERROR, WAITING_TRIGGER, TRIGGERED, READY, LISTENING, WAITING_RESULTS
	}

	public synchronized TycheNLUResult understand(String appType, String uttrance, String options, String _connectionInfo)
	{
		if( generateConnectionInfo(options, false, null, _connectionInfo, null) < 0)
			return null;

		// The previous result is cleared before the task starts, so a timeout returns null and not
		// a stale result.
		m_NLUResult = null;

		m_nluTask = new NLUTask();
		m_nluTask.nluAppType = appType;
		m_nluTask.execute(uttrance);

		boolean timeOver = true;

		// Polls every 20 ms for up to 500 rounds, about 10 seconds. The caller's thread stays
		// blocked, and this instance's lock stays held, for that whole time.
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
		return m_NLUResult;
	}

	/**
	 * Returns 1 on success, 0 without a context, -702 when the trigger engine is not loaded, -703
	 * while a trigger wait runs, and -704 while recording or its resources are still held.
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
				if( m_AudioRecord != null || m_EpdLibrary != null || speechRecognizerRecordingRunnable.m_bRun)
				{
					Log.e("TycheSDK", "speechRecognizerRecording is running");
					Log.e("TycheSDK", "cannot start startListeningWithTrigger");
					return -704;
				}
			}

			m_AudioRecord = null;
			m_EpdLibrary = null;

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
						// With debugging off, both the session and wakeup PCM streams are cleared.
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
			m_SpeechRecognitionStatus = SPEECH_RECOGNITION_STATUS.WAITING_TRIGGER;
			speechRecognizerTriggerRunnable.bRun = false;
			speechRecognizerTriggerThread.start();
			// Spins until the new trigger thread sets bRun to true. bRun is cleared just before
			// start() so that an old true value cannot end the wait early. m_lock_start stays held
			// throughout.
			while( speechRecognizerTriggerRunnable.bRun == false)
			{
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

	private class SpeechRecognizerTriggerRunnable implements Runnable
	{
		private volatile boolean	bRun = false;
		private boolean bCancelTrigger = false;
		private PhraseSpot phraseSpot = new PhraseSpot();
		private SpeechRecognizer	m_speechRecognizer = null;

		public SpeechRecognizerTriggerRunnable( SpeechRecognizer speechRecognizer)
		{
			m_speechRecognizer = speechRecognizer;
		}
	}

	/**
	 * Unlike startListening, this skips the running-recorder check. It returns -701 without a
	 * context.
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
	 * Returns 0 without a context and -722 while a recording runnable runs.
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
		
		// Cleared so that the state check in startListeningWithTrigger sees no leftover recorder
		// or EPD library.
		m_AudioRecord = null;
		m_EpdLibrary = null;

		return	startListening_(options, false, null, connectionInfo, null, false);
	}
	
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

	public static synchronized SpeechRecognizer createSpeechRecognizer(Context context, String appType, RecognitionListener listener) {
		return createSpeechRecognizer(context, appType, listener, null);
	};

	public static synchronized SpeechRecognizer createSpeechRecognizer(Context context, String appType, RecognitionListener listener, String options)
	{
		// Only one instance may exist. Later calls return null. The static field is set before
		// setup, so a later caller never gets a second instance.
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

		recognizer.m_asrServerKey = null;
		recognizer.m_apiKey = null;
		recognizer.m_appType = appType;
		recognizer.recognizerListener = listener;
		recognizer.m_ActiveTask = new String[1];
		recognizer.m_ActiveTask[0] = appType;
		recognizer.fileTestPCM = null;
		recognizer.fileTestWakeupPCM = null;
		recognizer.m_context = context;

		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
		recognizer.m_PhoneInfo0 = null;
		String operatorName = telephonyManager.getNetworkOperatorName();
		// Commas become dots, and spaces and underscores become hyphens. This keeps "_" as the
		// only separator between carrier and model. For example, "My Carrier" plus "X_1" gives
		// "My-Carrier_X-1". An empty or null operator gives "C-N", and a null model gives "M-N".
		String carrier = (operatorName == null || operatorName.equals("") ? "C-N" : operatorName)
				.replace(",", ".").replace(" ", "-").replace("_", "-");
		String model = Build.MODEL;
		recognizer.m_PhoneInfo = carrier + "_"
				+ (model == null ? "M-N" : model).replace(",", ".").replace(" ", "-").replace("_", "-");
		// m_PhoneInfo0 was nulled just above, so this branch always runs here.
		if( recognizer.m_PhoneInfo0 == null)
		{
			recognizer.m_PhoneInfo0 = recognizer.m_context != null
					? "0987" + Settings.Secure.getString(recognizer.m_context.getContentResolver(), "android_id")
					: "098765432109";
		}

		// Options are matched as substrings. Flags are only ever switched on here, never cleared.
		if( options != null)
		{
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

		if( recognizer.m_bUseBluetooth)
		{
			AudioManager audioManager = (AudioManager) recognizer.m_context.getSystemService("audio");
			// SCO is started only when the device reports it usable outside a call. Otherwise
			// Bluetooth is requested but audio routing is left unchanged.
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
	 * Returns -701 without a context and -722 while recording runs.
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

	public static String getVersion() {
		return "2.1.14";
	}

	private class TriggerListenerRunnable implements Runnable
	{
		private boolean m_bExit = false;
		private boolean m_bRun = false;

		@Override
		public void run()
		{
			// The monitor is held for the thread's whole life, and wait() releases it. To stop the
			// thread, set m_bExit before notifying, or the notify is taken as a wakeup.
			synchronized (triggerEventSync)
			{
				m_bRun = true;
				while( true)
				{
					try
					{
						triggerEventSync.wait();
					}
					catch( Exception e)
					{
						Log.e("TycheSDK", e.toString());
					}
					if( m_bExit)
						break;

					if( m_triggerListener != null)
					{
						Log.e("TycheSDK", "onWakeUp() start");
						// Callbacks run on this thread with triggerEventSync held. Any thread
						// trying to notify blocks until onWakeUp returns.
						m_triggerListener.onWakeUp();
						Log.e("TycheSDK", "onWakeUp() end");
					}

				}

				m_bRun = false;
			}
		}
	}

	private enum LISTENER_TYPE
	{
		CANCEL, ERROR, READY, RESULTS, SPEECHEND, SPEECHSTART
	}

	/**
	 * Delivers recognition events to recognizerListener one at a time, in push order, on its own
	 * thread.
	 */
	private class SpeechRecognitionListenerRunnable implements Runnable
	{
		Vector<LISTENER_TYPE> m_nListenerTypeQueue = new Vector<LISTENER_TYPE>();
		private Lock m_lock_queue = new ReentrantLock();

		/**
		 * Events pushed after m_bExit is set are dropped.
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

			// Callbacks run while speechRecognitionEventSync is held. A slow listener delays every
			// thread that needs this monitor to notify.
			synchronized (speechRecognitionEventSync)
			{
				m_bRun = true;
				while( true)
				{
					// The thread waits only when the queue is empty, so events pushed between
					// notifications are still delivered.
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

					if( m_bExit)
					{
						// On exit, pending events are thrown away rather than delivered.
						m_lock_queue.lock();
						m_nListenerTypeQueue.removeAllElements();
						m_lock_queue.unlock();
						break;
					}

					if( m_nListenerTypeQueue.size() <= 0 )
					{
						Log.e("TycheSDK", "empty listener queue");
						continue;
					}
					listenerType = m_nListenerTypeQueue.elementAt(0);
					m_lock_queue.lock();
					m_nListenerTypeQueue.removeElementAt(0);
					m_lock_queue.unlock();

					// With no listener set, the event is removed and lost.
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
							// The error code is read at delivery time. A code written after the
							// push but before delivery is the one reported.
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

				m_bRun = false;
			}
		}  
	}
}
