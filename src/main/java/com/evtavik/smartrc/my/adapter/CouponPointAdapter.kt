/*
 * Shows one of three user-held kinds of value (coupons, bonus points or cash balance) as a
 * scrolling list: a header row on top, then one row per item. The presenter pushes responses into
 * addData, which keeps the first page and appends later pages, or records the outcome of a set-top
 * check or a coupon registration, then refreshes the list. The header's add button opens a single
 * shared registration dialog whose entered number is sent back to the presenter, and the
 * presenter's answers come back through addData or onRegisterResponse. Coupon lists also get a
 * sort chooser that clears the list and asks for page 1 again in the new order.
 */
package com.evtavik.smartrc.my.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.CouponListBinding
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.media.synopsis.BottomChooserDialog
import com.evtavik.smartrc.my.MyPresenter
import com.evtavik.smartrc.my.popup.CouponRegisterDialog
import com.evtavik.smartrc.server.DefaultAGWResponse
import com.evtavik.smartrc.server.eps.RespBcashList
import com.evtavik.smartrc.server.eps.RespBcashList.BcashList.Bcash
import com.evtavik.smartrc.server.eps.RespCouponList
import com.evtavik.smartrc.server.eps.RespCouponList.Coupons.Coupon
import com.evtavik.smartrc.server.eps.RespNewBpoints
import com.evtavik.smartrc.server.eps.RespNewBpoints.NewBpoints.NewBpoint
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.server.scs.RespStbInfoCheck
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.util.ViewCasts
import java.net.URLDecoder
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import retrofit2.Response

/**
 * Must be built through the four-argument constructor: the no-argument one leaves context,
 * presenter and couponSortList uninitialized, and the first bind or click would then throw.
 */
class CouponPointAdapter() : RecyclerView.Adapter<CouponPointAdapter.BaseViewHolder<*>>() {
    companion object {}

    /**
     * Common supertype so one adapter can create and bind both the header holder and the content
     * holder.
     */
    abstract class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {}

    /**
     * Binds the single header row: title, count or balance, the add button and, for coupons only,
     * the sort control.
     */
    inner class HeaderViewHolder(itemView: View): BaseViewHolder<String>(itemView) {
        private val binding = DataBindingUtil.bind<CouponListBinding>(itemView)

        /**
         * The item argument is not read; everything comes from the adapter's type, lists and
         * sortType.
         */
        fun bindHeader(item: String) {
            binding?.let {
                val v = ViewCasts

                // The sort control is hidden first so that only the coupon branch turns it back
                // on, even when this holder is reused.
                v.asLinearLayout(it.llSort).visibility = View.GONE

                when(type) {
                    0 -> {
                        // For coupons the header shows the usable count from the last stored
                        // response with a count suffix, and nothing is written when no response is
                        // stored yet.
                        v.asTextView(it.tvAvailableCoupon).text = context.getString(R.string.str_available_coupon)
                        couponList?.let { list ->
                            v.asTextView(it.tvAvailableCouponCnt).text = "${list.usableCount ?: 0}개"
                        }
                        v.asTextView(it.tvAddCoupon).text = context.getString(R.string.str_add_coupon)

                        it.llSort.visibility = View.VISIBLE
                        v.asTextView(it.tvSort).text = couponSortList[sortType]
                        v.asLinearLayout(it.llSort).setOnClickListener(onSortClickListener)
                    }
                    1 -> {
                        v.asTextView(it.tvAvailableCoupon).text = context.getString(R.string.str_available_bpoint)
                        // Grouped format, so a usable balance of 12345 is shown as "12,345P", and
                        // a missing list shows "0P".
                        v.asTextView(it.tvAvailableCouponCnt).text = "${DecimalFormat("#,##0").format(bpointList?.usableNewBpoint ?: 0)}P"
                        v.asTextView(it.tvAddCoupon).text = context.getString(R.string.str_add_bpoint)
                    }
                    2 -> {
                        v.asTextView(it.tvAvailableCoupon).text = context.getString(R.string.str_available_bcash)
                        v.asTextView(it.tvAvailableCouponCnt).text = "${DecimalFormat("#,##0").format(bcashList?.usableBcash?.totalBalance ?: 0)}P"
                        v.asTextView(it.tvAddCoupon).text = context.getString(R.string.str_add_bcash)
                    }
                }

                // Each of the three branches keeps the same add button, so one listener serves all
                // three and reads type when clicked.
                v.asTextView(it.tvAddCoupon).setOnClickListener(onAddClickListener)
            }
        }
    }

    /**
     * Item row holder whose three views are looked up once and restyled on every bind, because
     * recycled rows keep their previous flag, colors and visibility.
     */
    inner class ContentViewHolder(itemView: View): BaseViewHolder<Any>(itemView) {
        private val couponFlag: TextView = itemView.findViewById(R.id.tv_coupon_flag)
        private val titleView: TextView = itemView.findViewById(R.id.tv_coupon_title)
        private val expireDateView: TextView = itemView.findViewById(R.id.tv_expire_date)

        /**
         * Each type reads expireMessage as a yyyyMMdd date. A value that can't be parsed makes
         * SimpleDateFormat.parse throw, and the catch blocks then treat the raw text as a status
         * label instead of a date.
         */
        fun bindContent(data: Any) {
            when(type) {
                0 -> {
                    val coupon = data as Coupon
                    // A parseable date always gets the active styling, and the "almost expire"
                    // flag appears only when isWithinOneDay holds.
                    try {
                        if(isWithinOneDay(coupon.expireMessage)) {
                            couponFlag.setText(R.string.str_almost_expire)
                            couponFlag.visibility = View.VISIBLE
                        } else {
                            couponFlag.visibility = View.GONE
                        }

                        couponFlag.setBackgroundResource(R.drawable.circle_coupon_flag)
                        couponFlag.setTextColor(ContextCompat.getColor(context, R.color.white))
                        titleView.setTextColor(ContextCompat.getColor(context, R.color.white))
                    } catch(e: Exception) {
                        if(coupon.expireMessage == context.getString(R.string.str_unlimit)) {
                            couponFlag.visibility = View.GONE
                            titleView.setTextColor(ContextCompat.getColor(context, R.color.white))
                        } else {
                            couponFlag.text = coupon.expireMessage
                            couponFlag.visibility = View.VISIBLE
                            couponFlag.setBackgroundResource(R.drawable.circle_coupon_disable_flag)
                            couponFlag.setTextColor(ContextCompat.getColor(context, R.color.c_888888))
                            titleView.setTextColor(ContextCompat.getColor(context, R.color.c_888888))
                        }
                    }

                    titleView.text = coupon.title

                    // Formats the expiry date from yyyyMMdd into yy.MM.dd, so eight digits become
                    // a two-digit year, month and day separated by dots.
                    try {
                        val inputDateFormater = SimpleDateFormat("yyyyMMdd")
                        val outputDateFormater = SimpleDateFormat("yy.MM.dd")

                        val formatExpireDate = String.format(context.getString(R.string.str_expiredate), outputDateFormater.format(inputDateFormater.parse(coupon.expireMessage)))

                        expireDateView.text = formatExpireDate;
                        expireDateView.visibility = View.VISIBLE
                    } catch(e: Exception) {
                        // For a non-date expireMessage, only the unlimited text is still shown in
                        // the expiry line, and any other text hides the line because the flag
                        // already shows it.
                        if(coupon.expireMessage == context.getString(R.string.str_unlimit)) {
                            expireDateView.text = context.getString(R.string.str_unlimit)
                            expireDateView.visibility = View.VISIBLE
                        } else {
                            expireDateView.visibility = View.GONE
                        }
                    }
                }
                1 -> {
                    // Bonus points follow the coupon rules, but with no unlimited case: any
                    // non-date expireMessage becomes a grey disabled flag.
                    val bpoint = data as NewBpoint
                    try {
                        if(isWithinOneDay(bpoint.expireMessage)) {
                            couponFlag.setText(R.string.str_almost_expire)
                            couponFlag.visibility = View.VISIBLE
                        } else {
                            couponFlag.visibility = View.GONE
                        }

                        couponFlag.setBackgroundResource(R.drawable.circle_coupon_flag)
                        couponFlag.setTextColor(ContextCompat.getColor(context, R.color.white))
                        titleView.setTextColor(ContextCompat.getColor(context, R.color.white))
                    } catch(e: Exception) {
                        couponFlag.text = bpoint.expireMessage
                        couponFlag.visibility = View.VISIBLE
                        couponFlag.setBackgroundResource(R.drawable.circle_coupon_disable_flag)
                        couponFlag.setTextColor(ContextCompat.getColor(context, R.color.c_888888))
                        titleView.setTextColor(ContextCompat.getColor(context, R.color.c_888888))
                    }

                    titleView.text = bpoint.title

                    try {
                        val inputDateFormater = SimpleDateFormat("yyyyMMdd")
                        val outputDateFormater = SimpleDateFormat("yy.MM.dd")

                        // Fills str_expiredate_remain with two values, the formatted date and the
                        // remaining balance with thousands separators, for example 2500 as
                        // "2,500".
                        val formatExpireDate = String.format(context.getString(R.string.str_expiredate_remain), outputDateFormater.format(inputDateFormater.parse(bpoint.expireMessage)),  DecimalFormat("#,##0").format(bpoint.balance))

                        expireDateView.text = formatExpireDate;
                        expireDateView.visibility = View.VISIBLE
                    } catch(e: Exception) {
                        expireDateView.visibility = View.GONE
                    }
                }
                2 -> {
                    val bcash = data as Bcash
                    // Cash entries use the same flag and expiry-line rules as bonus points, with
                    // totalBalance as the remaining amount.
                    try {
                        if(isWithinOneDay(bcash.expireMessage)) {
                            couponFlag.setText(R.string.str_almost_expire)
                            couponFlag.visibility = View.VISIBLE
                        } else {
                            couponFlag.visibility = View.GONE
                        }

                        couponFlag.setBackgroundResource(R.drawable.circle_coupon_flag)
                        couponFlag.setTextColor(ContextCompat.getColor(context, R.color.white))
                        titleView.setTextColor(ContextCompat.getColor(context, R.color.white))
                    } catch(e: Exception) {
                        couponFlag.text = bcash.expireMessage
                        couponFlag.visibility = View.VISIBLE
                        couponFlag.setBackgroundResource(R.drawable.circle_coupon_disable_flag)
                        couponFlag.setTextColor(ContextCompat.getColor(context, R.color.c_888888))
                        titleView.setTextColor(ContextCompat.getColor(context, R.color.c_888888))
                    }

                    titleView.text = bcash.title

                    try {
                        val inputDateFormater = SimpleDateFormat("yyyyMMdd")
                        val outputDateFormater = SimpleDateFormat("yy.MM.dd")

                        val formatExpireDate = String.format(context.getString(R.string.str_expiredate_remain), outputDateFormater.format(inputDateFormater.parse(bcash.expireMessage)),  DecimalFormat("#,##0").format(bcash.totalBalance))

                        expireDateView.text = formatExpireDate;
                        expireDateView.visibility = View.VISIBLE
                    } catch(e: Exception) {
                        expireDateView.visibility = View.GONE
                    }
                }
            }
        }
    }

    private var couponList: RespCouponList? = null     //쿠폰 정보 요청 후 데이터
    private var bpointList: RespNewBpoints? = null     //보너스포인트 정보 요청 후 데이터
    private var bcashList: RespBcashList? = null       //비캐시 정보 요청 후 데이터
    /**
     * Set when the header holder is created, so setDialogText can find the add button and click
     * it.
     */
    private var headerView: View? = null
    /**
     * Only one registration dialog is kept, and each add click dismisses the previous one before
     * building a new one.
     */
    private var dialog: CouponRegisterDialog? = null
    private val logTag = "CouponPointAdapter"
    /**
     * Service number from the last set-top check. It stays blank until addData receives a check
     * whose result and STB id both match, and a blank value blocks 16-digit coupon registration.
     */
    private var serviceNumber = ""
    /**
     * Set to "999" by a failed set-top check or by a null addData call, and reset to "0000" on
     * each coupon add click. It then decides which error text a registration response shows.
     */
    private var resultCode = "0000"
    /**
     * Must be one of the keys of couponSortList, both for the header label and for the selected
     * mark in the chooser.
     */
    private var sortType: String = "EXPIR"
    /**
     * Created once and reused by every header bind, so rebinding doesn't allocate listeners.
     */
    private val onAddClickListener = View.OnClickListener { view ->
        onAddButtonClick(view)
    }

    private val onSortClickListener = View.OnClickListener { view ->
        onSortButtonClick(view)
    }

    /**
     * Sends a click log for the sort chooser. The category is the chosen label with spaces
     * removed, or a fixed close label.
     */
    private fun logSortOption(category: String) {
        MenuNaviBuilder()
            .setPageId("/my/coupon_point")
            .setActionId("click.sorting.option")
            .setActionBody(MenuNaviActionBodyItem().also {
                it.category = category
            })
            .send()
    }

    /**
     * Initialized only by the secondary constructor, and used for strings, colors and dialogs.
     */
    private lateinit var context: Context
    private var type: Int = 0   // 0: coupon, 1: bpoint, 2: bcash
    private lateinit var presenter: MyPresenter
    /**
     * Built as a mutableMapOf, which keeps insertion order, so the chooser always lists expire,
     * latest and older in that order.
     */
    private lateinit var couponSortList: MutableMap<String, String>

    /**
     * Both dates are parsed at midnight of their day, so the difference is a whole number of days
     * in milliseconds. An unparseable dateString throws, and the callers rely on that.
     */
    private fun isWithinOneDay(dateString: String): Boolean {
        val formatter = SimpleDateFormat("yyyyMMdd")
        val currentDate = formatter.format(Date())

        val date1 = formatter.parse(dateString)
        val date2 = formatter.parse(currentDate)

        // True when expiry is today or tomorrow, where tomorrow gives exactly 86,400,000 ms. A
        // date two days ahead gives 172,800,000 and is false. A past date gives a negative
        // difference and is also true.
        return (date1.time - date2.time) <= 1000 * 60 * 60 * 24
    }

    /**
     * Stores the caller's sort key as given. If it isn't EXPIR, LATST or OLD, the header sort
     * label stays empty and no chooser item is preselected.
     */
    constructor(context: Context, type: Int, presenter: MyPresenter, sortType: String) : this() {
        this.context = context
        this.type = type
        this.presenter = presenter
        this.sortType = sortType
        couponSortList = mutableMapOf(
            "EXPIR" to this.context.getString(R.string.my_coupon_sort_expire),
            "LATST" to this.context.getString(R.string.my_coupon_sort_latest),
            "OLD" to this.context.getString(R.string.my_coupon_sort_older)
        )
    }

    /**
     * Opens a registration dialog for the current type and logs the click under coupon, bpoint or
     * bcash. logString stays null, and nothing is logged, only for a type outside 0 to 2.
     */
    private fun onAddButtonClick(view: View) {
        //새로운 쿠폰 등록
        var logString: String? = null
        when (type) {
            0 -> {
                logString = "coupon"
                // Cleared before each attempt so that a failure left over from an earlier set-top
                // check doesn't decide this registration's error text.
                resultCode = "0000"
                // Starts the set-top check whose answer arrives later in addData as
                // RespStbInfoCheck and fills serviceNumber. The dialog opens without waiting for
                // it.
                presenter.requestStbUserCheck(NPSManager.getStbId()?: "")

                dialog?.dismiss()
                // In every branch the listener given to setOnConfirmListener only dismisses, and
                // the one given to setOnCancelListener reads and submits the entered number.
                dialog = CouponRegisterDialog.CouponRegisterDialogBuilder(context)
                    .setTitle(R.string.str_coupon_register)
                    .setMessage(R.string.str_coupon_register_comment)
                    .setNumberModeEnabled(false)
                    .setOnConfirmListener(object: CouponRegisterDialog.OnConfirmListener {
                        override fun onConfirm(dlg: CouponRegisterDialog) {
                            dlg.dismiss()
                        }
                    })
                    .setOnCancelListener(object: CouponRegisterDialog.OnConfirmListener {
                        override fun onConfirm(dlg: CouponRegisterDialog) {
                            val couponNum = dlg.getCouponNumber()
                            AppLog.debug(logTag, "coupon number:$couponNum")
                            // Number length picks the route: exactly 16 characters go to the
                            // service-number registration, and any other length goes to the
                            // giftcon registration.
                            if (couponNum.length == 16) {
                                // A blank serviceNumber means the set-top check failed or hasn't
                                // answered yet, so the user sees the error in the dialog and
                                // nothing is sent.
                                if (serviceNumber.isBlank()) {
                                    val errorMsg = context.getString(R.string.my_coupon_999_error_message)
                                    showErrorMessage(errorMsg)
                                } else {
                                    presenter.requestRegistCouponNumberCBS(
                                        serviceNumber,
                                        couponNum,
                                        "10",
                                        "MobileBtv",
                                    )
                                }
                            } else {
                                presenter.requestRegistCouponGiftconNumber(couponNum)
                            }
                        }
                    })
                    .show()
            }
            1 -> {
                logString = "bpoint"
                //새로운 비포인트 등록
                dialog?.dismiss()
                // Bonus point and cash numbers are submitted only at exactly 16 characters. Other
                // lengths do nothing, and the dialog stays open.
                dialog = CouponRegisterDialog.CouponRegisterDialogBuilder(context)
                    .setTitle(R.string.str_bpoint_register)
                    .setMessage(R.string.str_bpoint_register_comment)
                    .setNumberModeEnabled(false)
                    .setOnConfirmListener(object: CouponRegisterDialog.OnConfirmListener {
                        override fun onConfirm(dlg: CouponRegisterDialog) {
                            dlg.dismiss()
                        }
                    })
                    .setOnCancelListener(object: CouponRegisterDialog.OnConfirmListener {
                        override fun onConfirm(dlg: CouponRegisterDialog) {
                            val couponNum = dlg.getCouponNumber()
                            AppLog.debug(logTag, "bpoint number:$couponNum")
                            if (couponNum.length == 16) {
                                presenter.requestRegisterNewBpoint(couponNum)
                            }
                        }
                    })
                    .show()
            }
            2 -> {
                logString = "bcash"
                //새로운 비캐시 등록
                dialog?.dismiss()
                dialog = CouponRegisterDialog.CouponRegisterDialogBuilder(context)
                    .setTitle(R.string.str_bcash_register)
                    .setMessage(R.string.str_bcash_register_comment)
                    .setNumberModeEnabled(false)
                    .setOnConfirmListener(object: CouponRegisterDialog.OnConfirmListener {
                        override fun onConfirm(dlg: CouponRegisterDialog) {
                            dlg.dismiss()
                        }
                    })
                    .setOnCancelListener(object: CouponRegisterDialog.OnConfirmListener {
                        override fun onConfirm(dlg: CouponRegisterDialog) {
                            val couponNum = dlg.getCouponNumber()
                            AppLog.debug(logTag, "bcash number:$couponNum")
                            if (couponNum.length == 16) {
                                presenter.requestRegisterBcash(couponNum)
                            }
                        }
                    })
                    .show()
            }
        }

        // Copied into a val so the non-null check smart-casts inside the logging lambda.
        val logStr = logString
        if (logStr != null) {
            MenuNaviBuilder()
                .setPageId("/my/coupon_point")
                .setActionId("click.coupon_point.add")
                .setActionBody(MenuNaviActionBodyItem().also {
                    it.category = logStr
                })
                .send()
        }
    }

    /**
     * Builds the sort chooser from couponSortList each time it opens, marking the item whose key
     * equals sortType as selected.
     */
    private fun onSortButtonClick(view: View) {
        AppLog.debug(logTag, "onCouponSortClickListener")
        val choiceDialog = BottomChooserDialog(context)
        val choiceItems = ArrayList<BottomChooserDialog.ChooserItem>()
        couponSortList.forEach {
            val item = BottomChooserDialog.ChooserItem()
            item.value = it.key
            item.subtitle = it.value
            item.isSelected = item.value == sortType
            if (item.isSelected) {
                choiceDialog.selectedItem = item
            }
            choiceItems.add(item)
        }

        choiceDialog.items = choiceItems
        choiceDialog.choiceListener = (object: BottomChooserDialog.OnChoiceListener {
            override fun onChoiceSelected(choice: BottomChooserDialog.ChooserItem) {
                // Clearing before the new request matters: addData appends whenever a list is
                // already stored, so without this the re-sorted page 1 would be added after the
                // old rows.
                clearCouponList()
                // Refresh right away so that only the header row remains while the sorted page
                // loads.
                notifyDataSetChanged()
                // Updated before the request so that the request and later header binds use the
                // new key.
                sortType = "${choice.value}"
                logSortOption(choice.subtitle.replace(" ", ""))
                // Always restarts at page 1 with 20 items in the new order.
                presenter.requestCouponListSorted(1, 20, sortType)
            }
        })
        // Closing without a choice only logs, and the list and sortType stay as they were.
        choiceDialog.closeListener = (object: BottomChooserDialog.OnCloseListener {
            override fun onClose() {
                logSortOption("닫기")
            }
        })
        choiceDialog.show()
    }

    /**
     * Used to fill a scanned value into the dialog. The programmatic click runs onAddButtonClick
     * right away, which replaces the dialog, so the number goes into the new one. It has no effect
     * on the click if the header hasn't been created yet.
     */
    fun setDialogText(qrData: String?) {
        headerView?.findViewById<TextView>(R.id.tv_add_coupon)?.performClick()
        dialog?.setCouponNumber(qrData)
    }

    /**
     * Handles the registration answers for bonus points, cash and the giftcon route. On success it
     * reloads page 1 and drops the stored list so the reload starts fresh. On failure the dialog
     * stays open with an error.
     */
    fun onRegisterResponse(data: Any) {
        val response = data as DefaultAGWResponse
        if(response.reason == "OK") {     //쿠폰 workflow 정상 요청
            when(type) {

                0 -> {
                    presenter.requestCouponListSorted(1, 20, sortType)
                    clearCouponList()
                    Utils2.showLongCustomToast(context, context.getString(R.string.str_coupon_regist_complete))
                }

                1 -> {
                    presenter.requestDataNewBpointList(1, 20)
                    clearBpointList()
                    Utils2.showLongCustomToast(context, context.getString(R.string.str_bpoint_regist_complete))
                }

                2 -> {
                    presenter.requestDataBcashList(1, 20)
                    clearBcashList()
                    Utils2.showLongCustomToast(context, context.getString(R.string.str_bcash_regist_complete))
                }
            }
            dialog?.dismiss()
        } else {    //workflow 요청 실패
            when(type) {
                0 -> {
                    // Shows the error only when the response carries a reason, and the dialog
                    // stays open for another try.
                    if(response.reason != null) dialog?.showError(context.getString(R.string.str_coupon_number_not_correct))
                }

                1 -> {
                    if(response.reason != null) dialog?.showError(context.getString(R.string.str_bpoint_number_not_correct))
                }

                2 -> {
                    if(response.reason != null) dialog?.showError(context.getString(R.string.str_bcash_number_not_correct))
                }
                else -> {
                }
            }
        }
    }

    /**
     * Errors go to the dialog only for coupons, and the other types ignore it.
     */
    fun showErrorMessage(error_msg: String) {
        if(type == 0) dialog?.showError(error_msg)
    }

    /**
     * Dispatches on the runtime class of the response. A known type updates state and refreshes
     * the list, an unknown type throws IllegalArgumentException, and null only marks resultCode as
     * failed without refreshing.
     */
    fun addData(data: Any?) {
        if(data != null) {
            when(data) {
                is RespCouponList -> {
                    // The first response is kept whole, and later ones append their items to it.
                    // The header count therefore stays the one from the first stored response
                    // until the list is cleared.
                    if(couponList == null) couponList = data
                    else couponList!!.coupons.coupon.addAll(data.coupons.coupon)
                }
                is RespNewBpoints -> {
                    if(bpointList == null) bpointList = data
                    else bpointList!!.newBpoints.newBpoint.addAll(data.newBpoints.newBpoint)
                }
                is RespBcashList -> {
                    if(bcashList == null) bcashList = data
                    else bcashList!!.bcashList.bcash.addAll(data.bcashList.bcash)
                }
                is RespStbInfoCheck -> {
                    // The check counts as successful only when result is "0000" and the returned
                    // STB id equals the current one.
                    if (data.result == "0000" && data.stb_id.equals(NPSManager.getStbId())) {
                        if (data.svc_num?.isNotBlank() == true) {
                            serviceNumber = data.svc_num.toString()
                        } else {
                            AppLog.error(logTag, "STB Info check Fail!!")
                            serviceNumber = ""
                            resultCode = "999"
                        }
                    } else {
                        AppLog.error(logTag, "STB Info check Fail!!")
                        serviceNumber = ""
                        resultCode = "999"
                    }
                }
                is Response<*> -> {        //쿠폰 번호 등록 시 응답
                    // Answer to the 16-digit coupon registration. The outcome is read from the
                    // "result" response header, not from the body.
                    AppLog.info(logTag, "CBS response result: ${data.headers().get("result")}")
                    var reason: String = ""
                    // "000" is the only success case: reload page 1, clear the stored list so the
                    // reload replaces it, and close the dialog.
                    if (data.headers().get("result") == "000") {
                        presenter.requestCouponListSorted(1, 20, sortType)
                        Utils2.showLongCustomToast(context, context.getString(R.string.str_coupon_regist_complete))
                        clearCouponList()
                        dismissDialog()
                    } else if (data.headers().get("result") == "999" || resultCode == "999") {
                        // A "999" header, or an earlier failed set-top check recorded in
                        // resultCode, shows the fixed error text instead of the server's reason.
                        reason = context.getString(R.string.my_coupon_999_error_message)
                        AppLog.debug(logTag, "reason : $reason")
                        showErrorMessage(reason)
                    } else {
                        // Any other result shows the URL-decoded "reason" header, so
                        // "Invalid+number%21" becomes "Invalid number!". A missing header gives an
                        // empty message.
                        reason = data.headers()?.get("reason")?.let { URLDecoder.decode(it.replace("+", " "), "utf-8") } ?: ""
                        AppLog.debug(logTag, "reason : $reason")
                        showErrorMessage(reason)
                    }
                }
                else -> throw IllegalArgumentException("Invalid data")
            }
            // Runs after every known non-null response, including set-top checks, so the header is
            // rebound too.
            notifyDataSetChanged()
        }
        if(data == null) {
            resultCode = "999"
        }
    }

    /**
     * Lets the presenter close the current registration dialog, if any.
     */
    fun dismissDialog() {
        dialog?.dismiss()
    }

    /**
     * Always at least 1, so the header row shows even before any data arrives or after a clear.
     * For example, 20 stored coupons give 21 rows.
     */
    override fun getItemCount(): Int {
        return (when(type) {
            0 -> {
                couponList?.coupons?.coupon?.size ?: 0
            }
            1 -> {
                bpointList?.newBpoints?.newBpoint?.size ?: 0
            }
            2 -> {
                bcashList?.bcashList?.bcash?.size ?: 0
            }
            else -> {
                0
            }
        }) + 1 // 1 for header
    }

    /**
     * Each clear only drops the stored response. The caller decides when to refresh the view.
     */
    fun clearBcashList() { bcashList = null }

    fun clearBpointList() { bpointList = null }

    fun clearCouponList() { couponList = null }

    /**
     * Content rows start at position 1, so position - 1 maps the first content row to index 0 of
     * the current type's list.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        when(holder) {
            is HeaderViewHolder -> { holder.bindHeader("") }
            is ContentViewHolder -> {
                when(type) {
                    0 -> {
                        // The row is bound only while the current list has items.
                        if(couponList?.coupons?.coupon?.isNotEmpty()!!) holder.bindContent(couponList!!.coupons.coupon[position - 1])
                    }
                    1 -> {
                        if(bpointList?.newBpoints?.newBpoint?.isNotEmpty()!!) holder.bindContent(bpointList!!.newBpoints.newBpoint[position - 1])
                    }
                    2 -> {
                        if(bcashList?.bcashList?.bcash?.isNotEmpty()!!) holder.bindContent(bcashList!!.bcashList.bcash[position - 1])
                    }
                }
            }
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * The view type comes from getItemViewType: 0 inflates the header and stores it in headerView,
     * and 1 inflates a content row.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): BaseViewHolder<*> {
        // 0: header, 1: content
        return when(viewType) {
            0 -> {
                headerView = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_coupon_header, viewGroup, false)
                HeaderViewHolder(headerView!!)
            }
            1 -> {
                val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_coupon_content, viewGroup, false)
                ContentViewHolder(view)
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    /**
     * Only position 0 is the header, and every other position is a content row.
     */
    override fun getItemViewType(position: Int): Int {
        return when(position) {
            0 -> 0
            else -> 1
        }
    }
}
