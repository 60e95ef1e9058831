/*
 * Asks for a four-digit numeric password and, for dialog codes 2001, 2003, 2004 and 2005, sends it
 * to the certification service through Retrofit, reporting the outcome to the builder's
 * ResultListener. Construction picks a layout, binds views and lets applyConfig run a per-code
 * setup that sets texts, masked numeric input and a TextWatcher showing one dot per digit. The
 * network callback posts a message to a Handler, whose callback runs the success or error path.
 * Cancel, the back key and an outside touch report -1, and the dismiss listener reports the
 * confirmed flag.
 */
package com.evtavik.smartrc.dialog.factory;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.dialog.builder.DialogBuilder;
import com.evtavik.smartrc.dialog.builder.DialogConfig;
import com.evtavik.smartrc.dialog.listener.DismissListener;
import com.evtavik.smartrc.dialog.listener.ResultListener;
import com.evtavik.smartrc.server.RestApi;
import com.evtavik.smartrc.server.scs.RespCertification;
import com.evtavik.smartrc.server.scs.SCSService;
import com.evtavik.smartrc.util.AppLog;
import com.evtavik.smartrc.util.Utils2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PasswordInputDialog extends BaseDialog {

    private DialogBuilder builder;
    private Context context;
    private EditText passwordInput;

    /**
     * One dot per typed digit: textWatcher shows the first n dots for a text of length n, up to 4.
     */
    private View passwordDot1;
    private View passwordDot2;
    private View passwordDot3;
    private View passwordDot4;

    /**
     * Copied from the builder in applyConfig; picks the layout, the query value and the error
     * text.
     */
    private int dialogCode;
    private int extraCode;
    /**
     * Set by closeDialog before dismiss, so a success message that arrives afterwards is dropped
     * without calling the listener.
     */
    private boolean dismissed;
    /**
     * Passed to the dismiss listener; set by a result and also by the left button, while the back
     * key and an outside touch leave it as it was.
     */
    private boolean confirmed;
    /**
     * Reset in applyConfig and set true only by the four auth setups; onWindowFocusChanged uses it
     * to decide between showing and hiding the keyboard.
     */
    private boolean showKeyboard;

    private TextView passwordErrorView;
    private TextView titleView;
    private TextView messageView;
    private TextView infoView;
    private Button leftButton;
    private Button rightButton;
    /**
     * Called without a null check on the result, cancel, back and outside-touch paths, so the
     * builder must supply a selection listener.
     */
    private ResultListener resultListener;

    private final int MSG_RESULT_0 = 0x1;
    private final int MSG_RESULT_1 = 0x2;
    private final int MSG_ERROR    = 0x3;

    /**
     * Created without a Looper argument, so it is bound to the Looper of the thread that builds
     * the dialog, and the network outcomes reach the views on that thread.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg == null) {return false;}

            switch (msg.what) {
                case MSG_RESULT_0:
                    // Skipped once the dialog has closed, for example when the user cancelled
                    // while the request was pending.
                    if (dismissed) {break;}
                    resultListener.onPositive(0, extraCode);
                    confirmed = true;
                    closeDialog();
                    break;

                case MSG_RESULT_1:
                    // Reports result 1 and closes without checking dismissed.
                    resultListener.onPositive(1, extraCode);
                    confirmed = true;
                    closeDialog();
                    break;

                case MSG_ERROR:
                            // Codes without a matching branch keep the error view's current text.
                            if (dialogCode == 2003) {
                                passwordErrorView.setText(R.string.player_popup_purchase_auth_password_error);
                            } else if (dialogCode == 2001) {
                                passwordErrorView.setText(R.string.player_popup_adult_auth_password_error);
                            } else if (dialogCode == 2004) {
                                passwordErrorView.setText(R.string.my_purchase_rental_delete_popup_desc_err);
                            }

                            // Top margin in dp for the info view once the error is shown.
                            int paddingByte = 4;

                            // The error view gets a 10dp top margin and no bottom margin; the
                            // casts assume the parent hands out MarginLayoutParams.
                            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) passwordErrorView.getLayoutParams();
                            params.topMargin = Utils2.dpToPx(context, 10);
                            params.bottomMargin = 0;
                            passwordErrorView.setLayoutParams(params);

                            params = (ViewGroup.MarginLayoutParams) infoView.getLayoutParams();
                            params.topMargin = Utils2.dpToPx(context, paddingByte);
                            infoView.setLayoutParams(params);

                            passwordErrorView.setVisibility(View.VISIBLE);
                            // The rental-delete layout hides its info line on error; all other
                            // codes show it.
                            if (dialogCode == 2004) {
                                infoView.setVisibility(View.GONE);
                            } else {
                                infoView.setVisibility(View.VISIBLE);
                            }

                            // Clearing the input runs textWatcher with length 0, which hides all
                            // dots and keeps the confirm button disabled until four digits are
                            // typed again.
                            passwordInput.setText("");
                    break;
            }
            return false;
        }
    });

    /**
     * The config passed to super is not kept there, so the builder is stored here before
     * initialize reads it.
     */
    public PasswordInputDialog(Context context, DialogConfig config) {
        super(context, config);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Both layouts must hold every view id that bindViews looks up, or findViewById returns
        // null and later calls fail.
        if (Utils2.isTablet2()) {
            setContentView(R.layout.dialog_input_tablet);
        } else {
            setContentView(R.layout.dialog_input);
        }


        this.context    = context;
        this.builder    = (DialogBuilder) config;

        initialize();
    }

    private final View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == leftButton) {
                confirmed = true;
                // Cancel reports -1 with the builder's extra code, after setting confirmed.
                resultListener.onPositive(-1, extraCode);
                closeDialog();
            } else if (v == rightButton) {
                // Only the four codes tested below send anything, so for other codes this button
                // does nothing.
                String fullPassword = passwordInput.getText().toString();
                if (TextUtils.isEmpty(fullPassword)) {
                } else {
                    // Empty input or fewer than four characters sends nothing; longer text is sent
                    // as typed.
                    if (fullPassword.length() < 4) {
                    } else {
                        /**
                         * SCS > 컨트롤 항목
                         * 성인인증, 구매인증
                         */

                        if (dialogCode == 2001 ||
                            dialogCode == 2003 ||
                            dialogCode == 2004 ||
                                dialogCode == 2005) {

                            hideKeyboard();
                            // Disabling the button stops a second request while this one is
                            // pending; after an error it is re-enabled only through textWatcher
                            // once four digits are typed again.
                            rightButton.setEnabled(false);

                            // The query carries "adult" for 2001 and "purchase" for 2003, 2004 and
                            // 2005.
                            RestApi.INSTANCE.getScsService().requestCertification(
                                    SCSService.Companion.getRequestHeaderMap(),
                                    SCSService.Companion.getCertificationQueryMap(
                                            fullPassword,
                                            dialogCode == 2001 ? "adult" : "purchase"
                                    )
                            ).enqueue(new Callback<RespCertification>() {
                                @Override
                                public void onResponse(Call<RespCertification> call, Response<RespCertification> response) {
                                    // Anything but a body whose result is "0000" counts as an
                                    // error, including a non-2xx response, whose body Retrofit
                                    // leaves null.
                                    int msgID = MSG_ERROR;
                                    if (response != null && response.body() != null) {
                                        if ("0000".equals(response.body().getResult())) {
                                            msgID = MSG_RESULT_0;
                                        }
                                    }
                                    // Passing the outcome to the handler keeps all view updates
                                    // inside handleMessage.
                                    Message msg = handler.obtainMessage(msgID);
                                    handler.sendMessage(msg);
                                }

                                @Override
                                public void onFailure(Call<RespCertification> call, Throwable t) {
                                    // A transport failure takes the same error path as a rejected
                                    // password.
                                    Message msg = handler.obtainMessage(MSG_ERROR);
                                    handler.sendMessage(msg);
                                }
                            });
                        }
                    }
                }
            }
        }
    };

    /**
     * Attached only by the four auth setups. For example, "12" shows dots 1 and 2 and leaves
     * confirm disabled, while "1234" shows all four and enables it; lengths above 4 hit no case,
     * so the dots and button keep their last state.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            switch (s.length()) {
                case 0:
                    passwordDot1.setVisibility(View.GONE);
                    passwordDot2.setVisibility(View.GONE);
                    passwordDot3.setVisibility(View.GONE);
                    passwordDot4.setVisibility(View.GONE);
                    rightButton.setEnabled(false);
                    break;
                case 1:
                    passwordDot1.setVisibility(View.VISIBLE);
                    passwordDot2.setVisibility(View.GONE);
                    passwordDot3.setVisibility(View.GONE);
                    passwordDot4.setVisibility(View.GONE);
                    rightButton.setEnabled(false);
                    break;
                case 2:
                    passwordDot1.setVisibility(View.VISIBLE);
                    passwordDot2.setVisibility(View.VISIBLE);
                    passwordDot3.setVisibility(View.GONE);
                    passwordDot4.setVisibility(View.GONE);
                    rightButton.setEnabled(false);
                    break;
                case 3:
                    passwordDot1.setVisibility(View.VISIBLE);
                    passwordDot2.setVisibility(View.VISIBLE);
                    passwordDot3.setVisibility(View.VISIBLE);
                    passwordDot4.setVisibility(View.GONE);
                    rightButton.setEnabled(false);
                    break;
                case 4:
                    passwordDot1.setVisibility(View.VISIBLE);
                    passwordDot2.setVisibility(View.VISIBLE);
                    passwordDot3.setVisibility(View.VISIBLE);
                    passwordDot4.setVisibility(View.VISIBLE);
                    rightButton.setEnabled(true);
                    break;
            }

        }

        @Override
        public void afterTextChanged(Editable s) {}
    };

    /**
     * Runs before applyConfig, which writes to every view bound here.
     */
    private void bindViews() {
        titleView = findViewById(R.id.dialog_title);
        messageView = findViewById(R.id.dialog_message_main);
        passwordErrorView = findViewById(R.id.dialog_password_error);
        infoView = findViewById(R.id.dialog_information);
        passwordInput = findViewById(R.id.dialog_input);
        leftButton = findViewById(R.id.dialog_left_button);
        leftButton.setOnClickListener(clickListener);
        rightButton = findViewById(R.id.dialog_right_button);
        rightButton.setOnClickListener(clickListener);
        passwordDot1 = findViewById(R.id.v_password_dot_1);
        passwordDot2 = findViewById(R.id.v_password_dot_2);
        passwordDot3 = findViewById(R.id.v_password_dot_3);
        passwordDot4 = findViewById(R.id.v_password_dot_4);
    }

    private void applyConfig() {

        // The three values are copied once, so later changes to the builder are not seen.
        dialogCode = builder.getDialogCode();
        resultListener = builder.getSelectionListener();
        extraCode = builder.getExtraCode();

        // Each auth setup turns this on; the default case leaves it off, so the keyboard stays
        // hidden.
        showKeyboard = false;

        switch (dialogCode) {
            case 2001:
                setupAdultAuthLayout();
                break;
            case 2003:
                setupPurchaseAuthLayout();
                break;

            case 2004:
                setupRentalDeleteLayout();
                break;
            case 2005:
                setupKidsEndLayout();
                break;
            // An unknown code keeps the layout's own texts, attaches no watcher and sends no
            // request.
            default:
                showKeyboard = false;
                setupDefaultLayout();
                break;
        }
        // The framework's outside-touch cancel is off. dispatchTouchEvent() closes a cancelable
        // dialog on an outside touch.
        setCanceledOnTouchOutside(false);
    }

    /**
     * Hides the keyboard before dismissing, and sets dismissed first so a success message still
     * queued is dropped.
     */
    private void closeDialog() {
        hideKeyboard();
        dismissed = true;
        dismiss();
    }

    /**
     * getCurrentFocus() is null when no view has focus; the exception that follows is swallowed,
     * so closing still goes on.
     */
    private void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {}
    }

    /**
     * The info text gets a 15dp top margin here, which the error path later changes to 4dp.
     */
    private void setupAdultAuthLayout() {

        titleView.setText(context.getString(R.string.player_popup_adult_auth_title));
        messageView.setText(context.getString(R.string.player_popup_adult_auth_message));
        infoView.setText(R.string.player_popup_adult_auth_information);

        passwordErrorView.setVisibility(View.GONE);
        infoView.setVisibility(View.VISIBLE);

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) infoView.getLayoutParams();
        params.topMargin = Utils2.dpToPx(context, 15);
        infoView.setLayoutParams(params);

        leftButton.setText(context.getString(R.string.player_popup_cancel));
        rightButton.setText(context.getString(R.string.player_popup_ok));

        rightButton.setEnabled(false);

        passwordInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        passwordInput.setTransformationMethod(new PasswordTransformationMethod());
        passwordInput.addTextChangedListener(textWatcher);

        showKeyboard = true;
    }

    /**
     * Same as the adult setup apart from title and message; the layout's info margin is kept.
     */
    private void setupPurchaseAuthLayout() {

        titleView.setText(context.getString(R.string.player_popup_purchase_auth_title));
        messageView.setText(context.getString(R.string.player_popup_purchase_auth_message));
        passwordErrorView.setVisibility(View.GONE);
        infoView.setVisibility(View.VISIBLE);
        infoView.setText(R.string.player_popup_adult_auth_information);

        leftButton.setText(context.getString(R.string.player_popup_cancel));
        rightButton.setText(context.getString(R.string.player_popup_ok));

        rightButton.setEnabled(false);

        passwordInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        passwordInput.setTransformationMethod(new PasswordTransformationMethod());
        passwordInput.addTextChangedListener(textWatcher);

        showKeyboard = true;
    }

    /**
     * Uses its own info text, which the error path hides for this code.
     */
    private void setupRentalDeleteLayout() {

        titleView.setText(context.getString(R.string.my_purchase_rental_delete_popup_title));
        messageView.setText(context.getString(R.string.my_purchase_rental_delete_popup_desc));

        passwordErrorView.setVisibility(View.GONE);
        infoView.setVisibility(View.VISIBLE);
        infoView.setText(R.string.my_purchase_rental_delete_popup_desc_sub);

        leftButton.setText(context.getString(R.string.player_popup_cancel));
        rightButton.setText(context.getString(R.string.player_popup_ok));

        rightButton.setEnabled(false);

        passwordInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        passwordInput.setTransformationMethod(new PasswordTransformationMethod());
        passwordInput.addTextChangedListener(textWatcher);


        showKeyboard = true;
    }

    private void setupDefaultLayout() {

    }

    /**
     * Reuses the adult message and info text under its own title, with the same 15dp info margin.
     */
    private void setupKidsEndLayout() {

        titleView.setText(context.getString(R.string.settings_zemkids_end_auth_popup_title));
        messageView.setText(context.getString(R.string.player_popup_adult_auth_message));
        infoView.setText(R.string.player_popup_adult_auth_information);

        passwordErrorView.setVisibility(View.GONE);
        infoView.setVisibility(View.VISIBLE);

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) infoView.getLayoutParams();
        params.topMargin = Utils2.dpToPx(context, 15);
        infoView.setLayoutParams(params);

        leftButton.setText(context.getString(R.string.player_popup_cancel));
        rightButton.setText(context.getString(R.string.player_popup_ok));

        rightButton.setEnabled(false);

        passwordInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        passwordInput.setTransformationMethod(new PasswordTransformationMethod());
        passwordInput.addTextChangedListener(textWatcher);

        showKeyboard = true;
    }

    /*
     * 다이얼로그 영역 밖을 터치하면 취소(-1)로 처리하고 닫음
     */

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // An ACTION_DOWN outside the decor view's hit rect counts as outside; with a rect of 0,0
        // to 600,400, a down at x = -20 is outside. When the dialog is cancelable, this reports -1
        // and closes without touching confirmed, and the event is still dispatched.
        Rect rect = new Rect();
        getWindow().getDecorView().getHitRect(rect);
        if (builder.isCancelable() && ev.getAction() == MotionEvent.ACTION_DOWN
                && !rect.contains((int)ev.getX(), (int)ev.getY())) {
            resultListener.onPositive(-1, extraCode);
            closeDialog();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        AppLog.info("OInputDialog", "onCreate");
        setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {

                // Registered in onCreate, so it is in place from the first show.
                DismissListener dismisListener = builder.getDismissListener();
                if (dismisListener != null) {
                    dismisListener.onDismissed(confirmed);
                }

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the back key is enabled, it reports -1 and closes, then the event still goes to
        // Dialog's own handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (builder.isBackKeyDisabled()) {
                return true;
            } else {
                resultListener.onPositive(-1, extraCode);
                closeDialog();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /*
     * showKeyboard가 설정되어 있고 포커스를 얻은 상태에서 다이얼로그가 보이면 키보드를 다시 표시
     * 그 외에는 키보드를 숨김
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppLog.info("OInputDialog", "onWindowFocusChanged hasFocus : " + hasFocus);
        if (showKeyboard && hasFocus) {

                if (this.isShowing()) {
                    // Focus moves to the password field first, so the forced keyboard types into
                    // it.
                    passwordInput.requestFocus();
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                }



        } else {

            // Losing focus, or a layout that never set showKeyboard, hides the keyboard.
            hideKeyboard();

        }
    }

    /**
     * Views are bound before applyConfig writes texts and listeners into them.
     */
    protected void initialize() {
        bindViews();
        applyConfig();
    }

}
