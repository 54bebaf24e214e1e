/*
 * Single view callback run with the result of blocking a contact.
 */
package com.fenlezo.siye.api;

import com.fenlezo.lib.base.BaseView;

public interface ContactsShieldView extends BaseView {
    //屏蔽联系人的处理结果
    void onShiledContactsDialog();
}
