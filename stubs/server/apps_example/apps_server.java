/*
 * Stand-in for the app's server, http://apps.example: the apps of a data file but the asking one,
 * their images, and the group chat in memory. start() points this JVM's HTTP proxy at it.
 */
package apps_example;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class apps_server {

    public static HttpServer start(int port, File apps) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/android/advertisement/check_app.php", ex -> {
            String asking = params(ex.getRequestURI().getRawQuery()).get("pack_id");
            List<String> reply = new ArrayList<String>();
            for (String line : Files.readAllLines(apps.toPath())) {
                String[] app = line.trim().split("\\s+");
                if (app.length == 2 && !app[0].equals(asking)) {
                    reply.add(entry("package", app[0], "app_image", app[1]));
                }
            }
            json(ex, reply);
        });
        server.createContext("/android/advertisement/images/", ex -> {
            String path = ex.getRequestURI().getPath();
            File image = new File(apps.getParentFile(), path.substring(path.lastIndexOf('/') + 1));
            answer(ex, image.isFile() ? Files.readAllBytes(image.toPath()) : null);
        });
        List<String> messages = new ArrayList<String>();
        server.createContext("/android/chat/chat.php", ex -> {
            synchronized (messages) {
                if (ex.getRequestMethod().equals("POST")) {
                    Map<String, String> form = params(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                    messages.add(entry("name", form.getOrDefault("name", ""), "message", form.getOrDefault("message", "")));
                }
                json(ex, messages);
            }
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return server;
    }

    static Map<String, String> params(String query) {
        Map<String, String> map = new HashMap<String, String>();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                map.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    static String entry(String key1, String value1, String key2, String value2) {
        return "{" + JSONObject.quote(key1) + ":" + JSONObject.quote(value1) + "," + JSONObject.quote(key2) + ":" + JSONObject.quote(value2) + "}";
    }

    static void json(HttpExchange ex, List<String> entries) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        answer(ex, ("[" + String.join(",", entries) + "]").getBytes(StandardCharsets.UTF_8));
    }

    static void answer(HttpExchange ex, byte[] body) throws IOException {
        ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        if (body != null) {
            ex.getResponseBody().write(body);
        }
        ex.close();
    }
}
