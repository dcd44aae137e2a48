/*
 * Turns a book's chapters into pages and draws them. openChapter decides the chapter's state: it
 * lays the cached text out into pages, marks the chapter locked, or asks the listener to fetch it.
 * draw then shows the page or a tip for that state. The page view passes its size in through
 * prepareDisplay, and a change of size or text size lays the chapter out again, clamping mPagePos
 * into the new page count. Only mStatus FINISH means mPages and mPagePos hold a laid-out chapter.
 */
package com.evnetia.beenovel.ui.reader;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.evnetia.beenovel.R;
import com.evnetia.beenovel.bean.bookDetail.DBookHistoryBean;
import com.evnetia.beenovel.bean.bookDetail.DChaptersBean;
import com.evnetia.beenovel.common.BookConstant;
import com.evnetia.beenovel.model.BookRepositoryModel;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lays a book's chapters out into pages (TxtPage) for the page view's size and the text size, and
 * draws the current page in the page style's colours. A chapter's text is read from the chapter
 * cache (BookRepositoryModel); the listener is asked for a chapter that is not cached and told of a
 * locked one, of the chapter and page shown, of a new page style or night mode, and of the book's end.
 */
public class PageLoader {

    public interface OnPageChangeListener {
        void onChapterChange(int pos);

        void requestChapters(List<DChaptersBean> chapters);

        void onChapterLocked(int pos);

        void onPageChange(int pos);

        void onStyleChange();

        void onBookEnd();
    }

    /**
     * mStatus values: LOADING waits for chapterLoaded or loadFailed, FINISH means mPages holds the
     * laid-out chapter, and LOCKED waits for reloadChapter. ERROR covers a failed load, an
     * unreadable file, or a chapter that could not be laid out yet.
     */
    private static final int STATUS_LOADING = 1;
    private static final int STATUS_FINISH = 2;
    private static final int STATUS_LOCKED = 3;
    private static final int STATUS_ERROR = 4;

    private final PageView mPageView;
    private final Context mContext;
    private final String mBookId;
    private final ReadSettingModel mSettings = ReadSettingModel.getInstance();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mMarginWidth;
    private final int mMarginTop;
    private final int mMarginBottom;
    private OnPageChangeListener mListener;
    private List<DChaptersBean> mChapterList = Collections.emptyList();
    private List<TxtPage> mPages = Collections.emptyList();
    /**
     * Stays -1 until the first chapter list opens a chapter; getCurChapter, next and prev treat -1
     * as no book open.
     */
    private int mChapterPos = -1;
    /**
     * Kept across openChapter calls: callers set it first (0, a saved page, or Integer.MAX_VALUE
     * for the last page), and openChapter clamps it once the chapter is laid out.
     */
    private int mPagePos;
    private int mStatus = STATUS_LOADING;
    private int mWidth;
    private int mHeight;

    public PageLoader(PageView pageView, String bookId) {
        mPageView = pageView;
        mContext = pageView.getContext();
        mBookId = bookId;
        mMarginWidth = dp(16);
        mMarginTop = dp(BookConstant.PageLoaderPaddingTop) + dp(16);
        mMarginBottom = dp(32);
        mTitlePaint.setTypeface(Typeface.DEFAULT_BOLD);
        mTipPaint.setTextSize(sp(12));
        applyTextSize();
        // This may call prepareDisplay at once if the view already has a size; mStatus is still
        // LOADING then, so relayout does not try to open chapter -1.
        pageView.setPageLoader(this);
    }

    private int dp(int value) {
        // The cast drops the fraction, so 12 dp at density 2.625 is 31.5 and becomes 31 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, mContext.getResources().getDisplayMetrics());
    }

    private float sp(int value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, mContext.getResources().getDisplayMetrics());
    }

    private void applyTextSize() {
        mTextPaint.setTextSize(sp(mSettings.getTextSize()));
        mTitlePaint.setTextSize(sp(mSettings.getTextSize() + 4));
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mListener = listener;
    }

    /**
     * The book's chapters. The first list opens the book where its reading record left it.
     */
    public void setChapterList(List<DChaptersBean> chapters) {
        mChapterList = chapters;
        // Only the first non-empty list restores the position; later lists replace the chapters
        // and leave the open chapter and page as they are.
        if (mChapterPos == -1 && !chapters.isEmpty()) {
            int chapter = 0;
            int page = 0;
            DBookHistoryBean record = BookRepositoryModel.getInstance().getBookRecord(mBookId);
            if (record != null) {
                // The stored index is clamped into the list first (40 in a 30-chapter list becomes
                // 29). A chapter whose id matches the record's chapter id then replaces it, the
                // last match if several match, so the id decides whenever it is found.
                chapter = Math.min(Math.max(record.getChapter(), 0), chapters.size() - 1);
                for (int i = 0; i < chapters.size(); i++) {
                    if (chapters.get(i).getStringId().equals(record.getChapterId() + "")) {
                        chapter = i;
                    }
                }
                // The saved page is not clamped here; openChapter clamps it once the chapter is
                // laid out.
                page = record.getPagePos();
            }
            mPagePos = page;
            openChapter(chapter);
        }
    }

    public int getChapterPos() {
        return mChapterPos;
    }

    public int getPagePos() {
        return mPagePos;
    }

    public DChaptersBean getCurChapter() {
        return mChapterPos < 0 ? null : mChapterList.get(mChapterPos);
    }

    /**
     * The page shown, or null while the chapter is not laid out.
     */
    TxtPage getCurPage() {
        // Indexing holds because FINISH is set only after paginate returned pages and mPagePos was
        // clamped into them.
        return mStatus == STATUS_FINISH ? mPages.get(mPagePos) : null;
    }

    public boolean isLoading() {
        return mStatus == STATUS_LOADING;
    }

    public void skipToChapter(int pos) {
        mPagePos = 0;
        openChapter(pos);
        mPageView.invalidate();
    }

    /**
     * The chapter's text is now in the cache: shows it if it is the one waited for.
     */
    public void chapterLoaded(String chapterId) {
        DChaptersBean chapter = getCurChapter();
        // Ignores other chapters' arrivals, and a repeat arrival once the current chapter is
        // already shown.
        if (chapter != null && chapter.getStringId().equals(chapterId) && mStatus != STATUS_FINISH) {
            openChapter(mChapterPos);
            mPageView.invalidate();
        }
    }

    /**
     * The current chapter is bought now, or could not be had: opens it again.
     */
    public void reloadChapter() {
        openChapter(mChapterPos);
        mPageView.invalidate();
    }

    public void loadFailed() {
        // Only a chapter still waiting for its text turns to the error tip; a locked or shown
        // chapter stays as it is.
        if (mStatus == STATUS_LOADING) {
            mStatus = STATUS_ERROR;
            mPageView.invalidate();
        }
    }

    private void openChapter(int pos) {
        // The position and onChapterChange are set before the cache check, so the listener learns
        // of the chapter even when it is locked or still has to be fetched.
        mChapterPos = pos;
        DChaptersBean chapter = mChapterList.get(pos);
        String chapterId = chapter.getStringId();
        if (mListener != null) {
            mListener.onChapterChange(pos);
        }
        // A cached but expired chapter is handled like a missing one: it is fetched again unless
        // it is locked.
        if (BookRepositoryModel.isChapterCached(mBookId, chapterId)
                && !BookRepositoryModel.isChapterExpired(mBookId, chapterId)) {
            mPages = paginate(chapter);
            if (mPages.isEmpty()) {
                // not laid out yet (the view has no size): the page position waits for the layout
                mStatus = STATUS_ERROR;
                return;
            }
            mStatus = STATUS_FINISH;
            // Clamps the requested page into the chapter: Integer.MAX_VALUE from prev lands on the
            // last page (11 for pages 0 to 11), and a page saved under a smaller text size falls
            // back to the last page.
            mPagePos = Math.max(0, Math.min(mPagePos, mPages.size() - 1));
            if (mListener != null) {
                mListener.onPageChange(mPagePos);
            }
        } else if (chapter.getPayState() == -1) {
            mStatus = STATUS_LOCKED;
            if (mListener != null) {
                mListener.onChapterLocked(pos);
            }
        } else {
            mStatus = STATUS_LOADING;
            if (mListener != null) {
                // Asks for this one chapter; chapterLoaded or loadFailed later ends the LOADING
                // state.
                mListener.requestChapters(Collections.singletonList(chapter));
            }
        }
    }

    /**
     * To the next page, across into the next chapter; false (and the book's end told) past the last.
     */
    public boolean next() {
        if (mChapterPos < 0) {
            return false;
        }
        // Inside a laid-out chapter only the page index moves; on the last page, or in any other
        // state (loading, locked, error), the next chapter is opened.
        if (mStatus == STATUS_FINISH && mPagePos < mPages.size() - 1) {
            mPagePos++;
            if (mListener != null) {
                mListener.onPageChange(mPagePos);
            }
            return true;
        }
        if (mChapterPos + 1 < mChapterList.size()) {
            mPagePos = 0;
            openChapter(mChapterPos + 1);
            return true;
        }
        if (mListener != null) {
            mListener.onBookEnd();
        }
        return false;
    }

    /**
     * To the previous page, back into the last page of the previous chapter.
     */
    public boolean prev() {
        if (mChapterPos < 0) {
            return false;
        }
        if (mStatus == STATUS_FINISH && mPagePos > 0) {
            mPagePos--;
            if (mListener != null) {
                mListener.onPageChange(mPagePos);
            }
            return true;
        }
        if (mChapterPos > 0) {
            // Asks for the previous chapter's last page. If that chapter is not cached yet,
            // mPagePos stays at MAX_VALUE until chapterLoaded reopens the chapter and clamps it.
            mPagePos = Integer.MAX_VALUE;
            openChapter(mChapterPos - 1);
            return true;
        }
        return false;
    }

    public void saveRecord() {
        DChaptersBean chapter = getCurChapter();
        if (chapter != null) {
            // The chapter id is parsed as a long, so it must be numeric text. The index and page
            // are stored too, so setChapterList can fall back to the index when the id is not
            // found.
            BookRepositoryModel.getInstance().saveBookRecord(
                    new DBookHistoryBean(mBookId, Long.parseLong(chapter.getStringId()), mChapterPos, mPagePos));
        }
    }

    public void setTextSize(int textSize) {
        mSettings.setTextSize(textSize);
        applyTextSize();
        // A new size changes how many lines fit, so the chapter is laid out again and the page
        // clamped into the new count.
        relayout();
    }

    public void setPageMode(PageMode mode) {
        // Only stored: PageView reads the mode at each page turn.
        mSettings.setPageMode(mode);
    }

    public void setPageStyle(PageStyle style) {
        mSettings.setPageStyle(style);
        mPageView.invalidate();
        if (mListener != null) {
            mListener.onStyleChange();
        }
    }

    public void setNightMode(boolean nightMode) {
        mSettings.setNightMode(nightMode);
        mPageView.invalidate();
        if (mListener != null) {
            mListener.onStyleChange();
        }
    }

    /**
     * The page view's size; the chapter is laid out again for it.
     */
    void prepareDisplay(int width, int height) {
        mWidth = width;
        mHeight = height;
        relayout();
    }

    private void relayout() {
        // Reopens only chapters that were laid out or failed to lay out; a loading or locked
        // chapter has no text to lay out.
        if (mStatus == STATUS_FINISH || mStatus == STATUS_ERROR) {
            openChapter(mChapterPos);
        }
        mPageView.invalidate();
    }

    private float lineHeight(Paint paint) {
        // Each line takes 1.5 times its text size, so 54 px text takes 81 px.
        return paint.getTextSize() * 1.5f;
    }

    private List<TxtPage> paginate(DChaptersBean chapter) {
        List<TxtPage> pages = new ArrayList<>();
        // Without a view size there is nothing to lay out. The empty list makes openChapter set
        // ERROR, and prepareDisplay reopens the chapter once the view has a size.
        if (mWidth == 0 || mHeight == 0) {
            return pages;
        }
        float contentWidth = mWidth - 2 * mMarginWidth;
        float contentHeight = mHeight - mMarginTop - mMarginBottom;
        // left is the height still free on the page being filled; 1620 px of content height and 81
        // px lines give 20 body lines a page.
        float left = contentHeight;
        List<String> lines = new ArrayList<>();
        int titleLines = 0;
        boolean title = true;
        try (BufferedReader reader = new BufferedReader(
                new FileReader(BookRepositoryModel.getBookFile(mBookId, chapter.getStringId())))) {
            String paragraph = chapter.getTitle();
            // While title is true, readLine is skipped, so the first paragraph is the chapter
            // title and the file is read only after it.
            while (title || (paragraph = reader.readLine()) != null) {
                if (!title) {
                    paragraph = paragraph.trim();
                    // Blank lines are dropped, and each kept paragraph gets a four-space indent.
                    if (paragraph.isEmpty()) {
                        continue;
                    }
                    paragraph = "    " + paragraph;
                }
                Paint paint = title ? mTitlePaint : mTextPaint;
                while (paragraph.length() > 0) {
                    // The page is closed before a line that would not fit, so a paragraph can run
                    // on to the next page.
                    if (left < lineHeight(paint)) {
                        pages.add(page(chapter, pages.size(), lines, titleLines));
                        lines = new ArrayList<>();
                        titleLines = 0;
                        left = contentHeight;
                    }
                    int count = paint.breakText(paragraph, true, contentWidth, null);
                    // Breaks after the last space at or before the first char that does not fit,
                    // so words stay whole. If 30 chars fit and that space is at 26, the line takes
                    // 27 chars, space included. A space only at index 0, or no space at all, keeps
                    // the hard break.
                    if (count < paragraph.length() && paragraph.lastIndexOf(' ', count) > 0) {
                        count = paragraph.lastIndexOf(' ', count) + 1;
                    }
                    lines.add(paragraph.substring(0, count));
                    paragraph = paragraph.substring(count);
                    left -= lineHeight(paint);
                    if (title) {
                        titleLines++;
                    }
                }
                if (title) {
                    // A gap of one body line follows the title; draw leaves the same gap after the
                    // last title line.
                    left -= lineHeight(mTextPaint);
                    title = false;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A file that cannot be read gives no pages, so the chapter shows the error tip.
            return new ArrayList<>();
        }
        if (!lines.isEmpty()) {
            pages.add(page(chapter, pages.size(), lines, titleLines));
        }
        return pages;
    }

    private static TxtPage page(DChaptersBean chapter, int position, List<String> lines, int titleLines) {
        TxtPage page = new TxtPage();
        page.position = position;
        page.title = chapter.getTitle();
        page.lines = lines;
        page.titleLines = titleLines;
        return page;
    }

    /**
     * Draws the current page, or what the chapter is waiting for.
     */
    void draw(Canvas canvas) {
        // Night mode overrides the chosen style without changing it, so turning night off brings
        // the chosen style back.
        PageStyle style = mSettings.isNightMode() ? PageStyle.NIGHT : mSettings.getPageStyle();
        int fontColor = ContextCompat.getColor(mContext, style.getFontColor());
        canvas.drawColor(ContextCompat.getColor(mContext, style.getBgColor()));
        mTextPaint.setColor(fontColor);
        mTitlePaint.setColor(fontColor);
        mTipPaint.setColor(fontColor);
        // Each state other than FINISH draws one centred tip instead of a page, with the loading
        // text as the fallback.
        if (mStatus != STATUS_FINISH) {
            int tip = mStatus == STATUS_LOCKED ? R.string.read_chapter_locked
                    : mStatus == STATUS_ERROR ? R.string.read_chapter_error : R.string.read_chapter_loading;
            String text = mContext.getString(tip);
            canvas.drawText(text, (mWidth - mTextPaint.measureText(text)) / 2, mHeight / 2f, mTextPaint);
            return;
        }
        TxtPage page = getCurPage();
        float y = mMarginTop;
        for (int i = 0; i < page.lines.size(); i++) {
            Paint paint = i < page.titleLines ? mTitlePaint : mTextPaint;
            // y moves to the bottom of each line's 1.5x slot, and the baseline sits half a text
            // size above it.
            y += lineHeight(paint);
            canvas.drawText(page.lines.get(i), mMarginWidth, y - paint.getTextSize() * 0.5f, paint);
            if (i + 1 == page.titleLines) {
                y += lineHeight(mTextPaint);
            }
        }
        // Footer: the 1-based page out of the chapter's page count on the right (3/12, for
        // example) and the chapter title on the left, both 12 dp above the bottom.
        String position = (mPagePos + 1) + "/" + mPages.size();
        canvas.drawText(position, mWidth - mMarginWidth - mTipPaint.measureText(position), mHeight - dp(12), mTipPaint);
        canvas.drawText(page.title, mMarginWidth, mHeight - dp(12), mTipPaint);
    }
}
