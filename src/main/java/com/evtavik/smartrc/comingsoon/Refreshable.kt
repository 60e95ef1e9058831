/*
 * Single-method contract for anything that can be asked to reload itself.
 */
package com.evtavik.smartrc.comingsoon

interface Refreshable {
    fun refresh()
}
