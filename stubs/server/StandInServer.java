/*
 * Stand-in for the app's backend, which can't be reached from here: a small HTTP server (JDK only)
 * that serves every call of data.apis.HeyChinaApi (under /api/), data.apis.ProductApi (under
 * /resapi/), utils.helper.OkHttpHelper (/json country, /api/time) and utils.helper.MigiiHelper
 * (/hsk/), async.GetWordByPathHelper's handwriting recognition (/inputtools/), and the files the app
 * downloads (/uploads/). It answers from the data files in its data
 * folder and keeps users, tokens, lesson statuses, levels, profiles, reports, purchases and ad
 * actions in memory (and in the --state file when one is given). It grants no premium: a purchase
 * is recorded, never verified.
 *
 * Start: java stubs/server/StandInServer.java --port 8080 --data stubs/server/data [--state FILE]
 * then run the app with -Dheychina.server=http://127.0.0.1:8080/ (BuildConfig.serverUrl).
 * Tests compile it as a test source (in the unnamed package, which Kotlin imports as
 * StandInServer) and call StandInServer.start(0, dataDir).
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;

@SuppressWarnings("unchecked")
public final class StandInServer {

    private final Path data;
    private final Path stateFile;
    private final HttpServer http;
    /** users, tokens (token -> user id), reports, purchases, adActions, hskReports. */
    private final Map<String, Object> state;
    /** When this server started: before every server time that it gives. */
    private final long started = System.currentTimeMillis();
    /** Zips built at start from the folders under data/uploads, by file name. */
    private final Map<String, byte[]> zips = new HashMap<>();

    private StandInServer(int port, Path data, Path stateFile) throws IOException {
        this.data = data;
        this.stateFile = stateFile;
        this.state = stateFile != null && Files.exists(stateFile)
                ? obj(Json.parse(Files.readString(stateFile))) : new LinkedHashMap<>();
        for (String key : new String[]{"users", "tokens"}) state.putIfAbsent(key, new LinkedHashMap<>());
        for (String key : new String[]{"reports", "purchases", "adActions", "hskReports"}) state.putIfAbsent(key, new ArrayList<>());
        buildZips();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static StandInServer start(int port, String dataDir) throws IOException {
        return new StandInServer(port, Path.of(dataDir), null);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        Map<String, String> opts = new HashMap<>();
        for (int i = 0; i + 1 < args.length; i += 2) opts.put(args[i], args[i + 1]);
        String state = opts.get("--state");
        StandInServer server = new StandInServer(Integer.parseInt(opts.getOrDefault("--port", "8080")),
                Path.of(opts.getOrDefault("--data", "stubs/server/data")), state == null ? null : Path.of(state));
        System.out.println("Stand-in backend on http://127.0.0.1:" + server.port() + "/");
    }

    // ---- files ----

    /** Each folder data/uploads/NAME becomes NAME.zip; a file X.png.color ("#RRGGBB") goes in as the PNG X.png, a solid circle of that colour. */
    private void buildZips() throws IOException {
        File[] dirs = data.resolve("uploads").toFile().listFiles(File::isDirectory);
        if (dirs == null) return;
        for (File dir : dirs) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes); Stream<Path> files = Files.walk(dir.toPath())) {
                for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile).sorted()::iterator) {
                    String name = dir.toPath().relativize(file).toString().replace(File.separatorChar, '/');
                    byte[] content = Files.readAllBytes(file);
                    if (name.endsWith(".png.color")) {
                        name = name.substring(0, name.length() - ".color".length());
                        content = circlePng(new String(content, StandardCharsets.UTF_8).trim());
                    }
                    zip.putNextEntry(new ZipEntry(name));
                    zip.write(content);
                    zip.closeEntry();
                }
            }
            zips.put(dir.getName() + ".zip", bytes.toByteArray());
        }
    }

    private static byte[] circlePng(String color) throws IOException {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.decode(color));
        g.fillOval(0, 0, 96, 96);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static byte[] toneWav(double hz) {
        int rate = 8000, samples = rate / 2;
        ByteBuffer wav = ByteBuffer.allocate(44 + 2 * samples).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + 2 * samples).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(2 * rate).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(2 * samples);
        for (int i = 0; i < samples; i++) wav.putShort((short) (8000 * Math.sin(2 * Math.PI * hz * i / rate)));
        return wav.array();
    }

    private Object readData(String path) throws IOException {
        Path file = data.resolve(path).normalize();
        if (!file.startsWith(data) || !Files.isRegularFile(file)) return null;
        return Json.parse(Files.readString(file));
    }

    // ---- HTTP ----

    private static final class Reply extends RuntimeException {
        final int code;
        Reply(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            Map<String, String> query = form(ex.getRequestURI().getRawQuery());
            byte[] bodyBytes = ex.getRequestBody().readAllBytes();
            String body = new String(bodyBytes, StandardCharsets.UTF_8);
            String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
            String method = ex.getRequestMethod();
            if (path.startsWith("uploads/")) {
                serveFile(ex, path.substring("uploads/".length()));
                return;
            }
            Object answer;
            int code = 200;
            try {
                synchronized (this) {
                    answer = route(method, path, query, body, ex.getRequestHeaders().getFirst("Authorization"), base,
                            ex.getRemoteAddress().getAddress().getHostAddress());
                }
            } catch (Reply r) {
                code = r.code;
                answer = map("statusCode", (long) r.code, "message", r.getMessage());
            } catch (RuntimeException e) {
                code = 400;
                answer = map("statusCode", 400L, "message", "Bad request: " + e);
            }
            send(ex, code, "application/json; charset=utf-8", Json.write(answer).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        byte[] zip = zips.get(name);
        Path file = data.resolve("uploads").resolve(name).normalize();
        if (zip == null && file.startsWith(data.resolve("uploads")) && Files.isRegularFile(file)) zip = Files.readAllBytes(file);
        // X.png from X.png.color (a solid circle), X.wav from X.wav.tone (half a second of a tone of that many Hz).
        Path made = data.resolve("uploads").resolve(name + (name.endsWith(".png") ? ".color" : ".tone")).normalize();
        if (zip == null && made.startsWith(data.resolve("uploads")) && Files.isRegularFile(made)) {
            String spec = Files.readString(made).trim();
            zip = name.endsWith(".png") ? circlePng(spec) : toneWav(Double.parseDouble(spec));
        }
        if (zip == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, name.endsWith(".zip") ? "application/zip" : "application/octet-stream", zip);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> values = new HashMap<>();
        if (raw == null || raw.isEmpty()) return values;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            values.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return values;
    }

    private Object route(String method, String path, Map<String, String> q, String body, String auth,
                         String base, String clientAddress) throws IOException {
        String[] p = path.split("/");
        String route = method + " " + path;
        if (route.equals("GET json")) return country(clientAddress);
        if (route.equals("GET api/time")) return ok("data", System.currentTimeMillis());
        if (route.equals("GET api/version")) {
            long version = 0;
            for (Object lesson : lessons(need(q, "language"))) version = Math.max(version, num(obj(lesson).get("version")));
            return ok("version", version);
        }
        if (route.equals("GET api/lessons")) {
            List<Object> list = new ArrayList<>();
            for (Object lesson : lessons(need(q, "language"))) list.add(withLinks(obj(lesson), base));
            return ok("icons", base + "uploads/icon_all.zip", "data", list);
        }
        if (method.equals("GET") && p.length == 4 && path.startsWith("api/lessons/index/")) {
            for (String language : languages())
                for (Object lesson : lessons(language))
                    if (String.valueOf(num(obj(lesson).get("idCountLesson"))).equals(p[3]))
                        return ok("data", lessonDetail(String.valueOf(obj(lesson).get("_id")), base));
            throw new Reply(404, "No lesson has index " + p[3]);
        }
        if (method.equals("GET") && p.length == 3 && p[1].equals("lessons")) return ok("data", lessonDetail(p[2], base));
        if (route.equals("POST api/tests")) return tests(obj(Json.parse(body)), base);
        if (method.equals("GET") && p.length == 4 && p[1].equals("theory") && (p[2].equals("words") || p[2].equals("grammars"))) {
            Object list = readData("theory/" + p[2] + "/" + p[3] + ".json");
            if (list == null) throw new Reply(404, "No theory for lesson " + p[3]);
            return ok("data", list);
        }
        if (route.equals("POST api/report")) {
            list("reports").add(obj(Json.parse(body)));
            save();
            return ok();
        }
        if (route.equals("POST api/auth/register")) return register(obj(Json.parse(body)));
        if (route.equals("POST api/auth/login")) return login(obj(Json.parse(body)));
        if (route.equals("POST api/auth/google")) return loginGoogle(obj(Json.parse(body)));
        if (route.equals("GET api/auth/init")) {
            Map<String, Object> user = user(auth);
            user.put("deviceId", q.getOrDefault("deviceId", ""));
            save();
            return userAnswer(user);
        }
        if (route.equals("PUT api/user/profile")) {
            Map<String, Object> user = user(auth);
            Map<String, Object> profile = obj(Json.parse(body));
            for (String key : new String[]{"country", "language", "name", "dateOfBirth", "sex", "phone"})
                if (profile.containsKey(key)) user.put(key, profile.get(key));
            save();
            return userAnswer(user);
        }
        if (route.equals("GET api/lesson-status") || route.equals("POST api/lesson-status")) {
            Map<String, Object> status = obj(user(auth).computeIfAbsent("status", k -> new LinkedHashMap<>()));
            if (method.equals("POST")) {
                Object sent = obj(Json.parse(body)).get("status");
                if (sent != null) status.putAll(obj(sent));
                save();
            }
            List<Object> lessonList = new ArrayList<>();
            for (Map.Entry<String, Object> e : status.entrySet())
                lessonList.add(map("keyId", e.getKey(), "lessonUnitComplete", num(e.getValue()) % 100));
            return ok("data", map("status", status), "lessonList", lessonList);
        }
        if (route.equals("GET api/level") || route.equals("POST api/level")) {
            Map<String, Object> level = obj(user(auth).computeIfAbsent("level", k -> new LinkedHashMap<>()));
            if (method.equals("POST")) {
                Object sent = obj(Json.parse(body)).get("level");
                if (sent != null) level.putAll(obj(sent));
                save();
            }
            return ok("data", map("level", level));
        }
        if (route.equals("POST api/premium/sync")) {
            Map<String, Object> purchase = obj(Json.parse(body));
            purchase.put("userId", user(auth).get("_id"));
            list("purchases").add(purchase);
            save();
            return ok();
        }
        if (route.equals("GET resapi/ads")) return ads(need(q, "appId"), q.getOrDefault("country", ""), q.getOrDefault("language", ""));
        if (route.equals("POST resapi/ads/action")) {
            list("adActions").add(new LinkedHashMap<String, Object>(q));
            save();
            return "Recorded action " + list("adActions").size();
        }
        if (route.equals("POST inputtools/request")) return handwriting(obj(Json.parse(body)));
        if (route.equals("GET hsk/exams")) {
            Object exams = readData("hsk/level" + need(q, "level") + ".json");
            if (exams == null) throw new Reply(404, "No exams for level " + q.get("level"));
            return map("Err", null, "Questions", exams);
        }
        if (method.equals("GET") && p.length == 3 && path.startsWith("hsk/exams/")) {
            Object exam = readData("hsk/exam/" + p[2] + "." + q.getOrDefault("language", "") + ".json");
            if (exam == null) exam = readData("hsk/exam/" + p[2] + ".json");
            if (exam == null) throw new Reply(404, "No exam " + p[2]);
            return map("Questions", withMedia(exam, base + "uploads/", false));
        }
        if (route.equals("POST hsk/report")) {
            Map<String, String> report = form(body);
            need(report, "id");
            need(report, "content");
            list("hskReports").add(new LinkedHashMap<String, Object>(report));
            save();
            return map("status", 200L, "message", "Success! Report " + list("hskReports").size() + " recorded");
        }
        throw new Reply(404, "No route " + route);
    }

    // ---- lessons ----

    private List<String> languages() {
        List<String> names = new ArrayList<>();
        File[] files = data.resolve("lessons").toFile().listFiles((d, n) -> n.endsWith(".json"));
        if (files != null) for (File f : files) names.add(f.getName().replace(".json", ""));
        return names;
    }

    private List<Object> lessons(String language) throws IOException {
        Object list = readData("lessons/" + language + ".json");
        if (list == null) throw new Reply(404, "No lessons in language " + language);
        return (List<Object>) list;
    }

    /** A relative linkData names a file under uploads/; the answer gives it as a URL of this server. */
    private static Map<String, Object> withLinks(Map<String, Object> lesson, String base) {
        Map<String, Object> copy = new LinkedHashMap<>(lesson);
        Object link = copy.get("linkData");
        if (link instanceof String && !((String) link).contains("://")) copy.put("linkData", base + "uploads/" + link);
        return copy;
    }

    /** A relative image or audio of an HSK exam (G_image, Q_audio, A_image...) names a file under uploads/; the answer gives it as a URL of this server. */
    private static Object withMedia(Object value, String uploads, boolean media) {
        if (value instanceof Map) {
            Map<String, Object> copy = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet())
                copy.put(e.getKey(), withMedia(e.getValue(), uploads, e.getKey().matches("[GQA]_(image|audio)")));
            return copy;
        }
        if (value instanceof List) {
            List<Object> copy = new ArrayList<>();
            for (Object item : (List<Object>) value) copy.add(withMedia(item, uploads, media));
            return copy;
        }
        return media && value instanceof String && !((String) value).isEmpty() && !((String) value).contains("://") ? uploads + value : value;
    }

    private Map<String, Object> lessonDetail(String id, String base) throws IOException {
        Object detail = readData("lessons/detail/" + id + ".json");
        if (detail == null) throw new Reply(404, "No lesson " + id);
        return withLinks(obj(detail), base);
    }

    /** The questions of every unit of the lessons asked for; linkData names their data zips. */
    private Map<String, Object> tests(Map<String, Object> request, String base) throws IOException {
        List<Object> questions = new ArrayList<>();
        List<Object> links = new ArrayList<>();
        for (Object id : (List<Object>) request.getOrDefault("ids", new ArrayList<>())) {
            Map<String, Object> lesson = lessonDetail(String.valueOf(id), base);
            if (lesson.get("keyId") != null) links.add(lesson.get("keyId"));
            for (Object unit : (List<Object>) lesson.getOrDefault("units", new ArrayList<>()))
                questions.addAll((List<Object>) obj(unit).getOrDefault("content", new ArrayList<>()));
        }
        return ok("data", questions, "linkData", links);
    }

    // ---- users ----

    private Map<String, Object> users() {
        return obj(state.get("users"));
    }

    private Map<String, Object> user(String auth) {
        String token = auth == null ? "" : auth.replaceFirst("^Bearer\\s+", "");
        Object id = obj(state.get("tokens")).get(token);
        if (id == null) throw new Reply(401, "Unknown or missing token");
        return obj(users().get(id));
    }

    private Map<String, Object> register(Map<String, Object> body) {
        String email = String.valueOf(need(body, "email"));
        for (Object u : users().values())
            if (email.equalsIgnoreCase(String.valueOf(obj(u).get("email")))) throw new Reply(409, "Email already registered");
        Map<String, Object> user = newUser(email, body);
        user.put("password", hash(String.valueOf(need(body, "password"))));
        return userAnswer(signIn(user));
    }

    private Map<String, Object> login(Map<String, Object> body) {
        String email = String.valueOf(need(body, "email"));
        String password = hash(String.valueOf(need(body, "password")));
        for (Object u : users().values()) {
            Map<String, Object> user = obj(u);
            if (email.equalsIgnoreCase(String.valueOf(user.get("email"))) && password.equals(user.get("password"))) {
                user.put("deviceId", body.get("deviceId"));
                return userAnswer(signIn(user));
            }
        }
        throw new Reply(401, "Wrong email or password");
    }

    /** The sign-in stand-in's idToken names the account: the first sign-in with it makes the user. */
    private Map<String, Object> loginGoogle(Map<String, Object> body) {
        String idToken = String.valueOf(need(body, "idToken"));
        for (Object u : users().values())
            if (idToken.equals(obj(u).get("googleId"))) return userAnswer(signIn(obj(u)));
        Map<String, Object> user = newUser(idToken.contains("@") ? idToken : "", body);
        user.put("googleId", idToken);
        return userAnswer(signIn(user));
    }

    /**
     * A new account's premium expired a second before this server started, so the app, which
     * compares it in seconds with a server time it was given, reads it as expired (0 would be
     * lifetime): premium comes from a verified purchase only.
     */
    private Map<String, Object> newUser(String email, Map<String, Object> body) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("_id", UUID.randomUUID().toString().replace("-", ""));
        user.put("email", email);
        for (String key : new String[]{"name", "phone", "dateOfBirth", "language", "deviceId"})
            user.put(key, body.getOrDefault(key, ""));
        user.put("sex", 0L);
        user.put("country", "");
        user.put("avatar", "");
        user.put("premiumExpired", started - 1000);
        users().put((String) user.get("_id"), user);
        return user;
    }

    private Map<String, Object> signIn(Map<String, Object> user) {
        String token = UUID.randomUUID().toString();
        obj(state.get("tokens")).put(token, user.get("_id"));
        user.put("accessToken", token);
        save();
        return user;
    }

    private static Map<String, Object> userAnswer(Map<String, Object> user) {
        Map<String, Object> data = new LinkedHashMap<>(user);
        for (String key : new String[]{"password", "googleId", "status", "level", "deviceId"}) data.remove(key);
        return ok("data", data);
    }

    private static String hash(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)))
                hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- country and ads ----

    /** data/country.json maps address prefixes to a country; the longest prefix that matches wins. */
    private Map<String, Object> country(String address) throws IOException {
        Map<String, Object> best = null;
        String bestPrefix = "";
        // The place comes only from the prefix table in data/country.json. A client here, often a
        // loopback or local-network address, gets whatever the table says, or the fail answer when
        // no prefix matches. An IP geolocation service looks the address up in its own database
        // instead. On equal-length prefixes, the later entry wins because of the >=.
        for (Object entry : (List<Object>) readData("country.json")) {
            String prefix = String.valueOf(obj(entry).get("prefix"));
            if (address.startsWith(prefix) && prefix.length() >= bestPrefix.length()) {
                best = obj(entry);
                bestPrefix = prefix;
            }
        }
        if (best == null) return map("status", "fail", "message", "reserved range", "query", address);
        return map("status", "success", "country", best.get("country"), "countryCode", best.get("countryCode"),
                "timezone", best.get("timezone"), "query", address);
    }

    /** data/ads.json lists ad groups; the first of this app whose countries and languages hold the asked ones ("*" for any) is the answer. */
    private Map<String, Object> ads(String appId, String country, String language) throws IOException {
        for (Object group : (List<Object>) readData("ads.json")) {
            Map<String, Object> g = obj(group);
            if (String.valueOf(g.get("appId")).equals(appId) && holds(g.get("countries"), country) && holds(g.get("languages"), language))
                return map("status", 200L, "Err", null, "Ads", g.get("Ads"));
        }
        return map("status", 404L, "Err", "No ads for app " + appId, "Ads", null);
    }

    private static boolean holds(Object list, String value) {
        return list instanceof List && (((List<?>) list).contains("*") || ((List<?>) list).contains(value.toLowerCase()));
    }

    // ---- handwriting ----

    /**
     * Reads the first request's ink ([xs, ys, times] a stroke) against the characters drawn in
     * data/handwriting.json ([x, y] points a stroke, in writing order): a character of as many
     * strokes lies at the mean distance of its points from the ink's, both scaled into a unit box
     * about their centre and each stroke resampled along its length. Those nearer than 0.15 are
     * the candidates, nearest first, where the recognizer puts them: answer[1][0][1].
     */
    private List<Object> handwriting(Map<String, Object> request) throws IOException {
        List<double[][]> ink = new ArrayList<>();
        List<Object> requests = (List<Object>) request.getOrDefault("requests", new ArrayList<>());
        if (requests.isEmpty()) throw new Reply(400, "Missing requests");
        for (Object stroke : (List<Object>) obj(requests.get(0)).getOrDefault("ink", new ArrayList<>())) {
            List<Object> xs = (List<Object>) ((List<Object>) stroke).get(0), ys = (List<Object>) ((List<Object>) stroke).get(1);
            double[][] points = new double[Math.min(xs.size(), ys.size())][];
            for (int k = 0; k < points.length; k++)
                points[k] = new double[]{((Number) xs.get(k)).doubleValue(), ((Number) ys.get(k)).doubleValue()};
            if (points.length > 0) ink.add(points);
        }
        double[][][] written = shape(ink);
        Map<String, Double> distances = new HashMap<>();
        for (Map.Entry<String, Object> character : obj(readData("handwriting.json")).entrySet()) {
            List<double[][]> strokes = new ArrayList<>();
            for (Object stroke : (List<Object>) character.getValue()) {
                List<Object> points = (List<Object>) stroke;
                double[][] xy = new double[points.size()][];
                for (int k = 0; k < xy.length; k++)
                    xy[k] = new double[]{((Number) ((List<Object>) points.get(k)).get(0)).doubleValue(),
                            ((Number) ((List<Object>) points.get(k)).get(1)).doubleValue()};
                strokes.add(xy);
            }
            // Only characters in data/handwriting.json that were drawn with exactly as many
            // strokes as the ink can match. Any other drawing gets an empty candidate list. A
            // public handwriting recognizer, which this route answers for, is not limited to a
            // fixed list of characters or to an exact stroke count.
            if (strokes.size() != written.length || written.length == 0) continue;
            double[][][] drawn = shape(strokes);
            double sum = 0;
            for (int st = 0; st < written.length; st++)
                for (int k = 0; k < RESAMPLED; k++)
                    sum += Math.hypot(written[st][k][0] - drawn[st][k][0], written[st][k][1] - drawn[st][k][1]);
            double distance = sum / (written.length * RESAMPLED);
            // The 0.15 cut-off is a mean distance in the unit box, where the box's larger side
            // spans 1. A character drawn the same shape at another size or position still scores
            // near 0, because shape removes both before comparing.
            if (distance < 0.15) distances.put(character.getKey(), distance);
        }
        List<Object> candidates = new ArrayList<>(distances.keySet());
        candidates.sort((a, b) -> Double.compare(distances.get(a), distances.get(b)));
        return List.of("SUCCESS", List.of(List.of("stand-in", candidates, List.of(), map())));
    }

    private static final int RESAMPLED = 16;

    /** The strokes scaled by their larger side into a unit box about their centre, each resampled to RESAMPLED points along its length. */
    private static double[][][] shape(List<double[][]> strokes) {
        double minX = Double.MAX_VALUE, minY = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
        for (double[][] stroke : strokes)
            for (double[] p : stroke) {
                minX = Math.min(minX, p[0]);
                maxX = Math.max(maxX, p[0]);
                minY = Math.min(minY, p[1]);
                maxY = Math.max(maxY, p[1]);
            }
        double scale = Math.max(Math.max(maxX - minX, maxY - minY), 1e-9), cx = (minX + maxX) / 2, cy = (minY + maxY) / 2;
        double[][][] out = new double[strokes.size()][RESAMPLED][];
        for (int st = 0; st < strokes.size(); st++) {
            double[][] p = strokes.get(st);
            double[] length = new double[p.length];
            for (int k = 1; k < p.length; k++) length[k] = length[k - 1] + Math.hypot(p[k][0] - p[k - 1][0], p[k][1] - p[k - 1][1]);
            int k = 0;
            for (int j = 0; j < RESAMPLED; j++) {
                double at = length[p.length - 1] * j / (RESAMPLED - 1);
                while (k < p.length - 2 && length[k + 1] < at) k++;
                int next = Math.min(k + 1, p.length - 1);
                double part = length[next] > length[k] ? (at - length[k]) / (length[next] - length[k]) : 0;
                double x = p[k][0] + (p[next][0] - p[k][0]) * part, y = p[k][1] + (p[next][1] - p[k][1]) * part;
                out[st][j] = new double[]{(x - cx) / scale, (y - cy) / scale};
            }
        }
        return out;
    }

    // ---- helpers ----

    private void save() {
        if (stateFile == null) return;
        try {
            Files.writeString(stateFile, Json.write(state));
        } catch (IOException e) {
            throw new Reply(500, "State not saved: " + e.getMessage());
        }
    }

    private List<Object> list(String key) {
        return (List<Object>) state.get(key);
    }

    private static <V> V need(Map<String, V> values, String key) {
        V value = values.get(key);
        if (value == null || value.toString().isEmpty()) throw new Reply(400, "Missing " + key);
        return value;
    }

    private static Map<String, Object> ok(Object... pairs) {
        Map<String, Object> m = map(pairs);
        m.put("statusCode", 200L);
        m.put("message", "OK");
        return m;
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < pairs.length; i += 2) m.put((String) pairs[i], pairs[i + 1]);
        return m;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> obj(Object value) {
        if (!(value instanceof Map)) throw new Reply(400, "Expected a JSON object");
        return (Map<String, Object>) value;
    }

    private static long num(Object value) {
        return value instanceof Number ? ((Number) value).longValue() : 0;
    }

    /** JSON text to Map, List, String, Long, Double, Boolean or null, and back. */
    static final class Json {
        private final String s;
        private int i;

        private Json(String s) {
            this.s = s;
        }

        static Object parse(String text) {
            Json j = new Json(text);
            Object value = j.value();
            j.space();
            if (j.i != text.length()) throw new Reply(400, "Bad JSON at " + j.i);
            return value;
        }

        private void space() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        }

        private Object value() {
            space();
            if (i >= s.length()) throw new Reply(400, "Bad JSON: unexpected end");
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<>();
                i++;
                space();
                if (s.charAt(i) == '}') { i++; return m; }
                do {
                    space();
                    String key = string();
                    space();
                    expect(':');
                    m.put(key, value());
                    space();
                } while (s.charAt(i++) == ',');
                if (s.charAt(i - 1) != '}') throw new Reply(400, "Bad JSON at " + i);
                return m;
            }
            if (c == '[') {
                List<Object> l = new ArrayList<>();
                i++;
                space();
                if (s.charAt(i) == ']') { i++; return l; }
                do {
                    l.add(value());
                    space();
                } while (s.charAt(i++) == ',');
                if (s.charAt(i - 1) != ']') throw new Reply(400, "Bad JSON at " + i);
                return l;
            }
            if (c == '"') return string();
            for (String word : new String[]{"true", "false", "null"})
                if (s.startsWith(word, i)) {
                    i += word.length();
                    return word.equals("null") ? null : Boolean.valueOf(word);
                }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            String n = s.substring(start, i);
            if (n.isEmpty()) throw new Reply(400, "Bad JSON at " + i);
            return n.matches("-?\\d+") ? (Object) Long.valueOf(n) : (Object) Double.valueOf(n);
        }

        private void expect(char c) {
            if (i >= s.length() || s.charAt(i) != c) throw new Reply(400, "Bad JSON: expected " + c + " at " + i);
            i++;
        }

        private String string() {
            expect('"');
            StringBuilder b = new StringBuilder();
            while (s.charAt(i) != '"') {
                char c = s.charAt(i++);
                if (c != '\\') { b.append(c); continue; }
                char e = s.charAt(i++);
                switch (e) {
                    case 'n': b.append('\n'); break;
                    case 't': b.append('\t'); break;
                    case 'r': b.append('\r'); break;
                    case 'b': b.append('\b'); break;
                    case 'f': b.append('\f'); break;
                    case 'u': b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                    default: b.append(e);
                }
            }
            i++;
            return b.toString();
        }

        static String write(Object v) {
            StringBuilder b = new StringBuilder();
            write(v, b);
            return b.toString();
        }

        private static void write(Object v, StringBuilder b) {
            if (v == null || v instanceof Boolean || v instanceof Number) {
                b.append(v);
            } else if (v instanceof Map) {
                b.append('{');
                String sep = "";
                for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                    b.append(sep);
                    write(String.valueOf(e.getKey()), b);
                    b.append(':');
                    write(e.getValue(), b);
                    sep = ",";
                }
                b.append('}');
            } else if (v instanceof List) {
                b.append('[');
                String sep = "";
                for (Object o : (List<?>) v) {
                    b.append(sep);
                    write(o, b);
                    sep = ",";
                }
                b.append(']');
            } else {
                b.append('"');
                for (char c : v.toString().toCharArray()) {
                    if (c == '"' || c == '\\') b.append('\\').append(c);
                    else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                    else b.append(c);
                }
                b.append('"');
            }
        }
    }
}
