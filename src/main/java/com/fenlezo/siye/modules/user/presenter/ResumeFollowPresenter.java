/*
 * Drives a follow-updates list and the follow, unfollow, delete-visit and visit-list-check actions
 * behind it, reporting to a StateView. loadFollowList sends a page number, a type and the lp
 * cursor saved from the last code-1 list reply; page 1 sends an empty cursor. Each request gets a
 * new callback instance, so the hasMore flag of one load never carries into another. follow sets
 * the view's empty flag on code 12 and unfollow clears it on code 81. checkVisitList either opens
 * a detail screen or builds an invite dialog from the server's URL.
 */
package com.fenlezo.siye.modules.user.presenter;

import android.text.TextUtils;
import android.view.View;

import com.fenlezo.lib.base.BaseBean;
import com.fenlezo.lib.util.LogUtils;
import com.fenlezo.lib.net.HttpCallback;
import com.fenlezo.siye.R;
import com.fenlezo.siye.base.mvp.ApiPresenter;
import com.fenlezo.siye.net.ApiClient;
import com.fenlezo.siye.modules.user.bean.CloseFriendPage;
import com.fenlezo.siye.modules.user.bean.InviteBean;
import com.fenlezo.siye.modules.user.view.StateView;
import com.fenlezo.siye.other_type.helps_class.InfoShow;
import com.fenlezo.siye.utils.Navigator;
import com.fenlezo.siye.widge.dialog.VisitorInviteDialog;

import java.util.HashMap;

public class ResumeFollowPresenter extends ApiPresenter<StateView> {

    /**
     * Stays null until a code-1 list reply arrives. Until then, a request for page 2 or later
     * sends a null lp.
     */
    private String lastPage;

    /**
     * 加载关注更新列表
     *
     * @param page
     */
    public void loadFollowList(int page, int type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("type", type);
        if (page == 1) {
            map.put("lp", "");
        } else {
            map.put("lp", lastPage);
        }
        // A new FollowListCallback starts with hasMore false. A load that fails therefore reports
        // no more pages in onFinish.
        ApiClient.postJson(getView().getContext(), "resume/list_follow", map, new FollowListCallback(), CloseFriendPage.class);
    }

    /**
     * 关注
     *
     * @param userId
     */
    public void follow(int userId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("to_user_id", userId);
        // follow sends a user id under to_user_id, while unfollow sends a record id under id.
        ApiClient.postJson(getView().getContext(), "resume/follow", map, new FollowCallback(), BaseBean.class);
    }

    /**
     * 取消关注
     *
     * @param id
     */
    public void unfollow(int id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        ApiClient.postJson(getView().getContext(), "resume/follow_del", map, new FollowDeleteCallback(), BaseBean.class);
    }

    /**
     * 删除访客记录
     */
    public void deleteVisit(int userId) {
        HashMap<String, Object> map = new HashMap<>();
        // The value passed as userId is sent under the key id.
        map.put("id", userId);
        // Network errors and non-1 codes are ignored; only code 1 calls hideLoading on the view.
        ApiClient.postJson(getView().getContext(), "resume/del_resume_visit", map, new HttpCallback<BaseBean>() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onError(int errno, Throwable e) {
            }

            @Override
            public void onData(BaseBean baseBean) {
                if (baseBean.getCode() == 1) {
                    getView().hideLoading();
                }
            }
        }, BaseBean.class);
    }

    /**
     * 验证亲密友单列表是否可以查看
     */
    public void checkVisitList(final int visitId) {
        // The request has no parameters. visitId is used only to open the detail screen when the
        // server returns no invite URL.
        ApiClient.postJson(getView().getContext(), "resume/check_visit_list", (HashMap<String, Object>) null, new HttpCallback<InviteBean>() {

            @Override
            public void onFinish() {
            }

            @Override
            public void onError(int errno, Throwable e) {
            }

            @Override
            public void onData(InviteBean inviteBean) {
                handleInvite(inviteBean);
            }

            public void handleInvite(final InviteBean inviteBean) {
                // A code other than 1 only toasts the server message. A code-1 reply with a null
                // obj does nothing.
                if (inviteBean.getCode() == 1) {
                    if (inviteBean.getObj() != null) {
                        // An empty URL navigates straight to visitId's detail screen. A non-empty
                        // URL builds an invite dialog with the server's content, whose confirm
                        // button opens that URL in a web page titled invite_friend.
                        if (TextUtils.isEmpty(inviteBean.getObj().getUrl())) {
                            Navigator.startInfoDetailUpdateActivity(getView().getContext(), visitId);
                        } else {
                            final VisitorInviteDialog inviteDialog = new VisitorInviteDialog(getView().getContext(), inviteBean.getObj().getContent());
                            inviteDialog.setConfirmListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    InfoShow.goToWeb(getView().getContext(), getView().getContext().getString(R.string.invite_friend)
                                            , inviteBean.getObj().getUrl());
                                    inviteDialog.dismiss();
                                }
                            });
                        }
                    }
                } else getView().toast(inviteBean.getMsg());
            }
        }, InviteBean.class);
    }

    /**
     * Carries the more-pages flag of one list request from handleData to onFinish.
     */
    private class FollowListCallback implements HttpCallback<CloseFriendPage> {

        private boolean hasMore;

        @Override
        public void onFinish() {
            LogUtils.print(hasMore + "/");
            getView().setLoading(hasMore);
        }

        @Override
        public void onError(int errno, Throwable e) {
            // On a network error, initPresenter is called on the view before it switches to the
            // error view.
            getView().initPresenter();
            getView().showErrorView();
        }

        @Override
        public void onData(CloseFriendPage closeFriendPage) {
            handleData(closeFriendPage);
        }

        public void handleData(CloseFriendPage closeFriendPage) {
            // The flag is set before the code switch, so onFinish reports this reply's flag
            // whatever the code.
            hasMore = closeFriendPage.isNext();
            getView().showRealView();
            switch (closeFriendPage.getCode()) {
                case 1:
                    lastPage = closeFriendPage.getLp();
                    getView().onDataResult(closeFriendPage);
                    break;
                // Code 200000 calls showLoading instead of passing data. Any other code besides 1
                // only switches to the real view.
                case 200000:
                    getView().showLoading();
                    break;
            }
        }
    }

    private class FollowCallback implements HttpCallback<BaseBean> {
        @Override
        public void onFinish() {
        }

        @Override
        public void onError(int errno, Throwable e) {
            getView().toast(R.string.net_error);
        }

        @Override
        public void onData(BaseBean baseBean) {
            getView().toast(baseBean.getMsg());
            // Only code 12 sets the empty flag to true; every reply's message is toasted
            // regardless.
            if (baseBean.getCode() == 12) {
                getView().setEmpty(true);
            }
        }
    }

    private class FollowDeleteCallback implements HttpCallback<BaseBean> {
        @Override
        public void onFinish() {
        }

        @Override
        public void onError(int errno, Throwable e) {
            getView().toast(R.string.net_error);
        }

        @Override
        public void onData(BaseBean baseBean) {
            getView().toast(baseBean.getMsg());
            // Only code 81 sets the empty flag back to false, undoing what a successful follow
            // set.
            if (baseBean.getCode() == 81) {
                getView().setEmpty(false);
            }
        }
    }

}
