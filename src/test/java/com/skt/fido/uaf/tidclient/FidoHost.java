package com.skt.fido.uaf.tidclient;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.security.keystore.KeyGenParameterSpec;
import android.util.Base64;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.ECGenParameterSpec;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * The device's part for the FIDO tests under Robolectric: the app's signing certificate, an
 * enrolled fingerprint sensor (Robolectric's shadow), the AndroidKeyStore provider (EC keys made by
 * BouncyCastle, kept in memory), and Android's activity manager: it runs the activities started for a result and hands
 * their results back to the activity below them.
 */
final class FidoHost {
    /** A self-signed EC certificate the app is signed with. */
    static final String APP_CERT = "MIIBcDCCARegAwIBAgIUBpYjU0PzlU1Awsba/Jd14Lt64/QwCgYIKoZIzj0EAwIwDjEMMAoGA1UEAwwDYXBwMB4XDTI2MTIxNTA0MjE0NVoXDTM2MTIxMjA0MjE0NVowDjEMMAoGA1UEAwwDYXBwMFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAEYdVEzEnSD+Nl3LsXCQumeZrh2rnVYpaE+GDhW23l/kk+pv83deNSXG65TBI48bABlZzzMcuQiz/uHRLQL9BBiqNTMFEwHQYDVR0OBBYEFKp4JtkbXBIpUSMKPLL5/VFkYDykMB8GA1UdIwQYMBaAFKp4JtkbXBIpUSMKPLL5/VFkYDykMA8GA1UdEwEB/wQFMAMBAf8wCgYIKoZIzj0EAwIDRwAwRAIgJlOXz9UYclKmF9BF620aAn1gbCGvHPilJknRx1aGazUCIHwt2hGRfexF0Mzvrn1M+Y0X8qPdaMTUw261jfvEknAn";
    static final Map<String, KeyPair> KEYS = new ConcurrentHashMap<>();

    /** The activities running, the first at the bottom, each with the request it was started for. */
    final List<Activity> stack = new ArrayList<>();
    final List<ShadowActivity.IntentForResult> requests = new ArrayList<>();
    /** Intents started without a result (the relying party's answer, the completion notice). */
    final List<Intent> started = new ArrayList<>();

    FidoHost() {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(pkg);
        info.signatures = new Signature[]{new Signature(Base64.decode(APP_CERT, Base64.DEFAULT))};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setPackagesForUid(info.applicationInfo.uid, pkg);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.USE_FINGERPRINT");
        ShadowFingerprintManager sensor = sensor();
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(new KeyStoreProvider());
        if (Security.getProvider("BC") == null) Security.addProvider(new BouncyCastleProvider());
    }

    static ShadowFingerprintManager sensor() {
        return Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
    }

    /** Starts an activity as the app's own code does, its calling package the app's. */
    Activity start(Intent intent, ShadowActivity.IntentForResult request) throws ClassNotFoundException {
        ActivityController<? extends Activity> c = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        shadowOf(c.get()).setCallingPackage(RuntimeEnvironment.getApplication().getPackageName());
        stack.add(c.get());
        requests.add(request);
        return c.setup().get();
    }

    /** Runs the looper, the network and the activities started until done holds (at most 10 s). */
    void runUntil(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(5);
            Activity top = stack.get(stack.size() - 1);
            ShadowActivity.IntentForResult next = shadowOf(top).getNextStartedActivityForResult();
            if (next != null && next.requestCode >= 0) {
                start(next.intent, next);
            } else if (next != null) {
                started.add(next.intent);
            } else if (top.isFinishing() && stack.size() > 1) {
                stack.remove(stack.size() - 1);
                ShadowActivity.IntentForResult request = requests.remove(requests.size() - 1);
                shadowOf(stack.get(stack.size() - 1)).receiveResult(request.intent, shadowOf(top).getResultCode(), shadowOf(top).getResultIntent());
            }
        }
    }

    /** The intent started without a result whose INTENT_TYPE is the one given, or null. */
    Intent startedOf(String intentType) {
        for (Intent i : started) if (intentType.equals(i.getStringExtra("INTENT_TYPE"))) return i;
        return null;
    }

    /** "AndroidKeyStore": EC key pairs made for a KeyGenParameterSpec's alias, kept in memory. */
    static final class KeyStoreProvider extends java.security.Provider {
        KeyStoreProvider() {
            super("AndroidKeyStore", "1.0", "in-memory AndroidKeyStore of the test device");
            put("KeyStore.AndroidKeyStore", Store.class.getName());
            put("KeyPairGenerator.EC", Generator.class.getName());
        }
    }

    public static final class Generator extends KeyPairGeneratorSpi {
        String alias;

        @Override
        public void initialize(int keysize, SecureRandom random) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void initialize(AlgorithmParameterSpec params, SecureRandom random) {
            alias = ((KeyGenParameterSpec) params).getKeystoreAlias();
        }

        @Override
        public KeyPair generateKeyPair() {
            try {
                KeyPairGenerator g = KeyPairGenerator.getInstance("EC", "BC");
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
        @Override public Key engineGetKey(String alias, char[] password) { KeyPair p = KEYS.get(alias); return p == null ? null : p.getPrivate(); }
        @Override public KeyStore.Entry engineGetEntry(String alias, KeyStore.ProtectionParameter param) {
            KeyPair p = KEYS.get(alias);
            return p == null ? null : new KeyStore.PrivateKeyEntry(p.getPrivate(), new Certificate[]{new PublicKeyCert(p.getPublic())});
        }
        @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
        @Override public Certificate engineGetCertificate(String alias) { return null; }
        @Override public Date engineGetCreationDate(String alias) { return null; }
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { throw new UnsupportedOperationException(); }
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { throw new UnsupportedOperationException(); }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) { throw new UnsupportedOperationException(); }
        @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
        @Override public Enumeration<String> engineAliases() { return Collections.enumeration(new ArrayList<>(KEYS.keySet())); }
        @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
        @Override public int engineSize() { return KEYS.size(); }
        @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
        @Override public boolean engineIsCertificateEntry(String alias) { return false; }
        @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
        @Override public void engineStore(OutputStream stream, char[] password) { }
        @Override public void engineLoad(InputStream stream, char[] password) { }
    }

    /** The certificate a key entry needs: it only carries the public key. */
    static final class PublicKeyCert extends Certificate {
        final PublicKey key;

        PublicKeyCert(PublicKey key) {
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
