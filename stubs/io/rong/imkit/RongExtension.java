// Stand-in for RongCloud IMKit's RongExtension input bar (the SDK is not served by any registry).
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.utilities.RongUtils;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The input bar under a conversation: emoji button, text box, send button (sends a TextMessage)
 * and "+" (the plugins of the registered extension modules).
 */
public class RongExtension extends LinearLayout {
    private Fragment fragment;
    private Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
    private String targetId;
    private EditText input;
    private FrameLayout panel;
    private View shownPanel;
    private View emojiPanel;
    private List<IPluginModule> plugins;

    public RongExtension(Context context) {
        this(context, null);
    }

    public RongExtension(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        int pad = RongUtils.dip2px(6);

        // The bar built here has only emoji, text box, send and "+"; IMKit's input bar also offers
        // a voice-input toggle, which this stub leaves out.
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(pad, pad, pad, pad);
        TextView emoji = iconButton(context, "\u263A");
        input = new EditText(context);
        input.setMaxLines(4);
        input.setHint("说点什么");
        Button send = new Button(context);
        send.setText("发送");
        TextView plus = iconButton(context, "+");
        bar.addView(emoji);
        bar.addView(input, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(send);
        bar.addView(plus);
        addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        panel = new FrameLayout(context);
        panel.setVisibility(GONE);
        addView(panel, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
        emoji.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (emojiPanel == null) emojiPanel = buildEmojiPanel();
                togglePanel(emojiPanel);
            }
        });
        plus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePanel(buildPluginPanel());
            }
        });
    }

    private static TextView iconButton(Context context, String text) {
        TextView v = new TextView(context);
        v.setText(text);
        v.setTextSize(24);
        v.setGravity(Gravity.CENTER);
        v.setMinWidth(RongUtils.dip2px(40));
        return v;
    }

    /** Called by the conversation screen with its fragment and conversation. */
    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setConversation(Conversation.ConversationType type, String targetId) {
        this.conversationType = type;
        this.targetId = targetId;
        this.plugins = null;
    }

    public String getTargetId() {
        return targetId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    /** The plugins of every registered extension module for this conversation type, in order. */
    public List<IPluginModule> getPluginModules() {
        if (plugins == null) {
            plugins = new ArrayList<>();
            for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
                List<IPluginModule> list = module.getPluginModules(conversationType);
                if (list != null) plugins.addAll(list);
            }
        }
        return plugins;
    }

    /** Starts an activity for a plugin; the result comes back to that plugin's onActivityResult. */
    public void startActivityForPluginResult(Intent intent, int requestCode, IPluginModule plugin) {
        int index = getPluginModules().indexOf(plugin);
        if (index < 0 || (requestCode & ~0xff) != 0) throw new IllegalArgumentException("requestCode must be 0..255");
        fragment.startActivityForResult(intent, ((index + 1) << 8) + requestCode);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        int index = (requestCode >> 8) - 1;
        List<IPluginModule> list = getPluginModules();
        if (index >= 0 && index < list.size()) list.get(index).onActivityResult(requestCode & 0xff, resultCode, data);
    }

    /** Closes an open emoji or plugin panel; true when one was open. */
    public boolean collapseExtension() {
        if (panel.getVisibility() != VISIBLE) return false;
        panel.setVisibility(GONE);
        shownPanel = null;
        return true;
    }

    private void sendText() {
        String text = input.getText().toString();
        if (TextUtils.isEmpty(text.trim()) || targetId == null) return;
        RongIM.getInstance().sendMessage(Message.obtain(targetId, conversationType, TextMessage.obtain(text)), null, null, null);
        input.setText("");
    }

    private void togglePanel(View content) {
        boolean same = shownPanel != null && shownPanel == content && panel.getVisibility() == VISIBLE;
        panel.removeAllViews();
        if (same) {
            collapseExtension();
            return;
        }
        panel.addView(content);
        panel.setVisibility(VISIBLE);
        shownPanel = content;
    }

    private View buildEmojiPanel() {
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(VERTICAL);
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            List<IEmoticonTab> tabs = module.getEmoticonTabs();
            if (tabs == null) continue;
            for (IEmoticonTab tab : tabs) {
                box.addView(tab.obtainTabPager(getContext(), input),
                        new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, RongUtils.dip2px(200)));
            }
            // This loop stops at the first module that yields any tab, so tabs from later modules
            // never appear; IMKit's emoticon board gathers the tabs of every registered module.
            if (box.getChildCount() > 0) break;
        }
        return box;
    }

    private View buildPluginPanel() {
        HorizontalScrollView scroll = new HorizontalScrollView(getContext());
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        int pad = RongUtils.dip2px(12);
        row.setPadding(pad, pad, pad, pad);
        for (final IPluginModule plugin : getPluginModules()) {
            LinearLayout cell = new LinearLayout(getContext());
            cell.setOrientation(VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            cell.setPadding(pad, 0, pad, 0);
            ImageView icon = new ImageView(getContext());
            icon.setImageDrawable(plugin.obtainDrawable(getContext()));
            TextView title = new TextView(getContext());
            title.setText(plugin.obtainTitle(getContext()));
            title.setTextSize(12);
            cell.addView(icon, new LayoutParams(RongUtils.dip2px(48), RongUtils.dip2px(48)));
            cell.addView(title);
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    collapseExtension();
                    plugin.onClick(fragment, RongExtension.this);
                }
            });
            row.addView(cell);
        }
        scroll.addView(row);
        return scroll;
    }
}
