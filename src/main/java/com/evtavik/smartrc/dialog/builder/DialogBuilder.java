/*
 * Holds every setting for one dialog: host, context, type, texts, resource ids, flags, codes, item
 * data and listeners. Each setter stores one value and returns this object as a DialogConfig, so
 * calls can be chained. The dialog classes cast the DialogConfig they receive back to
 * DialogBuilder and read the values through the getters when they build views and handle clicks,
 * the back key and dismissal. Nothing is checked: unset ints stay 0 and unset strings, objects and
 * listeners stay null, which OneButtonDialog reads as "not set".
 */
package com.evtavik.smartrc.dialog.builder;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.evtavik.smartrc.dialog.listener.ConfirmListener;
import com.evtavik.smartrc.dialog.listener.DismissListener;
import com.evtavik.smartrc.dialog.listener.ProgressListener;
import com.evtavik.smartrc.dialog.listener.RequestListener;
import com.evtavik.smartrc.dialog.listener.ResultListener;
import com.evtavik.smartrc.dialog.listener.SimpleListener;

public class DialogBuilder implements DialogConfig {

    /**
     * The Activity or Fragment passed to the constructor; the Context constructor leaves it null.
     */
    private Object host;
    /**
     * Set only through setActivity, since no constructor fills it, so getActivity returns null
     * until then.
     */
    private Activity activity;
    /**
     * For the Fragment constructor this comes from fragment.getContext(), which is null while the
     * fragment is not attached.
     */
    private Context context;

    /**
     * Fixed at construction and returned by getType.
     */
    private int type;
    private int titleResId;
    private int buttonResId;
    private int secondaryButtonResId;
    private int extraCode;
    private int messageResId;
    private int subMessageResId;
    private String title;
    private String subMessage;
    private String buttonText;
    private String secondaryButtonText;
    private String message;
    private String selectedName;
    private String userName;
    private Object itemData;

    /**
     * Selects per-code behaviour in the dialogs: PasswordInputDialog picks its layout, query value
     * and error text by it, and OneButtonDialog recolors the sub message when it is 2001.
     */
    private int dialogCode;

    /**
     * When true, the dialogs consume the back key instead of closing.
     */
    private boolean backKeyDisabled;
    /**
     * PasswordInputDialog closes itself with a -1 result on an outside touch when this is true;
     * the button dialogs use it to turn off the framework's outside-touch closing.
     */
    private boolean cancelable;

    private DismissListener dismissListener;
    private ConfirmListener confirmListener;
    private ProgressListener buttonListener;
    private RequestListener rightButtonListener;
    /**
     * Public as well as settable through setSelectionListener; PasswordInputDialog uses it as its
     * result listener.
     */
    public ResultListener selectionListener;
    private SimpleListener extraListener;

    /**
     * The activity becomes both host and context; the activity field itself is left for
     * setActivity.
     */
    public DialogBuilder(@NonNull Activity activity, int type) {
        host = activity;
        this.context = activity;
        this.type = type;
    }

    /**
     * A plain context gives no host.
     */
    public DialogBuilder(@NonNull Context context, int type) {
        this.context = context;
        this.type = type;
    }

    public DialogBuilder(@NonNull Fragment fragment, int type) {
        host = fragment;
        this.context = fragment.getContext();
        this.type = type;
    }

    /**
     * Defaults to 0, which matches none of the codes the dialogs test.
     */
    public DialogConfig setDialogCode(int code) {
        this.dialogCode = code;
        return this;
    }
    public DialogConfig setDismissListener(DismissListener l) {
        this.dismissListener = l;
        return this;
    }

    public DialogConfig setItemData(Object data) {
        this.itemData = data;
        return this;
    }

    public DialogConfig setConfirmListener(ConfirmListener l) {
        this.confirmListener = l;
        return this;
    }

    public DialogConfig setBackKeyDisabled(boolean disabled) {
        this.backKeyDisabled = disabled;
        return this;
    }

    public DialogConfig setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public DialogConfig setSelectionListener(ResultListener l) {
        this.selectionListener = l;
        return this;
    }
    public DialogConfig setTitleResId(int resId) {
        this.titleResId = resId;
        return this;
    }

    public DialogConfig setMessageResId(int resId) {
        this.messageResId = resId;
        return this;
    }

    public DialogConfig setRightButtonListener(RequestListener l) {
        this.rightButtonListener = l;
        return this;
    }

    public DialogConfig setSelectedName(String name) {
        this.selectedName = name;
        return this;
    }

    public DialogConfig setUserName(String name) {
        this.userName = name;
        return this;
    }

    @Override
    public int getType() {
        return type;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getSecondaryButtonText() {
        return secondaryButtonText;
    }

    public int getButtonResId() {
        return buttonResId;
    }

    public int getSecondaryButtonResId() {
        return secondaryButtonResId;
    }

    public int getExtraCode() {
        return extraCode;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public Object getItemData() {
        return itemData;
    }

    public SimpleListener getExtraListener() {
        return extraListener;
    }

    public int getDialogCode() {
        return dialogCode;
    }

    public DismissListener getDismissListener() {
        return dismissListener;
    }

    public ConfirmListener getConfirmListener() {
        return confirmListener;
    }

    public String getMessage() {
        return message;
    }

    public int getMessageResId() {
        return messageResId;
    }

    public ProgressListener getButtonListener() {
        return buttonListener;
    }

    public ResultListener getSelectionListener() {
        return selectionListener;
    }

    public RequestListener getRightButtonListener() {
        return rightButtonListener;
    }

    public String getSelectedName() {
        return selectedName;
    }

    public String getSubMessage() {
        return subMessage;
    }

    public int getSubMessageResId() {
        return subMessageResId;
    }

    public String getTitle() {
        return title;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isBackKeyDisabled() {
        return backKeyDisabled;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public DialogConfig setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public DialogConfig setExtraListener(SimpleListener l) {
        this.extraListener = l;
        return this;
    }
}
