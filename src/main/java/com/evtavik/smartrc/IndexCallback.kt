/*
 * Reports a chosen index. MainContainerActivity's coach-mark close listener hides its pager for
 * any index.
 */
package com.evtavik.smartrc

interface IndexCallback {
    fun onIndexSelected(index: Int)
}
