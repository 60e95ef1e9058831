/*
 * Inflates the ticket screen layout through DataBindingUtil and checks the binding it gets back:
 * the mapper's subclass, a bound child view, and the same binding found again from its root view.
 * The click listener on viewOtherTicket appears only after an activity is set and pending bindings
 * are executed, and afterwards nothing stays pending.
 */
package com.evtavik.smartrc.databinding;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import org.robolectric.RuntimeEnvironment;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.my.MyTicketActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DataBindingLayerTest {

    @Test
    public void ticketScreenInflatesThroughTheMapperAndBindsItsActivity() {
        Context context = RuntimeEnvironment.getApplication();
        ActivityMyTicketBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_my_ticket, null, false);

        assertTrue(binding instanceof MyTicketListBinding);
        assertNotNull(binding.myTicketList);
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
        // No listener before setActivity, so the later assertion shows that executePendingBindings
        // attached it.
        assertFalse(binding.viewOtherTicket.hasOnClickListeners());

        binding.setActivity(Robolectric.buildActivity(MyTicketActivity.class).get());
        binding.executePendingBindings();

        assertTrue(binding.viewOtherTicket.hasOnClickListeners());
        assertFalse(binding.hasPendingBindings());
    }
}
