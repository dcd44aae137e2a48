/*
 * Exercises the reader's settings on book 1002 by drawing the page view and comparing what it
 * drew. settings() opens ReadSettingDialog from the menu, colour() resolves a colour resource, and
 * background() reads a view's ColorDrawable colour. The first test changes text size, brightness,
 * all five backgrounds and the page mode, toggles night mode, then reopens the reader to check
 * that brightness, layout and page mode are kept. The second picks the third flip style in
 * SettingActivity and expects the reader to open in PageMode.NONE and still turn pages.
 */
package com.evnetia.beenovel.ui.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.RadioButton;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evnetia.beenovel.R;
import com.evnetia.beenovel.TestServer;
import com.evnetia.beenovel.ui.activity.ReadViewActivity;
import com.evnetia.beenovel.ui.activity.SettingActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 6: the settings dialog (text size, brightness, backgrounds, page mode), night mode from the
 * menu, and the flip style chosen in SettingActivity reaching the reader.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReadSettingsTest {

    /**
     * The await retries until the newest dialog is both a ReadSettingDialog and showing.
     */
    static Dialog settings(ReadViewActivity reader) {
        Reader.menus(reader);
        reader.findViewById(R.id.tv_setting).performClick();
        TestServer.await("the settings", () -> ShadowDialog.getLatestDialog() instanceof ReadSettingDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    static int colour(ReadViewActivity reader, int id) {
        return ContextCompat.getColor(reader, id);
    }

    static int background(ReadViewActivity reader, int id) {
        // The cast requires the view's background to be a plain ColorDrawable.
        return ((android.graphics.drawable.ColorDrawable) reader.findViewById(id).getBackground()).getColor();
    }

    @Test
    public void theSettingsChangeThePage() {
        Reader.signIn("reader-settings");
        ReadViewActivity reader = PayChapterTest.open("1002");
        // Line index 1 of the drawn text is the sample whose length stands for how much fits on a
        // line.
        List<String> before = Reader.pageText(reader);
        Dialog dialog = settings(reader);

        dialog.findViewById(R.id.tv_font_plus).performClick();
        dialog.findViewById(R.id.tv_font_plus).performClick();
        List<String> bigger = Reader.pageText(reader);
        assertTrue("fewer words a line", bigger.get(1).length() < before.get(1).length());
        assertEquals(20, ReadSettingModel.getInstance().getTextSize());
        // After two plus taps, four minus taps leave the size two steps below where it began, so
        // lines must now hold more text than at first.
        for (int i = 0; i < 4; i++) {
            dialog.findViewById(R.id.tv_font_minus).performClick();
        }
        assertTrue("more words a line", Reader.pageText(reader).get(1).length() > before.get(1).length());

        SeekBar brightness = dialog.findViewById(R.id.sb_brightness);
        // The touch lands a quarter of the way along the bar. Whatever progress results must lie
        // strictly between 0 and 128, and the window brightness is progress/255: for example, 64
        // gives about 0.251.
        Reader.touch(brightness, 0.25f);
        int set = brightness.getProgress();
        assertTrue(set > 0 && set < 128);
        assertEquals(set / 255f, reader.getWindow().getAttributes().screenBrightness, 0.01f);
        // The model keeps the raw progress, not the window fraction.
        assertEquals(set, ReadSettingModel.getInstance().getBrightness());

        RecyclerView backgrounds = dialog.findViewById(R.id.rv_bg);
        int[] colours = {R.color.nb_read_bg_1, R.color.nb_read_bg_2, R.color.nb_read_bg_3, R.color.nb_read_bg_4,
                R.color.nb_read_bg_5};
        // Walks the backgrounds from last to first, so the loop ends on nb_read_bg_1, which is
        // what the night toggle is later expected to return to.
        for (int i = colours.length - 1; i >= 0; i--) {
            backgrounds.getChildAt(i).performClick();
            // Idling 100 ms lets the change reach the page view before it is drawn and sampled.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            assertEquals("background " + i, colour(reader, colours[i]), Reader.pageColour(reader));
            // The title strip above the page must follow the same colour as the page.
            assertEquals("title strip " + i, colour(reader, colours[i]), background(reader, R.id.tv_page_tip));
        }

        ((RadioButton) dialog.findViewById(R.id.rb_none)).performClick();
        assertEquals(PageMode.NONE, ReadSettingModel.getInstance().getPageMode());
        ((RadioButton) dialog.findViewById(R.id.rb_simulation)).performClick();
        // rb_simulation maps to PageMode.SLIDE in the model.
        assertEquals(PageMode.SLIDE, ReadSettingModel.getInstance().getPageMode());
        dialog.dismiss();

        // night mode from the menu, and back
        Reader.menus(reader);
        assertEquals("Night", Reader.text(reader, R.id.tv_night_mode));
        reader.findViewById(R.id.tv_night_mode).performClick();
        // Night mode recolours the page, the bottom menu and the title strip, and relabels the
        // button "Day".
        assertEquals(colour(reader, R.color.nb_read_bg_night), Reader.pageColour(reader));
        assertEquals("Day", Reader.text(reader, R.id.tv_night_mode));
        assertEquals(colour(reader, R.color.nb_read_setting_bg_n), background(reader, R.id.ll_bottom_menu));
        assertEquals(colour(reader, R.color.nb_read_bg_night), background(reader, R.id.tv_page_tip));
        reader.findViewById(R.id.tv_night_mode).performClick();
        // Toggling back restores nb_read_bg_1, the last background chosen in the loop.
        assertEquals(colour(reader, R.color.nb_read_bg_1), Reader.pageColour(reader));

        // what was set is there when the book is opened again
        reader.finish();
        // Rebuilt from the same intent, the new reader must keep the brightness and draw the same
        // lines, and the simulation button must still be checked.
        ReadViewActivity again = Reader.awaitText(Robolectric.buildActivity(ReadViewActivity.class,
                reader.getIntent()).setup().get());
        assertEquals(set / 255f, again.getWindow().getAttributes().screenBrightness, 0.01f);
        assertEquals(Reader.pageText(reader), Reader.pageText(again));
        assertTrue(((RadioButton) settings(again).findViewById(R.id.rb_simulation)).isChecked());
    }

    @Test
    public void theFlipStyleChosenInTheSettingsReachesTheReader() {
        Reader.signIn("reader-flip");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.lnFlipStyle).performClick();
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        // The third item of the flip style AlertDialog is the one the setting screen then labels
        // "None".
        choice.getListView().performItemClick(choice.getListView().getChildAt(2), 2, 2);
        assertEquals("None", Reader.text(setting, R.id.tvFlipStyle));

        ReadViewActivity reader = PayChapterTest.open("1002");
        // The reader opened afterwards takes its page mode from that choice.
        assertEquals(PageMode.NONE, ReadSettingModel.getInstance().getPageMode());
        assertTrue(((RadioButton) settings(reader).findViewById(R.id.rb_none)).isChecked());
        // The settings dialog is closed before the forward tap, and the body must still change
        // with no page animation.
        ShadowDialog.getLatestDialog().dismiss();
        String first = Reader.pageBody(reader);
        Reader.forward(reader);
        assertNotEquals(first, Reader.pageBody(reader));
    }
}
