package server;

import com.evnetia.beenovel.TestServer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * What the replacement server holds for a user, read and seeded under its lock, for the tests.
 */
public final class Held {

    private Held() {
    }

    private static ReaderServer server() {
        return TestServer.start();
    }

    private static State.User user(String uid) {
        return server().state.user(uid);
    }

    public static List<Long> shelf(String uid) {
        synchronized (server().lock) {
            return new ArrayList<>(user(uid).shelf);
        }
    }

    public static void shelve(String uid, long... bookIds) {
        synchronized (server().lock) {
            for (long id : bookIds) {
                user(uid).shelf.add(id);
            }
        }
    }

    /** A reading record, as the reader's statistics call leaves it. */
    public static void read(String uid, long chapterId, long createTs) {
        synchronized (server().lock) {
            State.Read read = new State.Read();
            read.chapterId = chapterId;
            read.createTs = createTs;
            user(uid).reads.put(chapterId / 100, read);
        }
    }

    /** Coins bought, and VIP for the given days. */
    public static void grant(String uid, int coins, int vipDays) {
        synchronized (server().lock) {
            user(uid).addBid(coins, "test");
            user(uid).vipUntil = System.currentTimeMillis() + vipDays * 86_400_000L;
        }
    }

    public static String name(String uid) {
        synchronized (server().lock) {
            return user(uid).name;
        }
    }

    public static String photo(String uid) {
        synchronized (server().lock) {
            return user(uid).photo;
        }
    }

    public static Set<String> tokens(String uid) {
        synchronized (server().lock) {
            return new TreeSet<>(user(uid).deviceTokens.keySet());
        }
    }

    /** The feedback and chapter reports kept, oldest first. */
    public static List<Map<String, Object>> feedback() {
        synchronized (server().lock) {
            return new ArrayList<>(server().state.feedback);
        }
    }

    /** The measurement events, oldest first: their query parameters and the sender (user). */
    public static List<Map<String, String>> events() {
        synchronized (server().lock) {
            return new ArrayList<>(server().state.events);
        }
    }

    /** The user's bonus coins age by that many days, as if the days had passed for them. */
    public static void passDays(String uid, int days) {
        synchronized (server().lock) {
            for (State.Lot l : user(uid).lots) {
                l.expireAt -= days * 86_400_000L;
            }
        }
    }
}
