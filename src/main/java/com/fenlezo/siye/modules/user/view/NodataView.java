package com.fenlezo.siye.modules.user.view;

import com.fenlezo.lib.base.ResultView;
import com.fenlezo.siye.modules.user.bean.UserInfoResult;

public interface NodataView extends ResultView<UserInfoResult.UserInfo2>{
    /**
     * Receives whether pictures exist; the result type is the nested UserInfo2.
     */
    void dealNodata(boolean hasPics);
}
