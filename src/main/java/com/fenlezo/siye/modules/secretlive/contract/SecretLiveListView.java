/*
 * List view over UserListResponse pages that also accepts a bottom banner item, a resume live sign
 * and a list of user items. It also has a call to hide the loading state.
 */
package com.fenlezo.siye.modules.secretlive.contract;

import com.fenlezo.lib.base.ListDataView;
import com.fenlezo.siye.modules.secretlive.model.BottomBannerResponse;
import com.fenlezo.siye.modules.secretlive.model.UserListResponse;
import com.fenlezo.siye.modules.user.bean.Resume;

import java.util.ArrayList;

public interface SecretLiveListView extends ListDataView<UserListResponse> {
    void showLiveInfo(BottomBannerResponse.BottomBanner item);

    void showResume(Resume.LiveSign liveSign);

    void showLiveList(ArrayList<UserListResponse.UserItem> itemList);

    void hideLoading();
}
