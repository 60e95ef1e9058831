/*
 * Registers a JCA provider named AndroidKeyStore whose AES key generator, EC key pair generator
 * and key store all share one static map from alias to key. A generator takes the alias from the
 * KeyGenParameterSpec passed to its init. It makes the key with SunJCE as AES-256 or with
 * BouncyCastle as EC on secp256r1, and puts it in the map under that alias. The store answers
 * lookups from that map. install must run before getInstance asks for these names.
 */
package com.evtavik.smartrc;

import android.security.keystore.KeyGenParameterSpec;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.ECGenParameterSpec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.crypto.KeyGenerator;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

/**
 * The device's "AndroidKeyStore" provider, which Robolectric lacks: AES keys (KeyGenerator) and EC key
 * pairs (KeyPairGenerator, made by BouncyCastle) made for a KeyGenParameterSpec are kept in memory under
 * its alias, where the key store finds them. One provider for the whole test JVM.
 */
public final class AndroidKeyStoreStandIn {
    /**
     * Holds a SecretKey or a KeyPair for each alias. The map is static and entries leave it only
     * through engineDeleteEntry, so keys made in one test are still there in the next.
     */
    static final Map<String, Object> KEYS = new ConcurrentHashMap<>();

    private AndroidKeyStoreStandIn() {
    }

    public static void install() {
        // BouncyCastle is added first because PairGenerator asks for the "BC" provider by name.
        // Each provider is added only when none of that name is registered, so repeated calls add
        // nothing.
        if (Security.getProvider("BC") == null) Security.addProvider(new BouncyCastleProvider());
        if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(new Keys());
    }

    static final class Keys extends Provider {
        Keys() {
            super("AndroidKeyStore", "1.0", "in-memory Android key store of the test device");
            // The service names map to the nested classes by class name. The framework creates
            // those classes by reflection, so they must be public and have no-argument
            // constructors.
            put("KeyStore.AndroidKeyStore", Store.class.getName());
            put("KeyGenerator.AES", Generator.class.getName());
            put("KeyPairGenerator.EC", PairGenerator.class.getName());
        }
    }

    public static final class Generator extends KeyGeneratorSpi {
        private String alias = "";

        /**
         * Only the spec init sets the alias. A generator initialised by key size alone keeps
         * whatever alias it had before.
         */
        @Override protected void engineInit(SecureRandom random) { }
        @Override protected void engineInit(int keysize, SecureRandom random) { }
        @Override protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            // A spec of any other type fails this cast with ClassCastException.
            alias = ((KeyGenParameterSpec) params).getKeystoreAlias();
        }

        @Override protected SecretKey engineGenerateKey() {
            try {
                KeyGenerator g = KeyGenerator.getInstance("AES", "SunJCE");
                // Always 256 bits: the caller's spec is read only for its alias.
                g.init(256);
                SecretKey key = g.generateKey();
                // The key is stored before it is returned, so the store finds it as soon as
                // generateKey returns. A second key for the same alias replaces the first.
                KEYS.put(alias, key);
                return key;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static final class PairGenerator extends KeyPairGeneratorSpi {
        /**
         * Null until the spec initialize runs. Generating without it would put a null key into the
         * ConcurrentHashMap; the resulting NullPointerException comes out as
         * IllegalStateException.
         */
        private String alias;

        @Override public void initialize(int keysize, SecureRandom random) {
            throw new UnsupportedOperationException();
        }

        @Override public void initialize(AlgorithmParameterSpec params, SecureRandom random) {
            alias = ((KeyGenParameterSpec) params).getKeystoreAlias();
        }

        @Override public KeyPair generateKeyPair() {
            try {
                KeyPairGenerator g = KeyPairGenerator.getInstance("EC", "BC");
                // The curve is fixed, whatever the caller's spec asked for.
                g.initialize(new ECGenParameterSpec("secp256r1"));
                KeyPair pair = g.generateKeyPair();
                KEYS.put(alias, pair);
                return pair;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static final class Store extends KeyStoreSpi {
        @Override public Key engineGetKey(String alias, char[] password) {
            Object k = KEYS.get(alias);
            // For a key pair only the private half is returned here; the public half is reached
            // through the entry's certificate.
            return k instanceof KeyPair ? ((KeyPair) k).getPrivate() : (Key) k;
        }
        @Override public KeyStore.Entry engineGetEntry(String alias, KeyStore.ProtectionParameter param) {
            Object k = KEYS.get(alias);
            if (k instanceof KeyPair) {
                KeyPair p = (KeyPair) k;
                // PrivateKeyEntry requires a non-empty chain whose first certificate's public key
                // has the same algorithm as the private key. PublicKeyCert meets that by carrying
                // the pair's own public key.
                return new KeyStore.PrivateKeyEntry(p.getPrivate(), new Certificate[]{new PublicKeyCert(p.getPublic())});
            }
            // An alias that is not in the map gives null.
            return k == null ? null : new KeyStore.SecretKeyEntry((SecretKey) k);
        }
        @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
        @Override public Certificate engineGetCertificate(String alias) { return null; }
        @Override public Date engineGetCreationDate(String alias) { return null; }
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { KEYS.put(alias, key); }
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { throw new UnsupportedOperationException(); }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) { throw new UnsupportedOperationException(); }
        @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
        /**
         * The key set is copied into a list, so the enumeration is a snapshot and later puts do
         * not show in it.
         */
        @Override public Enumeration<String> engineAliases() { return Collections.enumeration(new ArrayList<>(KEYS.keySet())); }
        @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
        @Override public int engineSize() { return KEYS.size(); }
        /**
         * Every alias counts as a key entry, since the map holds only keys and key pairs.
         */
        @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
        @Override public boolean engineIsCertificateEntry(String alias) { return false; }
        @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
        /**
         * Load and store do nothing, so KeyStore.load(null) succeeds and the static map is the
         * only storage.
         */
        @Override public void engineStore(OutputStream stream, char[] password) { }
        @Override public void engineLoad(InputStream stream, char[] password) { }
    }

    /** The certificate a key pair's entry needs: it only carries the public key. */
    static final class PublicKeyCert extends Certificate {
        final PublicKey key;

        PublicKeyCert(PublicKey key) {
            // "X.509" is only the type string that getType reports; getEncoded gives the public
            // key's own encoding.
            super("X.509");
            this.key = key;
        }

        @Override public byte[] getEncoded() { return key.getEncoded(); }
        @Override public void verify(PublicKey key) { }
        @Override public void verify(PublicKey key, String sigProvider) { }
        @Override public String toString() { return "key " + key; }
        @Override public PublicKey getPublicKey() { return key; }
    }
}
