/*
 * One shared PagePath instance whose hostName is the fixed string "synopsis".
 */
package com.evtavik.smartrc

object SynopsisPage: PagePath("synopsis")
