/*
 * Empty view contract that both watch screens implement for their presenter.
 */
package com.evtavik.smartrc.zemkids.my.watchmanagement

interface WatchManagementView {
}
