/*
 * Binds search results (DSearchBean) to rows from item_searching. Each row shows a rounded cover,
 * title, category name, intro, and a status label whose text and colours come from the book's
 * completion state.
 */
package com.evnetia.beenovel.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnetia.beenovel.R;
import com.evnetia.beenovel.bean.search.DSearchBean;
import com.evnetia.beenovel.view.recyclerview.adapter.BaseViewHolder;
import com.evnetia.beenovel.view.recyclerview.adapter.RecyclerArrayAdapter;

public class SearchAdapter extends RecyclerArrayAdapter<DSearchBean> {
    public SearchAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<DSearchBean>(parent, R.layout.item_searching) {
            @Override
            public void setData(DSearchBean element, int pos) {
                holder.setRoundImageUrl(R.id.iv_search_cover, element.getCover(), R.drawable.ibrand_app_chapter_default);
                holder.setText(R.id.tvTitle, element.getTitle());
                holder.setText(R.id.tvCateName, element.getCateName());
                holder.setText(R.id.tvIntro, element.getIntro());
                TextView tvOverAccept = holder.getView(R.id.tvOverAccept);
                // State 0 shows the nb_acceptance text in blue on the 3374bd background, and state
                // 1 shows nb_over in green on the 2eb85d background. Any other value hides the
                // label with GONE so it takes no space. Every branch sets visibility, so a
                // recycled row cannot keep the previous book's label.
                if (element.getBookCompleteState() == 0) {//连载中
                    tvOverAccept.setVisibility(View.VISIBLE);
                    tvOverAccept.setText(mContext.getResources().getString(R.string.nb_acceptance));
                    tvOverAccept.setBackground(mContext.getResources().getDrawable(R.drawable.background_3374bd_tran_2));
                    tvOverAccept.setTextColor(mContext.getResources().getColor(R.color.b_reading_blue));
                } else if (element.getBookCompleteState() == 1) {
                    tvOverAccept.setVisibility(View.VISIBLE);
                    tvOverAccept.setText(mContext.getResources().getString(R.string.nb_over));
                    tvOverAccept.setBackground(mContext.getResources().getDrawable(R.drawable.background_2eb85d_tran_2));
                    tvOverAccept.setTextColor(mContext.getResources().getColor(R.color.b_reading_green));
                } else {
                    tvOverAccept.setVisibility(View.GONE);
                }


            }
        };
    }

}
