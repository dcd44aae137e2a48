/*
 * Fixed catalogue of analytics event names, each constant carrying the string tag that MEventUtils
 * sends as the event name to both Facebook App Events and Firebase Analytics. Callers pass a
 * constant instead of a raw string, and getTag supplies the stored text; the constant's identifier
 * itself is never sent. Most tags spell the identifier exactly, case included, but a few differ,
 * so the tag string, not the identifier, decides what appears in reports.
 */
package com.evnetia.beenovel.utils;

/**
 * <p>
 * 事件
 * </p>
 */
public enum MEventEnums {

    /**
     * The tag equals the identifier here, so renaming the constant is harmless only if the string
     * argument stays the same; changing the string starts a new event series in both analytics
     * backends.
     */
    ToMainActivity("ToMainActivity"),

    /**
     * These tags reach Firebase unchanged, so any new tag must keep to Firebase's event-name
     * rules: start with a letter, use only letters, digits and underscores, stay within 40
     * characters, and avoid the reserved prefixes firebase_, google_ and ga_.
     */
    PurchaseSuccessful("PurchaseSuccessful"),                  // Tracks the successful purchase of a single item.
    PurchaseFail("PurchaseFail"),                              // 首次单次消耗 google自动取消失败
    PurchaseAndCancel("PurchaseAndCancel"),                    // 单次消耗失败 自动取消

    SubscriptionSuccessful("SubscriptionSuccessful"),          // Tracks the successful purchase of a auto renewable subscription.
    SubscriptionFail("SubscriptionFail"),                      // Tracks the fail purchase of a auto renewable subscription.
    SubFinishSuccessful("SubFinishSuccessful"),                // Tracks the successful purchase of a auto renewable subscription.
    BalanceSuccessful("BalanceSuccessful"),                    // Tracks the successful  subscription call create order api.
    BillingFail("BillingFail"),                                // Tracks the failure subscription call create order api.
    BillingViewFail("BillingViewFail"),                        // Failure to display subscription interface Dialog.
    BillingInit("BillingInit"),                                // 确认订阅开通后，重新拉起一次订阅
    CreateOrderFail("CreateOrderFail"),                        // 创建订单失败
    /**
     * CreateOrderSucc and SubCreateOrderSucc have no note; like most others, their tags copy the
     * identifiers exactly, so any code or report that matches on the string must use these
     * spellings verbatim.
     */
    CreateOrderSucc("CreateOrderSucc"),
    SubCreateOrderSucc("SubCreateOrderSucc"),

    ConsumeFail("ConsumeFail"),
    ReBalance("ReBalance"),

    /**
     * These constants begin with a lowercase letter and keep that casing in their tags; both
     * backends treat names case-sensitively, so getBatchConfigError and GetBatchConfigError would
     * be two different events.
     */
    getBatchConfigError("getBatchConfigError"),                // 缓存批量下载界面信息异常
    getBatchItemConfigError("getBatchItemConfigError"),        // 缓存批量下载信息异常
    postBatchOrderError("postBatchOrderError"),                // 批量下线购买异常
    BatchOrderSucc("BatchOrderSucc"),                          // 批量下线购买成功
    ChapterOrderSucc("ChapterOrderSucc"),                      // 单章节购买成功
    ChapterOrderUser("ChapterOrderUser"),                      // 阅读页进入商店
    ChapterOrderFail("ChapterOrderFail"),                      // 单章节购买失败
    ChapterConfigFail("ChapterConfigFail"),                    // 单章节配置信息拉取失败
    OpenBatchFromButton("OpenBatchFromButton"),                // 非购买链接触发的购买界面
    OpenBatchFromPay("OpenBatchFromPay"),                   // 购买后触发的购买界面
    OpenAutoPay("OpenAutoPay"),                                // 打开自动购买开关
    OpenAutoPaySet("OpenAutoPaySet"),                          // 未开通VIP情况下，点击VIP自动交易跳转至设置页
    OpenAutoPayPop("OpenAutoPayPop"),                          // VIP自动交易弹窗构建
    OpenFeedbackContent("OpenFeedbackContent"),                // 点击了帮助与反馈的布局
    SendChapterContent("SendChapterContent"),                  // 点击了发送邮箱按钮
    SendChapterError("SendChapterError"),                      // 发送邮箱按钮错误
    OpenVIP("OpenVIP"),                                        // 点赞去打开vip页面
    OpenFacebook("OpenFacebook"),                              // 打开facebook埋点
    IAPBalanceError("IAPBalanceError"),                        // 内购金额查询接口异常
    RequestIAPBalance("RequestIAPBalance"),                    // 请求金额查询接口
    RequestCreateOrder("RequestCreateOrder"),                  // 请求金额购买

    /**
     * Several entries differ from later ones only in wording or case, such as
     * getChapterDetailError here and ChapterDetailError further down, or addShelfBookError and
     * AddBookShelfError; each is its own event, so pick the existing one deliberately when
     * logging.
     */
    ProductListError("ProductListError"),                      // 商品列表请求失败
    getBookTableError("getBookTableError"),                    // book_table请求失败
    getChapterDetailError("getChapterDetailError"),            // 阅读器请求章节内容失败
    addShelfBookError("addShelfBookError"),                    // 添加书架异常
    postStatisticReadError("postStatisticReadError"),          // 统计时长
    batchChapterDetailError("batchChapterDetailError"),        // 批量下载失败
    batchDownload("batchDownload"),                            // 批量下载

    LoginSucc("LoginSucc"),                                    // 登录成功
    LoginError("LoginError"),                                  // 登录失败
    OrderRecod("OrderRecod"),                                  // 金币交易记录
    BuyOrderRecod("BuyOrderRecod"),                            // 交易记录
    HistoryRecod("HistoryRecod"),                              // 阅读历史
    OpenBookDetail("OpenBookDetail"),                          // 打开书籍详情页
    BookDetailError("BookDetailError"),                        // 详情页获取目录失败
    ChapterDetailError("ChapterDetailError"),                  // 点击开始阅读拉取第一章失败
    BookDetailFinish("BookDetailFinish"),                      // 打开书籍详情页完成目录加载并开始阅读
    AppLinkDialogShow("AppLinkDialogShow"),                    // app内链弹窗
    AppLinkDialogOpenBook("AppLinkDialogOpenBook"),            // 打开书籍
    AppLinkDialogClose("AppLinkDialogClose"),                  // 关闭app内链弹窗
    AppLinkGetBookError("AppLinkGetBookError"),                // APPLink获取书籍接口
    AppLinkGetBookSucc("AppLinkGetBookSucc"),                  // APPLink获取书籍接口
    OpenRead("OpenRead"),                                      // 打开阅读页面
    AddBookShelfError("AddBookShelfError"),                    // 添加书籍到书架
    OpenSearch("OpenSearch"),                                  // 打开搜索页面
    OpenSearchSucc("OpenSearchSucc"),                          // 搜索成功
    OpenSearchError("OpenSearchError"),                        // 搜索失败
    HotError("HotError"),                                      // 搜索热搜错误
    OpenChapterList("OpenChapterList"),                        // 打开目录
    OpenReadFromShelf("OpenReadFromShelf"),                    // 从书架打开阅读页面
    OpenReadFromHis("OpenReadFromHis"),                        // 从历史打开阅读页面
    OpenReadFromRec("OpenReadFromRec"),                        // 从推荐打开阅读页面
    /**
     * Unlike their neighbours, these two send tags that differ from their identifiers:
     * Install_recommend_book_success is logged as "recommendSuccess" and
     * Install_recommend_book_Error as "recommendError", so dashboards and queries must use the tag
     * strings.
     */
    Install_recommend_book_success("recommendSuccess"),        // 有推荐书籍接口成功
    Install_recommend_book_Error("recommendError"),            // 有推荐书籍数据接口异常
    BuyOrderSucc("BuyOrderSucc"),                              // 成功
    BuyOrderError("BuyOrderError"),                            // 交易记录接口异常
    ExpireListError("ExpireListError"),                        // 优惠券接口异常
    ExpireListSucc("ExpireListSucc"),                          // 优惠券接口成功
    ConsumelistError("ConsumelistError"),                      // 消餐列表崩溃
    ConsumelistSucc("ConsumelistSucc"),                        // 消餐列表成功
    MineBalanceError("MineBalanceError"),                      // 我的页面获取余额接口异常
    CategoryListNewError("CategoryListNewError"),              // 分类界面
    OpenMale("OpenMale"),                                      // 打开男生分类
    OpenFemale("OpenFemale"),                                  // 打开女生分类
    Feedback("Feedback"),                                      // 打开帮助与反馈
    fbContentError("fbContentError"),                          // 打开帮助与反馈
    SendFeedbackSuc("SendFeedbackSuc"),                        // 发送邮箱成功
    SendFeedbackError("SendFeedbackError"),                    // 发送邮箱错误

    /**
     * When these are logged through MEventUtils.logEvent, every call also carries version,
     * system_version, device_model, device_brand and system_language fields. The tag therefore
     * only has to name the event, not the app or device state.
     */
    UserSearchAppLinkHint("UserSearchAppLinkHint"),            // 用户在搜索页请求填充数据
    UserFromAppLink("UserFromAppLink"),                        // 码字跳转出现app link dialog
    UserNoneAppLink("UserNoneAppLink"),                        // 码字跳转没有app link dialog
    AppLinkSucc("AppLinkSucc"),                                // app link获取书籍接口返回成功
    AppLinkFail("AppLinkFail"),                                // app link获取书籍接口返回失败
    UserSearchBook("UserSearchBook"),                          // 用户主动搜索的书籍
    SearchError("SearchError"),                                // 搜索接口请求失败
    RankListError("RankListError"),                            // 排榜列表获取数据失败
    SearchChangeWords("SearchChangeWords"),                    // 搜索换词

    /**
     * Home events come in pairs sharing a stem with a Succ or Error suffix, as in HomeRankSucc and
     * HomeRankError; a new pair should follow the same stem-plus-suffix form so its two tags line
     * up.
     */
    HomeSubPageSucc("HomeSubPageSucc"),                        // 首页子页面成功
    HomeSubPageError("HomeSubPageError"),                      // 首页子页面错误
    HomeJingXuanSucc("HomeJingXuanSucc"),                      // 精选成功
    HomeJingXuanError("HomeJingXuanError"),                    // 精选错误
    HomeClassSucc("HomeClassSucc"),                            // 首页更多 精选班类别  切换成功
    HomeClassError("HomeClassError"),                          // 首页更多 精选班类别  切换错误
    /**
     * RankError, RankItemError and RankSucc are separate from HomeRankError, HomeRankSucc and the
     * HomeSubRank pair; each tag is counted as its own event, so logging the wrong one mixes their
     * counts.
     */
    RankError("RankError"),                                    // 热榜类别错误
    RankItemError("RankItemError"),                            // 热榜item接口错误
    RankSucc("RankSucc"),                                      // 热榜item接口Succ
    HomeRankSucc("HomeRankSucc"),                              // 一级类别Succ
    HomeRankError("HomeRankError"),                            // 一级类别error
    HomeSubRankSucc("HomeSubRankSucc"),                        // 子页面列表Succ
    HomeSubRankError("HomeSubRankError"),                      // 子页面列表error
    HomeWanBenSucc("HomeWanBenSucc"),                          // 全本Succ
    HomeWanBenError("HomeWanBenError"),                        // 全本error
    HomeXianMianSucc("HomeXianMianSucc"),                      // 限免Succ
    HomeXianMianError("HomeXianMianError"),                    // 限免error
    zhuanTiSucc("zhuanTiSucc"),                                // 专题Succ
    zhuanTiError("zhuanTiError"),                              // 专题error
    HomeTagsSucc("HomeTagsSucc"),                              // tags Succ
    HomeTagsError("HomeTagsError"),                            // tags error
    HomeMoreSucc("HomeMoreSucc"),                              // 点击更多Succ
    HomeMoreError("HomeMoreError"),                            // 点击更多error
    HomeInterfaceSucc("HomeInterfaceSucc"),                    // 新版首页数据接口请求成功
    HomeInterfaceError("HomeInterfaceError"),                  // 新版首页数据接口请求异常
    HomeTabError("HomeTabError"),                              // 首页下拉选框接口请求异常
    BookShelfInterfaceSucc("BookShelfInterfaceSucc"),          // 书架数据接口请求成功
    BookShelfInterfaceError("BookShelfInterfaceError"),        // 书架数据接口请求失败
    WealCenterSucc("WealCenterSucc"),                          // 福利中心请求成功
    WealCenterError("WealCenterError"),                        // 福利中心请求失败
    /**
     * These check-in constants only name analytics events; check-in values kept on the device go
     * through MCheckInSPUtil under keys prefixed with "CheckIn", which this enum does not supply.
     */
    CheckInDaySucc("CheckInDaySucc"),                          // 签到成功
    CheckInDayError("CheckInDayError"),                        // 签到失败
    NewUserTask("NewUserTask"),                                // 新手任务请求成功
    NewUserTaskError("NewUserTaskError"),                      // 新手任务请求失败
    EeveryDayTask("EeveryDayTask"),                            // 每日任务请求成功
    EeveryDayTaskError("EeveryDayTaskError"),                  // 每日任务请求失败
    CheckListError("CheckListError"),                          // 签到列表请求失败
    CheckListSucc("CheckListSucc"),                            // 签到列表请求成功
    NewUserGiftSucc("NewUserGiftSucc"),                        // 新手礼包领取成功
    NewUserGiftError("NewUserGiftError"),                      // 新手礼包领取失败
    NewUserCN("NewUserCN"),                                    // cn新手礼包领取失败
    NewUserEN("NewUserEN"),                                    // en新手礼包领取失败
    MsgNotif("MsgNotif"),                                      // 接收到消息推送
    PostCommentSucc("PostCommentSucc"),                        // 发送评论
    PostCommentError("PostCommentError"),                      // 发送评论异常
    CommentListError("CommentListError"),                      // 评论列表请求异常
    BannerClick("BannerClick"),                                // 点击Banner
    normalListSucc("normalListSucc"),                          // 点击普通书籍列表
    normalListError("normalListError"),                        // 点击普通书籍列表异常
    historyListError("historyListError"),                      // 阅读历史列表异常
    rebookListSucc("rebookListSucc"),                          // 阅读历史列表成功
    rebookListError("rebookListError"),                        // 阅读历史列表异常
    TokenError("TokenError"),                                  // DA的Token
    FetchFirebaseToken("FetchFirebaseToken"),                  // 获取firebase的token异常

    /**
     * These four constants have no note; like the lowercase entries above, their tags keep the
     * initial lowercase letter when sent.
     */
    updateAvatarError("updateAvatarError"),
    updateAvatarSucc("updateAvatarSucc"),
    preUpdatePhotoSucc("preUpdatePhotoSucc"),
    updateNicknameError("updateNicknameError"),
    /**
     * The lone semicolon closes the constant list; the trailing comma before it is legal Java, so
     * a new constant can be added above it with its own comma without editing the previous line.
     */
    ;

    /**
     * Set only by the constructor and read only through getTag, so each constant's tag stays fixed
     * for the life of the process.
     */
    private String tag;

    /**
     * Enum constructors are implicitly private, so every tag comes from the string written beside
     * its constant in the list above.
     */
    MEventEnums(String tag) {
        this.tag = tag;
    }

    /**
     * MEventUtils.logAll calls this to turn a constant into the event name passed to Facebook and
     * Firebase; the constant's name() is never used, which is why a tag such as "recommendSuccess"
     * can differ from its identifier.
     */
    public String getTag() {
        return tag;
    }
}
