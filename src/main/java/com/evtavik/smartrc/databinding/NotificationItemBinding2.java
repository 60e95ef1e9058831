/*
 * Binds a top bar layout in which nine clickable views share a single click listener that forwards
 * to a TopMenuView. The constructor maps fourteen slots, gives each clickable view a distinct
 * string tag and requests a full bind. setViewModel and invalidateAll set bits in mDirtyFlags
 * under the binding's lock, and executeBindings reads and clears them. When either bit is set, the
 * pass creates or retargets the cached listener and assigns it to all nine views. handleMenuClick
 * therefore receives every click together with the clicked view, which still carries its tag.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.base.TopMenuView;

public class NotificationItemBinding2 extends TopBarBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no includes. The four views that only have ids take slots 10 to 13.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline, 10);
        sViewsWithIds.put(R.id.ivMyNoti, 11);
        sViewsWithIds.put(R.id.tvNewNoti, 12);
        sViewsWithIds.put(R.id.title, 13);
    }
    private NotificationClickListener mListener;

    public NotificationItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots: 0 to 9 are the bound views and 10 to 13 are the id-only ones.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private NotificationItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so onFieldChange never has anything to report.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[10]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageView) bindings[11]
            , (com.evtavik.smartrc.ui.AutoScaledTextView) bindings[13]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[12]
            );
        // The tags are distinct strings from "2" to "13". They stay on the views, so the shared
        // handler can tell which one was clicked.
        this.backButton.setTag("9");
        this.zenviTecVocButton.setTag("13");
        this.closeButton.setTag("10");
        this.myNotiContainer.setTag("2");
        this.remoteButton.setTag("5");
        this.scheduleButton.setTag("4");
        this.searchButton.setTag("3");
        this.settingButton.setTag("11");
        this.zemKidsButton.setTag("12");
        // topContainer is not clickable here, so its tag is simply cleared.
        this.topContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit. With the 0x3 mask it forces the listener wiring
                // on the next pass, even before any model is set.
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
        // Only id 18 (the view model) is accepted. Any other id returns false.
        if (18 == variableId) {
            setViewModel((com.evtavik.smartrc.base.TopMenuView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TopMenuView ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 marks that the model changed.
            mDirtyFlags |= 0x1L;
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
            // Flags are copied and cleared together under the lock, so updates made during the
            // pass are kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evtavik.smartrc.base.TopMenuView viewModel = this.mViewModel;
        com.evtavik.smartrc.databinding.NotificationItemBinding2.NotificationClickListener javaLangObjectNullViewModel = null;

        // 0x3 covers both bits defined here, so either a model change or a full invalidate rewires
        // all nine views.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null model leaves the local listener null, and every view is then cleared of its
            // click handler.
            if (viewModel != null) {
                    // read javaLangObjectNull != viewModel
                if (mListener == null) {
                    mListener = new NotificationClickListener();
                    // withOwner returns the same instance for a non-null model, so one listener
                    // object is reused across passes.
                    mListener = mListener.withOwner(viewModel);
                }
                else {
                    mListener = mListener.withOwner(viewModel);
                }
                javaLangObjectNullViewModel = mListener;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The same listener object, or null, goes to each of the nine views.
            this.backButton.setOnClickListener(javaLangObjectNullViewModel);
            this.zenviTecVocButton.setOnClickListener(javaLangObjectNullViewModel);
            this.closeButton.setOnClickListener(javaLangObjectNullViewModel);
            this.myNotiContainer.setOnClickListener(javaLangObjectNullViewModel);
            this.remoteButton.setOnClickListener(javaLangObjectNullViewModel);
            this.scheduleButton.setOnClickListener(javaLangObjectNullViewModel);
            this.searchButton.setOnClickListener(javaLangObjectNullViewModel);
            this.settingButton.setOnClickListener(javaLangObjectNullViewModel);
            this.zemKidsButton.setOnClickListener(javaLangObjectNullViewModel);
        }
    }
    // Listener Stub Implementations
    public static class NotificationClickListener implements android.view.View.OnClickListener{
        /**
         * The click target, replaced by each withOwner call.
         */
        private com.evtavik.smartrc.base.TopMenuView value;
        public NotificationClickListener withOwner(com.evtavik.smartrc.base.TopMenuView value) {
            this.value = value;
            // A null owner gives a null result, so views get no listener instead of one that has
            // no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view, along with the tag set in the constructor, to the model's
            // menu handler.
            this.value.handleMenuClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
