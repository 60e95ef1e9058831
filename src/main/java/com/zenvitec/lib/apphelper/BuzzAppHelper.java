/*
 * Narrows application-wide activity lifecycle events to activities of one class or its subclasses
 * and forwards them to a LifecycleListner. setLifecycleCallbackListener registers an anonymous
 * callback on the Application. Each callback runs isInherited against the activity's runtime class
 * before calling the matching listener method. The save-instance-state event is received but not
 * forwarded.
 */
package com.zenvitec.lib.apphelper;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

public class BuzzAppHelper {

    /**
     * One method per forwarded lifecycle event; each receives the activity that raised it.
     */
    public interface LifecycleListner {
        void onCreated(@NonNull Activity activity);
        void onDestroyed(@NonNull Activity activity);
        void onPaused(@NonNull Activity activity);
        void onResumed(@NonNull Activity activity);
        void onStarted(@NonNull Activity activity);
        void onStopped(@NonNull Activity activity);
    }

    /**
     * Returns true when targetActivityClass is activityClass or a subtype of it, as
     * Class.isAssignableFrom decides. A subclass of activityClass gives true on the first pass. An
     * unrelated class moves currentClass up to Object and then to null, after which the method
     * returns false. Any Throwable is printed and also yields false.
     */
    @VisibleForTesting
    static boolean isInherited(Class<?> activityClass, Class<?> targetActivityClass) {
        Class<?> currentClass = targetActivityClass;
        try {
            while(currentClass != null) {
                if (activityClass.isAssignableFrom(targetActivityClass) == true) {
                    return true;
                }
                currentClass = currentClass.getSuperclass();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return false;
    }

    /**
     * Each call registers a separate callback, so calling twice with the same listener delivers
     * each matching event twice.
     */
    public static void setLifecycleCallbackListener(@NonNull Application application,
            @NonNull Class<? extends Activity> activityClass, @NonNull LifecycleListner listener) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull final Activity activity, @Nullable final Bundle savedInstanceState) {
                // Uses the activity's runtime class, so a subclass of activityClass also reaches
                // the listener.
                if (isInherited(activityClass, activity.getClass())) {
                    listener.onCreated(activity);
                }
            }

            @Override
            public void onActivityDestroyed(@NonNull final Activity activity) {
                if (isInherited(activityClass, activity.getClass())) {
                    listener.onDestroyed(activity);
                }
            }

            @Override
            public void onActivityPaused(@NonNull final Activity activity) {
                if (isInherited(activityClass, activity.getClass())) {
                    listener.onPaused(activity);
                }
            }

            @Override
            public void onActivityResumed(@NonNull final Activity activity) {
                if (isInherited(activityClass, activity.getClass())) {
                    listener.onResumed(activity);
                }
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull final Activity activity, @NonNull final Bundle bundle) {
            }

            @Override
            public void onActivityStarted(@NonNull final Activity activity) {
                if (isInherited(activityClass, activity.getClass())) {
                    listener.onStarted(activity);
                }
            }

            @Override
            public void onActivityStopped(@NonNull final Activity activity) {
                if (isInherited(activityClass, activity.getClass())) {
                    listener.onStopped(activity);
                }
            }
        });
    }
}
