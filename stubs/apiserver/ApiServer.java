// Stand-in for the app's API server (not part of the repository): a small working replacement of the
// PHP-style API the app calls (Services.Api), on http://localhost:18080/ with the JDK HttpServer. State
// lives in memory; reset() reloads the seed catalogue from seed.json (class path, UTF-8).
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static apiserver.Store.*;

/**
 * The endpoints of Services.Api. Every answer is computed from the request and the stored state;
 * answers are {"status","message"} plus "data" or "user" in the shapes the app's Models parse.
 * Requests are handled one at a time (under the class lock), so start() and reset() are safe to
 * call from tests while the app talks to the server.
 */
public class ApiServer {

    public static final int PORT = 18080;
    public static final String BASE = "http://localhost:" + PORT + "/";

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Locale TR = new Locale("tr");
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String JSON = "application/json; charset=utf-8";
    private static final String HTML = "text/html; charset=utf-8";

    private static HttpServer server;

    // ---- lifecycle ---------------------------------------------------------------------------

    /** Starts the server once per JVM (later calls do nothing) with the seed state. */
    public static synchronized void start() {
        if (server != null) {
            return;
        }
        reset();
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
            s.createContext("/", ApiServer::handle);
            s.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "apiserver");
                t.setDaemon(true);
                return t;
            }));
            // Started from a daemon thread, the dispatcher thread is a daemon too: it never keeps
            // a test JVM alive.
            Thread starter = new Thread(s::start, "apiserver-start");
            starter.setDaemon(true);
            starter.start();
            starter.join();
            server = s;
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("API server can not listen on port " + PORT, e);
        }
    }

    /** Stops listening, as a lost connection looks to the app; start() listens again. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Drops every change and reloads the seed state from seed.json. */
    public static synchronized void reset() {
        Store.load();
    }

    // ---- routing -----------------------------------------------------------------------------

    interface Handler {
        Reply handle(Req r) throws Exception;
    }

    record Route(boolean auth, Handler handler) {
    }

    record Reply(int code, String type, byte[] body) {
    }

    /** A refusal that becomes an HTTP error answer {"status":false,"message":...}. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final class Req {
        String token, contentType;
        User user;
        Map<String, String> query, form = new HashMap<>();
        byte[] body;

        String q(String key) {
            return query.getOrDefault(key, "");
        }

        String f(String key) {
            return form.getOrDefault(key, "");
        }
    }

    private static final Map<String, Route> routes = new HashMap<>();
    private static final Set<String> paths = new HashSet<>();

    private static void route(String method, String path, boolean auth, Handler handler) {
        routes.put(method + " " + path, new Route(auth, handler));
        paths.add(path);
    }

    static {
        route("POST", "login.php", false, ApiServer::login);
        route("POST", "register.php", false, ApiServer::register);
        route("POST", "forgot_password.php", false, ApiServer::forgotPassword);
        route("GET", "me.php", true, r -> userAnswer("Kullanıcı bilgileri", r.user, r.token));
        route("GET", "logout.php", true, r -> {
            tokens.remove(r.token);
            return ok("Çıkış yapıldı");
        });
        route("PUT", "user.php", true, ApiServer::updateUser);
        route("POST", "update_password.php", true, ApiServer::updatePassword);
        route("POST", "profile_upload.php", true, ApiServer::profileUpload);
        route("DELETE", "delete_image.php", true, ApiServer::deleteImage);
        route("GET", "category.php", true, ApiServer::categoryList);
        route("GET", "content.php", true, r -> contentList(newestFirst(contents.values()), r.user, "İçerikler"));
        route("GET", "content_detail.php", true, r -> answer(true, "İçerik", "data", contentJson(content(r), r.user)));
        route("POST", "like.php", true, r -> toggle(likes, r, "Beğenildi", "Beğeni geri alındı"));
        route("POST", "favorite.php", true, r -> toggle(favorites, r, "Favorilere eklendi", "Favorilerden çıkarıldı"));
        route("POST", "complete.php", true, r -> toggle(completions, r, "Tamamlandı", "Tamamlanma geri alındı"));
        route("POST", "counter.php", true, r -> ok(++content(r).views + " görüntülenme"));
        route("GET", "comment.php", true, ApiServer::commentList);
        route("POST", "comment.php", true, ApiServer::sendComment);
        route("DELETE", "delete_comment.php", true, ApiServer::deleteComment);
        route("GET", "favorite_list.php", true, r -> contentList(marked(favorites, r.user), r.user, "Favoriler"));
        route("GET", "activities.php", true, ApiServer::activities);
        route("GET", "search.php", true, ApiServer::search);
        route("GET", "course.php", true, ApiServer::courseList);
        route("GET", "course_detail.php", true, ApiServer::courseDetail);
        route("GET", "exam.php", true, ApiServer::examList);
        route("GET", "question.php", true, ApiServer::questions);
        route("POST", "send_result.php", true, ApiServer::sendResult);
        route("POST", "feedback.php", true, ApiServer::sendFeedback);
        route("GET", "about.php", false, r -> page("about"));
        route("GET", "privacy.php", false, r -> page("privacy"));
        route("GET", "eula.php", false, r -> page("eula"));
        route("GET", "deep.php", false, ApiServer::deepLink);
    }

    private static void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            synchronized (ApiServer.class) {
                reply = dispatch(ex, body);
            }
        } catch (Fail f) {
            reply = json(f.code, status(false, f.getMessage()));
        } catch (Exception e) {
            e.printStackTrace();
            reply = json(500, status(false, "Sunucu hatası: " + e));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type());
        ex.sendResponseHeaders(reply.code(), reply.body().length == 0 ? -1 : reply.body().length);
        ex.getResponseBody().write(reply.body());
        ex.close();
    }

    private static Reply dispatch(HttpExchange ex, byte[] body) throws Exception {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        if ((path.startsWith("media/") || path.startsWith("uploads/")) && method.equals("GET")) {
            return file(path);
        }
        Route route = routes.get(method + " " + path);
        if (route == null) {
            throw paths.contains(path) ? new Fail(405, "Bu istek yöntemi desteklenmiyor") : new Fail(404, "Bulunamadı");
        }
        Req r = new Req();
        r.body = body;
        r.query = parseForm(ex.getRequestURI().getRawQuery());
        r.contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (body.length > 0 && !r.contentType.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
            r.form = parseForm(new String(body, StandardCharsets.ISO_8859_1));
        }
        r.token = ex.getRequestHeaders().getFirst("TOKEN");
        Long userId = r.token == null ? null : tokens.get(r.token);
        r.user = userId == null ? null : users.get(userId);
        if (route.auth() && r.user == null) {
            throw new Fail(401, "Oturumunuz geçersiz, lütfen tekrar giriş yapın");
        }
        return route.handler().handle(r);
    }

    // ---- account -----------------------------------------------------------------------------

    private static Reply login(Req r) {
        User u = byMail(r.f("mail"));
        if (u == null || r.f("password").isEmpty() || !u.password.equals(r.f("password"))) {
            return refuse("Mail adresi veya parola hatalı");
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, u.id);
        return userAnswer("Giriş başarılı", u, token);
    }

    private static Reply register(Req r) {
        String name = r.f("name").trim(), surname = r.f("surname").trim(), mail = r.f("mail").trim();
        String invalid = invalidPerson(name, surname, mail);
        if (invalid != null) {
            return refuse(invalid);
        }
        if (r.f("password").trim().length() < 4) {
            return refuse("Parola en az 4 karakter olmalıdır");
        }
        if (byMail(mail) != null) {
            return refuse("Bu mail adresi zaten kayıtlı");
        }
        User u = new User();
        u.id = nextUserId++;
        u.name = name;
        u.surname = surname;
        u.email = mail;
        u.password = r.f("password");
        u.phone = u.company = u.title = "";
        u.role = "user";
        users.put(u.id, u);
        return ok("Kayıt başarılı");
    }

    private static Reply forgotPassword(Req r) {
        String mail = r.f("mail").trim();
        if (!validMail(mail)) {
            return refuse("Geçerli bir mail adresi giriniz");
        }
        User u = byMail(mail);
        if (u == null) {
            return refuse("Bu mail adresiyle kayıtlı kullanıcı bulunamadı");
        }
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        resets.add(new Note(u.id, code, now()));
        System.out.println("[apiserver outbox] to " + u.email + ": password reset code " + code);
        return ok("Şifre yenileme bağlantısı " + u.email + " adresine gönderildi");
    }

    private static Reply updateUser(Req r) {
        User u = r.user;
        if (r.form.containsKey("category")) {
            List<Long> ids = idArray(r.f("category"), "category");
            for (Long id : ids) {
                if (!categories.containsKey(id)) {
                    return refuse("Geçersiz kategori: " + id);
                }
            }
            u.categories.clear();
            u.categories.addAll(ids);
            return ok("Kategoriler kaydedildi");
        }
        String name = r.f("name").trim(), surname = r.f("surname").trim(), mail = r.f("mail").trim();
        String invalid = invalidPerson(name, surname, mail);
        if (invalid != null) {
            return refuse(invalid);
        }
        User owner = byMail(mail);
        if (owner != null && owner != u) {
            return refuse("Bu mail adresi başka bir kullanıcıya ait");
        }
        u.name = name;
        u.surname = surname;
        u.email = mail;
        return ok("Bilgileriniz güncellendi");
    }

    private static Reply updatePassword(Req r) {
        if (!r.user.password.equals(r.f("last_password"))) {
            return refuse("Mevcut parolanız hatalı");
        }
        if (r.f("password").trim().isEmpty()) {
            return refuse("Yeni parola boş olamaz");
        }
        r.user.password = r.f("password");
        return ok("Şifreniz güncellendi");
    }

    private static Reply profileUpload(Req r) {
        if (id(r, "id") != r.user.id) {
            throw new Fail(403, "Başka bir kullanıcının fotoğrafını değiştiremezsiniz");
        }
        byte[] image = multipartFile(r.contentType, r.body, "fileToUpload");
        if (image == null || image.length == 0) {
            return refuse("Yüklenecek fotoğraf bulunamadı");
        }
        uploads.remove(uploadName(r.user.pp));
        String name = "u" + r.user.id + "_" + nextUpload++ + ".jpg";
        uploads.put(name, image);
        r.user.pp = BASE + "uploads/" + name;
        return ok("Profil fotoğrafı güncellendi");
    }

    private static Reply deleteImage(Req r) {
        if (!r.q("type").equals("user")) {
            throw new Fail(400, "Geçersiz tür: " + r.q("type"));
        }
        if (id(r, "id") != r.user.id) {
            throw new Fail(403, "Başka bir kullanıcının fotoğrafını silemezsiniz");
        }
        if (r.user.pp.isEmpty()) {
            return refuse("Silinecek profil fotoğrafı yok");
        }
        uploads.remove(uploadName(r.user.pp));
        r.user.pp = "";
        return ok("Profil fotoğrafı silindi");
    }

    // ---- categories and contents -------------------------------------------------------------

    private static Reply categoryList(Req r) {
        JsonArray data = new JsonArray();
        for (Category c : categories.values()) {
            data.add(obj("id", c.id, "title", c.title, "description", c.description, "imageUrl", c.imageUrl,
                    "isSelected", r.user.categories.contains(c.id)));
        }
        return answer(true, data.size() + " kategori", "data", data);
    }

    /** The token user's mark (like, favorite, completion) on the content of ?id= flips. */
    private static Reply toggle(Map<Long, LinkedHashMap<Long, String>> marks, Req r, String added, String removed) {
        Content c = content(r);
        LinkedHashMap<Long, String> mine = marks.computeIfAbsent(r.user.id, k -> new LinkedHashMap<>());
        if (mine.remove(c.id) != null) {
            return ok(removed);
        }
        mine.put(c.id, now());
        return ok(added);
    }

    private static Reply commentList(Req r) {
        Content c = content(r);
        JsonArray data = new JsonArray();
        for (Comment m : commentsOf(c.id)) {
            User w = users.get(m.user);
            data.add(obj("id", m.id, "userId", String.valueOf(m.user), "name", w.name + " " + w.surname,
                    "comment", m.comment, "createDate", m.createDate, "avatar", w.pp));
        }
        return answer(true, data.size() + " yorum", "data", data);
    }

    private static Reply sendComment(Req r) {
        Content c = content(r);
        String text = r.f("comment").trim();
        if (text.isEmpty()) {
            return refuse("Yorum boş olamaz");
        }
        addComment(c.id, r.user.id, text, now());
        return ok("Yorum gönderildi");
    }

    private static Reply deleteComment(Req r) {
        Comment m = comments.get(id(r, "id"));
        if (m == null) {
            throw new Fail(404, "Yorum bulunamadı");
        }
        Content c = contents.get(m.content);
        if (m.user != r.user.id && (c == null || c.sender != r.user.id)) {
            throw new Fail(403, "Bu yorumu silemezsiniz");
        }
        comments.remove(m.id);
        return ok("Yorum silindi");
    }

    private static Reply activities(Req r) {
        JsonArray data = new JsonArray();
        for (Content c : marked(completions, r.user)) {
            data.add(obj("contentId", c.id, "content", c.title, "thumbUrl", c.thumbUrl));
        }
        return answer(true, data.size() == 0 ? "Sonuç bulunamadı" : data.size() + " tamamlanan içerik", "data",
                data.size() == 0 ? null : data);
    }

    /** key: substring, case-insensitive (Turkish rules); filter: none (all), title, hashtag or category. */
    private static Reply search(Req r) {
        String key = lower(r.q("key").trim());
        String filter = r.q("filter");
        if (!List.of("", "title", "hashtag", "category").contains(filter)) {
            throw new Fail(400, "Geçersiz filtre: " + filter);
        }
        List<Content> found = new ArrayList<>();
        for (Content c : newestFirst(contents.values())) {
            boolean title = lower(c.title).contains(key);
            boolean tag = tags(c).stream().anyMatch(t -> lower(t).contains(key));
            Category cat = categories.get(c.category);
            boolean category = cat != null && lower(cat.title).contains(key);
            boolean match = switch (filter) {
                case "title" -> title;
                case "hashtag" -> tag;
                case "category" -> category;
                default -> title || tag || category || lower(c.subtitle).contains(key);
            };
            if (key.isEmpty() || match) {
                found.add(c);
            }
        }
        return contentList(found, r.user, found.size() + " sonuç bulundu");
    }

    // ---- courses and exams -------------------------------------------------------------------

    private static Reply courseList(Req r) {
        JsonArray data = new JsonArray();
        for (Group g : groups) {
            JsonArray list = new JsonArray();
            g.courses.stream().sorted(Comparator.comparing((Course c) -> c.startDate).thenComparing(c -> c.id))
                    .forEach(c -> list.add(obj("id", c.id, "title", c.title, "startDate", c.startDate)));
            data.add(obj("title", g.title, "courses", list));
        }
        return answer(true, data.size() + " kurs grubu", "data", data);
    }

    private static Reply courseDetail(Req r) {
        Course c = course(id(r, "id"));
        if (c == null) {
            throw new Fail(404, "Kurs bulunamadı");
        }
        return c.sections.size() == 0 ? answer(true, "Bölüm bulunamadı", "data", null)
                : answer(true, c.title, "data", c.sections.deepCopy());
    }

    private static Reply examList(Req r) {
        JsonArray data = new JsonArray();
        for (Exam x : exams.values()) {
            Result s = result(r.user, x);
            data.add(obj("id", x.id, "title", x.title, "subtitle", x.subtitle, "userStatus", s == null,
                    "correctCount", s == null ? 0 : s.correct, "incorrectCount", s == null ? 0 : s.incorrect,
                    "emptyCount", s == null ? 0 : s.empty, "questions", x.questions, "examStartDate", x.startDate));
        }
        return answer(true, data.size() + " sınav", "data", data);
    }

    private static Reply questions(Req r) {
        Exam x = exam(id(r, "id"));
        if (result(r.user, x) != null) {
            return answer(false, "Bu sınavı zaten tamamladınız", "data", new JsonArray());
        }
        return answer(true, x.questions.size() + " soru", "data", x.questions.deepCopy());
    }

    /** correct/incorrect/empty: JSON arrays of question numbers in the exam (1..n, in its order); their lengths are stored. */
    private static Reply sendResult(Req r) {
        Exam x = exam(number(r.f("exam_id"), "exam_id"));
        List<List<Long>> lists = List.of(idArray(r.f("correct"), "correct"), idArray(r.f("incorrect"), "incorrect"),
                idArray(r.f("empty"), "empty"));
        if (result(r.user, x) != null) {
            return refuse("Bu sınav zaten tamamlandı");
        }
        Set<Long> seen = new HashSet<>();
        for (List<Long> list : lists) {
            for (Long number : list) {
                if (number < 1 || number > x.questions.size() || !seen.add(number)) {
                    throw new Fail(400, "Geçersiz soru numarası: " + number);
                }
            }
        }
        Result s = new Result();
        s.user = r.user.id;
        s.exam = x.id;
        s.correct = lists.get(0).size();
        s.incorrect = lists.get(1).size();
        s.empty = lists.get(2).size();
        results.add(s);
        return ok("Sınav tamamlandı: " + s.correct + "/" + x.questions.size() + " doğru");
    }

    private static Reply sendFeedback(Req r) {
        String message = r.f("message").trim();
        if (message.isEmpty()) {
            return refuse("Mesajınızı yazınız");
        }
        feedback.add(new Note(r.user.id, message, now()));
        return ok("Mesajınız iletildi. Teşekkürler");
    }

    // ---- pages and files ---------------------------------------------------------------------

    private static Reply page(String name) {
        JsonObject p = pages.get(name);
        List<String> paragraphs = new ArrayList<>();
        p.getAsJsonArray("paragraphs").forEach(e -> paragraphs.add(e.getAsString()));
        return html(200, p.get("title").getAsString(), paragraphs, "");
    }

    private static Reply deepLink(Req r) {
        Content c = r.q("content").matches("\\d{1,18}") ? contents.get(Long.parseLong(r.q("content"))) : null;
        if (c == null) {
            return html(404, "İçerik bulunamadı", List.of("Aradığınız içerik bulunamadı."), "");
        }
        String link = "ack://serotonin.example/content=" + c.id;
        return html(200, c.title, List.of(c.subtitle), "<p><a href=\"" + link + "\">Uygulamada aç</a></p>");
    }

    /** media/: generated images for the seed's image addresses and a player page per video; uploads/: profile images. */
    private static Reply file(String path) throws IOException {
        String name = path.substring(path.indexOf('/') + 1);
        if (path.startsWith("uploads/")) {
            byte[] data = uploads.get(name);
            if (data == null) {
                throw new Fail(404, "Dosya bulunamadı");
            }
            boolean png = data.length > 4 && data[1] == 'P' && data[2] == 'N' && data[3] == 'G';
            return new Reply(200, png ? "image/png" : "image/jpeg", data);
        }
        Matcher video = Pattern.compile("video(\\d{1,18})\\.html").matcher(name);
        if (video.matches()) {
            Content c = contents.get(Long.parseLong(video.group(1)));
            if (c != null && c.type.equals("video")) {
                String player = "<video controls width=\"100%\" poster=\"" + escape(String.valueOf(c.thumbUrl))
                        + "\" src=\"" + escape(String.valueOf(c.contentUrl)) + "\"></video>";
                return html(200, c.title, List.of(), player);
            }
        }
        String url = BASE + path;
        boolean known = categories.values().stream().anyMatch(c -> url.equals(c.imageUrl))
                || contents.values().stream().anyMatch(c -> url.equals(c.thumbUrl));
        String format = name.endsWith(".png") ? "png" : name.endsWith(".jpg") ? "jpg" : null;
        if (!known || format == null) {
            throw new Fail(404, "Dosya bulunamadı");
        }
        BufferedImage image = new BufferedImage(64, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xffff) / 65535f, 0.45f, 0.85f));
        g.fillRect(0, 0, 64, 40);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, format, out);
        return new Reply(200, format.equals("png") ? "image/png" : "image/jpeg", out.toByteArray());
    }

    private static Reply html(int code, String title, List<String> paragraphs, String extra) {
        StringBuilder b = new StringBuilder("<!DOCTYPE html>\n<html lang=\"tr\"><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>")
                .append(escape(title)).append("</title></head>\n<body><h1>").append(escape(title)).append("</h1>\n");
        for (String p : paragraphs) {
            b.append("<p>").append(escape(p)).append("</p>\n");
        }
        b.append(extra).append("</body></html>\n");
        return new Reply(code, HTML, b.toString().getBytes(StandardCharsets.UTF_8));
    }

    // ---- JSON --------------------------------------------------------------------------------

    /** A JSON object from key, value pairs (values: String, Number, Boolean, JsonElement or null). */
    private static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.add((String) keysAndValues[i], GSON.toJsonTree(keysAndValues[i + 1]));
        }
        return o;
    }

    private static JsonObject status(boolean status, String message) {
        return obj("status", status, "message", message);
    }

    private static Reply json(int code, JsonObject body) {
        return new Reply(code, JSON, GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static Reply ok(String message) {
        return json(200, status(true, message));
    }

    /** A business refusal: HTTP 200 with status false. */
    private static Reply refuse(String message) {
        return json(200, status(false, message));
    }

    private static Reply answer(boolean status, String message, String key, JsonElement value) {
        JsonObject o = status(status, message);
        o.add(key, value);
        return json(200, o);
    }

    private static Reply userAnswer(String message, User u, String token) {
        return answer(true, message, "user", obj("id", u.id, "name", u.name, "surname", u.surname,
                "email", u.email, "phone", u.phone, "company", u.company, "role", u.role, "title", u.title,
                "token", token, "pp", u.pp));
    }

    /** "data" is null when the list is empty: the app shows its empty area only then. */
    private static Reply contentList(List<Content> list, User u, String message) {
        JsonArray data = new JsonArray();
        list.forEach(c -> data.add(contentJson(c, u)));
        return answer(true, list.isEmpty() ? "Sonuç bulunamadı" : message, "data", list.isEmpty() ? null : data);
    }

    private static JsonObject contentJson(Content c, User u) {
        String embed = !c.type.equals("video") ? null : "<iframe width=\"100%\" height=\"100%\" src=\"" + BASE
                + "media/video" + c.id + ".html\" frameborder=\"0\" allowfullscreen></iframe>";
        User s = users.get(c.sender);
        JsonObject sender = obj("id", String.valueOf(s.id), "name", s.name, "surname", s.surname, "pp", s.pp,
                "userInfo", s.title.isEmpty() ? s.role : s.title);
        return obj("id", c.id, "title", c.title, "subtitle", c.subtitle, "contentType", c.type,
                "contentUrl", c.contentUrl, "embedUrl", embed, "thumbUrl", c.thumbUrl,
                "shareUrl", BASE + "deep.php?content=" + c.id, "createDate", c.createDate, "hastags", c.hashtags,
                "likeCount", likeCount(c), "commentCount", commentsOf(c.id).size(), "isLiked", has(likes, u, c),
                "isFavorited", has(favorites, u, c), "isCompleted", has(completions, u, c), "sender", sender);
    }

    // ---- request parsing ---------------------------------------------------------------------

    /** The content of ?id=: 400 when the id is missing or no number, 404 when unknown. */
    private static Content content(Req r) {
        Content c = contents.get(id(r, "id"));
        if (c == null) {
            throw new Fail(404, "İçerik bulunamadı");
        }
        return c;
    }

    private static Exam exam(long id) {
        Exam x = exams.get(id);
        if (x == null) {
            throw new Fail(404, "Sınav bulunamadı");
        }
        return x;
    }

    private static long id(Req r, String key) {
        return number(r.q(key), key);
    }

    private static long number(String value, String key) {
        if (!value.trim().matches("\\d{1,18}")) {
            throw new Fail(400, "Geçersiz istek: " + key);
        }
        return Long.parseLong(value.trim());
    }

    /** A JSON array of whole numbers ("[3,7]"); blank counts as "[]". Anything else is a 400. */
    private static List<Long> idArray(String value, String key) {
        List<Long> ids = new ArrayList<>();
        if (value.trim().isEmpty()) {
            return ids;
        }
        try {
            for (JsonElement e : JsonParser.parseString(value).getAsJsonArray()) {
                JsonPrimitive p = e.getAsJsonPrimitive();
                if (!(p.isNumber() || p.isString()) || !p.getAsString().matches("-?\\d{1,18}")) {
                    throw new IllegalArgumentException();
                }
                ids.add(Long.parseLong(p.getAsString()));
            }
        } catch (RuntimeException e) {
            throw new Fail(400, "Geçersiz liste: " + key);
        }
        return ids;
    }

    /** a=1&b=2 with each part decoded leniently (see decode). */
    private static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            if (!key.isEmpty()) {
                map.put(key, eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
        return map;
    }

    /**
     * URL-decodes UTF-8 leniently: "+" is a space, a "%" without two hex digits stays as it is, and
     * unencoded characters (also raw UTF-8 bytes read as Latin-1) are kept; bytes that are no UTF-8
     * are read as Latin-1.
     */
    static String decode(String s) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '+') {
                out.write(' ');
            } else if (c == '%' && i + 2 < s.length() && Character.digit(s.charAt(i + 1), 16) >= 0
                    && Character.digit(s.charAt(i + 2), 16) >= 0) {
                out.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
                i += 2;
            } else if (c < 0x100) {
                out.write(c);
            } else {
                int cp = s.codePointAt(i);
                out.writeBytes(new String(Character.toChars(cp)).getBytes(StandardCharsets.UTF_8));
                i += Character.charCount(cp) - 1;
            }
        }
        byte[] bytes = out.toByteArray();
        try {
            return StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(bytes)).toString();
        } catch (CharacterCodingException e) {
            return new String(bytes, StandardCharsets.ISO_8859_1);
        }
    }

    /** The bytes of the multipart/form-data part named field, or null when there is none. */
    static byte[] multipartFile(String contentType, byte[] body, String field) {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!contentType.toLowerCase(Locale.ROOT).startsWith("multipart/form-data") || !m.find()) {
            return null;
        }
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + m.group(1).trim();
        Pattern name = Pattern.compile("(?i)content-disposition:[^\r\n]*[;\\s]name=\"" + Pattern.quote(field) + "\"");
        int start = text.indexOf(delimiter);
        while (start >= 0) {
            int partStart = start + delimiter.length();
            if (text.startsWith("--", partStart)) {
                break;
            }
            int next = text.indexOf("\r\n" + delimiter, partStart);
            if (next < 0) {
                break;
            }
            String part = text.substring(partStart, next);
            int headersEnd = part.indexOf("\r\n\r\n");
            if (headersEnd >= 0 && name.matcher(part.substring(0, headersEnd)).find()) {
                return part.substring(headersEnd + 4).getBytes(StandardCharsets.ISO_8859_1);
            }
            start = next + 2;
        }
        return null;
    }

    // ---- small helpers -----------------------------------------------------------------------

    private static String lower(String s) {
        return s == null ? "" : s.toLowerCase(TR);
    }

    private static boolean validMail(String mail) {
        return mail.contains("@") && mail.contains(".") && !mail.contains(" ");
    }

    /** Why a name, surname and mail can not be stored, or null when they can. */
    private static String invalidPerson(String name, String surname, String mail) {
        return name.isEmpty() || surname.isEmpty() ? "Ad ve soyad boş olamaz"
                : validMail(mail) ? null : "Geçerli bir mail adresi giriniz";
    }

    private static String uploadName(String pp) {
        return pp.startsWith(BASE + "uploads/") ? pp.substring((BASE + "uploads/").length()) : "";
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
