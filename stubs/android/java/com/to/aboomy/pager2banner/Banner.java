// Replacement for the pager2banner Banner: a FrameLayout holding a ViewPager2 made in code. It
// turns to the next page every auto-turning interval while attached (back to the first after
// the last), keeps an indicator in step, and can show part of the neighbouring pages.
package com.to.aboomy.pager2banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

public class Banner extends FrameLayout {
    private final ViewPager2 pager;
    private final CompositePageTransformer transformers = new CompositePageTransformer();
    private final Runnable turner = this::turnPage;
    private Indicator indicator;
    private ViewPager2.OnPageChangeCallback outerListener;
    private long autoTurningTime;

    private final RecyclerView.AdapterDataObserver countObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateCount();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateCount();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateCount();
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager2(context);
        pager.setPageTransformer(transformers);
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (indicator != null) {
                    indicator.setCurrentPage(position);
                }
                // A page chosen by hand gets the full interval too.
                startTurning();
            }
        });
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    // Pages turn every time milliseconds; 0 or less stops turning.
    public void setAutoTurningTime(long time) {
        autoTurningTime = time;
        startTurning();
    }

    // attachToBanner true places the indicator at the bottom of the banner; false leaves it where
    // it already is in the layout.
    public void setIndicator(Indicator indicator, boolean attachToBanner) {
        if (this.indicator != null && this.indicator.getView().getParent() == this) {
            removeView(this.indicator.getView());
        }
        this.indicator = indicator;
        if (attachToBanner) {
            addView(indicator.getView(), new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        }
        updateCount();
    }

    // sideWidth: how much of each neighbouring page shows at the sides; pageGap: the space between
    // pages. Both in pixels.
    public void setPageMargin(int sideWidth, int pageGap) {
        RecyclerView list = (RecyclerView) pager.getChildAt(0);
        list.setPadding(sideWidth + pageGap, 0, sideWidth + pageGap, 0);
        list.setClipToPadding(false);
        pager.setOffscreenPageLimit(1);
        transformers.addTransformer(new MarginPageTransformer(pageGap));
    }

    public void addPageTransformer(ViewPager2.PageTransformer transformer) {
        transformers.addTransformer(transformer);
    }

    public void setOuterPageChangeListener(ViewPager2.OnPageChangeCallback listener) {
        if (outerListener != null) {
            pager.unregisterOnPageChangeCallback(outerListener);
        }
        outerListener = listener;
        if (listener != null) {
            pager.registerOnPageChangeCallback(listener);
        }
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        RecyclerView.Adapter<?> old = pager.getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(countObserver);
        }
        pager.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(countObserver);
        }
        updateCount();
        startTurning();
    }

    private int pageCount() {
        RecyclerView.Adapter<?> adapter = pager.getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private void updateCount() {
        if (indicator != null) {
            indicator.setPageCount(pageCount());
            indicator.setCurrentPage(pager.getCurrentItem());
        }
    }

    private void startTurning() {
        removeCallbacks(turner);
        if (autoTurningTime > 0 && isAttachedToWindow()) {
            postDelayed(turner, autoTurningTime);
        }
    }

    private void turnPage() {
        int count = pageCount();
        if (count > 1) {
            int next = pager.getCurrentItem() + 1;
            if (next < count) {
                pager.setCurrentItem(next, true);
            } else {
                pager.setCurrentItem(0, false);
            }
        }
        startTurning();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startTurning();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turner);
        super.onDetachedFromWindow();
    }
}
