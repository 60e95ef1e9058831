/*
 * A vertical picker of consecutive integers from startItem to endItem, inclusive, built on
 * BasePicker. Values map to list positions by subtracting startItem. Scroll changes reported by
 * BasePicker update selectedItem and are passed on to an optional OnItemSelectedListener. Changing
 * either bound rebuilds the whole list and re-scrolls, falling back to that bound when the current
 * value lies outside it.
 */
package com.evtavik.smartrc.zemkids.ui.picker

import android.content.Context
import android.util.AttributeSet
import com.evtavik.smartrc.R
import java.util.Calendar

class NumberPicker : BasePicker<Int> {

    private var selectedItem: Int = 0
    private var startItem: Int = 0
    private var endItem: Int = 0
    private var onItemSelectedListener: OnItemSelectedListener? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(attrs)
    }

    private fun initView(attrs: AttributeSet?) {
        // Attributes must be read before populateItems, because the range they set decides the
        // list contents. Without attrs the range stays 0..0.
        readAttributes(context, attrs)
        setItemMaximumWidthText("0000")
        populateItems()
        scrollToItem(selectedItem, false)
        setOnPickerChangeListener(object : OnPickerChangeListener<Int> {
            override fun onPickerChanged(item: Int?, index: Int) {
                if (item != null) {
                    selectedItem = item
                    if (onItemSelectedListener != null) {
                        onItemSelectedListener!!.onItemSelected(selectedItem)
                    }
                }
            }
        })
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        if (attrs == null) {
            return
        }
        // The initial selection is the current calendar year. The range defaults to 1900 and 2100
        // when those attributes are absent.
        selectedItem = Calendar.getInstance().get(Calendar.YEAR)
        val a = context.obtainStyledAttributes(attrs, R.styleable.NumberPicker)
        startItem = a.getInteger(1, 1900)
        endItem = a.getInteger(0, 2100)
        a.recycle()
    }

    private fun populateItems() {
        val data: MutableList<Int> = ArrayList()
        for (i in startItem..endItem) {
            data.add(i)
        }
        dataList = data
    }

    fun getSelectedItem(): Int {
        return selectedItem
    }

    fun setEndItem(endItem: Int) {
        this.endItem = endItem
        populateItems()
        if (selectedItem > this.endItem) {
            scrollToItem(this.endItem, false)
        } else {
            scrollToItem(selectedItem, false)
        }
    }

    fun setOnItemSelectedListener(listener: OnItemSelectedListener?) {
        onItemSelectedListener = listener
    }

    fun setSelectedItem(selectedItem: Int) {
        this.selectedItem = selectedItem
        scrollToItem(selectedItem, true)
    }

    fun setStartItem(startItem: Int) {
        this.startItem = startItem
        populateItems()
        if (this.startItem > selectedItem) {
            scrollToItem(this.startItem, false)
        } else {
            scrollToItem(selectedItem, false)
        }
    }

    /**
     * Converts a value to a list position: 2024 with startItem 1900 scrolls to position 124.
     */
    fun scrollToItem(item: Int, smooth: Boolean) {
        scrollToPosition(item - startItem, smooth)
    }

    interface OnItemSelectedListener {
        fun onItemSelected(value: Int)
    }

}
