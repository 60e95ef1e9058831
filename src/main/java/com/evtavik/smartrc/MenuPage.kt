/*
 * One shared PagePath instance whose hostName is the fixed string "menu".
 */
package com.evtavik.smartrc

object MenuPage: PagePath("menu")
