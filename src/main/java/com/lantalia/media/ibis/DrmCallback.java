/*
 * Passes DRM work from the media stack to an AdaptationPlugin and the values in a PlayerConfig.
 * selectProtectionUuid orders the offered systems by the plugin's supported UUID list, lets the
 * plugin choose one and keeps it, and executeKeyRequest later sends that choice with each license
 * request. A license request blocks the calling thread on this object's monitor until the plugin
 * calls notifyResponse or notifyError, which share the response and error fields with the waiting
 * thread. Provisioning does not use the plugin: it is a direct HTTP POST, and its outcome is
 * reported back to the plugin through onProvisionResponse.
 */
package com.lantalia.media.ibis;

import android.annotation.TargetApi;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.media.stream.AdaptationPlugin;
import app.media.stream.DrmInitData;
import app.media.stream.DrmRequestHandler;
import app.media.stream.DrmRequests;
import app.media.stream.HeaderUtil;
import app.media.stream.HttpConnector;
import app.media.stream.ModeConstants;
import app.media.stream.TrackTypes;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * DRM request handler that passes license requests to the adaptation plugin.
 */
@TargetApi(18)
public class DrmCallback implements DrmRequestHandler {
  /**
   * Hand-off between plugin callbacks and the thread waiting in executeKeyRequest: a non-null
   * response or a non-zero errorCode ends the wait.
   */
  private byte[] response = null;
  private int errorCode = 0;
  private String errorMessage = null;

  /**
   * Set only by selectProtectionUuid and passed to requestLicense, so it stays null if a key
   * request comes before any successful selection.
   */
  private AdaptationPlugin.ProtectionSystem selectedSystem;

  private final PlayerConfig config;
  private final AdaptationPlugin drmPlugin;

  /**
   * Taken from the static counter in the constructor, so the first instance gets 1, the second 2,
   * and so on; the plugin receives it with every request and response from this instance.
   */
  private int sessionId;
  private static int sessionCounter;

  public DrmCallback(AdaptationPlugin plugin, final PlayerConfig config) {
    this.drmPlugin = plugin;
    this.config = config;
    this.sessionId = ++sessionCounter;
  }

  /**
   * Orders systems by where their UUID sits in the plugin's supported list: with [A, B], B sorts
   * after A. A UUID missing from the list gets index -1 and so sorts before every listed one.
   */
  private static class UuidComparator implements Comparator {
    private final List<UUID> uuidOrder;

    UuidComparator(AdaptationPlugin plugin) {
      uuidOrder = Arrays.asList(plugin.getSupportedUuids());
    }

    public int compareByUuid(AdaptationPlugin.ProtectionSystem left,
                             AdaptationPlugin.ProtectionSystem right) {
      return uuidOrder.indexOf(UUID.fromString(left.uuid))
              - uuidOrder.indexOf(UUID.fromString(right.uuid));
    }

    @Override
    public int compare(Object left, Object right) {
      return compareByUuid((AdaptationPlugin.ProtectionSystem)left,
              (AdaptationPlugin.ProtectionSystem)right);
    }
  }

  /**
   * Zero means "no error" here, because the wait loop in executeKeyRequest only stops on a
   * non-zero code.
   */
  private void setError(int code, String message) {
    this.errorCode = code;
    this.errorMessage = message;
  }

  /**
   * Reports the provisioning result to the plugin under this instance's session id; on failure the
   * code comes from ExceptionParser2 and the message is the throwable's toString.
   */
  @Override
  public void onProvisionResponse(final UUID uuid, final Throwable error) throws Exception {
    if (error != null) {
      drmPlugin.respond(this.sessionId,
              new AdaptationPlugin.ProvisionResponse(ExceptionParser2.parse(error).code, error.toString()));
    } else {
      drmPlugin.respond(this.sessionId, new AdaptationPlugin.ProvisionResponse());
    }
  }

  /**
   * Pairs uuids[i] with schemeDatas[i], so schemeDatas must be at least as long as uuids. Returns
   * null when nothing is offered or the plugin chooses nothing.
   */
  @Override
  public UUID selectProtectionUuid(final UUID[] uuids, final DrmInitData.SchemeData[] schemeDatas) throws Exception {
    List<AdaptationPlugin.ProtectionSystem>
            supported = new ArrayList<>();
    for (int i = 0; i < uuids.length; i++) {
      UUID uuid = uuids[i];
      DrmInitData.SchemeData schemeData = schemeDatas[i];
      supported.add(new AdaptationPlugin.ProtectionSystem(uuid.toString(), schemeData.data, null));
    }

    // Only happens when uuids is empty, since every offered UUID is added.
    if (supported.isEmpty()) {
      IbisLog.warn("Ibis.Callback", "no supported uuid");
      return null;
    }

    // Sorting first means the plugin receives the systems in its own preference order.
    Collections.sort(supported, new DrmCallback.UuidComparator(drmPlugin));

    AdaptationPlugin.ProtectionSystem[] systems = supported.toArray(new AdaptationPlugin.ProtectionSystem[supported.size()]);
    AdaptationPlugin.ProtectionSystem chosen = drmPlugin.chooseSystem(systems);
    if (chosen != null) {
      selectedSystem = chosen;
      return UUID.fromString(chosen.uuid);
    } else {
      IbisLog.warn("Ibis.Callback", "plugin didn't choose a protection system");
      return null;
    }
  }

  /**
   * Only a PlayReady UUID with a non-empty assertion yields an entry, PRCustomData; every other
   * case returns an empty map.
   */
  @Override
  public HashMap<String, String> buildLicenseParams(final UUID protectionUuid) throws Exception {

    HashMap<String, String> licenseParams = new HashMap<>();
    if (protectionUuid.equals(TrackTypes.WIDEVINE_UUID)) {

    } else if (protectionUuid.equals(TrackTypes.PLAYREADY_UUID)) {
      if (!TextUtils.isEmpty(config.playReadyAssertion)) {
        licenseParams.put("PRCustomData", config.playReadyAssertion);
      }
    }
    return licenseParams;
  }

  /**
   * Returns an empty map for Widevine and null for any other UUID, so callers must accept null.
   */
  @Override
  public Map<String, Object> buildLicenseProperties(final UUID protectionUuid) throws Exception {
    Map<String, Object> propertyMap = null;
    if (protectionUuid.equals(TrackTypes.WIDEVINE_UUID)) {
      propertyMap = new HashMap<>(1);
    } else if (protectionUuid.equals(TrackTypes.PLAYREADY_UUID)) {
    }
    return propertyMap;
  }

  /**
   * Blocks the caller until the plugin answers through the callbacks set below, then returns the
   * response bytes or throws CodedException.
   */
  @NonNull
  @Override
  public KeyResponse executeKeyRequest(final UUID protectionUuid, final DrmRequests.KeyRequest request) throws Exception {
    // Callbacks are replaced on every call and reqId is ignored, so any answer from the plugin
    // ends the current wait.
    drmPlugin.setCallbacks(new AdaptationPlugin.Callbacks() {
      @Override
      public void onError(final int reqId, final int errorCode, final String errorMessage) {
        notifyError(errorCode, errorMessage);
      }

      @Override
      public void onResponse(final int reqId, final byte[] response) {
        notifyResponse(response);
      }
    });

    // For PlayReady and Widevine, headers parsed from the config string go in first, then the
    // assertion header, then a scheme-specific User-Agent.
    HashMap<String, String> headers = new HashMap<>();
    String url = null;
    if (protectionUuid.equals(TrackTypes.PLAYREADY_UUID)) {
      url = config.playReadyLicenseUrl;
      if (!TextUtils.isEmpty(config.playReadyHeaders)) {
        HeaderUtil.putHeaders(headers, config.playReadyHeaders);
      }
      if (!TextUtils.isEmpty(config.playReadyAssertion)) {
        HeaderUtil.putHeader(headers, "AcquireLicenseAssertion", config.playReadyAssertion);
      }
      HeaderUtil.putDefaultHeader(headers, "User-Agent", "DemoClient (default; playready)");
    } else if (protectionUuid.equals(TrackTypes.WIDEVINE_UUID)) {
      url = config.widevineLicenseUrl;
      if (!TextUtils.isEmpty(config.widevineHeaders)) {
        HeaderUtil.putHeaders(headers, config.widevineHeaders);
      }
      if (!TextUtils.isEmpty(config.widevineAssertion)) {
        HeaderUtil.putHeader(headers, "AcquireLicenseAssertion", config.widevineAssertion);
      }
      HeaderUtil.putDefaultHeader(headers, "User-Agent", "DemoClient (default; widevine)");
    } else {
      HeaderUtil.putDefaultHeader(headers, "User-Agent", "DemoClient (default)");
    }


    // Under the OKSUSU flavor, Content-Type depends on the scheme: text/xml for PlayReady,
    // application/json for ClearKey, application/octet-stream otherwise. PlayReady also gets a
    // SOAPAction header.
    if (ModeConstants.FLAVOR == BuildFlavor.OKSUSU) {

      HeaderUtil.putDefaultHeader(
              headers,
              "Content-Type",
              TrackTypes.PLAYREADY_UUID.equals(protectionUuid)
                      ? "text/xml"
                      : TrackTypes.CLEARKEY_UUID.equals(protectionUuid)
                      ? "application/json"
                      : "application/octet-stream");
      if (TrackTypes.PLAYREADY_UUID.equals(protectionUuid)) {
        HeaderUtil.putDefaultHeader(
                headers,
                "SOAPAction",
                "http://schemas.microsoft.com/DRM/2007/03/protocols/AcquireLicense");
      }
    }

    // The URL is null for an unknown scheme or an unset config URL, so the request's own default
    // URL is used.
    if (url == null) {
      url = request.getDefaultUrl();
    }

    byte[] key = request.getData();

    AdaptationPlugin.LicenseRequest licenseRequest;
    licenseRequest =
        new AdaptationPlugin.LicenseRequest(protectionUuid, Uri.parse(url), headers, key);
    // Clears the previous error and response so neither can end this wait.
    setError(0, null);
    response = null;
    // The request goes out before this thread takes the monitor; the loop below checks the fields
    // first, so an answer that arrives early still ends the wait.
    drmPlugin.requestLicense(this.sessionId, protectionUuid, licenseRequest, selectedSystem);
    synchronized (this) {
      // wait() has no timeout, so this thread waits until a response or a non-zero error code is
      // stored.
      while (response == null && errorCode == 0) {
        wait();
      }
    }
    // An empty message is replaced, so code 403 with a null message throws "network error 403".
    if (errorCode != 0) {
      if (TextUtils.isEmpty(errorMessage)) {
        errorMessage = "network error " + errorCode;
      }
      throw new CodedException(errorCode, errorMessage);
    } else {
      // Success always reports status 200, together with the URL that was used and the bytes the
      // plugin returned.
      return new KeyResponse(url, 200, null, response);
    }
  }

  @Override
  public byte[] executeProvisionRequest(final UUID protectionUuid, final DrmRequests.ProvisionRequest request) throws Exception {
    String url = request.getDefaultUrl();
    byte[] signedRequest = request.getData();

    if (protectionUuid.equals(TrackTypes.WIDEVINE_UUID)) {
      // For Widevine, the signed request is decoded with the platform charset, appended to the
      // query string, and the body is sent empty.
      url += "&signedRequest=" + new String(signedRequest);
      signedRequest = new byte[0];
    } else if (protectionUuid.equals(TrackTypes.PLAYREADY_UUID)) {
    }

    HttpConnector connector = new HttpConnector();
    HttpConnector.HttpResponse response = connector.post(url, null, signedRequest);
    if (response.isSuccessful()) {
      return response.body;
    } else {
      throw new IOException("HTTP status code " + response.statusCode);
    }
  }

  /**
   * Called from the plugin's onError; the code must be non-zero to wake the waiting thread.
   */
  public void notifyError(final int httpResCode, final String errMessage) {
    setError(httpResCode, errMessage);
    synchronized (this) {
      notifyAll();
    }
  }

  /**
   * Stores the bytes and wakes the waiter; a null response does not end the wait.
   */
  public void notifyResponse(final byte[] response) {
    synchronized (this) {
      this.response = response;
      notifyAll();
    }
  }
}
