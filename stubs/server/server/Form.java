// Part of the stand-in for the app's backend (see StandInServer).
package server;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** A request's form: url-encoded fields, or multipart fields and files. */
class Form {
    final Map<String, String> fields = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();

    static Map<String, String> urlEncoded(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    map.put(StandInServer.decode(pair.substring(0, eq)), StandInServer.decode(pair.substring(eq + 1)));
                }
            }
        }
        return map;
    }

    static Form read(String contentType, byte[] body) {
        Form form = new Form();
        if (contentType != null && contentType.startsWith("multipart/")) {
            String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
            // ISO-8859-1 keeps one char per byte, so offsets in the text are offsets in the body.
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String headers = part.substring(0, split);
                String content = part.substring(split + 4, part.length() - 2);
                String name = between(headers, "name=\"", "\"");
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                if (headers.contains("filename=\"")) {
                    form.files.put(name, bytes);
                } else {
                    form.fields.put(name, new String(bytes, StandardCharsets.UTF_8));
                }
            }
        } else {
            form.fields.putAll(urlEncoded(new String(body, StandardCharsets.UTF_8)));
        }
        return form;
    }

    private static String between(String text, String start, String end) {
        int from = text.indexOf(start) + start.length();
        return text.substring(from, text.indexOf(end, from));
    }
}
