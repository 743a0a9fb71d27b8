/*
 * Singleton that sets up the global image loader once, with a HandheldImageDownloader, and
 * displays images with memory and disk caching. reloadImage evicts a URI from both caches before
 * displaying it, so the image is fetched again.
 */
package com.lanvolia.handheld.image;

import android.content.Context;
import android.widget.ImageView;

import com.lanvolia.handheld.core.HandheldApplication;
import com.lanvolia.handheld.emdk.BaseService;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class HandheldImageLoader extends BaseService {

    private static final HandheldImageLoader INSTANCE = new HandheldImageLoader();

    /**
     * Runs during class initialisation, which the first getInstance call triggers, so the global
     * ImageLoader is set up before any display call on this object.
     */
    private HandheldImageLoader() {
        HandheldApplication handheldApplication = HandheldApplication.getInstance();
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(handheldApplication)
                .imageDownloader(new HandheldImageDownloader(handheldApplication))
                .build();
        ImageLoader.getInstance().init(configuration);
    }

    public static HandheldImageLoader getInstance() {
        return INSTANCE;
    }

    /**
     * Removes a picture from the loader's caches.
     *
     * @param imageUri URL of a picture
     */
    private void evictCache(String imageUri){
        com.nostra13.universalimageloader.utils.MemoryCacheUtils.removeFromCache(imageUri, ImageLoader.getInstance().getMemoryCache());
        com.nostra13.universalimageloader.utils.DiskCacheUtils.removeFromCache(imageUri, ImageLoader.getInstance().getDiskCache());
    }

    public void display(Context context, String imageUri, ImageView imageView){
        // Options are rebuilt on every call. With both caches enabled, a later display of the same
        // URI can be served without a download.
        ImageLoader.getInstance().displayImage(imageUri, imageView, new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build());
    }

    public void reloadImage(Context context, String imageUri, ImageView imageView){
        // Eviction must come first, or display would find the cached copy and never fetch the
        // image again.
        evictCache(imageUri);
        display(context, imageUri, imageView);
    }
}
