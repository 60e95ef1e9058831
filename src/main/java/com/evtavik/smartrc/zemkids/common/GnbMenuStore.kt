/*
 * Walks the menu tree cached in MenuManager down three levels by fixed codes to find a list of
 * navigation blocks, and keeps it in the shared menuBlocks field. It also looks up blocks by menu
 * id in any such list. refreshMenuBlocks must run before menuBlocks is read. If the first or
 * second level isn't found, the earlier value stays in place.
 */
package com.evtavik.smartrc.zemkids.common

import com.evtavik.smartrc.menu.MenuManager
import com.evtavik.smartrc.server.xpg.RespEuxpMenuBlocksInfo.Blocks
import com.evtavik.smartrc.util.AppLog

class GnbMenuStore {

    companion object {
        var menuBlocks: MutableList<Blocks>? = null

        fun refreshMenuBlocks()  {
            val mgr = MenuManager.sharedMenuManager
            val kidsMenu = mgr.zemMenuItems
            if (kidsMenu != null)   {
                var kidsGnb : List<Blocks>? = null
                for (item in kidsMenu)  {
                    if (item.kidsGnbCode == "07")   {
                        kidsGnb = item.blocks
                        break
                    }
                }
                if (kidsGnb != null)    {
                    var kids : MutableList<Blocks>? = null
                    for (item in kidsGnb)  {
                        if (item.subBannerExposureCode == "03")   {
                            kids = item.blocks
                            break
                        }
                    }
                    if (kids != null)   {
                        // the last block with this code wins
                        var gnbInfo: MutableList<Blocks>? = null
                        for (item in kids)  {
                            if (item.servicePropertyCode == "519")   {
                                gnbInfo = item.blocks
                            }
                        }
                        // This is assigned whenever the second level was found, so it becomes null
                        // here if no block has code 519. A miss at a higher level instead keeps
                        // the old list.
                        menuBlocks = gnbInfo
                    }
                }
            }

            if (menuBlocks == null)  {
                AppLog.error("ZemMyCommon", "zemMyGnbInfo null")
            }
        }

        /**
         * Returns the first block whose menuId matches, or null for a null list or no match. The
         * return inside forEach leaves the whole function because forEach is inline.
         */
        fun getMenuBlock(menuItems: MutableList<Blocks>?, menuId: String) : Blocks? {
            AppLog.debug("ZemMyCommon", "getMenuBlock: id[${menuId}]")
            menuItems?.forEach {
                if (it.menuId == menuId)    {
                    return it
                }
            }
            AppLog.error("ZemMyCommon", "getMenuBlock null : id[${menuId}]")
            return null
        }

        /**
         * Searches the same way as getMenuBlock but returns the children of the first match, which
         * can be null even when a match exists.
         */
        fun getSubMenuBlocks(menuItems: MutableList<Blocks>?, menuId: String) : MutableList<Blocks>? {
            AppLog.debug("ZemMyCommon", "getSubMenuBlocks: id[${menuId}]")
            menuItems?.forEach {
                if (it.menuId == menuId)    {
                    return it.blocks
                }
            }
            AppLog.error("ZemMyCommon", "getSubMenuBlocks null : id[${menuId}]")
            return null
        }

    }
}
