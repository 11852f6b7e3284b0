// Stand-in for the maker's update server, which can't be had here. It answers POST .../app-android/checkapp
// (form field name_package) from apps.txt, the published apps, one a line: package, version, message and
// download link, separated by tabs. Start: java stubs/updateserver/UpdateServer.java [port]
package updateserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class UpdateServer {

    public static HttpServer start(int port, Path apps) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            int code = 404;
            String answer = "{}";
            if ("POST".equals(exchange.getRequestMethod()) && exchange.getRequestURI().getPath().endsWith("/app-android/checkapp")) {
                code = 200;
                answer = checkApp(field(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "name_package"), apps);
            }
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(code, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    static String field(String form, String name) {
        for (String pair : form.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2 && URLDecoder.decode(kv[0], StandardCharsets.UTF_8).equals(name))
                return URLDecoder.decode(kv[1], StandardCharsets.UTF_8);
        }
        return "";
    }

    static String checkApp(String namePackage, Path apps) throws IOException {
        for (String line : Files.readAllLines(apps, StandardCharsets.UTF_8)) {
            String[] app = line.split("\t");
            if (app.length == 4 && app[0].equals(namePackage))
                return "{\"status\":\"1\",\"pesan\":" + quote(app[2]) + ",\"id_version\":" + quote(app[1])
                        + ",\"download\":" + quote(app[3]) + "}";
        }
        return "{\"status\":\"0\",\"pesan\":" + quote(namePackage + " is not published") + "}";
    }

    static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, Paths.get("stubs/updateserver/apps.txt"));
        System.out.println("Update server on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }
}
