package com.evnetia.beenovel.ui.reader;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evnetia.beenovel.R;
import com.evnetia.beenovel.bean.bookDetail.DChaptersBean;

/**
 * 目录
 */
public class CategoryHolder extends ViewHolderImpl<DChaptersBean> {
    private TextView mTvChapter;
    private ImageView mTvDownload;
    private View vLine;
    private ImageView lock;//解锁图标 -1- 上锁

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_category;
    }

    @Override
    public void initView() {
        mTvChapter = (TextView) findById(R.id.tv_category_chapter);
        lock = (ImageView) findById(R.id.iv_category_lock);
        vLine = (View) findById(R.id.item_category_line);
        mTvDownload = (ImageView) findById(R.id.iv_category_download);
    }

    /**
     * Resets the selected state and colors, since rows are recycled. setSelectedChapter must come
     * after this.
     */
    @Override
    public void onBind(DChaptersBean value, int pos) {
        mTvChapter.setSelected(false);
        mTvChapter.setText(value.getTitle());
        // Pay state -1 marks a locked chapter.
        int visibility_lock = (value.getPayState() == -1)? View.VISIBLE : View.GONE;
        lock.setVisibility(visibility_lock);
        if (ReadSettingModel.getInstance().isNightMode()){
            mTvChapter.setTextColor(ContextCompat.getColor(getContext(), R.color.color_aaaaaa));
            vLine.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.color_373a3d));
        }else {
            mTvChapter.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
            vLine.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.color_dfdfdf));
        }
        // The download icon shows only for downloaded chapters that are not locked, so both icons
        // never show together.
        if (value.isDownload){
            if (visibility_lock == View.GONE) {
                mTvDownload.setVisibility(View.VISIBLE);
            }else {
                mTvDownload.setVisibility(View.GONE);
            }
        }else {
            mTvDownload.setVisibility(View.GONE);
        }

    }

    /**
     * Overrides the night or day color set in onBind.
     */
    public void setSelectedChapter() {
        mTvChapter.setTextColor(ContextCompat.getColor(getContext(), R.color.colorSelected));
        mTvChapter.setSelected(true);
    }
}
