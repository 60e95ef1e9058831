/*
 * Binds the media player layout. It maps twenty views, hands eighteen of them to
 * MediaPlayerBinding and wires four click listeners that forward to an HttpMediaView. setMediaView
 * stores the target and raises bit 0x1, while invalidateAll sets bit 0x2, and executeBindings
 * attaches the listeners only when 0x2 is set. On a click, onViewClicked switches on the source id
 * each SourceClickAdapter was built with and calls the matching HttpMediaView method; it ignores
 * the click when no view is set. The listeners read mediaView at click time, so replacing it needs
 * no rebind of the buttons.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.media.player.HttpMediaView;

public class MediaPlayerBinding2 extends MediaPlayerBinding implements com.evtavik.smartrc.generated.callback.SourceClickAdapter.SourceClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();
    static {
        // The ids map to slots 5 to 19. Slots 1 to 4 have no id and are found by their layout
        // tags, and slot 0 is the root.
        viewsWithIds.put(R.id.video_container, 5);
        viewsWithIds.put(R.id.curtain, 6);
        viewsWithIds.put(R.id.watermark_container, 7);
        viewsWithIds.put(R.id.tv_subtitle, 8);
        viewsWithIds.put(R.id.control_panel, 9);
        viewsWithIds.put(R.id.rating_view, 10);
        viewsWithIds.put(R.id.double_tap_seek_display, 11);
        viewsWithIds.put(R.id.seek_adjust_display, 12);
        viewsWithIds.put(R.id.brightness_adjust_display, 13);
        viewsWithIds.put(R.id.volume_adjust_display, 14);
        viewsWithIds.put(R.id.scale_display, 15);
        viewsWithIds.put(R.id.speed_display, 16);
        viewsWithIds.put(R.id.center_selection, 17);
        viewsWithIds.put(R.id.help_view, 18);
        viewsWithIds.put(R.id.comingsoon_seekbar, 19);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    /**
     * Slot 3, a plain View whose clicks reach logTouchHelpExit through the third listener.
     */
    @NonNull
    private final android.view.View controlOverlay;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener firstClickListener;
    /**
     * Source id 4, attached to comingsoonMute.
     */
    @Nullable
    private final android.view.View.OnClickListener fourthClickListener;
    /**
     * Source id 2, attached to btnPlayInCurtain.
     */
    @Nullable
    private final android.view.View.OnClickListener secondClickListener;
    /**
     * Source id 3, attached to controlOverlay.
     */
    @Nullable
    private final android.view.View.OnClickListener thirdClickListener;

    public MediaPlayerBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty slots: the root at 0, four tagged views at 1 to 4 and fifteen id-mapped views at
        // 5 to 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, includes, viewsWithIds));
    }
    private MediaPlayerBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow MediaPlayerBinding's parameter order, not slot order: slot 13 comes
        // first and slot 1 second. Reordering either list swaps views or fails the casts.
        super(bindingComponent, root, 0
            , (com.evtavik.smartrc.media.player.ui.gesturedisplay.BrightnessAdjustDisplay) bindings[13]
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (com.evtavik.smartrc.media.player.ui.centerselection.CenterSelectionView) bindings[17]
            , (android.widget.Button) bindings[4]
            , (com.evtavik.smartrc.media.player.ui.ControlPanelSeekBar) bindings[19]
            , (com.evtavik.smartrc.media.player.ui.MediaControlPanelUi) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.evtavik.smartrc.media.player.ui.gesturedisplay.DoubleTapSeekDisplay) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (com.evtavik.smartrc.media.player.ui.MediaRatingView) bindings[10]
            , (com.evtavik.smartrc.media.player.ui.gesturedisplay.ScaleDisplay) bindings[15]
            , (com.evtavik.smartrc.media.player.ui.gesturedisplay.SeekAdjustDisplay) bindings[12]
            , (com.evtavik.smartrc.media.player.ui.gesturedisplay.SpeedDisplay) bindings[16]
            , (com.evtavik.smartrc.media.player.ui.OutlineTextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.evtavik.smartrc.media.player.ui.gesturedisplay.VolumeAdjustDisplay) bindings[14]
            , (android.widget.RelativeLayout) bindings[7]
            );
        // Clears the layout tags on the views that mapBindings found by tag.
        this.btnBackInCurtain.setTag(null);
        this.btnPlayInCurtain.setTag(null);
        this.comingsoonMute.setTag(null);
        // The root and controlOverlay are not part of the superclass, so this class holds them
        // itself.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.controlOverlay = (android.view.View) bindings[3];
        this.controlOverlay.setTag(null);
        setRootTag(root);
        // listeners
        firstClickListener = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 1);
        fourthClickListener = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 4);
        secondClickListener = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 2);
        thirdClickListener = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 3);
        // Replaces the all-ones start value with 0x2, the bit that makes executeBindings attach
        // the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2l;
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
        // 18 is the id this binding uses for mediaView. Any other id returns false, so the caller
        // knows it was not handled.
        if (18 == variableId) {
            setMediaView((com.evtavik.smartrc.media.player.HttpMediaView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMediaView(@Nullable HttpMediaView Owner) {
        // There is no null check here; while the value is null, every click does nothing.
        this.mediaView = Owner;
        synchronized(this) {
            // Only bit 0x1 is raised. executeBindings does not act on it, so the listeners stay as
            // they are.
            mDirtyFlags |= 0x1l;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared inside the lock, so a change made during the bind
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after construction the flags are 0x2, so all four listeners attach. After only
        // setMediaView they are 0x1, and this block is skipped.
        if ((dirtyFlags & 0x2l) != 0) {
            this.btnBackInCurtain.setOnClickListener(firstClickListener);
            this.btnPlayInCurtain.setOnClickListener(secondClickListener);
            this.comingsoonMute.setOnClickListener(fourthClickListener);
            this.controlOverlay.setOnClickListener(thirdClickListener);
        }
    }
    // callback impls
    @Override
    public final void onViewClicked(int sourceId , android.view.View callbackArg_0) {
        // Source ids outside 1 to 4 match no case and do nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.evtavik.smartrc.media.player.HttpMediaView mediaView = this.mediaView;
                // mediaView != null
                boolean mediaViewJavaLangObjectNull = false;

                mediaViewJavaLangObjectNull = (mediaView) != (null);
                if (mediaViewJavaLangObjectNull) {
                    // The back button in the curtain, source 1.
                    mediaView.showControlPanel();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.evtavik.smartrc.media.player.HttpMediaView mediaView = this.mediaView;
                // mediaView != null
                boolean mediaViewJavaLangObjectNull = false;

                mediaViewJavaLangObjectNull = (mediaView) != (null);
                if (mediaViewJavaLangObjectNull) {
                    // The play button in the curtain, source 2.
                    mediaView.dismissPlayCurtain();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.evtavik.smartrc.media.player.HttpMediaView mediaView = this.mediaView;
                // mediaView != null
                boolean mediaViewJavaLangObjectNull = false;

                mediaViewJavaLangObjectNull = (mediaView) != (null);
                if (mediaViewJavaLangObjectNull) {
                    // The control overlay, source 3.
                    mediaView.logTouchHelpExit();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.evtavik.smartrc.media.player.HttpMediaView mediaView = this.mediaView;
                // mediaView != null
                boolean mediaViewJavaLangObjectNull = false;

                mediaViewJavaLangObjectNull = (mediaView) != (null);
                if (mediaViewJavaLangObjectNull) {
                    // The mute button, source 4; the clicked view is passed along.
                    mediaView.onMuteButtonClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mediaView
        flag 1 (0x2L): null
    flag mapping end*/
}
