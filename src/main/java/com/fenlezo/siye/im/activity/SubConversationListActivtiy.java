/*
 * Shows the private conversations in a conversation-list fragment and offers a menu to mark them
 * all read or to remove them all. onCreate registers this screen on the event bus before the view
 * is shown. The fragment and its Uri are created once and reused, and the Uri is applied to the
 * fragment again when an ImConversationEvent arrives whose isFlushStanger is false. Every time the
 * screen stops it posts an ImConversationEvent built with true.
 */
package com.fenlezo.siye.im.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.fenlezo.lib.base.BaseActivity;
import com.fenlezo.lib.util.LogUtils;
import com.fenlezo.siye.R;
import com.fenlezo.siye.im.adapter.SubConversationListAdapterEx;
import com.fenlezo.siye.im.bean.ChatMoreItem;
import com.fenlezo.siye.im.chat.ChatBasePresenter;
import com.fenlezo.siye.im.chat2.ChatBaseView;
import com.fenlezo.siye.im.fragment.ConversationIntoListFragment;
import com.fenlezo.siye.im.widge.ChatMoreDialog;
import com.fenlezo.siye.modules.login_regist.callback.CallbackConsumer;
import com.fenlezo.siye.other_type.eventbus_class.ImConversationEvent;
import com.fenlezo.siye.utils.LibraryBridge;
import com.fenlezo.siye.utils.PrefUtils;
import com.fenlezo.siye.utils.SystemUtils;
import com.fenlezo.siye.utils.ViewUtils;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.IHistoryDataResultCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SubConversationListActivtiy extends BaseActivity<ChatBaseView, ChatBasePresenter> implements ChatBaseView {

    private ConversationIntoListFragment mFragment;
    private Uri mUri;
    private ArrayList<ChatMoreItem> chatMoreBeans = new ArrayList<>();
    /**
     * The menu actions fetch only private conversations when they ask the fragment for the list.
     */
    Conversation.ConversationType[] conversationTypes = new Conversation.ConversationType[]{
            Conversation.ConversationType.PRIVATE
    };

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.log("user/get_relation", "onStop");
        // Sent on every stop, built with true. This screen's own handler ignores an event like
        // this, because isFlushStanger is true.
        LibraryBridge.post(new ImConversationEvent(true));
    }

    @Override
    public ChatBasePresenter createPresenter() {
        return new ChatBasePresenter();
    }

    @Override
    public ChatBaseView createView() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_sub_conversation_list_activtiy, true, getString(R.string.strange_msg), false);
        // Registration is what lets onFlushConversation receive events on the main thread.
        LibraryBridge.register(this);
        showRealView();
    }

    @Override
    protected void initRealView(View view) {
        ViewUtils.setVisible(mIvPoint, true);
        showIMFragment();
        // One dialog is created per view setup and reused for every tap on the menu button, with
        // its window animations turned off.
        final ChatMoreDialog dialog = new ChatMoreDialog(mContext);
        dialog.getDialog().getWindow().setWindowAnimations(0);
        ViewUtils.bindCallback(mIvPoint, new CallbackConsumer() {
            @Override
            public void call(Object object) {
                // The two menu items and the dialog listener are built on the first tap only,
                // while the list is still empty, so later taps reuse them instead of adding
                // duplicate items.
                if (SystemUtils.isEmptyArrayList(chatMoreBeans)) {
                    ChatMoreItem alreadyRead = new ChatMoreItem();
                    alreadyRead.setImageResId(R.mipmap.ic_im_read);
                    alreadyRead.setTitle(mContext.getString(R.string.all_read));
                    chatMoreBeans.add(alreadyRead);
                    ChatMoreItem clearChat = new ChatMoreItem();
                    clearChat.setImageResId(R.mipmap.ic_im_clear);
                    clearChat.setTitle(mContext.getString(R.string.clear_all_im));
                    chatMoreBeans.add(clearChat);
                    dialog.setListener(new ChatMoreDialog.ChatMoreListener() {
                        @Override
                        public void onAllRead() {
                            // The list arrives asynchronously. The unread status of each returned
                            // conversation is then cleared one at a time, and a failed fetch does
                            // nothing.
                            mFragment.getConversationList(conversationTypes, new IHistoryDataResultCallback<List<Conversation>>() {
                                @Override
                                public void onResult(List<Conversation> data) {
                                    for (Conversation conversation : data) {
                                        RongIM.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, conversation.getTargetId());
                                    }
                                }

                                @Override
                                public void onError() {
                                }
                            });
                        }

                        @Override
                        public void onClearAll() {
                            mFragment.getConversationList(conversationTypes, new IHistoryDataResultCallback<List<Conversation>>() {
                                @Override
                                public void onResult(List<Conversation> data) {
                                    for (final Conversation conversation : data) {
                                        // Each conversation is removed separately. Only when a
                                        // removal succeeds is the PrefUtils entry for that target
                                        // id removed, so a failed removal leaves its entry in
                                        // place.
                                        RongIM.getInstance().removeConversation(Conversation.ConversationType.PRIVATE,
                                                conversation.getTargetId(), new RongIMClient.ResultCallback<Boolean>() {
                                                    @Override
                                                    public void onSuccess(Boolean aBoolean) {
                                                        PrefUtils.removeStrangeMsg(conversation.getTargetId(), false);
                                                    }

                                                    @Override
                                                    public void onError(RongIMClient.ErrorCode e) {
                                                    }
                                                });
                                    }
                                }

                                @Override
                                public void onError() {
                                }
                            });
                        }
                    });
                }
                // Items go to the dialog only while it has none, so repeated taps don't set them
                // again.
                dialog.show();
                if (!dialog.hasItems()) {
                    dialog.setItems(chatMoreBeans);
                }

            }
        });
        Intent intent = getIntent();
        // Only a data Uri whose type query parameter is "private" sets the title here, for example
        // one ending in ?type=private. A missing or other type leaves the title that onCreate set.
        if (intent.getData() != null) {
            String type = intent.getData().getQueryParameter("type");
            if (type != null) {
                switch (type) {
                    case "private":
                        setTitle(R.string.strange_msg);
                        break;
                }
            }
        }
    }

    @Override
    protected void errorClick() {

    }

    private void showIMFragment() {
        //显示聊天列表fragment
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace swaps out any fragment already in rong_content for the single reused list
        // fragment.
        transaction.replace(R.id.rong_content, initConversationList());
        transaction.commit();
    }

    private Fragment initConversationList() {
        // Built on the first call only. The Uri is the app's package under the rong scheme, with a
        // conversationlist path and the private type name as a query key set to false.
        if (mFragment == null) {
            mFragment = new ConversationIntoListFragment();
            mFragment.setAdapter(new SubConversationListAdapterEx(RongContext.getInstance()));
            mUri = Uri.parse("rong://" + mContext.getApplicationInfo().packageName).buildUpon()
                    .appendPath("conversationlist")
                    .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false")
                    .build();
        }
        // Applied on every call, and onFlushConversation reapplies the Uri in the same way.
        mFragment.setUri(mUri);
        return mFragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFlushConversation(ImConversationEvent event) {
        // Events whose isFlushStanger is true are ignored, while a null event goes on to the
        // refresh below.
        if (event != null&&event.isFlushStanger()) {
            return;
        }
        // Skipped until initConversationList has run, because mUri is set only there, together
        // with mFragment.
        if (mFragment != null && !TextUtils.isEmpty(mUri.toString())) {
            mFragment.setUri(mUri);
        }
    }

}
