/*
 * Saved view state that carries a progress bar's progress and max through a Parcel. writeToParcel
 * writes the superclass state, then progress, then max. The private Parcel constructor, reached
 * through CREATOR, reads them back in the same order, so changing the order on only one side would
 * swap the two values.
 */
package com.evtavik.smartrc.ui;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

class VerticalProgressBar$SavedState extends View.BaseSavedState
{

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        super.writeToParcel(parcel, i);
        parcel.writeInt(progress);
        parcel.writeInt(max);
    }

    int max;
    int progress;
    public static final Parcelable.Creator<VerticalProgressBar$SavedState> CREATOR = new Parcelable.Creator<VerticalProgressBar$SavedState>() {

        @Override
        public VerticalProgressBar$SavedState createFromParcel(Parcel parcel)
        {
            return new VerticalProgressBar$SavedState(parcel);
        }

        @Override
        public VerticalProgressBar$SavedState[] newArray(int i)
        {
            return new VerticalProgressBar$SavedState[i];
        }

    }
;


    private VerticalProgressBar$SavedState(Parcel parcel) {
        super(parcel);
        progress = parcel.readInt();
        max = parcel.readInt();
    }

}
