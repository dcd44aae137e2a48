package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * What the replacement server keeps, read by tests: the reports and feedback it was sent.
 */
public final class ServerRecords {

    private ServerRecords() {
    }

    public static List<Map<String, Object>> feedback(ReaderServer server) {
        return new ArrayList<>(server.state.feedback);
    }
}
