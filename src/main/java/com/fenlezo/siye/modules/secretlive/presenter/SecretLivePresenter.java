/*
 * Loads the lists and banners of the secret-live screens and pushes each result into a
 * SecretLiveListView. Paged tab lists go through LiveListCallback, which records the server's lp
 * cursor in the shared lpCursor field so the next page request sends it back; loadRecommend uses
 * LiveRecommendCallback, which pages by number alone. The one-shot loaders (top sign, bottom
 * banner, first recommend page) update the view only on code 1 with content, and they ignore
 * errors. Because lpCursor is shared across tabs, a request for page 2 or later sends whichever
 * cursor the last successful tab reply stored.
 */
package com.fenlezo.siye.modules.secretlive.presenter;

import com.fenlezo.lib.net.HttpCallback;
import com.fenlezo.siye.base.mvp.ApiPresenter;
import com.fenlezo.siye.modules.secretlive.contract.SecretLiveListView;
import com.fenlezo.siye.modules.secretlive.model.BottomBannerResponse;
import com.fenlezo.siye.modules.secretlive.model.ResumeResponse;
import com.fenlezo.siye.modules.secretlive.model.UserListResponse;
import com.fenlezo.siye.net.ApiClient;
import com.fenlezo.siye.utils.SystemUtils;
import com.fenlezo.siye.utils.UserPrefs;

import java.util.HashMap;

public class SecretLivePresenter extends ApiPresenter<SecretLiveListView> {
  /**
   * Paging cursor taken from the last successful LiveListCallback reply. It is null until one
   * arrives, so a page-2 request before any success sends null under "lp".
   */
  private String lpCursor;

  public void loadLiveList(int page, int tabIndex) {
    HashMap<String, Object> param = new HashMap<>();
    param.put("page", page);
    param.put("sex", UserPrefs.getUserType());
    // Page 1 resets paging by sending an empty cursor; later pages continue from the stored
    // cursor.
    if (page == 1) {
      param.put("lp", "");
    } else {
      param.put("lp", lpCursor);
    }
    // Tab 0 is hot, 1 is vip and 2 is new; each posts the same parameters to its own endpoint. Any
    // other index sends no request, so no callback runs and the view gets no onLoadFinish.
    switch (tabIndex) {
      case 0: //hot
        ApiClient.postJson(getView().getContext(), "secret_live/live_hot", param,
            new LiveListCallback(page), UserListResponse.class);
        break;
      case 1:   //vip
        ApiClient.postJson(getView().getContext(), "secret_live/live_vip", param,
            new LiveListCallback(page), UserListResponse.class);
        break;
      case 2: //new
        ApiClient.postJson(getView().getContext(), "secret_live/live_new", param,
            new LiveListCallback(page), UserListResponse.class);
        break;
    }

  }

  /**
   * Fetches the top sign with no body. Only a code-1 reply with a non-null object reaches
   * showResume; failures and other codes leave the view unchanged.
   */
  public void loadTopSign() {
    ApiClient.postJson(getView().getContext(), "secret_live/get_top_sign", (HashMap<String, Object>) null,
        new HttpCallback<ResumeResponse>() {
          @Override
          public void onFinish() {
          }

          @Override
          public void onError(int errorCode, Throwable t) {

          }

          @Override
          public void onData(ResumeResponse response) {
            handleTopSign(response);
          }


          public void handleTopSign(ResumeResponse response) {
            if (response.getCode() == 1 && response.getObj() != null) {

              getView().showResume(response.getObj());
            }
          }

        }, ResumeResponse.class);
  }


  /**
   * Requests the bottom banner for the user type sent as "sex". showLiveInfo runs only for code 1
   * with a non-null object.
   */
  public void loadRecommendImg() {
    HashMap<String, Object> param = new HashMap<>();
    param.put("sex", UserPrefs.getUserType());
    ApiClient.postJson(getView().getContext(), "secret_live/live_recommend_img", param,
        new HttpCallback<BottomBannerResponse>() {
          @Override
          public void onFinish() {
            // The loading indicator is hidden once the request has ended, whether or not a banner
            // arrived.
            getView().hideLoading();
          }

          @Override
          public void onError(int errorCode, Throwable t) {
          }

          @Override
          public void onData(BottomBannerResponse response) {
            handleBanner(response);
          }

          public void handleBanner(BottomBannerResponse response) {
            if (response.getCode() == 1 && response.getObj() != null) {
              getView().showLiveInfo(response.getObj());
            }
          }

        }, BottomBannerResponse.class);
  }


  /**
   * Always asks for page 1 with type 0 and keeps no paging state. The list is shown only when the
   * code is 1 and the list is non-empty, so an empty or failed result leaves the view as it was.
   */
  public void loadRecommendList() {
    HashMap<String, Object> param = new HashMap<>();
    param.put("sex", UserPrefs.getUserType());
    param.put("type", 0);
    param.put("page", 1);

    ApiClient.postJson(getView().getContext(), "secret_live/live_recommend", param,
        new HttpCallback<UserListResponse>() {
          @Override
          public void onFinish() {
          }

          @Override
          public void onError(int errorCode, Throwable t) {
          }

          @Override
          public void onData(UserListResponse response) {
            handleRecommendList(response);
          }

          public void handleRecommendList(UserListResponse userListResponse) {
            if (userListResponse.getCode() == 1 && SystemUtils.isNotEmptyArrayList(userListResponse.getList())) {
              getView().showLiveList(userListResponse.getList());
            }
          }

        }, UserListResponse.class);
  }

  /**
   * Paged recommendation request. The page number goes into the callback so that a "no data" reply
   * can be handled differently on the first page and on later ones.
   */
  public void loadRecommend(int type, int page) {
    HashMap<String, Object> param = new HashMap<>();
    param.put("type", type);
    param.put("page", page);
    param.put("sex", UserPrefs.getUserType());
    ApiClient.postJson(getView().getContext(), "secret_live/live_recommend", param,
        new LiveRecommendCallback(page), UserListResponse.class);
  }


  /**
   * Handles one paged recommend request: it reports errors, switches to the real view, routes the
   * reply by code and finally tells the view whether more pages exist. A new instance is made per
   * request because page and hasMore belong to that request.
   */
  private class LiveRecommendCallback implements HttpCallback<UserListResponse> {
    private int page;

    public LiveRecommendCallback(int page) {
      this.page = page;
    }

    /**
     * Starts true. onData stores the reply's isNext before onFinish passes it to onLoadFinish,
     * so it stays true only when the request fails or the ErrorChecker handles the reply.
     */
    private boolean hasMore = true;

    /**
     * The error page replaces the list only when nothing has been loaded yet. Otherwise the
     * existing rows stay and only onError is signalled.
     */
    @Override
    public void onError(int errorCode, Throwable t) {
      if (getView().getCount() == 0) {
        getView().showErrorView();
      }
      getView().onError();
    }

    @Override
    public void onFinish() {
      getView().onLoadFinish(hasMore);
    }

    @Override
    public void onData(UserListResponse data) {
      handleRecommend(data);
    }

    public void handleRecommend(UserListResponse response) {
      // Stored before the code switch, so onFinish reports the server's flag for every parsed
      // reply, including code 200000 and other failures.
      hasMore = response.isNext();
      getView().showRealView();
      // Example: page 3 with code 200000 calls onError rather than noDate, since earlier pages are
      // still on screen. On page 1 the same code shows the empty state.
      switch (response.getCode()) {
        case 1:
          getView().onDataResult(response);
          break;
        case 200000://无数据
          if (page == 1) {
            getView().noDate();
          } else {
            getView().onError();
          }
          break;
        default:
          getView().toast(response.getMsg());
          break;
      }
    }


  }

  /**
   * Same flow as LiveRecommendCallback, except that a successful reply also updates the shared
   * lpCursor before the data reaches the view.
   */
  private class LiveListCallback implements HttpCallback<UserListResponse> {
    private int page;

    public LiveListCallback(int page) {
      this.page = page;
    }

    private boolean hasMore = true;

    @Override
    public void onError(int errorCode, Throwable t) {
      if (getView().getCount() == 0) {
        getView().showErrorView();
      }
      getView().onError();
    }

    @Override
    public void onFinish() {
      getView().onLoadFinish(hasMore);
    }

    @Override
    public void onData(UserListResponse data) {
      handleLiveList(data);
    }

    public void handleLiveList(UserListResponse response) {
      hasMore = response.isNext();
      getView().showRealView();
      switch (response.getCode()) {
        case 1:

          // The cursor changes only on code 1, so an empty or failed page keeps the previous
          // cursor for a retry.
          lpCursor = response.getLp();
          getView().onDataResult(response);

          break;
        case 200000://无数据
          if (page == 1) {
            getView().noDate();
          } else {
            getView().onError();
          }
          break;
        default:
          getView().toast(response.getMsg());
          break;
      }
    }


  }
}
