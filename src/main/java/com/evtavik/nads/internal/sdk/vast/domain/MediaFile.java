/*
 * Mutable holder for one media file's delivery, type, pixel size and URL, filled through setters.
 * Only the URL has a getter; toString prints all five fields.
 */
package com.evtavik.nads.internal.sdk.vast.domain;

/**
 * MediaFile class obtained after parsing
 */
public final class MediaFile {
    private String delivery;
    private String type;
    private int width;
    private int height;
    private String url;

    public final String getUrl() { return this.url; }
    public final void setDelivery(String delivery) { this.delivery = delivery; }
    public final void setHeight(int height) { this.height = height; }
    public final void setType(String type) { this.type = type; }
    public final void setUrl(String url) { this.url = url; }
    public final void setWidth(int width) { this.width = width; }

    @Override
    public String toString() {
        // Unset strings print as null and unset sizes as 0. For example, only width 640 and url
        // a.mp4 give MediaFile{delivery='null', type='null', width=640, height=0, url='a.mp4'}.
        return "MediaFile{" +
                "delivery='" + delivery + '\'' +
                ", type='" + type + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", url='" + url + '\'' +
                '}';
    }
}
