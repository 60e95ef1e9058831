/*
 * Fronts the DRM library for an app. The constructor takes a share of the reference-counted native
 * library, builds the DrmInfoInterface and then tells the listener that start-up succeeded.
 * newDrmAsset registers content files in a map under random identifiers. The query methods look an
 * identifier up and open a fresh native session for it, read one answer and close the session
 * again. terminate gives back the native share once the app is done with the agent.
 */
package com.daldavo.mobile.poc;

import DaldaVo.SKB.MTV.DrmInfoInterface;

import android.content.Context;

import com.daldavo.etc.RandomStringGenerator;
import com.daldavo.exception.DaldavoDrmAgentLoadLibraryException;
import com.daldavo.exception.DaldavoDrmAgentNotInitializedException;
import com.daldavo.exception.DaldavoFileNotFoundException;
import com.daldavo.exception.DaldavoInvalidParameterException;
import com.daldavo.exception.DaldavoPermissionDenialException;
import com.daldavo.exception.TamperDetectedException;
import com.daldavo.log.DrmLogger;

import java.io.File;
import java.util.HashMap;

public class DrmAgent {
	private static final DrmLogger LOG = DrmLogger.getInstance();
	private Context mContext = null;
	private DrmAgentNative mDrmAgentNative = null;
	private DrmInfoInterface mDrmInfoInterface = null;
	private HashMap<String, DrmAsset> mDrmAssetHashMap = new HashMap<String, DrmAsset>();
	
	public DrmAgent(Context context, OnDrmAgentInitializationListener OnDrmAgentInitializationListener) throws DaldavoInvalidParameterException, DaldavoPermissionDenialException, DaldavoDrmAgentNotInitializedException, DaldavoDrmAgentLoadLibraryException{
		LOG.logInfo("PoC Agent version: " + Version.getVersion());
		
		if (context == null || OnDrmAgentInitializationListener == null)
			throw new DaldavoInvalidParameterException();
		
		mContext = context;
		
		// The native share is taken before DrmInfoInterface is built, so a failure in the second
		// step can release it. An Error, such as a failed library load, and any other Exception
		// both become DaldavoDrmAgentLoadLibraryException. Tamper detection becomes
		// DaldavoDrmAgentNotInitializedException. OnInitialization runs only after both steps
		// succeed.
		try {
			mDrmAgentNative = DrmAgentNative.acquire();
			mDrmInfoInterface = new DrmInfoInterface(context);
		} catch (TamperDetectedException e) {
			mDrmAgentNative.release();
			throw new DaldavoDrmAgentNotInitializedException(e.toString());
		} catch (Error e) {
			if (mDrmAgentNative != null) mDrmAgentNative.release();
			LOG.logError(e.getMessage());
			throw new DaldavoDrmAgentLoadLibraryException(e.toString());
		
		} catch (Exception e) {
			if (mDrmAgentNative != null) mDrmAgentNative.release();
			LOG.logError(e.getMessage());
			throw new DaldavoDrmAgentLoadLibraryException(e.toString());
		}
		
		OnDrmAgentInitializationListener.OnInitialization();
		newAssetManager();
	}

	private AssetManager2 newAssetManager() {
		return new AssetManager2() {
		};
	}
	
	/**
	 * Unknown identifiers are rejected with an exception rather than ignored. Removing the entry
	 * only drops the Java-side record, since no native session stays open between calls.
	 */
	public void deleteDrmAsset(String assetIdentifier) throws DaldavoInvalidParameterException {
		if (assetIdentifier == null)
			throw new DaldavoInvalidParameterException();
		else if (mDrmAssetHashMap.containsKey(assetIdentifier) == false)
			throw new DaldavoInvalidParameterException(new StringBuilder(assetIdentifier).append(" isn't valid.").toString());
		else if (mDrmAssetHashMap.containsKey(assetIdentifier) == false)
			return;
		else {
			mDrmAssetHashMap.remove(assetIdentifier);
		}
	}
	
	/**
	 * Opens a native session for the asset, reads the expiry string and closes the session.
	 * getMetadata and isValid follow the same open-query-close pattern, so no native state lasts
	 * between calls.
	 */
	public String getExpiryDate(String assetIdentifier) throws DaldavoInvalidParameterException {
		DrmAsset drmAsset = null;
		DrmAssetNative drmAssetNative = null;
		
		if (assetIdentifier == null)
			throw new DaldavoInvalidParameterException();
		else if (mDrmAssetHashMap.containsKey(assetIdentifier) == false)
			throw new DaldavoInvalidParameterException(new StringBuilder(assetIdentifier).append(" isn't valid.").toString());
		else {
			drmAsset = mDrmAssetHashMap.get(assetIdentifier);
			drmAssetNative = drmAsset.newDrmAssetNative(); 
			String result = drmAssetNative.getExpiryDate();
			drmAssetNative.terminate();
			return result;
		}
	}
	
	public String getMetadata(String assetIdentifier, String key) throws DaldavoInvalidParameterException {
		DrmAsset drmAsset = null;
		DrmAssetNative drmAssetNative = null;
		
		if (assetIdentifier == null || key == null)
			throw new DaldavoInvalidParameterException();
		else if (mDrmAssetHashMap.containsKey(assetIdentifier) == false)
			throw new DaldavoInvalidParameterException(new StringBuilder(assetIdentifier).append(" isn't valid.").toString());
		else {
			drmAsset = mDrmAssetHashMap.get(assetIdentifier);
			drmAssetNative = drmAsset.newDrmAssetNative(); 
			String result = drmAssetNative.getMetadata(key);
			drmAssetNative.terminate();
			return result;
		}
	}
	
	/**
	 * A missing file is reported as DaldavoFileNotFoundException, while an invalid-parameter error
	 * from the native check is turned into false.
	 */
	public boolean isDcfFile(String path) throws DaldavoInvalidParameterException, DaldavoFileNotFoundException{
		if (path == null) {
			throw new DaldavoInvalidParameterException();
		} else if (new File(path).exists() == false) {
			throw new DaldavoFileNotFoundException();
		} else {
			try {
				return DrmAssetNative.isDcfFile(path);
			} catch (DaldavoInvalidParameterException e) {
				return false;
			}
		}	
	}

	public boolean isValid(String assetIdentifier) throws DaldavoInvalidParameterException {
		DrmAsset drmAsset = null;
		DrmAssetNative drmAssetNative = null;
		
		if (assetIdentifier == null)
			throw new DaldavoInvalidParameterException();
		else if (mDrmAssetHashMap.containsKey(assetIdentifier) == false)
			throw new DaldavoInvalidParameterException(new StringBuilder(assetIdentifier).append(" isn't valid.").toString());
		else {
			drmAsset = mDrmAssetHashMap.get(assetIdentifier);
			drmAssetNative = drmAsset.newDrmAssetNative(); 
			boolean result = drmAssetNative.isValid();
			drmAssetNative.terminate();
			return result;
		}
	}
	
	public String newDrmAsset(String contentPath, int drmTime, String clientId, OnDrmAgentErrorListener onDrmAgentErrorListener) throws DaldavoInvalidParameterException, DaldavoFileNotFoundException {
		String assetIdentifier = null;
		DrmAsset drmAsset = null;
		
		// drmTime must be positive; zero or negative values are rejected along with null
		// arguments.
		if (contentPath == null || drmTime <= 0 || clientId == null || onDrmAgentErrorListener == null) {
			throw new DaldavoInvalidParameterException();
		} else if (new File(contentPath).exists() == false) {
			throw new DaldavoFileNotFoundException();
		} else {
			// Draws 10-character identifiers until one is not already in the map, so identifiers
			// are unique within this agent.
			do {
				assetIdentifier = RandomStringGenerator.randomString(10);
			} while (mDrmAssetHashMap.containsKey(assetIdentifier));
			
			drmAsset = new DrmAsset(assetIdentifier, contentPath, drmTime, clientId, null, 0, onDrmAgentErrorListener);
			mDrmAssetHashMap.put(assetIdentifier, drmAsset);		
			return assetIdentifier;
		}
	}
	
	/**
	 * Gives back this agent's single share of the native library. The null reset makes a second
	 * call do nothing, and the library itself shuts down only when its last holder releases.
	 */
	public void terminate() {
		if (mDrmAgentNative != null) {
			mDrmAgentNative.release();
			mDrmAgentNative = null;
		}
	}
}
