/*
 * An Activity base class that logs the create, resume, pause and destroy lifecycle callbacks at
 * warn level, each after calling the superclass implementation.
 */
package com.skt.fido.uaf.tidclient.combolib.util;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.skt.fido.uaf.tidclient.util.Logger2;

public class LoggingActivity extends Activity {
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getClass() gives the runtime subclass, so each log line is tagged with the concrete
		// activity's simple name, not LoggingActivity.
		Logger2.warn(this.getClass().getSimpleName()," --- onCreate ---");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Logger2.warn(this.getClass().getSimpleName()," --- onDestroy ---");
	}

	@Override
	public void onPause() {
		super.onPause();
		Logger2.warn(this.getClass().getSimpleName()," --- onPause ---");
	}

	@Override
	public void onResume() {
		super.onResume();
		Logger2.warn(this.getClass().getSimpleName()," --- onResume ---");
	}
}
