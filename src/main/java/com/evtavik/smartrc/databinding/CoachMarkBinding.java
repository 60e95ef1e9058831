/*
 * Gives typed access to four views of a coach-mark overlay: an image, a close icon, a check icon
 * and the LinearLayout around the check. It declares no variables or bindings of its own, so the
 * constructor is its only logic. The constructor passes the binding component, root and local
 * field count up to ViewDataBinding and then keeps each view reference under the same name.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CoachMarkBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView coachMarkHomeParge2Img;
    @NonNull
    public final android.widget.ImageView homeActivityLinearCheckboxClose2;
    @NonNull
    public final android.widget.ImageView homeActivityLinearCheckboxCoachCheck2;
    @NonNull
    public final android.widget.LinearLayout homeActivityLinearCoachMarkCheck2;

    protected CoachMarkBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView coachMarkHomeParge2Img
        , android.widget.ImageView homeActivityLinearCheckboxClose2
        , android.widget.ImageView homeActivityLinearCheckboxCoachCheck2
        , android.widget.LinearLayout homeActivityLinearCoachMarkCheck2
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coachMarkHomeParge2Img = coachMarkHomeParge2Img;
        this.homeActivityLinearCheckboxClose2 = homeActivityLinearCheckboxClose2;
        this.homeActivityLinearCheckboxCoachCheck2 = homeActivityLinearCheckboxCoachCheck2;
        this.homeActivityLinearCoachMarkCheck2 = homeActivityLinearCoachMarkCheck2;
    }

}
