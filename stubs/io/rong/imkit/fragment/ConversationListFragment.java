// Stand-in for RongCloud IMKit's ConversationListFragment (the SDK is not served by any registry).
package io.rong.imkit.fragment;

import android.database.DataSetObserver;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The conversation list. setUri(rong://<package>/conversationlist?private=false&system=false)
 * picks the conversation types (each query parameter name is a type; none = all). Names and
 * portraits come from the UserInfoProvider; a tap goes to ConversationListBehaviorListener,
 * else opens the conversation.
 */
public class ConversationListFragment extends Fragment {
    private Conversation.ConversationType[] types = new Conversation.ConversationType[0];
    private ConversationListAdapter adapter;
    private ListView listView;
    private boolean observing;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            refresh();
        }
    };

    public void setUri(Uri uri) {
        List<Conversation.ConversationType> list = new ArrayList<>();
        for (String name : uri.getQueryParameterNames()) {
            try {
                list.add(Conversation.ConversationType.valueOf(name.toUpperCase(Locale.US)));
            } catch (IllegalArgumentException ignored) {
            }
        }
        types = list.toArray(new Conversation.ConversationType[0]);
        refresh();
    }

    public void setAdapter(ConversationListAdapter adapter) {
        this.adapter = adapter;
        if (listView != null) {
            listView.setAdapter(adapter);
            refresh();
        }
    }

    public void getConversationList(Conversation.ConversationType[] conversationTypes,
                                    final IHistoryDataResultCallback<List<Conversation>> callback) {
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                if (callback != null) callback.onResult(conversations);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                if (callback != null) callback.onError();
            }
        }, conversationTypes);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getActivity());
        listView = new ListView(getActivity());
        TextView empty = new TextView(getActivity());
        empty.setText("暂无会话");
        empty.setTextColor(Color.GRAY);
        empty.setGravity(Gravity.CENTER);
        root.addView(listView);
        root.addView(empty);
        listView.setEmptyView(empty);
        if (adapter == null) adapter = new ConversationListAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UIConversation c = adapter.getItem(position);
                RongIM.ConversationListBehaviorListener l = RongIM.getInstance().getConversationListBehaviorListener();
                if (l == null || !l.onConversationClick(view.getContext(), view, c)) {
                    RongIM.getInstance().startConversation(view.getContext(), c.getConversationType(),
                            c.getConversationTargetId(), c.getUIConversationTitle());
                }
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                RongIM.ConversationListBehaviorListener l = RongIM.getInstance().getConversationListBehaviorListener();
                return l != null && l.onConversationLongClick(view.getContext(), view, adapter.getItem(position));
            }
        });
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!observing) {
            RongIMClient.getInstance().registerStoreObserver(observer);
            observing = true;
        }
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (observing) {
            RongIMClient.getInstance().unregisterStoreObserver(observer);
            observing = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        listView = null;
    }

    /** The rows come through getConversationList, which a subclass may override to change them. */
    private void refresh() {
        if (listView == null || adapter == null) return;
        getConversationList(types, new IHistoryDataResultCallback<List<Conversation>>() {
            @Override
            public void onResult(List<Conversation> data) {
                if (listView == null || data == null) return;
                List<UIConversation> rows = new ArrayList<>();
                for (Conversation c : data) {
                    UIConversation row = UIConversation.obtain(c);
                    UserInfo info = RongIM.getInstance().getUserInfo(c.getTargetId());
                    String title = info != null && !TextUtils.isEmpty(info.getName()) ? info.getName() : c.getConversationTitle();
                    row.setUIConversationTitle(TextUtils.isEmpty(title) ? c.getTargetId() : title);
                    row.setIconUrl(info != null ? info.getPortraitUri() : null);
                    rows.add(row);
                }
                adapter.setData(rows);
            }

            @Override
            public void onError() {
            }
        });
    }
}
