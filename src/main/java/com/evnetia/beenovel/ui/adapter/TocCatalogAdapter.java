/*
 * Fills a table of contents from DChaptersBean items using item_toc_catalog_list. Each row shows
 * the chapter title, a VIP badge for paid chapters, and a download icon with a distinct title
 * colour for downloaded ones.
 */
package com.evnetia.beenovel.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnetia.beenovel.R;
import com.evnetia.beenovel.bean.bookDetail.DChaptersBean;
import com.evnetia.beenovel.view.easyadapter.abslistview.EasyLVAdapter;
import com.evnetia.beenovel.view.easyadapter.abslistview.EasyLVHolder;

import java.util.List;

public class TocCatalogAdapter extends EasyLVAdapter<DChaptersBean> {

    public TocCatalogAdapter(Context context, List<DChaptersBean> list, String bookId) {
        super(context, list, R.layout.item_toc_catalog_list);
    }

    @Override
    public void convert(EasyLVHolder holder, int position, DChaptersBean item) {
        TextView tvTitle = holder.getView(R.id.tvChapterTitle);
        ImageView ivDownload = holder.getView(R.id.ivDownload);

        tvTitle.setText(item.getTitle());//章节名称
        // A payState of -1 marks the chapter as VIP and shows ivIsVip; any other value hides the
        // badge.
        boolean isVip = item.getPayState() == -1;
        holder.setVisible(R.id.ivIsVip, isVip);
        //显示下载按钮
        if (item.isDownload) {
            if (!isVip) {
                ivDownload.setVisibility(View.VISIBLE);
                tvTitle.setTextColor(mContext.getResources().getColor(R.color.fiction_catalog_download));
            } else {
                tvTitle.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                ivDownload.setVisibility(View.GONE);
            }
        } else {
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            ivDownload.setVisibility(View.GONE);
        }
    }
}
