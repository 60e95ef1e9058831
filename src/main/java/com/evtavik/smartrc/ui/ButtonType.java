/*
 * A button whose text is opaque white when enabled and translucent white when disabled. When
 * autoClickable is set, setEnabled also makes clickability follow the enabled state.
 */
package com.evtavik.smartrc.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

public class ButtonType extends androidx.appcompat.widget.AppCompatButton {
    public boolean autoClickable;

    public ButtonType(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void setAutoClickable(boolean flag) {
        autoClickable = flag;
    }

    @Override
    public void setEnabled(boolean flag) {
        super.setEnabled(flag);

        // autoClickable is false until it is set, so by default clickability is left unchanged.
        if (autoClickable) {
            setClickable(flag);
        }

        if (flag) {
            setTextColor(Color.parseColor("#ffffff"));
        } else {
            setTextColor(Color.parseColor("#99ffffff"));
        }
    }
}
