package com.evtavik.smartrc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.evtavik.smartrc.intro.PermissionCheckActivity;
import com.evtavik.smartrc.server.data.RCURL;
import com.evtavik.smartrc.server.npsv5.NPSManager;
import com.evtavik.smartrc.util.SharedPrefUtil;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import stubs.server.BackendServer;

/**
 * The README's start command: does Android's part under Robolectric. Starts the backend stand-in,
 * points the app at it by its own server settings, launches the launcher intent, runs the looper,
 * follows the activities started (a finished one's result goes back to its caller), prints each screen's
 * texts and saves a screenshot. On a fresh install it does the user's part of the first run: confirms
 * the permission screen and allows the permissions asked; on a later start it closes the home's coach mark.
 * Not a test (surefire skips it by name): `mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        BackendServer server = BackendServer.start(0);
        try {
            Context context = RuntimeEnvironment.getApplication();
            SharedPrefUtil.putValue(context, "TYPE_STRING_CUSTOM_SERVER_URL", "http://127.0.0.1:" + server.port()); // as the settings screen takes it: no trailing slash (the web pages add "/view/...")
            SharedPrefUtil.putValue(context, "TYPE_STRING_CUSTOM_NPS_SERVER_URL", "http://127.0.0.1:" + server.port());
            RCURL.initialize(context); // the app reads its server settings when it starts; here they were set after the Application was made
            // installed from the store, as on a phone
            shadowOf(context.getPackageManager()).setInstallSourceInfo(context.getPackageName(), "com.android.vending", "com.android.vending");
            if (System.getenv("START_AGAIN") != null) { // a later start: the first run's permission screen and guide are behind
                SharedPrefUtil.putValue(context, "TYPE_BOOLEAN_SHOW_AUTHORITY_POPUP", true);
                SharedPrefUtil.putValue(context, "TYPE_BOOLEAN_CHECKED_BEGINNERS_GUIDE", true);
                SharedPrefUtil.putValue(context, "TYPE_BOOLEAN_IS_FIRST", false);
                SharedPrefUtil.putValue(context, "TYPE_BOOLEAN_IS_FIRST_EXECUTE_AFTER_470", false);
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_NUMBERS, android.Manifest.permission.READ_PHONE_STATE);
                if (System.getenv("START_PAIRED") != null) pairEarlier(context, server); // and the phone paired with the box before
            }
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // the activities on the screen, the one on top first, each with the request it was started by
            Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
            Deque<ShadowActivity.IntentForResult> startedBy = new ArrayDeque<>();
            stack.push(launch(intent));
            startedBy.push(new ShadowActivity.IntentForResult(intent, -1));
            ShadowActivity.PermissionsRequest answered = null;
            boolean pressed = false;
            for (int step = 0; step < 60; step++) {
                Thread.sleep(250);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); // the clock goes on with the wall clock: frames and delayed posts run
                Activity top = stack.peek().get();
                ShadowActivity.IntentForResult next = shadowOf(top).getNextStartedActivityForResult();
                ShadowActivity.PermissionsRequest asked = shadowOf(top).getLastRequestedPermission();
                // the app's SINGLE_TOP / REORDER_TO_FRONT starts of the activity on top open no second one
                if (next != null && next.intent.getComponent() != null && !next.intent.getComponent().getClassName().equals(top.getClass().getName())) {
                    printScreen(top);
                    System.out.println("started: " + next.intent.getComponent().getClassName());
                    stack.peek().pause().stop();
                    stack.push(launch(next.intent));
                    startedBy.push(next);
                } else if (top.isFinishing() && stack.size() > 1) { // back to the caller, with the result it asked for
                    ActivityController<? extends Activity> done = stack.pop();
                    ShadowActivity.IntentForResult request = startedBy.pop();
                    done.pause().stop().destroy();
                    if (request.requestCode >= 0) {
                        shadowOf(stack.peek().get()).receiveResult(request.intent, shadowOf(top).getResultCode(), shadowOf(top).getResultIntent());
                    }
                    stack.peek().restart().resume();
                } else if (asked != null && asked != answered) { // the system's permission dialog: the user allows
                    answered = asked;
                    System.out.println("permissions asked and granted: " + String.join(", ", asked.requestedPermissions));
                    stack.peek().pause();
                    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
                    top.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]); // all PERMISSION_GRANTED (0)
                    stack.peek().resume();
                } else if (top instanceof PermissionCheckActivity && !pressed) { // the user reads it and confirms
                    pressed = true;
                    printScreen(top);
                    System.out.println("pressed: " + ((TextView) top.findViewById(R.id.btn_start)).getText());
                    top.findViewById(R.id.btn_start).performClick();
                } else if (top.findViewById(R.id.home_mark_viewpager) != null && top.findViewById(R.id.home_mark_viewpager).isShown()) { // the home's coach mark: the user reads it and closes it
                    printScreen(top);
                    StandInScreensKt.closeCoachMark(top);
                    System.out.println("closed: the home's coach mark");
                }
            }
            Activity top = stack.peek().get();
            printScreen(top);
            View root = top.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                    Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/screenshots/start.png");
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /** The user paired this phone earlier by the code the stand-in box shows, through the app's NPSManager. */
    private static void pairEarlier(Context context, BackendServer server) {
        StandInScreensKt.pairWithStandInBox(server);
        System.out.println("paired earlier with: " + NPSManager.INSTANCE.getStbId());
        StandInScreensKt.startNewProcess(); // the app is started anew
    }

    private static ActivityController<? extends Activity> launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup();
    }

    private static void printScreen(Activity activity) {
        System.out.println("top activity: " + activity.getClass().getName());
        printTexts(activity.getWindow().getDecorView());
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
