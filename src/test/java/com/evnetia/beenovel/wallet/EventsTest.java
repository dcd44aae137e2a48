package com.evnetia.beenovel.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Bundle;

import com.evnetia.beenovel.TestServer;
import com.evnetia.beenovel.UserSteps;
import com.evnetia.beenovel.ui.activity.MainActivity;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Held;

/**
 * The first open goes to the server with the advertising id; the app's events reach both
 * analytics services.
 */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {

    @After
    public void close() {
        UserSteps.closeAll();
    }

    /**
     * Returns the bundle of the first entry logged under this name, or null while none has been
     * logged, so it can serve as a polling condition.
     */
    private static Bundle logged(List<Map.Entry<String, Bundle>> log, String name) {
        return log.stream().filter(e -> e.getKey().equals(name)).map(Map.Entry::getValue).findFirst().orElse(null);
    }

    @Test
    public void theFirstOpenAndTheAppsEventsAreReported() throws Exception {
        TestServer.start();
        FirebaseAuth.getInstance().signInWithCustomToken("events-reader");
        // Both logs are static and cleared here, so events left by earlier tests cannot satisfy
        // the waits below.
        FirebaseAnalytics.LOGGED.clear();
        AppEventsLogger.LOGGED.clear();
        UserSteps.launch();
        TestServer.await("the first open", () -> Held.events().stream()
                .anyMatch(e -> "events-reader".equals(e.get("user")) && "first_open".equals(e.get("app_event_type"))));
        // Takes the first event the server holds for this user; its rdid must equal the
        // advertising id the platform reports.
        Map<String, String> firstOpen = Held.events().stream()
                .filter(e -> "events-reader".equals(e.get("user"))).findFirst().get();
        assertEquals(AdvertisingIdClient.getAdvertisingIdInfo(RuntimeEnvironment.getApplication()).getId(), firstOpen.get("rdid"));
        assertEquals("advertisingid", firstOpen.get("id_type"));

        // billing connects at the start and says so, with the device's fields, to both services
        TestServer.await("the events", () -> logged(FirebaseAnalytics.LOGGED, "BillingInit") != null);
        // The Firebase log is awaited first, and the Facebook log is checked right after for the
        // same event with the same field.
        assertNotNull(logged(FirebaseAnalytics.LOGGED, "BillingInit").getString("device_model"));
        assertNotNull(logged(AppEventsLogger.LOGGED, "BillingInit").getString("device_model"));
    }
}
