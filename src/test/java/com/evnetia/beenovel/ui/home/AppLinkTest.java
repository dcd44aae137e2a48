/*
 * Hands a deferred app link naming book 1005 to AppLinkData before MainActivity is built, then
 * waits for MAppLinkDialog, looked up with its class name as tag, to show that book. The dialog
 * stays open on back, and its read button starts ReadViewActivity with the book as the
 * recommendBooks extra.
 */
package com.evnetia.beenovel.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.evnetia.beenovel.R;
import com.evnetia.beenovel.TestServer;
import com.evnetia.beenovel.bean.bookshelf.DRecommend;
import com.evnetia.beenovel.ui.activity.MainActivity;
import com.evnetia.beenovel.ui.activity.ReadViewActivity;
import com.facebook.applinks.AppLinkData;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A deferred app link naming a book: the app opens the dialog with the book and reads it from
 * there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLinkTest {

    @Test
    public void aDeferredLinkToABookOpensTheDialogThatReadsIt() {
        TestServer.start();
        // Handed in before the activity is built, so the link is there when the app starts.
        AppLinkData.handIn(Uri.parse("novel://open?bookid=1005&type=book"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.await("the app-link dialog", () -> {
            // Each check idles the main looper 100 ms so posted and delayed work can run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return main.getSupportFragmentManager().findFragmentByTag(MAppLinkDialog.class.getName()) != null;
        });
        MAppLinkDialog dialog = (MAppLinkDialog) main.getSupportFragmentManager().findFragmentByTag(MAppLinkDialog.class.getName());
        assertEquals("The Clockmaker's Debt", ((TextView) dialog.getView().findViewById(R.id.tv_book_name)).getText().toString());
        // Only the start of the description is checked.
        assertTrue(((TextView) dialog.getView().findViewById(R.id.tv_des)).getText().toString().startsWith("Odile inherits"));

        // Back does not close it: the close icon and the read button are its exits
        dialog.getDialog().onBackPressed();
        assertTrue(dialog.getDialog().isShowing());
        dialog.getView().findViewById(R.id.tv_go_read).performClick();
        Intent read = shadowOf(main).getNextStartedActivity();
        assertEquals(ReadViewActivity.class.getName(), read.getComponent().getClassName());
        // The extra carries the book id the link named.
        assertEquals("1005", ((DRecommend.RecommendBooks) read.getSerializableExtra("recommendBooks"))._id);
    }
}
