/*
 * Holds the ticket screen's views, a RecyclerView and one plain View, along with a bindable
 * MyTicketActivity that a subclass attaches through setActivity.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evtavik.smartrc.my.MyTicketActivity;

public abstract class ActivityMyTicketBinding extends ViewDataBinding {

    protected ActivityMyTicketBinding(Object _bindingComponent
            , View _root
            , int _localFieldCount
            , RecyclerView myTicketList
            , View viewOtherTicket) {
        super(_bindingComponent, _root, _localFieldCount);
        this.myTicketList = myTicketList;
        this.viewOtherTicket = viewOtherTicket;
    }

    @NonNull
    public final RecyclerView myTicketList;
    @NonNull
    public final View viewOtherTicket;

    @Bindable protected MyTicketActivity activity;
    public abstract void setActivity(@Nullable MyTicketActivity activity);


}
