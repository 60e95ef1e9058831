/*
 * Holds the settings of one image request for ImageLoader: the view to fill, the image name that
 * ends the request URL, the server type and size spec that choose the URL path, optional
 * placeholder and error images, a scale type and an optional Glide Target. Instances come from the
 * nested Builder. Its constructor fixes the view and name, sets defaults and clears the view. The
 * chained setters then change the rest, and build copies every field into a new ImageInfo.
 */
package com.evtavik.smartrc.util.imageloader;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;

import com.evtavik.smartrc.global.Global;

public class ImageInfo {
    @NonNull
    public View view;
    @NonNull
    public String imageName;
    /**
     * 2 selects the igs thumbnail path in ImageLoader; any other value, including the builder's
     * default of 1, selects iip.
     */
    public int serverType;
    /**
     * Appended to the URL after a slash and directly followed by imageName, with no separator
     * between them.
     */
    public String sizeSpec;
    /**
     * 0 means no placeholder resource; ImageLoader ignores it when placeholderDrawable is not
     * null.
     */
    public int placeholderResId;
    public Drawable placeholderDrawable;
    /**
     * 0 means no error image; ImageLoader only sets one for a non-zero id.
     */
    public int errorResId;
    public ImageInfo.ScaleType scaleType;
    /**
     * Used only if it is a Glide Target; any other value, including null, makes ImageLoader
     * deliver to view instead.
     */
    public Object target;

    public ImageInfo(ImageInfo.Builder builder) {
        view = builder.view;
        imageName = builder.imageName;
        serverType = builder.serverType;
        sizeSpec = builder.sizeSpec;
        placeholderResId = builder.placeholderResId;
        placeholderDrawable = builder.placeholderDrawable;
        errorResId = builder.errorResId;
        target = builder.target;
        scaleType = builder.scaleType;
    }

    public enum ScaleType {
        FIT_CENTER, CENTER_CROP, CIRCLE_CROP
    }

    public static class Builder {
        @NonNull
        private final View view;
        @NonNull
        private final String imageName;
        public int serverType;
        private String sizeSpec;
        private int placeholderResId;
        private Drawable placeholderDrawable;
        private int errorResId;
        private ImageInfo.ScaleType scaleType;
        private Object target;

        /**
         * The view is cleared as soon as a builder is created, before build or any load call, so a
         * builder that is made and then dropped still blanks the view.
         */
        public Builder(View view, String url) {
            this.view = view;
            this.imageName = url;
            serverType = 1;
            sizeSpec = "160_228";
            placeholderResId = 0;
            placeholderDrawable = null;
            errorResId = 0;
            target = null;
            scaleType = ImageInfo.ScaleType.FIT_CENTER;

            // 이미지 요청시 항상 이전 이미지를 지워준다.
            ImageLoader.clearView(Global.getInstance(), view);
        }

        public ImageInfo build() {
            return new ImageInfo(this);
        }

        public ImageInfo.Builder placeholder(Drawable defaultDrawable) {
            this.placeholderDrawable = defaultDrawable;
            return this;
        }

        public ImageInfo.Builder placeholderId(int defaultResId) {
            this.placeholderResId = defaultResId;
            return this;
        }

        public ImageInfo.Builder errorId(int errResId) {
            this.errorResId = errResId;
            return this;
        }

        public ImageInfo.Builder scaleType(ImageInfo.ScaleType scaleType) {
            this.scaleType = scaleType;
            return this;
        }

        /**
         * For example size(320, 456) stores "320_456"; size and sizeSpec overwrite each other, so
         * the later call wins.
         */
        public ImageInfo.Builder size(int width, int height) {
            this.sizeSpec = width + "_" + height;
            return this;
        }

        public ImageInfo.Builder sizeSpec(String size) {
            this.sizeSpec = size;
            return this;
        }

    }
}
