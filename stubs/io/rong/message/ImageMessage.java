// Stand-in for RongCloud's io.rong.message.ImageMessage (the SDK is not served by any registry).
package io.rong.message;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import io.rong.common.ParcelUtils;
import io.rong.imkit.RongContext;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An image. On the wire it carries a small JPEG thumbnail (base64, "content"), the remote URI
 * ("imageUri") and the extra string; the local URI stays on the sending device.
 */
@MessageTag(value = "RC:ImgMsg", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class ImageMessage extends MessageContent {
    private static final int THUMB_SIDE = 240;

    private Uri thumbUri;
    private Uri localUri;
    private Uri remoteUri;
    private String base64;
    private String extra;

    public ImageMessage(Uri thumbUri, Uri localUri) {
        this.thumbUri = thumbUri;
        this.localUri = localUri;
    }

    public static ImageMessage obtain(Uri thumbUri, Uri localUri) {
        return new ImageMessage(thumbUri, localUri);
    }

    public ImageMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, TextMessage.UTF8));
            // Only content, imageUri and extra are read in this stub; the SDK's ImageMessage also
            // decodes the sender's user info and the isFull flag of an original-size image.
            base64 = json.optString("content", null);
            String uri = json.optString("imageUri", null);
            if (uri != null && uri.length() > 0) remoteUri = Uri.parse(uri);
            extra = json.optString("extra", null);
        } catch (JSONException ignored) {
        }
    }

    public ImageMessage(Parcel in) {
        thumbUri = toUri(ParcelUtils.readFromParcel(in));
        localUri = toUri(ParcelUtils.readFromParcel(in));
        remoteUri = toUri(ParcelUtils.readFromParcel(in));
        base64 = ParcelUtils.readFromParcel(in);
        extra = ParcelUtils.readFromParcel(in);
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            if (base64 == null) base64 = thumbnail(thumbUri != null ? thumbUri : localUri);
            json.put("content", base64);
            if (remoteUri != null) json.put("imageUri", remoteUri.toString());
            if (extra != null) json.put("extra", extra);
        } catch (JSONException ignored) {
        }
        return json.toString().getBytes(TextMessage.UTF8);
    }

    public Uri getThumUri() {
        return thumbUri;
    }

    public Uri getLocalUri() {
        return localUri;
    }

    public Uri getRemoteUri() {
        return remoteUri;
    }

    public void setRemoteUri(Uri remoteUri) {
        this.remoteUri = remoteUri;
    }

    /** The JPEG thumbnail as base64, once encoded or received. */
    public String getBase64() {
        return base64;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    private static Uri toUri(String s) {
        return s == null ? null : Uri.parse(s);
    }

    /** Reads a file:// or content:// URI (content needs RongIM.init to have run). */
    static byte[] readBytes(Uri uri) {
        if (uri == null) return null;
        InputStream in = null;
        try {
            Context context = RongContext.getInstance();
            if (context != null && uri.getScheme() != null && !"file".equals(uri.getScheme())) {
                in = context.getContentResolver().openInputStream(uri);
            } else {
                in = new FileInputStream(new File(uri.getPath()));
            }
            if (in == null) return null;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return out.toByteArray();
        } catch (IOException | RuntimeException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private static String thumbnail(Uri uri) {
        byte[] bytes = readBytes(uri);
        if (bytes == null) return null;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);
        int sample = 1;
        while (Math.max(opts.outWidth, opts.outHeight) / (sample * 2) >= THUMB_SIDE) sample *= 2;
        opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);
        if (bitmap == null) return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, thumbUri == null ? null : thumbUri.toString());
        ParcelUtils.writeToParcel(dest, localUri == null ? null : localUri.toString());
        ParcelUtils.writeToParcel(dest, remoteUri == null ? null : remoteUri.toString());
        ParcelUtils.writeToParcel(dest, base64);
        ParcelUtils.writeToParcel(dest, extra);
    }

    public static final Parcelable.Creator<ImageMessage> CREATOR = new Parcelable.Creator<ImageMessage>() {
        @Override
        public ImageMessage createFromParcel(Parcel source) {
            return new ImageMessage(source);
        }

        @Override
        public ImageMessage[] newArray(int size) {
            return new ImageMessage[size];
        }
    };
}
