/*
 * One shared PagePath instance whose hostName is the fixed string "event".
 */
package com.evtavik.smartrc

object EventPage: PagePath("event")
