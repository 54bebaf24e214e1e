/*
 * Builds a PhotoAdapter for the given user's secret photos, with secret set to true.
 */
package com.fenlezo.siye.modules.user.adapter;

import android.content.Context;

public class PhotoSecretAdapter extends PhotoAdapter {
    public PhotoSecretAdapter(Context context, int to_user_id) {
        super(true, context, to_user_id);
    }
}
