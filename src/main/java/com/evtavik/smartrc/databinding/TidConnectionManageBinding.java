/*
 * Abstract holder for eleven views of a layout, six TextViews and five ConstraintLayouts, plus a
 * @Bindable TidConnectionManageFragment. A subclass constructor passes in the views already found
 * in the inflated layout, and they are stored once as final fields. The subclass must implement
 * setViewModel to store the fragment.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.my.subfragment.TidConnectionManageFragment;

public abstract class TidConnectionManageBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clDisconnectContainer;
    @NonNull
    public final ConstraintLayout clDisconnectView;
    @NonNull
    public final ConstraintLayout clUserInfoContainer;
    @NonNull
    public final ConstraintLayout clUserInfoView;
    @NonNull
    public final TextView tvDisconnectComment;
    @NonNull
    public final TextView tvDisconnectDetailGuide;
    @NonNull
    public final TextView tvDisconnectDetailGuideCharacter;
    /**
     * A ConstraintLayout, not a TextView, though named like the text fields.
     */
    @NonNull
    public final ConstraintLayout tvDisconnectDetailGuideContainer;
    @NonNull
    public final TextView tvDisconnectTitle;
    @NonNull
    public final TextView tvEmail;
    @NonNull
    public final TextView tvName;

    @Bindable
    protected TidConnectionManageFragment viewModel;

    /**
     * Parameter order must match the field order; several neighbours share a type, so a swapped
     * argument compiles and binds the wrong view.
     */
    protected TidConnectionManageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout clDisconnectContainer, ConstraintLayout clDisconnectView
        , ConstraintLayout clUserInfoContainer, ConstraintLayout clUserInfoView, TextView tvDisconnectComment
        , TextView tvDisconnectDetailGuide, TextView tvDisconnectDetailGuideCharacter
        , ConstraintLayout tvDisconnectDetailGuideContainer, TextView tvDisconnectTitle
        , TextView tvEmail, TextView tvName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clDisconnectContainer = clDisconnectContainer;
        this.clDisconnectView = clDisconnectView;
        this.clUserInfoContainer = clUserInfoContainer;
        this.clUserInfoView = clUserInfoView;
        this.tvDisconnectComment = tvDisconnectComment;
        this.tvDisconnectDetailGuide = tvDisconnectDetailGuide;
        this.tvDisconnectDetailGuideCharacter = tvDisconnectDetailGuideCharacter;
        this.tvDisconnectDetailGuideContainer = tvDisconnectDetailGuideContainer;
        this.tvDisconnectTitle = tvDisconnectTitle;
        this.tvEmail = tvEmail;
        this.tvName = tvName;
    }

    /**
     * Subclasses decide whether storing the fragment marks anything dirty or requests a rebind;
     * this class only declares the method.
     */
    public abstract void setViewModel(@Nullable TidConnectionManageFragment viewModel);

}
