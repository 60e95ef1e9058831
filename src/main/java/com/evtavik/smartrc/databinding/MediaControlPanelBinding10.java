/*
 * Binds a media control panel whose only variable is a ZemMediaControlPanelUi. The constructor
 * maps 33 views from several root views, clears the binding tags on slots 0 to 16 and builds
 * fourteen SourceClickAdapter listeners, each carrying its own source id. The first
 * executeBindings pass is driven by the full-rebind bit that invalidateAll sets, and it attaches
 * those listeners to the buttons and text views. A click comes back through onViewClicked, which
 * reads the current ui field at that moment and calls the matching ui method, so replacing the ui
 * later needs no change to the listeners.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.generated.callback.SourceClickAdapter;

/**
 * Implementing SourceClickListener lets all fourteen adapters route back into this one
 * onViewClicked.
 */
public class MediaControlPanelBinding10 extends MediaControlPanelBinding9 implements SourceClickAdapter.SourceClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * These entries cover slots 17 to 32. Slots 0 to 16 are found through their binding tags
     * instead, and those are the views whose tags the constructor clears.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.tv_series_title, 17);
        viewIdMap.put(R.id.tv_title, 18);
        viewIdMap.put(R.id.left_guideline, 19);
        viewIdMap.put(R.id.right_guideline, 20);
        viewIdMap.put(R.id.margin_of_bottoms, 21);
        viewIdMap.put(R.id.tv_repeat_msg, 22);
        viewIdMap.put(R.id.seekbar, 23);
        viewIdMap.put(R.id.tv_start_time, 24);
        viewIdMap.put(R.id.tv_end_time, 25);
        viewIdMap.put(R.id.tv_preview, 26);
        viewIdMap.put(R.id.tv_trailer, 27);
        viewIdMap.put(R.id.more_menu_container, 28);
        viewIdMap.put(R.id.more_menu_div_1, 29);
        viewIdMap.put(R.id.more_menu_div_2, 30);
        viewIdMap.put(R.id.more_menu_div_3, 31);
        viewIdMap.put(R.id.lock_coach_mark, 32);
    }

    // 0x1L: ui changed, 0x2L: full rebind
    private long dirtyFlags = -1;
    /**
     * Each listener is final and built once in the constructor. Its number is the source id the
     * adapter reports back, not the view's slot in the bindings array.
     */
    @Nullable
    private final View.OnClickListener clickListener4;
    @Nullable
    private final View.OnClickListener clickListener12;
    @Nullable
    private final View.OnClickListener clickListener8;
    @Nullable
    private final View.OnClickListener clickListener5;
    @Nullable
    private final View.OnClickListener clickListener13;
    @Nullable
    private final View.OnClickListener clickListener1;
    @Nullable
    private final View.OnClickListener clickListener9;
    @Nullable
    private final View.OnClickListener clickListener2;
    @Nullable
    private final View.OnClickListener clickListener14;
    @Nullable
    private final View.OnClickListener clickListener10;
    @Nullable
    private final View.OnClickListener clickListener6;
    @Nullable
    private final View.OnClickListener clickListener3;
    @Nullable
    private final View.OnClickListener clickListener11;
    @Nullable
    private final View.OnClickListener clickListener7;


    /**
     * Takes several root views, for a layout whose top level holds more than one view; roots[0]
     * becomes the root passed to the superclass.
     */
    public MediaControlPanelBinding10(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // 33 sizes the bindings array at one slot per mapped view, indices 0 to 32, so it must
        // exceed the highest index in viewIdMap.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 33, includedLayouts, viewIdMap));    }

    private MediaControlPanelBinding10(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The slots passed here must line up with the superclass parameter list; the indices jump
        // around because slot numbers follow the layout, not the order of the fields.
        super(bindingComponent, roots[0], 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.Button) bindings[1]
                , (android.widget.Button) bindings[8]
                , (android.widget.Button) bindings[6]
                , (android.widget.Button) bindings[7]
                , (android.widget.Button) bindings[2]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.Button) bindings[3]
                , (android.widget.Button) bindings[4]
                , (android.widget.Button) bindings[5]
                , (android.widget.Button) bindings[15]
                , (androidx.constraintlayout.widget.Guideline) bindings[19]
                , (android.widget.ImageView) bindings[16]
                , (android.view.View) bindings[32]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
                , (androidx.constraintlayout.widget.Guideline) bindings[21]
                , (android.widget.LinearLayout) bindings[28]
                , (android.view.View) bindings[29]
                , (android.view.View) bindings[30]
                , (android.view.View) bindings[31]
                , (androidx.constraintlayout.widget.Guideline) bindings[20]
                , (com.evtavik.smartrc.zemkids.media.player.ui.ZemControlPanelSeekBar) bindings[23]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[26]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[27]
        );
        // Clears the tags that mapBindings used to find slots 0 to 16, leaving those views' tags
        // free.
        this.layoutBody.setTag(null);
        this.btnBack.setTag(null);
        this.btnLock.setTag(null);
        this.btnMore.setTag(null);
        this.btnMute.setTag(null);
        this.btnPlayPause.setTag(null);
        this.btnPreviewMore.setTag(null);
        this.btnRepeat.setTag(null);
        this.btnScreenChange.setTag(null);
        this.btnSubtitle.setTag(null);
        this.btnUnlock.setTag(null);
        this.loading.setTag(null);
        this.lockedBody.setTag(null);
        this.tvCaption.setTag(null);
        this.tvDefinition.setTag(null);
        this.tvDreamingMode.setTag(null);
        this.tvPlaySpeed.setTag(null);
        // Tags every root with this binding, so the binding can be found again from any of them.
        setRootTag(roots);
        // The adapters are built before invalidateAll, so the listener fields are already set when
        // the first executeBindings pass reads them.
        this.clickListener4 = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 4);
        this.clickListener12 = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 12);
        this.clickListener8 = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 8);
        this.clickListener5 = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 5);
        this.clickListener13 = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 13);
        this.clickListener1 = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 1);
        this.clickListener9 = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 9);
        this.clickListener2 = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 2);
        this.clickListener14 = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 14);
        this.clickListener10 = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 10);
        this.clickListener6 = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 6);
        this.clickListener3 = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 3);
        this.clickListener11 = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 11);
        this.clickListener7 = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 7);
        // Sets the full-rebind bit and requests the first pass; without this call the click
        // listeners would never be attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x2 already makes executeBindings redo everything,
                // so keeping a pending 0x1 bit would change nothing.
                dirtyFlags = 0x2L;
        }
        // The rebind is requested after the lock is released; the lock guards only the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the initial -1, means a binding pass is still owed.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any id other than 18, so a caller can tell that the variable does not
     * belong to this layout. A value of the wrong type for id 18 fails the cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (18 == variableId) {
            setUi((com.evtavik.smartrc.zemkids.media.player.ui.ZemMediaControlPanelUi) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUi(@Nullable com.evtavik.smartrc.zemkids.media.player.ui.ZemMediaControlPanelUi ui) {
        // The ui is stored before the flag is set, so a pass or a click after this point sees the
        // new value.
        this.ui = ui;
        synchronized(this) {
            // The ui bit is ORed in under the lock, so a concurrent invalidateAll or
            // executeBindings cannot lose it.
            dirtyFlags |= 0x1L;
        }
        // Tells registered property listeners that variable 18 changed, the same id that
        // setVariable accepts, and then asks for a rebind.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    /**
     * No observable fields are tracked, since the local field count passed to super is 0, so no
     * field change ever calls for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a bit that setUi sets during this
        // pass is kept for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only the full-rebind bit attaches listeners. The 0x1 bit from setUi leads to no view
        // writes, because the listeners read this.ui only when a click happens. Example: after
        // construction and a setUi before any pass, dirtyFlags is 0x3 and all fourteen listeners
        // are attached; a later setUi leaves only 0x1, and this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {
            // The pairing of views and source ids is fixed here. A view's click behaviour depends
            // both on which listener it gets here and on which case that id reaches in
            // onViewClicked.
            this.btnBack.setOnClickListener(this.clickListener1);
            this.btnLock.setOnClickListener(this.clickListener8);
            this.btnMore.setOnClickListener(this.clickListener6);
            this.btnMute.setOnClickListener(this.clickListener7);
            this.btnPlayPause.setOnClickListener(this.clickListener2);
            this.btnPreviewMore.setOnClickListener(this.clickListener9);
            this.btnRepeat.setOnClickListener(this.clickListener3);
            this.btnScreenChange.setOnClickListener(this.clickListener4);
            this.btnSubtitle.setOnClickListener(this.clickListener5);
            this.btnUnlock.setOnClickListener(this.clickListener14);
            this.tvCaption.setOnClickListener(this.clickListener12);
            this.tvDefinition.setOnClickListener(this.clickListener10);
            this.tvDreamingMode.setOnClickListener(this.clickListener13);
            this.tvPlaySpeed.setOnClickListener(this.clickListener11);
        }
    }

    // Dispatches clicks by the source id given to each SourceClickAdapter.
    @Override
    public final void onViewClicked(int sourceId, android.view.View callbackArg_0) {
        // An id with no case does nothing. Each case copies this.ui into a local once, so the null
        // check and the call use the same reference even if setUi runs on another thread in
        // between.
        switch(sourceId) {
            case 1: {
                com.evtavik.smartrc.zemkids.media.player.ui.ZemMediaControlPanelUi ui = this.ui;
                // ui != null
                boolean uiJavaLangObjectNull = (ui) != (null);
                // When no ui has been set, the click is dropped without any effect.
                if (uiJavaLangObjectNull) {
                    ui.requestPrevious();
                }
                break;
            }
            case 2: {
                com.evtavik.smartrc.zemkids.media.player.ui.ZemMediaControlPanelUi ui = this.ui;
                // ui != null
                boolean uiJavaLangObjectNull = (ui) != (null);
                if (uiJavaLangObjectNull) {
                    ui.requestDefinition();
                }
                break;
            }
            case 3: {
                com.evtavik.smartrc.zemkids.media.player.ui.ZemMediaControlPanelUi ui = this.ui;
                // ui != null
                boolean uiJavaLangObjectNull = (ui) != (null);
                if (uiJavaLangObjectNull) {
                    // Cases 3 and 7 are the only ones that pass the clicked view on to the ui
                    // method; every other case ignores it.
                    ui.requestMoreMenuItem(callbackArg_0);
                }
                break;
            }
            case 4: {
                com.evtavik.smartrc.zemkids.media.player.ui.ZemMediaControlPanelUi ui = this.ui;
                // ui != null
                boolean uiJavaLangObjectNull = (ui) != (null);
                if (uiJavaLangObjectNull) {
                    ui.requestScreenChange();
                }
                break;
            }
            case 5: {
                com.evtavik.smartrc.zemkids.media.player.ui.ZemMediaControlPanelUi ui = this.ui;
                // ui != null
                boolean uiJavaLangObjectNull = (ui) != (null);
                if (uiJavaLangObjectNull) {
                    ui.requestDreamingMode();
                }
                break;
            }
            case 6: {
                com.evtavik.smartrc.zemkids.media.player.ui.ZemMediaControlPanelUi ui = this.ui;
                // ui != null
                boolean uiJavaLangObjectNull = (ui) != (null);
                if (uiJavaLangObjectNull) {
                    ui.toggleMoreMenu();
                }
                break;
            }
            case 7: {
                com.evtavik.smartrc.zemkids.media.player.ui.ZemMediaControlPanelUi ui = this.ui;
                // ui != null
                boolean uiJavaLangObjectNull = (ui) != (null);
                if (uiJavaLangObjectNull) {
                    ui.requestSettings(callbackArg_0);
                }
                break;
            }
            case 8: {
                com.evtavik.smartrc.zemkids.media.player.ui.ZemMediaControlPanelUi ui = this.ui;
                // ui != null
                boolean uiJavaLangObjectNull = (ui) != (null);
                if (uiJavaLangObjectNull) {
                    ui.lockControls();
                }
                break;
            }
            case 9: {
                com.evtavik.smartrc.zemkids.media.player.ui.ZemMediaControlPanelUi ui = this.ui;
                // ui != null
                boolean uiJavaLangObjectNull = (ui) != (null);
                if (uiJavaLangObjectNull) {
                    ui.requestPlaySpeed();
                }
                break;
            }
            case 10: {
                com.evtavik.smartrc.zemkids.media.player.ui.ZemMediaControlPanelUi ui = this.ui;
                // ui != null
                boolean uiJavaLangObjectNull = (ui) != (null);
                if (uiJavaLangObjectNull) {
                    ui.requestNext();
                }
                break;
            }
            case 11: {
                com.evtavik.smartrc.zemkids.media.player.ui.ZemMediaControlPanelUi ui = this.ui;
                // ui != null
                boolean uiJavaLangObjectNull = (ui) != (null);
                if (uiJavaLangObjectNull) {
                    ui.requestBack();
                }
                break;
            }
            case 12: {
                com.evtavik.smartrc.zemkids.media.player.ui.ZemMediaControlPanelUi ui = this.ui;
                // ui != null
                boolean uiJavaLangObjectNull = (ui) != (null);
                if (uiJavaLangObjectNull) {
                    ui.requestPlayPause();
                }
                break;
            }
            case 13: {
                com.evtavik.smartrc.zemkids.media.player.ui.ZemMediaControlPanelUi ui = this.ui;
                // ui != null
                boolean uiJavaLangObjectNull = (ui) != (null);
                if (uiJavaLangObjectNull) {
                    ui.requestCaption();
                }
                break;
            }
            case 14: {
                com.evtavik.smartrc.zemkids.media.player.ui.ZemMediaControlPanelUi ui = this.ui;
                // ui != null
                boolean uiJavaLangObjectNull = (ui) != (null);
                if (uiJavaLangObjectNull) {
                    ui.unlockControls();
                }
                break;
            }
        }
    }
}
