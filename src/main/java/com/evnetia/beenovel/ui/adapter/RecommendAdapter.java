/*
 * Renders bookshelf entries (DRecommend.RecommendBooks) as rows from item_recommend_main, each
 * created in OnCreateViewHolder as an anonymous BaseViewHolder whose setData fills the views. Each
 * row shows the title, the last-read chapter or a placeholder, flags for pinned, checkbox and
 * refresh progress, and a cover that depends on the SettingModel no-cover setting.
 */
package com.evnetia.beenovel.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evnetia.beenovel.R;
import com.evnetia.beenovel.bean.bookshelf.DRecommend;
import com.evnetia.beenovel.model.SettingModel;
import com.evnetia.beenovel.view.recyclerview.adapter.BaseViewHolder;
import com.evnetia.beenovel.view.recyclerview.adapter.RecyclerArrayAdapter;

public class RecommendAdapter extends RecyclerArrayAdapter<DRecommend.RecommendBooks> {

    public RecommendAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<DRecommend.RecommendBooks>(parent, R.layout.item_recommend_main) {
            @Override
            public void setData(DRecommend.RecommendBooks element, int pos) {
                super.setData(element, pos);
                String noLastText = mContext.getResources().getString(R.string.nb_no_last);
                // A chapter counts as real only when it is non-null, non-empty and does not
                // contain the nb_no_last text. For example, an empty string or a value that embeds
                // that text both fall to the else branch, which shows the placeholder and reveals
                // rlLastTop. A real chapter hides rlLastTop instead.
                if (element.lastReadChapter != null && !element.lastReadChapter.isEmpty()
                        && !element.lastReadChapter.contains(noLastText)) {
                    holder.setText(R.id.tvLastRead, element.lastReadChapter);
                    holder.getView(R.id.rlLastTop).setVisibility(View.GONE);
                } else {
                    holder.setText(R.id.tvLastRead, noLastText);
                    holder.getView(R.id.rlLastTop).setVisibility(View.VISIBLE);
                }
                holder.setText(R.id.tvName, element.title);

                holder.setVisible(R.id.ivIsTop, element.isTop);
                holder.setVisible(R.id.checkbox_shelf, element.showCheckBox);

                // With no-cover on, the default drawable is set explicitly rather than skipped, so
                // a recycled row does not keep another book's cover.
                if (!SettingModel.getInstance().isNoneCover()) {
                    holder.setRoundImageUrl(R.id.iv_shelf_cover, element.cover,
                            R.drawable.ibrand_app_chapter_default);
                } else {
                    holder.setImageResource(R.id.iv_shelf_cover, R.drawable.ibrand_app_chapter_default);
                }
                // Both branches set visibility, so the progress bar of a reused row always matches
                // the current element.
                if (element.showRefresh) {
                    holder.getView(R.id.pbRefresh).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.pbRefresh).setVisibility(View.GONE);
                }
            }
        };
    }
}
