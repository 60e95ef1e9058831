/*
 * Receives outside launches that may carry push or reservation extras and a URI, forwards them,
 * and then finishes. onCreate first fixes the orientation, then picks a route. If this activity is
 * the task root, or IntroActivity is registered, startNewHome saves the deeplink and title to
 * preferences and relaunches the app's launcher entry. Otherwise startExistingHome hands the
 * extras and the URI straight to the running MainContainerActivity.
 */
package com.evtavik.smartrc.intro;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;

import com.evtavik.smartrc.MainContainerActivity;
import com.evtavik.smartrc.constants.ActionInfo;
import com.evtavik.smartrc.constants.AppConfig;
import com.evtavik.smartrc.global.Global;
import com.evtavik.smartrc.util.AppLog;
import com.evtavik.smartrc.util.SharedPrefUtil;
import com.evtavik.smartrc.util.Utils2;

public class ExternalEntryActivity extends Activity {
    private static final String LOGD = "ExternalEntryActivity";

    /**
     * CLEAR_TOP with SINGLE_TOP brings an existing MainContainerActivity to the front, drops the
     * activities above it and delivers this intent to it instead of creating another instance. The
     * reservation and push extras are copied under the same keys.
     */
    private void startExistingHome(Intent intent) {
        Intent aom = new Intent(this, MainContainerActivity.class);
        aom.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        aom.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        ActionInfo reservationActionInfo = null;
        if(intent.hasExtra("RESERVATION_EXTRA_DATA")) {
            AppLog.info(LOGD, "startExistHome IntentCode.INTENT_ACTION_RESERVATION_EXTRA_DATA");
            reservationActionInfo = (ActionInfo)intent.getSerializableExtra("RESERVATION_EXTRA_DATA");
            aom.putExtra("RESERVATION_EXTRA_DATA", reservationActionInfo);
        }

        if (intent.hasExtra("PUSH_EXTRA_DATA")) {
            aom.putExtra("PUSH_EXTRA_DATA", intent.getSerializableExtra("PUSH_EXTRA_DATA"));
        }

        // the page the push or reservation leads to (notice, event, web, home, EPG), opened by the main screen
        if (intent.getData() != null) {
            aom.putExtra("URL_EXTRA_DATA", intent.getData().toString());
        }

        AppLog.debug(LOGD, "startExistHome " + reservationActionInfo);
        startActivity(aom);
    }

    /**
     * Used when no main screen can take the intent, so the target is saved to preferences for the
     * app to read after it starts. If both reservation and push extras are present, the push
     * subtitle wins because it is read second.
     */
    private void startNewHome(Intent intent) {
        String deeplink;
        String navigationTitle = null;

        Uri uri = intent.getData();
        if (uri != null) {
            deeplink = uri.toString();
        } else {
            deeplink = "";
        }
        AppLog.debug(LOGD, "startNewHome " + deeplink);

        if(intent.hasExtra("RESERVATION_EXTRA_DATA")) {
            AppLog.info(LOGD, "startNewHome IntentCode.INTENT_ACTION_RESERVATION_EXTRA_DATA");
            ActionInfo reservationActionInfo = (ActionInfo)intent.getSerializableExtra("RESERVATION_EXTRA_DATA");
            navigationTitle = reservationActionInfo.subtitle;
        }

        if (intent.hasExtra("PUSH_EXTRA_DATA")) {
            ActionInfo pushActionInfo = (ActionInfo)intent.getSerializableExtra("PUSH_EXTRA_DATA");
            navigationTitle = pushActionInfo.subtitle;
        }

        // The server's base URL, compared ignoring case, is not saved. Any other deeplink and its
        // title overwrite the stored redirect.
        if(!deeplink.equalsIgnoreCase(AppConfig.serverUrl)) {
            // 기본 URL이 아니면 이동할 URL과 제목을 저장
            SharedPrefUtil.putValue(this, "TYPE_STRING__AOM_REDIRECT_URL", deeplink);
            SharedPrefUtil.putValue(this, "TYPE_STRING__AOM_REDIRECT_TITLE", navigationTitle);
        }

        // Starts the package's launcher entry, with NEW_TASK and RESET_TASK_IF_NEEDED bringing up
        // the app's task the way the launcher would. setPackage(null) removes the package
        // restriction from the returned intent.
        Intent home = getPackageManager().getLaunchIntentForPackage(AppConfig.packageName);
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        home.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        home.setPackage(null);
        startActivity(home);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String type = getClass().getSimpleName()+"type:  "+(getIntent() != null ? getIntent().getData() : "null");
        AppLog.debug(LOGD,type);

        // Phones are locked to portrait, while tablets leave the orientation to the system.
        int orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        if(Utils2.isTablet2()){
            orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        }
        setRequestedOrientation(orientation);

        Intent intent = getIntent();
        // A null intent skips routing, but the activity still finishes.
        if(intent != null) {
            if (isTaskRoot()) { //앱이 실행되지 않았던 경우, EntryActivity 또는 IntroActivity로 전달
                AppLog.debug(LOGD, "isTaskRoot() ");
                startNewHome(intent);
            } else {    //IntroActivity가 실행 중 인데 현재 Activity가 실행된 경우
                if (Global.isActRegistered(IntroActivity.class.getSimpleName())) {
                    AppLog.debug(LOGD, "IntroActivity");
                    startNewHome(intent);
                } else {
                    startExistingHome(intent);
                }
            }
        }

        // Finishes on every path, so only the started target remains.
        finish();
    }
}
