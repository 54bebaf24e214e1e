// Stand-in for RongCloud IMKit's IHistoryDataResultCallback (the SDK is not served by any registry).
package io.rong.imkit.fragment;

public interface IHistoryDataResultCallback<T> {
    void onResult(T data);

    void onError();
}
