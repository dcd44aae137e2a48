/*
 * Lists books of a sub-category (DSubCategoryBean) as rows from item_category_all. The anonymous
 * holder's setData fills a cover, book name, category name and intro.
 */
package com.evnetia.beenovel.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.evnetia.beenovel.R;
import com.evnetia.beenovel.bean.DSubCategoryBean;
import com.evnetia.beenovel.model.SettingModel;
import com.evnetia.beenovel.view.recyclerview.adapter.BaseViewHolder;
import com.evnetia.beenovel.view.recyclerview.adapter.RecyclerArrayAdapter;

public class SubCategoryAdapter extends RecyclerArrayAdapter<DSubCategoryBean> {
    public SubCategoryAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<DSubCategoryBean>(parent, R.layout.item_category_all) {
            @Override
            public void setData(DSubCategoryBean element, int pos) {
                super.setData(element, pos);
                // The global no-cover setting is read on each bind. When it is off, the rounded
                // remote cover is loaded with the default as placeholder; when it is on, the
                // default drawable is set directly and no image is fetched.
                if (!SettingModel.getInstance().isNoneCover()) {
                    holder.setRoundImageUrl(R.id.iv_list_cover, element.getCover(), R.drawable.ibrand_app_chapter_default);
                } else {
                    holder.setImageResource(R.id.iv_list_cover, R.drawable.ibrand_app_chapter_default);
                }
                holder.setText(R.id.tvTitle, element.getBookName());
                holder.setText(R.id.tvCateName, element.getCateName());
                holder.setText(R.id.tvIntro, element.getIntro());
            }
        };
    }
}
