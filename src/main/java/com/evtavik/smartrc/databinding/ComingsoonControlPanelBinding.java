/*
 * Connects a coming-soon player control panel layout to a MediaControlPanelUi. Eleven click
 * listeners funnel into onViewClicked, which forwards each click by source id to the matching
 * method of whatever panel UI is set when the click happens. mDirtyFlags records what needs
 * rebinding: 0x1 is a change reported by the included comingSoonControl binding, 0x2 is a new
 * panel UI, and 0x4 is a full invalidation. executeBindings snapshots and clears those bits,
 * installs the listeners only on a 0x4 pass, and then always runs the included binding. The
 * included layout also shares this binding's lifecycle owner and pending-binding state.
 */
package com.evtavik.smartrc.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.generated.callback.SourceClickAdapter;

public class ComingsoonControlPanelBinding extends MediaControlPanelBindingBase implements SourceClickAdapter.SourceClickListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Each mCallbackN is a SourceClickAdapter built with this binding and source id N, and N is
     * the case onViewClicked takes. For example, mCallback7 is installed on screenLock and reaches
     * onScreenLockClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;

    /**
     * Starts with every bit set (-1L), so the binding counts as pending until the constructor's
     * invalidateAll narrows it to 0x4. It is read and written only inside synchronized (this).
     */
    private long mDirtyFlags = -1L;

    static {
        // 24 is the total slot count: the root is slot 0, the clickable views are slots 1 to 11,
        // the included binding is slot 12, and the id-only views are slots 13 to 23.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(24);
        // The include sits under the root (index 0), names its layout, and puts its binding in
        // slot 12, which the constructor casts to ComingsoonControlBinding.
        sIncludes.setIncludes(0
            , new String[]{"view_comingsoon_control_body"}
            , new int[]{12}
            , new int[]{R.layout.view_comingsoon_control_body});
        // Maps the views that carry only an id, with no binding expression, to fixed slots 13 to
        // 23.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.body, 13);
        sViewsWithIds.put(R.id.top_container, 14);
        sViewsWithIds.put(R.id.left_guideline, 15);
        sViewsWithIds.put(R.id.right_guideline, 16);
        sViewsWithIds.put(R.id.bottom_container, 17);
        sViewsWithIds.put(R.id.tv_start_time, 18);
        sViewsWithIds.put(R.id.bottom_seekbar, 19);
        sViewsWithIds.put(R.id.tv_end_time, 20);
        sViewsWithIds.put(R.id.tv_preview, 21);
        sViewsWithIds.put(R.id.tv_trailer, 22);
        sViewsWithIds.put(R.id.more_menu_container, 23);
    }

    /**
     * Lets mapBindings walk root once and fill the 24-slot array, then hands that array to the
     * private constructor.
     */
    public ComingsoonControlPanelBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private ComingsoonControlPanelBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 1 is the count of observed local fields; field 0 is the included comingSoonControl
        // binding, which is why onFieldChange handles only case 0. The view arguments follow the
        // base constructor's parameter order, not the slot numbers.
        super(bindingComponent, root, 1
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
                , (android.widget.LinearLayout) bindings[17]
                , (com.evtavik.smartrc.media.player.ui.ControlPanelSeekBar) bindings[19]
                , (android.widget.ImageButton) bindings[2]
                , (android.widget.Button) bindings[6]
                , (android.widget.Button) bindings[4]
                , (android.widget.Button) bindings[3]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.ImageButton) bindings[1]
                , (android.widget.Button) bindings[11]
                , (com.evtavik.smartrc.databinding.ComingsoonControlBinding) bindings[12]
                , (androidx.constraintlayout.widget.Guideline) bindings[15]
                , (android.widget.LinearLayout) bindings[23]
                , (androidx.constraintlayout.widget.Guideline) bindings[16]
                , (android.widget.RelativeLayout) bindings[14]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[9]
        );
        // Clears the layout tags that mapBindings used to locate the tagged views. The id-only
        // views were found by id and are not cleared here.
        this.btnFf10.setTag(null);
        this.btnMuteState.setTag(null);
        this.btnOrientationChange.setTag(null);
        this.btnPipMode.setTag(null);
        this.btnPreviewMore.setTag(null);
        this.btnRew10.setTag(null);
        this.btnUnlock.setTag(null);
        // Registers the included binding as contained in this one.
        setContainedBinding(this.comingSoonControl);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.help.setTag(null);
        this.screenLock.setTag(null);
        this.screenRatio.setTag(null);
        this.watchOnTv.setTag(null);
        // Associates this binding with the root view so it can be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback7 = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 7);
        mCallback5 = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 5);
        mCallback4 = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 4);
        mCallback2 = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 2);
        mCallback10 = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 10);
        mCallback8 = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 8);
        mCallback6 = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 6);
        mCallback3 = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 3);
        mCallback1 = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 1);
        mCallback11 = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 11);
        mCallback9 = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 9);
        // Must run after every callback exists. It sets bit 0x4, and the executeBindings pass that
        // follows installs mCallback1 to mCallback11 on their views.
        invalidateAll();
    }

    /**
     * Raises bit 0x1 and returns true only for fieldId 0; any other field id returns false.
     * executeBindings tests only 0x4, so this bit keeps hasPendingBindings true until the next
     * pass but installs nothing.
     */
    private boolean onChangeComingSoonControl(com.evtavik.smartrc.databinding.ComingsoonControlBinding ComingSoonControl, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads mControlPanelUi once into a local so a concurrent setControlPanelUi cannot swap it
     * between the null check and the call. With no panel UI, every click is dropped. Ids follow
     * the wiring in executeBindings: btnRew10 carries id 1 and reaches onRew10Click, while help
     * carries id 10 and reaches onPlayOriginClick. An id outside 1 to 11 matches no case and does
     * nothing.
     */
    @Override
    public final void onViewClicked(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // controlPanelUi != null
        boolean controlPanelUiJavaLangObjectNull = false;
        // controlPanelUi
        com.evtavik.smartrc.media.player.ui.MediaControlPanelUi controlPanelUi = mControlPanelUi;


        controlPanelUiJavaLangObjectNull = (controlPanelUi) != (null);
        switch (sourceId) {
            case 1: {
                if (controlPanelUiJavaLangObjectNull) {
                    controlPanelUi.onRew10Click();
                }
                break;
            }
            case 2: {
                if (controlPanelUiJavaLangObjectNull) {
                    controlPanelUi.onFf10Click();
                }
                break;
            }
            case 3: {
                if (controlPanelUiJavaLangObjectNull) {
                    controlPanelUi.onPipModeClick();
                }
                break;
            }
            case 4: {
                if (controlPanelUiJavaLangObjectNull) {
                    controlPanelUi.onOrientationChangeClick();
                }
                break;
            }
            case 5: {
                if (controlPanelUiJavaLangObjectNull) {
                    controlPanelUi.onPreviewMoreClick();
                }
                break;
            }
            case 6: {
                if (controlPanelUiJavaLangObjectNull) {
                    controlPanelUi.onMuteStateClick();
                }
                break;
            }
            case 7: {
                if (controlPanelUiJavaLangObjectNull) {
                    controlPanelUi.onScreenLockClick();
                }
                break;
            }
            case 8: {
                if (controlPanelUiJavaLangObjectNull) {
                    controlPanelUi.onScreenRatioClick();
                }
                break;
            }
            case 9: {
                if (controlPanelUiJavaLangObjectNull) {
                    controlPanelUi.onWatchOnTvClick();
                }
                break;
            }
            case 10: {
                if (controlPanelUiJavaLangObjectNull) {
                    controlPanelUi.onPlayOriginClick();
                }
                break;
            }
            case 11: {
                if (controlPanelUiJavaLangObjectNull) {
                    controlPanelUi.onUnlockClick();
                }
                break;
            }
        }
    }

    /**
     * Stores the panel UI, raises 0x2, notifies id 18 (the same id setVariable accepts) and
     * requests a rebind. The listeners already installed read mControlPanelUi at click time, so a
     * new value takes effect on the next click even though executeBindings reinstalls listeners
     * only on 0x4.
     */
    @Override
    public void setControlPanelUi(@Nullable com.evtavik.smartrc.media.player.ui.MediaControlPanelUi ControlPanelUi) {
        this.mControlPanelUi = ControlPanelUi;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    /**
     * Also returns true while the included binding has pending work, even when all of this
     * binding's own bits are clear.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (comingSoonControl.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only variable id 18 and routes it through setControlPanelUi; any other id returns
     * false. A value of another type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (18 == variableId) {
            setControlPanelUi((com.evtavik.smartrc.media.player.ui.MediaControlPanelUi) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Assigns 0x4 rather than OR-ing it in, which replaces any pending 0x1 or 0x2 bit; a 0x4 pass
     * already covers everything those bits trigger. It also invalidates the included binding
     * before requesting a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        comingSoonControl.invalidateAll();
        requestRebind();
    }

    /**
     * localFieldId 0 is the included binding counted by the field count of 1 passed to super; any
     * other id is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeComingSoonControl((com.evtavik.smartrc.databinding.ComingsoonControlBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Forwards the owner to the included binding so both observe the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        comingSoonControl.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the bits under the lock, so a setter that runs during binding leaves
        // its bit for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are installed only on a full invalidation. After the constructor the flags are
        // 0x4 and the block runs; a pass caused by setControlPanelUi alone has flags 0x2, and 0x2
        // & 0x4 is 0, so the block is skipped.
        if ((dirtyFlags & 0x4L) != 0) {
            this.btnFf10.setOnClickListener(this.mCallback2);
            this.btnMuteState.setOnClickListener(this.mCallback6);
            this.btnOrientationChange.setOnClickListener(this.mCallback4);
            this.btnPipMode.setOnClickListener(this.mCallback3);
            this.btnPreviewMore.setOnClickListener(this.mCallback5);
            this.btnRew10.setOnClickListener(this.mCallback1);
            this.btnUnlock.setOnClickListener(this.mCallback11);
            this.help.setOnClickListener(this.mCallback10);
            this.screenLock.setOnClickListener(this.mCallback7);
            this.screenRatio.setOnClickListener(this.mCallback8);
            this.watchOnTv.setOnClickListener(this.mCallback9);
        }
        // batch finished
        executeBindingsOn(comingSoonControl);
    }
}
