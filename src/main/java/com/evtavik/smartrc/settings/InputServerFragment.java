/*
 * Shows one text field for editing either the server URL or, after setNpsMode(true), the NPS URL,
 * prefilled with the current value and with the soft keyboard raised. Tapping the close text
 * finishes the fragment. onStop then stores the edited text under the key for the chosen mode, and
 * in NPS mode also sets it on NPSService at once. onDestroy reports result code 501. setNpsMode
 * has to be called before onInitData, because that is where the field is prefilled.
 */
package com.evtavik.smartrc.settings;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.base.BaseFragmentCore;
import com.evtavik.smartrc.constants.AppConfig;
import com.evtavik.smartrc.server.npsv5.NPSService;
import com.evtavik.smartrc.util.SharedPrefUtil;

public class InputServerFragment extends BaseFragmentCore implements View.OnClickListener {
    private Activity activity = null;

    private EditText serverUrlInput = null;
    private TextView closeButton = null;
    private boolean isNpsMode = false;

    /**
     * Set only in showKeyboard, which onInitData calls; onStop uses it to hide the keyboard again.
     */
    private InputMethodManager inputMethodManager = null;

    private void showKeyboard() {
        inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        inputMethodManager.showSoftInput(activity.getCurrentFocus(), InputMethodManager.SHOW_IMPLICIT);
    }
    public void setNpsMode(boolean isNPS) {
        isNpsMode = isNPS;
    }

    @Override
    public void onAttach(Activity activity) {
        // Kept so that showKeyboard can get the input service and the focused view from the
        // activity.
        this.activity = activity;
        super.onAttach(activity);
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (isNpsMode) {
            setResultCode(501);
        }
        else {
            setResultCode(501);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Saves whatever is in the field each time the fragment stops, including empty text.
        String serverUrl = serverUrlInput.getText().toString();

        if (isNpsMode) {
            NPSService.Companion.setReceivedUrl(serverUrl);
            SharedPrefUtil.putValue(appContext, "TYPE_STRING_CUSTOM_NPS_SERVER_URL", serverUrl);
        }
        else {
            SharedPrefUtil.putValue(appContext, "TYPE_STRING_CUSTOM_SERVER_URL", serverUrl);
        }

        inputMethodManager.hideSoftInputFromWindow(serverUrlInput.getWindowToken(), 0);
    }

    @Override
    protected void onInitViews() {
        super.onInitViews();
    }

    @Override
    protected void onInitData() {
        serverUrlInput = findView(R.id.dev_mode_layout_input_server_window_edit_text_window);

        if (isNpsMode) {
            serverUrlInput.setText(NPSService.Companion.getReceivedUrl());
        }
        else {
            serverUrlInput.setText(AppConfig.serverUrl);
        }

        closeButton = findView(R.id.dev_mode_layout_input_server_window_text);

        // Focus is requested before showKeyboard runs, so the keyboard opens for this field.
        serverUrlInput.requestFocus();
        closeButton.setOnClickListener(this);

        showKeyboard();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dev_mode_layout_input_server_window;
    }
}
