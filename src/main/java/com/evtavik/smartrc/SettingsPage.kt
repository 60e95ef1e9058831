/*
 * One shared PagePath instance whose hostName is the fixed string "settings".
 */
package com.evtavik.smartrc

object SettingsPage: PagePath("settings")
