// Stands in for the app's backend server (api.example, api.server.example, www.server.example, www.hearing-service.example, port 6200), which cannot be had: accounts, SMS codes, tokens, profiles, images, hearing records, feedback and the app version, kept in memory.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens on 127.0.0.1:6200; the app's host names reach it through the hosts file given to the JVM
 * (-Djdk.net.hosts.file=src/test/resources/hosts). Every POST /api/... is answered with HTTP 200
 * and {errorCode, errorMessage, result}; any GET serves an uploaded image at the path uploadImage
 * returned. Accounts are keyed by the mobile string the app sends. An SMS code is kept under the
 * number's digits and under region digits + number digits, since the app asks for a code with the
 * bare number and region and then sends the combined number; a code is used up when it is
 * accepted. Tests start it with {@link #start()}, read codes with {@link #lastSmsCode(String)} and
 * stop it with {@link #stop()}.
 */
public final class ApiServer {
    public static final int PORT = 6200;

    public static final int WRONG_PASSWORD = 301;
    public static final int NO_ACCOUNT = 302;
    public static final int BAD_MOBILE = 303;
    public static final int ALREADY_REGISTERED = 304;
    public static final int REGISTER_FAILED = 305;
    public static final int NOT_REGISTERED = 306;
    public static final int NO_SUCH_USER = 307;
    public static final int WRONG_CODE = 308;
    public static final int BAD_TOKEN = 309;
    public static final int BAD_REQUEST = 310;

    /** The region list the app also ships as its address asset. */
    private static final Path REGIONS_FILE = Paths.get("src/main/assets/address.json");

    private static ApiServer running;

    private final HttpServer http;
    private final ExecutorService executor;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Code> smsCodes = new HashMap<>();
    private final Map<String, Image> images = new HashMap<>();
    private final List<String> feedback = new ArrayList<>();
    private int nextUid = 10001;
    private int nextRecordId = 1;
    private int versionCode = 1;
    private String versionName = "1.0";

    private static final class Account {
        final long uid;
        final String mobile;
        String password;
        String token;
        final Map<String, Object> profile = new LinkedHashMap<>();
        final List<JSONObject> records = new ArrayList<>();

        Account(long uid, String mobile, String password) {
            this.uid = uid;
            this.mobile = mobile;
            this.password = password;
        }
    }

    /** One issued code; the same object is kept under both keys of its number. */
    private static final class Code {
        final String value;

        Code(String value) {
            this.value = value;
        }
    }

    private static final class Image {
        final byte[] data;
        final String contentType;

        Image(byte[] data, String contentType) {
            this.data = data;
            this.contentType = contentType;
        }
    }

    private static final class Part {
        String name;
        String filename;
        String contentType;
        byte[] data;
    }

    private ApiServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server, or returns the one already running. */
    public static synchronized ApiServer start() throws IOException {
        if (running == null) {
            running = new ApiServer();
        }
        return running;
    }

    public void stop() {
        synchronized (ApiServer.class) {
            http.stop(0);
            executor.shutdownNow();
            if (running == this) {
                running = null;
            }
        }
    }

    /** The last code issued for this number (bare or with its region), or null. */
    public synchronized String lastSmsCode(String mobile) {
        Code code = smsCodes.get(digits(mobile));
        return code == null ? null : code.value;
    }

    /** An account as /api/register would make it, for tests that start logged out but registered. */
    public synchronized void addAccount(String mobile, String password) {
        newAccount(mobile, password);
    }

    private Account newAccount(String mobile, String password) {
        Account account = new Account(nextUid++, mobile, password);
        account.profile.put("add_time", (int) (System.currentTimeMillis() / 1000));
        accounts.put(mobile, account);
        return account;
    }

    /** The version /api/getAppVersion reports as the newest. */
    public synchronized void setAppVersion(int code, String name) {
        versionCode = code;
        versionName = name;
    }

    /** The feedback messages received, oldest first. */
    public synchronized List<String> feedback() {
        return new ArrayList<>(feedback);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            byte[] body = readAll(exchange.getRequestBody());
            String path = exchange.getRequestURI().getPath();
            if ("GET".equals(exchange.getRequestMethod())) {
                Image image;
                synchronized (this) {
                    image = images.get(path);
                }
                if (image == null) {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, image.contentType, image.data);
                }
                return;
            }
            JSONObject reply;
            try {
                if ("/api/uploadImage".equals(path)) {
                    reply = uploadImage(parseMultipart(body, exchange.getRequestHeaders().getFirst("Content-Type")));
                } else {
                    String text = new String(body, StandardCharsets.UTF_8).trim();
                    JSONObject request = text.isEmpty() ? new JSONObject() : new JSONObject(text);
                    String ip = exchange.getRemoteAddress().getAddress().getHostAddress();
                    synchronized (this) {
                        reply = api(path, request, ip);
                    }
                }
            } catch (JSONException e) {
                reply = error(BAD_REQUEST, "参数错误");
            }
            send(exchange, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private JSONObject api(String path, JSONObject req, String ip) throws JSONException {
        String mobile = req.optString("mobile");
        Account account = accounts.get(mobile);
        switch (path) {
            case "/api/requestCodeV2": {
                if (!validMobile(mobile)) {
                    return error(BAD_MOBILE, "手机号码格式不正确");
                }
                Code code = new Code(String.format("%06d", random.nextInt(1000000)));
                smsCodes.put(digits(mobile), code);
                smsCodes.put(digits(req.optString("smsReg")) + digits(mobile), code);
                return ok(code.value);
            }
            case "/api/register":
                if (account != null) {
                    return error(ALREADY_REGISTERED, "该手机号已注册");
                }
                if (!validMobile(mobile) || !validPassword(req.optString("password")) || !useCode(mobile, req.optString("code"))) {
                    return error(REGISTER_FAILED, "注册失败");
                }
                account = newAccount(mobile, req.optString("password"));
                account.token = newToken();
                return ok(new JSONObject().put("mobile", mobile).put("token", account.token));
            case "/api/login":
                if (account == null) {
                    return error(NO_ACCOUNT, "账号不存在");
                }
                if (req.optInt("type") == 2) {
                    if (!useCode(mobile, req.optString("code"))) {
                        return error(WRONG_CODE, "验证码错误");
                    }
                } else if (!account.password.equals(req.optString("password"))) {
                    return error(WRONG_PASSWORD, "密码错误");
                }
                account.token = newToken();
                int now = (int) (System.currentTimeMillis() / 1000);
                account.profile.put("last_login", now);
                account.profile.put("last_time", now);
                account.profile.put("last_ip", ip);
                return ok(userJson(account)).put("mobile", mobile).put("token", account.token);
            case "/api/checkMobile":
                return account == null ? error(NOT_REGISTERED, "该手机号未注册") : ok("");
            case "/api/resetPassword":
                if (account == null) {
                    return error(NO_SUCH_USER, "用户不存在");
                }
                if (!validPassword(req.optString("password"))) {
                    return error(BAD_REQUEST, "密码应为6-16位");
                }
                if (!useCode(mobile, req.optString("code"))) {
                    return error(WRONG_CODE, "验证码错误");
                }
                // A logged-in session keeps its token: the app does not log in again after a change.
                account.password = req.optString("password");
                return ok("");
            case "/api/SubmitMessage":
                if (req.optString("message").trim().isEmpty()) {
                    return error(BAD_REQUEST, "留言不能为空");
                }
                feedback.add(req.optString("message"));
                return ok("");
            case "/api/region":
                return ok(regions());
            case "/api/getAppVersion":
                return ok(new JSONObject().put("versionCode", versionCode).put("versionName", versionName));
            default:
                break;
        }
        // The rest act on the logged-in user named by mobile and token.
        if (account == null || account.token == null || !account.token.equals(req.optString("token"))) {
            return error(BAD_TOKEN, "登录已失效，请重新登录");
        }
        account.profile.put("last_time", (int) (System.currentTimeMillis() / 1000));
        switch (path) {
            case "/api/logout":
                account.token = null;
                return ok("");
            case "/api/deleteUser":
                accounts.remove(mobile);
                return ok("");
            case "/api/updateUserName":
                return ok(set(account, "user_name", req.optString("userName")));
            case "/api/updateUserSex":
                return ok(set(account, "sex", req.optInt("sex")));
            case "/api/updateUserBirthday":
                return ok(set(account, "birthday", req.optString("birthday")));
            case "/api/updateHeadPath":
                return ok(set(account, "head_img_url", req.optString("headImgUrl")));
            case "/api/updateUserAddress": {
                // A new country, province or city clears the levels below it, as the app does.
                String key = req.optString("key");
                List<String> levels = List.of("country", "province", "city", "county");
                if (!levels.contains(key) && !"address".equals(key)) {
                    return error(BAD_REQUEST, "参数错误");
                }
                if (levels.contains(key)) {
                    for (String lower : levels.subList(levels.indexOf(key) + 1, levels.size())) {
                        account.profile.put(lower, "");
                    }
                }
                return ok(set(account, key, req.optString("address")));
            }
            case "/api/updateUserHealth": {
                int index = req.optInt("index");
                if (index < 1 || index > 6) {
                    return error(BAD_REQUEST, "参数错误");
                }
                return ok(set(account, "health" + index, req.optInt("health")));
            }
            case "/api/updateUserInfo":
                for (String key : new String[]{"sex", "height"}) {
                    set(account, key, req.optInt(key));
                }
                for (String key : new String[]{"birthday", "city", "business", "income", "marry", "education", "sign"}) {
                    set(account, key, req.optString(key));
                }
                return ok("");
            case "/api/saveAudioData": {
                JSONObject record = new JSONObject().put("id", nextRecordId++).put("left_ear", req.optString("leftEar"))
                        .put("right_ear", req.optString("rightEar")).put("add_time", (int) (System.currentTimeMillis() / 1000));
                account.records.add(0, record);
                return ok(record.getInt("id"));
            }
            case "/api/getAudioData":
                return ok(new JSONArray(account.records));
            case "/api/deleteAudioData":
                for (JSONObject record : account.records) {
                    if (record.getInt("id") == req.optInt("dataId")) {
                        account.records.remove(record);
                        return ok("");
                    }
                }
                return error(BAD_REQUEST, "记录不存在");
            default:
                return error(BAD_REQUEST, "未知接口");
        }
    }

    /** The file part "file" is stored under a new path, which is the result; the token names the user. */
    private synchronized JSONObject uploadImage(Map<String, Part> parts) throws JSONException {
        Part token = parts.get("token");
        Account account = null;
        for (Account a : accounts.values()) {
            if (token != null && a.token != null && a.token.equals(new String(token.data, StandardCharsets.UTF_8))) {
                account = a;
            }
        }
        if (account == null) {
            return error(BAD_TOKEN, "登录已失效，请重新登录");
        }
        Part file = parts.get("file");
        if (file == null || file.data.length == 0) {
            return error(BAD_REQUEST, "没有图片");
        }
        String name = file.filename == null ? "" : file.filename.toLowerCase();
        String extension = name.matches(".*\\.[a-z0-9]{1,5}") ? name.substring(name.lastIndexOf('.') + 1) : "jpg";
        String path = "/upload/head/" + account.uid + "_" + UUID.randomUUID().toString().replace("-", "") + "." + extension;
        String type = file.contentType != null ? file.contentType : URLConnection.guessContentTypeFromName(path);
        images.put(path, new Image(file.data, type != null ? type : "application/octet-stream"));
        return ok(path);
    }

    private boolean useCode(String mobile, String code) {
        Code issued = smsCodes.get(digits(mobile));
        if (issued == null || !issued.value.equals(code)) {
            return false;
        }
        smsCodes.values().removeIf(c -> c == issued);
        return true;
    }

    private static Object set(Account account, String key, Object value) {
        account.profile.put(key, value);
        return value;
    }

    /** The user object the app reads (USERINFO.fromJson); a field never set is "" or 0 (the app shows a JSON null as "null"). */
    private static JSONObject userJson(Account account) throws JSONException {
        JSONObject user = new JSONObject().put("uid", account.uid).put("mobile", account.mobile);
        for (String key : new String[]{"user_name", "head_img_url", "last_ip", "country", "province", "city", "county",
                "address", "email", "birthday", "weixin_id"}) {
            user.put(key, account.profile.containsKey(key) ? account.profile.get(key) : "");
        }
        for (String key : new String[]{"add_time", "last_login", "last_time", "health1", "health2", "health3", "health4",
                "health5", "health6", "sex", "height"}) {
            user.put(key, account.profile.containsKey(key) ? account.profile.get(key) : 0);
        }
        return user;
    }

    private static JSONArray regions() throws JSONException {
        try {
            return new JSONArray(new String(Files.readAllBytes(REGIONS_FILE), StandardCharsets.UTF_8));
        } catch (IOException e) {
            return new JSONArray();
        }
    }

    private String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static String digits(String s) {
        return s == null ? "" : s.replaceAll("[^0-9]", "");
    }

    /** Digits with an optional leading "+", spaces or dashes; 5 to 15 digits (E.164). */
    private static boolean validMobile(String mobile) {
        return mobile.matches("\\+?[0-9][0-9 -]*") && digits(mobile).length() >= 5 && digits(mobile).length() <= 15;
    }

    private static boolean validPassword(String password) {
        return password.length() >= 6 && password.length() <= 16;
    }

    private static JSONObject ok(Object result) {
        return envelope(0, "", result);
    }

    private static JSONObject error(int code, String message) {
        return envelope(code, message, "");
    }

    private static JSONObject envelope(int code, String message, Object result) {
        try {
            return new JSONObject().put("errorCode", code).put("errorMessage", message).put("result", result);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static Map<String, Part> parseMultipart(byte[] body, String contentType) throws JSONException {
        Map<String, Part> parts = new HashMap<>();
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b < 0) {
            throw new JSONException("not multipart");
        }
        String boundary = contentType.substring(b + 9).split(";")[0].replace("\"", "").trim();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length + 2; // the CRLF after the delimiter
            int next = indexOf(body, delimiter, partStart);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
            if (headerEnd < 0 || headerEnd > next) {
                break;
            }
            Part part = new Part();
            for (String line : new String(body, partStart, headerEnd - partStart, StandardCharsets.UTF_8).split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    part.name = headerParam(line, "name");
                    part.filename = headerParam(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    part.contentType = line.substring(13).trim();
                }
            }
            int dataStart = headerEnd + 4;
            int dataEnd = next - 2; // the CRLF before the next delimiter
            part.data = java.util.Arrays.copyOfRange(body, dataStart, Math.max(dataStart, dataEnd));
            if (part.name != null) {
                parts.put(part.name, part);
            }
            start = next;
        }
        return parts;
    }

    private static String headerParam(String line, String param) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?:^|[;\\s])" + param + "=\"([^\"]*)\"").matcher(line);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] data) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }
}
