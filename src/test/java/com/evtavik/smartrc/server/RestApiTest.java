/*
 * Checks RestApi against the developer settings kept in SharedPrefUtil. setUp removes both
 * settings and the stored VMS URL, then calls RestApi.init; after a test changes a setting, it
 * calls init again before it reads anything. URLs are read from the request that Retrofit builds
 * for a call, without sending it. The header test recomputes Auth_Val from the header's own
 * values, and the digest test pins the output format.
 */
package com.evtavik.smartrc.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.evtavik.smartrc.server.metv.METVService;
import com.evtavik.smartrc.util.SharedPrefUtil;

import java.util.Collections;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * RestApi's own rules: which base URL a service gets, and the AGW headers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RestApiTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        SharedPrefUtil.removeValue(context, RestApi.KEY_CUSTOM_SERVER_URL);
        SharedPrefUtil.removeValue(context, RestApi.KEY_IS_DEV_SERVER);
        METVService.Companion.setVmsUrl(null); // no server list that an earlier start's version check gave
        RestApi.init(context);
    }

    /**
     * Builds the favourites call with empty maps and returns its full URL; no request is sent.
     */
    private String favoriteUrl() {
        return RestApi.INSTANCE.getMetvService()
                .requestFavoriteInfo(Collections.emptyMap(), Collections.emptyMap()).request().url().toString();
    }

    @Test
    public void serviceUsesItsOwnUrlChosenByTheDevServerSetting() {
        // With neither setting present, the service's own base is used: an https URL on port 8443.
        assertEquals("agw.sk-iptv.com", CallsKt.getHost(favoriteUrl()));
        assertTrue(favoriteUrl(), favoriteUrl().startsWith("https://agw.sk-iptv.com:8443/"));

        SharedPrefUtil.putValue(context, RestApi.KEY_IS_DEV_SERVER, true);
        // init is needed again, because services read the dev-server setting only when they are
        // built.
        RestApi.init(context);

        assertEquals("agw-stg.sk-iptv.com", CallsKt.getHost(favoriteUrl()));
    }

    @Test
    public void customServerUrlIsTheBaseOfEveryServiceAndKeepsTheirPaths() {
        // Given without a trailing slash; the expected URLs show that each service's own path is
        // still appended after this base.
        SharedPrefUtil.putValue(context, RestApi.KEY_CUSTOM_SERVER_URL, "http://127.0.0.1:18080");
        RestApi.init(context);

        assertEquals("http://127.0.0.1:18080/metv/v5/bookmark/bookmark/mobilebtv", favoriteUrl());
        assertEquals("http://127.0.0.1:18080/metv/v5/vms/vmsapi/reqVersionCheck",
                RestApi.INSTANCE.getNewVmsService(context)
                        .requestUpdateInfo(Collections.emptyMap(), new com.evtavik.smartrc.server.vms.NewVmsService.UpdateInfo()).request().url().toString());
    }

    @Test
    public void commonHeaderSignsTheTokenWithItsOwnTimeStamp() {
        Map<String, String> header = RestApi.getCommonRequestHeader();

        String timeStamp = header.get("TimeStamp");
        // The stamp must be fourteen digits, a dot, then three digits.
        assertTrue(timeStamp, timeStamp.matches("\\d{14}\\.\\d{3}"));
        assertEquals(AGWTokenManager.getToken(), header.get("Token"));
        // Auth_Val must be the SHA-256 of the token followed by this same stamp, so the header's
        // own stamp is the one used to sign it.
        assertEquals(RestApi.encodeBySHA256(header.get("Token") + timeStamp), header.get("Auth_Val"));
        assertEquals(RestApi.apiKey, header.get("Api_Key"));
        assertEquals(RestApi.getClientId(), header.get("Client_ID"));
    }

    @Test
    public void sha256IsLowerCaseHex() {
        // The standard SHA-256 digest of "abc", expected in lower-case hex.
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad",
                RestApi.encodeBySHA256("abc"));
    }
}
