/*
 * DataView over CloseFriendPage that also controls loading and empty states, and is asked to set
 * up its presenter.
 */
package com.fenlezo.siye.modules.user.view;

import com.fenlezo.lib.base.DataView;
import com.fenlezo.siye.modules.user.bean.CloseFriendPage;

public interface StateView extends DataView<CloseFriendPage> {
    void setLoading(boolean isData);

    void setEmpty(boolean isEmpty);

    void initPresenter();

    void showLoading();

    void hideLoading();
}
