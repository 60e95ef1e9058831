package com.evtavik.smartrc.server.scs

import com.google.gson.annotations.SerializedName
import com.evtavik.smartrc.server.DefaultAGWResponse

/**
 * Gson matches the SerializedName keys, not the property names, so those strings must match the
 * response.
 */
data class RespPurchasedProducts (

        @SerializedName("CUR_TIME")
        var curTime : String? = null, //API 호출시간

        @SerializedName("PREPAID_PID")
        var prepaidPid : String? = null, //충전 상품 아이디

        @SerializedName("PROD_INFO")
        var productInfoList : List<ProductInfo>? = null, // 개별 상품 정보

        @SerializedName("STB_ID")
        var stbId : String? = null,

        @SerializedName("sris_id")
        var seriesId : String? = null //단위 시리즈 아이디

) : DefaultAGWResponse(){


        /**
         * Every field, count included, arrives as a string and stays null when absent, so numeric
         * or Y/N use needs parsing and null checks.
         */
        data class ProductInfo(

                @SerializedName("CLTYN")
                var possessionYn : String? = null, //소장 여부, Y: 소장함 N: 소장하지 않음

                @SerializedName("PCNT")
                var count : String? = null, //상품 수

                @SerializedName("PTYPE")
                var type : String? = null, //상품 종류

                @SerializedName("PROD_DTL")
                var details : List<ProductDetail>? = null
        ){

                /**
                 * PRICE and V_PRICE are separate strings; nothing here derives one from the other.
                 * This CLTYN is read independently of the enclosing product's CLTYN.
                 */
                data class ProductDetail(

                        @SerializedName("PID")
                        var pid : String? = null, //가격 아이디

                        @SerializedName("PNAME")
                        var productName : String? = null, //가격 명

                        @SerializedName("CID")
                        var cid : String? = null, //컨텐츠 아이디

                        @SerializedName("CLTYN")
                        var possessionYn : String? = null, //소장 여부, Y: 소장함, N: 소장하지 않음

                        @SerializedName("epsd_id")
                        var episodeId : String? = null, //해당 VOD 아이디

                        @SerializedName("FGQUALITY")
                        var resolutionType : String? = null, //화질

                        @SerializedName("NSCREEN")
                        var nscreenYn : String? = null, //N스크린 가능 여부

                        @SerializedName("PRICE")
                        var price : String? = null, //가격

                        @SerializedName("V_PRICE")
                        var priceWithVat : String? = null, //가격(vat)

                        @SerializedName("PROD_DESC")
                        var productDescription : String? = null, //가격 설명 명

                        @SerializedName("PURC_WAT_FR_DT")
                        var purchaseBeginDate : String? = null, //감상 기간(S)

                        @SerializedName("PURC_WAT_TO_DT")
                        var purchaseEndDate : String? = null, //감상 기간(E)

                        @SerializedName("VOC_LAG")
                        var languageType : String? = null //voc 제공 언어

                )

                /**
                 * Only the first PROD_DTL entry is exposed; later details are ignored, and null or
                 * empty details give null.
                 */
                val detail: ProductDetail?
                        get() = details?.firstOrNull()
        }


}
