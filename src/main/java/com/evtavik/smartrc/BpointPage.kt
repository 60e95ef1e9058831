/*
 * One shared PagePath instance whose hostName is the fixed string "bpoint".
 */
package com.evtavik.smartrc

object BpointPage: PagePath("bpoint")
