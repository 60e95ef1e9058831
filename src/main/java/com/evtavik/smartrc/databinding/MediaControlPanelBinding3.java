/*
 * Binds the media control panel: six buttons and a title TextView in a ConstraintLayout root,
 * wired to a MediaControlPanelUi. The constructor creates one SourceClickAdapter per button, each
 * tagged with a number from 1 to 6. A click comes back through onViewClicked with that number and
 * is forwarded to the current MediaControlPanelUi. setMediaControlPanelUi only swaps the target
 * object. The listeners themselves are attached in executeBindings, and only after invalidateAll
 * has set bit 0x2.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.generated.callback.SourceClickAdapter;
import com.evtavik.smartrc.generated.callback.SourceClickAdapter.SourceClickListener;
import com.evtavik.smartrc.media.player.ui.MediaControlPanelUi;

/**
 * Implements SourceClickListener so that every button shares one dispatch method.
 */
public class MediaControlPanelBinding3 extends MediaControlPanelBinding implements SourceClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * The digit in each listener name is the id its SourceClickAdapter reports to onViewClicked,
     * not the order of the fields.
     */
    @Nullable
    private final View.OnClickListener clickListener1;
    @Nullable
    private final View.OnClickListener clickListener2;
    @Nullable
    private final View.OnClickListener clickListener6;
    @Nullable
    private final View.OnClickListener clickListener4;
    @Nullable
    private final View.OnClickListener clickListener5;
    @Nullable
    private final View.OnClickListener clickListener3;
    /**
     * Bit 0x1 marks a new MediaControlPanelUi, and bit 0x2 marks a full invalidation; the initial
     * -1 keeps the binding pending until the first executeBindings.
     */
    private long dirtyFlags = -1L;

    public MediaControlPanelBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 is the root, 1–6 are the buttons, and 7 is the title, which is the only
        // view found through viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap));
    }

    /**
     * The UI is read at click time, so a panel set after the listeners were attached still
     * receives clicks. While it is null, clicks are ignored. Routing by id: 1 back, 2 mute, 3
     * (definitionButton) onMenuButtonClick, 4 (playSpeedButton) onPreviousButtonClick, 5
     * (subtitleButton) onCastButtonClick, 6 (moreMenuButton) toggleMoreMenu.
     */
    @Override
    public final void onViewClicked(int id, View view) {
        switch (id) {
            case 1: {
                MediaControlPanelUi mediaControlPanelUi = this.mMediaControlPanelUi;
                boolean flag = (mediaControlPanelUi != null) ? true : false;
                if (flag) {
                    mMediaControlPanelUi.onBackClick();
                }
                break;
            }
            case 2: {
                MediaControlPanelUi mediaControlPanelUi = this.mMediaControlPanelUi;
                boolean flag = (mediaControlPanelUi != null) ? true : false;
                if (flag) {
                    // Only the mute case forwards the clicked view.
                    mMediaControlPanelUi.onMuteClick(view);
                }
                break;
            }
            case 3: {
                MediaControlPanelUi mediaControlPanelUi = this.mMediaControlPanelUi;
                boolean flag = (mediaControlPanelUi != null) ? true : false;
                if (flag) {
                    mMediaControlPanelUi.onMenuButtonClick();
                }
                break;
            }
            case 4: {
                MediaControlPanelUi mediaControlPanelUi = this.mMediaControlPanelUi;
                boolean flag = (mediaControlPanelUi != null) ? true : false;
                if (flag) {
                    mMediaControlPanelUi.onPreviousButtonClick();
                }
                break;
            }
            case 5: {
                MediaControlPanelUi mediaControlPanelUi = this.mMediaControlPanelUi;
                boolean flag = (mediaControlPanelUi != null) ? true : false;
                if (flag) {
                    mMediaControlPanelUi.onCastButtonClick();
                }
                break;
            }
            case 6: {
                MediaControlPanelUi mediaControlPanelUi = this.mMediaControlPanelUi;
                boolean flag = (mediaControlPanelUi != null) ? true : false;
                if (flag) {
                    mMediaControlPanelUi.toggleMoreMenu();
                }
                break;
            }
        }
    }

    @Override
    public void setMediaControlPanelUi(@Nullable MediaControlPanelUi mediaControlPanelUi) {
        // The field is written before the flag is set, so the rebind that follows sees the new
        // value.
        this.mMediaControlPanelUi = mediaControlPanelUi;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        // Id 18 matches the id setVariable accepts for this object, so observers of that property
        // are told it changed.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies the flags into a local and clears them under the lock, so a flag set during
        // binding triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Listeners are attached only on a full invalidation (bit 0x2). A change of the UI alone
        // (bit 0x1) needs no rebinding, because each listener looks the UI up when clicked.
        if ((dirtyFlags & (long) 0x2L) != 0) {
            this.backButton.setOnClickListener(clickListener1);
            this.definitionButton.setOnClickListener(clickListener3);
            this.moreMenuButton.setOnClickListener(clickListener6);
            this.muteButton.setOnClickListener(clickListener2);
            this.playSpeedButton.setOnClickListener(clickListener4);
            this.subtitleButton.setOnClickListener(clickListener5);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 18 is the only variable accepted; other ids return false. A value of another type
        // fails the cast.
        if (18 == variableId) {
            setMediaControlPanelUi((MediaControlPanelUi) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private MediaControlPanelBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parent argument order: slots 1, 3, 6, 2, 4, 5 as buttons, then 7 as the title.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[1]
                , (android.widget.Button) bindings[3]
                , (android.widget.Button) bindings[6]
                , (android.widget.Button) bindings[2]
                , (android.widget.Button) bindings[4]
                , (android.widget.Button) bindings[5]
                , (android.widget.TextView) bindings[7]
        );
        // Clears the tags mapBindings used to place each button, now that the buttons are held as
        // fields.
        this.backButton.setTag(null);
        this.definitionButton.setTag(null);
        this.moreMenuButton.setTag(null);
        this.muteButton.setTag(null);
        this.playSpeedButton.setTag(null);
        this.subtitleButton.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);

        setRootTag(root);
        // The listeners must exist before invalidateAll, because the rebind it requests reads
        // these fields.
        this.clickListener1 = new SourceClickAdapter(this, 1);
        this.clickListener2 = new SourceClickAdapter(this, 2);
        this.clickListener6 = new SourceClickAdapter(this, 6);
        this.clickListener4 = new SourceClickAdapter(this, 4);
        this.clickListener5 = new SourceClickAdapter(this, 5);
        this.clickListener3 = new SourceClickAdapter(this, 3);
        invalidateAll();
    }

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Only the title is located by id; its slot 7 is the one cast to TextView in the private
        // constructor.
        viewIdMap.put(R.id.title, 7);

    }
}
