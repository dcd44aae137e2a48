/*
 * List adapter that shows each string of its list in the tv_name view of an item_auto_complete
 * row; the EasyLVAdapter base calls convert with the row's holder, position and string.
 */
package com.evnetia.beenovel.ui.adapter;

import android.content.Context;

import com.evnetia.beenovel.R;
import com.evnetia.beenovel.view.easyadapter.abslistview.EasyLVAdapter;
import com.evnetia.beenovel.view.easyadapter.abslistview.EasyLVHolder;

import java.util.List;

public class AutoCompleteAdapter extends EasyLVAdapter<String> {
    public AutoCompleteAdapter(Context context, List<String> mDatas) {
        super(context, mDatas,R.layout.item_auto_complete);
    }

    @Override
    public void convert(EasyLVHolder holder, int position, String s) {
        holder.setText(R.id.tv_name,s);
    }
}
