/*
 * Binds the media player layout, which has several top-level roots, to a ZemMediaView and routes
 * three clicks to it. The constructor maps 14 views, hands 13 to ZemMediaPlayerBinding and keeps
 * the touch area itself, then creates one SourceClickAdapter per clickable view. The first pass,
 * driven by the 0x2 bit from invalidateAll, installs those adapters. After that, setMediaView only
 * swaps the target, because onViewClicked reads mMediaView at click time and drops the click when
 * it is null.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evtavik.smartrc.zemkids.media.player.ZemMediaView;
import com.evtavik.smartrc.zemkids.media.player.ui.ZemMediaControlPanelUi;
import com.evtavik.smartrc.zemkids.media.player.ui.centerselection.ZemCenterSelectionView;
import com.evtavik.smartrc.zemkids.media.player.ui.gesturedisplay.ZemDoubleTapSeekDisplay;
import com.evtavik.smartrc.zemkids.media.player.ui.gesturedisplay.ZemSeekAdjustDisplay;
import com.evtavik.smartrc.zemkids.media.player.ui.gesturedisplay.ZemSpeedDisplay;

public class MediaPlayerBinding3 extends ZemMediaPlayerBinding implements com.evtavik.smartrc.generated.callback.SourceClickAdapter.SourceClickListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;


    @NonNull
    private final android.view.View touchArea;

    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;

    public MediaPlayerBinding3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // The base receives roots[0] as its root, while mapBindings and setRootTag see the whole
        // roots array.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 14, sIncludes, sViewsWithIds));
    }
    private MediaPlayerBinding3(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
                , (android.widget.Button) bindings[2]
                , (android.widget.Button) bindings[3]
                , (ZemCenterSelectionView) bindings[11]
                , (ZemMediaControlPanelUi) bindings[6]
                , (ConstraintLayout) bindings[1]
                , (ZemDoubleTapSeekDisplay) bindings[8]
                , (ConstraintLayout) bindings[12]
                , (com.evtavik.smartrc.media.player.ui.MediaRatingView) bindings[7]
                , (ZemSeekAdjustDisplay) bindings[9]
                , (ZemSpeedDisplay) bindings[10]
                , (com.evtavik.smartrc.media.player.ui.OutlineTextView) bindings[5]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.RelativeLayout) bindings[4]
        );
        // Each setTag(null) clears the binding tag mapBindings used to find that view, so no bound
        // view keeps it.
        this.btnBackInCurtain.setTag(null);
        this.btnPlayInCurtain.setTag(null);
        this.centerSelection.setTag(null);
        this.controlPanel.setTag(null);
        this.curtain.setTag(null);
        this.doubleTapSeekDisplay.setTag(null);
        this.helpView.setTag(null);
        this.touchArea = (android.view.View) bindings[13];
        this.touchArea.setTag(null);
        this.ratingView.setTag(null);
        this.seekAdjustDisplay.setTag(null);
        this.speedDisplay.setTag(null);
        this.tvSubtitle.setTag(null);
        this.videoContainer.setTag(null);
        this.watermarkContainer.setTag(null);
        setRootTag(roots);
        // listeners
        mCallback8 = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 2);
        mCallback9 = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 3);
        mCallback7 = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 1);
        // The three adapters must exist before the first pass installs them. Their source ids are
        // 1 for back, 2 for play and 3 for the touch area, matching the switch in
        // onViewClicked.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks the listener install and 0x1, set by setMediaView, tracks the
                // variable. For example, after construction the flags are 0x2, and a setMediaView
                // before the first pass makes them 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 18 is accepted; any other id leaves the binding unchanged and returns
        // false.
        if (18 == variableId) {
            setMediaView((ZemMediaView) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMediaView(@Nullable ZemMediaView MediaView) {
        // The stored value takes effect at the next click without any pass, since executeBindings
        // does not test bit 0x1; the rebind request only ends up clearing that bit.
        this.mMediaView = MediaView;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy then zero under the lock, so a setter that runs during the pass sets a new bit
            // and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {

            // Listeners are set only when 0x2 is present, that is, on the first pass and after
            // each invalidateAll; the same three adapter objects are reused each time.
            this.btnBackInCurtain.setOnClickListener(mCallback7);
            this.btnPlayInCurtain.setOnClickListener(mCallback8);
            this.touchArea.setOnClickListener(mCallback9);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // callback impls
    @Override
    public final void onViewClicked(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // mediaView
        ZemMediaView mediaView = mMediaView;
        // mediaView != null
        boolean mediaViewJavaLangObjectNull = false;



        // The switch uses the source id each adapter was built with; an id with no case does
        // nothing.
        switch(sourceId) {
            case 2: {
                // mediaView.onClickPlayInCurtain
                // mediaView != null
                mediaViewJavaLangObjectNull = (mediaView) != (null);
                if (mediaViewJavaLangObjectNull) {




                    mediaView.onClickPlayInCurtain();
                }
                break;
            }
            case 3: {
                // mediaView.onClickHelpViewClose
                // mediaView != null
                mediaViewJavaLangObjectNull = (mediaView) != (null);
                if (mediaViewJavaLangObjectNull) {




                    // Id 3 belongs to the touch area, whose click closes the help view.
                    mediaView.onClickHelpViewClose();
                }
                break;
            }
            case 1: {
                // mediaView.onClickBackInCurtain
                // mediaView != null
                mediaViewJavaLangObjectNull = (mediaView) != (null);
                if (mediaViewJavaLangObjectNull) {




                    mediaView.onClickBackInCurtain();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
