/*
 * Holds the views of a number input dialog: two buttons, an EditText, four ImageViews and an error
 * TextView. It declares no bindable variable and no setter, so a concrete subclass only supplies
 * the views through the protected constructor.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class NumberInputDialogBinding extends ViewDataBinding {

    @NonNull
    public final Button btnLeft;

    @NonNull
    public final Button btnRight;

    @NonNull
    public final EditText etNum;

    @NonNull
    public final ImageView imgNum1;

    @NonNull
    public final ImageView imgNum2;

    @NonNull
    public final ImageView imgNum3;

    @NonNull
    public final ImageView imgNum4;

    @NonNull
    public final TextView tvError;

    /**
     * btLeft and btRight are stored in btnLeft and btnRight; the other parameters keep their
     * names, and each is assigned by position.
     */
    protected NumberInputDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btLeft, Button btRight, EditText etNum, ImageView imgNum1, ImageView imgNum2, ImageView imgNum3, ImageView imgNum4, TextView tvError) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLeft = btLeft;
        this.btnRight = btRight;
        this.etNum = etNum;
        this.imgNum1 = imgNum1;
        this.imgNum2 = imgNum2;
        this.imgNum3 = imgNum3;
        this.imgNum4 = imgNum4;
        this.tvError = tvError;
    }
}
