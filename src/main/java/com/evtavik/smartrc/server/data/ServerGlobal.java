/*
 * Keeps process-wide service settings: two service on/off flags, both on by default, and a
 * developer key that is null until set. getInstance lazily creates one shared object, but the
 * fields are static, so every getter and setter reads and writes the same class-level values
 * whatever instance is used.
 */
package com.evtavik.smartrc.server.data;

public class ServerGlobal {

    private static ServerGlobal m_oServerGlobal = null;

    private static boolean mIsActivePOOQEPGService = true;
    private static boolean mIsActivePOOQXPGService = true;
    private static String mPOOQDeveloperKey = null;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized ServerGlobal getInstance() {

        if (m_oServerGlobal == null) {
            m_oServerGlobal = new ServerGlobal();
        }

        return m_oServerGlobal;
    }

    public void setPOOQDeveloperKey(String developerKey) {
        mPOOQDeveloperKey = developerKey;
    }

    public String getPOOQDeveloperKey() {
        return mPOOQDeveloperKey;
    }

    public void setPOOQEPGServiceStatus(boolean isIActivePOOQEPGService) {
        mIsActivePOOQEPGService = isIActivePOOQEPGService;
    }

    public boolean getPOOQEPGServiceStatus() {
        return mIsActivePOOQEPGService;
    }

    public void setPOOQXPGServiceStatus(boolean isActivePOOQXPGService) {
        mIsActivePOOQXPGService = isActivePOOQXPGService;
    }

    public boolean getPOOQXPGServiceStatus() {
        return mIsActivePOOQXPGService;
    }


}
