/*
 * Owns one ReportBuffer built at construction and forwards addEvent and addStat to it with the
 * stored player, so callers pass only the Stat and the event text. addStat also calls sendReport
 * when send is true.
 */
package kr.co.obsaren.trsplayer;

import android.content.Context;

class Reporter {
	private static final String REPORT_URL1_GRAFANA = "http://203.0.113.1:8094";
	private static final String REPORT_URL2_NODEJS = "http://203.0.113.2:3000/logs";
	private static final String TAG = "TRS Reporter";
	
	private TRSPlayer mPlayer;
	private ReportBuffer mBuffer;
	
	Reporter(Context context, TRSPlayer player) {
		mPlayer = player;
		mBuffer = new ReportBuffer(context, player);
	}
	
	void addEvent(Stat stat, String action, String param, String result) {
		mBuffer.addEvent(mPlayer, stat, action, param, result);
	}
	
	void addStat(Stat stat, boolean send) {
		mBuffer.addStat(mPlayer, stat);
		if (send) {
			sendReport();
		}
	}
	
	private void sendReport() {
	}
}
