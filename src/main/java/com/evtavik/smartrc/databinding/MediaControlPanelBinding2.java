/*
 * Wires six buttons of a media control panel to a MediaControlPanelUi held in
 * mMediaControlPanelUi. The constructor maps eight views, passes them to the superclass and builds
 * one click adapter for each source id from 1 to 6. The pass that invalidateAll requests sets the
 * adapters on the buttons, and each click lands in onViewClicked, which calls the handler chosen
 * by the id on whatever UI object is current at that moment. Dirty bit 0x2 drives the listener
 * pass and bit 0x1 records a new UI object.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtavik.smartrc.R;

public class MediaControlPanelBinding2 extends MediaControlPanelBinding implements com.evtavik.smartrc.generated.callback.SourceClickAdapter.SourceClickListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the title TextView has an id entry, at slot 7; the six buttons in slots 1 to 6 and the
     * root in slot 0 are filled without one.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout layoutRoot;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListenerFive;
    @Nullable
    private final android.view.View.OnClickListener clickListenerSix;
    @Nullable
    private final android.view.View.OnClickListener clickListenerThree;
    @Nullable
    private final android.view.View.OnClickListener clickListenerFour;
    @Nullable
    private final android.view.View.OnClickListener clickListenerOne;
    @Nullable
    private final android.view.View.OnClickListener clickListenerTwo;

    public MediaControlPanelBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MediaControlPanelBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the superclass parameters; each cast throws ClassCastException if its
        // slot holds a view of another type, for example if slot 7 is not a TextView.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        this.backButton.setTag(null);
        this.definitionButton.setTag(null);
        this.moreMenuButton.setTag(null);
        this.muteButton.setTag(null);
        this.playSpeedButton.setTag(null);
        this.subtitleButton.setTag(null);
        this.layoutRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.layoutRoot.setTag(null);
        setRootTag(root);
        // listeners
        clickListenerFive = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 5);
        clickListenerSix = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 6);
        clickListenerThree = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 3);
        clickListenerFour = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 4);
        clickListenerOne = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 1);
        clickListenerTwo = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 2);
        invalidateAll();
    }


    @Override
    public final void onViewClicked(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // mediaControlPanelUi != null
        boolean mediaControlPanelUiJavaLangObjectNull = false;
        // mediaControlPanelUi
        com.evtavik.smartrc.media.player.ui.MediaControlPanelUi mediaControlPanelUi = mMediaControlPanelUi;



        // With no UI object set, every click is ignored.
        mediaControlPanelUiJavaLangObjectNull = (mediaControlPanelUi) != (null);
        if (mediaControlPanelUiJavaLangObjectNull) {




            // Source id to handler: 1 onBackClick, 2 onMuteClick, 3 onMenuButtonClick, 4
            // onPreviousButtonClick, 5 onCastButtonClick, 6 toggleMoreMenu. Only the mute handler
            // receives the clicked view, and unknown ids do nothing.
            switch(sourceId) {
                case 1: {

                    mediaControlPanelUi.onBackClick();
                    break;
                }
                case 2: {

                    mediaControlPanelUi.onMuteClick(callbackArg_0);
                    break;
                }
                case 3: {

                    mediaControlPanelUi.onMenuButtonClick();
                    break;
                }
                case 4: {

                    mediaControlPanelUi.onPreviousButtonClick();
                    break;
                }
                case 5: {

                    mediaControlPanelUi.onCastButtonClick();
                    break;
                }
                case 6: {

                    mediaControlPanelUi.toggleMoreMenu();
                    break;
                }
            }
        }
    }

    @Override
    public void setMediaControlPanelUi(@Nullable com.evtavik.smartrc.media.player.ui.MediaControlPanelUi MediaControlPanelUi) {
        this.mMediaControlPanelUi = MediaControlPanelUi;
        synchronized(this) {
            // Bit 0x1 is not checked in executeBindings, so swapping the UI object leaves the
            // listeners as they are; onViewClicked reads mMediaControlPanelUi on each click, so
            // the new object receives the next tap.
            mDirtyFlags |= 0x1L;
        }
        // 18 matches the id that setVariable routes to this setter.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Reading and zeroing the flags in one locked step means a setter running during the pass
        // sets its bit on the cleared value and triggers another rebind.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // After construction the flags equal 0x2, so the listeners are attached once; a later UI
        // change leaves only 0x1, and 0x1 & 0x2 is 0.
        if ((dirtyFlags & 0x2L) != 0) {

            // Pairs each button with a source id. For example, backButton sends 1 (onBackClick)
            // and moreMenuButton sends 6 (toggleMoreMenu).
            this.backButton.setOnClickListener(clickListenerOne);
            // definitionButton sends 3, so a tap calls onMenuButtonClick; likewise playSpeedButton
            // sends 4 (onPreviousButtonClick) and subtitleButton sends 5 (onCastButtonClick).
            this.definitionButton.setOnClickListener(clickListenerThree);
            this.moreMenuButton.setOnClickListener(clickListenerSix);
            this.muteButton.setOnClickListener(clickListenerTwo);
            this.playSpeedButton.setOnClickListener(clickListenerFour);
            this.subtitleButton.setOnClickListener(clickListenerFive);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, so a pending 0x1 bit is discarded; no work depends
                // on it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than 18 returns false; null is accepted, after which clicks reach no UI
        // object.
        switch (variableId) {
            case 18 :
                setMediaControlPanelUi((com.evtavik.smartrc.media.player.ui.MediaControlPanelUi) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
