/*
 * Drives the mood list screen: paged hot or new lists with optional age, height and region
 * filters, the pinned notice from zone/top, and a visit report per post. loadMoods fills in
 * default filter values and a sex value derived from the user type. Each list request then gets a
 * MoodListCallback that keeps its params and page, and these decide how an empty result is shown.
 * The shared cursor is written by a data reply and read by the next page request. zoneVisited and
 * zoneId together stop addZoneVisit from reporting the same post again once the server accepts a
 * report.
 */
package com.fenlezo.siye.modules.mood.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.fenlezo.lib.net.HttpCallback;
import com.fenlezo.lib.util.LogUtils;
import com.fenlezo.siye.base.mvp.ApiPresenter;
import com.fenlezo.siye.net.ApiClient;
import com.fenlezo.siye.modules.mood.bean.MoodDetailListResult;
import com.fenlezo.siye.modules.mood.bean.MoodNoticeBean;
import com.fenlezo.siye.modules.mood.view.MoodDetailView;
import com.fenlezo.siye.utils.UserPrefs;

import java.util.HashMap;

public class MoodListPresenter extends ApiPresenter<MoodDetailView> {
    private String cursor;
    private boolean zoneVisited = false; //是否已经调用了一次add_zone_visit接口
    /**
     * The post id that zoneVisited refers to; it starts at 0.
     */
    private int zoneId;

    public void loadMoods(int page, int sort, HashMap<String, Object> params) {
        // With no params, the filters get their unset values (-1 for the numbers, empty strings
        // for the region), which hasFilter reads as no filter.
        if (params == null) {
            params = new HashMap<>();
            params.put("age_min", -1);
            params.put("age_max", -1);
            params.put("height_min", -1);
            params.put("height_max", -1);
            params.put("prov", "");
            params.put("city", "");
            // sex becomes 2 when UserPrefs.getUserType() returns 1, and 1 for any other user type.
            if (UserPrefs.getUserType() == 1) {
                params.put("sex", 2);
            } else {
                params.put("sex", 1);
            }
        }
        // A caller's map without "sex" gets the same derived value. The caller's map is changed in
        // place, so reusing it on a later call means it already carries sex, page, lp and type.
        if (!params.containsKey("sex")) {
            if (UserPrefs.getUserType() == 1) {
                params.put("sex", 2);
            } else {
                params.put("sex", 1);
            }
        }
        params.put("page", page);
        if (TextUtils.isEmpty(cursor) || page == 1) {
            params.put("lp", "");
        } else {
            params.put("lp", cursor);
        }
        params.put("type", 0);
        // sort 1 selects zone/list_hot; any other sort value goes to zone/list_new.
        if (sort == 1) {
            //最热
            ApiClient.postJson(getView().getContext(), "zone/list_hot", params, new MoodListCallback(params, page), MoodDetailListResult.class);
        } else {
            //最新
            ApiClient.postJson(getView().getContext(), "zone/list_new", params, new MoodListCallback(params, page), MoodDetailListResult.class);
        }
    }

    public void loadTopMoods(int userType) {
        HashMap<String, Object> params = new HashMap<>();
        LogUtils.logMessage(userType + "/");
        params.put("type", userType);
        // Here sex is the raw user type, unlike loadMoods, which maps it to 2 or 1.
        params.put("sex", UserPrefs.getUserType());
        ApiClient.postJson(getView().getContext(), "zone/top", params, topListener, MoodNoticeBean.class);
    }

    /**
     * Returns true when any filter differs from its default: an age or height other than -1, or a
     * non-empty province or city. Each of the six keys must be present, holding an Integer or a
     * non-null value, or the unboxing or the equals call throws. For example, a map with age_min
     * 18 returns true at the first test.
     */
    public static boolean hasFilter(HashMap<String, Object> params) {
        return ((int) params.get("age_min") != -1) ||
                ((int) params.get("age_max") != -1) ||
                ((int) params.get("height_min") != -1) ||
                ((int) params.get("height_max") != -1) ||
                !params.get("prov").equals("") ||
                !params.get("city").equals("");
    }

    private HttpCallback<MoodNoticeBean> topListener = new HttpCallback<MoodNoticeBean>() {

        @Override
        public void onFinish() {
        }

        @Override
        public void onData(MoodNoticeBean obj) {
            handleTop(obj);
        }

        @Override
        public void onError(int code, Throwable msg) {
            msg.printStackTrace();
        }

        public void handleTop(MoodNoticeBean result) {
            // Only code 63 shows the notice; other codes and failures change nothing on screen.
            if (result.getCode() == 63) {
                getView().showNotice(result.getObj());
            }
        }

    };

    public void addZoneVisit(int zoneId, Context context) {
        // A different post id clears the flag, so each new post can be reported.
        if (zoneId != this.zoneId) {
            zoneVisited = false;
            this.zoneId = zoneId;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("zone_id", zoneId);
        // The flag is set only when the reply's code is 1, so after a failed or rejected report
        // the next call sends again; each call made before the first reply arrives also sends a
        // request.
        if (!zoneVisited) {
            ApiClient.postJson(context, "zone/add_zone_visit", params, new HttpCallback<MoodNoticeBean>() {

                @Override
                public void onFinish() {
                }

                @Override
                public void onData(MoodNoticeBean obj) {
                    if (obj.getCode() == 1) {
                        zoneVisited = true;
                    }
                }

                @Override
                public void onError(int code, Throwable msg) {
                }
            }, MoodNoticeBean.class);
        }

    }

    private class MoodListCallback implements HttpCallback<MoodDetailListResult> {
        private boolean hasMore = true;
        /**
         * The page and params are kept per request, so empty-result handling uses the page and
         * filters of the request that produced this reply.
         */
        private int page;
        private HashMap<String, Object> params;

        public MoodListCallback(HashMap<String, Object> params, int page) {
            this.params = params;
            this.page = page;
        }

        @Override
        public void onFinish() {
            getView().onLoadFinish(hasMore);
        }

        @Override
        public void onData(MoodDetailListResult detailListResult) {
            handleResult(detailListResult);
        }

        @Override
        public void onError(int code, Throwable msg) {
            msg.printStackTrace();
            if (getView().getCount() == 0) {
                getView().showErrorView();
            }
            getView().onError();
        }

        public void handleResult(MoodDetailListResult result) {
            getView().showRealView();
            hasMore = result.getNext();
            switch (result.getCode()) {
                case 60:
                case 59:
                    getView().onDataResult(result);
                    cursor = result.getLp();
                    break;
                default:
                    getView().onError();
                    // For 200000 with filters set, page 1 shows the empty state and later pages
                    // call showLikeState with the next flag; without filters the empty state
                    // appears only if the list has no items.
                    if (result.getCode() == 200000) {
                        if (hasFilter(params)) {
                            if (page == 1) {
                                getView().noDate();
                            } else {
                                getView().showLikeState(hasMore);
                            }
                        } else {
                            if (getView().getCount() == 0) {
                                getView().noDate();
                            }
                        }
                    } else {
                        getView().toast(result.getMsg());
                    }
                    break;
            }
        }
    }
}
