/*
 * show builds the sheet's views in code: an optional title, a ListView over items and a cancel
 * row. It puts them in a dialog placed at the bottom of the screen and records that dialog in the
 * static field. An attach-state listener clears the field when the sheet's root leaves the window,
 * but only while the field still points at this sheet, so a newer sheet opened in between stays
 * reachable through getDialog.
 */
package com.fenlezo.lib.widge;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A list of choices sliding in at the bottom of the screen, with an optional title and a cancel
 * row. Choosing an item calls the listener and leaves the sheet open; the listener closes it
 * through the returned dialog or getDialog().
 */
public class ActionSheet {

    /**
     * The sheet shown last, while it is on screen.
     */
    private static Dialog dialog;

    public static Dialog getDialog() {
        return dialog;
    }

    public static Dialog show(Context context, String title, String[] items, AdapterView.OnItemClickListener listener) {
        final Dialog sheet = new Dialog(context);
        // Removing the title bar has to happen before setContentView, because window features must
        // be requested before content is set.
        sheet.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 16dp converted to px by the display density, e.g. 48 px at density 3, used as the
        // padding of the title and cancel rows.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        if (title != null) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setGravity(Gravity.CENTER);
            titleView.setTextColor(0xff999999);
            titleView.setPadding(padding, padding, padding, padding);
            root.addView(titleView);
        }
        ListView listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
        listView.setOnItemClickListener(listener);
        root.addView(listView);
        TextView cancelView = new TextView(context);
        cancelView.setText(android.R.string.cancel);
        cancelView.setGravity(Gravity.CENTER);
        cancelView.setPadding(padding, padding, padding, padding);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sheet.dismiss();
            }
        });
        root.addView(cancelView);
        root.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (dialog == sheet) {
                    dialog = null;
                }
            }
        });
        sheet.setContentView(root);

        Window window = sheet.getWindow();
        // A transparent window background removes the default dialog frame around the white root.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        sheet.show();
        // Width is set after show so the sheet spans the full screen width at the bottom; the
        // height wraps the title, list and cancel row.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog = sheet;
        return sheet;
    }
}
