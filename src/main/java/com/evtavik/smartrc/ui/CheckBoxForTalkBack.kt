/*
 * Checkbox whose accessibility node reports itself as not checkable and carries, as its text, one
 * of two caller-set descriptions chosen by the current checked state.
 */
package com.evtavik.smartrc.ui

import android.content.Context
import android.util.AttributeSet
import android.view.accessibility.AccessibilityNodeInfo
import androidx.appcompat.widget.AppCompatCheckBox

class CheckBoxForTalkBack : AppCompatCheckBox {

    /**
     * Both descriptions start empty; onInitializeAccessibilityNodeInfo reads them each time the
     * node is built, so set them before the view is inspected.
     */
    var checkedDescription = ""
    var unCheckedDescription = ""

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun getAccessibilityClassName(): CharSequence {
        return CheckBoxForTalkBack::class.java.simpleName
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(info)
        // With checkable off, the state reaches the accessibility service only through the text
        // set next.
        info.isCheckable = false
        info.text = if ( isChecked ) checkedDescription else unCheckedDescription
    }

    override fun setChecked(checked: Boolean) {
        super.setChecked(checked)
        announceForAccessibility("")
    }
}
