/*
 * Builds a SOAP 1.1 envelope by string concatenation, posts it with HttpURLConnection and takes
 * the text of the first return element from the reply. request works synchronously on the caller's
 * thread. run wraps it for a background thread and posts the result to the handler as a Message,
 * so a handler is needed only when run is used. Every exception ends in null, including a reply
 * that has no return element.
 */
package cn.cyrenia.vertify.network.webservice;

import android.os.Handler;
import android.text.TextUtils;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * One SOAP 1.1 call of the publisher's web service with a single string parameter; run() hands
 * the text of the reply's return element, or null on any failure, to the handler as what's obj.
 */
public class SoapRequestString implements Runnable {
    public static final String NAMESPACE = "http://ws.soap.example";
    public static final String URL = "http://www.publisher.example/info.ws";

    private final int what;
    private final Handler handler;
    private final String paramName, paramValue, namespace, url, method;

    public SoapRequestString(int what, Handler handler, String paramName, String paramValue,
                             String namespace, String url, String method) {
        this.what = what;
        this.handler = handler;
        this.paramName = paramName;
        this.paramValue = paramValue;
        this.namespace = namespace;
        this.url = url;
        this.method = method;
    }

    @Override
    public void run() {
        // request() finishes on this thread first, and the message is sent even when it returned
        // null, so the handler sees a failure as a null obj.
        handler.obtainMessage(what, request()).sendToTarget();
    }

    /** Makes the call on this thread and returns its result, or null. */
    public String request() {
        // Only the parameter value is HTML-escaped; the method, namespace and paramName go in as
        // given, so they must already be valid XML. For example, the value a<b is sent as a&lt;b
        // inside the element.
        String envelope = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                + "<m:" + method + " xmlns:m=\"" + namespace + "\"><" + paramName + ">"
                + TextUtils.htmlEncode(paramValue) + "</" + paramName + "></m:" + method + ">"
                + "</soap:Body></soap:Envelope>";
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // setDoOutput lets the connection send a body, which turns the default GET into a POST
            // once getOutputStream is called.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            // The SOAPAction header is the namespace, a slash and the method; for the use log this
            // is NAMESPACE followed by /saveUseLog.
            connection.setRequestProperty("SOAPAction", namespace + "/" + method);
            OutputStream out = connection.getOutputStream();
            out.write(envelope.getBytes("UTF-8"));
            // Closing the stream completes the body. getInputStream then waits for the reply and
            // throws on an HTTP error status, which also ends in null.
            out.close();
            return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(connection.getInputStream()).getElementsByTagName("return").item(0).getTextContent();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
