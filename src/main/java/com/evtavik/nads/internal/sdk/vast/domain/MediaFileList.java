/*
 * Wrapper around a list of Ad2 entries. getMediaFiles returns the stored list itself, and the list
 * constructor keeps the given reference as is.
 */
package com.evtavik.nads.internal.sdk.vast.domain;

import java.util.ArrayList;
import java.util.List;

public final class MediaFileList {
    private List<Ad2> mediaFiles = new ArrayList<>();

    public MediaFileList() { }

    public final List<Ad2> getMediaFiles() {
        return mediaFiles;
    }

    public MediaFileList(List<Ad2> mediaFiles) {
        this.mediaFiles = mediaFiles;
    }
}
