/*
 * Stand-in servers (S1..S5): the content that only a real server holds (weather, news,
 * fortune and almanac texts, switches, ads, tools, festival texts, release notes). It is read
 * from the data file that ships with the stand-in, stubs/server/resources/standin/server/
 * content.json, found on the class path or, for the start command, under the working folder
 * (or at the path in the system property standin.content). Every entry there is stand-in
 * data, not real server data.
 */
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

final class Content {
    static final String RESOURCE = "standin/server/content.json";
    private final JsonObject root;

    Content() {
        root = load();
    }

    private static JsonObject load() {
        try {
            String prop = System.getProperty("standin.content");
            if (prop != null) {
                return parse(Files.newBufferedReader(new File(prop).toPath(), StandardCharsets.UTF_8));
            }
            InputStream in = Content.class.getClassLoader().getResourceAsStream(RESOURCE);
            if (in != null) {
                return parse(new InputStreamReader(in, StandardCharsets.UTF_8));
            }
            for (String dir : new String[]{"stubs/server/resources/", "../stubs/server/resources/"}) {
                File f = new File(dir + RESOURCE);
                if (f.isFile()) {
                    return parse(Files.newBufferedReader(f.toPath(), StandardCharsets.UTF_8));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("stand-in content file unreadable", e);
        }
        throw new IllegalStateException("stand-in content file not found: " + RESOURCE);
    }

    private static JsonObject parse(Reader r) throws java.io.IOException {
        try (Reader reader = r) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /** A deep copy of the entry at a slash path inside a section ("api", "feedback", ...). */
    JsonElement get(String section, String key) {
        JsonElement s = root.get(section);
        if (s == null || !s.isJsonObject()) {
            return null;
        }
        JsonElement e = s.getAsJsonObject().get(key);
        return e == null ? null : e.deepCopy();
    }

    JsonObject obj(String section, String key) {
        JsonElement e = get(section, key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }
}
