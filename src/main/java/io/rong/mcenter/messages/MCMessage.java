/*
 * Keeps a message-centre payload as a map from JSON key to text, which subclasses read through get
 * with a fixed key. Received bytes are decoded by the byte[] constructor and turned back into JSON
 * by encode; between Android components the same map goes through writeToParcel and the Parcel
 * constructor. creator builds each subclass's CREATOR from a reference to its Parcel constructor.
 */
package io.rong.mcenter.messages;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the message-centre messages: their text fields are kept by JSON key, encoded as one
 * JSON object in UTF-8 and parcelled as key/value pairs.
 */
public abstract class MCMessage extends MessageContent {

    private static final String TAG = "MCMessage";

    /**
     * LinkedHashMap keeps the order in which keys were first put, so writeToParcel writes the
     * pairs in the order the decoder met them and the Parcel constructor restores that order.
     */
    private final Map<String, String> fields = new LinkedHashMap<>();

    protected MCMessage() {
    }

    /**
     * Keeps every non-null value of the JSON object as text; bad JSON leaves all fields null.
     */
    protected MCMessage(byte[] data) {
        try {
            JSONObject jsonObj = new JSONObject(new String(data, "UTF-8"));
            Iterator<String> keys = jsonObj.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // An explicit JSON null is skipped too; any other value is stored as text by
                // optString, so a number 5 is kept as "5" and later encoded back as a JSON string.
                if (!jsonObj.isNull(key))
                    fields.put(key, jsonObj.optString(key));
            }
        } catch (JSONException | UnsupportedEncodingException e) {
            RLog.e(TAG, "decode " + e.getMessage());
        }
    }

    protected MCMessage(Parcel in) {
        // Mirrors writeToParcel: the pair count first, then each key and value in that order.
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            fields.put(in.readString(), ParcelUtils.readFromParcel(in));
        }
    }

    protected String get(String key) {
        return fields.get(key);
    }

    public String getContent() {
        return get("content");
    }

    public String getContentUrl() {
        return get("contentUrl");
    }

    @Override
    public byte[] encode() {
        // Null values are left out, as put(key, null) removes the key.
        JSONObject jsonObj = new JSONObject();
        try {
            for (Map.Entry<String, String> field : fields.entrySet())
                jsonObj.put(field.getKey(), field.getValue());
            return jsonObj.toString().getBytes("UTF-8");
        } catch (JSONException | UnsupportedEncodingException e) {
            RLog.e(TAG, "encode " + e.getMessage());
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(fields.size());
        for (Map.Entry<String, String> field : fields.entrySet()) {
            dest.writeString(field.getKey());
            ParcelUtils.writeToParcel(dest, field.getValue());
        }
    }

    /**
     * Builds a subclass's CREATOR from its Parcel constructor.
     */
    protected interface ParcelFactory<T> {
        T create(Parcel in);
    }

    protected static <T extends MCMessage> Parcelable.Creator<T> creator(final Class<T> type, final ParcelFactory<T> factory) {
        return new Parcelable.Creator<T>() {
            @Override
            public T createFromParcel(Parcel source) {
                return factory.create(source);
            }

            @SuppressWarnings("unchecked")
            @Override
            public T[] newArray(int size) {
                // A generic array can't be made with new, so the class passed to creator gives the
                // component type; for example newArray(2) yields an MCOfficialNews[2] for that
                // subclass.
                return (T[]) java.lang.reflect.Array.newInstance(type, size);
            }
        };
    }
}
