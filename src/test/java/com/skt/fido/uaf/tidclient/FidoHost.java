package com.skt.fido.uaf.tidclient;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.util.Base64;
import com.evtavik.smartrc.AndroidKeyStoreStandIn;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * The device's part for the FIDO tests under Robolectric: the app's signing certificate, an
 * enrolled fingerprint sensor (Robolectric's shadow), the AndroidKeyStore provider ({@link AndroidKeyStoreStandIn}), and Android's activity manager: it runs the activities started for a result and hands
 * their results back to the activity below them.
 */
final class FidoHost {
    /** A self-signed EC certificate the app is signed with. */
    static final String APP_CERT = "MIIBcDCCARegAwIBAgIUBpYjU0PzlU1Awsba/Jd14Lt64/QwCgYIKoZIzj0EAwIwDjEMMAoGA1UEAwwDYXBwMB4XDTI2MTIxNTA0MjE0NVoXDTM2MTIxMjA0MjE0NVowDjEMMAoGA1UEAwwDYXBwMFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAEYdVEzEnSD+Nl3LsXCQumeZrh2rnVYpaE+GDhW23l/kk+pv83deNSXG65TBI48bABlZzzMcuQiz/uHRLQL9BBiqNTMFEwHQYDVR0OBBYEFKp4JtkbXBIpUSMKPLL5/VFkYDykMB8GA1UdIwQYMBaAFKp4JtkbXBIpUSMKPLL5/VFkYDykMA8GA1UdEwEB/wQFMAMBAf8wCgYIKoZIzj0EAwIDRwAwRAIgJlOXz9UYclKmF9BF620aAn1gbCGvHPilJknRx1aGazUCIHwt2hGRfexF0Mzvrn1M+Y0X8qPdaMTUw261jfvEknAn";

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
        AndroidKeyStoreStandIn.install();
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
}
