/*
 * Backs a list of past search strings, writing each string unchanged into tv_search_hist of an
 * item_search_hist row through the EasyLVAdapter convert callback.
 */
package com.evnetia.beenovel.ui.adapter;

import android.content.Context;

import com.evnetia.beenovel.R;
import com.evnetia.beenovel.view.easyadapter.abslistview.EasyLVAdapter;
import com.evnetia.beenovel.view.easyadapter.abslistview.EasyLVHolder;

import java.util.List;

public class SearchHistoryAdapter extends EasyLVAdapter<String> {
    public SearchHistoryAdapter(Context context, List<String> list) {
        super(context, list, R.layout.item_search_hist);
    }

    @Override
    public void convert(EasyLVHolder holder, int position, String item) {
        holder.setText(R.id.tv_search_hist, item);
    }

}
