package com.fenlezo.siye.modules.user.view;

import com.fenlezo.siye.common.view.PageDataView;
import com.fenlezo.siye.modules.user.bean.RecordListResult;

/**
 * Adds no callbacks; paging comes from PageDataView over RecordListResult.
 */
public interface ListItemView extends PageDataView<RecordListResult> {
}
