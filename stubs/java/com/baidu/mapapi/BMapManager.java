// Stand-in for the map SDK's BMapManager, which no registry serves: it only holds the context
// that the app's location service gives it, until destroy() lets it go.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {
    private Context context;

    public BMapManager(Context context) {
        this.context = context;
    }

    public void destroy() {
        context = null;
    }
}
