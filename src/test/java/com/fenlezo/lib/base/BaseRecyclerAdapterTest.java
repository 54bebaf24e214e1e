/*
 * Checks how BaseRecyclerAdapter lays out one header, three data items and one footer: item count,
 * position tests, getItem lookups, which view each view holder wraps, and that only data positions
 * reach bindDataViewHolder. NamesAdapter records each bound position so the last check can see
 * which binds were delegated.
 */
package com.fenlezo.lib.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Robolectric supplies the Android context and views on the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseRecyclerAdapterTest {

    static class NamesAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder, String> {
        final ArrayList<Integer> boundPositions = new ArrayList<>();

        @Override
        public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
            return new BaseRecyclerAdapter.FixedViewHolder(new TextView(parent.getContext()));
        }

        @Override
        public void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
            // position is the adapter position, header included, and getItem takes that same
            // position.
            boundPositions.add(position);
            ((TextView) holder.itemView).setText(getItem(position));
        }
    }

    @Test
    public void headerDataAndFooterTakeTheirPositions() {
        Context context = RuntimeEnvironment.getApplication();
        ViewGroup parent = new FrameLayout(context);
        View header = new View(context);
        View footer = new View(context);
        NamesAdapter adapter = new NamesAdapter();
        adapter.setData(new ArrayList<>(Arrays.asList("a", "b", "c")));
        adapter.addHeader(header);
        adapter.addFooter(footer);

        // 1 header + 3 items + 1 footer = 5; the data sit at positions 1 to 3.
        assertEquals(5, adapter.getItemCount());
        assertTrue(adapter.isHeader(0));
        assertFalse(adapter.isHeader(1));
        assertTrue(adapter.isFooter(4));
        assertFalse(adapter.isFooter(3));
        // getItem subtracts the one header: position 1 is index 0, "a", and position 3 is index 2,
        // "c".
        assertEquals("a", adapter.getItem(1));
        assertEquals("c", adapter.getItem(3));

        // Header and footer holders wrap the very views that were added, not copies.
        assertSame(header, adapter.onCreateViewHolder(parent, adapter.getItemViewType(0)).itemView);
        assertSame(footer, adapter.onCreateViewHolder(parent, adapter.getItemViewType(4)).itemView);
        RecyclerView.ViewHolder data = adapter.onCreateViewHolder(parent, adapter.getItemViewType(2));
        adapter.onBindViewHolder(data, 2);
        assertEquals("b", ((TextView) data.itemView).getText().toString());
        adapter.onBindViewHolder(adapter.onCreateViewHolder(parent, adapter.getItemViewType(4)), 4);
        // The footer bind at position 4 did not reach bindDataViewHolder, so only the data bind at
        // 2 was recorded.
        assertEquals(Arrays.asList(2), adapter.boundPositions);
    }
}
