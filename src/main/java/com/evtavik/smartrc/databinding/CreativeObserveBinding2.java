/*
 * Concrete binding for the creative-observe fragment layout that fills all parent view fields and
 * turns the bound CreativeObserveFragment into the click handler of four views. setFragment stores
 * the fragment, ORs dirty bit 0x1 and requests a rebind; invalidateAll, run once by the
 * constructor, sets bit 0x2. executeBindings takes a snapshot of the mask under the lock and, when
 * either bit is set, installs one shared ClickListener on those four views. That listener forwards
 * each click to the fragment's onClick, or the views get a null listener if no fragment is set.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.zemkids.my.fragment.CreativeObserveFragment;

public class CreativeObserveBinding2 extends CreateDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;

    /**
     * Maps layout ids to array slots 5 to 39. Slot 0 is the root, and slots 1 to 4 are the four
     * clickable views, which mapBindings finds through their binding tags rather than through this
     * map.
     */
    @Nullable
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    static {

        VIEW_ID_MAP.put(R.id.non_create_data_container, 5);
        VIEW_ID_MAP.put(R.id.imageView2, 6);
        VIEW_ID_MAP.put(R.id.tv_non_data_title, 7);
        VIEW_ID_MAP.put(R.id.detail3_contents, 8);
        VIEW_ID_MAP.put(R.id.create_data_container, 9);
        VIEW_ID_MAP.put(R.id.cnl_left, 10);
        VIEW_ID_MAP.put(R.id.left_line1, 11);
        VIEW_ID_MAP.put(R.id.left_line2, 12);
        VIEW_ID_MAP.put(R.id.left_line3, 13);
        VIEW_ID_MAP.put(R.id.left_line4, 14);
        VIEW_ID_MAP.put(R.id.left_line5, 15);
        VIEW_ID_MAP.put(R.id.ll_top_space, 16);
        VIEW_ID_MAP.put(R.id.view2, 17);
        VIEW_ID_MAP.put(R.id.textView6, 18);
        VIEW_ID_MAP.put(R.id.view5, 19);
        VIEW_ID_MAP.put(R.id.textView7, 20);
        VIEW_ID_MAP.put(R.id.bar_reco_child, 21);
        VIEW_ID_MAP.put(R.id.bar_reco_adult, 22);
        VIEW_ID_MAP.put(R.id.tv_left_title, 23);
        VIEW_ID_MAP.put(R.id.cnl_right, 24);
        VIEW_ID_MAP.put(R.id.right_line1, 25);
        VIEW_ID_MAP.put(R.id.right_line2, 26);
        VIEW_ID_MAP.put(R.id.right_line3, 27);
        VIEW_ID_MAP.put(R.id.right_line4, 28);
        VIEW_ID_MAP.put(R.id.right_line5, 29);
        VIEW_ID_MAP.put(R.id.bar_justice_child, 30);
        VIEW_ID_MAP.put(R.id.bar_justice_adult, 31);
        VIEW_ID_MAP.put(R.id.tv_right_title, 32);
        VIEW_ID_MAP.put(R.id.bottom_line, 33);
        VIEW_ID_MAP.put(R.id.right_side_line, 34);
        VIEW_ID_MAP.put(R.id.tv_create_total_result, 35);
        VIEW_ID_MAP.put(R.id.tv_create_observe_date, 36);
        VIEW_ID_MAP.put(R.id.view3, 37);
        VIEW_ID_MAP.put(R.id.tv_create_retest_text, 38);
        VIEW_ID_MAP.put(R.id.tv_create_retest_cnt, 39);
    }

    @NonNull
    private final RelativeLayout rootLayout;
    private ClickListener clickListener;

    public CreativeObserveBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        // Asks mapBindings for 40 slots: the root, the four tagged views and the thirty-five views
        // listed in VIEW_ID_MAP.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 40, INCLUDED_LAYOUTS, VIEW_ID_MAP));
    }
    private CreativeObserveBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Arguments follow the parent's field order, not slot order. For example, the first
        // parameter takes slot 31, the id registered for bar_justice_adult, and btnCreateRetest
        // takes slot 2, one of the tagged views.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[31]
            , (android.view.View) bindings[30]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[33]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[28]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[34]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[36]
            , (android.view.View) bindings[39]
            , (android.view.View) bindings[38]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[35]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[32]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[37]
            , (android.view.View) bindings[19]
            );

        // Clears the binding tags that mapBindings used to locate the tagged views and the root,
        // so those tags no longer sit on the views.
        this.btnCreateRetest.setTag(null);
        this.btnCreativeDetail.setTag(null);
        this.btnRecoContents.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvCreateTest.setTag(null);

        // Links the root view to this binding so a later DataBindingUtil lookup on the root
        // returns this instance.
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {
            // Non-zero until executeBindings copies and clears the mask, for example after
            // invalidateAll sets 0x2 or setFragment adds 0x1.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {

            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;

        // Only variable id 4 is accepted and routed to setFragment, with the same id used in its
        // notifyPropertyChanged; any other id returns false and changes nothing.
        if (4 == variableId) {
            setFragment((CreativeObserveFragment) variable);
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
    public void setFragment(@Nullable CreativeObserveFragment Fragment) {

        this.fragment = Fragment;
        synchronized(this) {
            // ORs rather than assigns, so a pending 0x2 from invalidateAll survives; a fragment
            // set before the first pass leaves the mask at 0x3.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {

        // The mask is copied and zeroed under the lock, then the views are updated outside it, so
        // a setFragment arriving meanwhile raises a fresh bit and schedules another pass instead
        // of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CreativeObserveFragment Fragment = this.fragment;

        ClickListener fragmentOnClickAndroidViewViewOnClickListener = null;

        // 0x3 covers both the fragment bit and the invalidateAll bit. For example, a snapshot of
        // 0x1 or 0x2 both pass this test, while 0 skips all work.
        if ((dirtyFlags & 0x3L) != 0) {

                if (Fragment != null) {

                    // Creates the listener once per binding and rebinds it to each new fragment,
                    // so the instance already installed on the views is reused rather than
                    // replaced.
                    fragmentOnClickAndroidViewViewOnClickListener = (((clickListener == null) ? (clickListener = new ClickListener()) : clickListener).bindFragment(Fragment));
                }
        }
        // When the fragment is null the local stays null, so these calls remove any click listener
        // the four views had.
        if ((dirtyFlags & 0x3L) != 0) {

            this.btnCreateRetest.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.btnCreativeDetail.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.btnRecoContents.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.tvCreateTest.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
        }
    }

    /**
     * Adapts a View.OnClickListener to the fragment's onClick(View), keeping a mutable fragment
     * reference that bindFragment replaces.
     */
    public static class ClickListener implements android.view.View.OnClickListener{

        private CreativeObserveFragment fragment;

        public ClickListener bindFragment(CreativeObserveFragment fragment) {
            this.fragment = fragment;
            // Returns null for a null fragment, so callers install no listener at all rather than
            // one with nothing to forward to.
            return this.fragment == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {

            // Within this binding, the listener is installed only after bindFragment stored a
            // non-null fragment, so the call reaches the fragment bound at the last pass.
            this.fragment.onClick(arg0);
        }
    }

    /**
     * Starts with all bits set so hasPendingBindings is true from construction. The constructor's
     * invalidateAll then narrows it to 0x2, since field initializers run before the constructor
     * body.
     */
    private  long dirtyFlags = 0xffffffffffffffffL;

}
