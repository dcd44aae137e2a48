package com.evnetia.beenovel.ui.activity;

import static com.evnetia.beenovel.ui.Screens.loaded;
import static com.evnetia.beenovel.ui.Screens.titles;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evnetia.beenovel.R;
import com.evnetia.beenovel.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The list screens nothing in the app starts yet, started by the extras they read: a module's
 * "more" list, a topic's books.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BookListsTest {

    @Test
    public void theMoreAndTopicListsShowTheBooksTheirExtrasName() {
        TestServer.start();
        Intent more = new Intent().putExtra("name", "Mysteries After Dark").putExtra("category_id", "mystery").putExtra("gender", 0);
        assertEquals("[Ninth Floor, No Exit, The Quiet Frequency]",
                titles(Robolectric.buildActivity(MHomeMoreActivity.class, more).setup().get()));

        // the topic's cover row, then its books; a refresh shows them once again, not twice
        Intent topic = new Intent().putExtra("name", "Rainy Day Reads").putExtra("category_id", "rainy-day");
        TopicListActivity topicList = Robolectric.buildActivity(TopicListActivity.class, topic).setup().get();
        assertEquals(4, loaded(topicList).size());
        topicList.onRefresh();
        SwipeRefreshLayout pull = topicList.findViewById(R.id.rv_swipe);
        TestServer.await("the topic again", () -> !pull.isRefreshing());
        assertEquals("[, The Quiet Frequency, Ninth Floor, No Exit, The Lighthouse Keeper's Daughter]", titles(topicList));
    }
}
