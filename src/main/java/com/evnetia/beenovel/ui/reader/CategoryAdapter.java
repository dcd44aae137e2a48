/*
 * List adapter for chapter entries that highlights one row, kept in currentSelected, which starts
 * as the first row.
 */
package com.evnetia.beenovel.ui.reader;

import android.view.View;
import android.view.ViewGroup;

import com.evnetia.beenovel.bean.bookDetail.DChaptersBean;

/**
 * 电子书章节类别
 */
public class CategoryAdapter extends EasyAdapter<DChaptersBean> {
    private int currentSelected = 0;

    @Override
    protected IViewHolder<DChaptersBean> onCreateViewHolder(int viewType) {
        return new CategoryHolder();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // Relies on the base adapter storing the CategoryHolder as the view's tag. Highlighting
        // after super.getView matters because binding resets colour and selection.
        CategoryHolder holder = (CategoryHolder) view.getTag();
        if (position == currentSelected) {
            holder.setSelectedChapter();
        }

        return view;
    }

    public void setChapter(int chapter) {
        // Refreshing the whole list clears the old highlight and applies the new one.
        this.currentSelected = chapter;
        notifyDataSetChanged();
    }
}
