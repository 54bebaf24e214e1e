package io.rong.mcenter.messages.views;

import android.content.Context;
import android.util.AttributeSet;

import io.rong.imkit.widget.AsyncImageView;

/**
 * Cover or banner image of a message-centre row: shows the placeholder, then loads the url.
 */
public class MCImageView extends AsyncImageView {

    public MCImageView(Context context) {
        super(context);
    }

    public MCImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
