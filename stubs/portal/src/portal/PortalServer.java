// Stand-in for the campus portal server, used by the app's tests and README; not the real server.
// Written from shared/server-api.md and the app's client code (core/ApiClient, util/DesCipher).
package portal;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

import org.json.JSONException;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Serves the three request forms of the protocol:
 * IFS  GET /dcp/ifs?sysid=mdcp&param=HEX            routed on module + function,
 * SVC  GET /dcp/service?[sysid=mdcp&]action=HEX      routed on method,
 * UPL  POST /dcp/mobileFileUpload?plain query        routed on action/module/function.
 * HEX is DESede/CBC/PKCS5Padding ciphertext in hex; the unencrypted plaintext is accepted too.
 * Handlers are kept in a map; each area adds its own with {@link #svc}, {@link #ifs} or {@link #upload}.
 */
public final class PortalServer {
    /** The same key and IV as util/DesCipher. */
    private static final String DES_KEY = "YOUR_24_BYTE_DESEDE_KEY!";
    private static final String DES_IV = "01234567";

    /** One endpoint: gets the decoded parameters, answers the JSON body. */
    public interface Handler {
        JSONObject handle(Request request) throws Exception;
    }

    /** A decoded request. */
    public static final class Request {
        public final HttpExchange exchange;
        public final Map<String, String> params;
        public final PortalStore store;

        Request(HttpExchange exchange, Map<String, String> params, PortalStore store) {
            this.exchange = exchange;
            this.params = params;
            this.store = store;
        }

        /** The file part named "upload" of a multipart POST body, or null when there is none. */
        public Upload upload() throws IOException {
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            int at = type == null ? -1 : type.indexOf("boundary=");
            if (at < 0) {
                return null;
            }
            String boundary = "--" + type.substring(at + 9).replace("\"", "").split(";")[0].trim();
            byte[] body = readAll(exchange.getRequestBody());
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (int start = text.indexOf(boundary); start >= 0; ) {
                int next = text.indexOf(boundary, start + boundary.length());
                if (next < 0) {
                    break;
                }
                String part = text.substring(start + boundary.length(), next);
                int headerEnd = part.indexOf("\r\n\r\n");
                String headers = headerEnd < 0 ? "" : part.substring(0, headerEnd);
                if (headers.contains("name=\"upload\"")) {
                    int nameAt = headers.indexOf("filename=\"");
                    String fileName = nameAt < 0 ? "upload" : headers.substring(nameAt + 10, headers.indexOf('"', nameAt + 10));
                    String content = part.substring(headerEnd + 4, part.length() - 2);
                    return new Upload(new String(fileName.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8),
                            content.getBytes(StandardCharsets.ISO_8859_1));
                }
                start = next;
            }
            return null;
        }

        /** The decoded value, or "" when the request has none. */
        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }
    }

    /** An uploaded file: its name as the client sent it, and its bytes. */
    public static final class Upload {
        public final String fileName;
        public final byte[] bytes;

        Upload(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    /** Thrown by a handler to answer with an HTTP error and the error body ApiClient reads. */
    public static final class ApiError extends Exception {
        public final int status;
        public final int code;

        public ApiError(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    private final HttpServer server;
    private final PortalStore store;
    private final Map<String, Handler> routes = new HashMap<String, Handler>();
    private final Map<String, byte[]> files = new HashMap<String, byte[]>();

    private PortalServer(HttpServer server, PortalStore store) {
        this.server = server;
        this.store = store;
        UserHandlers.register(this);
        BlogsHandlers.register(this);
        CircleAlbumsHandlers.register(this);
        CircleActivitiesHandlers.register(this);
        AlbumsHandlers.register(this);
        CalendarArrangeHandlers.register(this);
        ActivitiesHandlers.register(this);
        QandAHandlers.register(this);
        CirclesHandlers.register(this);
        LostFoundHandlers.register(this);
        TwitterHandlers.register(this);
        FriendsHandlers.register(this);
        AppCenterHandlers.register(this);
        VotesHandlers.register(this);
        NoticeHandlers.register(this);
        OfficeMailHandlers.register(this);
        MessageCenterHandlers.register(this);
        CollectionsShareHandlers.register(this);
        SettingsAccountHandlers.register(this);
        OfficePhoneHandlers.register(this);
    }

    /** Starts the server on 127.0.0.1:port with a store freshly seeded from portal-seed.json. */
    public static PortalServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        final PortalServer portal = new PortalServer(http, PortalStore.seeded());
        http.createContext("/", exchange -> portal.serve(exchange));
        http.start();
        return portal;
    }

    /**
     * Stops the server. The second of grace lets the dispatcher finish a connection it is accepting right then, so
     * that the connection is closed too; a connection accepted after the close would hang its client until timeout.
     */
    public void stop() {
        server.stop(1);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The in-memory records the server answers from. */
    public PortalStore store() {
        return store;
    }

    /** Keeps a file and answers its absolute URL, which GET then serves with its Content-Length. */
    public synchronized String saveFile(String name, byte[] bytes) {
        String path = "/files/" + (files.size() + 1) + "/" + name;
        files.put(path, bytes);
        return "http://127.0.0.1:" + port() + path;
    }

    /** The bytes of a kept file, by the URL saveFile answered, or null. */
    public synchronized byte[] file(String url) {
        return files.get(url.substring(url.indexOf("/files/")));
    }

    /** Registers an SVC endpoint: /dcp/service, plaintext method=NAME&... */
    public void svc(String method, Handler handler) {
        routes.put("svc:" + method, handler);
    }

    /** Registers an IFS endpoint: /dcp/ifs, plaintext module=M&function=F&... */
    public void ifs(String module, String function, Handler handler) {
        routes.put("ifs:" + module + "." + function, handler);
    }

    /** Registers an upload: /dcp/mobileFileUpload, key "action/module/function" (empty parts left out). */
    public void upload(String key, Handler handler) {
        routes.put("upl:" + key, handler);
    }

    /** Wraps a value as the protocol's {"message":{key:value}} (key "map", "list" or "string"). */
    public static JSONObject message(String key, Object value) throws JSONException {
        return new JSONObject().put("message", new JSONObject().put(key, value));
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getRawQuery();
            Map<String, String> params;
            String route;
            if ("/dcp/ifs".equals(path)) {
                params = split(plaintext(query, "param"));
                route = "ifs:" + params.get("module") + "." + params.get("function");
            } else if ("/dcp/service".equals(path)) {
                params = split(plaintext(query, "action"));
                route = "svc:" + params.get("method");
            } else if ("/dcp/mobileFileUpload".equals(path)) {
                params = split(query);
                StringBuilder key = new StringBuilder();
                for (String part : new String[] {"action", "module", "function"}) {
                    String value = params.get(part);
                    if (value != null && value.length() > 0) {
                        key.append(key.length() > 0 ? "/" : "").append(value);
                    }
                }
                route = "upl:" + key;
            } else if (path.matches("(/dcp)?/files/.*") && file(path) != null) {
                byte[] bytes = file(path);
                exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
                exchange.sendResponseHeaders(200, bytes.length);
                exchange.getResponseBody().write(bytes);
                return;
            } else {
                params = new HashMap<String, String>();
                route = path;
            }
            Handler handler = routes.get(route);
            if (handler == null) {
                throw new ApiError(404, 404, "No endpoint for " + route);
            }
            send(exchange, 200, handler.handle(new Request(exchange, params, store)));
        } catch (ApiError e) {
            send(exchange, e.status, error(e.code, e.getMessage()));
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, error(500, String.valueOf(e)));
        } finally {
            exchange.close();
        }
    }

    private static JSONObject error(int code, String message) {
        try {
            return new JSONObject().put("error", new JSONObject()
                    .put("code", code).put("description", message).put("message", message));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange exchange, int status, JSONObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /**
     * The plaintext carried by the last query parameter {@code name}: its hex value decrypted,
     * or, when it is not ciphertext, the unencrypted rest of the query.
     */
    static String plaintext(String rawQuery, String name) {
        if (rawQuery == null) {
            return "";
        }
        String key = name + "=";
        int at = 0;
        if (!rawQuery.startsWith(key)) {
            at = rawQuery.indexOf("&" + key) + 1;
            if (at == 0) {
                return "";
            }
        }
        String rest = rawQuery.substring(at + key.length());
        if (rest.matches("[0-9A-Fa-f]+") && rest.length() % 16 == 0) {
            try {
                return decrypt(rest);
            } catch (GeneralSecurityException e) {
                // not ciphertext after all: take it as plaintext
            }
        }
        return rest;
    }

    static String decrypt(String hex) throws GeneralSecurityException {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE,
                SecretKeyFactory.getInstance("DESede").generateSecret(new DESedeKeySpec(DES_KEY.getBytes(StandardCharsets.US_ASCII))),
                new IvParameterSpec(DES_IV.getBytes(StandardCharsets.US_ASCII)));
        return new String(cipher.doFinal(bytes), StandardCharsets.UTF_8);
    }

    /** Splits on '&', then on the first '=', and URL-decodes each value. */
    static Map<String, String> split(String plaintext) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        if (plaintext == null || plaintext.length() == 0) {
            return params;
        }
        for (String pair : plaintext.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                value = URLDecoder.decode(value, "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                // a stray '%' in a raw value: keep the value as sent
            }
            params.put(name, value);
        }
        return params;
    }

    static byte[] readAll(java.io.InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        PortalServer portal = start(port);
        System.out.println("Portal stand-in listening on http://127.0.0.1:" + portal.port());
    }
}
