package com.skt.fido.uaf.tidclient.combolib.authenticator.asm;

import com.skt.fido.uaf.tidclient.combolib.authenticator.asm.obj.KeyHandleRecord;

import java.util.List;

/**
 * Storage of the key handle records the ASM keeps for its authenticators.
 */
public interface KeyHandleRepository {
    List<KeyHandleRecord> getKeysByAuthenticator(int authenticatorIndex);

    boolean deleteKey(int authenticatorIndex, String appid, String keyID, String callerID);

    boolean deleteByAuthenticatorAndUser(int authenticatorIndex, String userID);

    boolean deleteByAuthenticator(int authenticatorIndex);

    List<KeyHandleRecord> getAllKeys();
}
