/*
 * Connects a media player layout to an HttpMediaView through click handling. The constructor
 * collects 20 views, passes 18 to the parent binding, keeps the root and a click overlay, and
 * builds four click adapters that each carry a source id. The first binding pass attaches those
 * adapters to two buttons in the curtain, a mute button and the overlay. A click comes back
 * through onViewClicked with its id, and that method reads the current mediaView, so a view set
 * later still receives clicks without the listeners being attached again. setMediaView and
 * invalidateAll share dirtyFlags, and each sets its own bit.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.media.player.HttpMediaView;
import com.evtavik.smartrc.media.player.ui.ControlPanelSeekBar;
import com.evtavik.smartrc.media.player.ui.MediaControlPanelUi;
import com.evtavik.smartrc.media.player.ui.MediaRatingView;
import com.evtavik.smartrc.media.player.ui.OutlineTextView;
import com.evtavik.smartrc.media.player.ui.centerselection.CenterSelectionView;
import com.evtavik.smartrc.media.player.ui.gesturedisplay.BrightnessAdjustDisplay;
import com.evtavik.smartrc.media.player.ui.gesturedisplay.DoubleTapSeekDisplay;
import com.evtavik.smartrc.media.player.ui.gesturedisplay.ScaleDisplay;
import com.evtavik.smartrc.media.player.ui.gesturedisplay.SeekAdjustDisplay;
import com.evtavik.smartrc.media.player.ui.gesturedisplay.SpeedDisplay;
import com.evtavik.smartrc.media.player.ui.gesturedisplay.VolumeAdjustDisplay;

public class HttpMediaPlayerBinding extends MediaPlayerBinding implements com.evtavik.smartrc.generated.callback.SourceClickAdapter.SourceClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // These ids fill slots 5 to 19. Slots 1 to 4 hold the views that have click bindings,
        // which mapBindings finds by their binding tags, and slot 0 is the root.
        viewIdMap.put(R.id.video_container, 5);
        viewIdMap.put(R.id.curtain, 6);
        viewIdMap.put(R.id.watermark_container, 7);
        viewIdMap.put(R.id.tv_subtitle, 8);
        viewIdMap.put(R.id.control_panel, 9);
        viewIdMap.put(R.id.rating_view, 10);
        viewIdMap.put(R.id.double_tap_seek_display, 11);
        viewIdMap.put(R.id.seek_adjust_display, 12);
        viewIdMap.put(R.id.brightness_adjust_display, 13);
        viewIdMap.put(R.id.volume_adjust_display, 14);
        viewIdMap.put(R.id.scale_display, 15);
        viewIdMap.put(R.id.speed_display, 16);
        viewIdMap.put(R.id.center_selection, 17);
        viewIdMap.put(R.id.help_view, 18);
        viewIdMap.put(R.id.comingsoon_seekbar, 19);
    }

    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.view.View clickOverlay;
    /**
     * Bit 0x1 marks a new mediaView and bit 0x2 a full invalidation, and executeBindings acts only
     * on bit 0x2. The value -1 lasts until the constructor's invalidateAll sets it to 2.
     */
    private long dirtyFlags = -1;
    /**
     * Each adapter is built with the source id its name gives (One is 1, Four is 4) and passes
     * that id to onViewClicked when its view is clicked.
     */
    @Nullable
    private final android.view.View.OnClickListener clickListenerFour;
    @Nullable
    private final android.view.View.OnClickListener clickListenerTwo;
    @Nullable
    private final android.view.View.OnClickListener clickListenerThree;
    @Nullable
    private final android.view.View.OnClickListener clickListenerOne;

    public HttpMediaPlayerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, includedLayouts, viewIdMap));
    }

    @Override
    public final void onViewClicked(int sourceId, android.view.View view) {
        // Routing by source id: 1 is the curtain back button and calls showControlPanel, 2 is the
        // curtain play button and calls dismissPlayCurtain, 3 is the overlay and calls
        // logTouchHelpExit, and 4 is the mute button and gets the clicked view. A null mediaView
        // or an unknown id does nothing.
        switch (sourceId){
            case 1: {
                HttpMediaView vm = mediaView;
                boolean bindingVariable = (vm != null);
                if (bindingVariable) {
                     vm.showControlPanel();
                }
                break;
            }
            case 2: {
                HttpMediaView vm = mediaView;
                boolean bindingVariable = (vm != null);
                if (bindingVariable) {
                     vm.dismissPlayCurtain();
                }
                break;
            }
            case 3: {
                HttpMediaView vm = mediaView;
                boolean bindingVariable = (vm != null);
                if (bindingVariable) {
                     vm.logTouchHelpExit();
                }
                break;
            }
            case 4: {
                HttpMediaView vm = mediaView;
                boolean bindingVariable = (vm != null);
                if (bindingVariable) {
                     vm.onMuteButtonClick(view);
                }
                break;
            }
        }
    }

    @Override
    public void setMediaView(@Nullable HttpMediaView mediaView) {
        // The field is written before the flag, so any rebind already reads the new view. Property
        // 18 is the same id that setVariable routes here.
        this.mediaView = mediaView;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        // That pass finds only bit 0x1 and skips listener setup, but clicks still reach the new
        // view because onViewClicked reads the field when a click arrives.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a bit set during this pass survives
        // for the rebind its setter requested.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // For example, after construction the flags are 2, and 2 & 2 attaches all four listeners.
        // After only setMediaView they are 1, and 1 & 2 is 0, so this block is skipped.
        if ((dirtyFlags & 2) != 0) {
            this.btnBackInCurtain.setOnClickListener(this.clickListenerOne);
            this.btnPlayInCurtain.setOnClickListener(this.clickListenerTwo);
            this.comingsoonMute.setOnClickListener(this.clickListenerFour);
            this.clickOverlay.setOnClickListener(this.clickListenerThree);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 2 rather than OR-ing it in, so a pending 0x1 is dropped. The next pass still
            // runs the listener block.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean isVariableSet;

        // Id 18 casts the value to HttpMediaView, and a value of another type throws
        // ClassCastException. Any other id returns false so the caller knows the variable is not
        // used here.
        switch (variableId) {
            case 18:
                setMediaView((HttpMediaView) variable);
                isVariableSet = true;
                break;
            default:
                isVariableSet = false;
                break;
        }
        return isVariableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private HttpMediaPlayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (BrightnessAdjustDisplay) bindings[13]
                , (Button) bindings[1]
                , (Button) bindings[2]
                , (CenterSelectionView) bindings[17]
                , (Button) bindings[4]
                , (ControlPanelSeekBar) bindings[19]
                , (MediaControlPanelUi) bindings[9]
                , (ConstraintLayout) bindings[6]
                , (DoubleTapSeekDisplay) bindings[11]
                , (ConstraintLayout) bindings[18]
                , (MediaRatingView) bindings[10]
                , (ScaleDisplay) bindings[15]
                , (SeekAdjustDisplay) bindings[12]
                , (SpeedDisplay) bindings[16]
                , (OutlineTextView) bindings[8]
                , (RelativeLayout) bindings[5]
                , (VolumeAdjustDisplay) bindings[14]
                , (RelativeLayout) bindings[7]
        );
        // Clears the binding tags that mapBindings used to find these buttons and the overlay.
        this.btnBackInCurtain.setTag(null);
        this.btnPlayInCurtain.setTag(null);
        this.comingsoonMute.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.clickOverlay = (android.view.View) bindings[3];
        this.clickOverlay.setTag(null);
        setRootTag(root);
        // listeners
        clickListenerFour = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 4);
        clickListenerTwo = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 2);
        clickListenerThree = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 3);
        clickListenerOne = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 1);
        invalidateAll();
    }

}
