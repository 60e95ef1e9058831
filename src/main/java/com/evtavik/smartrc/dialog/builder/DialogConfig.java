/*
 * Read-only access to a dialog's type, context and item data, implemented by DialogBuilder.
 */
package com.evtavik.smartrc.dialog.builder;

import android.content.Context;

public interface DialogConfig {

    int getType();

    Context getContext();

    Object getItemData();

}
