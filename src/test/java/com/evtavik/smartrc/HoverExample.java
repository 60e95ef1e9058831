package com.evtavik.smartrc;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import io.eldavik.hover.Dock;
import io.eldavik.hover.HoverContent;
import io.eldavik.hover.HoverView;
import io.eldavik.hover.window.WindowViewManager;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * The README's floating bubble example: an app's part with the SDK's HoverView (io.eldavik.hover). Creates
 * it with a WindowViewManager on the window manager, docked on the right at half height, sets its content
 * (a bubble icon and a message), shows the bubble and its message preview, collapses and closes it, and
 * prints the state listener's calls, the state after each step and the windows on the window manager.
 * Not a test (surefire skips it by name): `mvn -B test -Dtest=HoverExample -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@RunWith(RobolectricTestRunner.class)
public class HoverExample {
    @Test
    public void hover() {
        Context context = RuntimeEnvironment.getApplication();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        HoverView hover = HoverView.create(context, new WindowViewManager(windowManager), new Dock.SidePosition(1, 0.5f));
        hover.addStateChangeListener(new HoverView.OnStateChangeListener() {
            @Override public void onPreviewed() { System.out.println("onPreviewed"); }
            @Override public void onClosed() { System.out.println("onClosed"); }
            @Override public void onCollapsed() { System.out.println("onCollapsed"); }
            @Override public void onHidden() { System.out.println("onHidden"); }
        });
        TextView icon = new TextView(context);
        icon.setText("B");
        TextView message = new TextView(context);
        message.setText("New message");
        hover.setHoverContent(new HoverContent(new HoverContent.HoverContentView(icon), new HoverContent.HoverContentView(message)) {});
        print("created", hover, windowManager);
        hover.addIconView();
        print("bubble shown", hover, windowManager);
        hover.showPreview();
        print("preview shown", hover, windowManager);
        hover.collapse();
        print("collapsed", hover, windowManager);
        hover.close(false);
        print("closed", hover, windowManager);
    }

    /** Lets the animations run, then prints the state and each window with its place. */
    private static void print(String step, HoverView hover, WindowManager windowManager) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.println(step + ": state " + hover.getState().getClass().getSimpleName());
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews()) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) view.getLayoutParams();
            View content = view instanceof ViewGroup ? ((ViewGroup) view).getChildAt(0) : null;
            String text = content instanceof TextView ? " \"" + ((TextView) content).getText() + "\"" : "";
            System.out.println("  window: " + view.getClass().getSimpleName() + text + " at " + params.x + "," + params.y
                    + (view.getVisibility() == View.VISIBLE ? ", visible" : ", not visible"));
        }
    }
}
