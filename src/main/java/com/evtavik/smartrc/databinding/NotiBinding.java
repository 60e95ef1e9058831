/*
 * Wires the top bar's clickable views to one TopMenuView through a shared click listener.
 * setViewModel stores the model, sets dirty bit 0x1, reports property 18 and requests a rebind,
 * while invalidateAll sets bit 0x2. executeBindings reads and clears the flags under the lock,
 * wraps the model in the cached OwnerClickListener and sets that listener on nine views, so each
 * click reaches handleMenuClick with the clicked view. With a null model, all nine listeners are
 * set to null.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.base.TopMenuView;
import com.evtavik.smartrc.ui.AutoScaledTextView;

public class NotiBinding extends TopBarBinding2  {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 10 to 13 come from this table; slots 1 to 9, which the constructor reads, are not
        // listed here, and together with slot 0 they make up the 14 slots requested below.
        sViewsWithIds.put(R.id.guideline, 10);
        sViewsWithIds.put(R.id.ivMyNoti, 11);
        sViewsWithIds.put(R.id.tvNewNoti, 12);
        sViewsWithIds.put(R.id.title, 13);
    }
    // listeners
    private OwnerClickListener mViewModelOnClickAndroidViewViewOnClickListener;
    // status bits
    private long mDirtyFlags = -1L;
    /**
     * Handles setVariable's id 18; the 0x1 bit it sets falls inside the 0x3 mask that
     * executeBindings tests, so the new model is wired on the next pass.
     */
    @Override
    public void setViewModel(@Nullable TopMenuView ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 18 is the same id that setVariable accepts for the model.
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    public NotiBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private NotiBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (View) bindings[10]
                , (ImageButton) bindings[2]
                , (ImageButton) bindings[9]
                , (ImageButton) bindings[7]
                , (RelativeLayout) bindings[1]
                , (ImageButton) bindings[6]
                , (ImageButton) bindings[5]
                , (ImageButton) bindings[4]
                , (ImageButton) bindings[8]
                , (ImageButton) bindings[3]
                , (ImageView) bindings[11]
                , (AutoScaledTextView) bindings[13]
                , (RelativeLayout) bindings[0]
                , (TextView) bindings[12]
                );
        // Each of the nine clickable views gets a fixed string tag; OwnerClickListener passes the
        // clicked view itself to handleMenuClick, so the view's tag goes with it.
        this.backButton.setTag("9");
        this.zenviTecVocButton.setTag("13");
        this.closeButton.setTag("10");
        this.myNotiContainer.setTag("2");
        this.remoteButton.setTag("5");
        this.scheduleButton.setTag("4");
        this.searchButton.setTag("3");
        this.settingButton.setTag("11");
        this.zemKidsButton.setTag("12");
        this.topContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-invalidation bit and differs from the 0x1 that setViewModel
                // uses; the 0x3 mask in executeBindings covers both.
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
        if (18 == variableId) {
            setViewModel((TopMenuView) variable);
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
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means that a setViewModel arriving
            // during this pass sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TopMenuView viewModel = mViewModel;
        OwnerClickListener viewModelOnClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // The listener is created once and then reused; setValue points it at the
                    // current model and returns it.
                    viewModelOnClickAndroidViewViewOnClickListener = (((mViewModelOnClickAndroidViewViewOnClickListener == null) ? (mViewModelOnClickAndroidViewViewOnClickListener = new OwnerClickListener()) : mViewModelOnClickAndroidViewViewOnClickListener).setValue(viewModel));
                }
        }
        // Example: after the constructor the flags are 0x2, so with no model all nine views get a
        // null listener; a later setViewModel(m) sets the flags to 0x1, and all nine views then
        // get the listener holding m.
        if ((dirtyFlags & 0x3L) != 0) {

            this.backButton.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.zenviTecVocButton.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.closeButton.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.myNotiContainer.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.remoteButton.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.scheduleButton.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.searchButton.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.settingButton.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.zemKidsButton.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OwnerClickListener implements View.OnClickListener{
        private TopMenuView value;
        /**
         * Returns this only when a model is given, so the caller attaches null instead of a
         * listener with no target.
         */
        public OwnerClickListener setValue(TopMenuView value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view to the model that was last given to setValue.
            this.value.handleMenuClick(arg0); 
        }
    }
}
