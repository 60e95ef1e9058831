/*
 * Builds a developer settings screen whose checkboxes, radios and rows read and write
 * SharedPrefUtil keys. Some settings are also pushed into runtime state: AppConfig flags, AppLog
 * file writing, or a local broadcast. onInitData binds the views, loads stored values and
 * snapshots the dev-server, new-home-mode, URL and log-server-mode values, and onClick then
 * dispatches by view id. URLs are edited in InputServerFragment, opened with request code 501,
 * after which server configuration is reloaded and NPS pairing cleared. On destroy, any difference
 * from the snapshot makes SettingsActivity show its restart dialog.
 */
package com.evtavik.smartrc.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.base.BaseBundle;
import com.evtavik.smartrc.base.BaseFragmentCore;
import com.evtavik.smartrc.constants.AppConfig;
import com.evtavik.smartrc.global.Global;
import com.evtavik.smartrc.log.MenuNaviData;
import com.evtavik.smartrc.server.data.RCURL;
import com.evtavik.smartrc.server.npsv5.NPSManager;
import com.evtavik.smartrc.server.npsv5.NPSService;
import com.evtavik.smartrc.util.AppLog;
import com.evtavik.smartrc.util.SharedPrefUtil;

import java.io.File;

/**
 * Dev Mode Fragment
 */
public class DevModeSettingsFragment extends BaseFragmentCore implements View.OnClickListener {

    private CheckBox devServerCheckBox = null;
    private CheckBox newHomeModeCheckBox = null;
    private CheckBox consoleLogCheckBox = null;
    private CheckBox fileLogCheckBox = null;
    private CheckBox appLoadTestCheckBox = null;
    private CheckBox earphoneSsidLimitCheckBox = null;
    private CheckBox identifyAuthUnder470CheckBox = null;
    private CheckBox identifyAuthAbove470CheckBox = null;
    private CheckBox webviewDebugCheckBox = null;
    private TextView serverUrlText = null;
    private TextView npsUrlText = null;
    private TextView deviceIdText = null;
    private TextView pcidText = null;
    private TextView gaidText = null;
    private TextView stbIdText = null;
    private TextView pairingIdText = null;
    private TextView unusedTextY = null;
    private TextView unusedTextZ = null;





    private RelativeLayout serverUrlLayout = null;
    private RelativeLayout npsUrlLayout = null;
    private RelativeLayout sendFileLogLayout = null;
    private RelativeLayout beginnersGuideLayout = null;
    private RelativeLayout endpointLayout = null;

    private RadioButton logServerNoneRadio = null;
    private RadioButton logServerLiveRadio = null;
    private RadioButton logServerDevRadio = null;

    /**
     * These initial values are set in onInitData and compared by applyChangesIfNeeded against the
     * live values to decide whether a restart prompt is needed.
     */
    private boolean initialDevServer = false;
    private boolean initialNewHomeMode = false;
    private String initialServerUrl = null;
    private String initialNpsUrl = null;
    /**
     * Uses 0, 1 and 2, which updateLogServerRadios maps to the none, live and dev radios.
     */
    private int initialLogServerMode = 0;

    private int unusedLimitA = 255;
    private int unusedLimitB = 5;

    /**
     * 설정값이 변경된경우 변경 적용에 따른 팝업 표시
     */
    private void applyChangesIfNeeded() {
        // Read from preferences rather than from the radios, because each radio click has already
        // stored its mode.
        int logServerMode = (int) SharedPrefUtil.getValueOrDefault(appContext, "TYPE_INTEGER_LOG_SERVER_MODE", 0);

        // Any single difference shows the dialog, for example starting with the dev server off and
        // leaving with it on. The URLs are compared ignoring case, so changing only letter case
        // does not count. This relies on onInitData having stored both initial URLs, and on the
        // fragment being hosted in SettingsActivity.
        if (initialDevServer != devServerCheckBox.isChecked() ||
                initialNewHomeMode != newHomeModeCheckBox.isChecked() ||
                !(initialNpsUrl.equalsIgnoreCase(npsUrlText.getText().toString()))||
                !(initialServerUrl.equalsIgnoreCase(serverUrlText.getText().toString()))||
                initialLogServerMode != logServerMode) {
            ((SettingsActivity) getActivity()).showRestartDialog();
        }
    }


    /**
     * Endpoint Setting Dialog를 표시한다.
     */
    private void showEndpointDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());

        alert.setTitle("Endpoint");
        alert.setMessage("Enter Endpoint");
        // Prefilled with the stored endpoint so the dialog shows the current value.
        final EditText editText = new EditText(getActivity());
        editText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        alert.setView(editText);
        editText.setText((String) SharedPrefUtil.getValue(Global.getInstance(),
                "TYPE_STRING__ENDPOINT_ID"));

        // Only the save button writes. Dismissing the dialog leaves the stored endpoint unchanged,
        // and the text is stored exactly as typed, including an empty string.
        alert.setPositiveButton("저장", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                final String endpointValue = editText.getText().toString();
                SharedPrefUtil.putValue(Global.getInstance(), "TYPE_STRING__ENDPOINT_ID", endpointValue);
            }
        });

        alert.show();

    }

    /**
     * 로그서버 설정값에 따라 라디오 버튼을 체크한다
     */
    private void updateLogServerRadios() {
        int logServerMode = (int) SharedPrefUtil.getValueOrDefault(appContext, "TYPE_INTEGER_LOG_SERVER_MODE", 0);

        // Exactly one radio is checked for each known mode; any other stored value leaves all
        // three radios as they were.
        switch (logServerMode) {
            case 0: {
                logServerNoneRadio.setChecked(true);
                logServerLiveRadio.setChecked(false);
                logServerDevRadio.setChecked(false);
            }
            break;

            case 1: {
                logServerNoneRadio.setChecked(false);
                logServerLiveRadio.setChecked(true);
                logServerDevRadio.setChecked(false);
            }
            break;

            case 2: {
                logServerNoneRadio.setChecked(false);
                logServerLiveRadio.setChecked(false);
                logServerDevRadio.setChecked(true);
            }
            break;
        }
    }


    /**
     * 서버에 변경에 따른 초기화 시키는 함수
     */
    private void resetServerData() {
        // Reinitializes URL and app configuration. The two text views are refreshed at the end so
        // they show the values these calls produce.
        RCURL.initialize(appContext);
        AppConfig.initialize2(appContext);

        // Clears the NPS data first and then unpairs the handset, so a server change also drops
        // the current pairing.
        NPSManager manager = NPSManager.INSTANCE;

        // 페어링 정보 초기화
        manager.releaseNPSData();
        // 핸드셋 페어링 초기화
        manager.unPairing();

        serverUrlText.setText(AppConfig.serverUrl);
        npsUrlText.setText(NPSService.Companion.getReceivedUrl());
    }


    /**
     * URL 변경에 관한 Custom Server URL 입력 UI 에서 팝업 되었다가 완료되고 돌아올때 데이터 갱신을 해준다
     *
     * @param requestCode Given request code
     * @param resultCode  Given result code
     * @param bundle      Given optional data
     */
    @Override
    public <B extends BaseBundle> void onFragmentResult(int requestCode, int resultCode, B bundle) {
        super.onFragmentResult(requestCode, resultCode, bundle);

        // Request code 501 is the one both URL rows use to open InputServerFragment, so returning
        // from either editor reloads server state and clears pairing.
        if (requestCode == 501) {
            resetServerData();
        }
        else if (requestCode == 501) {
            resetServerData();
        }
    }

    @Override
    public void onClick(View v) {
        // The click has already toggled a checkbox by the time this runs, so isChecked gives the
        // new state that gets stored.
        int id = v.getId();
        boolean isChecked;

        switch (id) {
            case R.id.setting_new_home_mode: {
                isChecked = newHomeModeCheckBox.isChecked();
                SharedPrefUtil.putValue(appContext, "TYPE_BOOLEAN_IS_NEW_HOME_MODE", isChecked);
            } break;

            case R.id.setting_fragment_dev_mode_chkbox_dev_server: {
                isChecked = devServerCheckBox.isChecked();
                // The flag is written before resetServerData runs. The server data and pairing are
                // then reset immediately, not only at the next restart.
                SharedPrefUtil.putValue(appContext, "TYPE_BOOLEAN_IS_DEV_SERVER", isChecked);
                resetServerData();
            } break;

            case R.id.settings_fragment_dev_mode_view_server_url: {
                // Opens the URL editor with request code 501; its return is handled in
                // onFragmentResult.
                addFragmentForResult(this,
                        new InputServerFragment(),
                        "DEVModeInputServerFragment",
                        501,
                        true);
                getBaseActivity().addTopMenuWithTitle(2, getString(R.string.setting_dev_mode_input_server_url));
            } break;

            case R.id.settings_fragment_dev_mode_view_nps_url: {
                InputServerFragment fragment = new InputServerFragment();
                // The same editor in NPS mode edits and stores the NPS URL instead of the server
                // URL.
                fragment.setNpsMode(true);
                addFragmentForResult(this,
                        fragment,
                        "DEVModeInputServerFragment",
                        501,
                        true);
                getBaseActivity().addTopMenuWithTitle(2, getString(R.string.setting_dev_mode_input_server_url));
            } break;

            case R.id.settings_item_radio_log_server_none: {
                // Each radio stores its mode and then redraws all three, so exactly one stays
                // checked.
                SharedPrefUtil.putValue(appContext, "TYPE_INTEGER_LOG_SERVER_MODE", 0);
                updateLogServerRadios();
            } break;

            case R.id.settings_item_radio_log_server_live: {
                SharedPrefUtil.putValue(appContext, "TYPE_INTEGER_LOG_SERVER_MODE", 1);
                updateLogServerRadios();
            } break;

            case R.id.settings_item_radio_log_server_dev: {
                SharedPrefUtil.putValue(appContext, "TYPE_INTEGER_LOG_SERVER_MODE", 2);
                updateLogServerRadios();
            } break;

            case R.id.setting_fragment_dev_mode_chkbox_console_log: {
                isChecked = consoleLogCheckBox.isChecked();
                SharedPrefUtil.putValue(appContext, "TYPE_BOOLEAN_IS_CONSOLE_LOG", isChecked);

                // Console logging, file logging and the app load test also take effect at once
                // through the runtime flags, not only on the next start.
                AppConfig.isConsoleLog = isChecked;
            } break;

            case R.id.setting_fragment_dev_mode_chkbox_file_log: {
                isChecked = fileLogCheckBox.isChecked();
                SharedPrefUtil.putValue(appContext, "TYPE_BOOLEAN_IS_FILE_LOG", isChecked);

                AppLog.setFileWrite(isChecked);
            } break;

            case R.id.setting_fragment_dev_mode_chkbox_app_load_test: {
                isChecked = appLoadTestCheckBox.isChecked();
                SharedPrefUtil.putValue(appContext, "TYPE_BOOLEAN_IS_APP_LOAD_TEST", isChecked);

                AppConfig.isAppLoadTest = isChecked;
            } break;

            case R.id.setting_fragment_dev_mode_chkbox_earphone_ssid_limit: {
                isChecked = earphoneSsidLimitCheckBox.isChecked();
                SharedPrefUtil.putValue(appContext, "TYPE_BOOLEAN_IS_EARPHONE_SSID_LIMIT_OFF", isChecked);
            } break;

            case R.id.setting_fragment_dev_mode_chkbox_webview_debug: {
                isChecked = webviewDebugCheckBox.isChecked();
                SharedPrefUtil.putValue(appContext, "TYPE_BOOLEAN_IS_WEBVIEW_DEBUG", isChecked);

                // The intent carries no extras, so the new value is available only through the
                // preference stored just above.
                Intent intent = new Intent("com.evtavik.smartrc.action.SET_WEBVIEW_DEBUG");
                LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
            } break;

            case R.id.setting_fragment_dev_mode_send_file_log: {
                try {
                    Intent emailIntent;
                    // Path of the log file as reported by AppLog; it is attached below as a
                    // stream.
                    String TAG_FILES = AppLog.logFilePath();

                    // A plain-text send intent with a fixed subject and an empty body.
                    emailIntent = new Intent(Intent.ACTION_SEND);
                    emailIntent.setType("text/plain");
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "로그 전송");
                    emailIntent.putExtra(Intent.EXTRA_TEXT, "");

                    File file = new File(TAG_FILES);
                    // The log file is shared through the FileProvider authority
                    // "com.evtavik.smartrc.provider". The read-URI grant lets the chosen app open it.
                    // Any failure, such as getUriForFile rejecting the path, is only printed.
                    file.setReadable(true, false);

                    Uri uri = FileProvider.getUriForFile(appContext, "com.evtavik.smartrc.provider", file);
                    emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    // The chooser lets the user pick which app receives the log.
                    startActivity(Intent.createChooser(emailIntent, "Send Log..."));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } break;

            case R.id.setting_fragment_dev_mode_beginners_guide: {
                // Resets the beginner's guide flag to false; nothing else on this screen changes.
                SharedPrefUtil.putValue(getContext(),
                        "TYPE_BOOLEAN_CHECKED_BEGINNERS_GUIDE",
                        false);
            } break;

            case R.id.setting_fragment_dev_mode_endpoint: {
                showEndpointDialog();
            } break;


            case R.id.setting_fragment_dev_mode_chkbox_adult_auth_under_470: {
                isChecked = identifyAuthUnder470CheckBox.isChecked();
                // The under-470 box stores under the plain identify-auth key, and the above-470
                // box stores under the key with the ABOVE_470 suffix.
                SharedPrefUtil.putValue(getContext(), "TYPE_BOOLEAN_IS_IDENTIFY_AUTH", isChecked);
            } break;

            case R.id.setting_fragment_dev_mode_chkbox_adult_auth_above_470: {
                isChecked = identifyAuthAbove470CheckBox.isChecked();
                SharedPrefUtil.putValue(getContext(), "TYPE_BOOLEAN_IS_IDENTIFY_AUTH_ABOVE_470", isChecked);
            } break;
        }
    }

    /**
     * Called when the fragment is being destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        // Compares against the snapshot from onInitData, so changes made through the URL editor or
        // the dev-server box are caught as well.
        applyChangesIfNeeded();
    }

    /**
     * Called when the fragment is becoming visible to the user.
     */
    @Override
    public void onStart() {
        super.onStart();

        // The title is set again on every start, including on return from the URL editor, which
        // sets its own title.
        getBaseActivity().setTopMenuTitle(getString(R.string.setting_dev_mode_gnb_title));
    }

    /**
     * Called to initialize data.
     */
    @Override
    protected void onInitData() {
        super.onInitData();

        devServerCheckBox = findView(R.id.setting_fragment_dev_mode_chkbox_dev_server);
        newHomeModeCheckBox = findView(R.id.setting_new_home_mode);
        serverUrlLayout = findView(R.id.settings_fragment_dev_mode_view_server_url);
        npsUrlLayout = findView(R.id.settings_fragment_dev_mode_view_nps_url);
        serverUrlText = findView(R.id.settings_fragment_dev_mode_text_server_url);
        npsUrlText = findView(R.id.settings_fragment_dev_mode_text_nps_url);
        consoleLogCheckBox = findView(R.id.setting_fragment_dev_mode_chkbox_console_log);
        fileLogCheckBox = findView(R.id.setting_fragment_dev_mode_chkbox_file_log);
        appLoadTestCheckBox = findView(R.id.setting_fragment_dev_mode_chkbox_app_load_test);
        earphoneSsidLimitCheckBox = findView(R.id.setting_fragment_dev_mode_chkbox_earphone_ssid_limit);
        webviewDebugCheckBox = findView(R.id.setting_fragment_dev_mode_chkbox_webview_debug);
        sendFileLogLayout = findView(R.id.setting_fragment_dev_mode_send_file_log);
        beginnersGuideLayout = findView(R.id.setting_fragment_dev_mode_beginners_guide);
        identifyAuthUnder470CheckBox = findView(R.id.setting_fragment_dev_mode_chkbox_adult_auth_under_470);
        identifyAuthAbove470CheckBox = findView(R.id.setting_fragment_dev_mode_chkbox_adult_auth_above_470);
        endpointLayout = findView(R.id.setting_fragment_dev_mode_endpoint);

        deviceIdText = findView(R.id.settings_fragment_dev_mode_text_device_id);
        pcidText = findView(R.id.settings_fragment_dev_mode_text_pcid);
        gaidText = findView(R.id.settings_fragment_dev_mode_text_gaid);
        pairingIdText = findView(R.id.settings_fragment_dev_mode_text_pairingid);
        stbIdText = findView(R.id.settings_fragment_dev_mode_text_stbid);

        logServerNoneRadio = findView(R.id.settings_item_radio_log_server_none);
        logServerLiveRadio = findView(R.id.settings_item_radio_log_server_live);
        logServerDevRadio = findView(R.id.settings_item_radio_log_server_dev);

        // The boolean casts expect the preference utility to return a Boolean for each of these
        // keys.
        devServerCheckBox.setChecked((boolean) SharedPrefUtil.getValue(appContext, "TYPE_BOOLEAN_IS_DEV_SERVER"));
        // Each initial value is captured right after loading, before any click can change it.
        initialDevServer = devServerCheckBox.isChecked();
        devServerCheckBox.setOnClickListener(this);

        newHomeModeCheckBox.setChecked((boolean) SharedPrefUtil.getValue(appContext, "TYPE_BOOLEAN_IS_NEW_HOME_MODE"));
        initialNewHomeMode = newHomeModeCheckBox.isChecked();
        newHomeModeCheckBox.setOnClickListener(this);

        serverUrlLayout.setOnClickListener(this);
        serverUrlText.setText(AppConfig.serverUrl);
        // Recorded from AppConfig itself, the same source that resetServerData shows later.
        initialServerUrl = AppConfig.serverUrl;

        npsUrlLayout.setOnClickListener(this);
        npsUrlText.setText(NPSService.Companion.getReceivedUrl());
        initialNpsUrl = NPSService.Companion.getReceivedUrl();

        logServerNoneRadio.setOnClickListener(this);
        logServerLiveRadio.setOnClickListener(this);
        logServerDevRadio.setOnClickListener(this);

        // Captured before updateLogServerRadios runs, so it reflects the mode stored on entry.
        initialLogServerMode = (int) SharedPrefUtil.getValueOrDefault(appContext, "TYPE_INTEGER_LOG_SERVER_MODE", 0);
        updateLogServerRadios();

        consoleLogCheckBox.setChecked((boolean) SharedPrefUtil.getValue(appContext, "TYPE_BOOLEAN_IS_CONSOLE_LOG"));
        consoleLogCheckBox.setOnClickListener(this);

        fileLogCheckBox.setChecked((boolean) SharedPrefUtil.getValue(appContext, "TYPE_BOOLEAN_IS_FILE_LOG"));
        fileLogCheckBox.setOnClickListener(this);

        appLoadTestCheckBox.setChecked((boolean) SharedPrefUtil.getValue(appContext, "TYPE_BOOLEAN_IS_APP_LOAD_TEST"));
        appLoadTestCheckBox.setOnClickListener(this);

        earphoneSsidLimitCheckBox.setChecked((boolean) SharedPrefUtil.getValue(appContext, "TYPE_BOOLEAN_IS_EARPHONE_SSID_LIMIT_OFF"));
        earphoneSsidLimitCheckBox.setOnClickListener(this);

        webviewDebugCheckBox.setChecked((boolean) SharedPrefUtil.getValue(appContext, "TYPE_BOOLEAN_IS_WEBVIEW_DEBUG"));
        webviewDebugCheckBox.setOnClickListener(this);

        sendFileLogLayout.setOnClickListener(this);

        beginnersGuideLayout.setOnClickListener(this);

        identifyAuthUnder470CheckBox.setChecked((boolean) SharedPrefUtil.getValue(appContext, "TYPE_BOOLEAN_IS_IDENTIFY_AUTH"));
        identifyAuthUnder470CheckBox.setOnClickListener(this);

        identifyAuthAbove470CheckBox.setChecked((boolean) SharedPrefUtil.getValue(appContext, "TYPE_BOOLEAN_IS_IDENTIFY_AUTH_ABOVE_470"));
        identifyAuthAbove470CheckBox.setOnClickListener(this);

        endpointLayout.setOnClickListener(this);

        // These identifiers are display-only; none of these text views gets a click listener.
        deviceIdText.setText(Global.getDeviceId2());
        pcidText.setText(MenuNaviData.getInstance().getPcid());
        gaidText.setText(MenuNaviData.getInstance().getGaid());
        stbIdText.setText(NPSManager.INSTANCE.getStbId());
        pairingIdText.setText(NPSManager.INSTANCE.getPairingId());
    }

    /**
     * Called to get layout resource ID.
     *
     * @return Layout resource ID
     */
    @Override
    public int getLayoutResId() {
        return R.layout.setting_fragment_dev_mode;
    }


}
