package com.netease.eplay.image.loader;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.netease.eplay.device.Size;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Shows images by id from the resource server. The option code picks DisplayOptions' set and
 * ImageSizes' size: a code with a size asks a thumbnail of it, one without asks the original.
 */
public class ImageLoader {
    private static final String THUMBNAIL_FORMAT = "jpg";

    /**
     * Must run once, after ResourceLookup.init, before any image is shown.
     */
    public static void init(Context context) {
        DisplayOptions.init();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .imageDownloader(new NetworkImageDownloader(context)).build();
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(config);
    }

    /**
     * A null or empty id shows the option set's empty image.
     */
    public static void displayImage(int option, String imageId, ImageView view) {
        String uri = null;
        if (!TextUtils.isEmpty(imageId)) {
            Size size = ImageSizes.getSize(option);
            uri = ImageUriUtils.buildImageUri(imageId, size, size == null ? null : THUMBNAIL_FORMAT);
        }
        com.nostra13.universalimageloader.core.ImageLoader.getInstance()
                .displayImage(uri, view, DisplayOptions.getOptions(option));
    }
}
