/*
 * Keeps a local use log and sends it to the web service. updateLogFile appends one timestamp line
 * per call to uselog.txt in the resource path. saveUseLog later reads the whole file on a new
 * thread, wraps it in JSON with the package name and type, and sends it through
 * SoapRequestString.request. The file is emptied only when a reply came back, so the lines survive
 * a failed send and go out with the next one.
 */
package cn.cyrenia.vertify.network.webservice;

import cn.cyrenia.ckj10026584.HQCHApplication;
import cn.cyrenia.mcd.util.file.SDFileUtils;

import org.json.JSONObject;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;

/** The use log: one line for each use, kept in the resource directory until the service has it. */
public class SaveLogRequest {

    public static File getLogFile() {
        // No separator is added between the path and the name, so the file sits inside the
        // resource directory only if getyygyPath ends with one.
        return new File(HQCHApplication.mDirGenerator.getyygyPath() + "uselog.txt");
    }

    /** Adds this use to the log file. */
    public static void updateLogFile() {
        try {
            // The second argument opens the file in append mode, so earlier lines are kept, and
            // the file is created if it is absent.
            FileWriter writer = new FileWriter(getLogFile(), true);
            writer.write(new Date() + "\n");
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Sends the log in the background and empties it once the service has stored it. */
    public void saveUseLog(final String type, final File logFile) {
        new Thread() {
            @Override
            public void run() {
                try {
                    String json = new JSONObject().put("interfaces", HQCHApplication.instance.PKGNAME)
                            .put("type", type).put("log", SDFileUtils.readFileSD(logFile)).toString();
                    // request runs on the calling thread, which is why the call sits inside the
                    // new Thread and why no handler is given. A null result, meaning any failure,
                    // leaves the log in place for a later try.
                    if (new SoapRequestString(0, null, "json", json, SoapRequestString.NAMESPACE,
                            SoapRequestString.URL, "saveUseLog").request() != null) {
                        // A FileWriter opened without append truncates the file to zero length,
                        // and closing it at once leaves the file empty.
                        new FileWriter(logFile).close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }
}
