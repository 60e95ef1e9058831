/*
 * Holds the parameters of one registered content file and turns them into native sessions and
 * playback URLs. Each newDrmAssetNative call opens a new native session from these fields, which
 * the caller must close with terminate.
 */
package com.daldavo.mobile.poc;

import com.daldavo.etc.RandomStringGenerator;

public class DrmAsset {
	private static final String URI_SUB_PATH = "media"; 
	private String mDrmAssetIdentifier = null;;
	private String mContentPath = null;
	private int mDrmTime = 0;
	private String mClientId = null;
	private String mHttpHostAddress = null;
	private OnDrmAgentErrorListener mErrorListener = null;
	
	public DrmAsset(String drmAssetIdentifier, String contentPath, int drmTime, String clientId, String httpHost, int httpPort, OnDrmAgentErrorListener errorListener) {
		mDrmAssetIdentifier = drmAssetIdentifier;
		mContentPath = contentPath;
		mDrmTime = drmTime;
		mClientId = clientId;
		mHttpHostAddress = "http://" + httpHost + ":" + httpPort;
		mErrorListener = errorListener;
	}
	
	public String getContentPath() {
		return mContentPath;
	}
	
	public String getDrmAssetIdentifier() {
		return mDrmAssetIdentifier;
	}

	public int getDrmTime() {
		return mDrmTime;
	}
	
	public String getHttpHostAddress() {
		return mHttpHostAddress;
	}

	public OnDrmAgentErrorListener getOnDrmAgentErrorListener() {
		return mErrorListener;
	}

	public String getPlaybackUrl() {
		String m3u8FileName = new StringBuilder(String.valueOf(RandomStringGenerator.randomString(7))).append(".m3u8").toString();
		return new StringBuilder(mHttpHostAddress).append("/").append(URI_SUB_PATH).append("/").append(m3u8FileName).append("?asset=").append(mDrmAssetIdentifier).toString();
	}
	
	public String getUriSubPath() {
		return URI_SUB_PATH;
	}
	
	public String getUserId() {
		return mClientId;
	}
	
	public DrmAssetNative newDrmAssetNative() {
		return new DrmAssetNative(mDrmAssetIdentifier, mContentPath, mDrmTime, mClientId, mHttpHostAddress, URI_SUB_PATH, mErrorListener);
	}
}
