// Stand-in for the app's PHP backend (api.php?section=...): a small working server on the JDK's
// own HTTP server, holding users, tokens, profiles, progress and tournament scores in memory.
// Each group of sections lives in its own class and registers itself here.
package com.galranor.emister.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ApiServer {

    /** One request as a section sees it: decoded query and form fields, and the caller's user. */
    public static class Request {
        public String method;
        public final Map<String, String> params = new HashMap<>();
        public String token;
        public Users.User user;

        public String param(String name) {
            return params.get(name);
        }
    }

    /** A reply: HTTP code and a JSON body. */
    public static class Reply {
        public final int code;
        public final String json;

        public Reply(int code, String json) {
            this.code = code;
            this.json = json;
        }
    }

    public interface Section {
        Reply handle(Request request) throws IOException;
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final Users users = new Users();
    public final Path dataDir;
    private final Map<String, Section> sections = new LinkedHashMap<>();
    private HttpServer http;

    public ApiServer() {
        this(Paths.get(System.getProperty("stubs.data", "stubs/server/data")));
    }

    public ApiServer(Path dataDir) {
        this.dataDir = dataDir;
        AccountApi.register(this);
        ProgressApi.register(this);
        WorldApi.register(this);
        TournamentApi.register(this);
    }

    public void on(String section, Section handler) {
        sections.put(section, handler);
    }

    public static Reply ok(Object body) {
        return new Reply(200, GSON.toJson(body));
    }

    public static Reply error(int code, String message) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("message", message);
        return new Reply(code, GSON.toJson(body));
    }

    /** Listens where the app's server_url points (http://host:port/). */
    public ApiServer start(String baseUrl) throws IOException {
        URI uri = URI.create(baseUrl);
        http = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    public void stop() {
        if (http != null) http.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = new Request();
            request.method = exchange.getRequestMethod();
            parse(exchange.getRequestURI().getRawQuery(), request.params);
            if ("POST".equals(request.method)) parse(read(exchange.getRequestBody()), request.params);
            request.token = exchange.getRequestHeaders().getFirst("access_token");
            request.user = users.byToken(request.token);
            Section section = exchange.getRequestURI().getPath().endsWith("/api.php")
                    ? sections.get(request.param("section")) : null;
            reply = section == null ? error(404, "unknown section") : section.handle(request);
        } catch (RuntimeException e) {
            reply = error(400, String.valueOf(e.getMessage()));
        }
        byte[] body = reply.json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) > 0; ) buffer.write(chunk, 0, n);
        return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void parse(String encoded, Map<String, String> into) throws IOException {
        if (encoded == null) return;
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    public static void main(String[] args) throws IOException {
        new ApiServer().start(args.length > 0 ? args[0] : "http://127.0.0.1:8765/");
    }
}
