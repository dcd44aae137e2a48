/*
 * Finds the book detail screen's views inside a given root view and stores each in a field of the
 * BookDetailActivity, then sets four of them to call activity methods when clicked. The
 * constructor does every lookup at once, so a layout missing one of these ids, or giving one of
 * them a different view type, fails while binding rather than later. The four clickable views are
 * also kept in private fields, because unbind needs them to remove their listeners after it has
 * nulled the activity's fields. unbind may run once per instance; the null target field marks that
 * it has already run.
 */
package com.evnetia.beenovel.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnetia.beenovel.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BookDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set only by the constructor and cleared by unbind, so a null value here means the bindings
     * are already gone.
     */
    private BookDetailActivity target;

    /**
     * source is the root that every id is searched under; each message string names the field, and
     * for clickable views the method, so a failed lookup says which binding broke.
     */
    public BookDetailActivity_ViewBinding(BookDetailActivity target, View source) {
        this.target = target;

        target.mIvBookCover = Utils.findRequiredViewAsType(source, R.id.iv_book_cover, "field 'mIvBookCover'", ImageView.class);
        target.iv_xianmian_tag = Utils.findRequiredViewAsType(source, R.id.iv_xianmian_tag, "field 'iv_xianmian_tag'", ImageView.class);
        target.iv_xianmian_tag_large = Utils.findRequiredViewAsType(source, R.id.iv_xianmian_tag_large, "field 'iv_xianmian_tag_large'", ImageView.class);
        target.mTvBookTitle = Utils.findRequiredViewAsType(source, R.id.tv_book_title, "field 'mTvBookTitle'", TextView.class);
        target.mTvCatgory = Utils.findRequiredViewAsType(source, R.id.tv_catgory, "field 'mTvCatgory'", TextView.class);
        target.mTvWordCount = Utils.findRequiredViewAsType(source, R.id.tv_word_count, "field 'mTvWordCount'", TextView.class);
        // Clickable views are looked up untyped and then cast, so the one View instance both fills
        // the typed field and receives the listener.
        View view = Utils.findRequiredView(source, R.id.btn_read, "field 'mBtnRead' and method 'onClickRead'");
        target.mBtnRead = Utils.castView(view, R.id.btn_read, "field 'mBtnRead'", Button.class);
        // Kept only so unbind can clear this view's listener.
        this.btnReadView = view;
        // Butter Knife's debouncing listener filters out rapid repeat clicks across the bound
        // views before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // This captures the constructor parameter, not this.target, so it keeps calling
                // the activity until unbind removes the listener.
                target.onClickRead();
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_join_collection, "field 'mBtnJoinCollection' and method 'onClickJoinCollection'");
        target.mBtnJoinCollection = Utils.castView(view, R.id.btn_join_collection, "field 'mBtnJoinCollection'", Button.class);
        this.btnJoinCollectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickJoinCollection();
            }
        });

        // The id tv_long_into and the field mTvlongIntro differ in spelling, and the message
        // repeats the field name as it stands.
        view = Utils.findRequiredView(source, R.id.tv_long_into, "field 'mTvlongIntro' and method 'collapseLongIntro'");
        target.mTvlongIntro = Utils.castView(view, R.id.tv_long_into, "field 'mTvlongIntro'", TextView.class);
        this.longIntroView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.collapseLongIntro();
            }
        });

        target.mTvRecommendBookList = Utils.findRequiredViewAsType(source, R.id.tv_recommend_book_list, "field 'mTvRecommendBookList'", TextView.class);
        target.mTvAuther = Utils.findRequiredViewAsType(source, R.id.tv_auther, "field 'mTvAuther'", TextView.class);
        target.tagStatus = Utils.findRequiredViewAsType(source, R.id.tag_status, "field 'tagStatus'", TextView.class);
        // Same pattern as the read button: typed field, kept view and debounced click handler.
        view = Utils.findRequiredView(source, R.id.tv_expand, "field 'tvExpand' and method 'collapseExpand'");
        target.tvExpand = Utils.castView(view, R.id.tv_expand, "field 'tvExpand'", TextView.class);
        this.expandView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.collapseExpand();
            }
        });

        target.mRvRecommendBoookList = Utils.findRequiredViewAsType(source, R.id.rv_recommend_book_list, "field 'mRvRecommendBoookList'", RecyclerView.class);
        target.mContentCount = Utils.findRequiredViewAsType(source, R.id.count_content, "field 'mContentCount'", TextView.class);
        target.mRlCatelog = Utils.findRequiredViewAsType(source, R.id.rl_catelog, "field 'mRlCatelog'", RelativeLayout.class);
        target.rl_editor_content = Utils.findRequiredViewAsType(source, R.id.rl_editor_content, "field 'rl_editor_content'", RelativeLayout.class);
        target.tv_editor_value = Utils.findRequiredViewAsType(source, R.id.tv_editor_value, "field 'tv_editor_value'", TextView.class);
        // The expected type comes from the class argument, not the name prefix: ll_progressbar and
        // ll_bottom_content must be RelativeLayouts.
        target.ll_progressbar = Utils.findRequiredViewAsType(source, R.id.ll_progressbar, "field 'll_progressbar'", RelativeLayout.class);
        target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
        target.ll_bottom_content = Utils.findRequiredViewAsType(source, R.id.ll_bottom_content, "field 'll_bottom_content'", RelativeLayout.class);
        target.rl_error_view = Utils.findRequiredViewAsType(source, R.id.rl_error_view, "field 'rl_error_view'", RelativeLayout.class);
        target.rv_tags = Utils.findRequiredViewAsType(source, R.id.rv_tags, "field 'rv_tags'", RecyclerView.class);
        target.radio_comment = Utils.findRequiredViewAsType(source, R.id.radio_comment, "field 'radio_comment'", RadioGroup.class);
        target.radio_sort_hot = Utils.findRequiredViewAsType(source, R.id.radio_sort_hot, "field 'radio_sort_hot'", RadioButton.class);
        target.radio_sort_new = Utils.findRequiredViewAsType(source, R.id.radio_sort_new, "field 'radio_sort_new'", RadioButton.class);
        target.rl_comment_detail = Utils.findRequiredViewAsType(source, R.id.rl_comment_detail, "field 'rl_comment_detail'", RelativeLayout.class);
        target.rl_comment_none = Utils.findRequiredViewAsType(source, R.id.rl_comment_none, "field 'rl_comment_none'", RelativeLayout.class);
        target.rl_comment_loading = Utils.findRequiredViewAsType(source, R.id.rl_comment_loading, "field 'rl_comment_loading'", RelativeLayout.class);
        target.rl_comment_more = Utils.findRequiredViewAsType(source, R.id.rl_comment_more, "field 'rl_comment_more'", RelativeLayout.class);
        // Bound as a plain View with no cast, so any view type under this id is accepted.
        target.lv_space = Utils.findRequiredView(source, R.id.lv_space, "field 'lv_space'");
        target.comment_list = Utils.findRequiredViewAsType(source, R.id.comment_list, "field 'comment_list'", RecyclerView.class);
        target.btnComment = Utils.findRequiredViewAsType(source, R.id.btn_comment, "field 'btnComment'", Button.class);
        target.cmt_count = Utils.findRequiredViewAsType(source, R.id.cmt_count, "field 'cmt_count'", TextView.class);
        // Unlike the other rl_ fields this one must be a LinearLayout; changing its type in the
        // layout alone makes this lookup fail.
        target.rl_detail_ads = Utils.findRequiredViewAsType(source, R.id.rl_detail_ads, "field 'rl_detail_ads'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so the field can be cleared before the activity's fields are nulled
        // through the local.
        BookDetailActivity target = this.target;
        // A second call, or a call on an instance whose bindings are already cleared, ends here
        // instead of nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Cleared before the remaining steps, so even if one of them throws, a repeat call is
        // still refused by the check above.
        this.target = null;

        target.mIvBookCover = null;
        target.iv_xianmian_tag = null;
        target.iv_xianmian_tag_large = null;
        target.mTvBookTitle = null;
        target.mTvCatgory = null;
        target.mTvWordCount = null;
        target.mBtnRead = null;
        target.mBtnJoinCollection = null;
        target.mTvlongIntro = null;
        target.mTvRecommendBookList = null;
        target.mTvAuther = null;
        target.tagStatus = null;
        target.tvExpand = null;
        target.mRvRecommendBoookList = null;
        target.mContentCount = null;
        target.mRlCatelog = null;
        target.rl_editor_content = null;
        target.tv_editor_value = null;
        target.ll_progressbar = null;
        target.ll_content = null;
        target.ll_bottom_content = null;
        target.rl_error_view = null;
        target.rv_tags = null;
        target.radio_comment = null;
        target.radio_sort_hot = null;
        target.radio_sort_new = null;
        target.rl_comment_detail = null;
        target.rl_comment_none = null;
        target.rl_comment_loading = null;
        target.rl_comment_more = null;
        target.lv_space = null;
        target.comment_list = null;
        target.btnComment = null;
        target.cmt_count = null;
        target.rl_detail_ads = null;

        // Removing the listeners drops the anonymous instances that hold the activity, so these
        // views no longer reach it after unbind.
        btnReadView.setOnClickListener(null);
        btnReadView = null;
        btnJoinCollectionView.setOnClickListener(null);
        btnJoinCollectionView = null;
        longIntroView.setOnClickListener(null);
        longIntroView = null;
        expandView.setOnClickListener(null);
        expandView = null;
    }

    /**
     * Assigned only in the constructor and read only in unbind, which nulls each one after
     * removing its listener.
     */
    private View btnReadView;
    private View btnJoinCollectionView;
    private View longIntroView;
    private View expandView;
}
