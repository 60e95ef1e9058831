// Stand-in for the player engine's timed text (one subtitle cue), whose engine is absent.
package com.lantalia.media;

public class TimedText {
    private final String text;

    public TimedText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
