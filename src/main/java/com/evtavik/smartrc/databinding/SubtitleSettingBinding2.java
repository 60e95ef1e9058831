/*
 * Binds the subtitle settings dialog: mapBindings locates the close button, guidelines, the
 * language and size lists and their labels, and the constructor passes them to
 * SubtitleDialogBaseBinding. The binding acts as its own click listener through a
 * SourceClickAdapter attached to the close button. onViewClicked forwards the click to the
 * SubtitleSettingFragment set through setSubtitle, or through setVariable with id 18. dirtyFlags
 * uses two bits: bit 2 comes from invalidateAll and attaches the listener, and bit 1 comes from
 * setSubtitle.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.generated.callback.SourceClickAdapter;
import com.evtavik.smartrc.zemkids.media.subtitle.SubtitleSettingFragment;

public class SubtitleSettingBinding2 extends SubtitleDialogBaseBinding implements SourceClickAdapter.SourceClickListener {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_first, 2);
        sViewsWithIds.put(R.id.tv_subtitle_language, 3);
        sViewsWithIds.put(R.id.tv_subtitle_size, 4);
        sViewsWithIds.put(R.id.guideline_second, 5);
        sViewsWithIds.put(R.id.rv_languages, 6);
        sViewsWithIds.put(R.id.rv_sizes, 7);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private final View.OnClickListener clickListener;

    private long dirtyFlags = -1;

    private SubtitleSettingBinding2(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (Button) bindings[1], (Guideline) bindings[2],
                (View) bindings[5], (RecyclerView) bindings[6], (RecyclerView) bindings[7],
                (TextView) bindings[3], (TextView) bindings[4]);
        btnClose.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);

        // Source id 1 is what onViewClicked receives for close-button clicks. There is
        // only one source, so that method does not check the id.
        clickListener = new SourceClickAdapter(this, 1);

        invalidateAll();
    }

    public SubtitleSettingBinding2(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 8, sIncludes, sViewsWithIds));
    }

    @Override
    public final void onViewClicked(int sourceId, View callbackArg_0) {
        // The fragment is read at click time, so a fragment set after the listener was attached
        // still receives the click; with no fragment set, the click is ignored.
        SubtitleSettingFragment subtitle = this.subtitle;
        boolean callbackArg_0_ = subtitle != null;
        if (callbackArg_0_) subtitle.onClickClose();
    }

    @Override
    public void setSubtitle(@Nullable SubtitleSettingFragment mSubtitle) {
        this.subtitle = mSubtitle;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // 18 is the same id that setVariable accepts for this fragment.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    /**
     * Executes bindings and invalidations.
     */
    @Override
    protected void executeBindings() {
        long _dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a change that arrives during binding
            // sets a fresh bit for the next pass.
            _dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Only bit 2 attaches the listener. A setSubtitle call alone sets bit 1, which needs no
        // view update because the listener reads the fragment when clicked.
        if ((_dirtyFlags & 2) != 0) {
            this.btnClose.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, so a pending bit 1 is dropped; bit 2 alone still
            // triggers everything executeBindings does.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (18 == variableId) {
            setSubtitle((SubtitleSettingFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
