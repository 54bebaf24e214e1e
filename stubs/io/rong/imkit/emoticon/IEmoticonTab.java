// Stand-in for RongCloud IMKit's IEmoticonTab (the SDK is not served by any registry).
package io.rong.imkit.emoticon;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

/** One tab of the input bar's emoticon panel. */
public interface IEmoticonTab {
    /** The tab's page; picking an emoticon on it edits input. */
    View obtainTabPager(Context context, EditText input);
}
