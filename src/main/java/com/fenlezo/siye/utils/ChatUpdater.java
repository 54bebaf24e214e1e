/*
 * Sends at most one locally stored chat update per call: it takes the first element of the stored
 * set of failed updates and passes it to ApiPresenter.addChat when both the record and the
 * presenter are non-null.
 */
package com.fenlezo.siye.utils;

import android.content.Context;

import com.fenlezo.siye.base.mvp.ApiPresenter;
import com.fenlezo.siye.other_type.save_bean.ChatUpdateBean;

public class ChatUpdater {
    public static void addLatestChat(Context context, ApiPresenter apiPresenter) {

        if (SystemUtils.isNotEmptySet(PrefUtils.getChatUpdateFailRecords(context))) {  //本地有信聊记录

            // The set is read again here; which element comes first follows the set's iteration
            // order, and this method does not remove it from storage.
            ChatUpdateBean chatUpdateBean = (ChatUpdateBean) PrefUtils.getChatUpdateFailRecords(context).iterator().next();

            if (SystemUtils.isNotNull(chatUpdateBean) && SystemUtils.isNotNull(apiPresenter)) {  //有最新的信聊

                apiPresenter.addChat(chatUpdateBean);

            }

        }
    }
}
