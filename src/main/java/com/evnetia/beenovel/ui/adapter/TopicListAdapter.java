/*
 * Shows a topic's book list where position 0 is a large banner row and every later position is a
 * standard book row. getViewType maps positions to type 0 or 1, and OnCreateViewHolder picks the
 * layout and binding from that type, so both methods must use the same numbers.
 */
package com.evnetia.beenovel.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.evnetia.beenovel.R;
import com.evnetia.beenovel.bean.DSubCategoryBean;
import com.evnetia.beenovel.model.SettingModel;
import com.evnetia.beenovel.view.recyclerview.adapter.BaseViewHolder;
import com.evnetia.beenovel.view.recyclerview.adapter.RecyclerArrayAdapter;

public class TopicListAdapter extends RecyclerArrayAdapter<DSubCategoryBean> {
    public TopicListAdapter(Context context) {
        super(context);
    }

    // only the first item uses the big topic layout
    @Override
    public int getViewType(int position) {
        // For example, position 0 gives 0 (the big layout), and positions 1, 2, 3 and so on give
        // 1.
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new BaseViewHolder<DSubCategoryBean>(parent, R.layout.item_topic_list_big) {
                @Override
                public void setData(DSubCategoryBean element, int pos) {
                    super.setData(element, pos);
                    // The banner row binds only its cover image, using the mipmap topic
                    // placeholder while loading; no text is set.
                    holder.setImageUrl(R.id.iv, element.getCover(), R.mipmap.ic_topic_placeholder);
                }
            };
        } else {
            return new BaseViewHolder<DSubCategoryBean>(parent, R.layout.item_category_all) {
                @Override
                public void setData(DSubCategoryBean element, int pos) {
                    super.setData(element, pos);
                    // Matches the sub-category row binding: the cover follows the no-cover
                    // setting, then name, category and intro are filled.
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
}
