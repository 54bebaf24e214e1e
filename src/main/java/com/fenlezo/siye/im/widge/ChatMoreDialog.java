package com.fenlezo.siye.im.widge;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.GridView;

import com.fenlezo.siye.im.adapter.ChatMoreAdapter;
import com.fenlezo.siye.im.bean.ChatMoreItem;

import java.util.ArrayList;

/**
 * "More" menu sliding up from the bottom of a chat screen, one column per item (ChatMoreAdapter
 * decides what a tap on each position does). Without a listener the rows open the user's detail,
 * report and price pages; with one, the first two rows call it.
 */
public class ChatMoreDialog {

    private Context context;
    private Dialog dialog;
    private GridView gridView;
    private ChatMoreAdapter adapter;
    private ArrayList<ChatMoreItem> items = new ArrayList<>();

    public ChatMoreDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        gridView = new GridView(context);
        gridView.setBackgroundColor(Color.WHITE);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        gridView.setPadding(padding, padding, padding, padding);
        gridView.setGravity(Gravity.CENTER);
        dialog.setContentView(gridView);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setListener(null);
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void setListener(ChatMoreListener listener) {
        adapter = new ChatMoreAdapter(context, this, listener);
        gridView.setAdapter(adapter);
        setData(items);
    }

    /**
     * Shows a copy of the given items, so later changes to the caller's list need another call.
     */
    public void setData(ArrayList<ChatMoreItem> data) {
        items = new ArrayList<>(data);
        gridView.setNumColumns(Math.max(1, items.size()));
        adapter.setDatas(new ArrayList<>(items));
    }

    public void setItems(ArrayList<ChatMoreItem> data) {
        setData(data);
    }

    public boolean hasItems() {
        return !items.isEmpty();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Actions of the first two rows: mark all read, clear all.
     */
    public static abstract class ChatMoreListener {

        public abstract void onAllRead();

        public abstract void onClearAll();

        public void onFirstItemClick() {
            onAllRead();
        }

        public void onSecondItemClick() {
            onClearAll();
        }
    }
}
