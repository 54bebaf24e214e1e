/*
 * Builds a PhotoAdapter for the given user's life photos, with secret set to false.
 */
package com.fenlezo.siye.modules.user.adapter;

import android.content.Context;

public class PhotoLifeAdapter extends PhotoAdapter {
    public PhotoLifeAdapter(Context context, int to_user_id) {
        super(false, context, to_user_id);
    }

}
