/*
 * Opens a SubCategoryActivity whose list the replacement server refuses. It checks that the
 * toolbar keeps the title extra and that the error view shows while the empty view stays gone. It
 * then checks that tapping the error view hides it until the retried request fails again.
 */
package com.evnetia.beenovel.base;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.evnetia.beenovel.R;
import com.evnetia.beenovel.TestServer;
import com.evnetia.beenovel.ui.activity.SubCategoryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The screens' bases: a screen's own title, and when the server refuses a list, the error view and
 * a tap that asks again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ListScreenTest {

    @Before
    public void server() {
        // The server starts only on the first call of the run, so calling it before each test
        // costs nothing after that.
        TestServer.start();
    }

    private SubCategoryActivity open(long categoryId) {
        // The screen reads its title, category id and gender from these extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubCategoryActivity.class)
                .putExtra("title", "Books").putExtra("id", categoryId).putExtra("gender", 1);
        return Robolectric.buildActivity(SubCategoryActivity.class, intent).setup().get();
    }

    @Test
    public void aRefusedListShowsTheErrorViewAndATapAsksAgain() {
        SubCategoryActivity screen = open(99);
        assertEquals("the screen keeps its own title", "Books",
                ((Toolbar) screen.findViewById(R.id.toolbar)).getTitle().toString());
        View error = screen.findViewById(R.id.rv_error);
        TestServer.await("the error view", () -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.rv_empty).getVisibility());

        error.performClick();
        // This check runs right after the click, before the main looper is idled, so it sees the
        // screen while the retry is still waiting for its answer.
        assertEquals("a retry hides the error while it asks", View.GONE, error.getVisibility());
        TestServer.await("the error view again", () -> error.getVisibility() == View.VISIBLE);
    }
}
