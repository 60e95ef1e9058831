/*
 * One shared PagePath instance whose hostName is the fixed string "bpointView".
 */
package com.evtavik.smartrc

object BpointViewPage: PagePath("bpointView")
