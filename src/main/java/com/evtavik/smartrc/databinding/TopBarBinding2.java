/*
 * Serves as the abstract binding base for a top bar. It holds final references to fourteen views
 * supplied by a subclass constructor: image buttons, a notification container with icon and text,
 * a title and the top container. It also holds a view model that subclasses assign through
 * setViewModel and callers read back through getViewModel. The base itself binds nothing; a
 * subclass implements setViewModel and the rebind logic.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.base.TopMenuView;
import com.evtavik.smartrc.ui.AutoScaledTextView;

public abstract class TopBarBinding2 extends ViewDataBinding {

    /**
     * Each field is final and set only in the constructor, so the references stay fixed for the
     * binding's life.
     */
    @NonNull
    public final View guideline;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final ImageButton zenviTecVocButton;
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final RelativeLayout myNotiContainer;
    @NonNull
    public final ImageButton remoteButton;
    @NonNull
    public final ImageButton scheduleButton;
    @NonNull
    public final ImageButton searchButton;
    @NonNull
    public final ImageButton settingButton;
    @NonNull
    public final ImageButton zemKidsButton;
    @NonNull
    public final ImageView myNotiIcon;
    @NonNull
    public final AutoScaledTextView titleText;
    @NonNull
    public final RelativeLayout topContainer;
    @NonNull
    public final TextView newNotiText;
    @Bindable
    protected TopMenuView mViewModel;

    /**
     * Parameter names differ from field names, for example icBack fills backButton and title fills
     * titleText. Subclasses must pass the views in exactly this order.
     */
    protected TopBarBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , View guideline
        , ImageButton icBack
        , ImageButton icZenviTecVoc
        , ImageButton icClose
        , RelativeLayout icMyNoti
        , ImageButton icRemote
        , ImageButton icSchedule
        , ImageButton icSearch
        , ImageButton icSetting
        , ImageButton icZemKids
        , ImageView ivMyNoti
        , AutoScaledTextView title
        , RelativeLayout topContainer
        , TextView tvNewNoti
    ) {
        // The base is given the local field count before the view fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.guideline = guideline;
        this.backButton = icBack;
        this.zenviTecVocButton = icZenviTecVoc;
        this.closeButton = icClose;
        this.myNotiContainer = icMyNoti;
        this.remoteButton = icRemote;
        this.scheduleButton = icSchedule;
        this.searchButton = icSearch;
        this.settingButton = icSetting;
        this.zemKidsButton = icZemKids;
        this.myNotiIcon = ivMyNoti;
        this.titleText = title;
        this.topContainer = topContainer;
        this.newNotiText = tvNewNoti;
    }
    /**
     * Left to subclasses, which decide how assigning the model marks the binding dirty.
     */
    public abstract void setViewModel(@Nullable TopMenuView viewModel);

    @Nullable
    public TopMenuView getViewModel() {
        // Returns whatever the subclass last stored, or null before any assignment.
        return mViewModel;
    }
}
