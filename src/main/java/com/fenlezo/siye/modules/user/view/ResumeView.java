package com.fenlezo.siye.modules.user.view;

import com.fenlezo.lib.base.BaseView;
import com.fenlezo.siye.modules.user.bean.BannerPageBean;
import com.fenlezo.siye.modules.user.bean.EarningInfoResult;
import com.fenlezo.siye.modules.user.bean.NumResult;
import com.fenlezo.siye.modules.user.bean.Resume;

import java.util.List;

/**
 * Built on BaseView; resume, earnings, counts and banners each arrive through their own show
 * method.
 */
public interface ResumeView  extends BaseView {
     void showResume(Resume resume);
    void showEarningInfo(EarningInfoResult.EarningInfo earningInfo);
    void showNum(NumResult result);
    void showBanners(List<BannerPageBean.BannerList.Banner> banners);

    void initPresenter();
}
