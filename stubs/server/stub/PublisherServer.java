// Stand-in for the publisher's SOAP web service, which can't be had here: a small JDK HttpServer
// that answers the client's calls (detail, saveShare, saveComment, saveUseLog, update) from files
// in DIR and keeps counts and logs in memory. Run: java stubs/server/stub/PublisherServer.java PORT DIR
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PublisherServer {
    public static final Map<String, Integer> shares = new HashMap<>(), comments = new HashMap<>();
    public static final List<String> logLines = new ArrayList<>();
    private static final Pattern CALL = Pattern.compile("<(?:\\w+:)?(\\w+)[^>]*>\\s*<json>(.*?)</json>", Pattern.DOTALL);

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), new File(args[1]));
    }

    /** Serves DIR on this machine's loopback address; port 0 takes a free one. */
    public static HttpServer start(int port, File dir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange, dir);
            } catch (Exception e) {
                send(exchange, 500, "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                        + "<soap:Fault><faultcode>soap:Server</faultcode><faultstring>" + xml(String.valueOf(e.getMessage()))
                        + "</faultstring></soap:Fault></soap:Body></soap:Envelope>");
            }
        });
        server.start();
        return server;
    }

    private static void handle(HttpExchange exchange, File dir) throws Exception {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/files/")) {
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write(Files.readAllBytes(new File(dir, path.substring(1)).toPath()));
            exchange.close();
            return;
        }
        Matcher call = CALL.matcher(read(exchange.getRequestBody()));
        if (!call.find()) {
            throw new IllegalArgumentException("no call");
        }
        String json = text(call.group(2));
        String id = field(json, "interfaces");
        String result;
        switch (call.group(1)) {
            case "detail":
                String html = new String(Files.readAllBytes(new File(dir, "msg_" + id + ".html").toPath()), "UTF-8");
                result = "{\"id\":\"" + id + "\",\"content\":\"" + URLEncoder.encode(html, "UTF-8")
                        + "\",\"commentNum\":\"" + comments.getOrDefault(id, 0) + "\",\"shareNum\":\"" + shares.getOrDefault(id, 0) + "\"}";
                break;
            case "saveShare":
                result = String.valueOf(shares.merge(id, 1, Integer::sum));
                break;
            case "saveComment":
                result = String.valueOf(comments.merge(id, 1, Integer::sum));
                break;
            case "saveUseLog":
                String[] lines = field(json, "log").trim().split("\n");
                synchronized (logLines) {
                    for (String line : lines) {
                        logLines.add(line);
                    }
                }
                result = String.valueOf(lines.length);
                break;
            case "update":
                StringBuilder files = new StringBuilder();
                File[] offered = new File(dir, "files").listFiles();
                for (File file : offered == null ? new File[0] : offered) {
                    files.append(files.length() == 0 ? "" : ",").append("{\"name\":\"").append(file.getName())
                            .append("\",\"url\":\"http://").append(exchange.getRequestHeaders().getFirst("Host"))
                            .append("/files/").append(file.getName()).append("\"}");
                }
                result = "[" + files + "]";
                break;
            default:
                throw new IllegalArgumentException("unknown method " + call.group(1));
        }
        send(exchange, 200, "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><ns:"
                + call.group(1) + "Response xmlns:ns=\"http://ws.soap.example\"><return>" + xml(result)
                + "</return></ns:" + call.group(1) + "Response></soap:Body></soap:Envelope>");
    }

    /** The string value of key in a flat JSON object, unescaped. */
    private static String field(String json, String key) {
        Matcher m = Pattern.compile("\"" + key + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(json);
        if (!m.find()) {
            throw new IllegalArgumentException("no " + key);
        }
        StringBuilder out = new StringBuilder();
        String s = m.group(1);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\\') {
                c = s.charAt(++i);
                if (c == 'u') {
                    c = (char) Integer.parseInt(s.substring(i + 1, i + 5), 16);
                    i += 4;
                } else if (c == 'n') {
                    c = '\n';
                } else if (c == 't') {
                    c = '\t';
                } else if (c == 'r') {
                    c = '\r';
                }
            }
            out.append(c);
        }
        return out.toString();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static String text(String xml) {
        return xml.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&#39;", "'").replace("&amp;", "&");
    }

    private static String xml(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
