/*
 * Holds the invite state for one list item: the pairing profile count, the StbItem sessions, the
 * profiles and whether the invite was already made.
 */
package com.evtavik.smartrc.dialog.dto

import com.evtavik.smartrc.media.recyclerview.BaseItem
import com.evtavik.smartrc.pairing.AutoPairingDialog
import com.evtavik.smartrc.server.profile.DtoProfile

class InviteStateDto(
        val pairingInfo: AutoPairingDialog.ProfileCount?,
        val sessionList: MutableList<AutoPairingDialog.StbItem>?,
        val profileList: MutableList<DtoProfile>?,
        val isInvited: Boolean) : BaseItem() {
}
