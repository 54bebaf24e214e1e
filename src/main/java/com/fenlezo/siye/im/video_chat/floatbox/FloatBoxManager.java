/*
 * Keeps at most one draggable overlay window, held in static fields, that reopens the call screen
 * when tapped. show builds a 64dp square icon window at the right edge, 120dp from the top, and
 * adds it through the WindowManager. hide removes it and clears the field, so a later show can add
 * a new one. The touch listener tells a tap from a drag by an 8dp slop: past it the window follows
 * the finger, otherwise lifting the finger sends the intent.
 */
package com.fenlezo.siye.im.video_chat.floatbox;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

/**
 * Small box floating over other apps while a video call runs in the background. Dragging moves
 * it; a tap brings back the call screen through the intent action saved in the args.
 */
public class FloatBoxManager {

    /**
     * Set once a box is handed to the window manager and cleared by hide; show returns early while
     * it is set.
     */
    private static View boxView;
    /**
     * Kept from show so that hide removes the view through the same manager.
     */
    private static WindowManager windowManager;

    /**
     * args must hold "action", the intent action of the call screen. Shows at most one box.
     */
    public static void show(final Context context, final Bundle args) {
        if (boxView != null) {
            return;
        }
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        float density = context.getResources().getDisplayMetrics().density;
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // From API 26 on, windows over other apps must use the overlay type; older versions use
        // the phone type.
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        params.format = PixelFormat.TRANSLUCENT;
        // Not focusable, so keys and input focus stay with the app underneath; no layout limits
        // lets the box be dragged partly off screen.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        params.gravity = Gravity.TOP | Gravity.START;
        params.width = (int) (64 * density);
        params.height = (int) (64 * density);
        // x is the screen width minus the box width, e.g. 1080 px at density 3 gives 1080 − 192 =
        // 888, flush with the right edge.
        params.x = context.getResources().getDisplayMetrics().widthPixels - params.width;
        params.y = (int) (120 * density);

        ImageView box = new ImageView(context);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(8 * density);
        box.setBackground(background);
        box.setImageResource(android.R.drawable.sym_action_call);
        box.setScaleType(ImageView.ScaleType.CENTER);
        // A finger that stays within 8dp on both axes still counts as a tap.
        final int touchSlop = (int) (8 * density);
        box.setOnTouchListener(new View.OnTouchListener() {
            private float downX, downY;
            private int startX, startY;
            private boolean moved;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getRawX();
                        downY = event.getRawY();
                        // The window position at the start of the gesture; each move adds the
                        // finger's offset from the down point to it, so the box tracks the finger
                        // without drift.
                        startX = params.x;
                        startY = params.y;
                        moved = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int dx = (int) (event.getRawX() - downX);
                        int dy = (int) (event.getRawY() - downY);
                        // Once moved is set it stays set for the gesture, so the box keeps
                        // following even if the finger comes back inside the slop.
                        if (moved || Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                            moved = true;
                            params.x = startX + dx;
                            params.y = startY + dy;
                            windowManager.updateViewLayout(v, params);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // Only a touch that never passed the slop opens the call screen. NEW_TASK
                        // is needed to start an activity from a context that may not be one, and
                        // REORDER_TO_FRONT brings an existing instance forward.
                        if (!moved) {
                            Intent intent = new Intent(args.getString("action"));
                            intent.setPackage(context.getPackageName());
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            context.startActivity(intent);
                        }
                        break;
                }
                // Every event is consumed, so the box receives the whole gesture.
                return true;
            }
        });
        // Set before addView, so a second show call returns at the guard.
        boxView = box;
        windowManager.addView(boxView, params);
    }

    public static void hide() {
        if (boxView != null) {
            windowManager.removeView(boxView);
            boxView = null;
        }
    }
}
