// Stand-in for GalleryFinal's CoreConfig (cn.finalteam:galleryfinal), which no registry serves.
// Passed to GalleryFinal.init(..) at start-up; the app reads only e() (the item animation resource, 0 = none).
package cn.finalteam.galleryfinal;

import android.content.Context;

public class CoreConfig {

    final Context context;
    final ImageLoader imageLoader;
    private final int animation;

    public CoreConfig(Context context, ImageLoader imageLoader) {
        this(context, imageLoader, 0);
    }

    public CoreConfig(Context context, ImageLoader imageLoader, int animation) {
        this.context = context == null ? null : context.getApplicationContext();
        this.imageLoader = imageLoader;
        this.animation = animation;
    }

    public int e() {
        return animation;
    }
}
