/*
 * Loads the contact list on a background thread through PhoneLoader.loadContacts, then hands it
 * back on the UI thread. There it converts the list to a String with one of two SystemUtils
 * methods and passes that to the listener. The isMain flag is fixed at construction: true picks
 * toShieldContactsJsonState, and false picks toShieldContactsJson.
 */
package com.fenlezo.siye.other_type.asynctask;

import android.content.Context;
import android.os.AsyncTask;

import com.fenlezo.siye.utils.permission.PhoneLoader;
import com.fenlezo.siye.utils.SystemUtils;

import java.util.List;

public class PhonesListAsyncTask extends AsyncTask<Void, Void, List> {
    private PhonesListListener mPhonesListListener;
    private Context mContext;
    /**
     * Stays false unless the three-argument constructor sets it, so the two-argument constructor
     * always takes the toShieldContactsJson path.
     */
    private boolean isMain;

    public PhonesListAsyncTask(Context context, PhonesListListener phonesListListener) {
        mContext = context;
        mPhonesListListener = phonesListListener;
    }

    public PhonesListAsyncTask(Context context, PhonesListListener phonesListListener, boolean isMain) {
        mContext = context;
        this.isMain = isMain;
        mPhonesListListener = phonesListListener;
    }

    @Override
    protected List doInBackground(Void... params) {
        return PhoneLoader.loadContacts(mContext);
    }

    @Override
    protected void onPostExecute(List o) {
        // With a null listener the loaded list is dropped and nothing is converted.
        if (mPhonesListListener != null) {
            if (isMain) {
                mPhonesListListener.listCallback(SystemUtils.toShieldContactsJsonState(o));
            } else
                mPhonesListListener.listCallback(SystemUtils.toShieldContactsJson(o));
        }
    }

    public interface PhonesListListener {
        void listCallback(String listJson);
    }
}
