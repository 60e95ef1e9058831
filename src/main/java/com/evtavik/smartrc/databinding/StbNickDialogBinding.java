/*
 * Gives typed access to a nickname dialog's views: left and right buttons, a nickname EditText,
 * caution and comment texts, a subtitle and a title. No variables or listeners are declared here,
 * so any click handling must be attached by callers through these fields. The constructor only
 * forwards the root and field count before storing each view.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class StbNickDialogBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.Button btLeft;
    @NonNull
    public final android.widget.Button btRight;
    @NonNull
    public final android.widget.EditText etStbNick;
    @NonNull
    public final android.widget.TextView tvCautionComment;
    @NonNull
    public final android.widget.TextView tvComment;
    @NonNull
    public final android.widget.TextView tvSubTitle;
    @NonNull
    public final android.widget.TextView tvTitle;

    protected StbNickDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btLeft
        , android.widget.Button btRight
        , android.widget.EditText etStbNick
        , android.widget.TextView tvCautionComment
        , android.widget.TextView tvComment
        , android.widget.TextView tvSubTitle
        , android.widget.TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btLeft = btLeft;
        this.btRight = btRight;
        this.etStbNick = etStbNick;
        this.tvCautionComment = tvCautionComment;
        this.tvComment = tvComment;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

}
