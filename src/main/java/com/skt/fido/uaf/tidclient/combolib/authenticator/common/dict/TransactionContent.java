package com.skt.fido.uaf.tidclient.combolib.authenticator.common.dict;

/**
 * A transaction text or image to confirm, with the display it was made for.
 */
public class TransactionContent {
    public String contentType;
    public String content;
    public DisplayCharacteristics tcDisplayPNGCharacteristics;

    public String getContentType() {
        return contentType;
    }

    public String getContent() {
        return content;
    }

    public DisplayCharacteristics getDisplayCharacteristics() {
        return tcDisplayPNGCharacteristics;
    }

    public static class DisplayCharacteristics {
        public long width;

        public long getWidth() {
            return width;
        }
    }
}
