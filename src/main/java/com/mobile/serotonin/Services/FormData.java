package com.mobile.serotonin.Services;

import org.json.JSONArray;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The form fields of one request, sent url-encoded by ApiRequest. Built only through the static
 * factories; a null value is sent as an empty field, a null array as "[]".
 */
public class FormData {

    private final Map<String, String> params = new LinkedHashMap<>();

    private FormData() {
    }

    private FormData put(String key, String value) {
        params.put(key, value == null ? "" : value);
        return this;
    }

    private static String array(JSONArray array) {
        return array == null ? "[]" : array.toString();
    }

    /**
     * Field name to value, in the order the factory added them.
     */
    public Map<String, String> getParams() {
        return params;
    }

    public static FormData Login(String mail, String password) {
        return new FormData().put("mail", mail).put("password", password);
    }

    public static FormData Register(String name, String surname, String mail, String password) {
        return new FormData().put("name", name).put("surname", surname).put("mail", mail).put("password", password);
    }

    public static FormData ForgotPassword(String mail) {
        return new FormData().put("mail", mail);
    }

    public static FormData UpdateUser(String name, String surname, String mail) {
        return new FormData().put("name", name).put("surname", surname).put("mail", mail);
    }

    public static FormData UpdatePassword(String last_password, String password) {
        return new FormData().put("last_password", last_password).put("password", password);
    }

    /**
     * The ids of the chosen categories as a JSON array, e.g. "[3,7]".
     */
    public static FormData UpdateCategory(JSONArray category) {
        return new FormData().put("category", array(category));
    }

    /**
     * The numbers (1..n, in the exam's order) of the correctly, wrongly and not answered
     * questions, each as a JSON array.
     */
    public static FormData UpdateExam(Long examId, JSONArray correct, JSONArray incorrect, JSONArray empty) {
        return new FormData().put("exam_id", examId == null ? null : examId.toString())
                .put("correct", array(correct))
                .put("incorrect", array(incorrect))
                .put("empty", array(empty));
    }

    public static FormData Comment(Long contentId, String comment) {
        return new FormData().put("content_id", contentId == null ? null : contentId.toString()).put("comment", comment);
    }

    public static FormData Feedback(String message) {
        return new FormData().put("message", message);
    }
}
