/*
 * On each connectivity broadcast, reads the active network from ConnectivityManager and passes a
 * connected flag to every registered listener. Listeners register through getInstance, which
 * returns null until a receiver has been constructed.
 */
package com.fenlezo.siye.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Connectivity-change receiver: tells its listeners whether the network is connected. The last
 * instance created (by registration) is kept for getInstance().
 */
public class NetWorkChangReceiver extends BroadcastReceiver {

    private static NetWorkChangReceiver instance;

    private final List<NetworkChangeListener> listeners = new ArrayList<>();

    public interface NetworkChangeListener {
        void onNetworkChanged(boolean isConnect);
    }

    public NetWorkChangReceiver() {
        instance = this;
    }

    public static NetWorkChangReceiver getInstance() {
        return instance;
    }

    public void addListener(NetworkChangeListener listener) {
        // Null and duplicate listeners are ignored, so each listener is called at most once per
        // broadcast.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(NetworkChangeListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action delivered to this receiver is ignored.
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and having no active network both count as disconnected.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        boolean connected = info != null && info.isConnected();
        // Iterating over a copy lets a listener add or remove listeners during the callback
        // without causing a ConcurrentModificationException.
        for (NetworkChangeListener listener : new ArrayList<>(listeners)) {
            listener.onNetworkChanged(connected);
        }
    }
}
