/*
 * Implements a fingerprint-backed UAF authenticator on Android: it decodes TLV command bytes into
 * command objects, starts FingerprintManager authentication, and builds the TLV byte structures
 * returned for register and sign. Signing keys are EC P-256 entries in the Android KeyStore.
 * generateKeyPair creates them, createSigner loads them as SHA256withECDSA signers, and the delete
 * methods remove them by alias prefix. Registration and per-key sign counters live in a
 * CounterStorage, and the update methods here only ever raise them. buildKrd and buildSignedData
 * each emit one constructed TLV, and the response builders embed such a block after skipping its
 * first four bytes. The helpers, callback and counter store are static, so each new instance
 * replaces them for every existing instance.
 */
package com.skt.fido.uaf.tidclient.combolib.authenticator.authenticator;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.skt.fido.uaf.tidclient.combolib.authenticator.UafCommandTag;
import com.skt.fido.uaf.tidclient.combolib.authenticator.UafDataTag;
import com.skt.fido.uaf.tidclient.combolib.authenticator.UafFieldTag;
import com.skt.fido.uaf.tidclient.combolib.authenticator.AssertionInfoValidator;
import com.skt.fido.uaf.tidclient.combolib.authenticator.CounterValidator;
import com.skt.fido.uaf.tidclient.combolib.authenticator.asm.obj.SignedKeyEntry;
import com.skt.fido.uaf.tidclient.combolib.authenticator.authenticator.obj.AuthenticatorCommand;
import com.skt.fido.uaf.tidclient.combolib.authenticator.authenticator.obj.Counters;
import com.skt.fido.uaf.tidclient.combolib.authenticator.authenticator.obj.DeregisterCommand;
import com.skt.fido.uaf.tidclient.combolib.authenticator.authenticator.obj.EnrollmentData;
import com.skt.fido.uaf.tidclient.combolib.authenticator.authenticator.obj.GetInfoCommand;
import com.skt.fido.uaf.tidclient.combolib.authenticator.authenticator.obj.OpenSettingsCommand;
import com.skt.fido.uaf.tidclient.combolib.authenticator.authenticator.obj.SignCommand;
import com.skt.fido.uaf.tidclient.combolib.authenticator.common.exception.ProtocolException;
import com.skt.fido.uaf.tidclient.combolib.authenticator.common.helper.TlvHelper;
import com.skt.fido.uaf.tidclient.combolib.authenticator.common.helper.TlvRequestBuilder;
import com.skt.fido.uaf.tidclient.combolib.authenticator.common.util.tlv.ByteUtils;
import com.skt.fido.uaf.tidclient.combolib.authenticator.common.util.tlv.TlvEncoder;
import com.skt.fido.uaf.tidclient.combolib.authenticator.common.util.tlv.TlvParser;
import com.skt.fido.uaf.tidclient.util.Logger2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.security.spec.ECGenParameterSpec;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.List;
import java.util.ListIterator;

/**
 * Fingerprint authentication
 *
 */
@RequiresApi(api = Build.VERSION_CODES.M)
public class FingerprintAuthenticator implements Authenticator {

    /**
     * Obtained once from the constructor's Context and used for hardware, enrollment and
     * authentication calls.
     */
    public final FingerprintManager fingerprintManager;

    /**
     * Static, so the callback passed to the most recent constructor receives results for
     * authenticate calls on any instance.
     */
    public static FingerprintManager.AuthenticationCallback authCallback;
    /**
     * Replaced with a fresh signal on each authenticate call that passes the checks, so it only
     * cancels the latest scan.
     */
    public CancellationSignal cancelSignal;
    /**
     * Static store holding one global registration counter and one sign counter per key id; it is
     * rebuilt by every constructor call.
     */
    public static CounterStorage counterStorage;

    /**
     * Needed for the USE_FINGERPRINT permission checks done before each fingerprint call.
     */
    public Context context;
    /*
     * Helper Classes
     */
    public static TlvHelper tlvParserHelper;
    /**
     * Source of the TlvEncoder used by every response and signed-data builder below.
     */
    public static TlvRequestBuilder responseBuilderHelper;

    /**
     * Constructor
     * @param context - Android Application {@link Context}
     * @param authCallback - callback for fingerprint authentication results
     */
    public FingerprintAuthenticator(Context context,  @NonNull FingerprintManager.AuthenticationCallback authCallback) {
        // These assignments write static fields, so constructing a second authenticator replaces
        // the helpers, callback and counter store seen by the first.
        tlvParserHelper = new TlvHelper();
        responseBuilderHelper = new TlvRequestBuilder();
        fingerprintManager = context.getSystemService(FingerprintManager.class);
        FingerprintAuthenticator.authCallback = authCallback;

        // Counter state is reached through this static reference by checkAndUpdateRegCounter,
        // updateSignCounter and getCounters.
        counterStorage = new CounterStorageImpl(context);
        this.context = context;

    }

    /**
     * Parse an authenticator command
     * @param data - TLV encoded command
     * @return the parsed command
     * @throws ProtocolException
     * @throws UnsupportedEncodingException
     */
    public AuthenticatorCommand parseCommand(final byte[] data) throws ProtocolException,
            UnsupportedEncodingException {
        // Splits the whole input into a flat list of TLV elements. The first element selects the
        // command, and the rest are read in order as its parameters.
        final List<TlvParser.TlvElement> parsedElements = tlvParserHelper.getParser().parseTlvs(0x1000, data);
        final ListIterator<TlvParser.TlvElement> iterator = parsedElements.listIterator();

        TlvParser.TlvElement tlvElement = null;
        if (iterator.hasNext()) {
            // The first element is the UAFV1 command
            tlvElement = iterator.next();
            // Rejects input whose leading element is not a known command tag before any parameters
            // are read.
            if (!UafCommandTag.isCommandTag(tlvElement.tag)) throw new ProtocolException("[Undefined] tag, (" + tlvElement.tag + ")invalid command tag", 0);
        }

        AuthenticatorCommand command = null;

        // Each branch creates the matching command object, fills it from the remaining elements,
        // and records each seen parameter as one bit in found, so repeated tags only set the same
        // bit again.
        switch (UafCommandTag.fromValue(tlvElement.tag)) {
            case TAG_UAFV1_GETINFO_CMD : {
                // GetInfo Command has no commandParameters
                command = new GetInfoCommand();
                break;
            }
            case TAG_UAFV1_REGISTER_CMD : {
                // The register command is parsed into an EnrollmentData object, and the value
                // setters below fill it in.
                EnrollmentData commandRegister = new EnrollmentData();
                command = commandRegister;

                // Mandatory [C]ommand Parameters for register cmd:
                //   TAG_FINAL_CHALLENGE, TAG_AUTHENTICATOR_INDEX, TAG_USERNAME,
                //   TAG_ATTESTATION_TYPE, TAG_KEYHANDLE_ACCESS_TOKEN
                final int mandatory = 0x4|0x400|0x1000|0x2000|0x4000;
                // Bit map of seen parameters: 0x4 final challenge, 0x400 index, 0x800 app id,
                // 0x1000 username, 0x2000 attestation type, 0x4000 access token, 0x20000
                // user-verify token.
                int found = 0x0;

                while(iterator.hasNext()) {
                    tlvElement = iterator.next();
                    UafDataTag dataTag = UafDataTag.fromValue(tlvElement.tag);
                    switch(dataTag) {
                        case TAG_AUTHENTICATOR_INDEX : {
                            byte[] numberOfElements = tlvElement.value;
                            // The index is decoded but not stored, and only its presence is
                            // recorded.
                            ByteUtils.bytesToShort(numberOfElements);
                            found |= 0x400;
                            break;
                        }
                        case TAG_APPID : {
                            final byte[] appidBytes = tlvElement.value;
                            String appid = new String(appidBytes, "UTF-8");
                            commandRegister.setAppId(appid);
                            found |= 0x800;
                            break;
                        }
                        case TAG_ATTESTATION_TYPE : {
                            byte[] attestationTypesBytes = tlvElement.value;
                            // The attestation type is decoded but not stored on the command, so
                            // only its presence counts toward the mandatory set.
                            ByteUtils.bytesToInt(attestationTypesBytes);
                            found |= 0x2000;
                            break;
                        }
                        case TAG_USERNAME : {
                            byte[] usernameBytes = tlvElement.value;
                            String user = new String(usernameBytes, "UTF-8");
                            commandRegister.setUsername(user);
                            found |= 0x1000;
                            break;
                        }
                        case TAG_KEYHANDLE_ACCESS_TOKEN : {
                            byte[] keyHandleAccessToken =tlvElement.value;
                            commandRegister.setKeyHandleAccessToken(keyHandleAccessToken);
                            found |= 0x4000;
                            break;
                        }
                        // The user-verify token is noted as present, but its bytes are not copied
                        // into the command.
                        case TAG_USERVERIFY_TOKEN : {
                            found |= 0x20000;
                            break;
                        }
                        default: {
                            // Only the final challenge is accepted besides the data tags above
                            final UafFieldTag fieldTag = UafFieldTag.fromValue(tlvElement.tag);
                            // In a register command, any tag that is neither a listed data tag nor
                            // the final challenge stops parsing with an exception.
                            if (fieldTag != UafFieldTag.TAG_FINAL_CHALLENGE) {
                                throw new ProtocolException("[Undefined] tag, invalid tag composition in TAG_UAFV1_REGISTER_CMD", 0);
                            }
                            byte[] finalChallenge = tlvElement.value;
                            commandRegister.setFinalChallenge(finalChallenge);
                            found |= 0x04;
                            break;
                        }
                    }
                }

                // Mandatory mask is 0x7404. For example, a command with challenge, index, username
                // and token but no attestation type gives found 0x5404, so 0x5404 & 0x7404 differs
                // from 0x7404 and the command is rejected. The app id is optional here.
                if((found & mandatory) != mandatory) {
                    throw new ProtocolException("[Command] missing tag, invalid tag composition in TAG_UAFV1_REGISTER_CMD", 0);
                }

                break;
            }
            case TAG_UAFV1_SIGN_CMD : {
                SignCommand commandSign = new SignCommand();
                command = commandSign;

                // Mandatory  [C]ommand Parameters for sign cmd:
                //   TAG_FINAL_CHALLENGE, TAG_AUTHENTICATOR_INDEX, TAG_APPID,
                //   TAG_KEYHANDLE_ACCESS_TOKEN
                final int mandatory = 0x04|0x0400|0x0800|0x4000;
                // Mandatory mask 0x4C04 requires challenge, index, app id and access token; bits
                // 0x8000, 0x10000 and 0x20000 mark optional parameters.
                int found = 0x0000;

                // Collects every key handle in arrival order, because a sign command may carry
                // several.
                List<byte[]> keyIds = new ArrayList<>();

                // Optional  [C]ommand Parameters for sign cmd:
                //   TAG_USERVERIFY_TOKEN, TAG_KEYHANDLE, TAG_TRANSACTION_CONTENT
                while(iterator.hasNext()) {
                    tlvElement = iterator.next();
                    UafDataTag dataTag = UafDataTag.fromValue(tlvElement.tag);
                    switch(dataTag) {
                        case TAG_AUTHENTICATOR_INDEX : {

                            byte[] numberOfElements = tlvElement.value;
                            ByteUtils.bytesToShort(numberOfElements);
                            found |= 0x0400;
                            break;
                        }
                        case TAG_APPID : {
                            final byte[] appidBytes = tlvElement.value;
                            final String appid = new String(appidBytes, "UTF-8");
                            commandSign.setAppId(appid);
                            found |= 0x0800;
                            break;
                        }
                        case TAG_KEYHANDLE_ACCESS_TOKEN : {
                            final byte[] keyHandleAccessToken =tlvElement.value;
                            commandSign.setKeyHandleAccessToken(keyHandleAccessToken);
                            found |= 0x4000;
                            break;
                        }
                        case TAG_USERVERIFY_TOKEN : {
                            found |= 0x20000;
                            break;
                        }
                        case TAG_TRANSACTION_CONTENT : {
                            final byte[] transactionContent = tlvElement.value;
                            commandSign.setTransactionContent(transactionContent);
                            found |= 0x8000;
                            break;
                        }
                        // Unlike the other tags, repeated key handles are all kept: each one is
                        // appended to keyIds, while the bit is set only once.
                        case TAG_KEYHANDLE : {
                            final byte[] keyHandle = tlvElement.value;
                            keyIds.add(keyHandle);
                            found |= 0x10000;
                            break;
                        }
                        // Unlike the register branch, a sign command silently skips unknown tags
                        // and keeps only a final challenge found here.
                        default: {
                            final UafFieldTag fieldTag = UafFieldTag.fromValue(tlvElement.tag);
                            if (fieldTag == UafFieldTag.TAG_FINAL_CHALLENGE) {
                                final byte[] finalChallenge = tlvElement.value;
                                commandSign.setFinalChallenge(finalChallenge);
                                found |= 0x04;
                            }
                            break;
                        }
                    }
                }

                // Key ids are set only when at least one handle arrived, so a sign command without
                // handles keeps whatever default SignCommand has.
                if (keyIds.size() > 0) {
                    commandSign.setKeyIds(keyIds);
                }

                // For example, a sign command missing its app id gives found 0x4404 at most, and
                // 0x4404 & 0x4C04 does not equal 0x4C04, so it throws.
                if ((found & mandatory) != mandatory){
                    throw new ProtocolException("[Command] missing tag, invalid tag composition in TAG_UAFV1_SIGN_CMD", 0);
                }

                break;
            }
            case TAG_UAFV1_DEREGISTER_CMD : {
                DeregisterCommand commandDeregister = new DeregisterCommand();
                command = commandDeregister;

                // Mandatory  [C]ommand Parameters for dereg cmd:
                //   TAG_KEYID, TAG_AUTHENTICATOR_INDEX, TAG_KEYHANDLE_ACCESS_TOKEN
                final int mandatory = 0x08|0x0400|0x4000;
                // Mandatory mask 0x4408: key id, index and access token; an app id is stored when
                // present but is optional.
                int found = 0x0000;

                while(iterator.hasNext()) {
                    tlvElement = iterator.next();
                    UafDataTag dataTag = UafDataTag.fromValue(tlvElement.tag);

                    switch (dataTag) {
                        case TAG_AUTHENTICATOR_INDEX: {
                            byte[] numberOfElements = tlvElement.value;
                            ByteUtils.bytesToShort(numberOfElements);
                            found |= 0x0400;
                            break;
                        }
                        case TAG_APPID: {
                            final byte[] appidBytes = tlvElement.value;
                            final String appid = new String(appidBytes, "UTF-8");
                            commandDeregister.setAppId(appid);
                            found |= 0x0800;
                            break;
                        }
                        case TAG_KEYHANDLE_ACCESS_TOKEN: {
                            final byte[] keyHandleAccessToken = tlvElement.value;
                            commandDeregister.setKeyHandleAccessToken(keyHandleAccessToken);
                            found |= 0x4000;
                            break;
                        }
                        // The key id is decoded as UTF-8 text; any other unlisted tag is skipped
                        // without error.
                        default: {
                            UafFieldTag fieldTag = UafFieldTag.fromValue(tlvElement.tag);
                            if (fieldTag == UafFieldTag.TAG_KEYID) {
                                final byte[] keyIDBytes = tlvElement.value;
                                final String keyID = new String(keyIDBytes, "UTF-8");
                                commandDeregister.setKeyID(keyID);
                                found |= 0x08;
                            }
                            break;
                        }
                    }
                }

                // A deregister command carrying only index and token gives found 0x4400, which
                // lacks the 0x08 key-id bit, so it throws.
                if ((found & mandatory) != mandatory){
                    throw new ProtocolException("[Command] missing tag, invalid tag composition in TAG_UAFV1_DEREGISTER_CMD", 0);
                }

                break;
            }

            case TAG_UAFV1_OPEN_SETTINGS_CMD : {
                command = new OpenSettingsCommand();

                // Mandatory  [C]ommand Parameters for open settings cmd:
                //   TAG_AUTHENTICATOR_INDEX
                final int mandatory = 0x0400;
                int found = 0x0000;

                while(iterator.hasNext()) {
                    tlvElement = iterator.next();
                    UafDataTag dataTag = UafDataTag.fromValue(tlvElement.tag);

                    switch (dataTag) {
                        case TAG_AUTHENTICATOR_INDEX: {
                            byte[] numberOfElements = tlvElement.value;
                            ByteUtils.bytesToShort(numberOfElements);
                            found |= 0x0400;
                            break;
                        }
                        default: {
                            break;
                        }
                    }
                }

                if ((found & mandatory) != mandatory){
                    throw new ProtocolException("[Command] missing tag, invalid tag composition in TAG_UAFV1_OPEN_SETTINGS_CMD", 0);
                }

                break;
            }

            // A command tag that passes isCommandTag but has no branch here is rejected.
            default :{
                throw new ProtocolException("[Undefined] tag, invalid tag composition in AUTH CMD", 0);
            }
        }
        // Reached only after a branch has built the command and its mandatory check has passed, so
        // the returned command has all required parameters set.
        return command;
    }


    /**
     * Generate an EC key pair in the Android KeyStore for signing
     * @param keyName  - Key Name
     * @param invalidatedByBiometricEnrollment - whether user authentication is required to use the key
     * @return {@link KeyPair} for given KeyName
     * @throws InvalidAlgorithmParameterException
     * @throws NoSuchAlgorithmException
     * @throws NoSuchProviderException
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public KeyPair generateKeyPair(String keyName, boolean invalidatedByBiometricEnrollment) throws InvalidAlgorithmParameterException, NoSuchAlgorithmException, NoSuchProviderException {
        Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        end.add(Calendar.YEAR, 9999);

        // Keys are created inside the Android KeyStore provider under keyName, so the private key
        // is later reached only through its alias, as createSigner does.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC", "AndroidKeyStore");
        // Sign-only P-256 key with SHA-256 digest, matching the SHA256withECDSA signer built in
        // createSigner; the boolean is passed straight to setUserAuthenticationRequired.
        generator.initialize(new KeyGenParameterSpec.Builder(keyName, KeyProperties.PURPOSE_SIGN)
                .setAlgorithmParameterSpec(new ECGenParameterSpec("secp256r1"))
                .setDigests(KeyProperties.DIGEST_SHA256)
                .setUserAuthenticationRequired(invalidatedByBiometricEnrollment)
                .build());
        return generator.generateKeyPair();
    }

    /**
     * Starts a fingerprint scan whose result is delivered to the static authCallback. With a null
     * cryptoObject, the scan is not bound to a key.
     */
    public void authenticate(@Nullable FingerprintManager.CryptoObject cryptoObject) {

        boolean isPermission = false;
        // All three conditions must hold: permission granted, sensor present, and at least one
        // enrolled fingerprint.
        isPermission = (ContextCompat.checkSelfPermission(context,
                android.Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED && fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints());


        // Returns without any callback when a condition fails, so callers cannot tell this case
        // apart from a scan that never completes.
        if (!isPermission) {
            return;
        }


        // A new signal is stored before the scan begins, so cancelSignal.cancel() stops this scan.
        cancelSignal = new CancellationSignal();

        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Flags 0 and a null handler are passed through; the outcome arrives only through
        // authCallback.
        fingerprintManager.authenticate(cryptoObject, cancelSignal, 0 /* flags */, authCallback, null);
    }

    /**
     * Returns false without the USE_FINGERPRINT permission; otherwise it reports whether any
     * fingerprint is enrolled.
     */
    public boolean isFingerprintEnrolled() {
        boolean isPermission = false;
        isPermission = (ContextCompat.checkSelfPermission(context,
                Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED);



        if (!isPermission) {

            return false;
        }

        return fingerprintManager.hasEnrolledFingerprints();
    }

    // Counter Check logic
    public boolean checkAndUpdateRegCounter(long counter) {
        boolean rv = false;
        // The counter must be strictly greater than the stored one. For example, with 5 stored, 5
        // returns false and leaves storage unchanged, while 6 stores 6 and returns true.
        if ( counterStorage.getRegCounter() < counter) {		// Reg Ctr 0 부터 동작
            counterStorage.setRegCounter(counter);
            rv = true;
        }
        return rv;
    }

    /**
     * Deletes every KeyStore alias starting with the prefix. An empty prefix matches every alias
     * in the app's KeyStore.
     */
    public boolean deleteKeysByPrefix(String appIDPrefix) {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            // get all alias
            // delete if keyname startwith UAF ID ( exclude other apps )
            Enumeration<String> keys = keyStore.aliases();
            while(keys.hasMoreElements()) {
                String removeAlias = keys.nextElement();
                Logger2.debug("removeAlias : " + removeAlias);
                // Only aliases with this prefix are removed, which leaves keys under other
                // prefixes untouched.
                if(removeAlias.startsWith(appIDPrefix) ) {
                    keyStore.deleteEntry(removeAlias);
                }
            }
            // True means the whole enumeration ran. A KeyStore failure returns false and may leave
            // some matching aliases already deleted.
            return true;
        } catch (KeyStoreException | IOException | NoSuchAlgorithmException | CertificateException e) {
            return false;
        }
    }


    public boolean updateSignCounter(String keyId, long counter) {
        boolean rv = false;
        // Same strictly-increasing rule as the registration counter, but kept separately for each
        // keyId. For example, stored 3 and counter 4 stores 4 and returns true.
        if ( counterStorage.getSignCounter(keyId) < counter) {				// Sign Ctr 0 부터 동작
            counterStorage.setSignCounter(keyId, counter);
            rv = true;
        }
        return rv;
    }

    /**
     * Deletes aliases starting with the prefix except the one equal to exceptAlias, leaving only
     * that key under the prefix.
     */
    public boolean deleteKeysExcept(String exceptAppIdKeyPrefix, String exceptAlias) {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            // get all alias
            Enumeration<String> keys = keyStore.aliases();
            while(keys.hasMoreElements()) {
                String removeAlias = keys.nextElement();
                Logger2.debug("removeAlias : " + removeAlias + " // " + exceptAlias);
                // TextUtils.equals also handles a null exceptAlias: no alias equals null, so every
                // alias with the prefix is deleted.
                if(!TextUtils.equals(removeAlias, exceptAlias) && removeAlias.startsWith(exceptAppIdKeyPrefix)) {
                    keyStore.deleteEntry(removeAlias);
                }
            }
            // Failures return false after possibly deleting some aliases, as in
            // deleteKeysByPrefix.
            return true;
        } catch (KeyStoreException | IOException | NoSuchAlgorithmException | CertificateException e) {
            return false;
        }
    }

    /**
     * Build the sign command response
     * @param status
     * @param keyIds
     * @param signedData
     * @param signature
     * @return
     */
    public  byte[] buildSignResponse(int status, List<SignedKeyEntry> keyIds, byte[] signedData, byte[] signature) throws IOException {
        // Number of leading signed-data bytes left out when the block is embedded in the
        // assertion.
        final int SIGNED_DATA_START_IDX = 4;

        final TlvRequestBuilder builder = responseBuilderHelper;

        final TlvEncoder actx = builder.getEncoder();
        // Root element. Every beginConstructed below must be matched by one endConstructed before
        // build, or the nesting is wrong.
        actx.beginConstructed(UafCommandTag.TAG_UAFV1_SIGN_CMD_RESPONSE.getValue());

        // Tag - Status Code
        final byte[] statusByte = ByteUtils.intToTwoBytes( status );
        // The status code is always the first child, whichever branch follows.
        actx.addTlv( UafDataTag.TAG_STATUS_CODE.getValue(), statusByte );

        // Tag - authenticatorAssertion
        if( keyIds != null && keyIds.size() > 0 ){
            // Tag - UsernameAndKeyhandle
            actx.beginConstructed(UafDataTag.TAG_USERNAME_AND_KEYHANDLE.getValue());
            // When key entries are given, the response lists a username and key handle pair for
            // each entry, and signedData and signature are not written.
            for( SignedKeyEntry entry : keyIds ){
                actx.addTlv(UafDataTag.TAG_USERNAME.getValue(), entry.getUsername());
                actx.addTlv(UafDataTag.TAG_KEYHANDLE.getValue(), entry.getKeyHandle());
            }
            actx.endConstructed();
        }
        else{
            // Skip the leading 4 bytes of the signed data
            int len = signedData.length - SIGNED_DATA_START_IDX;
            byte[] dist = new byte[len];
            System.arraycopy(signedData, SIGNED_DATA_START_IDX, dist, 0, len);

            // Tag - authenticatorAssertion
            actx.beginConstructed(UafDataTag.TAG_AUTHENTICATOR_ASSERTION.getValue());
            // Nesting is response, then authenticator assertion, then auth assertion, which holds
            // the signed data followed by the signature.
            actx.beginConstructed(UafFieldTag.TAG_UAFV1_AUTH_ASSERTION.getValue());

            // Tag - UafSignedData
            actx.addTlv(UafFieldTag.TAG_UAFV1_SIGNED_DATA.getValue(), dist);
            actx.addTlv(UafFieldTag.TAG_SIGNATURE.getValue(), signature);

            actx.endConstructed();
            // Closes the two assertion levels opened in this branch; the root is closed after both
            // branches.
            actx.endConstructed();
        }

        // ends root
        actx.endConstructed();

        return actx.build();
    }


    /**
     * Concatenates raw bytes with no TLV framing: status, index, then assertion info, each encoded
     * by ByteUtils, in that fixed order. Readers rely on this order.
     */
    public  byte[] buildHeader(int status, short auth, AssertionInfoValidator assertionInfo, CounterValidator counterValidator) throws IOException {
        final byte[] statusBytes = ByteUtils.intToTwoBytes( status );
        final byte[] authBytes = ByteUtils.shortToBytes( auth );
        final byte[] assertionBytes = ByteUtils.intToTwoBytes( assertionInfo.getValue() );

        final ByteArrayOutputStream baos = new ByteArrayOutputStream();
        baos.write(statusBytes); 																// TAG_STATUS_CODE
        baos.write(authBytes);																	// TAG_AUTHENICATOR_INDEX
        baos.write(assertionBytes);					        									// TAG_ASSERTION_INFO
        // The counter-validator value is appended only when it is not NONE, so the header length
        // depends on that argument.
        if( counterValidator != CounterValidator.NONE ){
            final byte[] counterBytes = ByteUtils.intToTwoBytes( counterValidator.getValue() );
            baos.write(counterBytes);
        }
        return baos.toByteArray();
    }

    /**
     * Build the register command response
     * @param status
     * @param signedData
     * @param attestType
     * @param certs
     * @param aaidBytes
     * @param keyId
     * @return
     */
    public  byte[] buildRegisterResponse(int status, byte[] signedData, byte[] attestType, List<byte[]> certs, byte[] aaidBytes, byte[] keyId) throws IOException {
        // The same four-byte skip is applied to the key registration data before it is embedded.
        final int SIGNED_DATA_START_IDX = 4;
        final TlvRequestBuilder builder = responseBuilderHelper;

        // Skip the leading 4 bytes of the signed data
        int len = signedData.length - SIGNED_DATA_START_IDX;
        byte[] dist = new byte[len];
        System.arraycopy(signedData, SIGNED_DATA_START_IDX, dist, 0, len);

        final TlvEncoder actx = builder.getEncoder();
        // Opens the response, writes the status, then opens the authenticator assertion and
        // registration assertion that hold the KRD and the attestation.
        actx.beginConstructed(UafCommandTag.TAG_UAFV1_REGISTER_CMD_RESPONSE.getValue())
                // Tag - Status Code
                .addTlv(UafDataTag.TAG_STATUS_CODE.getValue(),ByteUtils.intToTwoBytes( status ))
                // Tag - Authenticator Assertion
                .beginConstructed(UafDataTag.TAG_AUTHENTICATOR_ASSERTION.getValue())
                .beginConstructed(UafFieldTag.TAG_UAFV1_REG_ASSERTION.getValue())
                // Tag - UafSignedData
                .addTlv(UafFieldTag.TAG_UAFV1_KRD.getValue(), dist);

        // Attestation form depends on certs. A non-empty list gives full attestation with an empty
        // signature element and one certificate element per entry, while an empty list gives
        // surrogate attestation whose signature element holds attestType. certs must not be null.
        if (certs.size() > 0) {
            actx.beginConstructed(UafFieldTag.TAG_ATTESTATION_BASIC_FULL.getValue());
            actx.addTlv(UafFieldTag.TAG_SIGNATURE.getValue(), null);		//Tag - signature
            for (byte[] cert : certs) {
                // Tag - Attestation Cert
                actx.addTlv(UafFieldTag.TAG_ATTESTATION_CERT.getValue(), cert );
            }
            actx.endConstructed();
        }
        else {

            // Tag - attestation
            actx.beginConstructed(UafFieldTag.TAG_ATTESTATION_BASIC_SURROGATE.getValue())
                    // Tag - signature
                    .addTlv(UafFieldTag.TAG_SIGNATURE.getValue(), attestType).endConstructed();
        }

        // Closes the registration assertion and then the authenticator assertion, so the key
        // handle below sits directly under the response root.
        actx.endConstructed().endConstructed();

        // The key handle is written only when keyId has at least one byte.
        if( keyId != null && keyId.length > 0){
            actx.addTlv(UafDataTag.TAG_KEYHANDLE.getValue(), keyId);
        }

        // ends root
        actx.endConstructed();

        return actx.build();
    }

    /**
     * With a non-empty signType, hashes appIdDigest followed by the UTF-8 bytes of signType using
     * AuthenticatorCatalog.digestAlgorithm. With a null or empty signType, it returns the same
     * array it was given, without copying or hashing.
     */
    public byte[] digestWithSuffix(byte[] appIdDigest, String signType) throws IOException, NoSuchAlgorithmException {
        if( signType != null && signType.length() > 0 ){
            ByteArrayOutputStream baos = new ByteArrayOutputStream( );
            baos.write(appIdDigest);
            baos.write(signType.getBytes("UTF-8"));
            byte[] appIdBytes = baos.toByteArray();

            baos.close();
            MessageDigest md = MessageDigest.getInstance(AuthenticatorCatalog.digestAlgorithm);
            md.update(appIdBytes, 0, appIdBytes.length);

            return md.digest();
        }
        else{
            return appIdDigest;
        }
    }


    /**
     * Builds the key registration data as one constructed TLV with its six children in a fixed
     * order. That order becomes part of the bytes that are signed, so it must not change.
     */
    public byte[] buildKrd(byte[] aaidBytes, byte[] assertionBytes, byte[] fcBytes, byte[] keyId, byte[] countersBytes, byte[] publickeyBytes) {
        final TlvRequestBuilder builder = responseBuilderHelper;

        final TlvEncoder actx = builder.getEncoder();
        actx.beginConstructed(UafFieldTag.TAG_UAFV1_KRD.getValue())
                .addTlv(UafFieldTag.TAG_AAID.getValue(), aaidBytes)
                .addTlv(UafFieldTag.TAG_ASSERTION_INFO.getValue(), assertionBytes)
                .addTlv(UafFieldTag.TAG_FINAL_CHALLENGE.getValue(), fcBytes)
                .addTlv(UafFieldTag.TAG_KEYID.getValue(), keyId)
                .addTlv(UafFieldTag.TAG_COUNTERS.getValue(), countersBytes)
                .addTlv(UafFieldTag.TAG_PUB_KEY.getValue(), publickeyBytes)
                .endConstructed();

        // buildRegisterResponse skips the first four bytes of this result when it embeds it.
        return actx.build();
    }


    /**
     * Build the signed data
     * @param aaidBytes
     * @param assertionBytes
     * @param anBytes
     * @param fcBytes
     * @param tchBytes
     * @param keyId
     * @param countersBytes
     * @return
     */
    public byte[] buildSignedData(
            byte[] aaidBytes,
            byte[] assertionBytes,
            byte[] anBytes,
            byte[] fcBytes,
            byte[] tchBytes,
            byte[] keyId,
            byte[] countersBytes ) throws IOException {
        final TlvRequestBuilder builder = responseBuilderHelper;

        final TlvEncoder actx = builder.getEncoder();
        // Children are written in fixed order: AAID, assertion info, authenticator nonce and final
        // challenge, then the transaction hash, key id and counters.
        actx.beginConstructed(UafFieldTag.TAG_UAFV1_SIGNED_DATA.getValue())
                .addTlv(UafFieldTag.TAG_AAID.getValue(), aaidBytes)
                .addTlv(UafFieldTag.TAG_ASSERTION_INFO.getValue(), assertionBytes)
                .addTlv(UafFieldTag.TAG_AUTHENTICATOR_NONCE.getValue(), anBytes)
                .addTlv(UafFieldTag.TAG_FINAL_CHALLENGE.getValue(), fcBytes);
        // A transaction-content-hash element is always written; without content it has zero
        // length, so the element layout stays the same either way.
        if( tchBytes != null && tchBytes.length > 0 ) {
            actx.addTlv(UafFieldTag.TAG_TRANSACTION_CONTENT_HASH.getValue(), tchBytes);
        }
        else{
            // transaction content hash tag with zero length
            actx.addTlv(UafFieldTag.TAG_TRANSACTION_CONTENT_HASH.getValue(), new byte[0]);
        }
        // Key id and counters close the block, followed by the end of the constructed signed-data
        // element.
        actx.addTlv(UafFieldTag.TAG_KEYID.getValue(), keyId)
                .addTlv(UafFieldTag.TAG_COUNTERS.getValue(), countersBytes)
                .endConstructed();

        return actx.build();
    }
    /**
     * Pairs the global registration counter with the sign counter stored for keyId. Both values
     * are read at call time, so a later update does not change a returned Counters object.
     */
    public Counters getCounters(String keyId) {
        long regCounter = 0;
        long signCounter = 0;
        regCounter = counterStorage.getRegCounter();
        signCounter = counterStorage.getSignCounter(keyId);

        return new Counters( regCounter, signCounter );
    }

    @SuppressLint("WrongConstant")
    public Signature createSigner(String keyId) throws IOException,
            InvalidKeyException,
            KeyStoreException,
            NoSuchAlgorithmException,
            UnrecoverableEntryException,
            CertificateException
    {
        // SHA256withECDSA matches the EC P-256, SHA-256 keys created by generateKeyPair.
        Signature instance = Signature.getInstance("SHA256withECDSA");

        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        // The entry is read from a second, separately loaded KeyStore instance, while the first
        // instance is not used again.
        KeyStore keyStore1 = KeyStore.getInstance("AndroidKeyStore");
        keyStore1.load(null);

        // The alias must hold a private key entry. For a missing alias or any other entry type,
        // privateKey stays null.
        KeyStore.Entry entry = keyStore1.getEntry(keyId, null);

        PrivateKey privateKey = null;

        if (entry instanceof KeyStore.PrivateKeyEntry) {
            KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry) entry;
            privateKey = privateKeyEntry.getPrivateKey();
        }

        // The returned Signature is ready for update and sign calls using the key stored under
        // keyId.
        instance.initSign(privateKey);

        return instance;
    }
}
