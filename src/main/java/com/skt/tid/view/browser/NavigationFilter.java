/*
 * Lets a caller accept or reject a browser by its descriptor.
 */
package com.skt.tid.view.browser;

public interface NavigationFilter {

    boolean shouldHandle(final BrowserDescriptor descriptor);
}
