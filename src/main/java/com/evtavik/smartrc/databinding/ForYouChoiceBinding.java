/*
 * Exposes six views of a for-you choice tile plus a bindable ForYouViewModel slot. Subclasses
 * supply the views through the protected constructor, which hands the component, root and field
 * count to ViewDataBinding before storing each view in a final field; the view model field is
 * protected and left for subclasses to set and read while binding.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.my.foryou.viewmodel.ForYouViewModel;

public abstract class ForYouChoiceBinding extends ViewDataBinding {

    /**
     * The three ConstraintLayout arguments come first and the two ImageViews next, so a subclass
     * must pass same-typed views in exactly this order for each to land in its intended field.
     */
    protected ForYouChoiceBinding(Object bindingComponent, View view, int localFieldCount
            , ConstraintLayout choiceContainer
            , ConstraintLayout choiceImageContainer
            , ConstraintLayout choiceSelector
            , ImageView choiceAdultImage
            , ImageView choiceImage
            , TextView choiceSelectorTitle
    ) {
        super(bindingComponent, view, localFieldCount);

        this.choiceContainer = choiceContainer;
        this.choiceImageContainer = choiceImageContainer;
        this.choiceSelector = choiceSelector;
        this.choiceAdultImage = choiceAdultImage;
        this.choiceImage = choiceImage;
        this.choiceSelectorTitle = choiceSelectorTitle;
    }
    // variables
    protected @Bindable
    ForYouViewModel mViewModel;
    // views
    public final @NonNull
    ConstraintLayout choiceContainer;
    public final @NonNull
    ConstraintLayout choiceImageContainer;
    public final @NonNull
    ConstraintLayout choiceSelector;
    public final @NonNull
    ImageView choiceAdultImage;
    public final @NonNull
    ImageView choiceImage;
    public final @NonNull
    TextView choiceSelectorTitle;
}
