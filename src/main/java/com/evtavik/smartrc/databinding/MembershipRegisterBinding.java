/*
 * Binds a membership registration layout to MyMembershipRegisterActivity. The constructor casts
 * the located views into the superclass, tags the root, and builds two SourceClickAdapter
 * instances with this binding and the ids 1 and 2 that onViewClicked switches on. Those clicks
 * either hide the keyboard or submit the registration on whatever activity is current at click
 * time. setActivity only records the activity, and the listeners are attached only when
 * invalidateAll has set bit 0x2.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.generated.callback.SourceClickAdapter;
import com.evtavik.smartrc.my.MyMembershipRegisterActivity;
import com.evtavik.smartrc.ui.TabletButton;
import com.evtavik.smartrc.ui.TabletRelativeLayout;

public class MembershipRegisterBinding extends MyMembershipRegisterBinding implements SourceClickAdapter.SourceClickListener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sparseIds = new SparseIntArray();
    /**
     * Both listeners are created once in the constructor and reused on every rebind.
     * callback2Listener goes on btnRegister and callback1Listener on edtCardNumber1.
     */
    @Nullable
    private final View.OnClickListener callback2Listener;
    @Nullable
    private final View.OnClickListener callback1Listener;
    @NonNull
    private final TabletRelativeLayout rootLayout;
    private long dirtyFlags;

    static {
        includedLayouts = null;
        // Views with no binding expressions are found by id at slots 3 to 21. Slot 0 is the root,
        // and slots 1 and 2 are the two clickable views that the constructor untags.
        sparseIds.put(R.id.scroll_view, 3);
        sparseIds.put(R.id.tv_card_num_title, 4);
        sparseIds.put(R.id.ll_card_num, 5);
        sparseIds.put(R.id.edt_card_num1, 6);
        sparseIds.put(R.id.edt_card_num2, 7);
        sparseIds.put(R.id.edt_card_num3, 8);
        sparseIds.put(R.id.edt_card_num4, 9);
        sparseIds.put(R.id.tv_foreigner, 10);
        sparseIds.put(R.id.ll_foreigner, 11);
        sparseIds.put(R.id.rg_foreigner, 12);
        sparseIds.put(R.id.rb_local, 13);
        sparseIds.put(R.id.rb_foreign, 14);
        sparseIds.put(R.id.tv_gender, 15);
        sparseIds.put(R.id.ll_gender, 16);
        sparseIds.put(R.id.rg_gender, 17);
        sparseIds.put(R.id.rb_man, 18);
        sparseIds.put(R.id.rb_woman, 19);
        sparseIds.put(R.id.tv_birth, 20);
        sparseIds.put(R.id.edt_birth, 21);
    }

    public MembershipRegisterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 slots cover ids up to 21 plus the root at slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, includedLayouts, sparseIds));
    }

    private MembershipRegisterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // call super constructor
        super(bindingComponent, root, 0,
                (View) bindings[2],
                (View) bindings[21],
                (View) bindings[6],
                (View) bindings[7],
                (View) bindings[8],
                (View) bindings[9],
                (View) bindings[1],
                (View) bindings[5],
                (View) bindings[11],
                (View) bindings[16],
                (View) bindings[14],
                (View) bindings[13],
                (View) bindings[18],
                (View) bindings[19],
                (View) bindings[12],
                (View) bindings[17],
                (ScrollView) bindings[3],
                (View) bindings[20],
                (View) bindings[4],
                (View) bindings[10],
                (View) bindings[15],
                (View) bindings[5],
                (View) bindings[11],
                (View) bindings[16]);

        // adjust dirty flag
        this.dirtyFlags = -1;

        // set object & root view tag
        this.btnRegister.setTag(null);
        this.edtCardNumber1.setTag(null);
        this.rootLayout = (TabletRelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);

        // set source click listener instances
        callback2Listener = new SourceClickAdapter(this, 2);
        // The ids given here, 2 for btnRegister and 1 for edtCardNumber1, are the values that
        // onViewClicked receives in its switch.
        callback1Listener = new SourceClickAdapter(this, 1);

        // invalidate all properties
        invalidateAll();
    }

    @Override
    public final void onViewClicked(int v, @NonNull View view) {
        switch (v) {
            case 0x1: {
                MyMembershipRegisterActivity mActivity = this.mActivity;
                // A click that arrives while no activity is set is ignored rather than
                // dereferencing null.
                boolean isValid = mActivity != null;

                // event process
                if (isValid) {
                    mActivity.hideKeyboard();
                }
                break;
            }
            case 0x2: {
                MyMembershipRegisterActivity mActivity = this.mActivity;
                boolean isValid = mActivity != null;

                // event process
                if (isValid) {
                    mActivity.submitRegistration();
                }
                break;
            }
        }
    }

    @Override
    public void setActivity(@Nullable MyMembershipRegisterActivity mActivity) {
        this.mActivity = mActivity;
        synchronized (this) {
            // Bit 0x1 is recorded, but executeBindings acts only on 0x2, since onViewClicked reads
            // mActivity fresh on each click. Id 22 matches the id that setVariable accepts.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Listeners are attached only when bit 0x2 is present, and only invalidateAll sets that
        // bit. The casts require those views to be a TabletButton and a TabletRelativeLayout.
        long dirtyFlags;

        // The flags are snapshotted and cleared under the lock, so bits raised during this pass
        // start another one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // update target view
        if ((dirtyFlags & 0x2L) != 0) {
            // set on click listeners
            ((TabletButton) this.btnRegister).setOnClickListener(this.callback2Listener);
            ((TabletRelativeLayout) this.edtCardNumber1).setOnClickListener(this.callback1Listener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces all flags with 0x2, the only bit executeBindings checks, so the call
            // from the constructor installs the listeners on the first pass.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean isVariableSet = false;
        if (22 == variableId) {
            setActivity((MyMembershipRegisterActivity) variable);
            isVariableSet = true;
        }
        return isVariableSet;
    }
}
