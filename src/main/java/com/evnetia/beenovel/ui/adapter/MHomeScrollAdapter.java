/*
 * Binds book maps for a home card, setting the title from bookName and the cover from cover, and
 * opens BookDetailActivity for the row's bookId on click. The cardType stored by putData is read
 * only when a click logs its analytics event.
 */
package com.evnetia.beenovel.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.evnetia.beenovel.R;
import com.evnetia.beenovel.model.BookPictureManager;
import com.evnetia.beenovel.ui.activity.BookDetailActivity;
import com.evnetia.beenovel.utils.MEventUtils;
import com.evnetia.beenovel.view.easyadapter.recyclerview.EasyRVAdapter;
import com.evnetia.beenovel.view.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;
import java.util.Map;

public class MHomeScrollAdapter extends EasyRVAdapter<Map<String, Object>> {


  String cardType;
  public MHomeScrollAdapter(Context context, List<Map<String, Object>> list, int... layoutIds) {
    super(context, list, layoutIds);
  }

  @Override
  protected void onBindData(EasyRVHolder holder, int position, Map<String, Object> item) {
    String name = (String) item.get("bookName");

    holder.setText(R.id.tv_name, name);
    String icon = (String) item.get("cover");
    ImageView iv_image = holder.getView(R.id.iv_image);

    // The cover loads only when the map has one and the layout in use contains iv_image, since
    // several layouts can be passed in.
    if (icon != null && iv_image != null) {
      BookPictureManager.display(mContext,icon,R.drawable.placeholder_book_portrait,iv_image);
    }
    Long bookId = QuickLayoutAdapter.ObjectToLong(item,"bookId");

    holder.setOnItemViewClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // card 点击
        MEventUtils.logEvent("Card_"+cardType+"_Click");
        BookDetailActivity.startActivity(mContext, bookId.toString());
      }
    });
  }
  /**
   * Call this before rows can be clicked; otherwise the logged event name contains null.
   */
  public void putData(String cardType){
    this.cardType = cardType;

  }
}
