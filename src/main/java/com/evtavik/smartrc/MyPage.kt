/*
 * One shared PagePath instance whose hostName is the fixed string "my".
 */
package com.evtavik.smartrc

object MyPage: PagePath("my")
