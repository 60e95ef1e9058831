/*
 * Runs a picker's scroller frame by frame on the picker's handler, then turns the final scroll
 * offset into a selected index.
 */
package com.evtavik.smartrc.zemkids.ui.picker

/**
 * Advances the picker's scroll animation and, once the scroller has stopped,
 * reports the item it settled on.
 */
class FlingRunnable<T> internal constructor(private val picker: BasePicker<T>) : Runnable {

    override fun run() {
        // While the scroller is still moving, its Y position is copied into the picker and the
        // picker is redrawn. The runnable then reposts itself about 16 ms later.
        if (BasePicker.scroller(picker).computeScrollOffset()) {
            BasePicker.setScrollOffset(picker, BasePicker.scroller(picker).currY)
            picker.postInvalidate()
            BasePicker.handler(picker).postDelayed(this, 16)
        }
        if (BasePicker.scroller(picker).isFinished || BasePicker.scroller(picker).finalY == BasePicker.scroller(picker).currY &&
                BasePicker.scroller(picker).finalX == BasePicker.scroller(picker).currX) {
            if (BasePicker.itemHeight(picker) == 0) {
                return
            }
            // Negating the offset and dividing truncates toward zero: an offset of -250 with item
            // height 100 gives 2, which clampIndex then keeps in range.
            val rawIndex = -BasePicker.scrollOffset(picker) / BasePicker.itemHeight(picker)
            val newIndex = BasePicker.clampIndex(picker, rawIndex)
            // The listener fires only when the settled index differs from the stored one.
            if (BasePicker.selectedIndex(picker) != newIndex) {
                BasePicker.setSelectedIndex(picker, newIndex)
                if (BasePicker.listener(picker) != null) BasePicker.listener(picker)?.onPickerChanged(picker.dataList!![newIndex], newIndex)
            }
        }
    }

}
