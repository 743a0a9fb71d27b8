package com.lanvolia.handheld.image;

import android.content.Context;
import android.widget.ImageView;

import com.lanvolia.handheld.core.HandheldApplication;
import com.lanvolia.handheld.emdk.BaseService;
import com.c.a.b.c_2;
import com.c.a.b.d_2;
import com.c.a.b.e_2;

public class HandheldImageLoader extends BaseService {

    /**
     * Built eagerly when the class loads, so the shared loader is configured once before any
     * display call.
     */
    private static final HandheldImageLoader INSTANCE = new HandheldImageLoader();

    /**
     * HandheldApplication.getInstance() must already return the application when this class is
     * first touched.
     */
    private HandheldImageLoader() {
        HandheldApplication handheldApplication = HandheldApplication.getInstance();
        e_2 configuration = new e_2.a_2(handheldApplication)
                .a(new HandheldImageDownloader(handheldApplication))
                .a();
        d_2.a().a(configuration);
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
        com.c.a.c.e_2.a(imageUri, d_2.a().b());
        com.c.a.c.a_2.a(imageUri, d_2.a().c());
    }

    public void display(Context context, String imageUri, ImageView imageView){
        d_2.a().a(imageUri, imageView, new c_2.a_2()
                .a(true)
                .b(true)
                .a());
    }

    public void refresh(Context context, String imageUri, ImageView imageView){
        // Evicting first makes display fetch the picture again instead of showing the cached copy.
        evictCache(imageUri);
        display(context, imageUri, imageView);
    }
}
