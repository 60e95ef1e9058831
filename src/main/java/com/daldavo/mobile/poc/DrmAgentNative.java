/*
 * Keeps one reference-counted handle on the native DRM library, shared by all agents. The first
 * acquire loads the library, retrying on failure, and initializes it. Each release drops one
 * count, and the last one terminates the library and clears the instance so that the next acquire
 * starts afresh.
 */
package com.daldavo.mobile.poc;

import com.daldavo.log.DrmLogger;

public class DrmAgentNative {

    private static DrmAgentNative instance = null;
	private static int refCount = 0;
	private static final DrmLogger logger = DrmLogger.getInstance();
	private final int maxRetries = 3;
	private final long retryDelay = 300; // msec
	
	static synchronized public DrmAgentNative acquire() {
		
		if (refCount == 0) {
			instance = new DrmAgentNative();	
		}
		refCount++;

		return instance;
	}
	
	private DrmAgentNative() throws UnsatisfiedLinkError {
		boolean bInit = false;
		Error loadLibErr = null;
		
		// Makes up to three attempts 300 ms apart. The sleep also follows the final failure, so a
		// total failure waits about 900 ms before throwing an Error carrying the last load
		// message.
		for (int i=0; i < maxRetries; i++) {
			try {
				System.loadLibrary("NativeMobilePocDrmAgent");
				bInit = true;
				break;
			} catch (Error e) {
				loadLibErr = e;
				try {
					Thread.sleep(retryDelay);
					logger.logError("retry cnt : " + i);
				} catch (InterruptedException interruptedException) {
					logger.logError("sleep err : " + interruptedException.getMessage());
				}
			}
		}
		
		if (bInit == false) {
			String errMsg = "";
			if (loadLibErr != null) {
				errMsg = loadLibErr.getMessage();
			}
			logger.logError("throw errMsg : " + errMsg);
			throw new Error(errMsg);
		}
		
		DrmInitialize();
	}
	
	public void release() {
		// Uses the same class monitor as the static synchronized acquire, so the counting is
		// serialized. A zero count returns early, so extra releases never make it negative.
		synchronized (DrmAgentNative.class) {
			
			if (refCount == 0){ 
				return;
			}
			else if (refCount == 1) {
				DrmTerminate();
				instance = null;
			}
			
			refCount--;
		}
	}
	
	private native int DrmInitialize();
	private native void DrmTerminate();
}
