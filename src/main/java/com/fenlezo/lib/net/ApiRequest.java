/*
 * Runs one HTTP POST per call through OkHttp on the RxJava io scheduler and delivers the
 * Gson-parsed BaseBean on the Android main thread to the callbacks held in RequestParams. Builder
 * fills a RequestParams and picks its body converter, and build wraps it with the cache helper and
 * a client. Each of post, postJson and upload then may answer from the cache, executes the call,
 * parses the body, and routes the bean to dispatchResult or any error to dispatchError.
 * currentCall holds the last executed call so that error handling can check whether it was
 * canceled.
 */
package com.fenlezo.lib.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import com.google.gson.Gson;
import com.fenlezo.lib.base.BaseBean;
import com.fenlezo.lib.httpcache.HttpCacheHelper;
import com.fenlezo.lib.util.LogUtils;
import com.fenlezo.lib.util.StatusBarHelper;

public class ApiRequest {

    private static final String TAG = ApiRequest.class.getName();

    public static boolean debugMode = false;
    /**
     * Cache keyed by url and cacheType. loadFromCache reads it and parseResponse writes it.
     */
    private final HttpCacheHelper cacheStore;
    private RequestParams params;
    /**
     * Set to the request's Context and attached to every OkHttp Request as its tag.
     */
    private Object tag;
    /**
     * Written on the io thread when a call starts and read on the main thread by the error path.
     * It stays null if the cache answers before any call is made.
     */
    private Call currentCall;
    private final OkHttpClient client;

    /**
     * Static and overwritten by every constructor, so getHttpClient returns the client of the most
     * recently built ApiRequest, shared by all instances.
     */
    private static OkHttpClient httpClient;
    //图片的缓存路径
    public static final String CACHE_DIR = Environment.getExternalStorageDirectory() + "/yiyueimageCache/";


    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");


    /**
     * The same client is stored both in the instance field used for calls and in the static field.
     */
    private ApiRequest(RequestParams params, HttpCacheHelper cache, OkHttpClient httpClient2) {
        this.params = params;
        this.cacheStore = cache;
        httpClient = httpClient2;
        client = httpClient2;
        tag = params.context;
    }


    /**
     * Form or empty-body POST whose body comes from params.bodyBuilder. The converter runs twice:
     * once for the request and once more for the log line.
     */
    public <T extends BaseBean> void post(final Class<T> clazz) {
        // The blocking work runs on Schedulers.io(), and results and errors are observed on the
        // main thread, so callbacks may touch views.
        Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> e) throws Exception {
                try {
                    // When the cache has already emitted a fresh bean and completed, the network
                    // is skipped entirely.
                    if (ApiRequest.this.loadFromCache(e, clazz)) return;
                    Request request;
                    Request.Builder builder = new Request.Builder()
                            .url(params.getUrl())
                            .post(params.bodyBuilder.convert(params)).tag(tag);


                    request = builder.build();
                    LogUtils.log(params.bodyBuilder.convert(params));
                    currentCall = client.newCall(request);
                    Response response = currentCall.execute();
                    StringBuilder builder2 = new StringBuilder();
                    // Rebuilds the form parameters as a query-style string only for logging. For
                    // example, {a=1, b=2} logs url?&a=1&b=2.
                    if (params.getFormParams() != null) {
                        for (Object key : params.getFormParams().keySet()) {
                            Object value = params.getFormParams().get(key);
                            builder2.append("&").append(key).append("=").append(value.toString());
                        }
                        LogUtils.log("requestUrl", request.url() + "?" + builder2);
                    }
                    parseResponse(e, response, clazz);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    e.onError(ex);
                }
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<T>() {
                    @Override
                    public void accept(T bean) throws Exception {
                        dispatchResult(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Code 1 is the fallback code for exceptions that are not ApiException.
                        dispatchError(currentCall, 1, throwable);
                    }
                });
    }


    /**
     * Sends the given string as a raw JSON body and does not use params.bodyBuilder. formParams
     * only appear in the logged URL.
     */
    public <T extends BaseBean> void postJson(final Class<T> clazz, final String value) {
        Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> e) throws Exception {
                try {
                    if (ApiRequest.this.loadFromCache(e, clazz)) return;
                    RequestBody requestBody = RequestBody.create(JSON_MEDIA_TYPE, value);
                    Request request;
                    Request.Builder builder = new Request.Builder()
                            .url(params.getUrl())
                            .header("Content-Type", "application/json")
                            .post(requestBody).tag(tag);
                    request = builder.build();
                    currentCall = client.newCall(request);
                    Response response = currentCall.execute();
                    StringBuilder builder2 = new StringBuilder();
                    if (params.getFormParams() != null) {
                        for (Object key : params.getFormParams().keySet()) {
                            Object value = params.getFormParams().get(key);
                            builder2.append("&").append(key).append("=").append(value.toString());
                        }
                    }
                    LogUtils.log("requestUrl", request.url() + "?" + builder2);
                    parseResponse(e, response, clazz);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    e.onError(ex);
                }
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<T>() {
                    @Override
                    public void accept(T bean) throws Exception {
                        dispatchResult(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dispatchError(currentCall, 1, throwable);
                    }
                });
    }

    /**
     * Multipart upload that skips the cache lookup. It runs on a client derived from the shared
     * one, with 60-second connect, write and read timeouts and no retry on connection failure.
     */
    public <T extends BaseBean> void upload(final Class<T> clazz) {
        Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> e) throws Exception {
                try {
                    Request request;
                    Request.Builder builder = new Request.Builder()
                            .post(params.bodyBuilder.convert(params))
                            .url(params.getUrl())
                            .tag(tag)
                            .header("Content-Type", "multipart/form-data");
                    // newBuilder shares the client's connection pool and dispatcher but leaves the
                    // original client's settings unchanged.
                    OkHttpClient.Builder build = client.newBuilder()
                            .connectTimeout(60, TimeUnit.SECONDS)
                            .writeTimeout(60, TimeUnit.SECONDS)
                            .readTimeout(60, TimeUnit.SECONDS);
                    OkHttpClient.Builder build1 = build
                            .retryOnConnectionFailure(false);
                    request = builder.build();
                    currentCall = build1.build().newCall(request);
                    Response response = currentCall.execute();
                    // Once the response arrives, the files in CACHE_DIR are deleted, including the
                    // compressed copies MultipartBodyBuilder wrote for this body.
                    File cacheDir = new File(CACHE_DIR);
                    if (cacheDir.isDirectory()) {
                        File[] files = cacheDir.listFiles();
                        if (files != null) {
                            for (int i = 0; i < files.length; i++) {
                                if (files[i] != null) {
                                    // 删除文件
                                    files[i].delete();
                                }
                            }
                        }
                    }
                    LogUtils.log("requestUrl", request.url() + "?" + params.getFormParams());
                    parseResponse(e, response, clazz);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    e.onError(ex);
                }
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<T>() {
                    @Override
                    public void accept(T bean) throws Exception {
                        dispatchResult(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dispatchError(currentCall, 1, throwable);
                        // dispatchError runs before the cancel, so it still sees the call as not
                        // canceled and reports the error.
                        if (currentCall != null) {
                            currentCall.cancel();
                        }
                    }
                });
    }


    /**
     * Returns true only when a non-expired cached JSON exists and has been emitted with
     * onComplete, so the caller skips the network. forceCache bypasses reading, though
     * parseResponse still stores the response. For an expired entry with showStaleCache set, the
     * stale bean is emitted and false is returned, so the network result follows as a second
     * onNext. Example: an entry stored 4 minutes ago falls inside the 5 * 60 * 1000 ms window and
     * is served; one stored 6 minutes ago is not.
     */
    private <T extends BaseBean> boolean loadFromCache(ObservableEmitter<? super T> e, Class<T> clazz) {
        if (params.forceCache) return false;
        if (params.useCache) {
            String json = cacheStore.getCachedContent(params.url, params.cacheType);
            LogUtils.log(TAG, "getCache: " + json);
            if (!TextUtils.isEmpty(json)) {
                if (!cacheStore.isCacheExpired(params.url, params.cacheType, 5 * 60 * 1000)) {
                    T bean = new Gson().fromJson(json, clazz);
                    // setCache(true) lets dispatchResult send this bean to cacheCallback instead
                    // of callback.onData.
                    bean.setCache(true);
                    e.onNext(bean);
                    e.onComplete();
                    return true;
                }
                if (params.showStaleCache) {
                    T bean = new Gson().fromJson(json, clazz);
                    bean.setCache(true);
                    e.onNext(bean);
                }
            }
        }
        return false;
    }


    /**
     * Only HTTP 200 is parsed. A 200 body can still carry an error, so a bean is cached only when
     * its code is 1. Any other status closes the response and fails with an ApiException carrying
     * that status, which dispatchError passes on as the error code. An empty 200 body fails with a
     * plain Exception.
     */
    private <T extends BaseBean> void parseResponse(ObservableEmitter<? super T> e, Response response, Class<T> clazz) throws IOException {
        if (response.code() == 200) {
            // 可能是个错误提示,也可能是成功消息
            String result = response.body().string();
            if (!TextUtils.isEmpty(result)) {
                LogUtils.log(TAG, params.getUrl() + ":" + result);
                T bean = new Gson().fromJson(result, clazz);
                if (params.useCache || params.forceCache) {
                    if (bean.getCode() == 1) {
                        cacheStore.putContent(params.url, result, params.cacheType);
                    }
                }
                e.onNext(bean);
            } else {
                e.onError(new Exception("response is null"));
            }
        } else {
            response.close();
            e.onError(new ApiException(response.code(), "response code is " + response.code()));
        }
    }


    /**
     * An ErrorChecker that claims the code and message takes over completely, and only onFinish is
     * called. Otherwise a cached bean goes to cacheCallback when one is set, any other bean goes
     * to callback.onData, and onFinish follows. With no callback, nothing is delivered, not even
     * to cacheCallback.
     */
    private <T extends BaseBean> void dispatchResult(T bean) {
        if (bean == null) {
            // Code 2 reports a bean that could not be parsed.
            dispatchError(currentCall, 2, new Exception("解析失败"));
            return;
        }
        if (params.checker != null && params.checker.isErrorHandled(bean.getCode(), bean.getMsg())) {
            if (params.callback != null) params.callback.onFinish();
        } else {
            //判断是否使用了缓存
            if (params.callback != null) {
                if (bean.isCache() && params.cacheCallback != null) {
                    params.cacheCallback.onSuccess(bean);
                } else {
                    params.callback.onData(bean);
                }
                params.callback.onFinish();
            }
        }
    }

    /**
     * Nothing is reported when the call was canceled.
     */
    private void dispatchError(Call call, int defaultCode, Throwable e) {
        e.printStackTrace();
        if (call == null || !call.isCanceled()) {
            if (params.callback != null) {
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    params.callback.onError(apiException.getCode(), e);
                } else {
                    params.callback.onError(defaultCode, e);
                }
                params.callback.onFinish();
            }
        }
    }

    /**
     * Holder filled only through Builder. ApiRequest reads its fields directly, and the body
     * converters read them through the getters.
     */
    public static class RequestParams {
        private String url;
        private Context context;
        /**
         * Name-value pairs sent as form fields, each value written with toString().
         */
        private Map<String, Object> formParams;
        /**
         * Maps a form field name to a local file path. MultipartBodyBuilder sends each entry as an
         * image/png file part.
         */
        private Map<String, String> textParams;
        /**
         * Optional object whose fields MultipartBodyBuilder reads through their getters.
         */
        private Object body;
        private HttpCallback callback;
        /**
         * When set, receives beans loaded from the cache in place of callback.onData.
         */
        private ObjectHttpCallback cacheCallback;
        private ErrorChecker checker;
        private boolean useCache = false;
        private boolean showStaleCache = false;
        /**
         * forceCache skips reading the cache but still stores successful responses. cacheType goes
         * with the url into every cache lookup and write.
         */
        private boolean forceCache;
        private int cacheType = 1;
        /**
         * Defaults to an empty form body. formParams and imageParams each replace it, and the last
         * of those calls wins.
         */
        private RequestBodyConverter bodyBuilder = EmptyBodyBuilder.getInstance();
        /**
         * Maps field name to the file name for the compressed copy when multipart is true.
         * MultipartBodyBuilder then replaces the map with the full cache paths it wrote.
         */
        private HashMap<String, String> fileNames;
        //是否多文件上传
        private boolean multipart;

        public boolean isMultipart() {
            return multipart;
        }

        public void setFileNames(HashMap<String, String> fileNames) {
            this.fileNames = fileNames;
        }

        public HashMap<String, String> getFileNames() {
            return fileNames;
        }

        public Object getBody() {
            return body;
        }

        public Map<String, Object> getFormParams() {
            return formParams;
        }

        public Map<String, String> getTextParams() {
            return textParams;
        }

        public String getUrl() {
            return url;
        }

        public Context getContext() {
            return context;
        }
    }

    public static final class Builder {
        private final RequestParams params;
        private final Context context;

        public Builder(Context context) {
            this.params = new RequestParams();
            this.context = context;
            params.context = context;
        }

        public Builder url(String url) {
            params.url = url;
            return this;
        }

        public Builder formParams(Map<String, Object> formParams) {
            params.formParams = formParams;
            params.bodyBuilder = FormRequestBodyConverter.getInstance();
            return this;
        }


        /**
         * For each non-null path, asks StatusBarHelper for a scaled bitmap from the image's width
         * and height, saves it, and puts the saved path back under the same key, so the caller's
         * map is modified. Entries whose bitmap comes back null keep their original path.
         */
        public Builder imageParams(HashMap<String, String> imageParams) {
            //添加imageParams的同时,对图片缩放后另存,并用保存的路径替换原值
            if (imageParams != null && imageParams.size() > 0) {
                for (Map.Entry<String, String> stringStringEntry : imageParams.entrySet()) {
                    String key = stringStringEntry.getKey();
                    if (stringStringEntry.getValue() != null) {
                        String imagePath = stringStringEntry.getValue();
                        int imageWeight = StatusBarHelper.getImageWidth(imagePath);
                        int imageHeight = StatusBarHelper.getImageHeight(imagePath);
                        Bitmap bitmap = StatusBarHelper.scaleBitmap(imageWeight, imageHeight);
                        if (bitmap != null) {
                            String saveBitmap = StatusBarHelper.saveBitmap(bitmap, imagePath);
                            imageParams.put(key, saveBitmap);
                        }
                    }
                }
            }
            params.textParams = imageParams;
            params.bodyBuilder = MultipartBodyBuilder.getInstance();
            return this;
        }


        public Builder callback(HttpCallback callback) {
            params.callback = callback;
            return this;
        }


        public Builder checker(ErrorChecker checker) {
            params.checker = checker;
            return this;
        }

        public Builder fileNames(HashMap<String, String> fileName) {
            params.fileNames = fileName;
            return this;
        }

        public Builder multipart(boolean multipart) {
            params.multipart = multipart;
            return this;
        }

        /**
         * When postSuccess is true, the supplied client is reused. When it is false, the supplied
         * client is ignored and a new default OkHttpClient is created. Either way the chosen
         * client also replaces the static httpClient.
         */
        public ApiRequest build(OkHttpClient okHttpClient, boolean postSuccess) {
            if (postSuccess) {
                return new ApiRequest(params, HttpCacheHelper.getInstance(context), okHttpClient);
            }
            return new ApiRequest(params, HttpCacheHelper.getInstance(context), new OkHttpClient());
        }
    }


    /**
     * Null until the first ApiRequest is constructed.
     */
    public static OkHttpClient getHttpClient() {
        return httpClient;
    }
}
