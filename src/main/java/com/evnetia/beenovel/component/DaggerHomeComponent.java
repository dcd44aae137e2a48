/*
 * Injects presenters, or in two cases the raw RequestAPI, into activities, fragments and one
 * dialog, drawing every dependency from the single AppComponent passed in through the Builder. A
 * caller builds the component with builder().appComponent(app).build() and then calls the inject
 * overload that matches its screen type. Each overload hands off to a private injectX method,
 * which asks a getXPresenter factory for a presenter and stores it through that screen's
 * MembersInjector. Every factory fetches RequestAPI, and for the batch-buy presenter also a
 * Context, from the AppComponent and null-checks it. Nothing is cached here, so every injection
 * receives newly constructed presenter objects.
 */
package com.evnetia.beenovel.component;

import android.content.Context;

import com.evnetia.beenovel.base.MBaseRVFragment_MembersInjector;
import com.evnetia.beenovel.network.RequestAPI;
import com.evnetia.beenovel.network.presenter.BookDetailPresenter;
import com.evnetia.beenovel.network.presenter.BookListPresenter;
import com.evnetia.beenovel.network.presenter.CommentPresenter;
import com.evnetia.beenovel.network.presenter.FeedbackPresenter;
import com.evnetia.beenovel.network.presenter.HistoryListPresenter;
import com.evnetia.beenovel.network.presenter.HomePresenter;
import com.evnetia.beenovel.network.presenter.MinePresenter;
import com.evnetia.beenovel.network.presenter.OrderHistoryPresenter;
import com.evnetia.beenovel.network.presenter.PurchasePresenter;
import com.evnetia.beenovel.network.presenter.RankingListPresenter;
import com.evnetia.beenovel.network.presenter.ReadBatchPresenter;
import com.evnetia.beenovel.network.presenter.ReaderPresenter;
import com.evnetia.beenovel.network.presenter.RebookListPresenter;
import com.evnetia.beenovel.network.presenter.RecommendPresenter;
import com.evnetia.beenovel.network.presenter.ReportPresenter;
import com.evnetia.beenovel.network.presenter.SearchPresenter;
import com.evnetia.beenovel.network.presenter.SubCategoryPresenter;
import com.evnetia.beenovel.network.presenter.SubRankPresenter;
import com.evnetia.beenovel.network.presenter.TagsListPresenter;
import com.evnetia.beenovel.network.presenter.TopCateListPresenter;
import com.evnetia.beenovel.network.presenter.TopCompletePresenter;
import com.evnetia.beenovel.network.presenter.TopRankPresenter;
import com.evnetia.beenovel.network.presenter.WelfarePresenter;
import com.evnetia.beenovel.ui.activity.BookDetailActivity;
import com.evnetia.beenovel.ui.activity.BookDetailActivity_MembersInjector;
import com.evnetia.beenovel.ui.activity.BookListActivity;
import com.evnetia.beenovel.ui.activity.BookListActivity_MembersInjector;
import com.evnetia.beenovel.ui.activity.ChapterCatelogActivity;
import com.evnetia.beenovel.ui.activity.ChapterCatelogActivity_MembersInjector;
import com.evnetia.beenovel.ui.activity.CompleteBookActivity;
import com.evnetia.beenovel.ui.activity.CompleteBookActivity_MembersInjector;
import com.evnetia.beenovel.ui.activity.ContentReportActivity;
import com.evnetia.beenovel.ui.activity.ContentReportActivity_MembersInjector;
import com.evnetia.beenovel.ui.activity.FeedBackActivity;
import com.evnetia.beenovel.ui.activity.FeedBackActivity_MembersInjector;
import com.evnetia.beenovel.ui.activity.FullSubscribeActivity;
import com.evnetia.beenovel.ui.activity.FullSubscribeActivity_MembersInjector;
import com.evnetia.beenovel.ui.activity.LastChapterActivity;
import com.evnetia.beenovel.ui.activity.LastChapterActivity_MembersInjector;
import com.evnetia.beenovel.ui.activity.LoginActivity;
import com.evnetia.beenovel.ui.activity.LoginActivity_MembersInjector;
import com.evnetia.beenovel.ui.activity.MAccountDetailActivity;
import com.evnetia.beenovel.ui.activity.MAccountDetailActivity_MembersInjector;
import com.evnetia.beenovel.ui.activity.MCommentListActivity;
import com.evnetia.beenovel.ui.activity.MCommentListActivity_MembersInjector;
import com.evnetia.beenovel.ui.activity.MHomeMoreActivity;
import com.evnetia.beenovel.ui.activity.MHomeMoreActivity_MembersInjector;
import com.evnetia.beenovel.ui.activity.MPurchaseActivity;
import com.evnetia.beenovel.ui.activity.MPurchaseActivity_MembersInjector;
import com.evnetia.beenovel.ui.activity.MTagsListActivity;
import com.evnetia.beenovel.ui.activity.MTagsListActivity_MembersInjector;
import com.evnetia.beenovel.ui.activity.MainActivity;
import com.evnetia.beenovel.ui.activity.MainActivity_MembersInjector;
import com.evnetia.beenovel.ui.activity.PostCommentActivity;
import com.evnetia.beenovel.ui.activity.PostCommentActivity_MembersInjector;
import com.evnetia.beenovel.ui.activity.ReadViewActivity;
import com.evnetia.beenovel.ui.activity.ReadViewActivity_MembersInjector;
import com.evnetia.beenovel.ui.activity.SearchActivity;
import com.evnetia.beenovel.ui.activity.SearchActivity_MembersInjector;
import com.evnetia.beenovel.ui.activity.SettingActivity;
import com.evnetia.beenovel.ui.activity.SettingActivity_MembersInjector;
import com.evnetia.beenovel.ui.activity.SubCategoryActivity;
import com.evnetia.beenovel.ui.activity.SubCategoryActivity_MembersInjector;
import com.evnetia.beenovel.ui.activity.SubscribeActivity;
import com.evnetia.beenovel.ui.activity.SubscribeActivity_MembersInjector;
import com.evnetia.beenovel.ui.activity.TopCategoryListActivity;
import com.evnetia.beenovel.ui.activity.TopCategoryListActivity_MembersInjector;
import com.evnetia.beenovel.ui.activity.TopFreeLimitedActivity;
import com.evnetia.beenovel.ui.activity.TopFreeLimitedActivity_MembersInjector;
import com.evnetia.beenovel.ui.activity.TopRankActivity;
import com.evnetia.beenovel.ui.activity.TopRankActivity_MembersInjector;
import com.evnetia.beenovel.ui.activity.TopicListActivity;
import com.evnetia.beenovel.ui.activity.TopicListActivity_MembersInjector;
import com.evnetia.beenovel.ui.bookshelf.EditShelfFragment;
import com.evnetia.beenovel.ui.bookshelf.EditShelfFragment_MembersInjector;
import com.evnetia.beenovel.ui.bookshelf.HistoryFragment;
import com.evnetia.beenovel.ui.bookshelf.ShelfListFragment;
import com.evnetia.beenovel.ui.bookshelf.ShelfListFragment_MembersInjector;
import com.evnetia.beenovel.ui.home.MCheckInDialog;
import com.evnetia.beenovel.ui.home.MCheckInDialog_MembersInjector;
import com.evnetia.beenovel.ui.home.MHomeFragment;
import com.evnetia.beenovel.ui.home.MHomeFragment_MembersInjector;
import com.evnetia.beenovel.ui.home.StoreItemFragment;
import com.evnetia.beenovel.ui.home.StoreItemFragment_MembersInjector;
import com.evnetia.beenovel.ui.home.SubRankFragment;
import com.evnetia.beenovel.ui.profile.CheckInFragment;
import com.evnetia.beenovel.ui.profile.CheckInFragment_MembersInjector;
import com.evnetia.beenovel.ui.profile.ConsumeHistoryFragment;
import com.evnetia.beenovel.ui.profile.ConsumeHistoryFragment_MembersInjector;
import com.evnetia.beenovel.ui.profile.ExpireHistoryFragment;
import com.evnetia.beenovel.ui.profile.ExpireHistoryFragment_MembersInjector;
import com.evnetia.beenovel.ui.profile.NewComerFragment;
import com.evnetia.beenovel.ui.profile.NewComerFragment_MembersInjector;
import com.evnetia.beenovel.ui.profile.ProfileFragment;
import com.evnetia.beenovel.ui.profile.ProfileFragment_MembersInjector;
import com.evnetia.beenovel.ui.profile.RechargeHistoryFragment;
import com.evnetia.beenovel.ui.profile.RechargeHistoryFragment_MembersInjector;
import com.evnetia.beenovel.ui.ranking.MRankingFragment;
import com.evnetia.beenovel.ui.ranking.MRankingFragment_MembersInjector;
import com.evnetia.beenovel.ui.ranking.RankItemFragment;

import dagger.internal.Preconditions;

/**
 * Implements HomeComponent with appComponent as its only state, set once in the constructor.
 * Repeated inject calls on one component therefore do not affect one another, except through
 * whatever the AppComponent itself hands back.
 */
public final class DaggerHomeComponent implements HomeComponent {
  /**
   * Source of every dependency this class supplies. It is never null after construction, because
   * Builder.appComponent rejects null and Builder.build refuses to run while it is unset.
   */
  private final AppComponent appComponent;

  /**
   * Private, so instances come only from Builder.build, which has already checked the argument.
   */
  private DaggerHomeComponent(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  /**
   * Each call returns a new, empty Builder. Callers must still supply an AppComponent before
   * build, or build throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Shape shared by every get...Presenter factory in this class: fetch RequestAPI from
   * appComponent, fail fast if it is null, then construct a new presenter around it. No instance
   * is stored, so two calls return two distinct objects, and getReaderApiService is called once
   * per presenter built.
   */
  private ReportPresenter getReportPresenter() {
    RequestAPI readerApiService = appComponent.getReaderApiService();
    // checkNotNull throws a NullPointerException carrying this message instead of passing null on.
    // A missing API service therefore shows up while the screen is being injected, not later
    // inside a presenter call.
    Preconditions.checkNotNull(readerApiService, "Cannot return null from a non-@Nullable component method");
    return new ReportPresenter(readerApiService);
  }

  /**
   * Used for four targets: MainActivity, SettingActivity, MHomeFragment and StoreItemFragment.
   * Each target gets its own instance because this factory constructs a new one per call.
   */
  private HomePresenter getHomePresenter() {
    RequestAPI readerApiService = appComponent.getReaderApiService();
    Preconditions.checkNotNull(readerApiService, "Cannot return null from a non-@Nullable component method");
    return new HomePresenter(readerApiService);
  }

  /**
   * Used for four targets: MainActivity (through its mCheckInPresenter field), CheckInFragment,
   * NewComerFragment and MCheckInDialog.
   */
  private WelfarePresenter getWelfarePresenter() {
    RequestAPI readerApiService = appComponent.getReaderApiService();
    Preconditions.checkNotNull(readerApiService, "Cannot return null from a non-@Nullable component method");
    return new WelfarePresenter(readerApiService);
  }

  /**
   * Used for two targets: BookDetailActivity, and MCommentListActivity, which takes this presenter
   * rather than CommentPresenter.
   */
  private BookDetailPresenter getBookDetailPresenter() {
    RequestAPI readerApiService = appComponent.getReaderApiService();
    Preconditions.checkNotNull(readerApiService, "Cannot return null from a non-@Nullable component method");
    return new BookDetailPresenter(readerApiService);
  }

  /**
   * Used for ReadViewActivity and ChapterCatelogActivity. In both cases it is paired with a
   * ReadBatchPresenter injected right after it.
   */
  private ReaderPresenter getReaderPresenter() {
    RequestAPI readerApiService = appComponent.getReaderApiService();
    Preconditions.checkNotNull(readerApiService, "Cannot return null from a non-@Nullable component method");
    return new ReaderPresenter(readerApiService);
  }

  /**
   * The only factory with two dependencies. The Context is fetched and checked before RequestAPI,
   * so a null Context throws before getReaderApiService is ever called. The constructor takes the
   * Context first and the API second.
   */
  private ReadBatchPresenter getReadBatchPresenter() {
    Context context = appComponent.getContext();
    Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
    RequestAPI readerApiService = appComponent.getReaderApiService();
    Preconditions.checkNotNull(readerApiService, "Cannot return null from a non-@Nullable component method");
    return new ReadBatchPresenter(context, readerApiService);
  }

  private SearchPresenter getSearchPresenter() {
    RequestAPI readerApiService = appComponent.getReaderApiService();
    Preconditions.checkNotNull(readerApiService, "Cannot return null from a non-@Nullable component method");
    return new SearchPresenter(readerApiService);
  }

  /**
   * Used only for TopCategoryListActivity.
   */
  private TopCateListPresenter getTopCateListPresenter() {
    RequestAPI readerApiService = appComponent.getReaderApiService();
    Preconditions.checkNotNull(readerApiService, "Cannot return null from a non-@Nullable component method");
    return new TopCateListPresenter(readerApiService);
  }

  /**
   * Used only for SubCategoryActivity.
   */
  private SubCategoryPresenter getSubCategoryPresenter() {
    RequestAPI readerApiService = appComponent.getReaderApiService();
    Preconditions.checkNotNull(readerApiService, "Cannot return null from a non-@Nullable component method");
    return new SubCategoryPresenter(readerApiService);
  }

  /**
   * Used for three activities: CompleteBookActivity, TopFreeLimitedActivity and TopicListActivity.
   * Each receives a separate instance.
   */
  private TopCompletePresenter getTopCompletePresenter() {
    RequestAPI readerApiService = appComponent.getReaderApiService();
    Preconditions.checkNotNull(readerApiService, "Cannot return null from a non-@Nullable component method");
    return new TopCompletePresenter(readerApiService);
  }

  /**
   * Used only for BookListActivity.
   */
  private BookListPresenter getBookListPresenter() {
    RequestAPI readerApiService = appComponent.getReaderApiService();
    Preconditions.checkNotNull(readerApiService, "Cannot return null from a non-@Nullable component method");
    return new BookListPresenter(readerApiService);
  }

  /**
   * Used only for LastChapterActivity.
   */
  private RebookListPresenter getRebookListPresenter() {
    RequestAPI readerApiService = appComponent.getReaderApiService();
    Preconditions.checkNotNull(readerApiService, "Cannot return null from a non-@Nullable component method");
    return new RebookListPresenter(readerApiService);
  }

  /**
   * Used only for ProfileFragment, which receives it through injectMinePresenter rather than an
   * mPresenter setter.
   */
  private MinePresenter getMinePresenter() {
    RequestAPI readerApiService = appComponent.getReaderApiService();
    Preconditions.checkNotNull(readerApiService, "Cannot return null from a non-@Nullable component method");
    return new MinePresenter(readerApiService);
  }

  /**
   * Used only for HistoryFragment, and only through the MBaseRVFragment base-class injector.
   */
  private HistoryListPresenter getHistoryListPresenter() {
    RequestAPI readerApiService = appComponent.getReaderApiService();
    Preconditions.checkNotNull(readerApiService, "Cannot return null from a non-@Nullable component method");
    return new HistoryListPresenter(readerApiService);
  }

  /**
   * Called twice for each of ShelfListFragment and EditShelfFragment, once for the base-class
   * field and once for the subclass field. Injecting both fragments builds four RecommendPresenter
   * objects.
   */
  private RecommendPresenter getRecommendPresenter() {
    RequestAPI readerApiService = appComponent.getReaderApiService();
    Preconditions.checkNotNull(readerApiService, "Cannot return null from a non-@Nullable component method");
    return new RecommendPresenter(readerApiService);
  }

  /**
   * Used only for SubRankFragment, and only through the base-class injector.
   */
  private SubRankPresenter getSubRankPresenter() {
    RequestAPI readerApiService = appComponent.getReaderApiService();
    Preconditions.checkNotNull(readerApiService, "Cannot return null from a non-@Nullable component method");
    return new SubRankPresenter(readerApiService);
  }

  /**
   * Called twice per target for RechargeHistoryFragment, ConsumeHistoryFragment and
   * ExpireHistoryFragment, base field then subclass field. Injecting all three once builds six
   * instances and calls getReaderApiService six times.
   */
  private OrderHistoryPresenter getOrderHistoryPresenter() {
    RequestAPI readerApiService = appComponent.getReaderApiService();
    Preconditions.checkNotNull(readerApiService, "Cannot return null from a non-@Nullable component method");
    return new OrderHistoryPresenter(readerApiService);
  }

  /**
   * Used only for TopRankActivity.
   */
  private TopRankPresenter getTopRankPresenter() {
    RequestAPI readerApiService = appComponent.getReaderApiService();
    Preconditions.checkNotNull(readerApiService, "Cannot return null from a non-@Nullable component method");
    return new TopRankPresenter(readerApiService);
  }

  /**
   * Used for MRankingFragment through its own injector, and for RankItemFragment through the
   * base-class injector only.
   */
  private RankingListPresenter getRankingListPresenter() {
    RequestAPI readerApiService = appComponent.getReaderApiService();
    Preconditions.checkNotNull(readerApiService, "Cannot return null from a non-@Nullable component method");
    return new RankingListPresenter(readerApiService);
  }

  /**
   * Every public inject overload has this shape: delegate to the matching private method, then
   * return the very object passed in, so component.inject(this) can be used inline. Java picks the
   * overload from the argument's declared type at compile time.
   */
  @Override
  public MainActivity inject(MainActivity activity) {
    injectMainActivity(activity);
    return activity;
  }

  /**
   * One of two targets that receive the bare RequestAPI instead of a presenter; see
   * injectLoginActivity.
   */
  @Override
  public LoginActivity inject(LoginActivity activity) {
    injectLoginActivity(activity);
    return activity;
  }

  @Override
  public BookDetailActivity inject(BookDetailActivity activity) {
    injectBookDetailActivity(activity);
    return activity;
  }

  /**
   * Receives two presenters, a reader presenter and a batch-buy presenter.
   */
  @Override
  public ReadViewActivity inject(ReadViewActivity activity) {
    injectReadViewActivity(activity);
    return activity;
  }

  @Override
  public ContentReportActivity inject(ContentReportActivity activity) {
    injectContentReportActivity(activity);
    return activity;
  }

  /**
   * Receives the same pair of presenter types as ReadViewActivity, but as separate objects.
   */
  @Override
  public ChapterCatelogActivity inject(ChapterCatelogActivity activity) {
    injectChapterCatelogActivity(activity);
    return activity;
  }

  @Override
  public SearchActivity inject(SearchActivity activity) {
    injectSearchActivity(activity);
    return activity;
  }

  @Override
  public TopCategoryListActivity inject(TopCategoryListActivity activity) {
    injectTopCategoryListActivity(activity);
    return activity;
  }

  @Override
  public SubCategoryActivity inject(SubCategoryActivity activity) {
    injectSubCategoryActivity(activity);
    return activity;
  }

  @Override
  public TopRankActivity inject(TopRankActivity activity) {
    injectTopRankActivity(activity);
    return activity;
  }

  @Override
  public CompleteBookActivity inject(CompleteBookActivity activity) {
    injectCompleteBookActivity(activity);
    return activity;
  }

  @Override
  public TopFreeLimitedActivity inject(TopFreeLimitedActivity activity) {
    injectTopFreeLimitedActivity(activity);
    return activity;
  }

  @Override
  public TopicListActivity inject(TopicListActivity activity) {
    injectTopicListActivity(activity);
    return activity;
  }

  @Override
  public SettingActivity inject(SettingActivity activity) {
    injectSettingActivity(activity);
    return activity;
  }

  @Override
  public FeedBackActivity inject(FeedBackActivity activity) {
    injectFeedBackActivity(activity);
    return activity;
  }

  @Override
  public MHomeMoreActivity inject(MHomeMoreActivity activity) {
    injectMHomeMoreActivity(activity);
    return activity;
  }

  @Override
  public MTagsListActivity inject(MTagsListActivity activity) {
    injectMTagsListActivity(activity);
    return activity;
  }

  @Override
  public MPurchaseActivity inject(MPurchaseActivity activity) {
    injectMPurchaseActivity(activity);
    return activity;
  }

  @Override
  public SubscribeActivity inject(SubscribeActivity activity) {
    injectSubscribeActivity(activity);
    return activity;
  }

  @Override
  public PostCommentActivity inject(PostCommentActivity activity) {
    injectPostCommentActivity(activity);
    return activity;
  }

  @Override
  public MCommentListActivity inject(MCommentListActivity activity) {
    injectMCommentListActivity(activity);
    return activity;
  }

  @Override
  public FullSubscribeActivity inject(FullSubscribeActivity activity) {
    injectFullSubscribeActivity(activity);
    return activity;
  }

  @Override
  public BookListActivity inject(BookListActivity activity) {
    injectBookListActivity(activity);
    return activity;
  }

  @Override
  public LastChapterActivity inject(LastChapterActivity activity) {
    injectLastChapterActivity(activity);
    return activity;
  }

  /**
   * Fragment overloads follow the same delegate-and-return pattern as the activity overloads
   * above.
   */
  @Override
  public MHomeFragment inject(MHomeFragment fragment) {
    injectMHomeFragment(fragment);
    return fragment;
  }

  @Override
  public StoreItemFragment inject(StoreItemFragment fragment) {
    injectStoreItemFragment(fragment);
    return fragment;
  }

  @Override
  public ProfileFragment inject(ProfileFragment fragment) {
    injectProfileFragment(fragment);
    return fragment;
  }

  /**
   * Only the fields declared by MBaseRVFragment are filled for this fragment; see
   * injectHistoryFragment.
   */
  @Override
  public HistoryFragment inject(HistoryFragment fragment) {
    injectHistoryFragment(fragment);
    return fragment;
  }

  @Override
  public ShelfListFragment inject(ShelfListFragment fragment) {
    injectShelfListFragment(fragment);
    return fragment;
  }

  @Override
  public EditShelfFragment inject(EditShelfFragment fragment) {
    injectEditShelfFragment(fragment);
    return fragment;
  }

  @Override
  public SubRankFragment inject(SubRankFragment fragment) {
    injectSubRankFragment(fragment);
    return fragment;
  }

  @Override
  public CheckInFragment inject(CheckInFragment fragment) {
    injectCheckInFragment(fragment);
    return fragment;
  }

  @Override
  public NewComerFragment inject(NewComerFragment fragment) {
    injectNewComerFragment(fragment);
    return fragment;
  }

  /**
   * The only dialog target. It is handled exactly like the activity and fragment overloads.
   */
  @Override
  public MCheckInDialog inject(MCheckInDialog dialog) {
    injectMCheckInDialog(dialog);
    return dialog;
  }

  @Override
  public RechargeHistoryFragment inject(RechargeHistoryFragment fragment) {
    injectRechargeHistoryFragment(fragment);
    return fragment;
  }

  @Override
  public ConsumeHistoryFragment inject(ConsumeHistoryFragment fragment) {
    injectConsumeHistoryFragment(fragment);
    return fragment;
  }

  @Override
  public ExpireHistoryFragment inject(ExpireHistoryFragment fragment) {
    injectExpireHistoryFragment(fragment);
    return fragment;
  }

  @Override
  public MRankingFragment inject(MRankingFragment fragment) {
    injectMRankingFragment(fragment);
    return fragment;
  }

  @Override
  public RankItemFragment inject(RankItemFragment fragment) {
    injectRankItemFragment(fragment);
    return fragment;
  }

  /**
   * Second target that receives RequestAPI directly rather than through a presenter.
   */
  @Override
  public MAccountDetailActivity inject(MAccountDetailActivity activity) {
    injectMAccountDetailActivity(activity);
    return activity;
  }

  /**
   * Fills two fields in sequence, each from a separate factory call, so the home and check-in
   * presenters are independent objects. If the welfare factory throws, mPresenter has already been
   * set on the activity.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivity_MembersInjector.injectMPresenter(instance, getHomePresenter());
    MainActivity_MembersInjector.injectMCheckInPresenter(instance, getWelfarePresenter());
    return instance;
  }

  /**
   * Fetches and null-checks RequestAPI inline rather than through a presenter factory, then stores
   * it straight into the activity's bookApi field.
   */
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    RequestAPI readerApiService = appComponent.getReaderApiService();
    Preconditions.checkNotNull(readerApiService, "Cannot return null from a non-@Nullable component method");
    LoginActivity_MembersInjector.injectBookApi(instance, readerApiService);
    return instance;
  }

  private BookDetailActivity injectBookDetailActivity(BookDetailActivity instance) {
    BookDetailActivity_MembersInjector.injectMPresenter(instance, getBookDetailPresenter());
    return instance;
  }

  /**
   * mPresenter is set before mBatchBuyPresenter. Only the batch-buy factory needs a Context, so a
   * null Context aborts after mPresenter has already been injected.
   */
  private ReadViewActivity injectReadViewActivity(ReadViewActivity instance) {
    ReadViewActivity_MembersInjector.injectMPresenter(instance, getReaderPresenter());
    ReadViewActivity_MembersInjector.injectMBatchBuyPresenter(instance, getReadBatchPresenter());
    return instance;
  }

  private ContentReportActivity injectContentReportActivity(ContentReportActivity instance) {
    ContentReportActivity_MembersInjector.injectMPresenter(instance, getReportPresenter());
    return instance;
  }

  /**
   * Same order as for ReadViewActivity. The two activities never share presenter objects through
   * this component, because every getter builds a new one.
   */
  private ChapterCatelogActivity injectChapterCatelogActivity(ChapterCatelogActivity instance) {
    ChapterCatelogActivity_MembersInjector.injectMPresenter(instance, getReaderPresenter());
    ChapterCatelogActivity_MembersInjector.injectMBatchBuyPresenter(instance, getReadBatchPresenter());
    return instance;
  }

  private SearchActivity injectSearchActivity(SearchActivity instance) {
    SearchActivity_MembersInjector.injectMPresenter(instance, getSearchPresenter());
    return instance;
  }

  private TopCategoryListActivity injectTopCategoryListActivity(TopCategoryListActivity instance) {
    TopCategoryListActivity_MembersInjector.injectMPresenter(instance, getTopCateListPresenter());
    return instance;
  }

  private SubCategoryActivity injectSubCategoryActivity(SubCategoryActivity instance) {
    SubCategoryActivity_MembersInjector.injectMPresenter(instance, getSubCategoryPresenter());
    return instance;
  }

  private TopRankActivity injectTopRankActivity(TopRankActivity instance) {
    TopRankActivity_MembersInjector.injectMPresenter(instance, getTopRankPresenter());
    return instance;
  }

  private CompleteBookActivity injectCompleteBookActivity(CompleteBookActivity instance) {
    CompleteBookActivity_MembersInjector.injectMPresenter(instance, getTopCompletePresenter());
    return instance;
  }

  /**
   * Takes the same presenter type as CompleteBookActivity and TopicListActivity. All three differ
   * only in which MembersInjector stores it.
   */
  private TopFreeLimitedActivity injectTopFreeLimitedActivity(TopFreeLimitedActivity instance) {
    TopFreeLimitedActivity_MembersInjector.injectMPresenter(instance, getTopCompletePresenter());
    return instance;
  }

  private TopicListActivity injectTopicListActivity(TopicListActivity instance) {
    TopicListActivity_MembersInjector.injectMPresenter(instance, getTopCompletePresenter());
    return instance;
  }

  /**
   * Takes HomePresenter, the same type MainActivity and the home fragments receive.
   */
  private SettingActivity injectSettingActivity(SettingActivity instance) {
    SettingActivity_MembersInjector.injectMPresenter(instance, getHomePresenter());
    return instance;
  }

  private FeedBackActivity injectFeedBackActivity(FeedBackActivity instance) {
    FeedBackActivity_MembersInjector.injectMPresenter(instance, getFeedbackPresenter());
    return instance;
  }

  /**
   * Follows the same fetch, check and construct pattern as the factories above. Its position next
   * to its first caller has no effect on behavior.
   */
  private FeedbackPresenter getFeedbackPresenter() {
    RequestAPI readerApiService = appComponent.getReaderApiService();
    Preconditions.checkNotNull(readerApiService, "Cannot return null from a non-@Nullable component method");
    return new FeedbackPresenter(readerApiService);
  }

  /**
   * Shares TagsListPresenter with MTagsListActivity, with a separate instance each time.
   */
  private MHomeMoreActivity injectMHomeMoreActivity(MHomeMoreActivity instance) {
    MHomeMoreActivity_MembersInjector.injectMPresenter(instance, getTagsListPresenter());
    return instance;
  }

  private TagsListPresenter getTagsListPresenter() {
    RequestAPI readerApiService = appComponent.getReaderApiService();
    Preconditions.checkNotNull(readerApiService, "Cannot return null from a non-@Nullable component method");
    return new TagsListPresenter(readerApiService);
  }

  private MTagsListActivity injectMTagsListActivity(MTagsListActivity instance) {
    MTagsListActivity_MembersInjector.injectMPresenter(instance, getTagsListPresenter());
    return instance;
  }

  private MPurchaseActivity injectMPurchaseActivity(MPurchaseActivity instance) {
    MPurchaseActivity_MembersInjector.injectMPresenter(instance, getPurchasePresenter());
    return instance;
  }

  /**
   * Used for MPurchaseActivity, SubscribeActivity and FullSubscribeActivity.
   */
  private PurchasePresenter getPurchasePresenter() {
    RequestAPI readerApiService = appComponent.getReaderApiService();
    Preconditions.checkNotNull(readerApiService, "Cannot return null from a non-@Nullable component method");
    return new PurchasePresenter(readerApiService);
  }

  private SubscribeActivity injectSubscribeActivity(SubscribeActivity instance) {
    SubscribeActivity_MembersInjector.injectMPresenter(instance, getPurchasePresenter());
    return instance;
  }

  private PostCommentActivity injectPostCommentActivity(PostCommentActivity instance) {
    PostCommentActivity_MembersInjector.injectMPresenter(instance, getCommentPresenter());
    return instance;
  }

  /**
   * Used only for PostCommentActivity. The comment list screen is given BookDetailPresenter
   * instead.
   */
  private CommentPresenter getCommentPresenter() {
    RequestAPI readerApiService = appComponent.getReaderApiService();
    Preconditions.checkNotNull(readerApiService, "Cannot return null from a non-@Nullable component method");
    return new CommentPresenter(readerApiService);
  }

  private MCommentListActivity injectMCommentListActivity(MCommentListActivity instance) {
    MCommentListActivity_MembersInjector.injectMPresenter(instance, getBookDetailPresenter());
    return instance;
  }

  private FullSubscribeActivity injectFullSubscribeActivity(FullSubscribeActivity instance) {
    FullSubscribeActivity_MembersInjector.injectMPresenter(instance, getPurchasePresenter());
    return instance;
  }

  private BookListActivity injectBookListActivity(BookListActivity instance) {
    BookListActivity_MembersInjector.injectMPresenter(instance, getBookListPresenter());
    return instance;
  }

  /**
   * LastChapterActivity is the only consumer of RebookListPresenter.
   */
  private LastChapterActivity injectLastChapterActivity(LastChapterActivity instance) {
    LastChapterActivity_MembersInjector.injectMPresenter(instance, getRebookListPresenter());
    return instance;
  }

  private MHomeFragment injectMHomeFragment(MHomeFragment instance) {
    MHomeFragment_MembersInjector.injectMPresenter(instance, getHomePresenter());
    return instance;
  }

  private StoreItemFragment injectStoreItemFragment(StoreItemFragment instance) {
    StoreItemFragment_MembersInjector.injectMPresenter(instance, getHomePresenter());
    return instance;
  }

  /**
   * Uses ProfileFragment's injectMinePresenter setter, so the presenter lands in a field other
   * than mPresenter.
   */
  private ProfileFragment injectProfileFragment(ProfileFragment instance) {
    ProfileFragment_MembersInjector.injectMinePresenter(instance, getMinePresenter());
    return instance;
  }

  /**
   * Calls only MBaseRVFragment's injector, so the presenter goes into the field declared on that
   * base class.
   */
  private HistoryFragment injectHistoryFragment(HistoryFragment instance) {
    MBaseRVFragment_MembersInjector.injectMPresenter(instance, getHistoryListPresenter());
    return instance;
  }

  /**
   * The base-class injector runs first, then the subclass's own. Each receives a
   * RecommendPresenter from a separate factory call, so the base field and the subclass field
   * refer to different objects, and state set through one is not visible through the other.
   */
  private ShelfListFragment injectShelfListFragment(ShelfListFragment instance) {
    MBaseRVFragment_MembersInjector.injectMPresenter(instance, getRecommendPresenter());
    ShelfListFragment_MembersInjector.injectMPresenter(instance, getRecommendPresenter());
    return instance;
  }

  /**
   * Same two-step pattern as ShelfListFragment, again with two distinct RecommendPresenter
   * objects.
   */
  private EditShelfFragment injectEditShelfFragment(EditShelfFragment instance) {
    MBaseRVFragment_MembersInjector.injectMPresenter(instance, getRecommendPresenter());
    EditShelfFragment_MembersInjector.injectMPresenter(instance, getRecommendPresenter());
    return instance;
  }

  /**
   * Base-class field only, like HistoryFragment.
   */
  private SubRankFragment injectSubRankFragment(SubRankFragment instance) {
    MBaseRVFragment_MembersInjector.injectMPresenter(instance, getSubRankPresenter());
    return instance;
  }

  /**
   * CheckInFragment, NewComerFragment and MCheckInDialog each get their own WelfarePresenter
   * through their own injector.
   */
  private CheckInFragment injectCheckInFragment(CheckInFragment instance) {
    CheckInFragment_MembersInjector.injectMPresenter(instance, getWelfarePresenter());
    return instance;
  }

  private NewComerFragment injectNewComerFragment(NewComerFragment instance) {
    NewComerFragment_MembersInjector.injectMPresenter(instance, getWelfarePresenter());
    return instance;
  }

  private MCheckInDialog injectMCheckInDialog(MCheckInDialog instance) {
    MCheckInDialog_MembersInjector.injectMPresenter(instance, getWelfarePresenter());
    return instance;
  }

  /**
   * Base-class field first, then the subclass field, each with its own OrderHistoryPresenter. If
   * the second factory call throws, the base field is already set.
   */
  private RechargeHistoryFragment injectRechargeHistoryFragment(RechargeHistoryFragment instance) {
    MBaseRVFragment_MembersInjector.injectMPresenter(instance, getOrderHistoryPresenter());
    RechargeHistoryFragment_MembersInjector.injectMPresenter(instance, getOrderHistoryPresenter());
    return instance;
  }

  /**
   * Same two-step pattern as RechargeHistoryFragment.
   */
  private ConsumeHistoryFragment injectConsumeHistoryFragment(ConsumeHistoryFragment instance) {
    MBaseRVFragment_MembersInjector.injectMPresenter(instance, getOrderHistoryPresenter());
    ConsumeHistoryFragment_MembersInjector.injectMPresenter(instance, getOrderHistoryPresenter());
    return instance;
  }

  /**
   * Same two-step pattern as RechargeHistoryFragment.
   */
  private ExpireHistoryFragment injectExpireHistoryFragment(ExpireHistoryFragment instance) {
    MBaseRVFragment_MembersInjector.injectMPresenter(instance, getOrderHistoryPresenter());
    ExpireHistoryFragment_MembersInjector.injectMPresenter(instance, getOrderHistoryPresenter());
    return instance;
  }

  /**
   * Uses MRankingFragment's own injector, not the base-class one.
   */
  private MRankingFragment injectMRankingFragment(MRankingFragment instance) {
    MRankingFragment_MembersInjector.injectMPresenter(instance, getRankingListPresenter());
    return instance;
  }

  /**
   * Base-class field only, with the same presenter type that MRankingFragment receives.
   */
  private RankItemFragment injectRankItemFragment(RankItemFragment instance) {
    MBaseRVFragment_MembersInjector.injectMPresenter(instance, getRankingListPresenter());
    return instance;
  }

  /**
   * Mirrors injectLoginActivity: the RequestAPI is fetched and null-checked here and stored
   * directly in the bookApi field.
   */
  private MAccountDetailActivity injectMAccountDetailActivity(MAccountDetailActivity instance) {
    RequestAPI readerApiService = appComponent.getReaderApiService();
    Preconditions.checkNotNull(readerApiService, "Cannot return null from a non-@Nullable component method");
    MAccountDetailActivity_MembersInjector.injectBookApi(instance, readerApiService);
    return instance;
  }

  /**
   * Collects the one required dependency before construction. Calling build twice yields two
   * components that hold the same AppComponent.
   */
  public static final class Builder {
    /**
     * Stays null until appComponent(...) is called; build checks for that.
     */
    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Rejects null at once with a NullPointerException. A second call replaces the earlier value.
     * Returns this so the calls can be chained.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException, naming AppComponent, if
     * appComponent(...) was never called. For example, builder().build() fails here rather than on
     * the first inject.
     */
    public HomeComponent build() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerHomeComponent(appComponent);
    }
  }
}
