/*
 * One shared PagePath instance whose hostName is the fixed string "family_invite".
 */
package com.evtavik.smartrc

object FamilyInvitePage: PagePath("family_invite")
