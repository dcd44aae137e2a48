/*
 * Shows book comments in a RecyclerView: nickname, text, a date formatted as yyyy-MM-dd, a star
 * rating, a circular avatar and a like toggle. Tapping the like icon first reports the click to
 * the listener. Then, only for a logged-in user, it flips the item's like flag and count in
 * memory. updateLikeState maps those two fields to the icon, the color and the count text, and it
 * runs both on bind and after a toggle.
 */
package com.evnetia.beenovel.ui.adapter;

import android.content.Context;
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
import com.evnetia.beenovel.view.easyadapter.recyclerview.EasyRVAdapter;
import com.evnetia.beenovel.view.easyadapter.recyclerview.EasyRVHolder;

import java.math.BigDecimal;
import java.util.List;

public class MCommentAdapter extends EasyRVAdapter<DBookComment> {

    private OnRvItemClickListener itemClickListener;

    public MCommentAdapter(Context context, List<DBookComment> list, OnRvItemClickListener itemClickListener) {
        super(context, list, R.layout.item_book_comment);
        this.itemClickListener = itemClickListener;
    }


    @Override
    protected void onBindData(final EasyRVHolder holder, final int position, final DBookComment item) {

        // 设置名称
         holder.setText(R.id.tv_nick,item.getUserName());

        final ImageView avatarImg = holder.getView(R.id.iv_icon);//头像
        final ImageView likeImg = holder.getView(R.id.iv_like);
        final TextView likeTv = holder.getView(R.id.tv_like);
        RatingBar rateBar = holder.getView(R.id.ratingBar);

        holder.setText(R.id.tv_content,item.getContent());
        holder.setText(R.id.tv_time, StringUtils.dateConvert(item.getCommentTimestamp(),"yyyy-MM-dd"));

        // The score is halved for the rating bar, e.g. a score of 8 becomes 4 stars and 7 becomes
        // 3.5.
        double rank = new BigDecimal(item.getBookScore()).floatValue()/2.0;
        rateBar.setRating((float) rank);


        //显示圆形头像
        RequestOptions myOptions =  new RequestOptions().transform(new GlideCircleTransform());
        // Glide shows the default icon while the avatar loads and applies the circle transform to
        // the loaded image.
        Glide.with(mContext)
                .load(item.getAvatar())
                .placeholder(mContext.getResources().getDrawable(R.drawable.ic_default_icon))
                .apply(myOptions)
                .into(avatarImg);


        //显示点赞状态
        updateLikeState(item,likeImg,likeTv);


        // The listener hears about the tap even for a logged-out user; the local toggle below is
        // skipped in that case.
        likeImg.setOnClickListener(v->{
        itemClickListener.onItemClick(holder.getItemView(), position, item);
        //点赞
        if(!UsersModel.getInstance().isLogin()){
           return;
        }
        //我点赞
        int likeCount = item.getLikeCount();
        // The count is adjusted from the flag as it stood before this tap, e.g. 3 and not liked
        // becomes 4, while 1 and liked becomes 0 and shows as blank.
        if(!item.getILike()){
            likeCount++;
        }else{
            likeCount--;
        }

        item.setLikeCount(likeCount);
        if(likeCount > 0) {
            likeTv.setText("" + likeCount);
        }else {
            likeTv.setText("");
        }
        item.setILike(!item.getILike());


        updateLikeState(item,likeImg,likeTv);

        });

    }


    private void updateLikeState(DBookComment item,ImageView likeImg,TextView likeTv){
        //我点赞
        if(!item.getILike()){
            //未点赞
            likeImg.setImageResource(R.drawable.ic_mlike_not_yet);
            //设置颜色
            likeTv.setTextColor(mContext.getResources().getColor(R.color.f_959595));

        }else{
            likeImg.setImageResource(R.drawable.ic_like);
            likeTv.setTextColor(mContext.getResources().getColor(R.color.f_e7188c));
        }


        int likeCount = item.getLikeCount();

        // A count of zero or below clears the label instead of showing a number.
        if(likeCount > 0) {
            likeTv.setText("" + likeCount);
        }else {
            likeTv.setText("");
        }
    }
}
