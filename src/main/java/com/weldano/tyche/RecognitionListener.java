package com.weldano.tyche;

/**
 * Used to receive speech recognition events.
 */
public interface RecognitionListener  {
    /**
     * Called when the recognizer is ready to receive speech.
     */
    public void onReady() ;

    /**
     * The user has started to speak.
     */
    public void onSpeechStart() ;

    /**
     * The user has stopped speaking.
     */
    public void onSpeechEnd() ;

    /**
     * An error occurred during recognition.
     */
    public void onError(int errorId) ;

    /**
     * Called when recognition results are available.
     */
    public void onResults() ;

    /**
     * The recognition has been canceled before it completed.
     */
    public void onCancel() ;
}
