/*
 * Extends DataView typed to ContentReplyResult. It adds loadData and three display callbacks: two
 * take ContentReplyInfo and one takes CountDownInfo.
 */
package com.fenlezo.siye.modules.main.view;

import com.fenlezo.lib.base.DataView;
import com.fenlezo.siye.modules.main.bean.ContentReplyResult;
import com.fenlezo.siye.modules.main.bean.CountDownResult;

public interface MainListView extends DataView<ContentReplyResult> {
    void loadData();

    void showReplyItem(ContentReplyResult.ContentReplyInfo info);

    void showCountDown(CountDownResult.CountDownInfo countDown);
    void showContent(ContentReplyResult.ContentReplyInfo replyContent);
}
