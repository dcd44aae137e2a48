package com.evnetia.beenovel.ui.reader;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * The reader's page: draws its PageLoader's current page and turns pages on touch. A tap on the
 * left or right third, or a swipe, turns back or forward (sliding the pages in SLIDE mode, laying
 * the new page over the old one in COVER mode, at once in NONE); a tap in the middle goes to the
 * touch listener, which may also take any touch while the reader's menus show.
 */
public class PageView extends View {

    public interface TouchListener {
        /**
         * True when the touch is taken (e.g. to hide the menus) and no page is turned.
         */
        boolean intercept();

        void center();
    }

    private PageLoader mLoader;
    private TouchListener mTouchListener;
    private float mDownX;
    private Bitmap mFromPage;
    private Bitmap mToPage;
    private boolean mForward;
    private float mProgress;
    private PageMode mMode;

    public PageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setPageLoader(PageLoader loader) {
        mLoader = loader;
        if (getWidth() > 0) {
            loader.prepareDisplay(getWidth(), getHeight());
        }
    }

    PageLoader loader() {
        return mLoader;
    }

    public void setTouchListener(TouchListener listener) {
        mTouchListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mLoader != null) {
            mLoader.prepareDisplay(w, h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mLoader == null) {
            return;
        }
        if (mToPage == null) {
            mLoader.draw(canvas);
            return;
        }
        float shift = getWidth() * mProgress * (mForward ? -1 : 1);
        float incoming = shift + (mForward ? getWidth() : -getWidth());
        canvas.drawBitmap(mFromPage, mMode == PageMode.SLIDE ? shift : 0, 0, null);
        canvas.drawBitmap(mToPage, incoming, 0, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (mTouchListener != null && mTouchListener.intercept()) {
                return true;
            }
            float dx = event.getX() - mDownX;
            if (Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                turnPage(dx < 0);
            } else if (event.getX() < getWidth() / 3f) {
                turnPage(false);
            } else if (event.getX() > getWidth() * 2 / 3f) {
                turnPage(true);
            } else if (mTouchListener != null) {
                mTouchListener.center();
            }
        }
        return true;
    }

    /**
     * Turns one page forward or back, animated by the page mode.
     */
    public void turnPage(boolean forward) {
        if (mLoader == null) {
            return;
        }
        mMode = ReadSettingModel.getInstance().getPageMode();
        boolean animate = mMode != PageMode.NONE && getWidth() > 0 && getHeight() > 0;
        Bitmap from = animate ? snapshot() : null;
        if (!(forward ? mLoader.next() : mLoader.prev())) {
            return;
        }
        if (!animate) {
            invalidate();
            return;
        }
        mFromPage = from;
        mToPage = snapshot();
        mForward = forward;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(300);
        animator.addUpdateListener(a -> {
            mProgress = (float) a.getAnimatedValue();
            if (mProgress >= 1f) {
                mFromPage = null;
                mToPage = null;
            }
            invalidate();
        });
        animator.start();
    }

    private Bitmap snapshot() {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        mLoader.draw(new Canvas(bitmap));
        return bitmap;
    }
}
