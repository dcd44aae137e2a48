/*
 * Binds 23 fields of ReadViewActivity to views found by id in source: the top menu, the bottom
 * menu, the page view, the chapter drawer and its list, and the download control. Each lookup must
 * succeed, and every lookup except one also checks the view's class. unbind nulls the same 23
 * fields and clears the target, so a second unbind throws and a lookup failure stops the binding
 * at that field.
 */
package com.evnetia.beenovel.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.evnetia.beenovel.R;
import com.evnetia.beenovel.ui.reader.PageView;

public class ReadViewActivity_ViewBinding implements Unbinder {

  private ReadViewActivity target;

  public ReadViewActivity_ViewBinding(ReadViewActivity target, View source) {
    this.target = target;

    // Every required lookup throws if the id is missing from source; the quoted field name appears
    // only in that error message.
    target.mIvBack = Utils
        .findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mContentFeedback = Utils
        .findRequiredViewAsType(source, R.id.iv_feedback, "field 'mContentFeedback'",
            ImageView.class);
    target.ivOffline_books = Utils
        .findRequiredViewAsType(source, R.id.iv_offline_read, "field 'ivOffline_books'",
            ImageView.class);
    target.ivAddShelf = Utils
        .findRequiredViewAsType(source, R.id.iv_addshelf, "field 'ivAddShelf'", ImageView.class);
    target.read_tv_comment = Utils
        .findRequiredViewAsType(source, R.id.read_tv_comment, "field 'read_tv_comment'",
            TextView.class);
    // Uses the untyped lookup, so read_line accepts a view of any class.
    target.read_line = Utils.findRequiredView(source, R.id.read_line, "field 'read_line'");
    target.mDlSlide = Utils
        .findRequiredViewAsType(source, R.id.dl_slide, "field 'mDlSlide'", DrawerLayout.class);
    target.mAblTopMenu = Utils
        .findRequiredViewAsType(source, R.id.abl_top_menu, "field 'mAblTopMenu'",
            AppBarLayout.class);
    // The layout element with this id must be the app's own PageView or a subclass of it; a plain
    // view fails the class check.
    target.mPvPage = Utils.findRequiredViewAsType(source, R.id.pv_page, "field 'mPvPage'",
        PageView.class);
    target.mTvPageTip = Utils
        .findRequiredViewAsType(source, R.id.tv_page_tip, "field 'mTvPageTip'", TextView.class);
    target.mTvBookTitle = Utils
        .findRequiredViewAsType(source, R.id.tvBookTitle, "field 'mTvBookTitle'", TextView.class);
    target.mLlBottomMenu = Utils
        .findRequiredViewAsType(source, R.id.ll_bottom_menu, "field 'mLlBottomMenu'",
            LinearLayout.class);
    target.mTvCategory = Utils
        .findRequiredViewAsType(source, R.id.tv_category, "field 'mTvCategory'", TextView.class);
    target.mTvNightMode = Utils
        .findRequiredViewAsType(source, R.id.tv_night_mode, "field 'mTvNightMode'", TextView.class);
    target.mTvSetting = Utils
        .findRequiredViewAsType(source, R.id.tv_setting, "field 'mTvSetting'", TextView.class);
    target.tv_chapter_name = Utils
        .findRequiredViewAsType(source, R.id.tv_chapter_name, "field 'tv_chapter_name'",
            TextView.class);
    target.tv_chapter_count = Utils
        .findRequiredViewAsType(source, R.id.tv_chapter_count, "field 'tv_chapter_count'",
            TextView.class);
    target.read_cmt_count = Utils
        .findRequiredViewAsType(source, R.id.read_cmt_count, "field 'read_cmt_count'",
            TextView.class);
    // The description is split across two string literals, but they join into the same "field
    // 'mBookReadTop'" text that the other fields use.
    target.mBookReadTop = Utils.findRequiredViewAsType(source, R.id.book_read_top, "field "
        + "'mBookReadTop'", RelativeLayout.class);
    target.mChapterList = Utils.findRequiredViewAsType(source,
        R.id.chapter_list_ll, "field 'mChapterList'", LinearLayout.class);
    target.ll_pageview = Utils
        .findRequiredViewAsType(source, R.id.ll_pageview, "field 'll_pageview'",
            LinearLayout.class);
    target.mLvCategory = Utils
        .findRequiredViewAsType(source, R.id.lv_category, "field 'mLvCategory'", ListView.class);
    // Despite its name, btn_download_state is bound as a RelativeLayout, so the layout must
    // declare a RelativeLayout, or a subclass, under this id.
    target.btn_download_state = Utils.findRequiredViewAsType(source, R.id.btn_download_state,
        "field 'btn_download_state'", RelativeLayout.class);

  }

  @Override
  public void unbind() {
    ReadViewActivity target = this.target;
    // Throws when the bindings were already released, so each binding object can be unbound only
    // once.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulls exactly the fields the constructor bound, in the same order, so the activity keeps no
    // references to views after unbinding.
    target.mIvBack = null;
    target.mContentFeedback = null;
    target.ivOffline_books = null;
    target.ivAddShelf = null;
    target.read_tv_comment = null;
    target.read_line = null;
    target.mDlSlide = null;
    target.mAblTopMenu = null;
    target.mPvPage = null;
    target.mTvPageTip = null;
    target.mTvBookTitle = null;
    target.mLlBottomMenu = null;
    target.mTvCategory = null;
    target.mTvNightMode = null;
    target.mTvSetting = null;
    target.tv_chapter_name = null;
    target.tv_chapter_count = null;
    target.read_cmt_count = null;
    target.mBookReadTop = null;
    target.mChapterList = null;
    target.ll_pageview = null;
    target.mLvCategory = null;
    target.btn_download_state = null;
  }
}
