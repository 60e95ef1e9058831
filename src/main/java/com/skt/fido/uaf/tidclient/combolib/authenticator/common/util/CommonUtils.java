/*
 * Two static helpers: one joins two strings with a vertical bar, the other deletes a key entry
 * from the Android keystore and reports success as a boolean.
 */
package com.skt.fido.uaf.tidclient.combolib.authenticator.common.util;

import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

public class CommonUtils {

    /**
     * Example: join("a", "b") gives "a|b".
     */
    public static String join(String a, String b){
        return a+"|"+b;
    }

    public static boolean deleteKeyStoreEntry(String keyId){
        try {
            KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
            // The keystore must be loaded before any entry can be touched; a null parameter loads
            // it without a password or stream.
            ks.load(null);
            ks.deleteEntry(keyId);
            return true;
        } catch (KeyStoreException e) {
            return false;
        } catch (IOException e) {
            return false;
        } catch (NoSuchAlgorithmException e) {
            return false;
        } catch (CertificateException e) {
            return false;
        }
    }
}
