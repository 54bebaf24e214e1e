/*
 * Receives MoodHomeResult pages through ListDataView and adds removeMoodNotice, which takes a list
 * position.
 */
package com.fenlezo.siye.modules.mood.view;

import com.fenlezo.lib.base.ListDataView;
import com.fenlezo.siye.modules.mood.bean.MoodHomeResult;

public interface MoodNoticeView extends ListDataView<MoodHomeResult> {
    void removeMoodNotice(int position);
}
