/*
 * Binds one open native session on a content file to Java calls. The constructor sizes the
 * per-session handle buffer, then opens the file with the client id and the time limit. Reads,
 * seeks, decryption, metadata, expiry and playlist queries all act on that session until terminate
 * closes it. The wrappers check their arguments and throw DaldavoInvalidParameterException before
 * making the native call. isDcfFile is static and needs no session.
 */
package com.daldavo.mobile.poc;

import com.daldavo.exception.DaldavoInvalidParameterException;

import java.io.UnsupportedEncodingException;

public class DrmAssetNative {
	private String mDrmAssetIdentifier = null;
	private String mContentPath = null;
	private int  mDrmTime = 0;
	private String mClientId = null;
	private String mHttpHostAddress = null;
	private String mUriSubPath = null; 
	private OnDrmAgentErrorListener mErrorListener = null;
	
	private final byte[] mNativeDcfHandle;
	
	public DrmAssetNative(String drmAssetIdentifier, String contentPath, int drmTime, String clientId, String httpHostAddress, String uriSubPath, OnDrmAgentErrorListener errorListener) {
		// The size comes from the native library and is fetched before DrmOpen, so the buffer
		// exists by the time the file is opened.
		mNativeDcfHandle = new byte[DrmGetDcfHandleSize()];
		
		mDrmAssetIdentifier = drmAssetIdentifier;
		mContentPath = contentPath;
		mDrmTime = drmTime;
		mClientId = clientId;
		mHttpHostAddress = httpHostAddress;
		mUriSubPath = uriSubPath; 
		mErrorListener = errorListener;
		
		DrmOpen(mContentPath, mClientId, mDrmTime);
	}
	
	/**
	 * A static check that opens no session; the only argument rejected in Java is a null path.
	 */
	public static boolean isDcfFile(String path) throws DaldavoInvalidParameterException {	
		if (path == null)
			throw new DaldavoInvalidParameterException();
		else
			return (DrmIsDcfFile(path));
	}
	
	public int decryptSegment(long segmentOffset, byte[] srcBuffer, int srcLen, byte[] destBuffer, int maxDestLen ) throws DaldavoInvalidParameterException {		
		// Null buffers and zero lengths are refused before the native call.
		if (srcBuffer == null || srcLen == 0 || destBuffer == null || maxDestLen == 0 )
			throw new DaldavoInvalidParameterException();
		else {
			return DrmDecryptSegment(segmentOffset, srcBuffer, srcLen, destBuffer, maxDestLen);
		}
	}
	
	public String getChunkList() {
		return DrmM3u8GetChunkList(mHttpHostAddress, "/" + mUriSubPath + "/", "?asset=" + mDrmAssetIdentifier);
	}
	
	public String getClientId() {
		return mClientId;
	}

	public long getContentDataOffset() {
		return DrmGetContentDataOffset();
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
	
	public String getExpiryDate() {
		return DrmGetExpiryData();
	}
	
	public String getMetadata(String key) {	
		String encoding = null;
		String result = null;
		
		// A reported KS_C_5601-1992 encoding selects EUC-KR. Anything else takes the default
		// branch, which decodes with the platform default charset (UTF-8 on Android).
		if (DrmGetMetadataCharacterEncodingType().compareTo("KS_C_5601-1992") == 0) {
			encoding = "EUC-KR";
		} else {
			encoding = "UTF-8";
		}
		
		byte[] valueData = DrmGetMetadata(key);
		
		// A null value from the library is returned as null without decoding.
		if (valueData == null) {
			return null;
		} else {
			if (encoding.compareTo("EUC-KR") == 0) {
				try {
					result = new String(valueData, "EUC-KR");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			} else {
				result = new String(valueData);
			}
			
			return result;
		}
	}
	
	public String getTsRange(String tsRequest) {
		return DrmM3u8GetTsRange(mHttpHostAddress, "/" + mUriSubPath + "/", tsRequest, "?asset=" + mDrmAssetIdentifier);
	}
	
	public boolean isValid() {
		// Only a native result of exactly 1 counts as valid.
		return DrmIsValid() == 1;
	}
	
	public int read(byte[] buffer, int maxDataSize) throws DaldavoInvalidParameterException {
		// maxDataSize must be positive before the session is read.
		if (buffer == null || maxDataSize <= 0)
			throw new DaldavoInvalidParameterException();
		else
			return DrmRead(buffer, maxDataSize);
		
	}
	
	public int seek(long offset) throws DaldavoInvalidParameterException {
		// Negative offsets are refused before the session position is moved.
		if (offset < 0)
			throw new DaldavoInvalidParameterException();
		else
			return DrmSeek(offset); 
	}
	
	public void terminate() {
		DrmClose();
	}
	
	
	private native void DrmClose();
	
	private native int DrmDecryptSegment(long segmentOffset, byte[] srcBuffer, int srcLen, byte[] destBuffer, int maxDestLen );
	
	private native long DrmGetContentDataOffset();
	
	private native String DrmGetContentType();
	
	private native int DrmGetDcfHandleSize();
	
	private native String DrmGetExpiryData();
	
	private native byte[] DrmGetMetadata(String key);
	
	private native String DrmGetMetadataCharacterEncodingType();
	
	private static native boolean DrmIsDcfFile(String filePath);
	
	private native int DrmIsValid();
	
	private native String DrmM3u8GetChunkList( String httpHostAddress, String uriSubPath, String request );
	
	private native String DrmM3u8GetTsRange( String httpHostAddress, String uriSubPath, String tsRequest, String request );
	
	private native int DrmOpen(String path, String userId, int maxDrmTime );
	
	private native int DrmRead(byte[] buffer, int maxDataSize);
	
	private native int DrmSeek(long offset);
}
