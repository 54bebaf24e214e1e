// Stand-in for RongCloud IMKit's ConversationFragment (the SDK is not served by any registry).
package io.rong.imkit.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import io.rong.imkit.RongExtension;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * One conversation: its messages (drawn by the registered providers) above the input bar. The
 * conversation comes from setUri(rong://<package>/conversation/<type>?targetId=..). While shown,
 * it is the active conversation: its unread count stays 0.
 */
public class ConversationFragment extends Fragment {
    private Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
    private String targetId;
    private ListView listView;
    private MessageListAdapter adapter;
    private RongExtension extension;
    private boolean extensionVisible = true;
    private boolean observing;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            refresh();
        }
    };

    public void setUri(Uri uri) {
        targetId = uri.getQueryParameter("targetId");
        try {
            conversationType = Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(Locale.US));
        } catch (RuntimeException e) {
            conversationType = Conversation.ConversationType.PRIVATE;
        }
        if (extension != null) extension.setConversation(conversationType, targetId);
        refresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#F2F2F2"));
        listView = new ListView(getActivity());
        listView.setDivider(null);
        listView.setStackFromBottom(true);
        listView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_NORMAL);
        adapter = new MessageListAdapter();
        listView.setAdapter(adapter);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        extension = new RongExtension(getActivity());
        extension.setFragment(this);
        extension.setConversation(conversationType, targetId);
        extension.setVisibility(extensionVisible ? View.VISIBLE : View.GONE);
        root.addView(extension, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!observing) {
            RongIMClient.getInstance().registerStoreObserver(observer);
            observing = true;
        }
        if (targetId != null) {
            RongIMClient.getInstance().setActiveConversation(conversationType, targetId);
            RongIMClient.getInstance().clearMessagesUnreadStatus(conversationType, targetId);
        }
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        RongIMClient.getInstance().setActiveConversation(null, null);
        if (observing) {
            RongIMClient.getInstance().unregisterStoreObserver(observer);
            observing = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        listView = null;
        extension = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (extension != null) extension.onActivityResult(requestCode, resultCode, data);
    }

    /** Closes an open input panel; the host still decides whether to leave (returns false). */
    public boolean onBackPressed() {
        if (extension != null) extension.collapseExtension();
        return false;
    }

    /** This stand-in has no location sharing. */
    public boolean isLocationSharing() {
        return false;
    }

    public void showQuitLocationSharingDialog(Activity activity) {
        // Finishes the activity at once with no dialog, unlike IMKit, which first asks whether to
        // stop location sharing.
        activity.finish();
    }

    public void setRongExtensionVisible(boolean visible) {
        extensionVisible = visible;
        if (extension != null) extension.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void refresh() {
        if (listView == null || adapter == null || targetId == null) return;
        // Reloads the whole stored history on each refresh, whereas IMKit loads older messages in
        // pages as the list scrolls back.
        List<Message> messages = RongIMClient.getInstance().getLatestMessages(conversationType, targetId, Integer.MAX_VALUE);
        List<UIMessage> rows = new ArrayList<>();
        if (messages != null) {
            for (Message m : messages) rows.add(UIMessage.obtain(m));
        }
        boolean grew = rows.size() > adapter.getCount();
        adapter.setData(rows);
        if (grew) listView.setSelection(rows.size() - 1);
    }
}
