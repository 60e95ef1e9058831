/*
 * Builds a CommonDialog with a title, an empty first button and a labelled second button, shows it
 * with show4, and checks what that arrangement displays. The left button is gone while the button
 * container stays visible. Clicking the right button hands the dialog itself to its listener,
 * caught through a one-element array because the lambda cannot assign a local variable.
 */
package com.evtavik.smartrc.dialog;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.util.Utils2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CommonDialogTest {

    @Test
    public void phoneDialogShowsTitleAndOneButtonAndHandsItselfToTheListener() {
        Context context = RuntimeEnvironment.getApplication();
        Utils2.setAppContext(context);
        final CommonDialog[] clicked = new CommonDialog[1];
        CommonDialog dialog = new CommonDialog.Builder().create(context)
                .setTitle("title")
                .setFirstButton(null, null)
                .setSecondButton("ok", d -> clicked[0] = d)
                .show4();

        TextView title = dialog.findViewById(R.id.tv_title);
        Button right = dialog.findViewById(R.id.btn_right);
        assertEquals("title", title.getText().toString());
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_left).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.buttons_container).getVisibility());
        right.performClick();
        assertEquals(dialog, clicked[0]);
    }
}
