/*
 * Android Service whose onBind returns null, so a client binding to it gets no IBinder; besides
 * onBind, it holds only a shared DrmLogger.
 */
package com.daldavo.http;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.daldavo.log.DrmLogger;

public class LocalServer extends Service {
	private static final DrmLogger logger = DrmLogger.getInstance();
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
