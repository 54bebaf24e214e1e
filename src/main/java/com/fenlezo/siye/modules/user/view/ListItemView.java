package com.fenlezo.siye.modules.user.view;

import com.fenlezo.siye.api.DataView;
import com.fenlezo.siye.modules.user.bean.RecordListResult;

/**
 * Adds no callbacks; paging comes from DataView over RecordListResult.
 */
public interface ListItemView extends DataView<RecordListResult> {
}
