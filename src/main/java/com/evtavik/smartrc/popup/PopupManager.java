/*
 * Keeps a process-wide static list of popup tags that other code queries to tell whether a popup
 * is on screen. showPopup builds the fragment from PopupData, attaches it to the activity's
 * fragment manager under the tag, stops the activity's loading indicator on the UI thread and
 * records the tag. Callers must call removeTag when a popup closes, or isShowing keeps reporting
 * it. setTags replaces the whole list, for example to restore saved state.
 */
package com.evtavik.smartrc.popup;

import android.text.TextUtils;

import com.evtavik.smartrc.base.BaseActivity;
import com.evtavik.smartrc.base.BasePopupDialogFragment;
import com.evtavik.smartrc.base.PopupData;
import com.evtavik.smartrc.util.AppLog;

import java.util.ArrayList;

public class PopupManager {

    private static ArrayList<String> popupTags = new ArrayList<>();

    /**
     * Duplicates are allowed, so one tag added twice needs two removeTag calls. A null list,
     * possible after setTags(null), is recreated here.
     */
    public static void addTag(String tag) {
        if (popupTags == null)
            popupTags = new ArrayList<>();

        popupTags.add(tag);
    }

    /**
     * Only the three default types map to a fragment. Any other type returns null, and showPopup
     * then shows nothing.
     */
    private static BasePopupDialogFragment createPopup(PopupData bundle) {
        BasePopupDialogFragment result = null;

        switch (bundle.getPopupType()) {
            case DEFAULT_1_LINE:
            case DEFAULT_2_LINE:
            case DEFAULT_1_LINE_1_BTN: {
                result = new DefaultPopupFragment();
                result.setPopupBundle(bundle);
                break;
            }
        }

        return result;
    }

    public static ArrayList<String> getTags() {
        return popupTags;
    }

    public static boolean isShowingAny() {
        return isShowing(null);
    }

    public static boolean isShowing(String tag) {
        boolean result;

        // A null or empty tag asks whether any tag is recorded, which is how isShowingAny works.
        if (!TextUtils.isEmpty(tag)) {
            result = popupTags != null && popupTags.contains(tag);
        } else {
            result = popupTags != null && popupTags.size() > 0;
        }

        AppLog.debug(PopupManager.class.getSimpleName(), "isShownPopup :: " + result);

        return result;
    }

    public static <A extends BaseActivity> void showPopup(final A activity, PopupData bundle, String tag, int requestCode) {
        BasePopupDialogFragment popup = createPopup(bundle);

        // commitAllowingStateLoss lets the transaction go through even after the activity has
        // saved its state, at the cost of the popup not being restored.
        if (popup != null && activity != null) {
            popup.setTargetActivity(activity, requestCode);

            activity.getSupportFragmentManager().beginTransaction()
                    .add(popup, tag)
                    .commitAllowingStateLoss();

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.stopLoading();
                }
            });
        }

        // The tag is recorded even when no popup was created or the activity was null.
        addTag(tag);
    }

    public static void removeTag(String tag) {
        if (popupTags == null)
            return;

        // ArrayList.remove(Object) drops only the first equal entry.
        popupTags.remove(tag);
    }

    public static void setTags(ArrayList<String> tags) {
        popupTags = tags;
    }
}
