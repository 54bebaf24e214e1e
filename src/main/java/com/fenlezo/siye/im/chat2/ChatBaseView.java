package com.fenlezo.siye.im.chat2;

import com.fenlezo.lib.base.BaseView;

/**
 * View of the stranger conversation list; it needs nothing beyond BaseView.
 */
public interface ChatBaseView extends BaseView {
}
