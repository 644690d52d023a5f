/*
 * Runs in the background. It sends the package name and type as JSON to the web service's update
 * method, expects a JSON array of objects with url and name, and downloads each url to that name
 * in the resource directory. onPostExecute runs on the UI thread and shows a toast only for a
 * manual check.
 */
package cn.cyrenia.vertify.network;

import android.os.AsyncTask;
import android.widget.Toast;

import cn.cyrenia.ckj10026584.HQCHApplication;
import cn.cyrenia.ckj10026584.Main;
import cn.cyrenia.mcd.util.file.SDFileUtils;
import cn.cyrenia.vertify.network.webservice.SoapRequestString;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.FileOutputStream;
import java.net.URL;

/**
 * Asks the web service which files it offers for this client and downloads each into the
 * resource directory; a manual check tells the user what came of it.
 */
public class FileUpdater extends AsyncTask<Void, Void, Integer> {
    private final Main main;
    private final boolean manual;
    private final int type;

    public FileUpdater(Main main, boolean manual, int type) {
        this.main = main;
        this.manual = manual;
        this.type = type;
    }

    /** The number of files updated, or -1 when the check failed. */
    @Override
    protected Integer doInBackground(Void... params) {
        // For package a.b and type 2 the body is {"interfaces":"a.b","type":"2"}.
        String json = "{\"interfaces\":\"" + main.getPKGName() + "\",\"type\":\"" + type + "\"}";
        // Called directly on this background thread; the returned text is parsed below.
        String result = new SoapRequestString(0, null, "json", json, SoapRequestString.NAMESPACE,
                SoapRequestString.URL, "update").request();
        try {
            // A null or non-array reply, or any failed download, ends the loop and returns -1,
            // even when some files were already written. Three downloads give 3.
            JSONArray files = new JSONArray(result);
            for (int i = 0; i < files.length(); i++) {
                JSONObject file = files.getJSONObject(i);
                SDFileUtils.copy(new URL(file.getString("url")).openStream(),
                        new FileOutputStream(HQCHApplication.mDirGenerator.getyygyPath() + file.getString("name")));
            }
            return files.length();
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    protected void onPostExecute(Integer updated) {
        if (manual) {
            // -1 picks the failure text, 0 the up-to-date text, and 3 a message naming 3 files.
            String text = updated < 0 ? "检查更新失败" : updated == 0 ? "已是最新版本" : "已更新 " + updated + " 个文件";
            Toast.makeText(main, text, Toast.LENGTH_SHORT).show();
        }
    }
}
