/*
 * Binds a media control panel layout. The constructor collects the views into a 24-slot array,
 * passes them to the base class, attaches an included coming-soon control binding, and builds
 * eleven click adapters, each tagged with a source id. executeBindings attaches these adapters to
 * eleven buttons. A click returns through onViewClicked, which maps the source id to one method of
 * the current MediaControlPanelUi. The shared state is the mDirtyFlags bit set, guarded by
 * synchronizing on this, plus the control panel UI set through setControlPanelUi or setVariable.
 * Lifecycle owner, invalidation and pending-binding checks are forwarded to the included binding.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.media.player.ui.MediaControlPanelUi;

public class MediaControlPanelBinding8 extends MediaControlPanelBindingBase implements com.evtavik.smartrc.generated.callback.SourceClickAdapter.SourceClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root, at index 0, includes the view_comingsoon_control_body layout. Its binding
        // lands in slot 12 of the 24-slot array that the constructor reads as comingSoonControl.
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(0, 
            new String[] {"view_comingsoon_control_body"},
            new int[] {12},
            new int[] {R.layout.view_comingsoon_control_body});
        // Views found by id fill slots 13 to 23. Slots 1 to 11 hold the clickable views, whose
        // tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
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
     * Slot 0 of the bindings array. Its tag is cleared in the constructor.
     */
    @NonNull
    private final RelativeLayout mRootLayout;
    /**
     * Each callback field is final and built once in the constructor, so the same listener object
     * is attached on every full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * Bit 0x1 marks a change in the included control, 0x2 a new control panel UI and 0x4 a full
     * invalidation. The initial -1 sets all of them, so the first pass attaches the listeners.
     */
    private long mDirtyFlags = -1;

    public MediaControlPanelBinding8(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 24 slots match the 24 passed to IncludedLayouts and the highest slot index, 23.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding needs the same owner; without this it would not follow
        // lifecycle-aware data from this panel's owner.
        comingSoonControl.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void onViewClicked(int sourceId , android.view.View callbackArg_0) {
        // Each source id equals the number that the constructor gave to one SourceClickAdapter.
        // For example, mCallback1 sits on btnRew10 and arrives here as 1, which calls rewind. An
        // id with no case is ignored.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // controlPanelUi
                MediaControlPanelUi controlPanelUi = mControlPanelUi;
                // controlPanelUi != null
                boolean controlPanelUiJavaLangObjectNull = false;


                // The field is read once into a local. A concurrent setControlPanelUi therefore
                // cannot turn it null between the check and the call. While no UI is set, clicks
                // do nothing.
                controlPanelUiJavaLangObjectNull = (controlPanelUi) != (null);
                if (controlPanelUiJavaLangObjectNull) {




                    // Source 1 comes from btnRew10's listener, mCallback1.
                    controlPanelUi.rewind();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // controlPanelUi
                MediaControlPanelUi controlPanelUi = mControlPanelUi;
                // controlPanelUi != null
                boolean controlPanelUiJavaLangObjectNull = false;


                controlPanelUiJavaLangObjectNull = (controlPanelUi) != (null);
                if (controlPanelUiJavaLangObjectNull) {




                    // Source 2 comes from btnFf10 through mCallback2.
                    controlPanelUi.fastForward();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // controlPanelUi
                MediaControlPanelUi controlPanelUi = mControlPanelUi;
                // controlPanelUi != null
                boolean controlPanelUiJavaLangObjectNull = false;


                controlPanelUiJavaLangObjectNull = (controlPanelUi) != (null);
                if (controlPanelUiJavaLangObjectNull) {




                    // Source 3 comes from btnPipMode through mCallback3.
                    controlPanelUi.onPipClick();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // controlPanelUi
                MediaControlPanelUi controlPanelUi = mControlPanelUi;
                // controlPanelUi != null
                boolean controlPanelUiJavaLangObjectNull = false;


                controlPanelUiJavaLangObjectNull = (controlPanelUi) != (null);
                if (controlPanelUiJavaLangObjectNull) {




                    // Source 4 comes from btnOrientationChange through mCallback4.
                    controlPanelUi.onCloseClick();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // controlPanelUi
                MediaControlPanelUi controlPanelUi = mControlPanelUi;
                // controlPanelUi != null
                boolean controlPanelUiJavaLangObjectNull = false;


                controlPanelUiJavaLangObjectNull = (controlPanelUi) != (null);
                if (controlPanelUiJavaLangObjectNull) {




                    // Source 5 comes from btnPreviewMore through mCallback5.
                    controlPanelUi.onNextClick();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // controlPanelUi
                MediaControlPanelUi controlPanelUi = mControlPanelUi;
                // controlPanelUi != null
                boolean controlPanelUiJavaLangObjectNull = false;


                controlPanelUiJavaLangObjectNull = (controlPanelUi) != (null);
                if (controlPanelUiJavaLangObjectNull) {




                    // Source 6 comes from btnMuteState through mCallback6.
                    controlPanelUi.toggleSpeedSelected();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // controlPanelUi
                MediaControlPanelUi controlPanelUi = mControlPanelUi;
                // controlPanelUi != null
                boolean controlPanelUiJavaLangObjectNull = false;


                controlPanelUiJavaLangObjectNull = (controlPanelUi) != (null);
                if (controlPanelUiJavaLangObjectNull) {




                    // Source 7 comes from screenLock through mCallback7.
                    controlPanelUi.lockControls();
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // controlPanelUi
                MediaControlPanelUi controlPanelUi = mControlPanelUi;
                // controlPanelUi != null
                boolean controlPanelUiJavaLangObjectNull = false;


                controlPanelUiJavaLangObjectNull = (controlPanelUi) != (null);
                if (controlPanelUiJavaLangObjectNull) {




                    // Source 8 comes from screenRatio through mCallback8.
                    controlPanelUi.onSubtitleClick();
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                // controlPanelUi
                MediaControlPanelUi controlPanelUi = mControlPanelUi;
                // controlPanelUi != null
                boolean controlPanelUiJavaLangObjectNull = false;


                controlPanelUiJavaLangObjectNull = (controlPanelUi) != (null);
                if (controlPanelUiJavaLangObjectNull) {




                    // Source 9 comes from watchOnTv through mCallback9.
                    controlPanelUi.onWatchOnTvClick();
                }
                break;
            }
            case 10: {
                // localize variables for thread safety
                // controlPanelUi
                MediaControlPanelUi controlPanelUi = mControlPanelUi;
                // controlPanelUi != null
                boolean controlPanelUiJavaLangObjectNull = false;


                controlPanelUiJavaLangObjectNull = (controlPanelUi) != (null);
                if (controlPanelUiJavaLangObjectNull) {




                    // Source 10 comes from help through mCallback10.
                    controlPanelUi.onHelpClick();
                }
                break;
            }
            case 11: {
                // localize variables for thread safety
                // controlPanelUi
                MediaControlPanelUi controlPanelUi = mControlPanelUi;
                // controlPanelUi != null
                boolean controlPanelUiJavaLangObjectNull = false;


                controlPanelUiJavaLangObjectNull = (controlPanelUi) != (null);
                if (controlPanelUiJavaLangObjectNull) {




                    // Source 11 comes from btnUnlock through mCallback11.
                    controlPanelUi.unlockControls();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared together under the lock. Any change that arrives
            // while binding runs sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Only the full-invalidation bit 0x4 gates the listener wiring. Since the listeners never
        // change, attaching them again is needed only after invalidateAll or at first bind, when
        // the flags are -1.
        if ((dirtyFlags & 0x4L) != 0) {
            this.btnFf10.setOnClickListener(mCallback2);
            this.btnMuteState.setOnClickListener(mCallback6);
            this.btnOrientationChange.setOnClickListener(mCallback4);
            this.btnPipMode.setOnClickListener(mCallback3);
            this.btnPreviewMore.setOnClickListener(mCallback5);
            this.btnRew10.setOnClickListener(mCallback1);
            this.btnUnlock.setOnClickListener(mCallback11);
            this.help.setOnClickListener(mCallback10);
            this.screenLock.setOnClickListener(mCallback7);
            this.screenRatio.setOnClickListener(mCallback8);
            this.watchOnTv.setOnClickListener(mCallback9);
        }
        // Runs on every pass, whatever bits were set, so the included control applies its own
        // pending changes.
        executeBindingsOn(comingSoonControl);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the included binding counts as pending work here too.
        if (comingSoonControl.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing replaces any 0x1 or 0x2 bits, since the
            // full-invalidation bit covers all the work they would trigger.
            mDirtyFlags = 4;
        }
        // Invalidates the included binding as well, so both redraw in the same pass.
        comingSoonControl.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 18 is accepted, and it is routed to setControlPanelUi. Any other id
        // returns false. An object of the wrong type throws ClassCastException at the cast, while
        // null is accepted.
        if (18 == variableId) {
            setControlPanelUi((MediaControlPanelUi) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setControlPanelUi(@Nullable MediaControlPanelUi ControlPanelUi) {
        // The field is written before the dirty bit is raised, so a rebind triggered by this call
        // sees the new UI.
        this.mControlPanelUi = ControlPanelUi;
        synchronized (this) {
            // Raises bit 0x2. executeBindings does not test it, so this alone does not re-attach
            // the listeners.
            mDirtyFlags |= 0x2L;
        }
        // Uses the same id 18 that setVariable accepts, so observers of that property are
        // notified.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included comingSoonControl, the single local field declared
                // by passing 1 to the super constructor.
                return onChangeComingsoonControl((com.evtavik.smartrc.databinding.ComingsoonControlBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeComingsoonControl(com.evtavik.smartrc.databinding.ComingsoonControlBinding ComingsoonControl, int fieldId) {
        // Only field id 0 of the included binding marks this binding dirty, through bit 0x1, and
        // returns true. Other field ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private MediaControlPanelBinding8(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class receives the views in its own parameter order, not in slot order. For
        // example, btnRew10 comes from slot 1 and btnFf10 from slot 2. Reordering these casts
        // would assign views to the wrong fields or fail with ClassCastException.
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[13]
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
            , (Guideline) bindings[15]
            , (android.widget.LinearLayout) bindings[23]
            , (Guideline) bindings[16]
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
        this.btnFf10.setTag(null);
        this.btnMuteState.setTag(null);
        this.btnOrientationChange.setTag(null);
        this.btnPipMode.setTag(null);
        this.btnPreviewMore.setTag(null);
        this.btnRew10.setTag(null);
        this.btnUnlock.setTag(null);
        // Registers the included binding as a child of this one before any rebind can run.
        setContainedBinding(this.comingSoonControl);
        // Slot 0 is the layout root, kept privately instead of being passed to the base class.
        this.mRootLayout = (android.widget.RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.help.setTag(null);
        this.screenLock.setTag(null);
        this.screenRatio.setTag(null);
        this.watchOnTv.setTag(null);
        // Attaches this binding to the root view after all tags on the mapped views have been
        // cleared.
        setRootTag(root);
        // listeners
        mCallback11 = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 11);
        // All eleven adapters are created before invalidateAll. The final fields are therefore
        // non-null when the first executeBindings attaches them.
        mCallback9 = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 9);
        mCallback6 = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 6);
        mCallback4 = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 4);
        mCallback2 = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 2);
        mCallback10 = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 10);
        mCallback8 = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 8);
        mCallback7 = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 7);
        mCallback5 = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 5);
        mCallback3 = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 3);
        mCallback1 = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 1);
        invalidateAll();
    }

}
