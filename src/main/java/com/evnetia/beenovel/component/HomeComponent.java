/*
 * Declares one inject method per screen type listed here, each taking an activity, fragment or
 * dialog instance of that exact type and returning the same declared type. Callers pass an
 * instance to the overload matching its declared type, and because the return type equals the
 * argument type no cast is needed afterwards.
 */
package com.evnetia.beenovel.component;

import com.evnetia.beenovel.ui.activity.BookDetailActivity;
import com.evnetia.beenovel.ui.activity.BookListActivity;
import com.evnetia.beenovel.ui.activity.ChapterCatelogActivity;
import com.evnetia.beenovel.ui.activity.CompleteBookActivity;
import com.evnetia.beenovel.ui.activity.ContentReportActivity;
import com.evnetia.beenovel.ui.activity.FeedBackActivity;
import com.evnetia.beenovel.ui.activity.FullSubscribeActivity;
import com.evnetia.beenovel.ui.activity.LastChapterActivity;
import com.evnetia.beenovel.ui.activity.LoginActivity;
import com.evnetia.beenovel.ui.activity.MAccountDetailActivity;
import com.evnetia.beenovel.ui.activity.MCommentListActivity;
import com.evnetia.beenovel.ui.activity.MHomeMoreActivity;
import com.evnetia.beenovel.ui.activity.MPurchaseActivity;
import com.evnetia.beenovel.ui.activity.MTagsListActivity;
import com.evnetia.beenovel.ui.activity.MainActivity;
import com.evnetia.beenovel.ui.activity.PostCommentActivity;
import com.evnetia.beenovel.ui.activity.ReadViewActivity;
import com.evnetia.beenovel.ui.activity.SearchActivity;
import com.evnetia.beenovel.ui.activity.SettingActivity;
import com.evnetia.beenovel.ui.activity.SubCategoryActivity;
import com.evnetia.beenovel.ui.activity.SubscribeActivity;
import com.evnetia.beenovel.ui.activity.TopCategoryListActivity;
import com.evnetia.beenovel.ui.activity.TopFreeLimitedActivity;
import com.evnetia.beenovel.ui.activity.TopRankActivity;
import com.evnetia.beenovel.ui.activity.TopicListActivity;
import com.evnetia.beenovel.ui.bookshelf.EditShelfFragment;
import com.evnetia.beenovel.ui.bookshelf.HistoryFragment;
import com.evnetia.beenovel.ui.bookshelf.ShelfListFragment;
import com.evnetia.beenovel.ui.home.MCheckInDialog;
import com.evnetia.beenovel.ui.home.MHomeFragment;
import com.evnetia.beenovel.ui.home.StoreItemFragment;
import com.evnetia.beenovel.ui.home.SubRankFragment;
import com.evnetia.beenovel.ui.profile.CheckInFragment;
import com.evnetia.beenovel.ui.profile.ConsumeHistoryFragment;
import com.evnetia.beenovel.ui.profile.ExpireHistoryFragment;
import com.evnetia.beenovel.ui.profile.NewComerFragment;
import com.evnetia.beenovel.ui.profile.ProfileFragment;
import com.evnetia.beenovel.ui.profile.RechargeHistoryFragment;
import com.evnetia.beenovel.ui.ranking.MRankingFragment;
import com.evnetia.beenovel.ui.ranking.RankItemFragment;

public interface HomeComponent {

    /**
     * Overloads are chosen at compile time from the argument's static type; an instance held in a
     * supertype variable will not reach its subclass overload here.
     */
    SubRankFragment inject(SubRankFragment fragment);

    MRankingFragment inject(MRankingFragment fragment);

    /**
     * Activities and fragments are mixed in one interface; the distinct parameter types alone keep
     * the overloads unambiguous.
     */
    MHomeMoreActivity inject(MHomeMoreActivity activity);

    MPurchaseActivity inject(MPurchaseActivity activity);

    MAccountDetailActivity inject(MAccountDetailActivity activity);

    /**
     * The only overload whose parameter is named dialog rather than activity or fragment; the name
     * has no effect on resolution.
     */
    MCheckInDialog inject(MCheckInDialog dialog);

    CheckInFragment inject(CheckInFragment fragment);

    NewComerFragment inject(NewComerFragment fragment);

    /**
     * Each history fragment type has its own overload; a call with another type never reaches
     * these unless that type extends one of them.
     */
    RechargeHistoryFragment inject(RechargeHistoryFragment fragment);

    ConsumeHistoryFragment inject(ConsumeHistoryFragment fragment);

    ExpireHistoryFragment inject(ExpireHistoryFragment fragment);

    MTagsListActivity inject(MTagsListActivity activity);

    MCommentListActivity inject(MCommentListActivity activity);

    PostCommentActivity inject(PostCommentActivity activity);

    BookDetailActivity inject(BookDetailActivity activity);

    SubscribeActivity inject(SubscribeActivity activity);


    /**
     * Adding a new screen type means adding an overload here with its exact class, or calls with
     * that type fail to compile unless a supertype overload fits.
     */
    MainActivity inject(MainActivity activity);
    TopicListActivity inject(TopicListActivity activity);

	MHomeFragment inject(MHomeFragment fragment);

    ProfileFragment inject(ProfileFragment fragment);
	FullSubscribeActivity inject(FullSubscribeActivity activity);

	/**
	 * Java forbids two inject methods with the same parameter type, so each class may appear only
	 * once in this list.
	 */
	ReadViewActivity inject(ReadViewActivity activity);


	ChapterCatelogActivity inject(ChapterCatelogActivity activity);

	LoginActivity inject(LoginActivity activity);


	/**
	 * Each instance is a separate argument, so injecting one StoreItemFragment leaves any other
	 * instance untouched.
	 */
	StoreItemFragment inject(StoreItemFragment fragment);

	TopFreeLimitedActivity inject(TopFreeLimitedActivity activity);

    TopRankActivity inject(TopRankActivity activity);

    ShelfListFragment inject(ShelfListFragment fragment);

	EditShelfFragment inject(EditShelfFragment fragment);

	HistoryFragment inject(HistoryFragment fragment);

	TopCategoryListActivity inject(TopCategoryListActivity activity);

	SettingActivity inject(SettingActivity activity);
	ContentReportActivity inject(ContentReportActivity activity);

	LastChapterActivity inject(LastChapterActivity activity);

	BookListActivity inject(BookListActivity activity);

	SearchActivity inject(SearchActivity activity);

	CompleteBookActivity inject(CompleteBookActivity activity);

	SubCategoryActivity inject(SubCategoryActivity activity);

	/**
	 * RankItemFragment and MRankingFragment are separate overloads, so injecting one has no
	 * bearing on the other.
	 */
	RankItemFragment inject(RankItemFragment fragment);

	FeedBackActivity inject(FeedBackActivity activity);

}
