package com.prisalia.sobig.utils;

import android.graphics.Bitmap;
import android.text.format.Formatter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.prisalia.sobig.R;
import com.prisalia.sobig.SoBigApplication;

import java.io.File;

/**
 * Image loading over Universal Image Loader, which it sets up with the default configuration the
 * first time it is asked for, so no caller has to. Images are cached in memory and on disk; the
 * placeholders show while loading, for an empty uri and on failure.
 */
public class ImageLoaderUtils {

    private static ImageLoaderUtils sInstance;

    private final ImageLoader mImageLoader = ImageLoader.getInstance();
    /**
     * These options do not need the loader to be initialised, so building them in the field
     * initialisers, before the constructor body, is fine.
     */
    private final DisplayImageOptions mImageOptions = options(R.drawable.icon_default, R.drawable.icon_loading_fail).build();
    private final DisplayImageOptions mAvatarOptions = options(R.drawable.icon_avatar_default, R.drawable.icon_avatar_default).build();

    private ImageLoaderUtils() {
        // A configuration already set elsewhere is kept; only an uninitialised loader gets the
        // default.
        if (!mImageLoader.isInited()) {
            mImageLoader.init(ImageLoaderConfiguration.createDefault(SoBigApplication.getInstance()));
        }
    }

    public static synchronized ImageLoaderUtils getInstance() {
        // Synchronized, so two threads cannot each build an instance and initialise the loader.
        if (sInstance == null) {
            sInstance = new ImageLoaderUtils();
        }
        return sInstance;
    }

    private static DisplayImageOptions.Builder options(int placeholder, int failure) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholder)
                .showImageForEmptyUri(placeholder)
                .showImageOnFail(failure)
                .cacheInMemory(true)
                .cacheOnDisk(true);
    }

    public void getImage(ImageView imageView, String url) {
        mImageLoader.displayImage(url, imageView, mImageOptions);
    }

    /** Shows url with defaultRes as the placeholder for loading, an empty url and failure. */
    public void getImage(ImageView imageView, String url, int defaultRes) {
        // New options are built on each call, one set per placeholder.
        mImageLoader.displayImage(url, imageView, options(defaultRes, defaultRes).build());
    }

    public void getAvatar(ImageView imageView, String url) {
        mImageLoader.displayImage(url, imageView, mAvatarOptions);
    }

    /** Shows url with its corners rounded by cornerRadius pixels. */
    public void getRoundedImage(ImageView imageView, String url, int defaultRes, int cornerRadius) {
        mImageLoader.displayImage(url, imageView,
                options(defaultRes, defaultRes).displayer(new RoundedBitmapDisplayer(cornerRadius)).build());
    }

    public void getImageWithListener(ImageView imageView, String url, ImageLoadingListener listener) {
        mImageLoader.displayImage(url, imageView, mImageOptions, listener);
    }

    /** Shows the image file at the given local path. */
    public void getImageFromFile(ImageView imageView, String path) {
        mImageLoader.displayImage("file://" + path, imageView, mImageOptions);
    }

    /** Loads the image at uri (http, file or content) on the calling thread; null on failure. */
    public Bitmap getBitmapFromUri(String uri) {
        // This blocks the calling thread while it loads, and Android forbids network access on the
        // main thread.
        return mImageLoader.loadImageSync(uri, mImageOptions);
    }

    /** Loads url in the background and hands the bitmap to listener. */
    public void loadImage(String url, ImageLoadingListener listener) {
        mImageLoader.loadImage(url, mImageOptions, listener);
    }

    /** The size of the disk cache, readable ("3.2 MB"). */
    public String getImgCacheSize() {
        // This walks the whole disk cache directory on the calling thread.
        return Formatter.formatFileSize(SoBigApplication.getInstance(), sizeOf(mImageLoader.getDiskCache().getDirectory()));
    }

    public void clearImgCache() {
        mImageLoader.clearMemoryCache();
        mImageLoader.clearDiskCache();
    }

    private static long sizeOf(File file) {
        if (file == null) {
            return 0;
        }
        // listFiles gives null for a plain file or an unreadable directory; its own length is
        // counted instead.
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }
}
