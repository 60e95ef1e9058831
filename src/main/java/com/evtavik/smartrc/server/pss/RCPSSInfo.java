package com.evtavik.smartrc.server.pss;

import java.io.Serializable;

/**
 * PSS 에 등록 된 서비스와 패키지 정보를 보유한다
 */
@Deprecated
public class RCPSSInfo implements Serializable {
    /**
     * Returned by getRegionCode() whenever region_code is null.
     */
    private static final String DEFAULT_REGION_CODE = "MBC=1^KBS=41^SBS=61^HD=0";

    public String svc;
    public String pack;
    public String sub_pack;
    public String iptv_pack;
    // 값을 가공해 사용
    public String region_code;
    public String ukey_prod_id;
    public String combine_product_use;
    public String combine_product_list;

    /**
     * Region Code 를 반환한다. 값이 없으면 기본값을 반환한다
     *
     * @return Region Code
     */
    public String getRegionCode() {
        if (region_code == null)
            return DEFAULT_REGION_CODE;

        return region_code;
    }

    // "^HD=0" 이 없으면 (대소문자 무시) 붙여서 저장한다
    public void setRegionCode(final String region_code) {
        // The check ignores case. For example, "MBC=1^hd=0" is stored unchanged, while "MBC=1"
        // becomes "MBC=1^HD=0". A null argument throws NullPointerException.
        if (region_code.toLowerCase().contains("^hd=0"))
            this.region_code = region_code;
        else
            this.region_code = region_code + "^HD=0";
    }
}
