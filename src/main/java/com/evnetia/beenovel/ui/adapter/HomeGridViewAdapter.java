/*
 * Grid adapter for home-page book cards, where each book is a map of loosely typed values under
 * keys such as bookName, cover and bookId. putData must run before the grid asks for rows, since
 * books is null until then and getCount reads it. getView inflates one of seven card layouts
 * chosen by layoutType and caches its subviews in a ViewHolder. It then fills only the subviews
 * that layout has, so almost every access is null-checked. Tapping a card logs an event named
 * after cardType and opens the book detail screen for the map's bookId.
 */
package com.evnetia.beenovel.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnetia.beenovel.R;
import com.evnetia.beenovel.model.BookPictureManager;
import com.evnetia.beenovel.ui.activity.BookDetailActivity;
import com.evnetia.beenovel.utils.MEventUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomeGridViewAdapter extends BaseAdapter {

    /**
     * Set through putData: books holds one map per card, layoutType chooses the card layout, and
     * cardType goes into the click event name.
     */
    Context mContext;
    List<Map<String, Object>> books;
    int layoutType;
    String cardType;

    public HomeGridViewAdapter(Context mContext) {
        this.mContext = mContext;
    }


    @Override
    public int getCount() {
        return books.size();
    }

    /**
     * The item is just its position, and the id is the position too.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(mContext);
        ViewHolder viewHolder;
        final Map<String, Object> map = books.get(position);
        // A row is inflated only when there is no view to reuse; a reused view keeps the layout it
        // was first inflated with, since layoutType is read only on this path.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // layoutType must be one of 0, 1, 2, 4, 5, 6 or 7, because no other value inflates a
            // view for the lookups below.
            if (layoutType == 0) {
                convertView = inflater.inflate(R.layout.home_grid_item, null);
            } else if (layoutType == 1) {
                convertView = inflater.inflate(R.layout.home_grid_item_cover, null);
            } else if (layoutType == 4) {
                convertView = inflater.inflate(R.layout.home_grid_item_cover_combination, null);
            } else if (layoutType == 5) {
                convertView = inflater.inflate(R.layout.home_grid_item_cover_description, null);
            } else if (layoutType == 2) {
                convertView = inflater.inflate(R.layout.home_grid_item_3dots, null);
            } else if (layoutType == 6) {
                convertView = inflater.inflate(R.layout.home_grid_item_author, null);
            } else if (layoutType == 7) {
                convertView = inflater.inflate(R.layout.home_grid_item_cover_tags, null);
            }
            // Subviews that a layout lacks come back null and stay null in the holder. ll_parent
            // is used below without a check, so every card layout must contain it.
            viewHolder.tvMajorCate = convertView.findViewById(R.id.tv_major_cate);
            viewHolder.tv_user_name = convertView.findViewById(R.id.tv_user_name);
            viewHolder.tv_des = convertView.findViewById(R.id.tv_des);
            viewHolder.textView = convertView.findViewById(R.id.tv_business_type_title);
            viewHolder.ll_parent = convertView.findViewById(R.id.ll_parent);
            viewHolder.imageView = convertView.findViewById(R.id.imageView);
            viewHolder.tv_tag_status = convertView.findViewById(R.id.tv_tag_status);
            viewHolder.rvTags = convertView.findViewById(R.id.rv_tags);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Values are cast straight to their expected types, so a map value of another type under
        // one of these keys throws ClassCastException.
        final String bookName = (String) map.get("bookName");
        final String cateName = (String) map.get("cateName");
        final String author = (String) map.get("author");
        final String cover = (String) map.get("cover");
        final String intro = (String) map.get("intro");
        final List bookTags = (List) map.get("bookTags");
        final long bookCompleteState = QuickLayoutAdapter.ObjectToLong(map, "bookCompleteState");

        // Tags show only when the layout has a tag list and the book has at least one tag. At most
        // the first three are kept, so a book with five tags shows three.
        if (bookTags != null && viewHolder.rvTags != null && bookTags.size() > 0) {
            viewHolder.rvTags.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            int totalCount = bookTags.size();
            if(totalCount>3){
                totalCount = 3;
            }
            List newList = new ArrayList<>();
            for(int i=0;i<totalCount;i++){
                newList.add(bookTags.get(i));
            }
            // A new horizontal layout manager and HomeTagsAdapter are built on every bind,
            // replacing those left by the view's previous book.
            viewHolder.rvTags.setLayoutManager(layoutManager);
            HomeTagsAdapter adapter = new HomeTagsAdapter(mContext, newList);
            viewHolder.rvTags.setAdapter(adapter);
            viewHolder.rvTags.setHasFixedSize(true);
            adapter.notifyDataSetChanged();
        } else if (viewHolder.rvTags != null) {
            // A recycled view drops the tags of the book it showed before.
            viewHolder.rvTags.setVisibility(View.GONE);
        }


        // State 0 shows the ongoing badge, 1 shows the completed badge, and any other value hides
        // it. Both visible branches set text, background and colour, so a recycled badge keeps
        // none of its old look.
        if (viewHolder.tv_tag_status != null) {
            if (bookCompleteState == 0) {
                viewHolder.tv_tag_status.setVisibility(View.VISIBLE);
                viewHolder.tv_tag_status.setText(mContext.getResources().getString(R.string.ongoing));
                viewHolder.tv_tag_status.setBackground(mContext.getResources().getDrawable(R.drawable.shape_roundcorner_ongoing));
                viewHolder.tv_tag_status.setTextColor(mContext.getResources().getColor(R.color.roung_ongoing));
            } else if (bookCompleteState == 1) {
                viewHolder.tv_tag_status.setVisibility(View.VISIBLE);
                viewHolder.tv_tag_status.setText(mContext.getResources().getString(R.string.completed));
                viewHolder.tv_tag_status.setBackground(mContext.getResources().getDrawable(R.drawable.shape_roundcorner_completed));
                viewHolder.tv_tag_status.setTextColor(mContext.getResources().getColor(R.color.CM45C0));
            } else {
                viewHolder.tv_tag_status.setVisibility(View.GONE);
            }
        }
        // Each text and the cover are set only when both the value and the view exist, so a null
        // value leaves that view as it was. The category and author are trimmed; the book name and
        // intro are not.
        if (cateName != null && viewHolder.tvMajorCate != null) {
            viewHolder.tvMajorCate.setText(cateName.trim());
        }
        if (author != null && viewHolder.tv_user_name != null) {
            viewHolder.tv_user_name.setText(author.trim());
        }
        if (bookName != null && viewHolder.textView != null) {
            viewHolder.textView.setText(bookName);
        }
        if (intro != null && viewHolder.tv_des != null) {
            viewHolder.tv_des.setText(intro);
        }
        if (cover != null && viewHolder.imageView != null) {
            BookPictureManager.display(mContext, cover, R.drawable.aini, viewHolder.imageView);
        }
        // bookId is read on each bind and captured by a listener that replaces the previous one,
        // so a recycled card opens the book it shows now.
        final Long bookId = QuickLayoutAdapter.ObjectToLong(map, "bookId");
        viewHolder.ll_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event name embeds cardType; a cardType of hot logs Card_hot_Click.
                MEventUtils.logEvent("Card_"+cardType+"_Click");
                BookDetailActivity.startActivity(mContext, bookId.toString());
            }
        });


        return convertView;
    }


    /**
     * Stores the list by reference along with the layout and card type; it does not call
     * notifyDataSetChanged, so the caller refreshes the grid.
     */
    public void putData(List<Map<String, Object>> books, int layoutType, String cardType) {
        this.books = books;
        this.layoutType = layoutType;
        this.cardType = cardType;
    }

    /**
     * Holds one card's subviews so that findViewById runs once per inflated view; fields stay null
     * for subviews the layout does not contain.
     */
    static class ViewHolder {
        TextView tvMajorCate;
        TextView tv_user_name;
        TextView tv_des;
        TextView textView;
        LinearLayout ll_parent;
        ImageView imageView;
        TextView tv_tag_status;
        RecyclerView rvTags;
    }
}
