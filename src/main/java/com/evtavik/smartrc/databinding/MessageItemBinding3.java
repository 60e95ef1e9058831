/*
 * Binds a two-button message layout to a RecommendReceivingDialog item. The constructor maps eight
 * views, keeps the root RelativeLayout in its own field and builds two SourceClickAdapter
 * listeners with ids 1 and 2. The first full pass attaches them to the cancel and confirm buttons.
 * A click lands in onViewClicked, which reads the current item at that moment and asks it to
 * dismiss as cancelled or as confirmed, so setting a new item needs no change to the listeners.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.generated.callback.SourceClickAdapter;

public class MessageItemBinding3 extends MessageDialogBinding implements SourceClickAdapter.SourceClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Slots 3 to 7 are found by id. Slots 0 to 2 hold the tagged root and the two buttons, whose
     * tags the constructor clears.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.tv_sender, 3);
        viewIdMap.put(R.id.tv_content_name, 4);
        viewIdMap.put(R.id.tv_u_got_something, 5);
        viewIdMap.put(R.id.tv_message, 6);
        viewIdMap.put(R.id.tv_sub_message, 7);
    }

    // 0x1L: item changed, 0x2L: full rebind
    private long dirtyFlags = -1;
    /**
     * Held in this class because the superclass constructor receives only the buttons and text
     * views.
     */
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @Nullable
    private final android.view.View.OnClickListener clickListener1;
    @Nullable
    private final android.view.View.OnClickListener clickListener2;

    public MessageItemBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 sizes the bindings array for slots 0 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap));    }

    private MessageItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[1]
                , (android.widget.Button) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[5]
        );
        this.btnCancel.setTag(null);
        this.btnConfirm.setTag(null);
        // The root is read from slot 0 after super returns, since it is not one of the superclass
        // parameters.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        this.clickListener1 = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 1);
        this.clickListener2 = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 2);
        // Sets the full-rebind bit so that the first pass wires both buttons.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 18 is the only variable accepted; any other id returns false, and an object of
        // another type fails the cast.
        if (18 == variableId) {
            setItem((com.evtavik.smartrc.media.RecommendReceivingDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.evtavik.smartrc.media.RecommendReceivingDialog item) {
        this.item = item;
        synchronized(this) {
            // ORs in the item bit. executeBindings does not act on that bit, because the click
            // handler reads this.item only when a button is pressed.
            dirtyFlags |= 0x1L;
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
        // The flags are copied and cleared under the lock, so an item bit set during the pass
        // survives to the next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnCancel.setOnClickListener(this.clickListener1);
            this.btnConfirm.setOnClickListener(this.clickListener2);
        }
    }

    // Dispatches clicks by the source id given to each SourceClickAdapter.
    @Override
    public final void onViewClicked(int sourceId, android.view.View callbackArg_0) {
        // A missing item or an unknown source id makes the click a no-op.
        switch(sourceId) {
            case 1: {
                com.evtavik.smartrc.media.RecommendReceivingDialog item = this.item;
                // item != null
                boolean itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {
                    item.dismissAsCancelled();
                }
                break;
            }
            case 2: {
                com.evtavik.smartrc.media.RecommendReceivingDialog item = this.item;
                // item != null
                boolean itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {
                    item.dismissAsConfirmed();
                }
                break;
            }
        }
    }
}
