/*
 * Recycler adapter for book comments. Each row shows the commenter's name, a round avatar, a star
 * rating, the content, a date and a like button with its count. Tapping the like button first
 * reports the click to the listener from setOnRvItemClickListener; then, for a logged-in user
 * only, it flips the comment's like flag and adjusts its count on the item itself, so the change
 * survives rebinding. updateLikeState draws the icon, colour and count from the item, both at bind
 * time and after each toggle.
 */
package com.evnetia.beenovel.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evnetia.beenovel.R;
import com.evnetia.beenovel.bean.bookDetail.DBookComment;
import com.evnetia.beenovel.common.OnRvItemClickListener;
import com.evnetia.beenovel.model.UsersModel;
import com.evnetia.beenovel.utils.StringUtils;
import com.evnetia.beenovel.view.easyadapter.glide.GlideCircleTransform;
import com.evnetia.beenovel.view.recyclerview.adapter.BaseViewHolder;
import com.evnetia.beenovel.view.recyclerview.adapter.RecyclerArrayAdapter;

import java.math.BigDecimal;

public class CommentListAdapter extends RecyclerArrayAdapter<DBookComment> {

    private OnRvItemClickListener itemClickListener;

    public void setOnRvItemClickListener(OnRvItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    protected Context mContext;

    public CommentListAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

        return new BaseViewHolder<DBookComment>(parent, R.layout.item_book_comment) {

            @Override
            public void setData(DBookComment item, int position) {
                super.setData(item, position);
                holder.setText(R.id.tv_nick, item.getUserName());

                ImageView imageView = holder.getView(R.id.iv_icon);
                ImageView iv_like_status = holder.getView(R.id.iv_like);
                TextView tv_like_num = holder.getView(R.id.tv_like);
                RatingBar ratingBar = holder.getView(R.id.ratingBar);

                // The score is halved for the rating bar; for example, a book score of 8 shows as
                // 4 stars.
                double score = new BigDecimal(item.getBookScore()).floatValue();
                ratingBar.setRating((float) (score / 2.0));
                holder.setText(R.id.tv_content, item.getContent());
                // The comment timestamp is shown as a date only, in yyyy-MM-dd form.
                holder.setText(R.id.tv_time, StringUtils.dateConvert(item.getCommentTimestamp(), "yyyy-MM-dd"));

                // The avatar is cropped to a circle and shows the no-photo drawable until the
                // image is loaded.
                RequestOptions options = new RequestOptions().transform(new GlideCircleTransform());
                Glide.with(mContext)
                        .load(item.getAvatar())
                        .placeholder(mContext.getResources().getDrawable(R.drawable.icon_no_userphoto))
                        .apply(options)
                        .into(imageView);

                updateLikeState(item, iv_like_status, tv_like_num);

                // itemClickListener must be set before a like is tapped. It hears every tap,
                // logged in or not, and receives 0 as the position.
                iv_like_status.setOnClickListener(v -> {
                    itemClickListener.onItemClick(holder.getItemView(), 0, item);
                    if (!UsersModel.getInstance().isLogin()) {
                        return;
                    }

                    // The count moves toward the new state before the flag flips: a comment with 5
                    // likes that the user has not liked becomes 6, and one the user already liked
                    // becomes 4.
                    int like_num = item.getLikeCount();
                    if (!item.getILike()) {
                        like_num += 1;
                    } else {
                        like_num -= 1;
                    }

                    item.setLikeCount(like_num);
                    // A count of zero or less shows an empty label instead of 0.
                    if (like_num > 0) {
                        tv_like_num.setText(like_num + "");
                    } else {
                        tv_like_num.setText("");
                    }
                    // The flag is flipped after the count, so updateLikeState picks the icon and
                    // colour of the new state; it also writes the same count text again.
                    item.setILike(!item.getILike());
                    updateLikeState(item, iv_like_status, tv_like_num);
                });
            }

        };
    }


    /**
     * A comment that is not liked shows the disabled thumb in black, and a liked one shows the
     * enabled thumb in CM6C21. The count appears only when it is above zero.
     */
    public void updateLikeState(DBookComment item, ImageView iv_like_status, TextView tv_like_num) {

        if (!item.getILike()) {

            iv_like_status.setImageResource(R.drawable.ic_comment_thumb_up_disable);
            tv_like_num.setTextColor(mContext.getResources().getColor(R.color.black));
        } else {
            iv_like_status.setImageResource(R.drawable.ic_comment_thumb_up_enable);
            tv_like_num.setTextColor(mContext.getResources().getColor(R.color.CM6C21));

        }

        int like_num = item.getLikeCount();
        if (like_num > 0) {
            tv_like_num.setText(like_num + "");
        } else {
            tv_like_num.setText("");
        }
    }


}
