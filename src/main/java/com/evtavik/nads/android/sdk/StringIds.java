/*
 * Exposes string resource IDs as int constants. moreAdText comes from R, while the rest are fixed
 * integer literals; the five fields assigned in the static block are not compile-time constants,
 * so other classes read them when this class initializes instead of inlining them.
 */
package com.evtavik.nads.android.sdk;

public final class StringIds {
    public static final int endCountDownText;
    public static final int moreAdText = R.string.skb_nads_click_ad;
    public static final int skb_nads_click_ad2 = 2131887648;
    public static final int skb_nads_end_count_down2;
    public static final int skb_nads_skip_ad2 = 2131887650;
    public static final int skb_nads_skip_count_down2;
    public static final int skipAdText;
    public static final int skipCountDownText;

    static {
        skb_nads_end_count_down2 = 2131887649;
        skb_nads_skip_count_down2 = 2131887651;
        endCountDownText = 2131886774;
        skipCountDownText = 2131887654;
        skipAdText = 2131887653;
    }
}
