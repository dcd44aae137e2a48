package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * What the replacement server keeps, read by tests: the reports and feedback it was sent, the
 * measurement events; and, for tests, days passing for a user's bonus coins.
 */
public final class ServerRecords {

    private ServerRecords() {
    }

    public static List<Map<String, Object>> feedback(ReaderServer server) {
        return new ArrayList<>(server.state.feedback);
    }

    /** The measurement events, oldest first: their query parameters and the sender (user). */
    public static List<Map<String, String>> events(ReaderServer server) {
        return new ArrayList<>(server.state.events);
    }

    /** The user's bonus coins age by that many days, as if the days had passed for them. */
    public static void passDays(ReaderServer server, String uid, int days) {
        for (State.Lot l : server.state.user(uid).lots) l.expireAt -= days * 86_400_000L;
    }
}
