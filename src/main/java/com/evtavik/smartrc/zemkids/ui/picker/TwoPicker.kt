/*
 * Combines two NumberPicker views from a data-bound layout into one compound control. The left
 * picker spans 0 to 2100 and the right spans 1 to 12, shown with two digits. Styling from XML
 * attributes is read once and pushed through paired setters that apply the same value to both
 * pickers. Each picker's selection callback writes the value back and rebuilds a single content
 * description on the container from both values and their units, so accessibility services read
 * the pair as one.
 */
package com.evtavik.smartrc.zemkids.ui.picker

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.TwoPickerBinding
import java.text.DecimalFormat

class TwoPicker : LinearLayout {

    /**
     * Inflated and attached in the property initializer, which runs before the constructor body,
     * so the pickers exist when initView runs.
     */
    private val binding: TwoPickerBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.layout_two_picker, this, true)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(attrs)
    }

    private fun initView(attrs: AttributeSet?) {
        // The pickers get their listeners and ranges first, then the attributes restyle them. The
        // description is built last, after readAttributes may have set the units.
        setupPickers()

        readAttributes(context, attrs)

        updateContentDescription(getSelectedLeftItem(), getSelectedRightItem())

        binding.pickerLeft.setBackgroundResource(R.color.transparent)
        binding.pickerRight.setBackgroundResource(R.color.transparent)
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        // Without attrs no style is applied and setUnits is not reached.
        if (attrs == null) {
            return
        }
        val a: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.TwoPicker)
        // Attributes are read by their position in the TwoPicker styleable. Each falls back to a
        // dimension or color resource, or to a literal default.
        val textSize = a.getDimensionPixelSize(8, resources.getDimensionPixelSize(R.dimen.PickerItemTextSize))
        val textColor = a.getColor(7, ContextCompat.getColor(context, R.color.c_895f37))
        val textGradual = a.getBoolean(12, true)
        val cyclic = a.getBoolean(4, false)
        val halfVisibleItemCount = a.getInteger(5, 2)
        val selectedItemTextColor = a.getColor(10, ContextCompat.getColor(context, R.color.c_895f37))
        val selectedItemTextSize = a.getDimensionPixelSize(11, resources.getDimensionPixelSize(R.dimen.PickerSelectedItemTextSize))
        val itemWidthSpace = a.getDimensionPixelSize(9, resources.getDimensionPixelOffset(R.dimen.PickerItemWidthSpace))
        val itemHeightSpace = a.getDimensionPixelSize(6, resources.getDimensionPixelOffset(R.dimen.PickerItemHeightSpace))
        val zoomInSelectedItem = a.getBoolean(14, true)
        val showCurtain = a.getBoolean(0, true)
        val curtainColor = a.getColor(3, ContextCompat.getColor(context, R.color.c_f5dfb2))
        val showCurtainBorder = a.getBoolean(1, false)
        val curtainBorderColor = a.getColor(2, ContextCompat.getColor(context, R.color.c_90_000000))
        // Recycled once all values are copied into locals; the TypedArray must not be read after
        // this.
        a.recycle()

        // Applied through this class's setters rather than through the binding, so both pickers
        // receive each value.
        setTextSize(textSize)
        setTextColor(textColor)
        setTextGradual(textGradual)
        setCyclic(cyclic)
        setHalfVisibleItemCount(halfVisibleItemCount)
        setSelectedItemTextColor(selectedItemTextColor)
        setSelectedItemTextSize(selectedItemTextSize)
        setItemWidthSpace(itemWidthSpace)
        setItemHeightSpace(itemHeightSpace)
        setZoomInSelectedItem(zoomInSelectedItem)
        setShowCurtain(showCurtain)
        setCurtainColor(curtainColor)
        setShowCurtainBorder(showCurtainBorder)
        setCurtainBorderColor(curtainBorderColor)

        setUnits()
    }

    private fun setupPickers() {
        binding.pickerLeft.apply {
            setOnItemSelectedListener(object : NumberPicker.OnItemSelectedListener {
                override fun onItemSelected(value: Int) {
                    // Writing the value back through setSelectedLeftItem smooth-scrolls the left
                    // picker to it before the description is refreshed.
                    setSelectedLeftItem(value)
                    updateContentDescription(getSelectedLeftItem(), getSelectedRightItem())
                }
            })
            // The start is set before the end. Each call rebuilds the list and re-scrolls to the
            // current value or to the new bound.
            setStartItem(0)
            setEndItem(2100)
        }

        binding.pickerRight.apply {
            setOnItemSelectedListener(object : NumberPicker.OnItemSelectedListener {
                override fun onItemSelected(value: Int) {
                    setSelectedRightItem(value)
                    updateContentDescription(getSelectedLeftItem(), getSelectedRightItem())
                }
            })
            // Formats month values to two digits, so 3 becomes 03.
            dataFormat = DecimalFormat("00")
            setStartItem(1)
            setEndItem(12)
        }
    }

    private fun updateContentDescription(leftItem: Int, rightItem: Int) {
        // The string resource takes four arguments in this order: left value, left unit, right
        // value, right unit.
        binding.containerLayout.contentDescription = String.format(
                context.getString(R.string.zem_access_two_picker),
                leftItem,
                binding.pickerLeft.unit,
                rightItem,
                binding.pickerRight.unit
        )
    }

    /**
     * Assigns fixed unit labels to the left and right pickers. updateContentDescription reads
     * them, so they must be set before it runs for the text to include them.
     */
    fun setUnits() {
        binding.pickerLeft.unit = "년"
        binding.pickerRight.unit = "월"
    }

    /**
     * Reads come straight from each picker's cached selectedItem. After construction it changes
     * only when that picker reports a scroll change or setSelectedItem is called.
     */
    fun getSelectedLeftItem(): Int {
        return binding.pickerLeft.getSelectedItem()
    }

    fun getSelectedRightItem(): Int {
        return binding.pickerRight.getSelectedItem()
    }

    /**
     * Styling setters such as this one forward the same value to the right picker and then to the
     * left.
     */
    fun setCurtainBorderColor(curtainBorderColor: Int) {
        binding.pickerRight.setCurtainBorderColor(curtainBorderColor)
        binding.pickerLeft.setCurtainBorderColor(curtainBorderColor)
    }

    fun setCurtainColor(curtainColor: Int) {
        binding.pickerRight.setCurtainColor(curtainColor)
        binding.pickerLeft.setCurtainColor(curtainColor)
    }

    fun setCyclic(cyclic: Boolean) {
        binding.pickerRight.setCyclic(cyclic)
        binding.pickerLeft.setCyclic(cyclic)
    }

    fun setHalfVisibleItemCount(halfVisibleItemCount: Int) {
        binding.pickerRight.setHalfVisibleItemCount(halfVisibleItemCount)
        binding.pickerLeft.setHalfVisibleItemCount(halfVisibleItemCount)
    }

    fun setIndicatorTextColor(textColor: Int) {
        binding.pickerRight.setIndicatorTextColor(textColor)
        binding.pickerLeft.setIndicatorTextColor(textColor)
    }

    fun setIndicatorTextSize(textSize: Int) {
        binding.pickerRight.textSize = textSize
        binding.pickerLeft.textSize = textSize
    }

    fun setItemHeightSpace(itemHeightSpace: Int) {
        binding.pickerRight.setItemHeightSpace(itemHeightSpace)
        binding.pickerLeft.setItemHeightSpace(itemHeightSpace)
    }

    fun setItemWidthSpace(itemWidthSpace: Int) {
        binding.pickerRight.setItemWidthSpace(itemWidthSpace)
        binding.pickerLeft.setItemWidthSpace(itemWidthSpace)
    }

    fun setSelectedItemTextColor(selectedItemTextColor: Int) {
        binding.pickerRight.setSelectedItemTextColor(selectedItemTextColor)
        binding.pickerLeft.setSelectedItemTextColor(selectedItemTextColor)
    }

    fun setSelectedItemTextSize(selectedItemTextSize: Int) {
        binding.pickerRight.setSelectedItemTextSize(selectedItemTextSize)
        binding.pickerLeft.setSelectedItemTextSize(selectedItemTextSize)
    }

    /**
     * Affects only the left picker and scrolls to the value smoothly, unlike the range setters,
     * which jump.
     */
    fun setSelectedLeftItem(selectedLeftItem: Int) {
        binding.pickerLeft.setSelectedItem(selectedLeftItem)
    }

    fun setSelectedRightItem(selectedRightItem: Int) {
        binding.pickerRight.setSelectedItem(selectedRightItem)
    }

    fun setShowCurtain(showCurtain: Boolean) {
        binding.pickerRight.setShowCurtain(showCurtain)
        binding.pickerLeft.setShowCurtain(showCurtain)
    }

    fun setShowCurtainBorder(showCurtainBorder: Boolean) {
        binding.pickerRight.setShowCurtainBorder(showCurtainBorder)
        binding.pickerLeft.setShowCurtainBorder(showCurtainBorder)
    }

    fun setTextColor(textColor: Int) {
        binding.pickerRight.setTextColor(textColor)
        binding.pickerLeft.setTextColor(textColor)
    }

    fun setTextGradual(textGradual: Boolean) {
        binding.pickerRight.setTextGradual(textGradual)
        binding.pickerLeft.setTextGradual(textGradual)
    }

    fun setTextSize(textSize: Int) {
        binding.pickerRight.textSize = textSize
        binding.pickerLeft.textSize = textSize
    }

    fun setZoomInSelectedItem(zoomInSelectedItem: Boolean) {
        binding.pickerRight.setZoomInSelectedItem(zoomInSelectedItem)
        binding.pickerLeft.setZoomInSelectedItem(zoomInSelectedItem)
    }


}
