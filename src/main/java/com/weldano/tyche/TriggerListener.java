package com.weldano.tyche;

/**
 * Used to receive trigger related events.
 */
public interface TriggerListener{
    /**
     * Called when listening is about to start.
     * @return String Representing the UX ID to use
     */
    public String setStartListeningUxID() ;

    /**
     *  Called when listening is about to start.
     * @return String Representing user custom options
     */
    public String setStartListeningOptions();

    /**
     *  Called when listening is about to start.
     * @return String Representing user custom extended options
     */
    public String setStartListeningExtOptions();

    /**
     *  Called when the wake-up trigger is detected.
     */
    public void onWakeUp();
}
