/*
 * ResultView over ImgListResult with a load-error callback and a next-page flag passed on load
 * finish.
 */
package com.fenlezo.siye.modules.user.view;

import com.fenlezo.lib.base.ResultView;
import com.fenlezo.siye.modules.user.bean.photo.ImgListResult;

public interface PhotoListView extends ResultView<ImgListResult> {

    void loadError();

    void loadFinish(boolean nextPage);

}
