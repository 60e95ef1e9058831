/*
 * Inflates every layout the generated data-binding mapper knows, through DataBindingUtil, and
 * collects one line per failure instead of stopping at the first. Each id is tried against the
 * activity's resources first. A layout missing there falls back to a themed landscape context with
 * smallestScreenWidthDp 600, so tablet-only layouts resolve. isMerge decides whether a layout must
 * be attached to its parent. describe reduces an exception to its root cause plus the first app
 * frame, and the test fails with all failure lines joined as its message.
 */
package com.evtavik.smartrc.databinding;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.SparseIntArray;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.DataBinderMapperImpl;
import com.evtavik.smartrc.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AllLayoutsInflateTest {

    @Test
    public void everyMappedLayoutInflatesIntoItsBindingClass() throws Exception {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).create().get();
        activity.setTheme(R.style.AppTheme);
        // the tablet-only layouts (layout-sw600dp*) resolve in a landscape tablet configuration
        Configuration tabletConfig = new Configuration(activity.getResources().getConfiguration());
        tabletConfig.smallestScreenWidthDp = 600;
        tabletConfig.screenWidthDp = 960;
        tabletConfig.orientation = Configuration.ORIENTATION_LANDSCAPE;
        Context tablet = new ContextThemeWrapper(activity.createConfigurationContext(tabletConfig), R.style.AppTheme);
        // layoutIds is a private static field of DataBinderMapperImpl, so reflection reads it and
        // get takes null as the instance; its keys are the layout ids the mapper maps to binding
        // classes.
        Field field = DataBinderMapperImpl.class.getDeclaredField("layoutIds");
        field.setAccessible(true);
        SparseIntArray layoutIds = (SparseIntArray) field.get(null);
        List<String> failures = new ArrayList<>();
        for (int i = 0; i < layoutIds.size(); i++) {
            int id = layoutIds.keyAt(i);
            Context context = activity;
            try {
                // Probes the default configuration: getLayout throws NotFoundException when the id
                // has no resource there, and the parser is closed at once because only its
                // existence matters.
                activity.getResources().getLayout(id).close();
            } catch (Resources.NotFoundException e) {
                context = tablet;
            }
            // Entry names do not depend on configuration, so the tablet resources name both
            // default and tablet-only ids.
            String name = tablet.getResources().getResourceEntryName(id);
            FrameLayout parent = new FrameLayout(context);
            try {
                // merge roots can only be inflated into their parent
                ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), id, parent, isMerge(context, id));
                if (binding == null) {
                    failures.add(name + ": no binding");
                } else {
                    // the views the Impl binds must be of the classes it casts them to
                    binding.executePendingBindings();
                }
            } catch (Throwable e) {
                // Throwable is caught so that errors as well as exceptions during inflation or
                // binding become a failure line and the loop goes on to the next layout.
                failures.add(name + ": " + describe(e));
            }
        }
        // Printed before the assertion so the count shows in the output even when the test passes.
        System.out.println(failures.size() + " of " + layoutIds.size() + " layouts fail:\n" + String.join("\n", failures));
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }

    /**
     * Skips the document start and any non-element events up to the first start tag, which is the
     * layout's root element.
     */
    private static boolean isMerge(Context context, int id) throws Exception {
        XmlResourceParser parser = context.getResources().getLayout(id);
        while (parser.next() != XmlPullParser.START_TAG) { }
        return "merge".equals(parser.getName());
    }

    /**
     * Follows getCause to the end of the chain, then takes the first stack frame in a com.evtavik
     * class not ending in Test. For example, an exception wrapping a ClassCastException gives
     * "ClassCastException: msg at <app frame> [outer: msg]". The bracket is left out when e has no
     * cause.
     */
    private static String describe(Throwable e) {
        Throwable root = e;
        while (root.getCause() != null) root = root.getCause();
        String at = "";
        for (StackTraceElement frame : root.getStackTrace()) {
            if (frame.getClassName().startsWith("com.evtavik") && !frame.getClassName().endsWith("Test")) { at = " at " + frame; break; }
        }
        return root.getClass().getSimpleName() + ": " + root.getMessage() + at
                + (root == e ? "" : " [" + e.getClass().getSimpleName() + ": " + e.getMessage() + "]");
    }
}
