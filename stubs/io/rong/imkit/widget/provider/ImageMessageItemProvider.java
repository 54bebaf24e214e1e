// Stand-in for RongCloud IMKit's image message row (the SDK is not served by any registry).
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.utilities.RongUtils;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.message.ImageMessage;

/** Shows the local image on the sending device, else the received thumbnail, else the remote URL. */
@ProviderTag(messageContent = ImageMessage.class)
public class ImageMessageItemProvider extends IContainerItemProvider.MessageProvider<ImageMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        AsyncImageView image = new AsyncImageView(context);
        image.setAdjustViewBounds(true);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setMaxWidth(RongUtils.dip2px(160));
        image.setMaxHeight(RongUtils.dip2px(200));
        return image;
    }

    @Override
    public void bindView(View v, int position, ImageMessage content, UIMessage message) {
        AsyncImageView image = (AsyncImageView) v;
        Uri local = content.getLocalUri();
        if (local != null) {
            image.setResource(local.toString(), 0);
            return;
        }
        if (content.getBase64() != null) {
            try {
                byte[] jpeg = Base64.decode(content.getBase64(), Base64.DEFAULT);
                Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
                if (bitmap != null) {
                    image.setImageBitmap(bitmap);
                    return;
                }
            } catch (IllegalArgumentException ignored) {
            }
        }
        image.setResource(content.getRemoteUri() == null ? null : content.getRemoteUri().toString(), 0);
    }

    @Override
    public Spannable getContentSummary(ImageMessage data) {
        return new SpannableString("[图片]");
    }

    @Override
    public void onItemClick(View view, int position, ImageMessage content, UIMessage message) {
        Uri uri = content.getLocalUri();
        if (uri == null && content.getRemoteUri() != null && String.valueOf(content.getRemoteUri().getScheme()).startsWith("http")) {
            uri = content.getRemoteUri();
        }
        if (uri == null) return;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            view.getContext().startActivity(intent);
        } catch (RuntimeException ignored) {
            // No viewer installed.
        }
    }
}
