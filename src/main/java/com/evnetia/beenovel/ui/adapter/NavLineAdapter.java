/*
 * Feeds a ListView-style AdapterView with navigation entries held as maps of title, icon, jump and
 * code. getView reuses rows through a ViewHolder kept in the view tag and shows each entry's title
 * and icon. On tap it dispatches on the jump value to one of five screens, passing the title and,
 * for some screens, a code or type. The list arrives through putData, not the constructor.
 */
package com.evnetia.beenovel.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnetia.beenovel.R;
import com.evnetia.beenovel.model.BookPictureManager;
import com.evnetia.beenovel.ui.activity.BookListActivity;
import com.evnetia.beenovel.ui.activity.CompleteBookActivity;
import com.evnetia.beenovel.ui.activity.TopCategoryListActivity;
import com.evnetia.beenovel.ui.activity.TopFreeLimitedActivity;
import com.evnetia.beenovel.ui.activity.TopRankActivity;

import java.util.List;
import java.util.Map;

public class NavLineAdapter extends BaseAdapter {

    Context mContext;
    /**
     * Stays null until putData runs, so putData must be called before the adapter is attached, or
     * getCount fails.
     */
    List<Map<String, Object>> books;

    public NavLineAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return books.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the map; a caller that wants the entry must index
        // books.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        ViewHolder viewHolder;
        // Inflation and the two lookups happen once per new row; recycled rows take the holder
        // back from the tag.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_navtogger, null);
            viewHolder = new ViewHolder();
            viewHolder.textView = convertView.findViewById(R.id.tv_name);
            viewHolder.ll_parent = convertView.findViewById(R.id.ll_parent);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Map<String, Object> book = books.get(position);
        String title = (String) book.get("title");
        String icon = (String) book.get("icon");
        // A missing title leaves the text as the recycled row last had it.
        if (title != null && viewHolder.textView != null) {
            viewHolder.textView.setText(title);
        }
        // The image view is looked up on every bind, unlike the other two holder fields.
        viewHolder.imageView = convertView.findViewById(R.id.iv_image);
        BookPictureManager.display(mContext,icon,R.drawable.placeholder_book_portrait,viewHolder.imageView);
        viewHolder.ll_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The entry is read again at tap time from the current books list, so it reflects
                // any list swapped in by putData after binding.
                Map<String, Object> book = books.get(position);
                String jump = (String) book.get("jump");
                String title = (String) book.get("title");
                String code = (String) book.get("code");

                // jump is dereferenced directly, so every entry needs one; values are compared
                // ignoring case, and an unmatched value does nothing.
                if (jump.equalsIgnoreCase("cate")) {//category
                    Intent intent = new Intent(mContext, TopCategoryListActivity.class);
                    intent.putExtra("title", title);
                    mContext.startActivity(intent);
                } else if (jump.equalsIgnoreCase("chart")) { //排行榜
                    Intent intent = new Intent(mContext, TopRankActivity.class);
                    intent.putExtra("title", title);
                    mContext.startActivity(intent);

                } else if (jump.equalsIgnoreCase("normal_list")) {//书籍列表

                    // Only this branch uses code, which goes to BookListActivity along with the
                    // title.
                    BookListActivity.startActivity(mContext,title,code);
                } else if (jump.equalsIgnoreCase("wanben")) {//完本
                    Intent intent = new Intent(mContext, CompleteBookActivity.class);
                    intent.putExtra("title", title);
                    mContext.startActivity(intent);
                }else if(jump.equalsIgnoreCase("xianmian")){

                    Intent intent = new Intent(mContext, TopFreeLimitedActivity.class);
                    intent.putExtra("title", title);
                    intent.putExtra("type","xianmian");
                    mContext.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    /**
     * Only swaps the reference; nothing here calls notifyDataSetChanged, so a visible list shows
     * the new entries only after a refresh.
     */
    public void putData(List<Map<String, Object>> books) {
        this.books = books;
    }

    static class ViewHolder {
        ImageView imageView;
        TextView textView;
        LinearLayout ll_parent;
    }
}
