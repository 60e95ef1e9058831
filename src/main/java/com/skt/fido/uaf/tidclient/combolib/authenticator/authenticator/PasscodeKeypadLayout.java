/*
 * Displays a six-digit passcode keypad whose ten digit keys get a shuffled digit, stored in each
 * key's view tag and shown with a matching drawable. Key presses build up passcode. On the sixth
 * digit the input is SHA-256 hashed and Base64-encoded, and stageType decides what happens next:
 * the hash is either stored as the registered passcode or compared with the stored one. A wrong
 * match raises a fail counter kept in default SharedPreferences. Once that counter passes four, a
 * dialog that cannot be dismissed cancels authentication; below that, the input is cleared and the
 * keys are reshuffled. asmHost must be an ASMActivity whenever stageType is one of the two
 * passcode stages.
 */
package com.skt.fido.uaf.tidclient.combolib.authenticator.authenticator;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.skt.fido.uaf.tidclient.ClientState;
import com.skt.fido.uaf.tidclient.combolib.authenticator.asm.ASMActivity;
import com.skt.fido.uaf.tidclient.combolib.authenticator.asm.AuthResponseListener;
import com.skt.fido.uaf.tidclient.util.DialogStrings;
import com.skt.fido.uaf.tidclient.util.NotificationDialog;
import com.skt.tid.R;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Signature;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class PasscodeKeypadLayout extends RelativeLayout implements View.OnClickListener {

    //AuthType
    public FingerprintAuthenticator2.AuthState stageType;
    //Layout Container View
    public View mContainerView;
    //Error TextView
    public TextView mErrorDescriptionView;
    //KeyPad Random
    public List<String> mKeyOrder;
    //ASM Host Instance
    public AuthResponseListener asmHost;
    //Signature
    public Signature mSignature;
    //Password
    public String passcode = "";

    public PasscodeKeypadLayout(Context context) {
        this(context, null);
    }

    public PasscodeKeypadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Seeds mKeyOrder with each of the ten digits once. Arrays.asList returns a fixed-size list
     * backed by the array, so Collections.shuffle can still reorder it in place. initView shuffles
     * it before the keypad is first shown.
     */
    public PasscodeKeypadLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mSignature = null;
        String[] numbers = {"3","1","2","6","9","7","8","0","5","4"};
        mKeyOrder = Arrays.asList(numbers);
        initView();
    }

    //Init Layout
    public final void initView(){
        //Container View Initialize
        mContainerView = LayoutInflater.from(getContext()).inflate(R.layout.fido_combo_pass_code_dialog_container, null);
        // The inflated container is attached to this layout so that later findViewById calls on
        // this layout (updatePasswordDots, onClick) reach the dot and text slots inside it.
        addView(mContainerView);

        //Passcode Message
        TextView userGuide = (TextView) mContainerView.findViewById(R.id.userGuideMessage);

        // ClientState.ready selects the Korean prompt; otherwise the English one is shown.
        if (ClientState.ready) {
            userGuide.setText("간편 비밀번호를 입력해주세요.");
        } else {
            userGuide.setText("Please create a new FIDO password");
        }

        //Error Description Message
        mErrorDescriptionView = (TextView) mContainerView.findViewById(R.id.errorDescription);

        //Key Pad
        mContainerView.findViewById(R.id.keyPad0).setOnClickListener(this);
        mContainerView.findViewById(R.id.keyPad1).setOnClickListener(this);
        mContainerView.findViewById(R.id.keyPad2).setOnClickListener(this);
        mContainerView.findViewById(R.id.keyPad3).setOnClickListener(this);
        mContainerView.findViewById(R.id.keyPad4).setOnClickListener(this);
        mContainerView.findViewById(R.id.keyPad5).setOnClickListener(this);
        mContainerView.findViewById(R.id.keyPad6).setOnClickListener(this);
        mContainerView.findViewById(R.id.keyPad7).setOnClickListener(this);
        mContainerView.findViewById(R.id.keyPad8).setOnClickListener(this);
        mContainerView.findViewById(R.id.keyPad9).setOnClickListener(this);

        // Reshuffles which digit each key carries without clearing digits already entered.
        mContainerView.findViewById(R.id.reArrangement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PasscodeKeypadLayout.reshuffleKeyPad(PasscodeKeypadLayout.this, mContainerView);
            }
        });
        mContainerView.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The error message is cleared even when nothing is entered. Only the last digit
                // is removed, so "123" becomes "12".
                PasscodeKeypadLayout.this.setErrorDescription("");
                if(passcode.length() > 0){
                    passcode = passcode.substring(0,passcode.length()-1);
                    updatePasswordDots();
                }
            }
        });

        setRandomKeyPad(mContainerView);
    }

    /**
     * Resets all six slots to dot mode by hiding passwordTxtN and showing passwordN, with ids
     * resolved by name at runtime. A dot is enabled only when its index is at or beyond the
     * entered length. With 2 digits entered, dots 1–2 are disabled and dots 3–6 enabled.
     */
    public final void updatePasswordDots() {
        for(int i=0; i<6; i++) {
            int idImageView = getResources().getIdentifier("passwordTxt"+(i+1), "id", getContext().getPackageName());
            int idTextView = getResources().getIdentifier("password"+(i+1), "id", getContext().getPackageName());
            findViewById(idImageView).setVisibility(View.GONE);
            findViewById(idTextView).setVisibility(View.VISIBLE);
            ImageView dotView = (ImageView)findViewById(idTextView);
            if (dotView != null) {
                dotView.setEnabled(i >= passcode.length());
            }
        }
    }

    /**
     * Persisted count of wrong passcode entries; 0 if it was never written.
     */
    private int getFailCount() {
        return PreferenceManager.getDefaultSharedPreferences(getContext()).getInt("PREF_FIDO_PASSCODE_FAIL_ERROR_COUNT", 0);
    }

    public void setErrorDescription(String msg) {
        mErrorDescriptionView.setText(msg);
    }
    public void setSignature(Signature signature) {
        this.mSignature = signature;
    }
    public void setStageType(FingerprintAuthenticator2.AuthState stageType) {
        this.stageType = stageType;
        if(this.stageType == FingerprintAuthenticator2.AuthState.VERITY_REG_PASSCODE){
        }
    }

    /**
     * Static entry point used by the rearrange button's listener to reach the private shuffle.
     */
    public static void reshuffleKeyPad(PasscodeKeypadLayout theObject, View container) {
        theObject.setRandomKeyPad(container);
    }

    /**
     * Shuffles mKeyOrder in place, then gives the digit at position i to the view named keyPad +
     * i. That view's tag holds the digit string, and image keys also show the keypad_num_<digit>
     * drawable. If the shuffle puts "7" at index 0, keyPad0 gets tag "7" and image keypad_num_7.
     */
    private void setRandomKeyPad(View container) {
        String value;
        Collections.shuffle(mKeyOrder);
        for(int i = 0; i< mKeyOrder.size(); i++){
            int idRes = getResources().getIdentifier("keyPad"+i, "id", getContext().getPackageName());
            value = mKeyOrder.get(i);
            container.findViewById(idRes).setTag(value);
            if(container.findViewById(idRes) instanceof ImageView) {
                int resId = getResources().getIdentifier("keypad_num_" + mKeyOrder.get(i), "drawable", getContext().getPackageName());
                ((ImageView) container.findViewById(idRes)).setImageResource(resId);
            }
        }
    }

    /**
     * Digit keys only: views that are not ImageViews are ignored, as are views whose tag is
     * non-null but not a String. Otherwise the tag's digit is appended.
     */
    @Override
    public void onClick(View view) {

        String value;
        if((view instanceof ImageView)) {
            if(view.getTag() != null && !(view.getTag() instanceof  String)){
                return;
            }

            value = (String) view.getTag();
            // Input stops at six digits; further presses change nothing until the passcode is
            // cleared or shortened.
            if(passcode.length() < 6) {
                passcode += value;
                setErrorDescription("");
                if(passcode.length() == 6) {
                    // The local copy shadows the field, so hashing replaces only the local value.
                    // The field keeps the raw digits, which the display loop below reads.
                    String passcode = this.passcode;
                    MessageDigest digest = null;
                    try {
                        digest = MessageDigest.getInstance("SHA-256");
                    } catch (NoSuchAlgorithmException e) {
                        // Without SHA-256 the local value becomes empty, so the registration
                        // branch below stores nothing.
                        passcode = "";
                    }
                    if(digest != null) {
                        digest.update(passcode.getBytes());
                        // The stored and compared form is the Base64 of the 32-byte SHA-256 digest
                        // of the digit string, with no line breaks: a 44-character string.
                        passcode = android.util.Base64.encodeToString(digest.digest(), android.util.Base64.NO_WRAP);
                    }
                    // Registration stage: the hash is saved, then mSignature is handed to the
                    // host.
                    if(stageType == FingerprintAuthenticator2.AuthState.VERITY_REG_PASSCODE) {
                        Context context = ((ASMActivity)asmHost).getApplicationContext();
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                        SharedPreferences.Editor editor = prefs.edit();
                        if (!TextUtils.isEmpty(passcode)) {
                            editor.putString("KEY_PASSCODE_PREF_KEY", passcode);
                            // commit writes synchronously, so the stored hash is in place before
                            // the host is called.
                            editor.commit();
                        }
                        ((ASMActivity)asmHost).handlePasscodeFailure(mSignature);
                    } else if(stageType == FingerprintAuthenticator2.AuthState.VERITY_SIGN_PASSCODE) {
                        Context context = ((ASMActivity)asmHost).getApplicationContext();
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                        String correctPassword = prefs.getString("KEY_PASSCODE_PREF_KEY", null);
                        // When no passcode was registered, the stored value is null; the local
                        // hash is never null, so the comparison fails.
                        if(TextUtils.equals(passcode, correctPassword)) {
                            ((ASMActivity)asmHost).handlePasscodeFailure(mSignature);
                        } else {
                            SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getContext());
                            // The new count is the stored value plus one (stored 2 gives 3). It is
                            // committed before the threshold check, which reads it back.
                            Object failCount = getFailCount() + 1;
                            SharedPreferences.Editor prefEditor = sharedPrefs.edit();
                            if (failCount != null) {
                                if(failCount instanceof String)
                                    prefEditor.putString("PREF_FIDO_PASSCODE_FAIL_ERROR_COUNT", failCount.toString());
                                else
                                    prefEditor.putInt("PREF_FIDO_PASSCODE_FAIL_ERROR_COUNT", (int) failCount);
                                prefEditor.commit();
                            }
                            // Reads the committed count again: 5 or more triggers the lockout
                            // dialog, while 1 to 4 show the retry message.
                            if (getFailCount() > 4) {
                                String messageTitle;
                                String messageText;
                                ASMActivity activity = (ASMActivity)asmHost;
                                NotificationDialog alert = new NotificationDialog(Objects.requireNonNull(activity), 0);
                                if (ClientState.ready) {
                                    messageTitle = "비밀번호 입력 횟수를 초과하였습니다.";
                                } else {
                                    messageTitle = "Password input trial is exceeded";
                                }
                                TextView titleView = alert.titleText;
                                // The title is shown, and emptyView hidden, only when the dialog
                                // exposes a title view.
                                if (titleView != null) {
                                    titleView.setVisibility(View.VISIBLE);
                                    alert.findViewById(R.id.emptyView).setVisibility(View.GONE);
                                    alert.titleText.setText(messageTitle);
                                }
                                if (ClientState.ready) {
                                    messageText = "안전한 정보보호를 위해 생체인증이 초기화되었습니다. 휴대폰 본인 인증 후 다시 등록해주세요.";
                                } else {
                                    messageText = "In order to protect your information, FIDO authentication is reset. Please sign up again";
                                }
                                TextView contentView = alert.contentText;
                                if (contentView != null) {
                                    contentView.setText(messageText);
                                }
                                // Back presses and outside touches don't close the dialog. Its
                                // submit button cancels authentication with the PIN_FAILURE_COUNT
                                // code.
                                alert.setCancelable(false);
                                alert.setCanceledOnTouchOutside(false);

                                alert.setSubmitButton(DialogStrings.getConfirmText(), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        ((ASMActivity)asmHost).cancelAuthentication(true, ErrorCode.PIN_FAILURE_COUNT.getCode());
                                    }
                                });
                                alert.show();
                            } else {
                                // Clears the field (not the hashed local) and reshuffles the keys
                                // for the next attempt. The message shows the count out of 5, for
                                // example (3/5).
                                this.passcode = "";
                                setRandomKeyPad(mContainerView);
                                String msg;
                                if (ClientState.ready) {
                                    msg = "비밀번호가 일치하지 않습니다. (" + getFailCount() + "/5)\n5회 실패 시 비밀번호가 초기화 됩니다.";
                                } else {
                                    msg = "FIDO Password does not match. (" + getFailCount() + "/5)\nPassword will be reset after 5 incorrect attempts\n";
                                }
                                setErrorDescription(msg);
                            }
                        }
                    }
                }

                // Redraws the dots, then shows only the newest digit as text in its slot while
                // earlier slots stay dots. After a failed check the field is empty, so no digit is
                // shown.
                updatePasswordDots();
                for(int i=0; i<passcode.length(); i++){
                    int passcodeTxt = getResources().getIdentifier("passwordTxt"+(i+1), "id", getContext().getPackageName());
                    int passcodeImg = getResources().getIdentifier("password"+(i+1), "id", getContext().getPackageName());

                    if(i == passcode.length()-1){
                        findViewById(passcodeTxt).setVisibility(View.VISIBLE);
                        findViewById(passcodeImg).setVisibility(View.GONE);
                        ((TextView)findViewById(passcodeTxt)).setText(passcode.substring(passcode.length()-1));
                    } else {
                        findViewById(passcodeTxt).setVisibility(View.GONE);
                        findViewById(passcodeImg).setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }
}
