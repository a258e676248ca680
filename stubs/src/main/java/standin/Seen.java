// Stand-in host glue: what the player would see and hear (chat, action bar, sounds, particles, spawned effects), for the console and tests.
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Seen {
    public static final List<String> chat = new ArrayList<>();
    public static final List<String> actionBar = new ArrayList<>();
    public static final List<String> sounds = new ArrayList<>();
    public static final Map<String, Integer> particles = new LinkedHashMap<>();
    public static final List<String> events = new ArrayList<>();

    private Seen() {}

    public static void clear() {
        chat.clear();
        actionBar.clear();
        sounds.clear();
        particles.clear();
        events.clear();
    }

    /** What was seen and heard since the last report, one line each, and forgets it. */
    public static List<String> report() {
        List<String> out = new ArrayList<>();
        chat.forEach(s -> out.add("chat: " + s));
        actionBar.forEach(s -> out.add("action bar: " + s));
        sounds.forEach(s -> out.add("sound: " + s));
        particles.forEach((k, v) -> out.add("particles: " + k + " x" + v));
        events.forEach(out::add);
        clear();
        return out;
    }
}
