package com.evnetia.beenovel.ui.reader;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnetia.beenovel.TestServer;
import com.evnetia.beenovel.model.BookRepositoryModel;
import com.evnetia.beenovel.ui.activity.BookDetailActivity;
import com.evnetia.beenovel.ui.activity.ReadViewActivity;
import com.google.firebase.auth.FirebaseAuth;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * What the reader's tests share: a signed-in reader with coins on the replacement server, the
 * screens that open the reader, and the text the page view draws.
 */
final class Reader {

    private Reader() {
    }

    /**
     * Starts the server, signs this reader in and forgets what an earlier test cached.
     */
    static void signIn(String uid) {
        TestServer.start();
        FirebaseAuth.getInstance().signInWithCustomToken(uid);
        TestServer.await("the sign-in", () -> FirebaseAuth.getInstance().getCurrentUser() != null);
        BookRepositoryModel.getInstance().clearAllBookCache();
    }

    /**
     * Buys a coin pack for this reader, as the store's purchase reports it to the server.
     */
    static void buyCoins(String uid, String productId) throws Exception {
        String purchase = "{\"productId\":\"" + productId + "\",\"purchaseToken\":\"" + uid + "-" + System.nanoTime()
                + "\",\"purchaseState\":0}";
        post(uid, "android_after_buy_2?purchaseData=" + URLEncoder.encode(purchase, "UTF-8"));
    }

    static String post(String uid, String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(TestServer.start().baseUrl() + path).openConnection();
        c.setRequestMethod(path.startsWith("android") || path.startsWith("shelf/add") ? "POST" : "GET");
        c.setRequestProperty("uid", uid);
        try (java.util.Scanner in = new java.util.Scanner(c.getInputStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }

    /**
     * The book's page, once the server's book is on it.
     */
    static BookDetailActivity bookPage(String bookId) {
        Intent intent = new Intent().putExtra(BookDetailActivity.INTENT_BOOK_ID, bookId);
        BookDetailActivity page = Robolectric.buildActivity(BookDetailActivity.class,
                intent.setClassName("com.evnetia.beenovel", BookDetailActivity.class.getName())).setup().get();
        TestServer.await("the book page", () -> texts(page).size() > 3 && page.findViewById(
                com.evnetia.beenovel.R.id.btn_read).isEnabled());
        return page;
    }

    /**
     * The activity that the given one started last, created and shown.
     */
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        while (!intent.getComponent().getClassName().equals(type.getName())) {
            intent = shadowOf(from).getNextStartedActivity();
            assertNotNull(type.getSimpleName() + " was not started", intent);
        }
        return Robolectric.buildActivity(type, intent).setup();
    }

    /**
     * The reader, once it shows a page of text.
     */
    static ReadViewActivity awaitText(ReadViewActivity reader) {
        TestServer.await("the chapter's text", () -> pageText(reader).size() > 3);
        return reader;
    }

    /**
     * A finger's tap on the page at this fraction of its width, then the turn's animation let run.
     */
    static void tap(Activity reader, float fraction) {
        PageView view = pageView(reader);
        float x = view.getWidth() * fraction;
        float y = view.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
    }

    /**
     * Lets time pass and the screen draw its frames (a drawer slides as it is drawn) until the
     * condition holds.
     */
    static void settle(Activity activity, String what, java.util.function.BooleanSupplier condition) {
        View decor = activity.getWindow().getDecorView();
        Bitmap frame = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        TestServer.await(what, () -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            decor.draw(new Canvas(frame));
            return condition.getAsBoolean();
        });
    }

    static void forward(Activity reader) {
        tap(reader, 0.9f);
    }

    static void back(Activity reader) {
        tap(reader, 0.1f);
    }

    /**
     * A tap in the middle of the page: the menus show.
     */
    static void menus(Activity reader) {
        tap(reader, 0.5f);
    }

    /**
     * The page's position tip at its foot, e.g. "2/3".
     */
    static String pagePosition(Activity reader) {
        List<String> lines = pageText(reader);
        return lines.size() < 2 ? "" : lines.get(lines.size() - 2);
    }

    static PageView pageView(Activity reader) {
        return reader.findViewById(com.evnetia.beenovel.R.id.pv_page);
    }

    static PageLoader loader(Activity reader) {
        return pageView(reader).loader();
    }

    /**
     * The lines of text that the page view draws now, in order.
     */
    static List<String> pageText(Activity reader) {
        PageView view = pageView(reader);
        List<String> lines = new ArrayList<>();
        if (view.getWidth() == 0) {
            return lines;
        }
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                lines.add(text);
            }
        };
        view.draw(canvas);
        return lines;
    }

    /**
     * The page's background colour, as drawn.
     */
    static int pageColour(Activity reader) {
        PageView view = pageView(reader);
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(2, 2);
    }

    /**
     * A finger's touch and release on a view at this fraction of its width.
     */
    static void touch(View view, float fraction) {
        float x = view.getWidth() * fraction;
        float y = view.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * The body of the page: its lines without the page and chapter tip at the foot.
     */
    static String pageBody(Activity reader) {
        List<String> lines = pageText(reader);
        return String.join("", lines.subList(0, Math.max(0, lines.size() - 2)));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The texts of the shown text views, in layout order.
     */
    static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    /**
     * The shown list row (the child of a RecyclerView) that has this text in this view, or null.
     */
    static View listRow(View root, int id, String text) {
        if (!root.isShown()) {
            return null;
        }
        if (root.getId() == id && root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            View row = root;
            while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
                row = (View) row.getParent();
            }
            return row;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = listRow(((ViewGroup) root).getChildAt(i), id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
