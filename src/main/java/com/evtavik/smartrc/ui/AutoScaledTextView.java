/*
 * A text view that applies a bold font resource when it is built and narrows its text horizontally
 * until the text fits on one line. setFitTextSize always runs shrinkTextToFit, and onDraw runs it
 * only while auto-scaling is on. shrinkTextToFit lowers the horizontal text scale by scaleStep and
 * calls itself again while the line count is above one.
 */
package com.evtavik.smartrc.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.core.content.res.ResourcesCompat;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.util.AppLog;

public class AutoScaledTextView extends androidx.appcompat.widget.AppCompatTextView {

    private boolean autoScale = false;
    private float scaleStep = 0.1f;
    private Context context;

    public AutoScaledTextView(Context context, AttributeSet attributes) {
        super(context, attributes);

        this.context = context;

        setSKBtvTypeface(context);
    }

    private void setSKBtvTypeface(Context context) {
        Typeface boldTypeface = ResourcesCompat.getFont(context, R.font.sk_btv_bold);
        this.setTypeface(boldTypeface);
    }

    public void setFitTextSize(int textSize) {
        this.setTextSize(textSize);

        shrinkTextToFit();
    }

    protected void shrinkTextToFit() {

        int textViewLines = getLineCount();
//        textView 의 width 크기를 초과한 사이즈인지 체크
        if (textViewLines > 1) {
            // Each pass narrows the glyphs by 0.1. The recursion stops once getLineCount reports
            // one line or fewer. The debug log runs after the inner call returns, so the deepest
            // scale is logged first.
            setTextScaleX(getTextScaleX() - scaleStep);
            shrinkTextToFit();

            AppLog.debug("AutoScaledTextView", "setTextAutoScale lines " + textViewLines + ", scaled x " + getTextScaleX() );
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // autoScale starts as false, so drawing re-checks the fit only after setAutoScale(true).
        if (autoScale) {
            shrinkTextToFit();
        }
    }

    public void setAutoScale(Boolean isAutoScale) {
        autoScale = isAutoScale;
    }
}
