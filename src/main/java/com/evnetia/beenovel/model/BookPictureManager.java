/*
 * Loads a remote image by URL into an ImageView with Glide, showing a drawable resource until the
 * load finishes and then cross-fading to the loaded image.
 */
package com.evnetia.beenovel.model;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

/**
 * @des: 封装图片加载
 */
public class BookPictureManager {

    public static void display(Context context, String url, @DrawableRes int resId, ImageView imageView) {
        //渐变动画
        DrawableCrossFadeFactory factory =
                new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();
        // The resId placeholder is shown while the URL loads; cross-fading is enabled so the
        // placeholder fades out as the image fades in over 300 ms.
        RequestBuilder<Drawable> builder = Glide.with(context)
                .load(url)
                .apply(new RequestOptions().placeholder(resId));
        builder.transition(DrawableTransitionOptions.with(factory)).into(imageView);
    }
}
