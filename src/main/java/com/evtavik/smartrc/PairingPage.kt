/*
 * One shared PagePath instance whose hostName is the fixed string "pairing".
 */
package com.evtavik.smartrc

object PairingPage: PagePath("pairing")
