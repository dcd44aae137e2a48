/*
 * Recycler adapter for editing the bookshelf. Each row shows a book's title, its last-read
 * chapter, its cover, a pinned mark and a selection checkbox. Selection is stored in each item's
 * isSeleted field, so the caller reads the chosen books from the data rather than from the views.
 * The checkbox and a tap anywhere on the row both toggle that field.
 */
package com.evnetia.beenovel.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.evnetia.beenovel.R;
import com.evnetia.beenovel.bean.bookshelf.DRecommend;
import com.evnetia.beenovel.model.SettingModel;
import com.evnetia.beenovel.utils.FormatUtils;
import com.evnetia.beenovel.view.recyclerview.adapter.BaseViewHolder;
import com.evnetia.beenovel.view.recyclerview.adapter.RecyclerArrayAdapter;

public class EditBookShelfAdapter extends RecyclerArrayAdapter<DRecommend.RecommendBooks> {
    public EditBookShelfAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

        return new BaseViewHolder<DRecommend.RecommendBooks>(parent, R.layout.item_edit_book) {
            @Override
            public void setData(final DRecommend.RecommendBooks item, int position) {
                super.setData(item, position);
                String updateTime = "";
                if (!(TextUtils.isEmpty(FormatUtils.getDescriptionTimeFromDateString(item.updated)))) {
                    updateTime = FormatUtils.getDescriptionTimeFromDateString(item.updated) + ":";
                }
                // A null or empty last-read chapter falls back to the not-read string.
                if (item.lastReadChapter != null && !item.lastReadChapter.isEmpty()) {
                    holder.setText(R.id.tv_book_chapter, item.lastReadChapter);
                } else {
                    holder.setText(R.id.tv_book_chapter, mContext.getResources().getString(R.string.notread));
                }
                holder.setText(R.id.tv_book_name, item.title);
                // The pinned mark is shown only for books whose isTop flag is set.
                holder.setVisible(R.id.iv_top, item.isTop);


                // With the no-cover setting on, every row shows the local placeholder instead of
                // loading the cover URL.
                if (!SettingModel.getInstance().isNoneCover()) {
                    holder.setRoundImageUrl(R.id.img_cover, item.cover, R.drawable.aini);
                } else {
                    holder.setImageResource(R.id.img_cover, R.drawable.aini);
                }
                final CheckBox ckBoxSelect = holder.getView(R.id.ckBox_select);
                // Detach the listener of a recycled row so it does not write into the previous item
                ckBoxSelect.setOnCheckedChangeListener(null);
                // setChecked runs while no listener is attached, so restoring the saved state
                // writes nothing back into any item.
                ckBoxSelect.setChecked(item.isSeleted);
                ckBoxSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        item.isSeleted = isChecked;
                    }
                });
                // A row tap flips the field first and then the checkbox; the checkbox listener
                // then stores the same value again, so field and box stay equal.
                holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        item.isSeleted = !item.isSeleted;
                        ckBoxSelect.setChecked(item.isSeleted);
                    }
                });
            }
        };
    }


}
