package com.fenlezo.siye.modules.user.view;

import com.fenlezo.lib.base.DataView;

/**
 * Bill list of one type (income or spending); each page arrives as a RecordListResult.
 */
public interface PayDetailView extends DataView {
}
