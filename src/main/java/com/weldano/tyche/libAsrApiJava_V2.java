/*
 * Streams audio to a speech-recognition server over one socket and parses its text replies.
 * asrCreateChannel starts two worker threads: one connects and sends CREATE, the other waits for
 * that handshake and then sends queued audio chunks one at a time as ADD_SPEECH_DATA requests.
 * Callers push chunks with asrAddSpeechData, then asrGetRecognitionResult waits for the queue to
 * empty, sends SPEECH_RECOGNITION and fills the shared result vectors; release stops both threads
 * and closes the socket. The m_bConnectError flag, each runnable's m_bRun and the two monitor
 * objects coordinate the threads, and failures reach the RecognitionListener through onError.
 * asrSaveLog, asrSelectedResult and asrUnderstand each run one request and reply on the same
 * socket field, and every request is a header from asrSendHead followed by a tab-separated command
 * line ending in CRLF.
 */
package com.weldano.tyche;

import android.util.Log;

import java.io.IOException;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * One instance holds one socket and at most one channel at a time; asrCreateChannel replaces any
 * earlier runnables and threads without stopping them, so release should run between channels.
 */
public class libAsrApiJava_V2
{
	private static final String TAG = "TycheSDK";  
	
	/* constant 선언 부분 */
	public static final int SAMPLE_8K = 256;
	/**
	 * A sample-rate code occupies bits 8 to 11 and is added to an encoding code to form one
	 * audio-format value.
	 */
	public static final int SAMPLE_16K = 512;
	/**
	 * Masking a format value isolates its rate, e.g. FMT16K_A_LAW is 512 + 3 = 515, and 515 &
	 * 0xF00 gives 512.
	 */
	public static final int SAMPLE_MASK = 0x0000F00;
	
	/**
	 * Encoding codes sit in the low four bits; 515 & ENCODE_MASK gives 3, the A-law code.
	 */
	public static final int ENCODE_LINEAR_PCM16		= 1;
	public static final int ENCODE_LINEAR_PCM8		= 2;
	public static final int ENCODE_A_LAW			= 3;
	public static final int ENCODE_MU_LAW			= 4;
	public static final int ENCODE_SPEEX_STREAM		= 5;
	public static final int ENCODE_MASK				= 0x000000F;

	/**
	 * Composite formats are rate plus encoding, e.g. 256 + 1 = 257; asrGetDataFormatString turns
	 * them into the FRMT text sent with CREATE.
	 */
	public static final int FMT8K_LINEAR_PCM16		= SAMPLE_8K + ENCODE_LINEAR_PCM16;
	public static final int FMT8K_LINEAR_PCM8		= SAMPLE_8K + ENCODE_LINEAR_PCM8;
	public static final int FMT8K_A_LAW				= SAMPLE_8K + ENCODE_A_LAW;
	public static final int FMT8K_MU_LAW			= SAMPLE_8K + ENCODE_MU_LAW;
	public static final int FMT8K_SPEEX_STREAM		= SAMPLE_8K + ENCODE_SPEEX_STREAM;

	public static final int FMT16K_LINEAR_PCM16	    = SAMPLE_16K + ENCODE_LINEAR_PCM16;
	public static final int FMT16K_LINEAR_PCM8		= SAMPLE_16K + ENCODE_LINEAR_PCM8;
	public static final int FMT16K_A_LAW			= SAMPLE_16K + ENCODE_A_LAW;
	public static final int FMT16K_MU_LAW			= SAMPLE_16K + ENCODE_MU_LAW;
	public static final int FMT16K_SPEEX_STREAM		= SAMPLE_16K + ENCODE_SPEEX_STREAM;

	/* 이외 사용하는 변수 선언, 초기화 */
	public Vector<String> m_asrRecognitionResult = null;
	/**
	 * Parallel to m_asrRecognitionResult: entry i holds the score or index field of the same
	 * n-best line whose text sits at index i of the other vector.
	 */
	public Vector<String> m_asrRecognitionResultIdx = null;
	/**
	 * Set only when a reply line has a single tab field and parses with non-null entities; reset
	 * to null at channel creation and at each asrGetRecognitionResult call.
	 */
	public TycheNLUResult m_nluResult = null;

	/**
	 * Exactly 15 characters including padding, because asrRecvHead compares header characters 0 to
	 * 14 against it.
	 */
	private static String SKTASRD_NAME 		= "SKTASRD        ";
	/**
	 * Exactly 10 characters, matched against header characters 15 to 24 of each reply; static, so
	 * setEnablePartialDecode and the constructor change it for every instance.
	 */
	private static String SKTASRD_VERSION 	= "2.0.0.0.0 ";
	/**
	 * Fixed-width header fields written after the length field by asrSendHead; because they are
	 * public and static, changing one changes the header length of every request from every
	 * instance.
	 */
	public static String SKTASRD_SVID		= "WELDANO_TYCHESDK  ";
	public static String SKTASRD_CNID		= "                                                  ";
	public static String SKTASRD_URID		= "                                                  ";
	public static String SKTASRD_PHID		= "                                                  ";
	
	/**
	 * Remembered at channel creation so asrGetRecognitionResult can apply its STB filtering when
	 * the domain starts with "STB".
	 */
	private String  m_asrDomain  = "";
	/**
	 * Sent as NLUTASK with SPEECH_RECOGNITION only while non-null; asrCreateChannel_thread nulls
	 * it unless asrCreateChannelWithNLU set m_bSetNLUTask just before.
	 */
	private String m_nluTask  = null;
	private boolean m_bSetNLUTask = false;
	
	private XSocket mSocket = null;
	/**
	 * Connect and receive timeouts handed unchanged to XSock_Connect by every method that opens
	 * the socket.
	 */
	private int m_ctimeout = 5;
	private int m_rtimeout = 7;
	
	/**
	 * When true, the NLU branch of asrGetRecognitionResult stores raw result text with its " <<<"
	 * tail left in.
	 */
	private boolean m_bDebug = false;
	
	public void setDebug(boolean bDebug) {
		m_bDebug = bDebug;
		// Logged at error level so the switch shows up even when debug-level logging is filtered.
		Log.e(TAG, "setDebug " + m_bDebug);
	}
	
	//	//////////////////////////////////////////////////////////////////////////////////////////////////////
	//	/
	//	/ async. connection처리를 위한 부분
	//	/
	//	//////////////////////////////////////////////////////////////////////////////////////////////////////
	private CreateChannelRunnable createChannelRunnable = null;
	/**
	 * Fresh runnables and threads are created by asrCreateChannel for each channel and dropped to
	 * null by release.
	 */
	private Thread createChannelThread = null;
	private RecognitionListener recognitionListener = null;
	private SpeechRecognizer speechRecognizer = null;
	private DataSendingRunnable dataSendingRunnable = null;
	private Thread dataSendingThread = null;
	/**
	 * createChannelSync lets the sending thread wait for the handshake; dataSendingSync lets it
	 * sleep until asrAddSpeechData or release signals new work.
	 */
	private final Object createChannelSync = new Object();
	private final Object dataSendingSync = new Object();
	/**
	 * Starts true and is reset to false only by asrCreateChannel; either worker sets it on
	 * failure, which ends WaitConnecting and WaitingQueueEmpty at their next check.
	 */
	private boolean m_bConnectError = true;

	/**
	 * Returns true when no connect thread is running, false if a connect error is flagged or the
	 * thread is still running after about 200 polls; callers on the caller's thread use it before
	 * touching the socket.
	 */
	private boolean WaitConnecting() {
		//channel 생성관련 thread가 생성된 상태에서 thread가 종료되지 않은 상태인지 체크		
		
		int i=0;
		// Exits at once with true when no channel was ever created, since createChannelRunnable is
		// then null.
		while(createChannelRunnable != null && createChannelRunnable.m_bRun) {					
			if(m_bConnectError) {           		
				//error interrupt! return;
				return false;
			}   			
			
			// 0.05초 주기로 알아본다. 10초가 지나도 connect가 이루어지지 않으면 에러가 발생한 것이다.
			try {
				Thread.sleep(50);
			} catch(Exception e) {
				Log.e(TAG, e.toString());
			}
			
			// 200 sleeps of 50 ms give roughly a 10 second ceiling, plus the time spent in the
			// checks.
			if(++i > 200) {
				Log.e(TAG, "cannot connect");
				return false;
			}		
		}    
		
		return true;

	} 


	//	//////////////////////////////////////////////////////////////////////////////////////////////////////
	//	/
	//	/ async. 과 sync.관련 연결 부분 끝
	//	/
	//	//////////////////////////////////////////////////////////////////////////////////////////////////////    
	
	class CreateChannelRunnable implements Runnable {
        /**
         * Volatile because WaitConnecting, release and the sending thread poll it from other
         * threads; asrCreateChannel sets it true before start so those checks cannot see a stale
         * false.
         */
        private volatile boolean m_bRun = false; // 멤버변수
        /**
         * Result of asrCreateChannel_thread: negative means the channel failed, zero or positive
         * means it is usable.
         */
        private volatile int m_nRet = 0; // 멤버변수

        String m_strHost = "";
        String m_strPort = "";
        String m_strDomain = "";
        int    m_nAudioFormat = 0;
        String m_strADDINFO = "";
		String m_strUSEPDATA = "";
		String m_strEXTOPT = "";
          
		/**
		 * Runs the whole handshake while holding createChannelSync, so the sending thread cannot
		 * pass its wait until the handshake ends or its 5 second timeout expires.
		 */
		@Override
        public void run() {
            m_bRun = true;
            Log.d(TAG, "connecting");
            synchronized(createChannelSync) {
            	 m_nRet = asrCreateChannel_thread(m_strHost, m_strPort, m_strDomain, m_nAudioFormat, m_strADDINFO, m_strUSEPDATA, m_strEXTOPT);            
	           	 // On failure nothing is notified; the sending thread waits out its timeout, finds
	           	 // the socket closed and ends.
	           	 if(m_nRet < 0) { //connect fail
	           		m_bConnectError = true;
					if (speechRecognizer != null) {
						// Tells the recording side to stop feeding audio, since no channel exists
						// to carry it.
						speechRecognizer.m_bRecordRunnableExit = true;
					}
	           		if(recognitionListener != null) {
	           			Log.d(TAG, "onError() start");
	           			recognitionListener.onError(m_nRet);            			
	           			Log.d(TAG, "onError() end");
	           		}            		            		
	           	 }// end if       
	           	 else {           		
	           		Log.d(TAG, "server ready");
	           		// Cleared before notify so a thread that takes the monitor afterwards sees the
	           		// handshake as done and skips waiting.
	           		m_bRun = false;
	           		createChannelSync.notify();
	           	 }
            }      

            // Repeats the clear for the failure path, which never reaches the else branch.
            m_bRun = false;
        }// end run
    }// end CreateChannelRunnable

	/**
	 * Single consumer of the audio queue: chunks pushed by callers are sent in order, one blocking
	 * request per chunk, on this thread.
	 */
	class DataSendingRunnable implements Runnable {
		private volatile boolean m_bRun = false;
		private volatile boolean m_bExit = false;		
		/**
		 * FIFO of copied chunks; the head stays in the queue until its send completes, so a
		 * non-empty queue means audio still in flight.
		 */
		private Vector<SpeechData> m_data = new Vector<SpeechData>();
		/**
		 * Guards structural changes to m_data between the pushing thread and this thread.
		 */
		private Lock m_lock_queue = null;
		
		class SpeechData {
			public byte[] m_data;
			public int m_len;
			public int m_flag;

			/**
			 * Copies the first len bytes so the caller may reuse its buffer at once; len larger
			 * than data.length makes arraycopy throw.
			 */
			public SpeechData(byte[] data, int len, int flag) {		        
				this.m_data = new byte[len];
				System.arraycopy(data, 0, this.m_data, 0, len);
				this.m_len  = len;
				this.m_flag = flag;
			}// end SpeechData
			
			/**
			 * Drops the byte array once sent so it can be collected even while the element is
			 * still referenced.
			 */
			void destroy() {
				this.m_data	= null;
			}
		}// end class DataSendingRunnable.SpeechData
		
		public DataSendingRunnable() {
			m_lock_queue = new ReentrantLock();
		}
		
		/**
		 * Pushes are ignored after m_bExit is set, so release can empty the queue without new
		 * chunks arriving.
		 */
		private void PushData(byte[] data, int len, int flag) {
			m_lock_queue.lock();
			if(m_data != null) {
				if(m_bExit == false) 	//죽일 스레드에서 처리 안함.
					m_data.addElement(new SpeechData(data, len, flag));
			}
			m_lock_queue.unlock();
		}// end PushData
		
		/**
		 * Returns 0 when the queue empties, -1 when a connect error is flagged, -2 on timeout; the
		 * delete, result and release paths use it so every chunk is sent before they proceed.
		 */
		public int WaitingQueueEmpty() {
			int error_result = 0;

			int i =0;
			// 0.01초 주기로 큐가 비었는지 알아본다.
			while(m_bExit == false && m_data != null && m_data.size() > 0 && i < 70*10) {
				if(m_bConnectError) {
					//error interrupt! return;
					error_result = -1;
					break;
				}

				try {
					Thread.sleep(10);	
				} catch(Exception e) {
					Log.e(TAG, e.toString());
				}				
				i++;               	
			}
			// Reaching 700 means the queue still held data, which overrides any earlier result
			// with -2.
			if(i >= 70*10) {
				Log.e(TAG, "waiting queue empty done, but something is wrong");
				error_result = -2;
			}   			
			
			return error_result;
		}
		
		/**
		 * Waits for the handshake, then loops: sleep while the queue is empty, exit on m_bExit,
		 * otherwise send the head chunk; ends early on the first negative send result.
		 */
		@Override
		public void run() {
			m_bRun = true;
			
			synchronized(createChannelSync) {
				try {
					Log.d(TAG, "waiting for handshake");				
					// Waits only while the connect thread is still running; if it already finished
					// the thread goes straight on. The 5000 ms timeout bounds the wait when the
					// handshake fails and never notifies.
					if(createChannelRunnable != null && createChannelRunnable.m_bRun) {
						createChannelSync.wait(5000);
					}
					Log.d(TAG, "handshake done");
				} catch(Exception e) {
					Log.e(TAG, e.toString());
				}
			}// end wait for done of CreateChannelRunnable
			
			// m_bExit is set by release; checked before the socket so a release during the
			// handshake wait ends the thread without sending.
			if(m_bExit) {//연결 실패로 스레드 종료 로직 타는 상황에서 실행
				Log.d(TAG, "DataSendingRunnable end by channel creation error");
				m_bRun = false;
				return;
			}
			
			// Only a connected socket starts the loop; a failed or timed-out handshake ends the
			// thread here.
			if(mSocket != null && mSocket.XSock_isConnect()) {				

				// The monitor is held for the whole loop and released only inside wait(), so
				// asrAddSpeechData's notify blocks while a chunk is being sent.
				synchronized(dataSendingSync) {
					
					while(true) {
						
						// Also woken by release, which notifies repeatedly until m_bRun drops.
						if(m_data.size() <= 0) {
							try {
								dataSendingSync.wait();
							} catch(Exception e) {
								Log.e(TAG, e.toString());
							}
						}// end wait
						
						//종료 요청시 큐를 비우고 마무리
						if(m_bExit) {
							// Queued chunks are discarded unsent on exit.
							m_lock_queue.lock();
							m_data.removeAllElements();
							m_lock_queue.unlock();
							break;
						}						
						
						if(m_data.size() > 0) {
							//queue에 넣어진 데이터를 꺼내 전송한다.
							SpeechData sdata = m_data.elementAt(0);
							
							// A positive return, a reply status, is ignored here; only a negative
							// value stops the loop.
							int error_result = asrAddSpeechDataThread(sdata.m_len, sdata.m_data, sdata.m_flag);
							
							sdata.destroy();
							m_lock_queue.lock();
							// Removed only after the send so WaitingQueueEmpty keeps waiting while
							// this chunk is in flight.
							m_data.removeElementAt(0);
							m_lock_queue.unlock();
							
							// Mirrors the connect-failure handling: flags the error, stops
							// recording and reports the send code to the listener.
							if(error_result < 0) {
								m_bConnectError = true;
								if (speechRecognizer != null) {
									speechRecognizer.m_bRecordRunnableExit = true;
								}
								if (recognitionListener != null) {
									Log.d(TAG, "onError() start");
									recognitionListener.onError(error_result);
									Log.d(TAG, "onError() end");
								}
								Log.d(TAG, "DataSendingRunnable end by error");
								m_bRun = false;    
								return;
							}						

						}
						
					}// end while
				}// end synchronized
				
			}
			else {
				// Chunks already queued stay in m_data; a later release discards them.
				Log.e(TAG, "create channel error");
			}
			
			Log.d(TAG, "DataSendingRunnable end");
			m_bRun = false;
		}// end run()
	}// end DataSendingRunnable
		
	/**
	 * Resets the shared static version string, undoing any setEnablePartialDecode call made
	 * through an earlier instance.
	 */
	public libAsrApiJava_V2() {
	// 버전 관리
		SKTASRD_VERSION = "2.0.0.0.0 ";
		m_asrDomain		= "";
		m_nluTask 		= "";
		m_bSetNLUTask	= false;
		// The only place mSocket is created; after release sets it to null this instance cannot
		// open a channel again.
		mSocket = new XSocket();	
		createChannelRunnable = null;
		createChannelThread = null;
		recognitionListener = null;
		dataSendingRunnable = null;
		dataSendingThread = null;   

	}// end libAsrApiJava_V2

	// 수신 데이터 XOR 복호화
	private static String DecodeByteArray(byte[] Recvinbuf) {
		// Each output byte is the input byte XORed with key byte i mod keyLength, so with a key of
		// k bytes input byte k uses key byte 0 again.
		byte[] keyStr = "REPLACE_WITH_KEY".getBytes();
		byte[] Recvoutbuf = new byte[Recvinbuf.length];

		int keyindex = 0, inBufindex = 0;

		while(inBufindex < Recvinbuf.length){
			Recvoutbuf[inBufindex] = (byte)(Recvinbuf[inBufindex] ^ keyStr[keyindex]);

			keyindex += 1;
			keyindex %= keyStr.length;
			inBufindex += 1;
		}
		// Builds the text with the platform default charset.
		return new String(Recvoutbuf);		
	}

	// 송신 데이터 XOR 암호화
	private static byte[] EncodeByteArray(byte[] Sendinbuf) {
		// Same repeating-key XOR as DecodeByteArray, so applying one after the other restores the
		// original bytes.
		byte[] keyStr = "REPLACE_WITH_KEY".getBytes();
		byte[] Sendoutbuf = new byte[Sendinbuf.length];

		int keyindex = 0, inBufindex = 0;

		while(inBufindex < Sendinbuf.length){
			Sendoutbuf[inBufindex] = (byte)(Sendinbuf[inBufindex] ^ keyStr[keyindex]);

			keyindex += 1;
			keyindex %= keyStr.length;
			inBufindex += 1;
		}
		return Sendoutbuf;		
	}

	/**
	 * Each array in obj supplies the arguments of one String.format pass, so later passes format
	 * the output of earlier ones; the result is logged at debug level after header.
	 */
	private void asrOutputDebugString(String header, String format, Object[]... obj) {
		int i =0;
		for(i=0; i!=obj.length; ++i) {
			format = String.format(format, obj[i]);
		}
		
		Log.d(TAG, header + format);
	}

	/**
	 * Returns the received bytes as text, or null when the read yields nothing or throws; an
	 * IOException also closes the socket.
	 */
	private String asrRecvData(int size) {
		byte[] buf;

		try {
			buf = mSocket.XSock_ReadBytes(size);

			if(buf == null) {
				return null;
			} else {
				if ( SKTASRD_VERSION.substring(1, 3).equals(".1.")) 				
					return DecodeByteArray(buf);				
				else	return new String(buf);			
			}
		} catch (IOException e) {
			e.printStackTrace();

			try {
				mSocket.XSock_Close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}

			return null;
		}
	}

	/**
	 * Returns the body size announced by the reply header, or -72 for a missing, short or foreign
	 * header, -73 for a version mismatch, -74 for a size of zero or less.
	 */
	private int asrRecvHead() {
		String strBuf = "";
		int nDataSize = 0;

		try {
			// The reply header is 35 characters: 15 of name, 10 of version, 10 of left-justified
			// body length, the same first three fields asrSendHead writes.
			strBuf = mSocket.XSock_ReadString(35);

			if (strBuf == null) {
				return -72;
			}

			if (strBuf.length() != 35) {
				return -72;
			}

			if (!strBuf.substring(0, 15).equals(SKTASRD_NAME)) {
				return -72;
			}

			// The server must echo the exact version string, including the digit
			// setEnablePartialDecode changes.
			if (!strBuf.substring(15, 25).equals(SKTASRD_VERSION)) {
				return -73;
			}

			// A length field of "42        " trims to 42; only IOException is caught, so a
			// non-numeric field throws NumberFormatException to the caller.
			nDataSize = Integer.parseInt(strBuf.substring(25).trim());

			if (nDataSize <= 0) {
				return -74;
			}
		} catch (IOException e) {
			e.printStackTrace();

			try {
				mSocket.XSock_Close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}

			return -72;
		}

		return nDataSize;
	}

	/**
	 * Cuts the text before the first " <<<" marker, dropping the space too; strings shorter than 3
	 * characters, or without the marker, come back unchanged.
	 */
	private String asrRemoveRawResult(String input){
		int i;
		int end = input.length();
		for(i=0; i<=end-3; i++){
			char c = input.charAt(i);			
			// The marker counts only when at least three characters follow it: in "hello <<<abc"
			// (length 12) the first '<' is at 6, 6 + 5 < 12, so the result is "hello"; "hello
			// <<<ab" is returned whole.
			if('<'== c && i>0 && (i+5) < end ){
				if( input.substring(i-1, i+3).equals(" <<<")){
					end = i-1;
					break;
				}
			}
		}// end for
		return input.substring(0, end);
	}

	/**
	 * Returns the number of bytes handed to the socket, or -71 when the write reports failure or
	 * throws; callers treat any value of zero or less as failure.
	 */
	private int asrSendData(byte[] baSendData) {
		try {
			if ( SKTASRD_VERSION.substring(1, 3).equals(".1."))
				baSendData = EncodeByteArray(baSendData);

			if (mSocket.XSock_WriteBytes(baSendData) < 0) {
				return -71;
			}
		} catch (IOException e1) {
			e1.printStackTrace();

			try {
				mSocket.XSock_Close();
			} catch (IOException e2) {
				e2.printStackTrace();
			}

			return -71;
		}

		return baSendData.length;
	}

	/**
	 * Writes the request header: name, version, body length, then the SVID, CNID, URID and PHID
	 * fields, with no separators between them.
	 */
	private int asrSendHead(int nDataLen) {
		int nWriteLen;
		try {
			String SKTASRD_HEAD_NAME = SKTASRD_NAME;
			String SKTASRD_HEAD_VERSION = SKTASRD_VERSION;
			String SKTASRD_HEAD_SVID = SKTASRD_SVID;
			String SKTASRD_HEAD_CNID = SKTASRD_CNID;
			String SKTASRD_HEAD_URID = SKTASRD_URID;
			String SKTASRD_HEAD_PHID = SKTASRD_PHID;
			// Left-justified in 10 characters with US digits, e.g. 42 becomes "42" followed by
			// eight spaces.
			String strDataLength = String.format(Locale.US, "%-10d", nDataLen);
			int nLength;

			// Header size is the byte sum of all seven fields, so it follows any change to the
			// public static ID fields.
			nLength  = SKTASRD_HEAD_NAME.getBytes().length;						
			nLength += SKTASRD_HEAD_VERSION.getBytes().length;
			nLength += strDataLength.getBytes().length;
			nLength += SKTASRD_HEAD_SVID.getBytes().length;
			nLength += SKTASRD_HEAD_CNID.getBytes().length;
			nLength += SKTASRD_HEAD_URID.getBytes().length;
			nLength += SKTASRD_HEAD_PHID.getBytes().length;

			byte[] buf = new byte[nLength];

			nWriteLen = 0;
			System.arraycopy(SKTASRD_HEAD_NAME.getBytes(), 0, buf, nWriteLen, SKTASRD_HEAD_NAME.getBytes().length);
			nWriteLen += SKTASRD_HEAD_NAME.getBytes().length;
			System.arraycopy(SKTASRD_HEAD_VERSION.getBytes(), 0, buf, nWriteLen, SKTASRD_HEAD_VERSION.getBytes().length);
			nWriteLen += SKTASRD_HEAD_VERSION.getBytes().length;
			System.arraycopy(strDataLength.getBytes(), 0, buf, nWriteLen, strDataLength.getBytes().length);
			nWriteLen += strDataLength.getBytes().length;
			System.arraycopy(SKTASRD_HEAD_SVID.getBytes(), 0, buf, nWriteLen, SKTASRD_HEAD_SVID.getBytes().length);
			nWriteLen += SKTASRD_HEAD_SVID.getBytes().length;
			System.arraycopy(SKTASRD_HEAD_CNID.getBytes(), 0, buf, nWriteLen, SKTASRD_HEAD_CNID.getBytes().length);
			nWriteLen += SKTASRD_HEAD_CNID.getBytes().length;
			System.arraycopy(SKTASRD_HEAD_URID.getBytes(), 0, buf, nWriteLen, SKTASRD_HEAD_URID.getBytes().length);
			nWriteLen += SKTASRD_HEAD_URID.getBytes().length;
			System.arraycopy(SKTASRD_HEAD_PHID.getBytes(), 0, buf, nWriteLen, SKTASRD_HEAD_PHID.getBytes().length);
			nWriteLen += SKTASRD_HEAD_PHID.getBytes().length;

			// Returns bytes written on success, -71 on failure; the caller closes the socket.
			if (mSocket.XSock_WriteBytes(buf) < 0) {
				return -71;
			}
		} catch (IOException e) {
			e.printStackTrace();

			try {
				mSocket.XSock_Close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}

			return -71;
		}

		return nWriteLen;
	}

//////////////////////////////////////////////////////////////////////////////////////////////
// 함수명: asrAddSpeechData
// 목  적: 음성데이터를 Engine에 전송한다.
//			빠른 처리를 위해 실제 처리를 별도의 스레드에서 처리하도록 한다.
// 인  수: 전송할 데이터의 길이, 데이터(byte 배열), 데이터의 위치 정보(flag)
// 반환값: 인자 오류시 음수값 전송, 정상처리시 0
//////////////////////////////////////////////////////////////////////////////////////////////
	public int asrAddSpeechData(int nLength, byte[] Chunk, int flag)
	{
		// Rejects only bad arguments; any other failure is reported later by the sending thread
		// through the listener.
		if(nLength < 0) {
			return -204;
		}
		else if (Chunk == null) {
			return -205;
		}

		// Without a channel the chunk is dropped, yet 0 is still returned.
		if(dataSendingRunnable != null) {
			dataSendingRunnable.PushData(Chunk, nLength, flag);
		}

		// Wakes the sending thread if it sleeps on an empty queue; this blocks while that thread
		// is mid-send.
		synchronized(dataSendingSync) {
			dataSendingSync.notify();
		}
		return 0;		
	}
	
	/**
	 * Sends one chunk and, when the socket reports data waiting, reads and parses the server's
	 * reply into the result vectors; returns 0 with nothing waiting, the reply status, or a
	 * negative code.
	 */
	public int asrAddSpeechDataThread(int nLength, byte[] Chunk, int flag)
	{
		try {
			int nRet = 0;

			String strMessage = "";

			// -207 when the vectors are missing, as happens before the connect thread creates them
			// and after asrDeleteChannel or release.
			if (m_asrRecognitionResult == null) 		return -207;
			if (m_asrRecognitionResultIdx == null) 		return -207;

			// Cleared for every chunk, so the vectors hold only what the latest reply carried.
			m_asrRecognitionResult.clear();
			m_asrRecognitionResultIdx.clear();

			if (nLength < 0) 			return -204;
			if (nLength > 0 && Chunk == null) 	return -205;
			
			// Called on the sending thread, which normally has already passed the handshake, so
			// this usually returns at once.
			if(WaitConnecting() == false) return -251;

			if (!mSocket.XSock_isConnect()) {
				return -251;
			}						
			
			strMessage = "";
			// Command line of the form CMMD="ADD_SPEECH_DATA", FLAG="n", LENG="n", tab-separated
			// and ending in CRLF; the raw audio bytes follow it in the same body.
			strMessage += "CMMD=" + "\"" + "ADD_SPEECH_DATA" + "\"" + "\t";
			strMessage += "FLAG=" + "\"" + Integer.toString(flag) + "\"" + "\t";
			strMessage += "LENG=" + "\"" + Integer.toString(nLength) + "\"" + "\r" + "\n";

			// The header length covers command line plus audio, matching the buffer built below.
			nRet = asrSendHead(nLength + strMessage.getBytes().length);          

			if (nRet <= 0) {
				// Transport codes are shifted by 200, e.g. a -71 send failure becomes -271.
				nRet = nRet - 200;

				mSocket.XSock_Close();

				return nRet;
			}

			byte[] buf = new byte[nLength + strMessage.getBytes().length];

			System.arraycopy(strMessage.getBytes(), 0, buf, 0, strMessage.getBytes().length);
			nRet = strMessage.getBytes().length;

			// A zero-length chunk sends the command line alone.
			if (nLength > 0) {
				System.arraycopy(Chunk, 0, buf, nRet, nLength);
				nRet += nLength;
			}
		

			nRet = asrSendData(buf);

			if (nRet <= 0) {
				nRet = nRet - 200;

				mSocket.XSock_Close();

				return nRet;
			}

			// A negative wait result is shifted by 271, e.g. -1 becomes -272; zero returns without
			// reading, so not every chunk gets a reply.
			nRet = mSocket.XSock_Wait(0);

			if (nRet < 0) {
				nRet = nRet - 271;

				mSocket.XSock_Close();

				return nRet;
			} else if (nRet == 0) {
				return 0;
			}
			
			// Header failures map to -272, -273 or -274.
			nRet = asrRecvHead();

			if (nRet <= 0) {
				nRet = nRet - 200;

				mSocket.XSock_Close();

				return nRet;
			}

			strMessage = asrRecvData(nRet);
			if (strMessage == null) {
				mSocket.XSock_Close();

				return -275;
			}

			StringTokenizer stk = new StringTokenizer(strMessage, "\r" + "\n");
            String strTempMessage = "";

            if (stk.hasMoreTokens()) {
        		strTempMessage = stk.nextToken();
        	} else {
        		strTempMessage = "";
        	}
			
			String strToken = "";
			nRet = -200;

			// The first line decides the outcome; a first line shorter than 3 characters makes
			// substring throw.
			strToken = strTempMessage.substring(0, 3);
			if (strToken.equals("+OK")) {
				// substring(4) skips "+OK" and one separator; the rest splits on ':' into the
				// command name and the status.
				StringTokenizer stkHead = new StringTokenizer(strTempMessage.substring(4), ":");

				String strTempMessage2 = "";

				if (stkHead.hasMoreTokens()) {
					strTempMessage2  = stkHead.nextToken();
				} else {
					strTempMessage2 = "";
				}
				
				if (strTempMessage2.equals("SPEECH_RECOGNITION")) {
					if (stkHead.hasMoreTokens()) {
						strTempMessage2 = stkHead.nextToken();
					} else {
						strTempMessage2 = "";
					}

					// Status 0 carries n-best lines: each tab-split line has an ignored first
					// field, the raw result, then the score or index.
					if (Integer.parseInt(strTempMessage2) == 0) {	//STT를 통한 응답
						int i;
						for (i = stk.countTokens(); i > 0; i--) {
							String strLine = stk.nextToken().trim();
							
							if (!strLine.isEmpty()) {
								StringTokenizer stk2 = new StringTokenizer(strLine, "\t");
	
								// A line needs a third field too, since nextToken is called three
								// times after this check.
								if (stk2.countTokens() > 1) {
									stk2.nextToken();
									String strRawResult = stk2.nextToken();
									String scoreIndex = stk2.nextToken();
									// asr 항목에서 " <<<" 이후 부분 제거
									m_asrRecognitionResult.addElement(asrRemoveRawResult(strRawResult));
									m_asrRecognitionResultIdx.addElement(scoreIndex);
								}
							}
						}
					}
					
					else if (Integer.parseInt(strTempMessage2) == 1) {	//NLU를 통한 응답
						// Status 1 carries the same n-best lines plus a single-field line holding
						// the NLU result.
						int i;
						for (i = stk.countTokens(); i > 0; i--) {
							String strLine = stk.nextToken().trim();
							
							if (!strLine.isEmpty()) {
								StringTokenizer stk2 = new StringTokenizer(strLine, "\t");
								
								if (stk2.countTokens() > 1) {
									stk2.nextToken();
									String strRawResult = stk2.nextToken();
									String scoreIndex = stk2.nextToken();
									m_asrRecognitionResult.addElement(asrRemoveRawResult(strRawResult));

									m_asrRecognitionResultIdx.addElement(scoreIndex);
								}
								else {
									// A result whose entities are null is discarded and logged.
									m_nluResult = new TycheNLUResult(strLine);
									if (m_nluResult.entities == null) {
										Log.e(TAG, "Cannot parse results");
										m_nluResult = null;
									}
								}
							}
						}
					}
					
					else if (Integer.parseInt(strTempMessage2) == 2) {
						// Status 2 leaves the vectors empty.
						Log.e(TAG, "no recognition result");
					}

					// The status itself is returned, so 0, 1 or 2 reach the sending thread as
					// non-errors.
					if (strTempMessage2.length() > 0) {
						nRet = Integer.parseInt(strTempMessage2);
					}
				}
			} else {
				// Any other first line must start with "+ERROR"; one shorter than 6 characters
				// makes substring throw.
				strToken = strTempMessage.substring(0, 6);

				if (strToken.equals("+ERROR")) {
					// "+ERROR X:12" yields "X:12"; the first token is skipped and 12 becomes the
					// result -12.
					stk = new StringTokenizer(strTempMessage.substring(7), ":");

					String strTempMessage2 = "";

					if (stk.hasMoreTokens()) {
						stk.nextToken();
					}

					if (stk.hasMoreTokens()) {
						strTempMessage2 = stk.nextToken();
					}

					if (strTempMessage2.length() > 0) {
						nRet = Integer.parseInt(strTempMessage2) * -1;
					}
				}
			}

			// A server error or an unmatched reply (still -200) closes the socket before
			// returning.
			if (nRet < 0) {
				mSocket.XSock_Close();

				return nRet;
			}
			return nRet;

		} catch (IOException e) {
			e.printStackTrace();

			try {
				mSocket.XSock_Close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}

			// IOException from any socket call maps to -201.
			return -201;
		}		
	}

	

//////////////////////////////////////////////////////////////////////////////////////////////
// 함수명: asrCreateChannelWithNLU
// 목  적: Cloud ASR Server의 음성인식기능에 필요한 Channel을 생성
// 인  수: Engine IP, Engine Port, sr domain, nlu task, audio format, additional info, use_pdata, ext_opt
// 반환값: 에러가 발생할 경우 음수값 전송, 정상처리시 0
public int asrCreateChannelWithNLU(String strHost, String strPort, String strDomain, String m_nluTask,
  int audioFormat, String strADDINFO, String strUSEPDATA, String strEXTOPT) {
  // A null task becomes "NLU_DEFAULT"; the field is qualified with this because the parameter
  // shares its name. The flag set next makes the connect thread keep this task for the coming
  // channel.
  if(m_nluTask == null) this.m_nluTask = "NLU_DEFAULT";
  else	this.m_nluTask = m_nluTask;
  this.m_bSetNLUTask = true;
  return asrCreateChannel(strHost,strPort,strDomain,audioFormat,strADDINFO,strUSEPDATA,strEXTOPT);
}// end asrCreateChannelWithNLU

//////////////////////////////////////////////////////////////////////////////////////////////
// 함수명: asrCreateChannel 
// 목  적: Cloud ASR Server의 음성인식기능에 필요한 Channel을 생성
// 인  수: Engine IP, Engine Port, sr domain, audio format, additional info, use_pdata, ext_opt
// 반환값: 에러가 발생할 경우 음수값 전송, 정상처리시 0
public int asrCreateChannel(String strHost, String strPort, String strDomain,
		int audioFormat, String strADDINFO,  String strUSEPDATA, String strEXTOPT) {

	// Returns 0 once both threads start; the handshake result is reported only through the
	// listener's onError on failure.
	createChannelRunnable = new CreateChannelRunnable();
	if(createChannelRunnable == null) return -2;
	//실행에 필요한 변수 할당
	createChannelRunnable.m_strHost = strHost;
	createChannelRunnable.m_strPort = strPort;
	createChannelRunnable.m_strDomain = strDomain;
	createChannelRunnable.m_nAudioFormat = audioFormat;     	
	createChannelRunnable.m_strADDINFO = strADDINFO;
	createChannelRunnable.m_strUSEPDATA = strUSEPDATA;
	createChannelRunnable.m_strEXTOPT = strEXTOPT;

	//스레드 생성
	createChannelThread = new Thread(createChannelRunnable);   
	createChannelThread.setName("createChannel");           
	
	// The sending thread belongs to the same channel and must exist before any asrAddSpeechData
	// call, or chunks are dropped.
	dataSendingRunnable = new DataSendingRunnable();
	dataSendingThread = new Thread(dataSendingRunnable);
	dataSendingThread.setName("dataSending");
	

	// Cleared before either thread runs so WaitConnecting and WaitingQueueEmpty do not abort on a
	// stale error from a previous channel or release.
	m_bConnectError = false;
	
	// set before the sending thread starts, which waits for the handshake only while it is set
	createChannelRunnable.m_bRun = true;
	dataSendingRunnable.m_bRun = true;
	// Started before the connect thread; it blocks on createChannelSync until the handshake
	// completes, so no chunk goes out before CREATE.
	dataSendingThread.start();	//데이터 전송은 접속과는 별개로 수행

	createChannelThread.start();//connect thread run        

	return 0;
}// end asrCreateChannel

//////////////////////////////////////////////////////////////////////////////////////////////
// 함수명: asrCreateChannel_thread 
// 목  적: Cloud ASR Server의 음성인식기능에 필요한 Channel을 생성(Thread에서 실행함)
// 인  수: Engine IP, Engine Port, sr domain, audio format, additional info, use_pdata, ext_opt
// 반환값: 에러가 발생할 경우 음수값 전송(서버의 에러코드는 양수이며, 이값에 -1 곱해 전송함), 정상처리시 > 0
public int asrCreateChannel_thread(String strHost, String strPort, String strDomain,
				   int audioFormat, String strADDINFO, String strUSEPDATA, String strEXTOPT) {

	// Runs on the connect thread. Returns negative on failure: -1, -2, -3 for empty arguments, -51
	// for connect failure, -71 to -75 for transport errors, -100 for an unmatched reply, or the
	// server's code negated.
	int nRet = -1;
	String strMessage = "";

	// Fresh vectors are created here, which is what lets asrAddSpeechDataThread and
	// asrGetRecognitionResult run afterwards.
	m_asrRecognitionResult = new Vector<String>(10); //asrRecognition Result
	
	m_asrRecognitionResultIdx = new Vector<String>(10);//nbest count

	m_nluResult = null;

	try{
		if (strHost.isEmpty()) 		return -1;
		if (strPort.isEmpty()) 			return -2;
		if (strDomain.isEmpty())		return -3;

		m_asrDomain = strDomain;
		
		// Consumes the one-shot flag: a channel opened through plain asrCreateChannel sends no
		// NLUTASK.
		if(!m_bSetNLUTask) m_nluTask = null;
		m_bSetNLUTask = false;

		
		// A negative connect result is reported as -51 without touching the socket further.
		if(mSocket.XSock_Connect(strHost, strPort, m_ctimeout, m_rtimeout) < 0) {//recv timeout			
			return -51;
		}	

		strMessage += "CMMD=" + "\"" + "CREATE" + "\"" + "\t";
		strMessage += "TASK=" + "\"" + strDomain + "\"" + "\t";

		// An unknown format code gives a null string, which concatenation writes as the text
		// "null".
		strMessage += "FRMT=" + "\"" + asrGetDataFormatString(audioFormat) + "\"";
		strMessage += "\t";
		// ADDINFO is always sent and a null value appears as "null"; USE_PDATA and EXT_OPT are
		// sent only when non-null.
		strMessage += "ADDINFO" + "=\"" + strADDINFO + "\"";
		if(strUSEPDATA != null)
		{
			strMessage += "\t";
			strMessage += "USE_PDATA" + "=\"" + strUSEPDATA + "\"";
		}
		if(strEXTOPT != null){
			strMessage += "\t";
			strMessage += "EXT_OPT" + "=\"" + strEXTOPT + "\"";
		}
		strMessage += "\r" + "\n";

		// Unlike the other commands, header and body failures here return the raw -71 to -75 codes
		// without an offset.
		nRet = asrSendHead(strMessage.getBytes().length);

		if (nRet <= 0) {
			mSocket.XSock_Close();
			return nRet;
		}

		byte[] buf = new byte[strMessage.getBytes().length];

		System.arraycopy(strMessage.getBytes(), 0, buf, 0,strMessage.getBytes().length);
		nRet = strMessage.getBytes().length;

		nRet = asrSendData(buf);

		if (nRet <= 0) {
			mSocket.XSock_Close();
			return nRet;
		}

		nRet = asrRecvHead();

		if (nRet <= 0) {
			mSocket.XSock_Close();
			return nRet;
		}

		strMessage = asrRecvData(nRet);

		if (strMessage == null) {
			mSocket.XSock_Close();
			return -75;
		}

		StringTokenizer stk = new StringTokenizer(strMessage, "\r" + "\n");
		String strTempMessage = "";

		if (stk.hasMoreTokens()) {
			strTempMessage = stk.nextToken();
		} else {
			strTempMessage = "";
		}

		String strToken = "";

		// Stays -100 unless the reply is "+OK CREATE:n" or a parsable "+ERROR".
		nRet = -100;

		strToken = strTempMessage.substring(0, 3);

		// "+OK CREATE:5" returns 5; an empty status leaves -100.
		if (strToken.equals("+OK")) {
			stk = new StringTokenizer(strTempMessage.substring(4), ":");
			strMessage = "";

			if (stk.hasMoreTokens()) {
				strMessage = stk.nextToken();
			} else {
				strMessage = "";
			}

			if (strMessage.equals("CREATE")) {
				if (stk.hasMoreTokens()) {
					strMessage = stk.nextToken();
				} else {
					strMessage = "";
				}

				if (strMessage.length() > 0) {
					nRet = Integer.parseInt(strMessage);
				}
			}
		} else {
			strToken = strTempMessage.substring(0, 6);

			if (strToken.equals("+ERROR")) {
				stk = new StringTokenizer(strTempMessage.substring(7), ":");
				strMessage = "";

				if (stk.hasMoreTokens()) {
					stk.nextToken();
				}

				if (stk.hasMoreTokens()) {
					strMessage = stk.nextToken();
				}

				if (strMessage.length() > 0) {
					nRet = Integer.parseInt(strMessage) * -1;
				}
			}
		}

		// Any negative outcome closes the socket so later calls fail at their connection check.
		if (nRet < 0) {
			mSocket.XSock_Close();

			return nRet;
		}
	} catch (IOException e) {
		e.printStackTrace();

		try {
			mSocket.XSock_Close();
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		// An IOException reports -1, the same code as an empty host.
		nRet = -1;
	}//end try         

	return nRet;
}// end asrCreateChannel_thread

/////////////////////////////////////////////////////////////////////////////////////////////
// 함수명: asrDeleteChannel
// 목  적: Cloud ASR Server의 Channel을 삭제
// 반환값: 에러가 발생할 경우 음수값 전송, 정상처리시 0
public int asrDeleteChannel(){
	// Returns 0 after all queued audio is sent and the socket is closed, or -151 if the channel
	// never connected or the queue did not empty; the worker threads stay alive until release.
	int nRet;
	
	try {
		if(WaitConnecting() == false) return -151;

		if (!mSocket.XSock_isConnect()) {	
			return -151;
		}

		// Without a sending thread there is no channel to delete.
		if(dataSendingRunnable != null) {			
			nRet = dataSendingRunnable.WaitingQueueEmpty();
			if(nRet < 0) {
				return -151;
			}
		}
		else {
			return -151;
		}//end if
		
		// Nulling the vectors makes later chunk sends return -207.
		if(m_asrRecognitionResult!=null){
		m_asrRecognitionResult.clear();
		m_asrRecognitionResult = null;
		}
		if(m_asrRecognitionResultIdx!=null){
		m_asrRecognitionResultIdx.clear();
		m_asrRecognitionResultIdx = null;
		}

		mSocket.XSock_Close();
	} catch (IOException e) {
		e.printStackTrace();

		try {
			mSocket.XSock_Close();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		return -101;      
	}

	return 0;
}// end asrDeleteChannel

////////////////////////////////////////////////////////////////////////////////////////////
// 함수명: asrGetRecognitionResult
// 목  적: 음성인식 결과를 읽음
// 반환값: 에러가 발생할 경우 음수값 전송(서버의 에러코드는 양수이며, 이값에 -1 곱해 전송함), 정상처리시 > 0
public int asrGetRecognitionResult(){	

	// Returns the final status (1, 2 or another positive), a server error negated, -351 when not
	// ready, -371 to -375 for transport errors, -300 for an unmatched reply, or -301 on
	// IOException.
	int nRet = 0;
	String strMessage = "";

	try {

		if(WaitConnecting() == false) return -351;

		if (!mSocket.XSock_isConnect()) {			
			return -351;
		}

		// the channel's thread makes the result vectors: cleared once it has connected
		m_asrRecognitionResult.clear();
		m_asrRecognitionResultIdx.clear();
		// A previous NLU result is dropped so a stale one is never read as this request's answer.
		m_nluResult = null;
		
		// Ensures every queued chunk reached the server before recognition is requested.
		if(dataSendingRunnable != null) {
			nRet = dataSendingRunnable.WaitingQueueEmpty();

			if(nRet < 0) {
				return -351;
			}
		}
		else {
			return -351;
		}//end if

		strMessage = "";
		// CMMD="SPEECH_RECOGNITION", plus NLUTASK when the channel was opened with one.
		strMessage += "CMMD=" + "\"" + "SPEECH_RECOGNITION" + "\"";
		if(m_nluTask != null){
			strMessage += "\t";
			strMessage += "NLUTASK=" + "\"" + m_nluTask + "\""; 
		}
		strMessage += "\r" + "\n";

		nRet = asrSendHead(strMessage.getBytes().length);

		if (nRet <= 0) {
			mSocket.XSock_Close();

			// Transport codes are shifted by 300, e.g. a -71 send failure becomes -371.
			nRet = nRet - 300;

			return nRet;
		}

		byte[] buf = new byte[strMessage.getBytes().length];

		System.arraycopy(strMessage.getBytes(), 0, buf, 0,strMessage.getBytes().length);
		nRet = strMessage.getBytes().length;

		nRet = asrSendData(buf);

		if (nRet <= 0) {
			mSocket.XSock_Close();

			nRet = nRet - 300;

			return nRet;
		}

		// Reads replies until the status is not 0; status-0 replies keep adding n-best lines
		// because the vectors are not cleared between them.
		do {
			nRet = asrRecvHead();

			if (nRet <= 0) {
				mSocket.XSock_Close();

				nRet = nRet - 300;

				return nRet;
			}

			strMessage = asrRecvData(nRet);

			if (strMessage == null) {
				mSocket.XSock_Close();

				return -375;
			}
			
			StringTokenizer stk = new StringTokenizer(strMessage, "\r" + "\n");						
			
			String strTempMessage = "";

			if (stk.hasMoreTokens()) {
				strTempMessage = stk.nextToken();
			} else {
				strTempMessage = "";
			}

			String strToken = "";

			// Stays -300 unless the reply matches, which ends the loop with an error.
			nRet = -300;

			strToken = strTempMessage.substring(0, 3);

			if (strToken.equals("+OK")) {
				StringTokenizer stkHead = new StringTokenizer(strTempMessage.substring(4), ":");
				strMessage = "";

				if (stkHead.hasMoreTokens()) {
					strMessage = stkHead.nextToken();
				} else {
					strMessage = "";
				}

				String strTempStk = "";
				if (strMessage.equals("SPEECH_RECOGNITION")) {
					if (stkHead.hasMoreTokens()) {
						strTempStk = stkHead.nextToken();
					} else {
						strTempStk = "";
					}

					// Status 0 replies add every n-best line, with the " <<<" tail removed even in
					// debug mode.
					if ((Integer.parseInt(strTempStk) == 0)) {
						int i;
						for (i = stk.countTokens(); i > 0; i--) {
							strMessage = stk.nextToken().trim();
								
							if (!strMessage.isEmpty()) {
								StringTokenizer stk2 = new StringTokenizer(strMessage, "\t");

								if (stk2.countTokens() > 1) {

									stk2.nextToken();
									String strRawResult = stk2.nextToken();
									String scoreIndex = stk2.nextToken();
									// asr 항목에서 " <<<" 이후 부분 제거
									m_asrRecognitionResult.addElement(asrRemoveRawResult(strRawResult));

									m_asrRecognitionResultIdx.addElement(scoreIndex);
								}
							}
						}
					} else if ( (Integer.parseInt(strTempStk) == 1)) {
						// Status 1 replies may be filtered: index counts non-empty lines, and
						// foundSTB records whether the first line's type tag was "0000 " (0),
						// another tag (1), or not yet seen (-1).
						int i;
						int index = 0;
						int foundSTB = - 1;
						for (i = stk.countTokens(); i > 0; i--) {
							strMessage = stk.nextToken().trim();
								
							if (!strMessage.isEmpty()) {
								// Counts NLU lines too, so an NLU line first leaves foundSTB at -1
								// and every later STB line is kept.
								index++;
								StringTokenizer stk2 = new StringTokenizer(strMessage, "\t");

								if (stk2.countTokens() > 1) {

									stk2.nextToken();
									String strRawResult = stk2.nextToken(); 									
									String scoreIndex = stk2.nextToken();

									
									// Filtering applies only in an "STB" domain to raw results
									// longer than 5 characters, whose first 5 characters are the
									// type tag; a domain shorter than 3 characters makes substring
									// throw.
									if(m_asrDomain.substring(0,3).equals("STB") && strRawResult.length() > 5){
										String stbStr = strRawResult.substring(0,5); //STB type 
										Log.d(TAG, "STB type = '" + stbStr + "'");
										
										// The first non-empty line is always kept.
										if(index ==1){
											if(stbStr.equals("0000 "))  foundSTB = 0;
											else  foundSTB = 1;

											//first result save
											if (m_bDebug) {
												Log.e(TAG, "DEBUG mode: show raw result together");
												m_asrRecognitionResult.addElement(strRawResult); 
												m_asrRecognitionResultIdx.addElement(scoreIndex);
											} else {
												String strResult = asrRemoveRawResult(strRawResult);
												m_asrRecognitionResult.addElement(strResult); 
												m_asrRecognitionResultIdx.addElement(scoreIndex);
											}
	                                                                       
											// A first tag other than "0000 " stops reading lines,
											// so only that result is returned.
											if(foundSTB ==1) break;
										}
										else{
											// With tags "0000 ", "0001 ", "0000 " the first and
											// third lines are kept and the second skipped.
											if((stbStr.equals("0000 ") && foundSTB == 0) || foundSTB == -1){
												if (m_bDebug) {
													Log.e(TAG, "DEBUG mode: show raw result together");
													m_asrRecognitionResult.addElement(strRawResult);
												} else {
													String strResult = asrRemoveRawResult(strRawResult);
													m_asrRecognitionResult.addElement(strResult);
												}
												m_asrRecognitionResultIdx.addElement(scoreIndex);
												
											}
										}//end if-else index ==1
									}
									else{										
										// Non-STB results are all kept; debug mode keeps the raw
										// text.
										if (m_bDebug) {
											Log.e(TAG, "DEBUG mode: show raw result together");
											m_asrRecognitionResult.addElement(strRawResult);
										} else {
											m_asrRecognitionResult.addElement(asrRemoveRawResult(strRawResult));
										}
										m_asrRecognitionResultIdx.addElement(scoreIndex);
	                                                                   
									} //end if-else has string "STB"
	
								}
								
								else {
									// A single-field line is the NLU result; it is discarded when
									// its entities do not parse.
									m_nluResult = new TycheNLUResult(strMessage);									
									if (m_nluResult.entities == null) {
										Log.e(TAG, "Cannot parse results");
										m_nluResult = null;
									}
								}
							}// end if
							
						}
					}
					else if (Integer.parseInt(strTempStk) == 2) {						
						Log.e(TAG, "no recognition result");						
					}

					// A status of 0 repeats the loop to read the next reply; 1, 2 or another
					// positive value ends it and is returned.
					if (strTempStk.length() > 0) {
						nRet = Integer.parseInt(strTempStk);
					} else {
						nRet = -300;
					}
				} else {
					nRet = -300;
				}
			} else {
				// "+ERROR X:7" gives -7; anything else gives -300.
				strToken = strTempMessage.substring(0, 6);

				if (strToken.equals("+ERROR")) {
					stk = new StringTokenizer(strTempMessage.substring(7), ":");
					strMessage = "";

					if (stk.hasMoreTokens()) {
						stk.nextToken();
					}

					if (stk.hasMoreTokens()) {
						strMessage = stk.nextToken();
					} else {
						strMessage = "";
					}

					if (strMessage.length() > 0) {
						nRet = Integer.parseInt(strMessage) * -1;
					} else {
						nRet = -300;
					}
				} else {
					nRet = -300;
				}
			}

			// Every negative result closes the socket before returning.
			if (nRet < 0) {
				mSocket.XSock_Close();

				return nRet;
			}
		} while (nRet == 0);
		
	} catch (IOException e) {
		e.printStackTrace();

		try {
			mSocket.XSock_Close();
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		nRet = -301;
	}

	return nRet;

}// end asrGetRecognitionResult

//////////////////////////////////////////////////////////////////////////////////////////////////////////////
// 함수명: asrSaveLog
// 목  적: ASR Server에 로그를 전송
// 인  수: host, port, log, additional info, use_pdata, ext_opt
// 반환값: 에러가 발생할 경우 음수값 전송(서버의 에러코드는 양수이며, 이값에 -1 곱해 전송함), 정상처리시 > 0
public int asrSaveLog(String strHost, String strPort, String strLog, String strADDINFO, String strUSEPDATA, String strEXTOPT) {

	// One-shot request: connects, sends SAVELOG and returns the server's status; the socket is
	// closed on every path shown.
	try {
		int nRet = 0;
		String strMessage = "";

		// Codes -601 to -603 name the empty argument; -651 means the connect failed.
		if (strHost.isEmpty()) 				return -601;
		if (strPort.isEmpty()) 					return -602;
		if (strLog.isEmpty())		return -603;

		// Reuses the mSocket field an open channel uses.
		if(mSocket.XSock_Connect(strHost, strPort, m_ctimeout, m_rtimeout) < 0) {			
			return -651;
		}	

		strMessage = "";
		strMessage += "CMMD=" + "\"" + "SAVELOG" + "\"" + "\t";
		// The log text is placed between quotes as given.
		strMessage += "LOG=" + "\"" + strLog + "\"";
		strMessage += "\t";
		strMessage += "ADDINFO" + "=\"" + strADDINFO + "\"";
		if(strUSEPDATA != null)
		{
			strMessage += "\t";
			strMessage += "USE_PDATA" + "=\"" + strUSEPDATA + "\"";
		}
		if(strEXTOPT != null)
		{
			strMessage += "\t";
			strMessage += "EXT_OPT" + "=\"" + strEXTOPT + "\"";
		}
		strMessage += "\r" + "\n";
		
		nRet = asrSendHead(strMessage.getBytes().length);

		if (nRet <= 0) {
			mSocket.XSock_Close();

			// Transport codes are shifted by 600, e.g. -72 from the header read becomes -672.
			nRet = nRet - 600;

			return nRet;
		}

		byte[] buf = new byte[strMessage.getBytes().length];

		System.arraycopy(strMessage.getBytes(), 0, buf, 0, strMessage.getBytes().length);
		nRet = strMessage.getBytes().length;

		nRet = asrSendData(buf);

		if (nRet <= 0) {
			mSocket.XSock_Close();

			nRet = nRet - 600;

			return nRet;
		}

		nRet = asrRecvHead();

		if (nRet <= 0) {
			mSocket.XSock_Close();

			nRet = nRet - 600;

			return nRet;
		}

		strMessage = asrRecvData(nRet);

		if (strMessage == null) {
			mSocket.XSock_Close();

			return -675;
		}

		StringTokenizer stk = new StringTokenizer(strMessage, "\r" + "\n");
		String strTempMessage = "";

		if (stk.hasMoreTokens()) {
			strTempMessage = stk.nextToken();
		} else {
			strTempMessage = "";
		}

		String strToken = "";

		// Stays -600 unless the reply is "+OK SAVELOG:n" or a parsable "+ERROR".
		nRet = -600;

		strToken = strTempMessage.substring(0, 3);

		if (strToken.equals("+OK")) {
			stk = new StringTokenizer(strTempMessage.substring(4), ":");
			strMessage = "";

			if (stk.hasMoreTokens()) {
				strMessage = stk.nextToken();
			} else {
				strMessage = "";
			}

			if (strMessage.equals("SAVELOG")) {
				if (stk.hasMoreTokens()) {
					strMessage = stk.nextToken();
				} else {
					strMessage = "";
				}

				if (strMessage.length() > 0) {
					nRet = Integer.parseInt(strMessage);
				}
			}
		} else {
			strToken = strTempMessage.substring(0, 6);

			if (strToken.equals("+ERROR")) {
				stk = new StringTokenizer(strTempMessage.substring(7), ":");
				strMessage = "";

				if (stk.hasMoreTokens()) {
					stk.nextToken();
				}

				if (stk.hasMoreTokens()) {
					strMessage = stk.nextToken();
				}

				if (strMessage.length() > 0) {
					nRet = Integer.parseInt(strMessage) * -1;
				}
			}
		}

		if (nRet < 0) {
			mSocket.XSock_Close();

			return nRet;
		}

		// Success also closes the socket, since the connection is opened per call.
		mSocket.XSock_Close();

		return nRet;
	} catch (IOException e) {
		e.printStackTrace();

		try {
			mSocket.XSock_Close();
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		// IOException reports -601, the same code as an empty host.
		return -601;
	}// end try
}// end asrSaveLog

//////////////////////////////////////////////////////////////////////////////////////////////////////////////
// 함수명: asrSelectedResult
// 목  적: 음성인식시 선택된 index전송
// 인  수: host, port, strIndex
// 반환값: 에러가 발생할 경우 음수값 전송(서버의 에러코드는 양수이며, 이값에 -1 곱해 전송함), 정상처리시 > 0
public int asrSelectedResult(String strHost, String strPort, String strIndex) {

	// One-shot request sending the chosen result index to the server; same request and reply
	// pattern as asrSaveLog with -400 based codes.
	try {
		int nRet = 0;
		String strMessage = "";

		if (strHost.isEmpty()) 				return -401;
		if (strPort.isEmpty())						return -402;
		if (strIndex.isEmpty()) 					return -403;

		if(mSocket.XSock_Connect(strHost, strPort, m_ctimeout, m_rtimeout) < 0) {
			return -451;
		}	


		strMessage = "";
		strMessage += "CMMD=" + "\"" + "SELECTED_RESULT" + "\"" + "\t";
		// The index is sent as text exactly as passed, e.g. INDX="2".
		strMessage += "INDX=" + "\"" + strIndex + "\"";
		strMessage += "\r" + "\n";

		nRet = asrSendHead(strMessage.getBytes().length);

		if (nRet <= 0) {
			mSocket.XSock_Close();

			// Transport codes are shifted by 400, e.g. -71 becomes -471.
			nRet = nRet - 400;

			return nRet;
		}

		byte[] buf = new byte[strMessage.getBytes().length];

		System.arraycopy(strMessage.getBytes(), 0, buf, 0,strMessage.getBytes().length);
		nRet = strMessage.getBytes().length;

		nRet = asrSendData(buf);

		if (nRet <= 0) {
			mSocket.XSock_Close();

			nRet = nRet - 400;

			return nRet;
		}


		nRet = asrRecvHead();

		if (nRet <= 0) {
			mSocket.XSock_Close();

			nRet = nRet - 400;

			return nRet;
		}

		strMessage = asrRecvData(nRet);

		if (strMessage == null) {
			mSocket.XSock_Close();

			return -475;
		}

		StringTokenizer stk = new StringTokenizer(strMessage, "\r" + "\n");
		String strTempMessage = "";

		if (stk.hasMoreTokens()) {
			strTempMessage = stk.nextToken();
		} else {
			strTempMessage = "";
		}

		String strToken = "";

		// Stays -400 unless the reply is "+OK SELECTED_RESULT:n" or a parsable "+ERROR".
		nRet = -400;

		strToken = strTempMessage.substring(0, 3);

		if (strToken.equals("+OK")) {
			stk = new StringTokenizer(strTempMessage.substring(4), ":");
			strMessage = "";

			if (stk.hasMoreTokens()) {
				strMessage = stk.nextToken();
			} else {
				strMessage = "";
			}

			if (strMessage.equals("SELECTED_RESULT")) {
				if (stk.hasMoreTokens()) {
					strMessage = stk.nextToken();
				} else {
					strMessage = "";
				}

				if (strMessage.length() > 0) {
					nRet = Integer.parseInt(strMessage);
				}
			}
		} else {
			strToken = strTempMessage.substring(0, 6);

			if (strToken.equals("+ERROR")) {
				stk = new StringTokenizer(strTempMessage.substring(7), ":");
				strMessage = "";

				if (stk.hasMoreTokens()) {
					stk.nextToken();
				}

				if (stk.hasMoreTokens()) {
					strMessage = stk.nextToken();
				}

				if (strMessage.length() > 0) {
					nRet = Integer.parseInt(strMessage) * -1;
				}
			}
		}

		if (nRet < 0) {
			mSocket.XSock_Close();

			return nRet;
		}

		// Closes on success as well as failure.
		mSocket.XSock_Close();
		return nRet;
	} catch (IOException e) {
		e.printStackTrace();

		try {
			mSocket.XSock_Close();
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		// IOException reports -1 rather than a -400 based code.
		return -1;
	} //end try
}// end asrSelectedResult

/**
 * Sends text for understanding and copies the parsed answer into output; returns 1 on success, -3
 * when entities do not parse, -4 for an empty answer line, -500 for other replies, or negative
 * transport and server codes.
 */
public int asrUnderstand(String strHost, String strPort, String strNluTask, String strUDSTD, 
		String strADDINFO, String strUSEPDATA, String strEXTOPT, TycheNLUResult output) {

	int nRet=0; 
	String strMessage= "";
	
	// A null task returns -502, the same code as an empty port.
	if(strNluTask==null) return -502;
	
	try {
		if (strHost.isEmpty()) 		return -501;
		if (strPort.isEmpty()) 		return -502;
		if (strNluTask.isEmpty())	return -503;
		if (strUDSTD.isEmpty())		return -504;
		
		// Opens its own connection on the shared socket field; -551 on connect failure.
		if(mSocket.XSock_Connect(strHost, strPort, m_ctimeout, m_rtimeout) < 0) {
			return -551;
		}	
		
		strMessage = "";
		strMessage += "CMMD=" + "\"" + "UNDERSTAND" + "\"" + "\t";
		strMessage += "NLUTASK" + "=\"" + strNluTask + "\"" + "\t";
		strMessage += "UDSTD" + "=\"" + strUDSTD + "\"";
		strMessage += "\t";
		strMessage += "ADDINFO" + "=\"" + strADDINFO + "\"";

		if(strUSEPDATA != null)
		{
			strMessage += "\t";
			strMessage += "USE_PDATA" + "=\"" + strUSEPDATA + "\"";
		}
		if(strEXTOPT != null)
		{
			strMessage += "\t";
			strMessage += "EXT_OPT" + "=\"" + strEXTOPT + "\"";
		}

		strMessage += "\r" + "\n"; 

		nRet = asrSendHead(strMessage.getBytes().length);

		if (nRet <= 0) {
			mSocket.XSock_Close();

			nRet = nRet - 500;

			return nRet;
		}

		byte[] buf = new byte[strMessage.getBytes().length];

		System.arraycopy(strMessage.getBytes(), 0, buf, 0, strMessage.getBytes().length);
		nRet = strMessage.getBytes().length;

		nRet = asrSendData(buf);

		if (nRet <= 0) {
			mSocket.XSock_Close();

			nRet = nRet - 500;
			return nRet;
		}

		// 서버로 부터 결과를 전달 받는다.
		nRet = asrRecvHead();

		if (nRet <= 0) {
			mSocket.XSock_Close();

			nRet = nRet - 500;
			return nRet;
		}

		strMessage = asrRecvData(nRet);
		if (strMessage == null) {
			mSocket.XSock_Close();

			return -575;
		}
		
		// Stays -500 unless the reply is "+OK UNDERSTAND:1" followed by a line, or a parsable
		// "+ERROR".
		nRet = -500;
		
		StringTokenizer stk = new StringTokenizer(strMessage, "\r" + "\n");
		String strTempMessage = "";

		if (stk.hasMoreTokens()) {
			strTempMessage = stk.nextToken();
		} else {
			strTempMessage = "";
		}

		String strToken = "";


		strToken = strTempMessage.substring(0, 3);

		if (strToken.equals("+OK")) {
			// The status token is read before the command name is checked, unlike the other
			// parsers here.
			StringTokenizer stkHead = new StringTokenizer(strTempMessage.substring(4), ":");
			strMessage = "";

			if (stkHead.hasMoreTokens()) {
				strMessage = stkHead.nextToken();
			} else {
				strMessage = "";
			}		

			String strTempStk = "";
			if (stkHead.hasMoreTokens()) {
				strTempStk = stkHead.nextToken();
			}

			if (strMessage.equals("UNDERSTAND")) {
				// Only status 1 is handled; any other status leaves -500.
				if (Integer.parseInt(strTempStk) == 1) {

					if(stk.hasMoreTokens()){
						strMessage = stk.nextToken();
						if (!strMessage.isEmpty()) {								
							// The answer is parsed into a new object and copied into the caller's
							// output, so the caller's reference stays the same.
							output.copyFrom(new TycheNLUResult(strMessage));
							if (output.entities == null) {
								// output keeps the copied fields even when the result is -3.
								nRet = -3; 				
							}
							else{								
								nRet =  1;
							}

						}
						else{
							nRet = -4; 				
						}
					}
				}
			}
		} else {
			strToken = strTempMessage.substring(0, 6);

			if (strToken.equals("+ERROR")) {
				stk = new StringTokenizer(strTempMessage.substring(7), ":");
				strMessage = "";

				if (stk.hasMoreTokens()) {
					stk.nextToken();
				}

				if (stk.hasMoreTokens()) {
					strMessage = stk.nextToken();
				}

				if (strMessage.length() > 0) {
					nRet = Integer.parseInt(strMessage) * -1;
				}
			}
		}

		// The socket is closed on every outcome, matching the per-call connection.
		if (nRet < 0) {
			mSocket.XSock_Close();

			return nRet;
		}

		mSocket.XSock_Close();
		return nRet;
	} catch (IOException e) {
		e.printStackTrace();

		try {
			mSocket.XSock_Close();
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		// IOException reports -501, the same code as an empty host.
		return -501;
	}
}

	/**
	 * Maps a composite format code to its wire name, e.g. 515 gives "FMT16K_A_LAW"; any other
	 * value gives null.
	 */
	private String asrGetDataFormatString(int nAudioFormat) {
		String sReturn = null;

		switch(nAudioFormat) {
			case FMT8K_LINEAR_PCM16:
				sReturn = "FMT8K_LINEAR_PCM16";
				break;
			case FMT8K_LINEAR_PCM8:
				sReturn = "FMT8K_LINEAR_PCM8";
				break;
			case FMT8K_A_LAW:
				sReturn = "FMT8K_A_LAW";
				break;
			case FMT8K_MU_LAW:
				sReturn = "FMT8K_MU_LAW";
				break;
			case FMT8K_SPEEX_STREAM:
				sReturn = "FMT8K_SPEEX_STREAM";
				break;
			case FMT16K_LINEAR_PCM16:
				sReturn = "FMT16K_LINEAR_PCM16";
				break;
			case FMT16K_LINEAR_PCM8:
				sReturn = "FMT16K_LINEAR_PCM8";
				break;
			case FMT16K_A_LAW:
				sReturn = "FMT16K_A_LAW";
				break;
			case FMT16K_MU_LAW:
				sReturn = "FMT16K_MU_LAW";
				break;
			case FMT16K_SPEEX_STREAM:
				sReturn = "FMT16K_SPEEX_STREAM";
				break;		
			default: sReturn = null;
		}

		return sReturn;
	}
	
	/**
	 * Leaves USE_PDATA and EXT_OPT out of the CREATE request by passing null for both.
	 */
	public int asrCreateChannel(String strHost, String strPort, String strDomain,int audioFormat, String strADDINFO) {
		return asrCreateChannel(strHost,strPort,strDomain,audioFormat,strADDINFO,null,null);
    	  
	} 

//////////////////////////////////////////////////////////////////////////////////////////////////////////////
// 함수명: release
// 목  적: 인식 완료 후 사용된 변수에 할당된 메모리 제거
public void release(){		
	// Stops both worker threads, closes the socket and drops all channel state; the instance
	// cannot open a new channel afterwards because mSocket is left null.
	int i=0;
	if(dataSendingRunnable != null) {
		// Gives queued chunks up to about 7 seconds to go out before the exit flag discards the
		// rest.
		dataSendingRunnable.WaitingQueueEmpty();
		dataSendingRunnable.m_bExit = true;
		
		i=0;
		// Notifies repeatedly because the sending thread may be inside wait() and would not see
		// m_bExit otherwise; gives up after about 10 seconds.
		while(dataSendingRunnable.m_bRun) {					
     		// 0.05초 주기로 확인하며 최대 10초까지 종료를 기다린다.
     		synchronized(dataSendingSync) {
     			dataSendingSync.notify();	     			
     		}
     		try {
     			Thread.sleep(50);
     		} catch(Exception e) {
     			Log.e(TAG, e.toString());
     		}
     		if(++i > 200) {   						
     			break;
     		}								 
     	 }// end while
	}//end if(dataSendingRunnable != null)
	
	i=0;
	// The connect thread cannot be hurried, so this only waits up to about 10 seconds for it to
	// finish.
	while(createChannelRunnable != null && createChannelRunnable.m_bRun) {					
 		// 0.05초 주기로 확인하며 최대 10초까지 종료를 기다린다.
 		try {
 			Thread.sleep(50);
 		} catch(Exception e) {
 			Log.e(TAG, e.toString());
 		}
 		
 		if(++i > 200) break;
 	 }
	// Interrupts any thread still blocked in sleep or wait so it does not outlive the released
	// channel.
	if(createChannelThread != null) {
		createChannelThread.interrupt();
	}
	if(dataSendingThread != null) {
		dataSendingThread.interrupt();
	}
	
	createChannelRunnable = null;
	createChannelThread = null; 
	recognitionListener = null;
	dataSendingRunnable = null;
	dataSendingThread = null;
	// Closed after the threads are told to stop; a close failure is only printed.
	if(mSocket != null) {
		try {
			mSocket.XSock_Close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	mSocket = null;

	// Any poll loop still running elsewhere sees the error flag and returns.
	m_bConnectError = true;
	
	if(m_asrRecognitionResult != null) {
		m_asrRecognitionResult.clear();
		m_asrRecognitionResult = null;
	}
	if(m_asrRecognitionResultIdx != null) {
		m_asrRecognitionResultIdx.clear();
		m_asrRecognitionResultIdx = null;
	}
}// end release

// partial decoding 사용 여부 설정
	public void setEnablePartialDecode(boolean is_enable ) {
		// Rewrites the fifth character of the version string, e.g. "2.0.0.0.0 " becomes "2.0.1.0.0
		// "; the server must echo the new version or asrRecvHead returns -73, and the next
		// constructor call resets it.
		if(is_enable)
			SKTASRD_VERSION = SKTASRD_VERSION.substring(0,4) +"1" + SKTASRD_VERSION.substring(5);  
		else
			SKTASRD_VERSION = SKTASRD_VERSION.substring(0,4) +"0" + SKTASRD_VERSION.substring(5);  

	}  

	/**
	 * onError is called from the connect or sending thread, never from the caller's thread.
	 */
	public void setRecognitionListener(RecognitionListener rl) {
		recognitionListener = rl;
	}

	/**
	 * On a connect or send failure its m_bRecordRunnableExit is set to true so recording stops.
	 */
	public void setSpeechRecognizer(SpeechRecognizer sr) {
		speechRecognizer = sr; // SpeechRecognizer reference
	}
}// end class libAsrApiJava_V2
