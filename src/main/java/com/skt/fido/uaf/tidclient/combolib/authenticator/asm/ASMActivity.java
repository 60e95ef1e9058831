/*
 * Hosts one FIDO UAF ASM request. onCreate reads the message, user name and type from its intent,
 * and hands the message and calling package to an AsmRequestProcessor that holds this activity.
 * startPasscodeAuth shows a passcode keypad, and back presses and sensor errors are routed to the
 * processor's authenticatorHandler as verification errors. The authenticator's reply arrives in
 * handleAuthResponse, which turns it into the ASM response JSON, stores the key of a successful
 * registration, sets the result and finishes.
 */
package com.skt.fido.uaf.tidclient.combolib.authenticator.asm;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import com.skt.fido.uaf.tidclient.combolib.authenticator.asm.helper.KeyInfoDbHelper;
import com.skt.fido.uaf.tidclient.combolib.authenticator.asm.obj.AsmResponse;
import com.skt.fido.uaf.tidclient.combolib.authenticator.asm.obj.GetInfoResponse;
import com.skt.fido.uaf.tidclient.combolib.authenticator.asm.obj.RegisterResponse;
import com.skt.fido.uaf.tidclient.combolib.authenticator.asm.obj.SignResponse;
import com.skt.fido.uaf.tidclient.combolib.authenticator.authenticator.ErrorCode;
import com.skt.fido.uaf.tidclient.combolib.authenticator.authenticator.FingerprintAuthenticator2;
import com.skt.fido.uaf.tidclient.combolib.authenticator.authenticator.PasscodeKeypadLayout;
import com.skt.fido.uaf.tidclient.combolib.authenticator.common.dict.AuthenticatorInfo2;
import com.skt.fido.uaf.tidclient.combolib.client.protocol.asm.AsmAuthenticatorInfo;
import com.skt.fido.uaf.tidclient.util.Logger2;

import java.security.Signature;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The ASM: serves one ASM request (the "message" extra) through the authenticator and answers it
 * as its activity result.
 */
public class ASMActivity extends Activity implements AuthResponseListener {
    public String fidoType;
    /**
     * Saved with each registered key in key_information.
     */
    public String userName;
    public AsmRequestProcessor processor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fidoType = getIntent().getStringExtra("fidoType");
        userName = getIntent().getStringExtra("userName");
        processor = new AsmRequestProcessor(this);
        // getCallingPackage is null unless the activity was started for a result.
        processor.handleRequest(getIntent().getStringExtra("message"), getCallingPackage(), null);
    }

    public Context getAppContext() {
        return getApplicationContext();
    }

    public void startFingerprintAuth(FingerprintAuthenticator2.AuthState state, boolean retry) {
        Logger2.debugWithTag("d", "fingerprint verification: " + state);
    }

    public void startPasscodeAuth(Signature signature, FingerprintAuthenticator2.AuthState state) {
        PasscodeKeypadLayout keypad = new PasscodeKeypadLayout(this);
        // The keypad gets this activity as its host, along with the signature and stage, and
        // replaces the whole content view.
        keypad.asmHost = this;
        keypad.setSignature(signature);
        keypad.setStageType(state);
        setContentView(keypad);
    }

    /**
     * The passcode was entered (registration) or matched (authentication): the signature goes on.
     */
    public void handlePasscodeFailure(Signature signature) {
        processor.authenticatorHandler.handleSignature(signature);
    }

    public void cancelAuthentication(boolean errorOnLockout, int errorCode) {
        processor.authenticatorHandler.handleVerificationError(errorOnLockout, errorCode);
    }

    /**
     * status 0: verified; 1: not recognised and 2: a hint, both shown while the sensor keeps
     * listening; 3: an error and 4: a lockout, which end the command with USER_CANCELLED or
     * AUTHENTICATOR_ACCESS_DENIED.
     */
    public void showAuthStatus(int status, int code, CharSequence message) {
        Logger2.debugWithTag("d", "auth status " + status + " (" + code + ") " + message);
        if (status == 3) {
            cancelAuthentication(false, ErrorCode.USER_CANCELLED.getCode());
        } else if (status == 4) {
            cancelAuthentication(true, ErrorCode.AUTHENTICATOR_ACCESS_DENIED.getCode());
        }
    }

    @Override
    public void onBackPressed() {
        // Back is reported as a user cancel. super is not called, so the activity is not closed
        // here.
        cancelAuthentication(false, ErrorCode.USER_CANCELLED.getCode());
    }

    /**
     * Turns the authenticator's response into the ASM response; a registration's key is stored.
     */
    @Override
    public void handleAuthResponse(Intent data) {
        // Starts as ERR_UNKNOWN so that a decoding or parsing exception still produces a response
        // carrying that status.
        int status = ErrorCode.ERR_UNKNOWN.getCode();
        Object responseData = null;
        try {
            // URL-safe Base64 without padding or line breaks, the same flags used for the values
            // this class encodes.
            byte[] raw = Base64.decode(data.getStringExtra("AuthCommandResponse"), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            AsmResponse response = ((AsmClient) processor.interactor).parseResponse(raw);
            status = response.statusCode;
            // Only an OK status carries response data; any other status is returned with null
            // data.
            if (status == ErrorCode.OK.getCode()) {
                responseData = toResponseData(response, data);
            }
        } catch (Exception e) {
            Logger2.errorWithTag("d", "authenticator response: " + e);
        }
        // The activity result is RESULT_OK in every case; success or failure travels in the status
        // inside the response JSON.
        setResult(RESULT_OK, processor.buildAsmIntent(processor.buildResponseJson(status, responseData)));
        finish();
    }

    /**
     * GetInfo becomes a map holding the "Authenticators" list. Register and Sign become a map with
     * the Base64 assertion and the scheme "UAFV1TLV". Any other response, or one with no
     * assertion, gives null.
     */
    public final Object toResponseData(AsmResponse response, Intent data) {
        if (response instanceof GetInfoResponse) {
            List<AsmAuthenticatorInfo> authenticators = new ArrayList<>();
            for (AuthenticatorInfo2 info : ((GetInfoResponse) response).authenticatorInfos) {
                AsmAuthenticatorInfo asmInfo = new AsmAuthenticatorInfo();
                asmInfo.authenticatorIndex = info.version;
                asmInfo.aaid = info.aaid;
                asmInfo.description = info.description;
                // Every listed authenticator is marked as enrolled.
                asmInfo.isUserEnrolled = true;
                authenticators.add(asmInfo);
            }
            Map<String, Object> getInfo = new HashMap<>();
            getInfo.put("Authenticators", authenticators);
            return getInfo;
        }
        // A registration answers with its raw assertion, a sign with its assertion.
        byte[] assertion = response instanceof RegisterResponse ? ((RegisterResponse) response).rawAssertion
                : response instanceof SignResponse ? ((SignResponse) response).assertion : null;
        if (assertion == null) {
            return null;
        }
        if (response instanceof RegisterResponse) {
            RegisterResponse register = (RegisterResponse) response;
            ContentValues values = new ContentValues();
            // The authenticator index, AppID and CallerID come from the authenticator's result
            // intent; the key id and handle come from the parsed registration.
            values.put("authenticatoridx", data.getStringExtra("AuthenticatorIndex"));
            values.put("aaid", processor.authenticatorHandler.getAaid());
            values.put("appid", data.getStringExtra("AppID"));
            values.put("keyid", Base64.encodeToString(register.assertion.keyId, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP));
            values.put("keyhandle", Base64.encodeToString(register.keyHandle, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP));
            values.put("callerid", data.getStringExtra("CallerID"));
            values.put("userName", userName);
            // The row is written only for a registration whose assertion is present, before the
            // response data is built.
            KeyInfoDbHelper.getInstance(this).getWritableDatabase().insert("key_information", null, values);
        }
        Map<String, String> out = new HashMap<>();
        out.put("assertion", Base64.encodeToString(assertion, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP));
        out.put("assertionScheme", "UAFV1TLV");
        return out;
    }
}
