// Stand-in for RongCloud IMKit's emoji tab (the SDK is not served by any registry).
package io.rong.imkit.emoticon;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import java.util.List;

/** A grid of AndroidEmoji; a tap inserts the emoji at the cursor. */
public class EmojiTab implements IEmoticonTab {

    @Override
    public View obtainTabPager(final Context context, final EditText input) {
        final List<String> emoji = AndroidEmoji.getEmojiList();
        GridView grid = new GridView(context);
        grid.setNumColumns(8);
        grid.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, emoji) {
            @Override
            public View getView(int position, View convertView, android.view.ViewGroup parent) {
                TextView v = (TextView) super.getView(position, convertView, parent);
                v.setGravity(Gravity.CENTER);
                v.setTextSize(22);
                return v;
            }
        });
        // A tap only inserts, and this grid has no delete key, unlike IMKit's emoji tab.
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int at = Math.max(0, input.getSelectionStart());
                input.getText().insert(at, emoji.get(position));
            }
        });
        return grid;
    }
}
