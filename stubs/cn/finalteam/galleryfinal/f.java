// Stand-in for GalleryFinal's ImageLoader interface (cn.finalteam:galleryfinal), which no registry serves.
// Kept under the minified name the app implements: a(...) = displayImage, a() = clearMemoryCache.
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import cn.finalteam.galleryfinal.widget.GFImageView;

public interface f {

    void a(Activity activity, String path, GFImageView imageView, Drawable defaultDrawable, int width, int height);

    void a();
}
