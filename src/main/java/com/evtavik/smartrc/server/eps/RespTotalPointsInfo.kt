/*
 * Holds a parsed points-summary reply: top-level status strings plus one nested holder per balance
 * kind (coupons, B cash, new B point, two membership cards, OCB cards, TV point, TV pay). Each
 * @SerializedName string is the JSON key for its field, so renaming a Kotlin field keeps the wire
 * format, but editing an annotation string changes which key is read or written. All properties
 * are private, and each is reached only through its paired get/set method, which returns or
 * replaces the stored reference with no checks, copying or conversion. The nested classes follow
 * the same pattern, and no method depends on another being called first.
 */
package com.evtavik.smartrc.server.eps

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * As a data class, equals, hashCode and toString use every constructor property, including the
 * nested objects. A setter call on this object or on a nested one therefore changes its hash, so
 * an instance kept as a map key or in a set is no longer found under its old hash.
 */
data class RespTotalPointsInfo(
    @SerializedName("reason")
    private val reason: String,
    @SerializedName("response_format")
    private val responseFormat: String,
    @SerializedName("result")
    private val result: String,
    @SerializedName("svc_name")
    private val svcName: String,
    @SerializedName("ui_name")
    private val uiName: String,
    @SerializedName("ver")
    private val ver: String,
    @SerializedName("IF")
    private var interfaceName: String? = null,
    @SerializedName("coupon")
    private var coupons: Coupons,
    @SerializedName("bcash")
    private var bCash: BCash,
    @SerializedName("newBpoint")
    private var newBpoint: NewBpoint,
    @SerializedName("tmembership")
    private var tmembership: Tmembership?,
    @SerializedName("universe")
    private var newTmembership: NewTmembership?,
    @SerializedName("ocbMasterSequence")
    private var ocbMasterSequence: Number,
    @SerializedName("ocbList")
    private var ocbList: OcbList,
    @SerializedName("tvpoint")
    private var tvpoint: TvPoint,
    @SerializedName("tvpay")
    private var tvpay: TvPay

) {
    /**
     * Returns the same BCash instance held here, so changes made through its setters are seen by
     * every holder of this response.
     */
    fun getBCash(): BCash {
        return bCash
    }

    fun getCoupons(): Coupons {
        return coupons
    }

    /**
     * The null default applies only when Kotlin code builds the object without this argument, so
     * the JSON key "IF" may be absent.
     */
    fun getInterfaceName(): String? {
        return interfaceName
    }

    fun getNewBpoint(): NewBpoint {
        return newBpoint
    }

    /**
     * Backed by the JSON key "universe", not "newTmembership". It is nullable and separate from
     * getTmembership, so either, both or neither may be present.
     */
    fun getNewTmembership(): NewTmembership? {
        return newTmembership
    }

    fun getOcbList(): OcbList {
        return ocbList
    }

    /**
     * Number keeps whatever numeric class the parser produced. To compare it with
     * Ocb.getSequence(), convert first, for example with toInt(), because Number.equals depends on
     * the runtime class and a 2 held in another Number type is not equal to the Int 2.
     */
    fun getOcbMasterSequence(): Number {
        return ocbMasterSequence
    }

    fun getReason(): String {
        return reason
    }

    fun getResponseFormat(): String {
        return responseFormat
    }

    /**
     * Returned as the raw string from the reply. Nothing here turns it into a success flag, so
     * callers interpret its values themselves.
     */
    fun getResult(): String {
        return result
    }

    fun getSvcName(): String {
        return svcName
    }

    fun getTmembership(): Tmembership? {
        return tmembership
    }

    fun getTvpay(): TvPay {
        return tvpay
    }

    fun getTvpoint(): TvPoint {
        return tvpoint
    }

    fun getUiName(): String {
        return uiName
    }

    fun getVer(): String {
        return ver
    }

    /**
     * Replaces the reference wholesale. The old BCash object is not changed, and anyone still
     * holding it keeps the old values.
     */
    fun setBCash(bCash: BCash) {
        this.bCash = bCash
    }

    fun setCoupons(coupons: Coupons) {
        this.coupons = coupons
    }

    fun setInterfaceName(interfaceName: String?) {
        this.interfaceName = interfaceName
    }

    fun setNewBpoint(newBpoint: NewBpoint) {
        this.newBpoint = newBpoint
    }

    fun setNewTmembership(newTmembership: NewTmembership?) {
        this.newTmembership = newTmembership
    }

    fun setOcbList(ocbList: OcbList) {
        this.ocbList = ocbList
    }

    /**
     * Accepts any Number subtype, so later equality checks against this field depend on the type
     * passed here.
     */
    fun setOcbMasterSequence(ocbMasterSequence: Number) {
        this.ocbMasterSequence = ocbMasterSequence
    }

    fun setTmembership(tmembership: Tmembership?) {
        this.tmembership = tmembership
    }

    fun setTvpay(tvpay: TvPay) {
        this.tvpay = tvpay
    }

    fun setTvpoint(tvpoint: TvPoint) {
        this.tvpoint = tvpoint
    }

    /**
     * 쿠폰
     * totalCount : 전체 쿠폰 개수
     * usableCount : 유효한 쿠폰 개수
     * expireCount : 기간 만료한 쿠폰 개수
     */
    data class Coupons(
        @SerializedName("totalCount")
        private var totalCount: Number,
        @SerializedName("usableCount")
        private var usableCount: Number,
        @SerializedName("expireCount")
        private var expireCount: Number
    ) {
        /**
         * Each count is stored as received. Nothing checks that usable plus expired equals total,
         * so a reply of total 5, usable 3, expire 2 and one of total 5, usable 1, expire 1 are
         * both held unchanged.
         */
        fun getExpireCount(): Number {
            return expireCount
        }

        fun getTotalCount(): Number {
            return totalCount
        }

        fun getUsableCount(): Number {
            return usableCount
        }

        /**
         * Updates only this count. The total and usable counts are not adjusted to match.
         */
        fun setExpireCount(expireCount: Number) {
            this.expireCount = expireCount
        }

        fun setTotalCount(totalCount: Number) {
            this.totalCount = totalCount
        }

        fun setUsableCount(usableCount: Number) {
            this.usableCount = usableCount
        }
    }

    /**
     * B캐쉬
     * useBcashRun : B 캐쉬 사용여부
     * usableBcash : 유효한 B캐쉬 잔액
     * expireBcash : 기간만료된 B캐쉬 잔액
     */
    data class BCash(
        @SerializedName("useBcashRun")
        private var useBcashRun: Boolean,
        @SerializedName("usableBcash")
        private var usableBcash: UsableBcash,
        @SerializedName("expireBcash")
        private var expireBcash: ExpireBcash
    ) {
        /**
         * The expired balance is a separate object from the usable one, and each carries its own
         * total and supply figures.
         */
        fun getExpireBcash(): ExpireBcash {
            return expireBcash
        }

        fun getUsableBcash(): UsableBcash {
            return usableBcash
        }

        /**
         * This flag is independent of the balances: a balance can be nonzero while the flag is
         * false, and nothing here links the two.
         */
        fun getUseBcashRun(): Boolean {
            return useBcashRun
        }

        fun setExpireBcash(expireBcash: ExpireBcash) {
            this.expireBcash = expireBcash
        }

        fun setUsableBcash(usableBcash: UsableBcash) {
            this.usableBcash = usableBcash
        }

        fun setUseBcashRun(useBcashRun: Boolean) {
            this.useBcashRun = useBcashRun
        }

        /**
         * 유효한 B캐쉬 잔액
         * totalBalance: 전체 B캐쉬 잔액
         * supplyBalance: 일반 B캐쉬 잔액
         */
        data class UsableBcash(
            @SerializedName("supplyBalance")
            private var supplyBalance: Number,
            @SerializedName("totalBalance")
            private var totalBalance: Number
        ) {
            /**
             * The supply balance and the total balance are separate stored values, and neither is
             * derived from the other here.
             */
            fun getSupplyBalance(): Number {
                return supplyBalance
            }

            fun getTotalBalance(): Number {
                return totalBalance
            }

            fun setSupplyBalance(supplyBalance: Number) {
                this.supplyBalance = supplyBalance
            }

            fun setTotalBalance(totalBalance: Number) {
                this.totalBalance = totalBalance
            }
        }

        /**
         * 기간만료된 B캐쉬 잔액
         * totalBalance: 전체 B캐쉬 잔액
         * supplyBalance: 일반 B캐쉬 잔액
         */
        data class ExpireBcash(
            @SerializedName("supplyBalance")
            private var supplyBalance: Number,
            @SerializedName("totalBalance")
            private var totalBalance: Number
        ) {
            /**
             * This class has the same shape as UsableBcash but is a distinct class, so the
             * generated equals returns false between the two even when both numbers match.
             */
            fun getSupplyBalance(): Number {
                return supplyBalance
            }

            fun getTotalBalance(): Number {
                return totalBalance
            }

            fun setSupplyBalance(supplyBalance: Number) {
                this.supplyBalance = supplyBalance
            }

            fun setTotalBalance(totalBalance: Number) {
                this.totalBalance = totalBalance
            }
        }
    }
    /**
     * NEW Bpoint 잔액 요약
     * usableNewBpoint: 사용가능 New Bpoint
     * expireNewBpoint: 기간만료 New Bpoint
     */
    data class NewBpoint(
        @SerializedName("usableNewBpoint")
        private var usableNewBpoint: Number,
        @SerializedName("expireNewBpoint")
        private var expireNewBpoint: Number
    ) {
        /**
         * Both usable and expired new B points are flat numbers here, unlike B cash, which nests a
         * total/supply pair for each.
         */
        fun getExpireNewBpoint(): Number {
            return expireNewBpoint
        }

        fun getUsableNewBpoint(): Number {
            return usableNewBpoint
        }

        fun setExpireNewBpoint(expireNewBpoint: Number) {
            this.expireNewBpoint = expireNewBpoint
        }

        fun setUsableNewBpoint(usableNewBpoint: Number) {
            this.usableNewBpoint = usableNewBpoint
        }
    }

    /**
     * 복합포인트
     * cardNo : T멤버십카드번호
     */
    data class Tmembership(
        @SerializedName("cardNo")
        private var cardNo: String,
    ) {
        /**
         * The card number is kept as a String, so any leading zeros in the JSON text are
         * preserved.
         */
        fun getCardNo(): String {
            return cardNo
        }

        fun setCardNo(cardNo: String) {
            this.cardNo = cardNo
        }
    }

    /**
     * 복합포인트 (신)
     * cardNo : T멤버십카드번호
     */
    data class NewTmembership(
        @SerializedName("cardNo")
        private var cardNo: String,
    ) {
        /**
         * This class has the same field and key as Tmembership but is a separate class. Equality
         * never holds across the two, even for the same card number.
         */
        fun getCardNo(): String {
            return cardNo
        }

        fun setCardNo(cardNo: String) {
            this.cardNo = cardNo
        }
    }

    /**
     * OCB 리스트
     */
    data class OcbList(
        @SerializedName("ocb")
        private var ocb: ArrayList<Ocb>,
    ) {
        /**
         * Returns the live ArrayList, not a copy. Adding or removing items through it changes this
         * OcbList and its equality and hash.
         */
        fun getOcb(): ArrayList<Ocb> {
            return ocb
        }

        /**
         * Stores the given list by reference, so later changes the caller makes to that list also
         * show here.
         */
        fun setOcb(ocb: ArrayList<Ocb>) {
            this.ocb = ocb
        }

        /**
         * OCB 카드 정보
         * sequence : OCB 카드 순번
         * cardNo : OCB 카드번호
         */
        data class Ocb(
            @SerializedName("sequence")
            private var sequence: Int?,
            @SerializedName("cardNo")
            private var cardNo: String?,
        ) {
            /**
             * Both fields are nullable, so an entry may lack a card number or a sequence, and
             * callers must handle null for either.
             */
            fun getCardNo(): String? {
                return cardNo
            }

            fun getSequence(): Int? {
                return sequence
            }

            fun setCardNo(cardNo: String?) {
                this.cardNo = cardNo
            }

            fun setSequence(sequence: Int?) {
                this.sequence = sequence
            }
        }
    }

    /**
     * TV 포인트
     * id : 사용자 id
     * url : TV포인트 연결 URL
     * useTvPoint : TV포인트 사용 여부
     */
    data class TvPoint(
        @SerializedName("useTvpoint")
        private var useTvpoint: Boolean,
        @SerializedName("id")
        private var id: String,
        @SerializedName("url")
        private var url: String
    ) {
        /**
         * The id and url are plain strings as received, and nothing here checks that the url is
         * well formed.
         */
        fun getId(): String {
            return id
        }

        fun getUrl(): String {
            return url
        }

        /**
         * The JSON key is "useTvpoint" with a lowercase p, matching the field name.
         */
        fun getUseTvpoint(): Boolean {
            return useTvpoint
        }

        fun setId(id: String) {
            this.id = id
        }

        fun setUrl(url: String) {
            this.url = url
        }

        fun setUseTvpoint(useTvpoint: Boolean) {
            this.useTvpoint = useTvpoint
        }
    }

    /**
     * TV PAY
     * id : 사용자 id
     * url : TV PAY 연결 URL
     */
    data class TvPay(
        @SerializedName("id")
        private var id: String,
        @SerializedName("url")
        private var url: String
    ) {
        /**
         * Unlike TvPoint, this class has no on/off flag, only an id and a url.
         */
        fun getId(): String {
            return id
        }

        fun getUrl(): String {
            return url
        }

        fun setId(id: String) {
            this.id = id
        }

        /**
         * Replaces the url without any check. A URL that was already passed elsewhere is not
         * updated there.
         */
        fun setUrl(url: String) {
            this.url = url
        }
    }
}
