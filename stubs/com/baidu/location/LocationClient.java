// Stand-in for the Baidu location SDK (com.baidu.location.LocationClient, obfuscated names as the app
// calls them): a(listener) register, a(option) set options, c() start, a() request a location, d() stop.
// There is no network location here: the location reported is read from the system properties
// baidu.location.province / .city / .latitude / .longitude, by default Beijing.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option;
    private boolean started;

    public LocationClient(Context context) {
    }

    public void a(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void a(LocationClientOption option) {
        this.option = option;
    }

    /**
     * Starts locating; the first location follows on the main thread.
     */
    public void c() {
        started = true;
        postLocation();
    }

    /**
     * Asks for a location now; only while started.
     */
    public void a() {
        if (started) {
            postLocation();
        }
    }

    public void d() {
        started = false;
    }

    private void postLocation() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A listener that stopped the client on an earlier location gets no second one.
                if (!started) {
                    return;
                }
                BDLocation location = new BDLocation(System.getProperty("baidu.location.province", "北京市"),
                        System.getProperty("baidu.location.city", "北京市"),
                        Double.parseDouble(System.getProperty("baidu.location.latitude", "39.915")),
                        Double.parseDouble(System.getProperty("baidu.location.longitude", "116.404")));
                for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                    listener.a(location);
                }
            }
        });
    }
}
