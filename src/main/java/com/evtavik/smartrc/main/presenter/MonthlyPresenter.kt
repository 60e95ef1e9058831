package com.evtavik.smartrc.main.presenter

import com.evtavik.smartrc.server.metv.RespMonthlyInfo
import com.evtavik.smartrc.util.AppLog

class MonthlyPresenter {

    private class MonthlyTicketChangeListener(
        private val purchaseCount : Int,
        private val presenter : MonthlyPresenter
    ) {
        fun checkPurchaseChanged(info : List<RespMonthlyInfo.Purchase>?) {
            // A null list always counts as a change. Otherwise only the size is compared, so the
            // same count with different items goes unnoticed.
            if(info == null || purchaseCount != info.size) {
                AppLog.debug(TAG, "updatePurchasedMonthlyTicket() change detected")
                presenter.setPurchases(info)
            }
        }
    }

    abstract class MonthlyItem(
        val categoryId : String,
        val showType : String?
    )

    class UpgradeItem(
        val purchaseId : String?,
        categoryId : String,
        showType : String?,
        val expireDate : Long,
        val productName : String?
    ) : MonthlyItem(categoryId, showType)

    class AddItem(
        categoryId: String,
        showType: String?
    ) : MonthlyItem(categoryId, showType)

    companion object {
        private const val TAG = "MonthlyPresenter"
    }
    
    private var type : String? = null
    private var menuGroups : String?= null
    private var resCode : String? = null
    /**
     * Assigned outside the shown code; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var view : MonthlyView
    private lateinit var purchaseId : String
    private lateinit var upgradePurchaseIds : ArrayList<String?>
    /**
     * -1 means no purchase list seen yet. No list size can equal it, so the first non-null list
     * always counts as a change.
     */
    private var purchaseCount = -1
    private lateinit var upgradeListener: MonthlyTicketChangeListener

    // Applies a purchase list that differs from the known purchase count
    private fun setPurchases(purchases : List<RespMonthlyInfo.Purchase>?) {
        // A null list is stored as -1, the same as the starting value.
        purchaseCount = purchases?.size ?: -1
    }
}
