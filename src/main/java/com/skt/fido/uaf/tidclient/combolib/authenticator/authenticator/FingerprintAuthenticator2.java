/*
 * Acts as the authenticator side of a FIDO UAF exchange on Android. It decodes a Base64url command
 * from an Intent, parses it through the FingerprintAuthenticator processor, and dispatches on its
 * tag to GetInfo, Register, Sign, Deregister or OpenSettings handling. Register and Sign build the
 * bytes to be signed and keep them, with the key alias, in fields. They then create a keystore
 * Signature and wait for either a passcode step in ASMActivity or a fingerprint check, with a
 * 30-second timeout on the shared static handler. The fingerprint callbacks and handleSignature
 * finish the flow by signing the stored bytes and passing a Base64url response to sendResponse.
 * mState carries the current step between these calls and selects the response tag, the reply
 * delay and which stored bytes get signed.
 */
package com.skt.fido.uaf.tidclient.combolib.authenticator.authenticator;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.RequiresApi;

import com.skt.fido.uaf.tidclient.combolib.authenticator.AssertionInfoValidator;
import com.skt.fido.uaf.tidclient.combolib.authenticator.CounterValidator;
import com.skt.fido.uaf.tidclient.combolib.authenticator.UafCommandTag;
import com.skt.fido.uaf.tidclient.combolib.authenticator.asm.ASMActivity;
import com.skt.fido.uaf.tidclient.combolib.authenticator.asm.AuthResponseListener;
import com.skt.fido.uaf.tidclient.combolib.authenticator.asm.AuthenticatorStore;
import com.skt.fido.uaf.tidclient.combolib.authenticator.asm.obj.KeyHandleRecord;
import com.skt.fido.uaf.tidclient.combolib.authenticator.asm.obj.SignedKeyEntry;
import com.skt.fido.uaf.tidclient.combolib.authenticator.authenticator.obj.AuthenticatorCommand;
import com.skt.fido.uaf.tidclient.combolib.authenticator.authenticator.obj.Counters;
import com.skt.fido.uaf.tidclient.combolib.authenticator.authenticator.obj.DeregisterCommand;
import com.skt.fido.uaf.tidclient.combolib.authenticator.authenticator.obj.EnrollmentData;
import com.skt.fido.uaf.tidclient.combolib.authenticator.authenticator.obj.SignCommand;
import com.skt.fido.uaf.tidclient.combolib.authenticator.common.dict.AuthenticatorInfo;
import com.skt.fido.uaf.tidclient.combolib.authenticator.common.dict.AuthenticatorMetadata;
import com.skt.fido.uaf.tidclient.combolib.authenticator.common.exception.ProtocolException;
import com.skt.fido.uaf.tidclient.combolib.authenticator.common.util.CommonUtils;
import com.skt.fido.uaf.tidclient.combolib.authenticator.common.util.tlv.ByteUtils;
import com.skt.fido.uaf.tidclient.util.Logger2;
import com.skt.tid.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.SignatureException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * Extends the fingerprint callback so the object that starts a verification also receives its
 * result. Every step reads and writes the public fields below, so each new command overwrites the
 * alias, stored data and state of the previous one.
 */
@TargetApi(23)
public class FingerprintAuthenticator2 extends FingerprintManager.AuthenticationCallback {

    public static final String TAG = FingerprintAuthenticator2.class.getSimpleName();

    /**
     * The step this instance is in. handleSignature, handleVerificationError and sendResponse
     * branch on it, so a new value needs matching branches there to get a response tag, a reply
     * delay or a signature.
     */
    public enum AuthState {
        READY,
        GET_INFO,
        ENROLL_FINGERPRINT,
        VERITY_REG_FINGERPRINT,
        VERITY_SIGN_FINGERPRINT,
        VERITY_REG_PASSCODE,
        VERITY_SIGN_PASSCODE,
        VERIFY_TC_FINGERPRINT,
        DEREGISTER,
        OPEN_SETTINGS
    }

    /**
     * Created in the constructor as a FingerprintAuthenticator and cast to that type at every use.
     * It parses commands, builds headers and response blobs, and owns keys, counters and the
     * cancel signal.
     */
    public Authenticator processor;         // 처리로직
    /**
     * Cast to ASMActivity everywhere, for fidoType, userName, the context, the status display and
     * the final handleAuthResponse call. Passing any other listener fails with a
     * ClassCastException at first use.
     */
    public AuthResponseListener activity; // Notify

    /**
     * Starts as READY, and this class never sets it back. It keeps the last step until the next
     * command assigns a new one.
     */
    public AuthState mState = AuthState.READY;
    public AuthenticatorCommand request;           // 생성된 처리로직 클래스에서 파싱해놓은 객체 형태의 명령어 (즉, 입력)
    /**
     * Set only on the plain fingerprint sign path. Register wraps its signer in a local
     * CryptoObject instead.
     */
    public FingerprintManager.CryptoObject cryptoObject;

    /**
     * Echoed unchanged into every response Intent by sendResponse. They are read when the posted
     * response runs, not when it is posted.
     */
    public String mAppID;
    public String mCallerID;
    public String mAuthenticatorIndex;
    public String mAsmRequest;

    /**
     * Raw key handle from the last register, returned in the register response by handleSignature.
     */
    public byte[] mKeyHandle;
    /**
     * Key registration data built by processRegister and signed later in handleSignature.
     */
    public byte[] mRegisterData;
    /**
     * Signed data built by processSign for a single matching key and signed later in
     * handleSignature.
     */
    public byte[] mSignData;
    /**
     * Keystore alias of the key in use: the AAID joined with the Base64url key ID. deleteKey, the
     * PIN lockout cleanup and the duplicate-key cleanup all rely on it.
     */
    public String mAlias;

    /**
     * Shared by all instances and created with the Looper of the thread that first loads the
     * class. It holds the 30-second fingerprint timeout, which is removed on success or on a
     * non-cancel error.
     */
    static public Handler handler = new Handler();


    /**
     * Chooses the AAID from the activity's fidoType. Only the exact string "PIN" gives the PIN
     * AAID; any other value, null included, gives the fingerprint AAID. The result prefixes every
     * key alias, so a change of fidoType between register and sign changes which aliases are
     * found.
     */
    final public String getAaid() {
        String aaid = null;
        if (TextUtils.equals("PIN", ((ASMActivity) activity).fidoType)){
            aaid = "CD01#07D1";
        }
        else {
            aaid = "CD01#07D2";
        }

        return aaid;
    }

    // 문자열 형태의 명령어를 Base64 URL Encoding 형태로 받는다.
    public void handleIntent(Intent intent) {
        // 수신한 입력 반영
        // 입력된 Command를 파싱하기 위해 중간 변환단계를 거침
        String commandIn = intent.getStringExtra("AuthCommand");
        // The extras are stored before the command is checked, so even an unparsable command
        // replaces the previous request's IDs.
        mAppID = intent.getStringExtra("AppID");
        mCallerID = intent.getStringExtra("CallerID");
        mAuthenticatorIndex = intent.getStringExtra("AuthenticatorIndex");
        mAsmRequest = intent.getStringExtra("ASMRequest");

        // Cleared first, so after any early return request is null rather than the previous
        // command.
        request = null;

        // A missing, undecodable or unparsable command is only logged. No response is sent for it.
        if (commandIn == null) {
            Logger2.verbose(TAG, "AuthCommand is missing");
            return;
        }

        byte[] data;
        try {
            // Base64url with no padding or line breaks. Every encode in this class uses the same
            // flags, so strings round-trip between commands, aliases and responses.
            data = Base64.decode(commandIn, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        } catch (IllegalArgumentException e) {
            Logger2.verbose(TAG, "AuthCommand is not valid Base64");
            return;
        }
        // 입력된 Command를 파싱해서 request 객체 생성

        try {
            // Parse exceptions are swallowed. The null check below is what rejects a bad command.
            request = ((FingerprintAuthenticator) processor).parseCommand(data);
        }
        catch (ProtocolException pe) {
        }
        catch (UnsupportedEncodingException ue) {
        }

        if (request == null || request.tag == null) {
            Logger2.verbose(TAG, "AuthCommand could not be parsed");
            return;
        }

        // 생성된 request 객체의 tag 식별자를 스위칭해서, 해당 로직 실행
        switch(request.tag) {
            // Supported commands
            case TAG_UAFV1_GETINFO_CMD:
            {
                String request64 = commandIn;
                Logger2.verbose(TAG, request.tag.name() + ": " + request64);

                // GET_INFO gets no reply delay, because sendResponse adds 500 ms only in the three
                // fingerprint verify states.
                mState = AuthState.GET_INFO;
                // fidoType에 따라 PIN 또는 지문 인증기 정보 중 하나만 전달
                String fidoType = ((ASMActivity) activity).fidoType;
                // Both descriptors are built but only one is returned: the PIN one when fidoType
                // is "PIN" and the fingerprint one otherwise, matching getAaid.
                ArrayList<AuthenticatorInfo> authInfoList = new ArrayList<AuthenticatorInfo>();

                // Both descriptors report the authentication algorithm of the shared catalog
                // validator, which register and sign also pass to buildHeader.
                AssertionInfoValidator assertionValidator = AuthenticatorCatalog.assertionValidator;

                AuthenticatorMetadata fprMetadata = new AuthenticatorMetadata();
                fprMetadata.authenticatorType = 24;
                fprMetadata.maxKeyHandles = 32;
                fprMetadata.userVerification = 2L;
                fprMetadata.keyProtection = 6;
                fprMetadata.matcherProtection = 2;
                fprMetadata.tcDisplay = 3;
                fprMetadata.authenticationAlg = assertionValidator.getValue();

                AuthenticatorInfo fprInfo = new AuthenticatorInfo();
                fprInfo.metadata = fprMetadata;
                fprInfo.aaid = "CD01#07D2";
                // Index 0 for fingerprint and 1 for PIN. handleVerificationError uses 1 to find
                // the PIN key records.
                fprInfo.authenticatorIndex = 0;
                fprInfo.assertionScheme = "UAFV1TLV";
                fprInfo.attestationTypes = AuthenticatorCatalog.attestationTypes;
                fprInfo.tcDisplayContentType = "image/png";
                fprInfo.tcDisplayPNGCharacteristics = AuthenticatorCatalog.tcDisplayPNGCharacteristics;

                AuthenticatorMetadata pinMetadata = new AuthenticatorMetadata();
                pinMetadata.authenticatorType = 24;
                pinMetadata.maxKeyHandles = 32;
                pinMetadata.userVerification = 4L;
                pinMetadata.keyProtection = 6;
                pinMetadata.matcherProtection = 1;
                pinMetadata.tcDisplay = 3;
                pinMetadata.authenticationAlg = assertionValidator.getValue();

                AuthenticatorInfo pinInfo = new AuthenticatorInfo();
                pinInfo.metadata = pinMetadata;
                pinInfo.aaid = "CD01#07D1";
                pinInfo.authenticatorIndex = 1;
                pinInfo.assertionScheme = "UAFV1TLV";
                // The PIN entry reuses the fingerprint attestation types and PNG characteristics,
                // so both always advertise the same values.
                pinInfo.attestationTypes = fprInfo.attestationTypes;
                pinInfo.tcDisplayContentType = "image/png";
                pinInfo.tcDisplayPNGCharacteristics = fprInfo.tcDisplayPNGCharacteristics;

                if (TextUtils.equals("PIN", fidoType)) {
                    authInfoList.add(pinInfo);
                } else {
                    authInfoList.add(fprInfo);
                }

                byte[] responseData;
                try {
                    // If building fails, an error response with the GetInfo response tag and
                    // ERR_UNKNOWN is sent instead, so a reply goes out either way.
                    responseData = FingerprintAuthenticator.responseBuilderHelper.buildGetInfoResponse(ErrorCode.OK.getCode(), authInfoList);
                } catch (IOException e) {
                    responseData = FingerprintAuthenticator.responseBuilderHelper.buildErrorResponse(UafCommandTag.TAG_UAFV1_GETINFO_CMD_RESPONSE, ErrorCode.ERR_UNKNOWN.getCode());
                }
                String response64 = Base64.encodeToString(responseData, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);

                Logger2.verbose(TAG, UafCommandTag.TAG_UAFV1_GETINFO_CMD_RESPONSE.name() + ": " + response64);

                sendResponse(response64);

                break;
            }

            case TAG_UAFV1_REGISTER_CMD:
            {
                String request64 = commandIn;
                Logger2.verbose(TAG, request.tag.name() + ": " + request64);

                try {
                    // processRegister sends nothing on success; the response comes later from
                    // handleSignature. Only an AuthFailure thrown before the user step is answered
                    // here.
                    processRegister((EnrollmentData)request);
                }
                catch (AuthFailure e) {
                    sendErrorResponse(UafCommandTag.TAG_UAFV1_REGISTER_CMD_RESPONSE, e);
                }
                break;
            }


            case TAG_UAFV1_SIGN_CMD:
            {
                String request64 = commandIn;
                Logger2.verbose(TAG, request.tag.name() + ": " + request64);

                try {
                    // processSign either answers at once when several keys match or waits for user
                    // verification. An AuthFailure thrown before that wait becomes a sign error
                    // response.
                    processSign((SignCommand) request);
                } catch (AuthFailure e) {
                    sendErrorResponse(UafCommandTag.TAG_UAFV1_SIGN_CMD_RESPONSE, e);
                }
                break;
            }

            case TAG_UAFV1_DEREGISTER_CMD:
            {
                String request64 = commandIn;
                Logger2.verbose(TAG, request.tag.name() + ": " + request64);

                // Deregister has no user step, so it answers right away with the bytes
                // processDeregister returns.
                mState = AuthState.DEREGISTER;
                try {
                    byte[] responseData = processDeregister((DeregisterCommand) request);
                    String response64 = Base64.encodeToString(responseData, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
                    Logger2.verbose(TAG, UafCommandTag.TAG_UAFV1_DEREGISTER_CMD_RESPONSE.name() + ": " + response64);

                    sendResponse(response64);
                } catch (AuthFailure e) {
                    sendErrorResponse(UafCommandTag.TAG_UAFV1_DEREGISTER_CMD_RESPONSE, e);
                }
                break;
            }

            case TAG_UAFV1_OPEN_SETTINGS_CMD:
            {
                String request64 = commandIn;
                Logger2.verbose(TAG, request.tag.name() + ": " + request64);

                mState = AuthState.OPEN_SETTINGS;
                // Open settings is always refused, with UNSUPPORTED_VERSION as the error code.
                sendErrorResponse(UafCommandTag.TAG_UAFV1_OPEN_SETTINGS_CMD_RESPONSE, new AuthFailure(ErrorCode.UNSUPPORTED_VERSION.getCode(), "OPEN SETTING COMMANDS NOT SUPPORTED"));
                break;
            }
        }
    }

    /**
     * The activity must be an ASMActivity. Its app context and this object are handed to the
     * processor.
     */
    public FingerprintAuthenticator2(AuthResponseListener activity) {
        this.activity = activity;
        processor = new FingerprintAuthenticator(((ASMActivity) activity).getAppContext(), this);
    }

    // UafCommandTag.TAG_UAFV1_REGISTER_CMD
    @RequiresApi(api = Build.VERSION_CODES.M)
    public final void processRegister(EnrollmentData request) throws AuthFailure {

        // Builds the key handle and the key registration data, creates a key pair under a new
        // alias and raises the registration counter. It then starts the passcode or fingerprint
        // step with a Signature on that key; the response is sent from handleSignature after the
        // user verifies.
        byte[] kHAccessToken = null;

        // The state chosen here selects the verification path below and the response tag used if
        // verification fails.
        if (TextUtils.equals("PIN", ((ASMActivity)activity).fidoType)){
            mState = AuthState.VERITY_REG_PASSCODE;
        }
        else {
            mState = AuthState.VERITY_REG_FINGERPRINT;
        }

        try {
            // The access token stored in the key handle is a digest of the request's access token
            // and suffix. processSign computes it the same way and compares it with the first
            // bytes of each key handle.
            kHAccessToken = ((FingerprintAuthenticator) processor).digestWithSuffix(request.accessToken, request.suffix);
        } catch (IOException e) {
            throw new AuthFailure(ErrorCode.ERR_UNKNOWN.getCode(), e.getMessage());
        } catch (NoSuchAlgorithmException e) {
            throw new AuthFailure(ErrorCode.ERR_UNKNOWN.getCode(), e.getMessage());
        }

        Logger2.verbose(TAG, "kHAccessToken(Authenticator): " + Base64.encodeToString(kHAccessToken, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP));

        byte[] binUserName = null;
        try {
            binUserName = request.username.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new AuthFailure(ErrorCode.ERR_UNKNOWN.getCode(), e.getMessage());
        }

        // The key ID is 32 bytes: 16 from a random UUID, most significant half first, then 16 from
        // SecureRandom.
        UUID uuid = UUID.randomUUID();
        // Two putLong calls fill the 16-byte buffer exactly, big-endian by ByteBuffer's default
        // order.
        ByteBuffer buffer = ByteBuffer.wrap(new byte[16]);
        buffer.putLong(uuid.getMostSignificantBits());
        buffer.putLong(uuid.getLeastSignificantBits());
        byte[] uuidBytes = buffer.array();

        byte[] randomBytes = new byte[16];
        new SecureRandom().nextBytes(randomBytes);

        byte[] keyID = null;
        ByteArrayOutputStream bufferOut = new ByteArrayOutputStream();

        bufferOut.write(uuidBytes, 0, uuidBytes.length);
        bufferOut.write(randomBytes, 0, randomBytes.length);

        keyID = bufferOut.toByteArray();

        bufferOut.reset();

        // KeyHandle = KHAccessToken | KeyID | 사용자 이름 길이 | 사용자 이름
        byte[] keyHandle = null;
        // For example, a 32-byte token and a 5-byte user name give 32 + 32 + 2 + 5 = 71 bytes,
        // because the length comes from shortToBytes.
        ByteArrayOutputStream keyHandleBuffer = new ByteArrayOutputStream();

        try {
            keyHandleBuffer.write(kHAccessToken);
            keyHandleBuffer.write(keyID);
            keyHandleBuffer.write(ByteUtils.shortToBytes((short) binUserName.length));
            keyHandleBuffer.write(binUserName);
            keyHandle = keyHandleBuffer.toByteArray();
        } catch (IOException e) {
        }

        mKeyHandle = keyHandle;

        Logger2.verbose(TAG, "KeyHandle(Authenticator): " + Base64.encodeToString(mKeyHandle, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP));

        byte[] header = null;

        try {
            // Registration header with arguments 1 and (short) 1 and the catalog's assertion and
            // counter validators. The sign path passes CounterValidator.NONE instead.
            header = ((FingerprintAuthenticator) processor).buildHeader(1, (short) 1, AuthenticatorCatalog.assertionValidator, AuthenticatorCatalog.counterValidator);
        } catch (IOException e) {
            throw new AuthFailure(ErrorCode.ERR_UNKNOWN.getCode(), e.getMessage());
        }

        // The 32-byte key ID encodes to 43 Base64url characters, joined to the AAID by
        // CommonUtils.join. processSign rebuilds the same alias from the key ID it reads back out
        // of the key handle.
        mAlias = CommonUtils.join(getAaid(), Base64.encodeToString(keyID, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP));

        Logger2.verbose(TAG, "Alias (Reg): " + mAlias);

        KeyPair keypair = null;

        try {
            boolean isFpr = !TextUtils.equals("PIN", ((ASMActivity) activity).fidoType);
            // isFpr is true for any fidoType except "PIN" and is passed to generateKeyPair with
            // the new alias.
            keypair = ((FingerprintAuthenticator) processor).generateKeyPair(mAlias, isFpr);
        } catch (NoSuchProviderException e) {
            if (mState == AuthState.VERITY_SIGN_FINGERPRINT) {
                AuthenticatorStore authenticatorStore = new AuthenticatorStore(((ASMActivity)activity).getApplicationContext());
                authenticatorStore.setStatus(0);
                ((FingerprintAuthenticator) processor).deleteKeysByPrefix("CD01#07D2");
            }

            // Every key-generation failure is reported as KEY_DISAPPEARD_PERMANENTLY and answered
            // by handleIntent with the register response tag.
            throw new AuthFailure(ErrorCode.KEY_DISAPPEARD_PERMANENTLY.getCode(), e.getMessage());
        } catch (NoSuchAlgorithmException e) {
            if (mState == AuthState.VERITY_SIGN_FINGERPRINT) {
                AuthenticatorStore authenticatorStore = new AuthenticatorStore(((ASMActivity)activity).getApplicationContext());
                authenticatorStore.setStatus(0);
                ((FingerprintAuthenticator) processor).deleteKeysByPrefix("CD01#07D2");
            }

            throw new AuthFailure(ErrorCode.KEY_DISAPPEARD_PERMANENTLY.getCode(), e.getMessage());
        } catch (InvalidAlgorithmParameterException e) {
            if (mState == AuthState.VERITY_SIGN_FINGERPRINT) {
                AuthenticatorStore authenticatorStore = new AuthenticatorStore(((ASMActivity)activity).getApplicationContext());
                authenticatorStore.setStatus(0);
                ((FingerprintAuthenticator) processor).deleteKeysByPrefix("CD01#07D2");
            }

            throw new AuthFailure(ErrorCode.KEY_DISAPPEARD_PERMANENTLY.getCode(), e.getMessage());
        }

        Counters counters = ((FingerprintAuthenticator) processor).getCounters(mAlias);

        Logger2.verbose(TAG, "SIGN COUNTER: " + counters.signCounter);
        Logger2.verbose(TAG, "REG COUNTER: " + counters.regCounter);

        // The counter bytes are the stored sign counter followed by the registration counter plus
        // one. For example, stored values 0 and 4 give 0 then 5, and 5 is saved with
        // checkAndUpdateRegCounter.
        ByteArrayOutputStream counter = new ByteArrayOutputStream();

        try {
            counter.write(ByteUtils.longToBytes(counters.signCounter));
            counter.write(ByteUtils.longToBytes(counters.regCounter + 1L));
        } catch (IOException e) {
            throw new AuthFailure(ErrorCode.ERR_UNKNOWN.getCode(), e.getMessage());
        }

        ((FingerprintAuthenticator) processor).checkAndUpdateRegCounter(counters.regCounter + 1L);

        byte[] rawCounter = counter.toByteArray();

        try {
            byte[] aaid = getAaid().getBytes("UTF-8");
            // The registration data covers the AAID bytes, header, final challenge, key ID,
            // counters and the encoded public key. It stays in mRegisterData until the signature
            // arrives.
            mRegisterData = ((FingerprintAuthenticator) processor).buildKrd(aaid, header, request.finalChallenge, keyID, rawCounter, keypair.getPublic().getEncoded());
        } catch (UnsupportedEncodingException e) {
            throw new AuthFailure(ErrorCode.ERR_UNKNOWN.getCode(), e.getMessage());
        } catch (IOException e) {
            throw new AuthFailure(ErrorCode.ERR_UNKNOWN.getCode(), e.getMessage());
        }

        Signature signer = null;
        try {
            // The signer is made for the new alias. Any failure here becomes ERR_UNKNOWN and,
            // unlike the sign path, deletes no keys.
            signer = ((FingerprintAuthenticator) processor).createSigner(mAlias);
        } catch (NoSuchAlgorithmException e) {
            throw new AuthFailure(ErrorCode.ERR_UNKNOWN.getCode(), e.getMessage());
        } catch (KeyStoreException e) {
            throw new AuthFailure(ErrorCode.ERR_UNKNOWN.getCode(), e.getMessage());
        } catch (CertificateException e) {
            throw new AuthFailure(ErrorCode.ERR_UNKNOWN.getCode(), e.getMessage());
        } catch (IOException e) {
            throw new AuthFailure(ErrorCode.ERR_UNKNOWN.getCode(), e.getMessage());
        } catch (UnrecoverableEntryException e) {
            throw new AuthFailure(ErrorCode.ERR_UNKNOWN.getCode(), e.getMessage());
        } catch (InvalidKeyException e) {
            throw new AuthFailure(ErrorCode.ERR_UNKNOWN.getCode(), e.getMessage());
        }

        // The passcode path hands the signer and state to the activity. The fingerprint path needs
        // an enrolled fingerprint first.
        if (mState == AuthState.VERITY_REG_PASSCODE){
            ((ASMActivity) activity).startPasscodeAuth(signer, mState);
        }
        else {
            if (!((FingerprintAuthenticator) processor).isFingerprintEnrolled()) {
                // With no enrolled fingerprint, the security settings screen opens and the state
                // becomes ENROLL_FINGERPRINT. No response and no timeout are posted at that point.
                mState = AuthState.ENROLL_FINGERPRINT;
                Intent enrollIntent = new Intent(Settings.ACTION_SECURITY_SETTINGS);
                ((ASMActivity) activity).startActivity(enrollIntent);
            } else {
                // The signer is wrapped in a CryptoObject, so onAuthenticationSucceeded gets the
                // same Signature back to sign mRegisterData.
                FingerprintManager.CryptoObject cryptoObject = new FingerprintManager.CryptoObject(signer);

                ((ASMActivity) activity).startFingerprintAuth(mState, false);

                ((FingerprintAuthenticator) processor).authenticate(cryptoObject);

                // 30 * 1000 = 30000 ms. Unless a success or a non-cancel error callback removes it
                // first, timeoutRunnable stops the sensor and shows a timeout status.
                handler.postDelayed(timeoutRunnable, 30 * 1000);
            }
        }
    }

    /**
     * Finds key handles whose leading token matches the digest of the access token and suffix.
     * With several matches it answers at once with all of them. With one match it builds signed
     * data, raises that key's sign counter and starts passcode, transaction-confirmation or
     * fingerprint verification, and the signature and response come later through handleSignature.
     */
    public final void processSign (SignCommand request) throws AuthFailure {

        if (TextUtils.equals("PIN", ((ASMActivity)activity).fidoType)){
            mState = AuthState.VERITY_SIGN_PASSCODE;
        }
        else {
            mState = AuthState.VERITY_SIGN_FINGERPRINT;
        }

        byte[] kHAccessToken = null;

        try {
            // The digest is computed once and compared with every candidate key handle below.
            kHAccessToken = ((FingerprintAuthenticator) processor).digestWithSuffix(request.accessToken, request.suffix);
        } catch (IOException e) {
            throw new AuthFailure(ErrorCode.ERR_UNKNOWN.getCode(), e.getMessage());
        } catch (NoSuchAlgorithmException e) {
            throw new AuthFailure(ErrorCode.ERR_UNKNOWN.getCode(), e.getMessage());
        }

        ArrayList<SignedKeyEntry> matchingKeys = new ArrayList<SignedKeyEntry>();

        for (byte[] keyHandle : request.keyHandles) {
            byte[] keyHandleAccessToken = null;
            byte[] keyID = null;
            byte[] userName = null;
            int saltLength = 0;
            int tokenSize = 0;

            // tokenSize is 32 only when the catalog hash is "SHA-256"; otherwise it stays 0 and
            // the token and key ID reads are empty.
            if ("SHA-256".equals(AuthenticatorCatalog.hashAlgorithm)) {
                tokenSize = 32;
            }

            // With SHA-256 a handle needs at least 32 + 32 + 1 = 65 bytes, or it is skipped. Null
            // handles are skipped too.
            if (keyHandle == null || keyHandle.length < tokenSize * 2 + 1) {
                continue;
            }

            ByteArrayInputStream stream = new ByteArrayInputStream(keyHandle);

            keyHandleAccessToken = new byte[tokenSize];
            stream.read(keyHandleAccessToken, 0, tokenSize);

            keyID = new byte[tokenSize];
            stream.read(keyID, 0, tokenSize);

            // One byte is read as the user name length and converted with bytesToShort.
            byte[] numArray = new byte[1];
            stream.read(numArray, 0, 1);
            saltLength = ByteUtils.bytesToShort(numArray);

            // A length longer than the remaining bytes causes the handle to be skipped rather than
            // read past its end.
            if (saltLength < 0 || saltLength > stream.available()) {
                continue;
            }

            userName = new byte[saltLength];
            stream.read(userName, 0, saltLength);

            Logger2.verbose(TAG, "KeyHandle: " + Base64.encodeToString(keyHandle, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP));
            Logger2.verbose(TAG, "KHAccessToken from Sign Command: " + Base64.encodeToString(request.accessToken, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP));
            Logger2.verbose(TAG, "KHAccessToken from Raw Key Handle: " + Base64.encodeToString(keyHandleAccessToken, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP));

            // Only handles whose first tokenSize bytes equal the computed token are kept, each
            // paired with its user name bytes.
            if (Arrays.equals(keyHandleAccessToken, kHAccessToken)) {
                SignedKeyEntry signedKey = new SignedKeyEntry(userName, keyHandle);
                matchingKeys.add(signedKey);
            }
        }

        // No match is an AUTHENTICATOR_ACCESS_DENIED failure, which handleIntent answers.
        if (matchingKeys.size() == 0) {
            throw new AuthFailure(ErrorCode.AUTHENTICATOR_ACCESS_DENIED.getCode(), "NO MATCHED RAW KEY HANDLE");
        } else if (matchingKeys.size() > 1) {
            // With several matches the response is OK and carries the list of user names and key
            // handles, with no signed data or signature. No counter changes and no user step take
            // place.
            try {
                byte[] responseData = ((FingerprintAuthenticator) processor).buildSignResponse(ErrorCode.OK.getCode(), matchingKeys, null, null);
                String response64 = Base64.encodeToString(responseData, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);

                Logger2.verbose(TAG, UafCommandTag.TAG_UAFV1_SIGN_CMD_RESPONSE.name() + ": " + response64);
                sendResponse(response64);
            }
            catch(IOException ex){
                throw new AuthFailure(ErrorCode.ERR_UNKNOWN.getCode(), "CONSTRUCTING SIGN COMMAND RESPONSE FAILS");
            }
        } else {
            SignedKeyEntry signedKey = matchingKeys.get(0);

            int auth_mode = 0;
            byte[] hashedFinalChallenge = null;

            // Non-empty transaction content selects auth mode 2 and a digest of that content.
            // Otherwise the mode is 1 and the hash stays null.
            if ((request.transactionContent != null) && (request.transactionContent.length > 0) && (request.keyHandles.size() > 0)) {
                // A passcode sign keeps its state. Only a fingerprint sign moves to
                // VERIFY_TC_FINGERPRINT, which later shows a confirmation dialog.
                if (mState != AuthState.VERITY_SIGN_PASSCODE) {
                    mState = AuthState.VERIFY_TC_FINGERPRINT;
                }

                auth_mode = 2;

                try {
                    // Uses the same catalog hash as the token size check. The digest is passed to
                    // buildSignedData as hashedFinalChallenge.
                    MessageDigest digest = MessageDigest.getInstance(AuthenticatorCatalog.hashAlgorithm);
                    digest.update(request.transactionContent);
                    hashedFinalChallenge = digest.digest();
                } catch (NoSuchAlgorithmException e) {
                    throw new AuthFailure(ErrorCode.ERR_UNKNOWN.getCode(), e.getMessage());
                }
            } else {
                auth_mode = 1;
            }

            byte[] header = null;

            try {
                // Counter validator NONE here, against the catalog validator used in register.
                header = ((FingerprintAuthenticator) processor).buildHeader(1, (short) auth_mode, AuthenticatorCatalog.assertionValidator, CounterValidator.NONE);
            } catch (IOException e) {
                throw new AuthFailure(ErrorCode.ERR_UNKNOWN.getCode(), e.getMessage());
            }

            byte[] keyHandleAccessToken = null;
            byte[] keyID = null;
            byte[] userName = null;
            int saltLength = 0;
            int tokenSize = 0;

            if ("SHA-256".equals(AuthenticatorCatalog.hashAlgorithm)) {
                tokenSize = 32;
            }

            Logger2.verbose(TAG, "KeyHandle: " + Base64.encodeToString(signedKey.keyHandle, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP));

            // The chosen handle is parsed again with the same layout. Here a short handle or a bad
            // length throws ACCESS_DENIED instead of being skipped.
            if (signedKey.keyHandle.length < tokenSize * 2 + 1) {
                throw new AuthFailure(ErrorCode.AUTHENTICATOR_ACCESS_DENIED.getCode(), "INVALID RAW KEY HANDLE");
            }

            ByteArrayInputStream stream = new ByteArrayInputStream(signedKey.keyHandle);

            keyHandleAccessToken = new byte[tokenSize];
            stream.read(keyHandleAccessToken, 0, tokenSize);

            keyID = new byte[tokenSize];
            stream.read(keyID, 0, tokenSize);

            byte[] numArray = new byte[1];
            stream.read(numArray, 0, 1);
            saltLength = ByteUtils.bytesToShort(numArray);

            if (saltLength < 0 || saltLength > stream.available()) {
                throw new AuthFailure(ErrorCode.AUTHENTICATOR_ACCESS_DENIED.getCode(), "INVALID RAW KEY HANDLE");
            }

            userName = new byte[saltLength];
            stream.read(userName, 0, saltLength);

            // Rebuilds the alias the same way processRegister made it, from the current AAID and
            // the key ID read from the handle.
            mAlias = CommonUtils.join(getAaid(), Base64.encodeToString(keyID, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP));

            Logger2.verbose(TAG, "Alias (Sign): " + mAlias);

            Counters counters = ((FingerprintAuthenticator) processor).getCounters(mAlias);

            Logger2.verbose(TAG, "SIGN COUNTER: " + counters.signCounter);
            Logger2.verbose(TAG, "REG COUNTER: " + counters.regCounter);

            // The sign counter is raised by one in the signed data and saved before the user
            // verifies, so the value stays used even if verification never succeeds. For example,
            // stored 7 gives 8.
            ByteArrayOutputStream counter = new ByteArrayOutputStream();

            try {
                counter.write(ByteUtils.longToBytes(counters.signCounter + 1L));
            } catch (IOException e) {
                throw new AuthFailure(ErrorCode.ERR_UNKNOWN.getCode(), e.getMessage());
            }

            ((FingerprintAuthenticator) processor).updateSignCounter(mAlias, counters.signCounter + 1L);

            byte[] rawCounter = counter.toByteArray();

            // A fresh 32-byte random value, passed to buildSignedData as its challenge argument.
            int challengeSize = 32;
            byte[] challenge = new byte[challengeSize];
            new SecureRandom().nextBytes(challenge);

            byte[] aaid;
            try {
                aaid = getAaid().getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new AuthFailure(ErrorCode.ERR_UNKNOWN.getCode(), e.getMessage());
            }

            try {
                // The signed data stays in mSignData until handleSignature signs it.
                mSignData = ((FingerprintAuthenticator) processor).buildSignedData(aaid, header, challenge, request.finalChallenge, hashedFinalChallenge, keyID, rawCounter);
            } catch (IOException e) {
                throw new AuthFailure(ErrorCode.ERR_UNKNOWN.getCode(), e.getMessage());
            }

            Logger2.warn(TAG, "mRawSignedData : " + mSignData);

            Signature signer = null;
            try {
                // Any failure to get the signer is handled as a lost key. Every alias with the
                // fingerprint AAID prefix is deleted, the store status is set to 0, and
                // KEY_DISAPPEARD_PERMANENTLY is thrown.
                signer = ((FingerprintAuthenticator) processor).createSigner(mAlias);
            } catch (NoSuchAlgorithmException e) {
                ((FingerprintAuthenticator) processor).deleteKeysByPrefix("CD01#07D2");
                AuthenticatorStore authenticatorStore = new AuthenticatorStore(((ASMActivity)activity).getApplicationContext());
                authenticatorStore.setStatus(0);
                throw new AuthFailure(ErrorCode.KEY_DISAPPEARD_PERMANENTLY.getCode(), e.getMessage());
            } catch (UnsupportedOperationException e) {
                ((FingerprintAuthenticator) processor).deleteKeysByPrefix("CD01#07D2");
                AuthenticatorStore authenticatorStore = new AuthenticatorStore(((ASMActivity)activity).getApplicationContext());
                authenticatorStore.setStatus(0);
                throw new AuthFailure(ErrorCode.KEY_DISAPPEARD_PERMANENTLY.getCode(), e.getMessage());
            } catch (KeyStoreException e) {
                ((FingerprintAuthenticator) processor).deleteKeysByPrefix("CD01#07D2");
                AuthenticatorStore authenticatorStore = new AuthenticatorStore(((ASMActivity)activity).getApplicationContext());
                authenticatorStore.setStatus(0);
                throw new AuthFailure(ErrorCode.KEY_DISAPPEARD_PERMANENTLY.getCode(), e.getMessage());
            } catch (CertificateException e) {
                ((FingerprintAuthenticator) processor).deleteKeysByPrefix("CD01#07D2");
                AuthenticatorStore authenticatorStore = new AuthenticatorStore(((ASMActivity)activity).getApplicationContext());
                authenticatorStore.setStatus(0);
                throw new AuthFailure(ErrorCode.KEY_DISAPPEARD_PERMANENTLY.getCode(), e.getMessage());
            } catch (IOException e) {
                ((FingerprintAuthenticator) processor).deleteKeysByPrefix("CD01#07D2");
                AuthenticatorStore authenticatorStore = new AuthenticatorStore(((ASMActivity)activity).getApplicationContext());
                authenticatorStore.setStatus(0);
                throw new AuthFailure(ErrorCode.KEY_DISAPPEARD_PERMANENTLY.getCode(), e.getMessage());
            } catch (UnrecoverableEntryException e) {
                ((FingerprintAuthenticator) processor).deleteKeysByPrefix("CD01#07D2");
                AuthenticatorStore authenticatorStore = new AuthenticatorStore(((ASMActivity)activity).getApplicationContext());
                authenticatorStore.setStatus(0);
                throw new AuthFailure(ErrorCode.KEY_DISAPPEARD_PERMANENTLY.getCode(), e.getMessage());
            } catch (InvalidKeyException e) {
                ((FingerprintAuthenticator) processor).deleteKeysByPrefix("CD01#07D2");
                AuthenticatorStore authenticatorStore = new AuthenticatorStore(((ASMActivity)activity).getApplicationContext());
                authenticatorStore.setStatus(0);
                throw new AuthFailure(ErrorCode.KEY_DISAPPEARD_PERMANENTLY.getCode(), e.getMessage());
            }

            // A passcode sign hands off to the activity. A fingerprint sign with no enrolled
            // fingerprint fails with USER_NOT_ENROLLED instead of opening settings as register
            // does.
            if (mState == AuthState.VERITY_SIGN_PASSCODE){
                ((ASMActivity) activity).startPasscodeAuth(signer, mState);
            }
            else {
                // 만일 기기에 지문이 등록되어 있지 않다면...
                if (!((FingerprintAuthenticator) processor).isFingerprintEnrolled()) {
                    throw new AuthFailure(ErrorCode.USER_NOT_ENROLLED.getCode(), "NO USER ENROLLED");
                } else {
                    // Transaction confirmation shows a dialog with the raw content under the key
                    // "content". No CryptoObject, authenticate call or timeout is started in this
                    // branch.
                    if (mState == AuthState.VERIFY_TC_FINGERPRINT) {
                        Activity asmActivity = (ASMActivity) activity;
                        DialogFragment fragment = new TransactionConfirmDialog();
                        Bundle bundle = new Bundle();
                        bundle.putByteArray("content", request.transactionContent);
                        fragment.setArguments(bundle);
                        fragment.show(asmActivity.getFragmentManager(), "Transaction Confirmation");
                    } else {
                        // Kept in the field, then given to the sensor with the same 30-second
                        // timeout as register.
                        cryptoObject = new FingerprintManager.CryptoObject(signer);

                        ((ASMActivity) activity).startFingerprintAuth(mState, false);

                        ((FingerprintAuthenticator) processor).authenticate(cryptoObject);

                        handler.postDelayed(timeoutRunnable, 30 * 1000);
                    }
                }
            }
        }
    }

    /**
     * Encodes an error response for the tag and the failure's code, logs the message and sends it
     * through sendResponse. Fingerprint states therefore still get the 500 ms delay and the sensor
     * cancel.
     */
    public final void sendErrorResponse(UafCommandTag tag, AuthFailure e) {
        byte[] responseData = FingerprintAuthenticator.responseBuilderHelper.buildErrorResponse(tag, e.errorCode);
        String response64 = Base64.encodeToString(responseData, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        Logger2.verbose(TAG, "AuthenticatorProcessingException: " + e.getMessage());
        Logger2.verbose(TAG, tag.name() + ": " + response64);
        sendResponse(response64);
    }

    /**
     * Completes register or sign with the Signature from the verification step. Register states
     * sign mRegisterData and sign states sign mSignData; any other state does nothing and sends no
     * reply.
     */
    public void handleSignature(Signature signature) {
        if ((AuthState.VERITY_REG_FINGERPRINT == mState) || (AuthState.VERITY_REG_PASSCODE == mState)) {
            // Stays empty and is passed to buildRegisterResponse together with a null argument and
            // mKeyHandle.
            ArrayList<byte[]> signedKeys = new ArrayList<>();
            byte[] digitalSignature = null;
            try {
                signature.update(mRegisterData);
                digitalSignature = signature.sign();
            } catch (SignatureException e) {
                sendErrorResponse(UafCommandTag.TAG_UAFV1_REGISTER_CMD_RESPONSE, new AuthFailure(ErrorCode.ERR_UNKNOWN.getCode(), "GENERATING SIGNATURE FAILS"));
                return;
            }

            // A null signature is answered as an ERR_UNKNOWN register error.
            if (digitalSignature == null) {
                sendErrorResponse(UafCommandTag.TAG_UAFV1_REGISTER_CMD_RESPONSE, new AuthFailure(ErrorCode.ERR_UNKNOWN.getCode(), "digitalSignature is Null"));
                return;
            }

            try {
                byte[] responseData = ((FingerprintAuthenticator) processor).buildRegisterResponse(ErrorCode.OK.getCode(), mRegisterData, digitalSignature, signedKeys, null, mKeyHandle);
                String response64 = Base64.encodeToString(responseData, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
                Logger2.verbose(TAG, UafCommandTag.TAG_UAFV1_REGISTER_CMD_RESPONSE + ": " + response64);

                // REGISTER가 끝났으니 인증 상태 표시를 갱신한다.
                ((ASMActivity) activity).showAuthStatus(0, 0, null);

                // Unless PREF_FIDO_ENABLE_FIDO_DUPLICATION is true in the default shared
                // preferences (it defaults to false), deleteKeysExcept is called with the AAID
                // followed by "|" and with mAlias.
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(((ASMActivity)activity).getApplicationContext());

                // 중복 등록이 허용되지 않으면 방금 등록한 키 외의 키를 삭제한다.
                if (!preferences.getBoolean("PREF_FIDO_ENABLE_FIDO_DUPLICATION", false)) {
                    ((FingerprintAuthenticator) processor).deleteKeysExcept(getAaid() + "|", mAlias);
                }

                // The reply is sent after that cleanup, so the caller sees success only after the
                // other keys have been handled.
                sendResponse(response64);

            } catch (IOException e) {
                sendErrorResponse(UafCommandTag.TAG_UAFV1_REGISTER_CMD_RESPONSE, new AuthFailure(ErrorCode.ERR_UNKNOWN.getCode(), "CONSTRUCTING REGISTER COMMAND RESPONSE FAILS"));
            }
        } else if ((AuthState.VERITY_SIGN_FINGERPRINT  == mState) || (AuthState.VERIFY_TC_FINGERPRINT == mState) || (AuthState.VERITY_SIGN_PASSCODE  == mState)) {
            byte[] digitalSignature = null;
            try {
                // A signing failure here is treated as a lost key. Fingerprint-AAID keys are
                // deleted, the store status is set to 0, and KEY_DISAPPEARD_PERMANENTLY is
                // returned.
                signature.update(mSignData);
                digitalSignature = signature.sign();
            } catch (SignatureException e) {
                ((FingerprintAuthenticator) processor).deleteKeysByPrefix("CD01#07D2");
                AuthenticatorStore authenticatorStore = new AuthenticatorStore(((ASMActivity)activity).getApplicationContext());
                authenticatorStore.setStatus(0);
                sendErrorResponse(UafCommandTag.TAG_UAFV1_SIGN_CMD_RESPONSE, new AuthFailure(ErrorCode.KEY_DISAPPEARD_PERMANENTLY.getCode(), "GENERATING SIGNATURE FAILS"));
                return;
            }

            try {
                // A single-key sign response carries mSignData and the signature, with no key
                // list.
                byte[] responseData = ((FingerprintAuthenticator) processor).buildSignResponse(ErrorCode.OK.getCode(), null, mSignData, digitalSignature);
                String response64 = Base64.encodeToString(responseData, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
                Logger2.verbose(TAG, UafCommandTag.TAG_UAFV1_SIGN_CMD_RESPONSE + ": " + response64);

                // AUTHENTICATION 이 끝났으니 인증 상태 표시를 갱신한다.
                ((ASMActivity) activity).showAuthStatus(0, 0, null);
                sendResponse(response64);
            } catch (IOException e) {
                sendErrorResponse(UafCommandTag.TAG_UAFV1_SIGN_CMD_RESPONSE, new AuthFailure(ErrorCode.ERR_UNKNOWN.getCode(), "CONSTRUCTING SIGN COMMAND RESPONSE FAILS"));
            }
        }
    }

    /**
     * Maps the current state to the response tag for a failed user verification and sends the
     * given error code. A PIN sign that fails with the lockout flag and PIN_FAILURE_COUNT also
     * deletes the keystore entry for mAlias. It deletes every authenticator-1 store record whose
     * user name equals the activity's userName as well.
     */
    public void handleVerificationError(boolean errorOnLockout, int errorCode) {
        UafCommandTag tag = null;
        AuthFailure failure = null;

        String failedAlias;

        switch (mState) {
            case VERITY_REG_FINGERPRINT:
                tag = UafCommandTag.TAG_UAFV1_REGISTER_CMD_RESPONSE;
                failure = new AuthFailure(errorCode, "FINGERPRINT VERIFICATION ERROR");
                break;
            case VERITY_REG_PASSCODE:
                tag = UafCommandTag.TAG_UAFV1_REGISTER_CMD_RESPONSE;
                failure = new AuthFailure(errorCode, "PASSCODE VERIFICATION ERROR");
                break;
            case VERITY_SIGN_FINGERPRINT:
            case VERIFY_TC_FINGERPRINT:
                tag = UafCommandTag.TAG_UAFV1_SIGN_CMD_RESPONSE;
                failure = new AuthFailure(errorCode, "FINGERPRINT VERIFICATION ERROR");
                break;
            case VERITY_SIGN_PASSCODE:
                if (errorOnLockout && errorCode == ErrorCode.PIN_FAILURE_COUNT.getCode()){
                    failedAlias = mAlias;
                    CommonUtils.deleteKeyStoreEntry(failedAlias);
                    AuthenticatorStore authenticatorStore = new AuthenticatorStore(((ASMActivity)activity).getApplicationContext());
                    // Authenticator index 1 is the PIN entry advertised in GetInfo.
                    List<KeyHandleRecord> records = authenticatorStore.getKeysByAuthenticator(1);
                    for (int i = 0; i < records.size(); i++ ) {
                        if (TextUtils.equals(records.get(i).getUsername(), ((ASMActivity)activity).userName)) {
                            authenticatorStore.deleteByAuthenticatorAndUser(1, records.get(i).getUsername());
                        }
                    }
                }
                tag = UafCommandTag.TAG_UAFV1_SIGN_CMD_RESPONSE;
                failure = new AuthFailure(errorCode, "PASSCODE VERIFICATION ERROR");
                break;
            default:
                break;
        }

        sendErrorResponse(tag, failure);
    }

    /**
     * Joins the AAID in front of the given value with CommonUtils.join, deletes that keystore
     * entry and returns the result of the delete.
     */
    public final boolean deleteKey(String alias) {
        String mKeyAlias = CommonUtils.join(getAaid(), alias);
        return CommonUtils.deleteKeyStoreEntry(mKeyAlias);
    }

    /**
     * Deletes the keystore entry for the key handle and its sign counter preference, then returns
     * an OK deregister response. A failed keystore delete throws ERR_UNKNOWN.
     */
    public final byte[] processDeregister(DeregisterCommand request) throws AuthFailure {
        try
        {
            if ((null != request.suffix) && (request.suffix.length() > 0))
            {
                ((FingerprintAuthenticator) processor).digestWithSuffix(request.accessToken, request.suffix);
            }
        }
        catch(IOException e)
        {
            throw new AuthFailure(ErrorCode.ERR_UNKNOWN.getCode(), e.getMessage());
        }
        catch(NoSuchAlgorithmException e)
        {
            throw new AuthFailure(ErrorCode.ERR_UNKNOWN.getCode(), e.getMessage());
        }

        // Decoding and then re-encoding with this class's Base64 flags yields the same form used
        // in aliases built elsewhere.
        byte[] keyHandle = Base64.decode(request.keyHandleBase64, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);

        String alias = CommonUtils.join(getAaid(), Base64.encodeToString(keyHandle, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP));

        Logger2.verbose(TAG, "Alias (Delete): " + alias);

        if (!CommonUtils.deleteKeyStoreEntry(alias)) {
            throw new AuthFailure(ErrorCode.ERR_UNKNOWN.getCode(), "DELETING CREDENTIAL FAILS");
        }

        // The preference key is "SignCounter" followed by the alias. It is removed only after the
        // keystore delete succeeds.
        CounterStorageImpl.preferences.edit().remove("SignCounter" + alias).apply();

        int statusCode = ErrorCode.OK.getCode();

        // The OK status is wrapped by buildErrorResponse under the deregister response tag.
        return FingerprintAuthenticator.responseBuilderHelper.buildErrorResponse(UafCommandTag.TAG_UAFV1_DEREGISTER_CMD_RESPONSE, statusCode);
    }

    /**
     * Cancels any running fingerprint request, then posts the response Intent to the activity
     * after 0 ms, or after 500 ms in the three fingerprint verify states.
     */
    public final void sendResponse(String response) {
        // 지문 인증 중이었다면 500ms 뒤에 응답을 전달한다.
        int delay = 0;

        if ((mState == AuthState.VERIFY_TC_FINGERPRINT) || (mState == AuthState.VERITY_SIGN_FINGERPRINT) || (mState == AuthState.VERITY_REG_FINGERPRINT)) {
            delay = 500;
        }

        FingerprintAuthenticator fingerprintProcessor = (FingerprintAuthenticator) processor;
        // Clearing cancelSignal after cancelling keeps timeoutRunnable or a later send from
        // cancelling the same request again.
        CancellationSignal cancellationSignal = fingerprintProcessor.cancelSignal;
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            fingerprintProcessor.cancelSignal = null;
        }

        // Copied to a final local so the anonymous Runnable can capture it.
        final String response2Pass = response;

        // new Handler() binds to the calling thread's Looper, so this has to run on a thread that
        // has one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent data = new Intent();
                data.putExtra("AuthCommandResponse", response2Pass);
                // These fields are read when the Runnable runs, so a command that arrives in
                // between changes the IDs in this reply.
                data.putExtra("AppID", mAppID);
                data.putExtra("CallerID", mCallerID);
                data.putExtra("AuthenticatorIndex", mAuthenticatorIndex);
                data.putExtra("ASMRequest", mAsmRequest);
                ((ASMActivity)activity).handleAuthResponse(data);
            }
        }, delay);
    }

    /**
     * Runs 30 s after a fingerprint step starts unless it is removed first. It stops the sensor
     * and shows status 3 with the timeout string, but sends no response itself.
     */
    public Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {

            Logger2.debugWithTag(TAG, "FIDO Processing Timeout Event Received");

            FingerprintAuthenticator fingerprintProcessor = (FingerprintAuthenticator) processor;
            CancellationSignal cancellationSignal = fingerprintProcessor.cancelSignal;
            if (cancellationSignal != null) {
                cancellationSignal.cancel();
                fingerprintProcessor.cancelSignal = null;
            }
            ((ASMActivity)activity).showAuthStatus(3, 3, ((ASMActivity)activity).getApplicationContext().getString(R.string.fido_combo_time_out));
        }
    };

    /**
     * Calls deleteKey with mAlias on every error, cancellation included. A cancel returns right
     * after, leaving the timeout posted. Lockout shows status 4, other errors show status 3, and
     * both then remove the timeout.
     */
    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        Logger2.verbose(TAG, "FINGERPRINT ON AUTHENTICATION ERROR: (CODE: " + errorCode + "/ " + errString + ")");

        deleteKey(mAlias);

        // 사용자가 계속되는 지문인식 재시도로 지문인식 실패 횟수가 지정된 수치를 넘은 경우를 대비한 로직
        if (FingerprintManager.FINGERPRINT_ERROR_CANCELED == errorCode)
            return;

        if (FingerprintManager.FINGERPRINT_ERROR_LOCKOUT == errorCode) {
            ((ASMActivity) activity).showAuthStatus(4, errorCode, errString);
        } else {
            ((ASMActivity) activity).showAuthStatus(3, errorCode, errString);
        }

        handler.removeCallbacks(timeoutRunnable);
    }

    /**
     * A rejected finger calls deleteKey and shows status 1. The sensor request and the timeout
     * keep running, so the user can try again within the 30 seconds.
     */
    @Override
    public void onAuthenticationFailed() {
        Logger2.verbose(TAG, "FINGERPRINT ON AUTHENTICATION FAILED");

        deleteKey(mAlias);

        ((ASMActivity)activity).showAuthStatus(1, 1, null);
    }

    /**
     * Help messages also call deleteKey before showing status 2 with the help code and text.
     */
    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        Logger2.verbose(TAG, "FINGERPRINT ON AUTHENTICATION HELP: (CODE: " + helpCode + "/ " + helpString + ")");

        deleteKey(mAlias);

        ((ASMActivity)activity).showAuthStatus(2, helpCode, helpString);
    }

    /**
     * Removes the timeout, then signs with the Signature in the result's CryptoObject, which is
     * the signer wrapped in processRegister or processSign.
     */
    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        handler.removeCallbacks(timeoutRunnable);
        handleSignature(result.getCryptoObject().getSignature());
    }
}
