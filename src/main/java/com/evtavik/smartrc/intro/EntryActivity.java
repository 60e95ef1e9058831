/*
 * Routes an incoming launch that may carry a URI, then closes itself. If MainContainerActivity is
 * already registered, a present URI goes straight to UrlSchemeGateway. Otherwise IntroActivity
 * starts with the URI string as an extra when that string is non-empty.
 */
package com.evtavik.smartrc.intro;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.evtavik.smartrc.MainContainerActivity;
import com.evtavik.smartrc.UrlSchemeGateway;
import com.evtavik.smartrc.base.BaseActivity;
import com.evtavik.smartrc.global.Global;
import com.evtavik.smartrc.util.AppLog;

public class EntryActivity  extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Context context = getApplicationContext();

        Intent intent = getIntent();
        final Uri uriData = intent.getData();
        AppLog.debug("EntryActivity", "onCreate() intent data : " + uriData);
        final String scheme1Param;
        if(uriData != null) {
            scheme1Param = uriData.toString();
        } else {
            scheme1Param = null;
        }

        // Without a URI this branch does nothing apart from the finish below.
        if(Global.isActRegistered(MainContainerActivity.class.getSimpleName())) {
            if (scheme1Param != null) {
                UrlSchemeGateway.INSTANCE.launchUrl(scheme1Param, EntryActivity.this);
            }
        } else {
            Intent goIntro = new Intent();
            goIntro.setClass(context, IntroActivity.class);
            // NEW_TASK together with CLEAR_TOP finishes any activities above an existing
            // IntroActivity in its task instead of stacking another one.
            goIntro.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            goIntro.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            if(!TextUtils.isEmpty(scheme1Param)) {
                goIntro.putExtra("com.evtavik.smartrc.intro.IntroActivity.EXTRA_ENTRY_URL_SCHEME", scheme1Param);
            }
            startActivity(goIntro);
        }

        // Finishes on every path, so this activity never stays on the back stack.
        finish();
    }

    @Override
    public int getContentLayoutId() {
        return 0;
    }

    @Override
    public void handleTopButton() {
    }
}
