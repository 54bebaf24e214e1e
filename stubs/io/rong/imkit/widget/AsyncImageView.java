// Stand-in for RongCloud IMKit's AsyncImageView (the SDK is not served by any registry).
package io.rong.imkit.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** An ImageView that shows a default image, then loads a URL (http, file or content) into itself. */
public class AsyncImageView extends ImageView {

    public AsyncImageView(Context context) {
        super(context);
    }

    public AsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** defaultResId 0 shows a grey placeholder. */
    public void setResource(String url, int defaultResId) {
        if (defaultResId != 0) setImageResource(defaultResId);
        else setImageDrawable(new ColorDrawable(Color.LTGRAY));
        if (TextUtils.isEmpty(url)) return;
        try {
            if (defaultResId != 0) Glide.with(getContext()).load(url).placeholder(defaultResId).into(this);
            else Glide.with(getContext()).load(url).into(this);
        } catch (RuntimeException e) {
            // A destroyed activity or an unloadable URL keeps the placeholder.
        }
    }
}
