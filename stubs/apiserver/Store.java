// Stand-in for the app's API server (not part of the repository): the in-memory state of ApiServer,
// loaded from the seed catalogue seed.json (class path, UTF-8).
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Users and their tokens, the catalogue (categories, contents, course groups, exams, pages) and
 * what users did (likes, favorites, completions, comments, exam results, feedback, password
 * resets, uploaded images). Field names of the entity classes are the seed's keys. Only used
 * under the ApiServer class lock.
 */
final class Store {

    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static final class User {
        long id;
        String name, surname, email, password, phone, company, role, title, pp = "";
        Set<Long> categories = new LinkedHashSet<>();
    }

    static final class Category {
        long id;
        String title, description, imageUrl;
    }

    static final class Content {
        long id, category, sender;
        String type, title, subtitle = "", contentUrl, thumbUrl, createDate, hashtags;
        int views;
    }

    static final class Comment {
        long id, content, user;
        String comment, createDate;
    }

    static final class Group {
        String title;
        List<Course> courses = new ArrayList<>();
    }

    /** startDate is set from startInDays when the seed is loaded. */
    static final class Course {
        long id;
        int startInDays;
        String title, startDate;
        JsonArray sections = new JsonArray();
    }

    /** questions: {question, optiona..optiond, answer "a".."d"}, in exam order. */
    static final class Exam {
        long id;
        int startInDays;
        String title, subtitle, startDate;
        JsonArray questions = new JsonArray();
    }

    static final class Result {
        long user, exam;
        int correct, incorrect, empty;
    }

    /** A feedback message or a password reset request (text is the message or the one-time code). */
    record Note(long userId, String text, String date) {
    }

    static final Map<Long, User> users = new LinkedHashMap<>();
    static final Map<String, Long> tokens = new HashMap<>();
    static final Map<Long, Category> categories = new LinkedHashMap<>();
    static final Map<Long, Content> contents = new LinkedHashMap<>();
    static final Map<Long, Comment> comments = new LinkedHashMap<>();
    static final List<Group> groups = new ArrayList<>();
    static final Map<Long, Exam> exams = new LinkedHashMap<>();
    /** user id -> content id -> time it was set, oldest first. */
    static final Map<Long, LinkedHashMap<Long, String>> likes = new HashMap<>();
    static final Map<Long, LinkedHashMap<Long, String>> favorites = new HashMap<>();
    static final Map<Long, LinkedHashMap<Long, String>> completions = new HashMap<>();
    static final List<Result> results = new ArrayList<>();
    static final List<Note> feedback = new ArrayList<>();
    static final List<Note> resets = new ArrayList<>();
    /** Uploaded profile images by file name (served under uploads/). */
    static final Map<String, byte[]> uploads = new HashMap<>();
    static final Map<String, JsonObject> pages = new HashMap<>();
    static long nextUserId, nextCommentId, nextUpload;

    private Store() {
    }

    /** Drops every change and loads seed.json again. */
    static void load() {
        JsonObject seed;
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            if (in == null) {
                throw new IllegalStateException("apiserver/seed.json is not on the class path");
            }
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (Map<?, ?> m : List.of(users, tokens, categories, contents, comments, exams, likes, favorites,
                completions, uploads, pages)) {
            m.clear();
        }
        for (List<?> l : List.of(groups, results, feedback, resets)) {
            l.clear();
        }
        Gson gson = new Gson();
        for (JsonElement e : seed.getAsJsonArray("users")) {
            User u = gson.fromJson(e, User.class);
            users.put(u.id, u);
            e.getAsJsonObject().getAsJsonArray("tokens").forEach(t -> tokens.put(t.getAsString(), u.id));
        }
        for (JsonElement e : seed.getAsJsonArray("categories")) {
            Category c = gson.fromJson(e, Category.class);
            categories.put(c.id, c);
        }
        for (JsonElement e : seed.getAsJsonArray("contents")) {
            Content c = gson.fromJson(e, Content.class);
            contents.put(c.id, c);
        }
        mark(seed, "likes", likes);
        mark(seed, "favorites", favorites);
        mark(seed, "completions", completions);
        nextCommentId = 1;
        for (JsonElement e : seed.getAsJsonArray("comments")) {
            Comment m = gson.fromJson(e, Comment.class);
            addComment(m.content, m.user, m.comment, m.createDate);
        }
        for (JsonElement e : seed.getAsJsonArray("courseGroups")) {
            Group g = gson.fromJson(e, Group.class);
            g.courses.forEach(c -> c.startDate = daysFromNow(c.startInDays));
            groups.add(g);
        }
        for (JsonElement e : seed.getAsJsonArray("exams")) {
            Exam x = gson.fromJson(e, Exam.class);
            x.startDate = daysFromNow(x.startInDays);
            exams.put(x.id, x);
        }
        seed.getAsJsonArray("results").forEach(e -> results.add(gson.fromJson(e, Result.class)));
        seed.getAsJsonObject("pages").entrySet().forEach(e -> pages.put(e.getKey(), e.getValue().getAsJsonObject()));
        nextUserId = users.keySet().stream().max(Long::compare).orElse(0L) + 1;
        nextUpload = 1;
    }

    /** Pairs [userId, contentId] in the order they were set. */
    private static void mark(JsonObject seed, String key, Map<Long, LinkedHashMap<Long, String>> marks) {
        for (JsonElement e : seed.getAsJsonArray(key)) {
            JsonArray pair = e.getAsJsonArray();
            marks.computeIfAbsent(pair.get(0).getAsLong(), k -> new LinkedHashMap<>()).put(pair.get(1).getAsLong(), now());
        }
    }

    static User byMail(String mail) {
        String m = mail.trim();
        return users.values().stream().filter(u -> u.email.equalsIgnoreCase(m)).findFirst().orElse(null);
    }

    static Course course(long id) {
        return groups.stream().flatMap(g -> g.courses.stream()).filter(c -> c.id == id).findFirst().orElse(null);
    }

    static Result result(User u, Exam x) {
        return results.stream().filter(s -> s.user == u.id && s.exam == x.id).findFirst().orElse(null);
    }

    static List<Comment> commentsOf(long contentId) {
        return comments.values().stream().filter(m -> m.content == contentId).toList();
    }

    static void addComment(long contentId, long userId, String text, String date) {
        Comment m = new Comment();
        m.id = nextCommentId++;
        m.content = contentId;
        m.user = userId;
        m.comment = text;
        m.createDate = date;
        comments.put(m.id, m);
    }

    static long likeCount(Content c) {
        return likes.values().stream().filter(m -> m.containsKey(c.id)).count();
    }

    static boolean has(Map<Long, LinkedHashMap<Long, String>> marks, User u, Content c) {
        return marks.containsKey(u.id) && marks.get(u.id).containsKey(c.id);
    }

    /** The user's marked contents, the latest mark first. */
    static List<Content> marked(Map<Long, LinkedHashMap<Long, String>> marks, User u) {
        List<Content> list = new ArrayList<>();
        marks.getOrDefault(u.id, new LinkedHashMap<>()).keySet().forEach(id -> list.add(0, contents.get(id)));
        list.removeIf(c -> c == null);
        return list;
    }

    /** Newest createDate first. */
    static List<Content> newestFirst(Iterable<Content> all) {
        List<Content> list = new ArrayList<>();
        all.forEach(list::add);
        list.sort(Comparator.comparing((Content c) -> c.createDate).thenComparing(c -> c.id).reversed());
        return list;
    }

    static List<String> tags(Content c) {
        List<String> list = new ArrayList<>();
        for (String t : c.hashtags == null ? new String[0] : c.hashtags.split(",")) {
            if (!t.trim().isEmpty()) {
                list.add(t.trim());
            }
        }
        return list;
    }

    static String now() {
        return LocalDateTime.now().format(DATE);
    }

    /** 10:00 on the day n days from today. */
    static String daysFromNow(int n) {
        return LocalDate.now().plusDays(n).atTime(10, 0).format(DATE);
    }
}
