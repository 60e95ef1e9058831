/*
 * Holds the views of a profile-selection layout, four CustomProfileView slots and five plain
 * views, plus a bindable ProfileSelectFragment that subclasses assign through setViewModel. The
 * constructor only copies its arguments into final fields and binds nothing itself.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.pairing.ProfileSelectFragment;
import com.evtavik.smartrc.ui.CustomProfileView;

public abstract class PairingProfileBinding extends ViewDataBinding {

    @NonNull
    public final CustomProfileView profileOne;

    @NonNull
    public final CustomProfileView profileTwo;

    @NonNull
    public final CustomProfileView profileThree;

    @NonNull
    public final CustomProfileView profileFour;

    @NonNull
    public final View rootView;

    @NonNull
    public final View profileArea;

    @NonNull
    public final View bottomInfoView;

    @NonNull
    public final View subTitleView;

    @NonNull
    public final View titleView;

    @Bindable
    protected ProfileSelectFragment mViewModel;

    /**
     * Parameter names differ from field names: cuProfile1 to cuProfile4 become profileOne to
     * profileFour. The root parameter fills rootView, which is separate from _root, the view
     * handed to the parent.
     */
    protected PairingProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CustomProfileView cuProfile1, CustomProfileView cuProfile2, CustomProfileView cuProfile3,
        CustomProfileView cuProfile4, View root, View svProfileArea, View tvBottomInfo,
        View tvSubTitle, View tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.profileOne = cuProfile1;
        this.profileTwo = cuProfile2;
        this.profileThree = cuProfile3;
        this.profileFour = cuProfile4;
        this.rootView = root;
        this.profileArea = svProfileArea;
        this.bottomInfoView = tvBottomInfo;
        this.subTitleView = tvSubTitle;
        this.titleView = tvTitle;
    }

    public abstract void setViewModel(@Nullable ProfileSelectFragment viewModel);

    /**
     * Returns mViewModel as a subclass last assigned it, or null until one does.
     */
    @Nullable
    public ProfileSelectFragment getViewModel() {
        return mViewModel;
    }

}
