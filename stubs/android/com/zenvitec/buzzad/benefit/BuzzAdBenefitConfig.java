// Stand-in for the BuzzAd benefit SDK's configuration (the ad service is not available here).
package com.zenvitec.buzzad.benefit;

import android.content.Context;

public final class BuzzAdBenefitConfig {
    public final String appKey;

    private BuzzAdBenefitConfig(String appKey) {
        this.appKey = appKey;
    }

    public static final class Builder {
        private final String appKey;

        /** Reads the app key from the manifest meta-data "com.zenvitec.APP_KEY", as the SDK does. */
        public Builder(Context context) {
            String key = null;
            try {
                android.os.Bundle meta = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), android.content.pm.PackageManager.GET_META_DATA).metaData;
                if (meta != null) key = meta.getString("com.zenvitec.APP_KEY");
            } catch (Exception ignored) {
            }
            appKey = key;
        }

        public BuzzAdBenefitConfig build() {
            return new BuzzAdBenefitConfig(appKey);
        }
    }
}
