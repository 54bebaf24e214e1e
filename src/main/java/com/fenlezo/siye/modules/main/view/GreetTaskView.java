/*
 * Extends DataView typed to ResumeListResult and adds a page-index query plus loadData,
 * showLoading and onComplete hooks for the implementer.
 */
package com.fenlezo.siye.modules.main.view;

import com.fenlezo.lib.base.DataView;
import com.fenlezo.siye.modules.main.bean.ResumeListResult;

public interface GreetTaskView extends DataView<ResumeListResult> {

    int getPageIndex();

    void loadData();

    void showLoading(boolean show);

    void onComplete();
}
