/*
 * Declares the reader backend's HTTP endpoints for Retrofit, which turns each method into a
 * request against the base URL set in ReaderApiService. Every method returns an RxJava Observable
 * of MResponse. With a type argument, Gson parses the payload into that bean, while a raw
 * MResponse leaves the payload type unspecified. Arguments travel as query parameters, even on
 * POST, or fill {path} segments, and the leading slash makes each path absolute from the host
 * root. With the RxJava adapter, no request is sent until the Observable is subscribed, and
 * sendGEvent turns each map entry into its own query parameter.
 */
package com.evnetia.beenovel.network;

import com.evnetia.beenovel.base.MResponse;
import com.evnetia.beenovel.bean.DCategoryBean;
import com.evnetia.beenovel.bean.DConsumeListBean;
import com.evnetia.beenovel.bean.DLoginLineBean;
import com.evnetia.beenovel.bean.DPBookData;
import com.evnetia.beenovel.bean.DRechargeListBean;
import com.evnetia.beenovel.bean.DSubCategoryBean;
import com.evnetia.beenovel.bean.bookDetail.DBookBean;
import com.evnetia.beenovel.bean.bookDetail.DCatalogBean;
import com.evnetia.beenovel.bean.bookDetail.DCommentListBean;
import com.evnetia.beenovel.bean.bookDetail.DRebookList;
import com.evnetia.beenovel.bean.bookFetured.DFeaturedBaseBean;
import com.evnetia.beenovel.bean.bookOrder.BatchConfigText;
import com.evnetia.beenovel.bean.bookOrder.DBatchItemConfigBean;
import com.evnetia.beenovel.bean.bookOrder.DBatchOrderBean;
import com.evnetia.beenovel.bean.bookOrder.DChapterOrder;
import com.evnetia.beenovel.bean.bookOrder.DOrderBean;
import com.evnetia.beenovel.bean.bookTopic.DTopicList;
import com.evnetia.beenovel.bean.bookshelf.DBookShelf;
import com.evnetia.beenovel.bean.bookshelf.DReadHistory;
import com.evnetia.beenovel.bean.chapterDetail.DChapterConfig;
import com.evnetia.beenovel.bean.chapterDetail.DChapterDetail;
import com.evnetia.beenovel.bean.chartRank.DChartBean;
import com.evnetia.beenovel.bean.chartRank.DRankItemBean;
import com.evnetia.beenovel.bean.homeData.DHomeHeaderData;
import com.evnetia.beenovel.bean.homeData.DHomeMoreBean;
import com.evnetia.beenovel.bean.homeData.DHomeTabData;
import com.evnetia.beenovel.bean.newUser.DNewUserGiftBean;
import com.evnetia.beenovel.bean.payment.DBalanceBean;
import com.evnetia.beenovel.bean.payment.DProductsBean;
import com.evnetia.beenovel.bean.search.DSearchBean;
import com.evnetia.beenovel.bean.wealCenter.DDailyCheckBean;
import com.evnetia.beenovel.bean.wealCenter.DGiftCenterBean;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface RequestAPI {



    /**
     * Sends the device token together with the dp value and the install timestamp as a long, while
     * unregister_device_token below needs only the token.
     */
    @POST("/user/register_device_token")
    Observable<MResponse> register_device_token(@Query("deviceToken") String deviceToken,@Query("dp") String dp,@Query("installTs") long installTs);

    @POST(value = "/user/unregister_device_token")
    Observable<MResponse> unregister_device_token(@Query("deviceToken") String deviceToken);


    @POST(value = "/feedback")
    Observable<MResponse> getFeedBack(@Query("content") String content);

    /**
     * Posts a book comment, with score as an int. The content goes in the URL query string rather
     * than in a request body.
     */
    @POST(value = "/comment/book_post")
    Observable<MResponse> post_comment(@Query("bookId") String bookId,
                                       @Query("score") int score,
                                       @Query("content") String content);

    @POST(value = "/statistic/read")
    Observable<MResponse> postStatisticRead(@Query("content") String content);


    /**
     * Buys a single chapter by id, whereas chapter_batch_order2 buys a batch picked by chapterId
     * plus a code.
     */
    @POST(value = "/chapter_order")
    Observable<MResponse<DChapterOrder>> postChapterOrder(@Query("id") String id);

    @POST(value = "/chapter_batch_order2")
    Observable<MResponse<DBatchOrderBean>> postBatchOrder(@Query("chapterId") String id,
                                                          @Query("code") String code);

    /**
     * giftCode is an int, and the result uses DDailyCheckBean, the same payload type as the daily
     * check.
     */
    @POST(value = "/gift/add")
    Observable<MResponse<DDailyCheckBean>> getGiftAdd(@Query("giftCode") int giftCode);

    /**
     * Takes chapterId as a long, while getBatchItemConfig further down sends chapterId as a
     * String.
     */
    @GET("/chapter_batch_order_config_2")
    Observable<MResponse<BatchConfigText>> getBatchConfig(@Query("chapterId") long chapterId);


    @GET("/balance")
    Observable<MResponse<DBalanceBean>> getBalance();

    /**
     * Both purchase callbacks send the purchase data with its signature and return the balance
     * bean; only this first variant adds a long orderId.
     */
    @POST("/android_after_buy")
    Observable<MResponse<DBalanceBean>> getBuy(@Query("dataSignature") String dataSignature,
                                               @Query("purchaseData")String purchaseData,
                                               @Query("orderId")long orderId);

    @POST("/android_after_buy_2")
    Observable<MResponse<DBalanceBean>> getBuy2(@Query("dataSignature") String dataSignature,
                                               @Query("purchaseData")String purchaseData);

    /**
     * Creates an order for a product id and returns a DOrderBean.
     */
    @POST(value = "/product_create_order")
    Observable<MResponse<DOrderBean>> getCreate_order(@Query("productId")String productId);

    @POST(value = "/gift/daily_check")
    Observable<MResponse<DDailyCheckBean>> getDailyCheck();

    /**
     * The gift center uses GET and the daily check list uses POST, though both return
     * DGiftCenterBean.
     */
    @GET(value = "/gift/center")
    Observable<MResponse<DGiftCenterBean>> getGiftCenterList();

    @POST(value = "/gift/daily_check_list")
    Observable<MResponse<DGiftCenterBean>> getDaily_check_list();


    /**
     * This endpoint and xianmian take the same gender and page ints and both return
     * DFeaturedBaseBean.
     */
    @GET("/jingxuan")
    Observable<MResponse<DFeaturedBaseBean>> getTopFeaturedList(@Query("gender") int gender, @Query("page") int page);

    @GET("/xianmian")
    Observable<MResponse<DFeaturedBaseBean>> getTopFeaturedListXianMian(@Query("gender") int gender, @Query("page") int page);

    @GET(value = "/home2")
    Observable<MResponse<DHomeHeaderData>> getHome2(@Query("gender") int gender);

    /**
     * Like and unlike both take the numeric commentId and return no typed payload.
     */
    @POST(value = "/comment/comment_like") //评论点赞
    Observable<MResponse> postCommentLike(@Query("commentId") long commentId);

    @POST(value = "/comment/comment_unlike")//评论去赞
    Observable<MResponse> postCommentUnLike(@Query("commentId") long commentId);


    //商品列表
    @GET("/product_list")
    Observable<MResponse<DProductsBean>> getProductList(@Query("f") Integer position);

    /**
     * moduleType is a String while gender and page are ints; getModule below addresses a module by
     * a path code instead.
     */
    @GET(value = "/module")
    Observable<MResponse<DHomeMoreBean>> getHomeMore(@Query("moduleType")String type,
                                                      @Query("gender") int gender,
                                                      @Query("page") int page);

    //排行榜
    @GET(value = "/chart")
    Observable<MResponse<List<DChartBean>>> getChart();


    //热门搜索
    @GET(value = "/hot_search_words")
    Observable<MResponse<List<String>>>  getHotWord(@Query("gender") int gender);

    //搜索结果
    @GET(value = "/search")
    Observable<MResponse<List<DSearchBean>>> searchBooksNew(@Query("q") String query,
                                                            @Query("page") int page);


    //获取书的详情
    @GET(value = "/book")
    Observable<MResponse<DBookBean>> getBookDetailNew(@Query("id") String bookid);

    //获取书的章节详情
    @GET(value = "/chapter_detail")
    Observable<MResponse<DChapterDetail>> getChapterDetail(@Query("id") String id);


    //获取新版的章节配置
    @GET(value = "/chapter_config")
    Observable<MResponse<DChapterConfig>> getChapterConfig(@Query("id") String id);

    //获取分类的列表
    @GET(value = "/category")
    Observable<MResponse<List<DCategoryBean>>> getCategoryListNew();



    /**
     * The long id fills {id}. A null completeState is left out of the query because Retrofit skips
     * null query values, and the same holds for the Integer f of product_list.
     */
    @GET(value = "/category2/{id}")
    Observable<MResponse<DRankItemBean>> getSubCategoryList2(@Path("id") long id,
                                                             @Query("page") int page,
                                                             @Query("completeState") Integer completeState);

    /**
     * Uses the same {id} path style as category2, but returns a List of DSubCategoryBean and has
     * no completeState filter.
     */
    @GET(value = "/category/{id}")
    Observable<MResponse<List<DSubCategoryBean>>> getSubCategoryListNew(@Path("id") long id,  @Query("page") int page);



    /**
     * rankingId fills the path as a String, unlike the numeric category ids above.
     */
    @GET(value = "/chart/{rankingId}")
    Observable<MResponse<List<DSubCategoryBean>>> getSubChart(@Path("rankingId") String rankingId,
                                              @Query("gender") int gender);


    @GET(value = "/wanben")
    Observable<MResponse<List<DSubCategoryBean>>> getWanBen(@Query("gender") int gender,
                                              @Query("page") int page);


    /**
     * Declared with Object, so Gson parses the payload into generic maps and lists instead of a
     * bean.
     */
    @GET(value = "/tag/list")
    Observable<MResponse<Object>> getBookTagsList(@Query("tagId") String tagId, @Query("page") int page);

    //文章的目录
    @GET(value = "/book_table")
    Observable<MResponse<DCatalogBean>> getBookTable(@Query("id") String id);

    @GET(value = "/book_end_recommend_books")
    Observable<MResponse<DRebookList>> getRebookList(@Query("id") String id);

    /**
     * Sends a token as a query value and returns a DLoginLineBean.
     */
    @POST(value = "/login/line")
    Observable<MResponse<DLoginLineBean>> loginLine(@Query("token") String token);



    @GET(value = "/shelf/books")
    Observable<MResponse<List<DBookShelf>>> getShelfBooks();

    /**
     * Adding uses POST and removing uses GET, and both send the book ids as a single String in
     * bookIds.
     */
    @POST(value = "/shelf/add_book")
    Observable<MResponse> addShelfBook(@Query("bookIds")String bookIds);


    @GET(value = "/shelf/remove_book")
    Observable<MResponse> removeShelfBook(@Query("bookIds")String bookIds);

    //更新用户昵称和头像
    @POST(value = "/user/profile")
    Observable<MResponse<Object>> updateProfile(@Query("photoUrl")String photoUrl,
                                      @Query("displayName")String displayName);

    /**
     * The read history, recharge, expire and consume lists are each paged by an int page argument.
     */
    @GET(value = "/statistic/read_history ")
    Observable<MResponse<List<DReadHistory>>> getHistoryList(@Query("page") int page);


    @GET(value = "/recharge_list")
    Observable<MResponse<List<DRechargeListBean>>> getRecharge_list(@Query("page") int page);

    @GET(value = "/expire_list")
    Observable<MResponse<List<DRechargeListBean>>> getExpire_list(@Query("page") int page);

    @GET(value = "/consume_list")
    Observable<MResponse<List<DConsumeListBean>>> getConsume_list(@Query("page") int page);


    //获取用户评论
    @GET(value = "/comment/book_comment_list")
    Observable<MResponse<DCommentListBean>> getCommentList(@Query("bookId") String bookId,
                                                           @Query("page") int page,
                                                           @Query("sort") int sort,//排序方式
                                                           @Query("from") int from);

    /**
     * Reports a problem in a chapter with its chapterId, an int index and free-text content.
     */
    @POST(value = "/feedback_chapter")
    Observable<MResponse> postFeedbackChapter(@Query("chapterId") String chapterId,
                                    @Query("index") int index,
                                    @Query("content") String content);




    /**
     * Fetches book data for an app link by bookId, returning DPBookData rather than DBookBean.
     */
    @GET(value = "/dp/book")
    Observable<MResponse<DPBookData>> getBookDetailApplink(@Query("bookId") String bookId);


    @GET(value = "/chapter_batch_order_config/single2")
    Observable<MResponse<DBatchItemConfigBean>> getBatchItemConfig(@Query("chapterId") String chapterId,
                                                       @Query("code") String code);

    /**
     * Returns DBookShelf records chosen by gender, the same type that getShelfBooks returns.
     */
    @GET("/install_recommend_books")
    Observable<MResponse<List<DBookShelf>>> getInstall_recommend_books(@Query("gender")int gender);

    /**
     * The topic id fills {id} as a String.
     */
    @GET("/zhuanti/{id}")
    Observable<MResponse<DTopicList>> getZhuanTi(@Path("id")String id);

    //获取新用户礼包列表
    @GET(value = "/gift/new_user")
    Observable<MResponse<DNewUserGiftBean>> getNewUserGiftList();

    /**
     * home2 with a tabCode path segment returns tab data, while plain /home2 with a gender query
     * returns header data.
     */
    @GET("/home2/{tabCode}")
    Observable<MResponse<DHomeTabData>> getHomeTab(@Path("tabCode") String tabCode);

    /**
     * Returns paged module content addressed by moduleCode in the path.
     */
    @GET("/module2/{moduleCode}")
    Observable<MResponse<DHomeMoreBean>> getModule(@Path("moduleCode")String moduleCode, @Query("page") int page);

    //打点接口
    @POST(value = "/statistic/g-event")
    Observable<MResponse<Map<String,Object>>> sendGEvent(@QueryMap Map<String, Object> params);
}
