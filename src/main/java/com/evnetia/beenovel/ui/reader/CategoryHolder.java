/*
 * Binds one chapter row in the contents list. It sets the title, a lock icon for chapters whose
 * pay state is -1, a download mark, and text and divider colours that follow the reader's night
 * mode setting. onBind resets selection and colour every time, so setSelectedChapter has to be
 * applied afterwards to highlight the current chapter.
 */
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
    private ImageView mIvDownload;
    private View vLine;
    private ImageView mIvLock;//解锁图标 -1- 上锁

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_category;
    }

    @Override
    public void initView() {
        mTvChapter = findById(R.id.tv_category_chapter);
        mIvLock = findById(R.id.iv_category_lock);
        vLine = findById(R.id.item_category_line);
        mIvDownload = findById(R.id.iv_category_download);
    }

    @Override
    public void onBind(DChaptersBean value, int pos) {
        mTvChapter.setSelected(false);
        mTvChapter.setText(value.getTitle());
        // Only a pay state of exactly -1 shows the lock; any other value hides it.
        int lockVisibility = (value.getPayState() == -1)? View.VISIBLE : View.GONE;
        mIvLock.setVisibility(lockVisibility);
        if (ReadSettingModel.getInstance().isNightMode()){
            mTvChapter.setTextColor(ContextCompat.getColor(getContext(), R.color.color_aaaaaa));
            vLine.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.color_373a3d));
        }else {
            mTvChapter.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
            vLine.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.color_dfdfdf));
        }
        // The download mark shows only for downloaded chapters that are not locked, so the two
        // icons never appear together.
        if (value.isDownload){
            if (lockVisibility == View.GONE) {
                mIvDownload.setVisibility(View.VISIBLE);
            }else {
                mIvDownload.setVisibility(View.GONE);
            }
        }else {
            mIvDownload.setVisibility(View.GONE);
        }

    }

    public void setSelectedChapter() {
        // Overrides the night or day colour that onBind set.
        mTvChapter.setTextColor(ContextCompat.getColor(getContext(), R.color.colorSelected));
        mTvChapter.setSelected(true);
    }
}
