/*
 * Carries only the media type string that a caller compares with TYPE_VIDEO.
 */
package com.valreria.download;

/** An item that can be downloaded or played; its type tells a video from other media. */
public class DownloadItem {

    public static final String TYPE_VIDEO = "video";

    private final String type;

    public DownloadItem(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
