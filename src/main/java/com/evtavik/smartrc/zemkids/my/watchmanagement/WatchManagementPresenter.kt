/*
 * Empty presenter contract that both watch screens hold; it declares no operations.
 */
package com.evtavik.smartrc.zemkids.my.watchmanagement

interface WatchManagementPresenter {
}
