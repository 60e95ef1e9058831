/*
 * Loads thumbnails from the image server into views with Glide. Each public load method builds its
 * URL in the same way: the server URL, a path chosen by serverType, then the size spec and the
 * image name. loadThumbnail and loadImageWithDefault pass that URL through resolveUrl, which swaps
 * the fixed image host for an address looked up once and escapes a few characters. The
 * blurred-thumbnail methods load the URL as built. loadImageWithDefault goes through buildRequest,
 * which cancels a request left in the view's tag and starts a new one from ImageRequestManager.
 * resolvedHost is the only shared state.
 */
package com.evtavik.smartrc.util.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.SingleRequest;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import jp.wasabeef.glide.transformations.BlurTransformation;
import com.evtavik.smartrc.server.data.RCURL;
import com.evtavik.smartrc.util.AppLog;

import java.net.InetAddress;
import java.net.URL;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class ImageLoader {

    /**
     * null until the first resolveUrl call, empty after a failed lookup or any error, otherwise
     * the looked-up address.
     */
    private static String resolvedHost;      // 이미지 서버 host를 조회한 IP 주소. 이후 요청 URL의 host를 이것으로 바꾼다.

    /**
     * Any exception from Glide is printed and swallowed, so creating an ImageInfo.Builder never
     * fails here.
     */
    public static void clearView(Context context, View view){
        try{
            Glide.with(context).clear(view);
        }catch (Exception e)
        { e.printStackTrace();  }
    }

    /**
     * Disk cache entries are kept; Glide requires this call on the main thread.
     */
    public static void clearMemory(Context context) {
        Glide.get(context).clearMemory();
    }

    /**
     * 이미지 서버 host를 조회한 IP로 바꾸고, reserved character를 percent-encoding 해서 돌려준다.
     */
    private static String resolveUrl(String url) {
        // imgUrl stays null if parsing fails, and the finally block then falls back to the raw
        // string.
        URL imgUrl = null;
        String encodedUrl = "";

        try {
            // isEmpty is true for both null (not yet looked up) and empty (lookup failed), so in
            // both cases the URL is parsed unchanged.
            if(TextUtils.isEmpty(resolvedHost))
                imgUrl = new URL(url);
            else{
                // Every occurrence of the fixed host name anywhere in the string is replaced by
                // the stored address; scheme, path and query stay the same.
                String modUrl = url.replace("thumbs.media.example", resolvedHost);
                imgUrl = new URL(modUrl);
            }

            // Only the first call does the lookup. The name looked up is the host of the URL just
            // parsed.
            if(resolvedHost == null) {
                // Blocks this thread for up to 3000 ms while the lookup runs in the background.
                final String giveAHost = resolveHostAddress(imgUrl.getHost(), 3000);
                // A null result is stored as empty so that the lookup is not tried again.
                if (giveAHost == null)
                    resolvedHost = "";
                else
                    resolvedHost = giveAHost;
            }

        } catch (Exception e) {
            // Any failure, such as a malformed URL, a lookup timeout or an interruption, leaves the
            // host empty, so later calls use their URLs as given without another lookup.
            resolvedHost = "";
            AppLog.error("image-loader", "Error cache url clear");
        }finally {
            // Runs after success and after a caught exception; if parsing succeeded before the
            // lookup failed, the parsed URL is still used.
            if (imgUrl != null) {
                AppLog.debug("image-loader", imgUrl.toString());
                encodedUrl = imgUrl.toString();
            } else {
                AppLog.error("image-loader", "URL is Null [" + url + "]");
                encodedUrl = url;
            }
        }
        // reserved character를 percent-encoding 한다.
        encodedUrl = encodedUrl
                .replace("{", "%7B")
                .replace("}", "%7D")
                .replace("^", "%5E")
                .replace(" ", "%20");
        // For example a b{1} becomes a%20b%7B1%7D; other characters, including %, pass through
        // unchanged.
        return encodedUrl;
    }

    /**
     * Runs InetAddress.getByName on an AsyncTask and waits with get. The result is the textual
     * host address, or null when the lookup threw. A timeout, interruption or task failure is
     * thrown to the caller.
     */
    private static String resolveHostAddress(String oDomainNameString, long iTimeOutInMilliseconds)
            throws InterruptedException, ExecutionException, TimeoutException {
        AsyncTask<String, Void, InetAddress> task = new AsyncTask<String, Void, InetAddress>() {
            @Override
            protected InetAddress doInBackground(String... aoDomainNameStrings) {
                // The only caller passes exactly one name, so this guard does not trigger from
                // resolveUrl.
                if (aoDomainNameStrings.length != 1) {
                    return null;
                }
                try {
                    InetAddress inetAddr = InetAddress.getByName(aoDomainNameStrings[0]);
                    return inetAddr;
                } catch (Exception e) {
                    AppLog.error("image-loader", "getHostAddress ERROR", e);
                    return null;
                }
            }
        };
        task.execute(oDomainNameString);
        InetAddress inetAddr = task.get(iTimeOutInMilliseconds, TimeUnit.MILLISECONDS);
        if (inetAddr == null) return null;
        return inetAddr.getHostAddress();
    }


    /**
     * Returns null when starting the request throws, for example when the cast in
     * GlideProvider.with fails; callers must check for null.
     */
    private static RequestBuilder buildRequest(@NonNull View imageView, @NonNull String
            url, int defaultImg){
        // A SingleRequest stored in the view's tag is cleared unless it already is, so an older
        // load stops before the new one is built.
        if (imageView.getTag() != null && imageView.getTag() instanceof SingleRequest) {
            SingleRequest singleRequest = (SingleRequest) imageView.getTag();
            if (!singleRequest.isCleared()) {
                AppLog.debug("image-loader", "init|clear. url: " + url + ", singleRequest: " + singleRequest);
                singleRequest.clear();
            }
        }

        // Both branches decode as ARGB_8888 and pass Integer.MIN_VALUE to override, the value
        // Glide names Target.SIZE_ORIGINAL, so the image is not resized to the view when decoded.
        try{
            // -1 means no default image; any other value is passed to error as a resource id.
            if(defaultImg == -1)
                return GlideProvider.with(imageView.getContext())
                        .load(url).apply(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888).override(Integer.MIN_VALUE));
            else
                return GlideProvider.with(imageView.getContext())
                        .load(url).apply(new RequestOptions()
                                .format(DecodeFormat.PREFER_ARGB_8888)
                                .error(defaultImg)
                                .override(Integer.MIN_VALUE));
        }catch(Exception e){
            e.printStackTrace();
        }

        return null;
    }

    public static void showBlurredThumbnail(@NonNull Context context, @NonNull ImageInfo info,
                                            @NonNull final ImageView mainImageView,
                                            @NonNull final ImageView blurBackground){
        showBlurredThumbnailWithResId(context, info, mainImageView, blurBackground, -1);
    }

    /**
     * Returns without loading when the name is empty. Example: serverType 2, sizeSpec 160_228 and
     * name /a.jpg give the server URL followed by /thumbnails/igs/160_228/a.jpg, which is loaded
     * without resolveUrl.
     */
    public static void showBlurredThumbnailWithResId(@NonNull Context context, @NonNull ImageInfo info,
                                                     @NonNull final ImageView mainImageView,
                                                     @NonNull final ImageView blurBackground, int defaultResId) {
        if (info.imageName == null || TextUtils.isEmpty(info.imageName)) {
            return;
        }

        String base;
        StringBuilder buf = new StringBuilder(RCURL.CONFIG_IMAGE_SERVER_URL);

        if (info.serverType == 2) {
            buf.append("/thumbnails/igs");
        } else {
            buf.append("/thumbnails/iip");
        }

        // The name follows sizeSpec directly, so any separator must come from the name.
        buf.append("/").append(info.sizeSpec).append(info.imageName);
        base = buf.toString();

        loadBlurredImage(context, base, mainImageView, blurBackground, defaultResId);
    }

    /**
     * info.view must be an ImageView, since both branches cast it. An empty name shows the
     * resource defautRscId instead of fetching a URL.
     */
    public static void loadThumbnail(Context context, @NonNull ImageInfo info, boolean isBlur, int defautRscId/*설정 가능한 대기 리소스*/){
        if (info.imageName == null || TextUtils.isEmpty(info.imageName)) {
            // Blur radius 23 with sampling 1 here; the URL branch below samples by 3, which scales
            // the image down by that factor before blurring.
            Glide.with(context).load(defautRscId)
                    .apply(isBlur ? RequestOptions.bitmapTransform(new BlurTransformation(23, 1)) : new RequestOptions())
                    .into((ImageView)info.view);
        }
        else {
            final String base;
            final StringBuilder buf = new StringBuilder(RCURL.CONFIG_IMAGE_SERVER_URL);
            if (info.serverType == 2) {
                buf.append("/thumbnails/igs");
            } else {
                buf.append("/thumbnails/iip");
            }
            buf.append("/").append(info.sizeSpec).append(info.imageName);
            base = buf.toString();
            Glide.with(context).load(resolveUrl(base))
                    .apply(isBlur ? RequestOptions.bitmapTransform(new BlurTransformation(23, 3)) : new RequestOptions())
                    .into((ImageView) info.view);
        }
    }

    /**
     * Starts two separate requests for the same URL. A copy blurred with radius 70 goes into
     * blurBackground, and the plain bitmap goes into foregroundImageView. A defaultResId of -1
     * means no error image, and only the blurred request can get one.
     */
    public static void loadBlurredImage(@NonNull Context context, @NonNull String url,
                                        @NonNull final ImageView foregroundImageView,
                                        @NonNull final ImageView blurBackground, int defaultResId) {
        RequestOptions glideOptions = RequestOptions.bitmapTransform(new BlurTransformation(70));
        // These setters change glideOptions in place, so the returned value need not be kept.
        glideOptions.skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        if (defaultResId == -1) {
            Glide.with(context).load(url).apply(glideOptions).into(blurBackground);
        } else {
            Glide.with(context).load(url).apply(glideOptions).error(defaultResId).into(blurBackground);
        }


        // RGB_565 uses 2 bytes per pixel instead of the 4 of ARGB_8888, and it has no alpha
        // channel.
        RequestOptions options = new RequestOptions()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .format(DecodeFormat.PREFER_RGB_565);
        // The bitmap is delivered to a SimpleTarget and set by hand, so this request is not bound
        // to foregroundImageView the way an into(ImageView) call would be.
        Glide.with(context).asBitmap().apply(options).load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                foregroundImageView.setImageBitmap(resource);
            }

        });
    }

    /**
     * Passes -1, so buildRequest sets no default error image.
     */
    public static void loadImage(@NonNull final ImageInfo info) {
        loadImageWithDefault(info, -1);
    }

    /**
     * Returns early only when there is no positive default, no placeholder resource and no name;
     * placeholderDrawable is not part of this test. With a default or placeholder but no name, it
     * still requests a URL ending in sizeSpec, and the placeholder or default is what shows.
     */
    public static void loadImageWithDefault(@NonNull final ImageInfo imageInfo, int defaultImg) {
        if (defaultImg <= 0 && imageInfo.placeholderResId == 0) {
            if (imageInfo.imageName == null || TextUtils.isEmpty(imageInfo.imageName)) {
                return;
            }
        }

        final String base;
        StringBuilder buf = new StringBuilder(RCURL.CONFIG_IMAGE_SERVER_URL);
        if (imageInfo.serverType == 2) {
            buf.append("/thumbnails/igs");
        } else {
            buf.append("/thumbnails/iip");
        }
        buf.append("/").append(imageInfo.sizeSpec).append(imageInfo.imageName);
        base = buf.toString();

        RequestBuilder builder = buildRequest(imageInfo.view, resolveUrl(base), defaultImg);
        // null means buildRequest could not start the request; nothing is loaded.
        if (builder == null) {
            return;
        }

        RequestOptions options = new RequestOptions();
        // The setters mutate options in place, as with every later call on options here.
        options.skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        // placeholderDrawable takes precedence; placeholderResId is used only when the drawable is
        // null.
        if (imageInfo.placeholderDrawable != null) {
            options.placeholder(imageInfo.placeholderDrawable);
        } else if (imageInfo.placeholderResId != 0) {
            options.placeholder(imageInfo.placeholderResId);
        }
        if (imageInfo.errorResId != 0) {
            options.error(imageInfo.errorResId);
        }
        // With no transition, the image replaces the placeholder without a fade.
        options.dontAnimate();

        // Logs the URL before host replacement and escaping.
        AppLog.debug("image-loader", "loadImage[IIP] : "+ base);

        // scaleType must be non-null, because a switch on a null enum throws NullPointerException;
        // the builder's default is FIT_CENTER.
        switch (imageInfo.scaleType) {
            case FIT_CENTER:
                options.fitCenter();
                break;
            case CENTER_CROP:
                options.centerCrop();
                break;
            case CIRCLE_CROP:
                options.circleCrop();
                break;
            default:
                break;
        }
        // A Target receives the result. Otherwise an ImageView shows it directly, and
        // any other view gets it as its background.
        if (imageInfo.target instanceof Target) {
            // Options are applied before into in every branch, since into starts the request with
            // the options set so far.
            builder.apply(options);
            builder.into((Target) imageInfo.target);
        } else {
            builder.apply(options);
            if (imageInfo.view instanceof ImageView) {
                builder.into((ImageView) imageInfo.view);
            } else {
                // The drawable is set as the background once it is ready; this anonymous target is
                // not bound to the view.
                builder.into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        imageInfo.view.setBackground(resource);
                    }
                });
            }
        }
    }

}
