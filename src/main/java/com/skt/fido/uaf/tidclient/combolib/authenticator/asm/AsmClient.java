/*
 * Builds TLV-encoded sign commands for an authenticator and decodes the TLV bytes the
 * authenticator returns into typed response objects. buildSignCommand hashes the final challenge
 * and derives a key-handle access token from the app ID, a stored ASM token, the device's Google
 * account and the user name. It then picks key handles from the AuthenticatorStore and may attach
 * one PNG transaction content chosen by screen width. parseResponse dispatches on the first tag,
 * reads the remaining tags in list order, and checks them against a bitmap of required tags,
 * throwing ProtocolException on unknown or missing tags. The builder, helper and key store are
 * static fields that every constructor call replaces, so all instances share whichever objects
 * were created most recently.
 */
package com.skt.fido.uaf.tidclient.combolib.authenticator.asm;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Patterns;
import android.view.Display;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.skt.fido.uaf.tidclient.combolib.authenticator.AssertionInfoValidator;
import com.skt.fido.uaf.tidclient.combolib.authenticator.CounterValidator;
import com.skt.fido.uaf.tidclient.combolib.authenticator.UafCommandTag;
import com.skt.fido.uaf.tidclient.combolib.authenticator.UafDataTag;
import com.skt.fido.uaf.tidclient.combolib.authenticator.UafFieldTag;
import com.skt.fido.uaf.tidclient.combolib.authenticator.asm.obj.AsmResponse;
import com.skt.fido.uaf.tidclient.combolib.authenticator.asm.obj.AuthRequest;
import com.skt.fido.uaf.tidclient.combolib.authenticator.asm.obj.DeregisterResponse;
import com.skt.fido.uaf.tidclient.combolib.authenticator.asm.obj.GetInfoResponse;
import com.skt.fido.uaf.tidclient.combolib.authenticator.asm.obj.KeyHandleRecord;
import com.skt.fido.uaf.tidclient.combolib.authenticator.asm.obj.OpenSettingsResponse;
import com.skt.fido.uaf.tidclient.combolib.authenticator.asm.obj.RegisterResponse;
import com.skt.fido.uaf.tidclient.combolib.authenticator.asm.obj.RegistrationAssertion;
import com.skt.fido.uaf.tidclient.combolib.authenticator.asm.obj.SignResponse;
import com.skt.fido.uaf.tidclient.combolib.authenticator.asm.obj.SignedKeyEntry;
import com.skt.fido.uaf.tidclient.combolib.authenticator.authenticator.ErrorCode;
import com.skt.fido.uaf.tidclient.combolib.authenticator.common.dict.AuthenticatorInfo2;
import com.skt.fido.uaf.tidclient.combolib.authenticator.common.dict.DictEntry;
import com.skt.fido.uaf.tidclient.combolib.authenticator.common.dict.DictInfo;
import com.skt.fido.uaf.tidclient.combolib.authenticator.common.dict.TransactionContent;
import com.skt.fido.uaf.tidclient.combolib.authenticator.common.exception.ProtocolException;
import com.skt.fido.uaf.tidclient.combolib.authenticator.common.helper.TlvHelper;
import com.skt.fido.uaf.tidclient.combolib.authenticator.common.helper.TlvRequestBuilder;
import com.skt.fido.uaf.tidclient.combolib.authenticator.common.util.tlv.ByteUtils;
import com.skt.fido.uaf.tidclient.combolib.authenticator.common.util.tlv.TlvParser;
import com.skt.fido.uaf.tidclient.util.Logger2;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.ListIterator;

public class AsmClient implements AsmApi {

    /**
     * Static, yet assigned in the constructor, so creating any AsmClient replaces the encoder seen
     * by every instance. buildSignCommand appends elements to this shared encoder between
     * beginConstructed and endConstructed.
     */
    public static TlvRequestBuilder tlvBuilder;
    /**
     * Supplies the TLV parser used for the outer response and again for each nested assertion
     * value.
     */
    public static TlvHelper tlvHelper;
    /**
     * Declared as the interface type, but buildSignCommand and computeAccessToken cast it to
     * AuthenticatorStore to reach its records and its context, so it must remain an
     * AuthenticatorStore.
     */
    public static KeyHandleRepository keyHandleRepository;
    public Context context;

    /**
     * Creates fresh shared helpers and a store over the given context. The sign path reads the
     * context through the store, not through the instance field.
     */
    public AsmClient(Context context) {
        this.tlvBuilder = new TlvRequestBuilder();
        this.tlvHelper = new TlvHelper();
        this.keyHandleRepository = new AuthenticatorStore(context);
        this.context = context;
    }

    /**
     * Parses a TLV-encoded authenticator command response.
     *
     * @param data TLV response bytes
     * @return Response Object
     */
    public AsmResponse parseResponse(byte[] data) throws ProtocolException, UnsupportedEncodingException {
        //Parse the given TLV structure
        ArrayList<TlvParser.TlvElement> elements = (ArrayList<TlvParser.TlvElement>) tlvHelper.getParser().parseTlvs(4096, data);
        // The first element must be a response command tag; the branch it selects then reads every
        // later element in list order.
        ListIterator<TlvParser.TlvElement> itr = elements.listIterator();

        //Extract UAFCommand Tag  from TLV struct
        TlvParser.TlvElement cmd = null;
        if (itr.hasNext()) {
            cmd = itr.next();
            // A first element that is not a response tag is rejected before any branch runs.
            if (!UafCommandTag.isResponseTag(cmd.tag)) throw new ProtocolException("[Undefined] tag, (" + cmd.tag + ")invalid command response tag", 0);
        }

        // Each branch sets requiredBmPattern to the bits that must appear. Every recognized
        // top-level tag ORs its own bit into compositedBmPattern, and the two are compared after
        // that branch's loop.
        int requiredBmPattern;
        int compositedBmPattern = 0;

        AsmResponse response = null;

        UafCommandTag requestType = UafCommandTag.fromValue(cmd.tag);
        // Starts as OK, so a response without a status tag is still held to the full required
        // pattern. In every branch except open settings, a non-OK status read from the response
        // skips the completeness check, which lets error responses omit their payload.
        int rSTatusCodeRead = ErrorCode.OK.getCode();

        switch (requestType) {
            case TAG_UAFV1_GETINFO_CMD_RESPONSE:
                //Define required bitmap pttern
                requiredBmPattern = 0x018C2401;
                // The GETINFO bits are authenticator info 0x01082401, status 0x00800000 and API
                // version 0x00040000; ORed together they give the required 0x018C2401.
                ArrayList<AuthenticatorInfo2> authenticatorInfos = new ArrayList<>();
                GetInfoResponse getInfoResponse = new GetInfoResponse();
                response = getInfoResponse;
                while (itr.hasNext()) {
                    TlvParser.TlvElement e = (TlvParser.TlvElement) itr.next();
                    UafDataTag tag = UafDataTag.fromValue(e.tag);
                    switch (tag) {
                        // The inner loop takes every remaining element of the list as a field of
                        // this authenticator info. Any tag that follows it is therefore handled by
                        // the inner switch rather than the outer one, so status and API version
                        // must come before it to be counted.
                        case TAG_AUTHENTICATOR_INFO: {
                            AuthenticatorInfo2 ai = new AuthenticatorInfo2();
                            ArrayList<DictEntry> dictEntries = new ArrayList<>();
                            ArrayList<String> attestationTypes = new ArrayList<>();
                            ArrayList<Integer> userVerifications = new ArrayList<>();
                            while (itr.hasNext()) {
                                e = (TlvParser.TlvElement) itr.next();
                                // cases are UafDataTag ordinals
                                switch (UafDataTag.fromValue(e.tag).ordinal()) {
                                    // These case labels are enum ordinals, so reordering the
                                    // UafDataTag constants would change which field each tag
                                    // fills.
                                    case 13:
                                        // Decoded as an int and then narrowed to a short.
                                        ai.version = (short) ByteUtils.bytesToInt(e.value);
                                        break;
                                    case 7:
                                        // Each user-verification element adds one entry, so
                                        // repeated tags accumulate instead of overwriting.
                                        userVerifications.add(Integer.valueOf(ByteUtils.bytesToInt(e.value)));
                                        break;
                                    case 9:
                                        // Single-valued fields such as this one, description and
                                        // assertion scheme keep the last occurrence if the tag
                                        // repeats.
                                        DictInfo di = new DictInfo(e.value);
                                        ai.dictInfo = di;
                                        break;
                                    case 12:
                                        // Text fields are decoded as UTF-8. An unsupported charset
                                        // name would surface as the declared
                                        // UnsupportedEncodingException.
                                        ai.description = new String(e.value, "UTF-8");
                                        break;
                                    case 11:
                                        // Dictionary entries accumulate in received order.
                                        dictEntries.add(new DictEntry(e.value));
                                        break;
                                    case 10:
                                        ai.assertionScheme = new String(e.value, "UTF-8");
                                        break;
                                    case 18:
                                        // Attestation types accumulate in received order.
                                        attestationTypes.add(new String(e.value, "UTF-8"));
                                        break;
                                    default:
                                        // The AAID is matched by its UafFieldTag value instead of
                                        // an ordinal. Any other unmatched tag aborts the whole
                                        // parse.
                                        if (e.tag == UafFieldTag.TAG_AAID.getValue()) {
                                            ai.aaid = new String(e.value, "UTF-8");
                                        }else {
                                            throw new ProtocolException("[Undefined] tag, (" + e.tag + ")invalid tag composition in TAG_AUTHENTICATOR_INFO", 0);
                                        }
                                }
                            }
                            // Lists are attached only when they are non-empty, so an absent tag
                            // leaves the field at its default rather than an empty list.
                            if (dictEntries.size() > 0) {
                                ai.dictEntries = dictEntries;
                            }

                            if(userVerifications.size() > 0) {
                                ai.userVerifications = userVerifications;
                            }

                            if (attestationTypes.size() > 0) {
                                ai.attestationTypes = attestationTypes;
                            }

                            authenticatorInfos.add(ai);
                            // Added only after the inner loop has consumed the rest of the list.
                            compositedBmPattern |= 0x01082401;
                        }
                        break;
                        case TAG_STATUS_CODE: {
                            // The status is stored on the response and also kept for the
                            // completeness check below.
                            rSTatusCodeRead = ByteUtils.bytesToInt(e.value);
                            response.statusCode = rSTatusCodeRead;
                            compositedBmPattern |= 0x00800000;
                        }
                        break;
                        case TAG_API_VERSION: {
                            // The API version only counts through its presence bit.
                            ByteUtils.bytesToShort(e.value);
                            compositedBmPattern |= 0x00040000;
                        }
                        break;
                        default:
                            throw new ProtocolException("[Undefined] tag, (" + e.tag +")invalid tag composition in TAG_UAFV1_GETINFO_CMD_RESPONSE", 0);
                    }
                }
                // Example: with status OK, an authenticator info and a status tag but no API
                // version, the pattern is 0x01882401. That differs from 0x018C2401, so the parse
                // throws. A non-OK status skips this check.
                if ((compositedBmPattern & 0x018C2401) != requiredBmPattern && ErrorCode.OK.getCode() == rSTatusCodeRead) {
                    throw new ProtocolException("[CommandResponse] missing tag, invalid tag composition in TAG_UAFV1_GETINFO_CMD_RESPONSE", 0);
                }

                if (authenticatorInfos.size() > 0) {
                    getInfoResponse.authenticatorInfos = authenticatorInfos;
                }
                break;

            case TAG_UAFV1_REGISTER_CMD_RESPONSE:

                //Define required bitmap pttern
                requiredBmPattern = 0x04800000;
                // REGISTER requires the assertion bit 0x04000000 and the status bit 0x00800000.
                // The key handle sets 0x00010000, which lies outside the mask, so the key handle
                // is optional.
                RegisterResponse registerResponse = new RegisterResponse();
                response = registerResponse;
                while (itr.hasNext()) {
                    TlvParser.TlvElement e = (TlvParser.TlvElement) itr.next();
                    UafDataTag tag = UafDataTag.fromValue(e.tag);

                    switch (tag) {
                        case TAG_AUTHENTICATOR_ASSERTION: {
                            byte[] raw_assertion = e.value;
                            // The assertion value is parsed as its own TLV list. The key-data and
                            // attestation sections are then read from this inner list.
                            ListIterator<TlvParser.TlvElement> authInfoItr = ((ArrayList<TlvParser.TlvElement>) tlvHelper.getParser().parseTlvs(4096, raw_assertion)).listIterator();
                            // Caps how many elements after the KRD tag are read as key data. Six
                            // matches the six bits that must all be set.
                            short uafArgc = 6;
                            RegistrationAssertion registrationAssertion = new RegistrationAssertion();
                            // Together these flags require exactly one KRD section and exactly one
                            // attestation section.
                            boolean krdTagIncluded = false;
                            boolean attestationIncluded = false;
                            boolean attestationDuplicated = false;
                            // Extracting authInfo (Inner TLV) from outer part of TLV struct
                            while (authInfoItr.hasNext()) {
                                TlvParser.TlvElement authInfoE = (TlvParser.TlvElement) authInfoItr.next();
                                UafFieldTag authInfoTag = UafFieldTag.fromValue(authInfoE.tag);
                                switch (authInfoTag) {
                                    case TAG_UAFV1_KRD: {
                                        //EXTRACTING UAFV1KRD
                                        short readTagCnt = 0;
                                        int bitMap = 0x0;
                                        // At most six following elements are read. An unrecognized
                                        // tag still uses up one of the six, so all six required
                                        // fields must sit directly after the KRD tag, in any
                                        // order, for the bitmap to reach 0x3F.
                                        while (authInfoItr.hasNext() && readTagCnt++ < uafArgc) {
                                            TlvParser.TlvElement authInfoChunkE = (TlvParser.TlvElement) authInfoItr.next();
                                            switch (UafFieldTag.fromValue(authInfoChunkE.tag)) {
                                                case TAG_AAID:
                                                    new String(authInfoChunkE.value);
                                                    bitMap |= 0x01;
                                                    break;
                                                case TAG_KEYID: {
                                                    // The key ID is the only KRD field kept on the
                                                    // assertion; the other fields just set their bit.
                                                    registrationAssertion.keyId = (authInfoChunkE.value);
                                                    bitMap |= 0x08;
                                                }
                                                break;
                                                case TAG_FINAL_CHALLENGE:
                                                    bitMap |= 0x04;
                                                    break;
                                                case TAG_PUB_KEY:
                                                    bitMap |= 0x20;
                                                    break;
                                                case TAG_COUNTERS: {
                                                    // The value holds two 4-byte integers in TlvHelper's
                                                    // byte order. A value shorter than 8 bytes makes
                                                    // ByteBuffer throw BufferUnderflowException.
                                                    ByteBuffer counterBuf = ByteBuffer.wrap(authInfoChunkE.value);
                                                    counterBuf.order(TlvHelper.byteOrder);

                                                    int signCounter = counterBuf.getInt();
                                                    int rfu = counterBuf.getInt();
                                                    bitMap |= 0x10;
                                                }
                                                break;
                                                case TAG_ASSERTION_INFO: {
                                                    // Read as a short, a byte and two shorts, 7 bytes in
                                                    // total. The two shorts are masked with 0xFFFF so
                                                    // they reach the validator lookups as unsigned
                                                    // values.
                                                    ByteBuffer assertionInfoBuf = ByteBuffer.wrap(authInfoChunkE.value);
                                                    assertionInfoBuf.order(TlvHelper.byteOrder);
                                                    assertionInfoBuf.getShort();
                                                    assertionInfoBuf.get();
                                                    AssertionInfoValidator.fromValue(assertionInfoBuf.getShort() & 0x0000FFFF);
                                                    CounterValidator.fromValue(assertionInfoBuf.getShort() & 0x0000FFFF);
                                                    bitMap |= 0x02;
                                                }
                                                break;
                                                default:
                                                    break;
                                            }
                                        }
                                        // The required bits are AAID 0x01, assertion info 0x02,
                                        // final challenge 0x04, key ID 0x08, counters 0x10 and
                                        // public key 0x20, which sum to 0x3F.
                                        if (0x3F != bitMap) {
                                            throw new ProtocolException("[AssertionTLVParser] missing reg assertion tag, invalid tag composition in TAG_UAFV1_KRD", 0);
                                        }
                                        final int argc = authInfoE.length + 4;
                                        final byte[] krdValue = new byte[argc];
                                        System.arraycopy(raw_assertion, authInfoE.valueOffset - 4, krdValue, 0, argc);
                                        krdTagIncluded = true;
                                    }
                                    // continue skips the duplicate flag below. A second KRD
                                    // section is simply parsed again and overwrites the key ID.
                                    continue;
                                    case TAG_ATTESTATION_BASIC_FULL: {
                                        // Only the first attestation section is parsed. A later
                                        // one skips this block, reaches the break, and sets
                                        // attestationDuplicated.
                                        if (!attestationIncluded) {
                                            // This is the same iterator under a second name, so
                                            // stepping it back also rewinds authInfoItr.
                                            ListIterator<TlvParser.TlvElement> chunkItr = authInfoItr;
                                            UafFieldTag requiredTag = UafFieldTag.TAG_ATTESTATION_BASIC_FULL;
                                            boolean bDerviedTagDetected = false;
                                            int compositedTagPtn = 0;
                                            attestionMainLoop:
                                            while (authInfoItr.hasNext() && !bDerviedTagDetected) {
                                                TlvParser.TlvElement chunkE = (TlvParser.TlvElement) authInfoItr.next();
                                                UafFieldTag chunkTag = UafFieldTag.fromValue(chunkE.tag);
                                                switch (chunkTag) {
                                                    case TAG_SIGNATURE: {
                                                        compositedTagPtn |= 0x0100;
                                                    }
                                                    break;

                                                    case TAG_ATTESTATION_CERT: {
                                                        byte[] rawAttestationCert = chunkE.value;
                                                        if (null == registrationAssertion.attestationCerts) {
                                                            registrationAssertion.attestationCerts = new ArrayList();
                                                        }
                                                        // Certificates are appended in received order, so a
                                                        // chain keeps its order.
                                                        registrationAssertion.attestationCerts.add(rawAttestationCert);

                                                        compositedTagPtn |= 0x0200;
                                                    }
                                                    break;

                                                    default:
                                                        chunkItr.previous();
                                                        bDerviedTagDetected = true;
                                                        continue attestionMainLoop;
                                                }
                                            }
                                            // Both the signature bit 0x0100 and at least one
                                            // certificate bit 0x0200 are needed.
                                            if (0x0300 != compositedTagPtn) {
                                                throw new ProtocolException("[AssertionTLVParser] missing reg assertion tag, invalid tag composition in " + requiredTag.name(), 0);
                                            }
                                            attestationIncluded = true;
                                            continue;
                                        }
                                    }
                                    break;
                                    case TAG_ATTESTATION_BASIC_SURROGATE: {
                                        if (!attestationIncluded) {
                                            UafFieldTag requiredTag = UafFieldTag.TAG_ATTESTATION_BASIC_SURROGATE;
                                            UafFieldTag requiredNestedTag = UafFieldTag.TAG_SIGNATURE;
                                            // A surrogate attestation must be followed directly by
                                            // a signature element. That is the only check on this
                                            // section.
                                            if (!authInfoItr.hasNext()) {
                                                throw new ProtocolException("[AssertionTLVParser] missing reg assertion tag, " + requiredNestedTag.name(), 0);
                                            }
                                            if (!(((TlvParser.TlvElement) authInfoItr.next()).tag == requiredNestedTag.getValue())) {
                                                throw new ProtocolException("[AssertionTLVParser] missing reg assertion tag, invalid tag composition in " + requiredTag.name(), 0);
                                            }
                                            attestationIncluded = true;
                                            continue;
                                        }
                                    }
                                    break;
                                    // Unknown inner tags are skipped and are not counted as a
                                    // duplicate attestation.
                                    default:
                                        continue;
                                }
                                // an attestation section after the first one
                                attestationDuplicated = true;
                            }
                            // These checks run in this order, so a response missing both sections
                            // reports the key data section first.
                            if (!krdTagIncluded) {
                                throw new ProtocolException("[AssertionTLVParser] missing reg assertion tag, key data section", 0);
                            }
                            if (!attestationIncluded) {
                                throw new ProtocolException("[AssertionTLVParser] missing reg assertion tag, attestation section", 0);
                            }
                            if (attestationDuplicated) {
                                throw new ProtocolException("[AssertionTLVParser] missing reg assertion tag, duplicated attestation section", 0);
                            }
                            // The whole assertion value, without its outer tag and length, is kept
                            // raw next to the parsed fields.
                            final byte[] outBin = e.value;
                            registerResponse.assertion = registrationAssertion;
                            registerResponse.rawAssertion = outBin;
                            compositedBmPattern |= 0x04000000;
                        }
                        break;
                        case TAG_STATUS_CODE: {
                            rSTatusCodeRead = ByteUtils.bytesToInt(e.value);
                            response.statusCode = rSTatusCodeRead;
                            compositedBmPattern |= 0x00800000;
                        }
                        break;

                        case TAG_KEYHANDLE:
                            // Sets an optional bit that is not part of the required mask.
                            registerResponse.keyHandle = e.value;
                            compositedBmPattern |= 0x00010000;
                            break;

                        default:
                            throw new ProtocolException("[Undefined] tag, (" + e.tag + ")invalid tag composition in TAG_UAFV1_REGISTER_CMD_RESPONSE", 0);
                    }
                }

                // Example: an assertion with a non-OK status passes even without the status bit
                // check failing, while an assertion alone with the default OK gives 0x04000000 and
                // throws.
                if ((compositedBmPattern & 0x04800000) != requiredBmPattern && ErrorCode.OK.getCode() == rSTatusCodeRead) {
                    throw new ProtocolException("[CommandResponse] missing tag, invalid tag composition in TAG_UAFV1_REGISTER_CMD_RESPONSE", 0);
                }
                break;

            case TAG_UAFV1_SIGN_CMD_RESPONSE:
                //Define required bitmap pttern
                requiredBmPattern = 0x04800000;

                // SIGN accepts either an authenticator assertion (0x04000000) or a
                // username-and-key-handle list (0x02000000). Each must be paired with the status
                // bit 0x00800000.
                SignResponse signResponse = new SignResponse();
                response = signResponse;
                // Set once either alternative has been read, so a second assertion, a second list,
                // or one of each is rejected.
                boolean alternative_included = false;
                while (itr.hasNext()) {
                    TlvParser.TlvElement e = (TlvParser.TlvElement) itr.next();
                    UafDataTag tag = UafDataTag.fromValue(e.tag);

                    switch (tag) {
                        case TAG_STATUS_CODE: {
                            rSTatusCodeRead = ByteUtils.bytesToInt(e.value);
                            response.statusCode = rSTatusCodeRead;
                            compositedBmPattern |= 0x00800000;
                        }
                        break;
                        case TAG_AUTHENTICATOR_ASSERTION: {
                            if (alternative_included) {
                                throw new ProtocolException("[AlternativeSelection] tag, " + e.tag + "invalid tag composition in TAG_UAFV1_SIGN_CMD_RESPONSE", 0);
                            } else {
                                byte[] raw_assertion = e.value;
                                // The assertion value is parsed separately, as in the register
                                // branch.
                                ListIterator<TlvParser.TlvElement> authInfoItr = ((ArrayList<TlvParser.TlvElement>) tlvHelper.getParser().parseTlvs(4096, raw_assertion)).listIterator();
                                boolean signedDataIncluded = false;

                                // Extracting authInfo (Inner TLV) from outer part of TLV struct
                                while (authInfoItr.hasNext()) {
                                    TlvParser.TlvElement authInfoE = (TlvParser.TlvElement) authInfoItr.next();
                                    UafFieldTag authInfoTag = UafFieldTag.fromValue(authInfoE.tag);
                                    switch (authInfoTag) {
                                        case TAG_UAFV1_SIGNED_DATA: {
                                            //EXTRACTING SIGNEDDATA
                                            int bitMap = 0x0;
                                            // Unlike the KRD loop, this reads every remaining
                                            // inner element. A signature placed after the signed
                                            // data therefore still counts toward this bitmap.
                                            while (authInfoItr.hasNext()) {
                                                TlvParser.TlvElement authInfoChunkE = (TlvParser.TlvElement) authInfoItr.next();
                                                switch (UafFieldTag.fromValue(authInfoChunkE.tag)) {
                                                    case TAG_AAID:
                                                        new String(authInfoChunkE.value);
                                                        bitMap |= 0x01;
                                                        break;
                                                    case TAG_KEYID: {
                                                        bitMap |= 0x08;
                                                    }
                                                    break;
                                                    case TAG_FINAL_CHALLENGE:
                                                        bitMap |= 0x04;
                                                        break;
                                                    case TAG_TRANSACTION_CONTENT_HASH:
                                                        bitMap |= 0x80;
                                                        break;
                                                    case TAG_AUTHENTICATOR_NONCE:
                                                        bitMap |= 0x40;
                                                        break;
                                                    case TAG_COUNTERS: {
                                                        // Only the first 4-byte counter is read, so the
                                                        // value needs at least 4 bytes.
                                                        ByteBuffer counterBuf = ByteBuffer.wrap(authInfoChunkE.value);
                                                        counterBuf.order(TlvHelper.byteOrder);

                                                        int signCounter = counterBuf.getInt();
                                                        bitMap |= 0x10;
                                                    }
                                                    break;
                                                    case TAG_ASSERTION_INFO: {
                                                        // Read as a short, a byte and one short, 5 bytes in
                                                        // total. The last short is masked to an unsigned
                                                        // value for the validator lookup.
                                                        ByteBuffer assertionInfoBuf = ByteBuffer.wrap(authInfoChunkE.value);
                                                        assertionInfoBuf.order(TlvHelper.byteOrder);
                                                        assertionInfoBuf.getShort();
                                                        assertionInfoBuf.get();
                                                        AssertionInfoValidator.fromValue(assertionInfoBuf.getShort() & 0x0000FFFF);

                                                        bitMap |= 0x02;
                                                    }
                                                    break;
                                                    case TAG_SIGNATURE: {
                                                        bitMap |= 0x0100;
                                                    }
                                                    break;
                                                    default:
                                                        break;
                                                }
                                            }
                                            // The required bits are AAID 0x01, assertion info
                                            // 0x02, final challenge 0x04, key ID 0x08, counters
                                            // 0x10, nonce 0x40, transaction content hash 0x80 and
                                            // signature 0x100, which sum to 0x01DF. Bit 0x20 has
                                            // no tag in this layout.
                                            if (0x01DF != bitMap) {
                                                throw new ProtocolException("[AssertionTLVParser] missing auth assertion tag, invalid tag composition in TAG_UAFV1_SIGNED_DATA", 0);
                                            }
                                            final int argc = authInfoE.length + 4;
                                            final byte[] signedDataValue = new byte[argc];
                                            System.arraycopy(raw_assertion, authInfoE.valueOffset - 4, signedDataValue, 0, argc);
                                            signedDataIncluded = true;
                                        }
                                        break;
                                        default:
                                            break;
                                    }
                                }

                                // At least one signed-data section must appear in the assertion.
                                if (!signedDataIncluded) {
                                    throw new ProtocolException("[AssertionTLVParser] missing auth assertion tag, signed data section", 0);
                                }

                                // Only the raw assertion bytes reach the response.
                                final byte[] outBin = e.value;
                                signResponse.assertion = outBin;
                                compositedBmPattern |= 0x04000000;
                                alternative_included = true;
                            }
                            break;
                        }
                        case TAG_USERNAME_AND_KEYHANDLE: {
                            if (alternative_included) {
                                throw new ProtocolException("[AlternativeSelection] tag, " + e.tag + "invalid tag composition in TAG_UAFV1_SIGN_CMD_RESPONSE", 0);
                            } else {
                                ArrayList<SignedKeyEntry> signedKeyEntries = new ArrayList<>();
                                int pairNumOfSignedKeyEntry = 0;
                                // Consumes every remaining outer element, so a status tag must
                                // come before this block to be counted; any other tag here throws.
                                while (itr.hasNext()) {
                                    e = (TlvParser.TlvElement) itr.next();
                                    tag = UafDataTag.fromValue(e.tag);
                                    // A new entry starts at every even position, so elements pair
                                    // up by position: username, key handle, username, key handle
                                    // gives two entries. The order inside a pair is not checked.
                                    // Two usernames in a row overwrite each other in one entry,
                                    // and an odd count leaves the last entry with a single field.
                                    if (pairNumOfSignedKeyEntry % 2 == 0) {
                                        signedKeyEntries.add(new SignedKeyEntry());
                                    }
                                    switch (tag) {
                                        case TAG_USERNAME: {
                                            signedKeyEntries.get(signedKeyEntries.size() - 1).username = e.value;
                                        }
                                        break;

                                        case TAG_KEYHANDLE:
                                            signedKeyEntries.get(signedKeyEntries.size() - 1).keyHandle = e.value;
                                            break;

                                        default:
                                            throw new ProtocolException("[Undefined] tag, (" + e.tag + ")invalid tag composition in TAG_USERNAME_AND_KEYHANDLE", 0);
                                    }

                                    pairNumOfSignedKeyEntry++;
                                }

                                signResponse.signedKeyEntries = signedKeyEntries;
                                compositedBmPattern |= 0x02000000;
                                alternative_included = true;
                            }
                            break;
                        }
                        default:
                            throw new ProtocolException("[Undefined] tag, (" + e.tag + ")invalid tag composition in TAG_UAFV1_SIGN_CMD_RESPONSE", 0);
                    }
                }
                // Throws only when neither alternative is complete with status and the status is
                // OK. For example, 0x02800000 passes the first test. An assertion without a status
                // tag gives 0x04000000, fails both tests, and throws.
                if ((compositedBmPattern & 0x02800000) != 0x02800000
                        && (compositedBmPattern & 0x04800000) != requiredBmPattern
                        && ErrorCode.OK.getCode() == rSTatusCodeRead) {
                    throw new ProtocolException("[CommandResponse] missing tag, invalid tag composition in TAG_UAFV1_SIGN_CMD_RESPONSE", 0);
                }
                break;
            case TAG_UAFV1_DEREGISTER_CMD_RESPONSE:
                //Define required bitmap pttern
                requiredBmPattern = 0x00800000;
                // DEREGISTER carries only a status code, and any other tag throws.
                DeregisterResponse deregisterResponse = new DeregisterResponse();
                response = deregisterResponse;
                while (itr.hasNext()) {
                    TlvParser.TlvElement e = (TlvParser.TlvElement) itr.next();
                    UafDataTag tag = UafDataTag.fromValue(e.tag);

                    switch (tag) {
                        case TAG_STATUS_CODE: {
                            rSTatusCodeRead = ByteUtils.bytesToInt(e.value);
                            response.statusCode = rSTatusCodeRead;
                            compositedBmPattern |= 0x00800000;
                        }
                        break;
                        default:
                            throw new ProtocolException("[Undefined] tag, (" + e.tag + ")invalid tag composition in TAG_UAFV1_DEREGISTER_CMD_RESPONSE", 0);
                    }
                }
                // The status bit is the only required bit. With the default OK, a missing status
                // tag fails this check.
                if ((compositedBmPattern & 0x00800000) != requiredBmPattern && ErrorCode.OK.getCode() == rSTatusCodeRead) {
                    throw new ProtocolException("[CommandResponse] missing tag, invalid tag composition in TAG_UAFV1_DEREGISTER_CMD_RESPONSE", 0);
                }
                break;

            case TAG_UAFV1_OPEN_SETTINGS_CMD_RESPONSE:
                //Define required bitmap pttern
                requiredBmPattern = 0x00800000;
                // OPEN_SETTINGS likewise accepts nothing but a status code.
                OpenSettingsResponse openSettingsResponse = new OpenSettingsResponse();
                response = openSettingsResponse;
                while (itr.hasNext()) {
                    TlvParser.TlvElement e = (TlvParser.TlvElement) itr.next();
                    UafDataTag tag = UafDataTag.fromValue(e.tag);

                    switch (tag) {
                        case TAG_STATUS_CODE: {
                            rSTatusCodeRead = ByteUtils.bytesToInt(e.value);
                            response.statusCode = rSTatusCodeRead;
                            compositedBmPattern |= 0x00800000;
                        }
                        break;
                        default:
                            throw new ProtocolException("[Undefined] tag, (" + e.tag + ")invalid tag composition in TAG_UAFV1_OPEN_SETTINGS_CMD_RESPONSE", 0);
                    }
                }
                // Without a status tag the bit stays clear and the check throws. With one, it
                // passes whatever the status value is.
                if ((compositedBmPattern & 0x00800000) != requiredBmPattern) {
                    throw new ProtocolException("[CommandResponse] missing tag, invalid tag composition in TAG_UAFV1_OPEN_SETTINGS_CMD_RESPONSE", 0);
                }
                break;

            default:
                // Any response command tag without its own branch is rejected.
                throw new ProtocolException("[Undefined] tag, invalid tag composition in AUTH CMD RESP", 0);

        }

        // Returns the object built by the matched branch, with statusCode set when a status tag
        // was present.
        return response;
    }

    /**
     * Builds the Sign Command.
     *
     * @param authenticatorIndex index of the authenticator
     * @param authRequest the authentication request
     * @param showUserName user name the key handles are matched against
     * @param keyHandle will include in sign cmd and it might be null
     * @param accountName account name the key handles are matched against
     *
     * @return Byte Array of UAF Message.
     */
    public byte[] buildSignCommand(int authenticatorIndex, AuthRequest authRequest, String showUserName, byte[] keyHandle,
            String accountName) throws AsmException, UnsupportedEncodingException,
            NoSuchAlgorithmException {

        // Computing accessToken
        byte[] accessToken = null;
        // The token is computed before any key selection and is added to every command, whichever
        // key handles are chosen.
        accessToken = computeAccessToken(authRequest.getAppID(), showUserName);
        Logger2.verbose("c", "kHAccessToken(ASM) computed");

        //finalChallage is neccessary tag.
        String finalChallange = authRequest.getFinalChallenge();
        // The final challenge is sent as the 32-byte SHA-256 digest of its UTF-8 bytes, not as the
        // string, so it must not be null.
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.update(finalChallange.getBytes(Charset.forName("UTF-8")));
        byte[] finalChallangeBytes = digest.digest();

        final String[] keyids = authRequest.getKeyIds();
        ArrayList<byte[]> kHIDs = new ArrayList();
        ArrayList<KeyHandleRecord> recs = null;

        // A supplied key handle is used on its own, and the store is not read.
        if(keyHandle != null) {
            kHIDs.add(keyHandle);
        } else { // EXISTING REGISTRATION CASE
            if(keyids != null && keyids.length > 0) {

                // Each stored record for this authenticator is compared against every requested
                // key ID, so a key ID listed twice adds the same handle twice.
                recs = (ArrayList<KeyHandleRecord>) ((AuthenticatorStore) keyHandleRepository).getKeysByAuthenticator(authenticatorIndex);
                Iterator<KeyHandleRecord> iterator = recs.iterator();
                while(iterator.hasNext()) {
                    KeyHandleRecord keyHandleRecord = iterator.next();
                    for(String id : keyids) {
                        // appID and showUserName must be non-null here. TextUtils.equals lets a
                        // null accountName match a record whose account name is also null.
                        if (((id.equals(keyHandleRecord.getKeyID())) && authRequest.getAppID().equals(keyHandleRecord.getAppID())
                                && showUserName.equals(keyHandleRecord.getUsername()) && TextUtils.equals(accountName, keyHandleRecord.getAccountName()))) {
                            Logger2.verbose("c", "KeyHandle matched");
                            // Stored handles are base64url strings without padding and are decoded
                            // back to raw bytes for the command.
                            kHIDs.add(Base64.decode(keyHandleRecord.getKeyHandle(), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP));
                        }
                    }
                }

            } else {
                // Without key IDs, every record for this app, user and account is used, in the
                // store's order.
                recs = (ArrayList<KeyHandleRecord>) ((AuthenticatorStore) keyHandleRepository).getKeysByAuthenticator(authenticatorIndex);
                Iterator<KeyHandleRecord> iterator = recs.iterator();
                while(iterator.hasNext()) {
                    KeyHandleRecord keyHandleRecord = iterator.next();

                    if (authRequest.getAppID().equals(keyHandleRecord.getAppID()) && showUserName.equals(keyHandleRecord.getUsername())
                            && TextUtils.equals(accountName, keyHandleRecord.getAccountName())) {
                        Logger2.verbose("c", "KeyHandle matched");
                        kHIDs.add(Base64.decode(keyHandleRecord.getKeyHandle(), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP));
                    }
                }
            }
        }

        // When neither path finds a handle, access is denied before anything is written to the
        // shared encoder.
        if (kHIDs.size() == 0) {
            throw new AsmException(ErrorCode.UAF_ASM_STATUS_ACCESS_DENIED.getCode(), "THERE IS NO MATCHING KEY HANDLES");
        }

        // Narrowed to a short for the TLV. Values outside the short range wrap; for example, 65537
        // becomes 1.
        final short authIndex = (short) authenticatorIndex;
        final String registryAppID = authRequest.getAppID();
        TransactionContent[] tcs = authRequest.getTransactionContents();
        ArrayList<TransactionContent> transactionContentsArrayList = new ArrayList<>();
        TransactionContent contentApplied = null;
        byte[] transactionContent = null;

        // Only PNG contents are considered. If contents are given but none is PNG, the request is
        // denied below.
        if (tcs != null) {
            for (int i = 0; i < tcs.length; i++) {
                if ("image/png".equals(tcs[i].getContentType())) {
                    transactionContentsArrayList.add(tcs[i]);
                }
            }

            if (transactionContentsArrayList.size() > 1) {
                //get device width
                WindowManager wm = (WindowManager) ((AuthenticatorStore) keyHandleRepository).context.getSystemService(Context.WINDOW_SERVICE);
                Display display = wm.getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                String [] dim = (size.x+","+size.y).split(",");
                // The split yields size.x again, so deviceWidth is the default display's current
                // width in pixels.
                int deviceWidth = Integer.parseInt(dim[0]);

                //order by width
                Collections.sort(transactionContentsArrayList, new AsmClient.ContentWidthComparator());

                //select the narrowest content that is at least as wide as the device
                for (TransactionContent tc : transactionContentsArrayList) {
                    // The list is sorted widest first, so this keeps the last content that is
                    // still at least as wide as the device, or the widest one when none is.
                    // For example, widths 1440, 1080 and 720
                    // on a 1080-pixel device take 1440, then 1080, and stop at 720.
                    if (tc.getDisplayCharacteristics().getWidth() < deviceWidth && contentApplied != null) {
                        break;
                    }
                    contentApplied = tc;
                }
            } else if (transactionContentsArrayList.size() == 1) {
                // The list holds only PNG entries, so the single entry is always taken.
                if("image/png".equals(transactionContentsArrayList.get(0).getContentType())) {
                    contentApplied = transactionContentsArrayList.get(0);
                }
            } else {
                throw new AsmException(ErrorCode.UAF_ASM_STATUS_ACCESS_DENIED.getCode(), "THERE IS NO MATCHING TC CONTENT TYPE");
            }

            // Decoding the optimized content to deliver.
            transactionContent = Base64.decode(contentApplied.getContent(), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        }

        // The command's elements appear in this order: authenticator index, optional app ID,
        // final-challenge hash, optional transaction content, access token, and one key-handle
        // element per matched handle in match order.
        tlvBuilder.getEncoder().beginConstructed(UafCommandTag.TAG_UAFV1_SIGN_CMD.getValue())
                .addTlv(UafDataTag.TAG_AUTHENTICATOR_INDEX.getValue(), ByteUtils.shortToBytes(authIndex));

        // A null app ID simply omits its element, though the store-matching paths above already
        // call equals on it.
        if(registryAppID != null) {
            tlvBuilder.getEncoder().addTlv(UafDataTag.TAG_APPID.getValue(), registryAppID.getBytes("UTF-8"));
        }

        tlvBuilder.getEncoder().addTlv(UafFieldTag.TAG_FINAL_CHALLENGE.getValue(), finalChallangeBytes);

        // Absent or empty content adds no element.
        if (transactionContent != null && transactionContent.length > 0) {
            tlvBuilder.getEncoder().addTlv(UafDataTag.TAG_TRANSACTION_CONTENT.getValue(), transactionContent);
        }
        tlvBuilder.getEncoder().addTlv(UafDataTag.TAG_KEYHANDLE_ACCESS_TOKEN.getValue(), accessToken);

        for (byte[] id : kHIDs) {
            tlvBuilder.getEncoder().addTlv(UafDataTag.TAG_KEYHANDLE.getValue(), id);
        }
        // Closes the sign command opened above; each beginConstructed must be balanced by this
        // call before build.
        tlvBuilder.getEncoder().endConstructed();

        return tlvBuilder.getEncoder().build();
    }

    /**
     * Returns the SHA-256 of appID, the stored ASM token, the Google account address and the user
     * name joined with no separators. Java concatenation writes any null part as the text null, so
     * missing values still yield a 32-byte token. For example, app a, no stored token, no account
     * and user u hash the text anullnullu. Any change to one of the four inputs changes the token.
     */
    public final byte[] computeAccessToken(String appID, String showUserName) throws NoSuchAlgorithmException {

        AuthenticatorStore store = (AuthenticatorStore) keyHandleRepository;
        byte[] result = null;
        String identity = null;
        String asmKey = null;

        // first Google account whose name is an e-mail address
        if (ContextCompat.checkSelfPermission(store.context, "android.permission.GET_ACCOUNTS") == 0) {
            // Only checked when the permission check returns 0, which is
            // PackageManager.PERMISSION_GRANTED. Otherwise identity stays null.
            for (Account account : AccountManager.get(store.context).getAccountsByType("com.google")) {
                // The first account whose name matches the e-mail pattern wins, in the order
                // AccountManager returns them.
                if (Patterns.EMAIL_ADDRESS.matcher(account.name).matches()) {
                    identity = account.name;
                    break;
                }
            }
        }
        // Read from the named preferences in mode 0 (private). A missing key yields null.
        asmKey = ((AuthenticatorStore) keyHandleRepository).context
                .getSharedPreferences("com.skplanet.fido.uaf.combo.asm", 0).getString("ASMToken", null);

        String iterateValue = appID + asmKey + identity + showUserName;

        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.update(iterateValue.getBytes(Charset.forName("UTF-8")));
        result = digest.digest();

        return result;
    }

    /**
     * Orders transaction contents widest first, which the width selection in buildSignCommand
     * relies on.
     */
    public class ContentWidthComparator implements Comparator<TransactionContent> {

        @Override
        public int compare(TransactionContent lhs, TransactionContent rhs) {
            // Subtracts lhs from rhs to sort in descending order. For widths 720 and 1080,
            // compare(720, 1080) returns 360, which places 1080 first.
            return (int) (rhs.getDisplayCharacteristics().getWidth() - lhs.getDisplayCharacteristics().getWidth());
        }
    }
}
