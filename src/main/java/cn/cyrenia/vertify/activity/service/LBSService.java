/*
 * Creating the service puts a new BMapManager, built on the service context, into the
 * application's mBMapManager. onBind returns null, so it can only be started, not bound.
 */
package cn.cyrenia.vertify.activity.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import cn.cyrenia.ckj10026584.HQCHApplication;

import com.baidu.mapapi.BMapManager;

/** The location service; Main releases its map manager when it closes. */
public class LBSService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        HQCHApplication.instance.mBMapManager = new BMapManager(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
