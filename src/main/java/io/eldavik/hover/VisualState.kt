/*
 * Saved view state that carries an optional dock side and vertical percent through a Parcel,
 * written after the base state.
 */
package io.eldavik.hover

import android.os.Parcel
import android.os.Parcelable
import android.view.View

class VisualState : View.BaseSavedState {
    /**
     * Dock information (nullable).
     */
    private var sidePosition: Dock.SidePosition? = null

    constructor(superState: Parcelable?) : super(superState) {
        // no-op
    }

    // Reads what writeToParcel wrote; onSaveInstanceState always sets the side position.
    private constructor(parcel: Parcel) : super(parcel) {
        sidePosition = Dock.SidePosition(parcel.readInt(), parcel.readFloat())
    }

    fun setSidePosition(sidePosition: Dock.SidePosition) {
        this.sidePosition = sidePosition
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        if (sidePosition != null) {
            // The side is written before the y percent, the order in which the parcel constructor
            // reads them back.
            out?.writeInt(sidePosition!!.getSide())
            out?.writeFloat(sidePosition!!.getYPercent())
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VisualState> {
            // The framework calls this to rebuild the state from a parcel produced by
            // writeToParcel.
            override fun createFromParcel(parcel: Parcel) = VisualState(parcel)
            override fun newArray(size: Int) = arrayOfNulls<VisualState>(size)
        }
    }
}
