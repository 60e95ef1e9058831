/*
 * Fetches the custom tab login result from the shared library singleton on each call.
 */
package com.skt.tid.view.customtab;

import com.skt.tid.TidAuthLib;
import com.skt.tid.view.ITidLoginProcessResult;

public final class CustomTabResultHolder {

    public static final ITidLoginProcessResult getCustomTabResult() {
        return TidAuthLib.Companion.getInstance().getCustomTabInterfaceResult();
    }
}
