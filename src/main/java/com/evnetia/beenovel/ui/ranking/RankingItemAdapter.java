/*
 * Binds each ranked book, given as a map of fields, to an item_book_list_rank row: cover, name,
 * category and intro text, plus a medal image for the top three positions.
 */
package com.evnetia.beenovel.ui.ranking;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evnetia.beenovel.R;
import com.evnetia.beenovel.model.SettingModel;
import com.evnetia.beenovel.view.recyclerview.adapter.BaseViewHolder;
import com.evnetia.beenovel.view.recyclerview.adapter.RecyclerArrayAdapter;

import java.util.Map;

public class RankingItemAdapter extends RecyclerArrayAdapter<Map<String, Object>> {

    public RankingItemAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<Map<String, Object>>(parent, R.layout.item_book_list_rank) {

            @Override
            public void setData(Map<String, Object> dataMap, int pos) {
                super.setData(dataMap, pos);

                // When the cover setting is off, every row shows the default image instead of
                // loading the cover URL.
                if (!SettingModel.getInstance().isNoneCover()) {
                    String imgURL = (String) dataMap.get("cover");
                    holder.setRoundImageUrl(R.id.iv_cover, imgURL, R.drawable.ic_img_default);
                } else {
                    holder.setImageResource(R.id.iv_cover, R.drawable.ic_img_default);
                }
                // Values are cast straight to String from the map keys bookName, cateName and
                // intro.
                String bookName = (String) dataMap.get("bookName");
                String category = (String) dataMap.get("cateName");
                String description = (String) dataMap.get("intro");

                holder.setText(R.id.tv_name, bookName);
                holder.setText(R.id.tv_category, category);
                holder.setText(R.id.tv_description, description);

                ImageView iv_rank = holder.getView(R.id.iv_rank);
                // Visibility is set on every bind because rows are recycled: a holder that showed
                // a medal at position 0 must hide it when reused for position 7.
                iv_rank.setVisibility(View.VISIBLE);
                // Positions 0, 1 and 2 get ic_rank1, ic_rank2 and ic_rank3, and every other
                // position has no badge.
                switch (pos) {
                    case 0:
                        iv_rank.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_rank1));
                        break;

                    case 1:
                        iv_rank.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_rank2));
                        break;

                    case 2:
                        iv_rank.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_rank3));
                        break;

                    default:
                        iv_rank.setVisibility(View.GONE);
                        break;
                }
            }
        };
    }

}
