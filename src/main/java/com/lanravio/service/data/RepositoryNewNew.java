/*
 * Implements the app's data repository as a singleton facade. The constructor creates one Retrofit
 * service proxy per backend area, and each public method builds or forwards a request body, calls
 * the matching proxy, applies RxHelper's scheduler transform and subscribes the caller's Observer,
 * so results arrive through its callbacks. Requests that carry a sigCode get it from SignUtil.sign
 * over the app key, the package name, some request fields and the fixed id 42, joined in a set
 * order. Most calls also record a MobclickAgent event, and a few helpers wrap callbacks or fetch
 * raw files through OkHttp.
 */
package com.lanravio.service.data;

import android.content.Context;

import com.lanravio.common.MyCommonApplication;
import com.lanravio.service.AppConfig;
import com.lanravio.common.util.SignUtil;
import com.lanravio.common.util.SpUtils;
import com.lanravio.common.net.BaseBean;
import com.lanravio.common.net.MyNetHttpApi;
import com.lanravio.common.net.Observer;
import com.lanravio.common.net.RxHelper;
import com.lanravio.service.data.bean.reponse.AppSettings;
import com.lanravio.service.data.bean.reponse.CheckInProgress;
import com.lanravio.service.data.bean.reponse.CoinsResponse;
import com.lanravio.service.data.bean.reponse.Contributor;
import com.lanravio.service.data.bean.reponse.FeedTask;
import com.lanravio.service.data.bean.reponse.InsUserInfo;
import com.lanravio.service.data.bean.reponse.NewAppSettings;
import com.lanravio.service.data.bean.reponse.Order;
import com.lanravio.service.data.bean.reponse.PaymentRes;
import com.lanravio.service.data.bean.reponse.Popular;
import com.lanravio.service.data.bean.reponse.SilentFollowBean;
import com.lanravio.service.data.bean.reponse.TigerRes;
import com.lanravio.service.data.bean.reponse.TurnTableResult;
import com.lanravio.service.data.bean.reponse.TurnTableState;
import com.lanravio.service.data.bean.reponse.Withdraw;
import com.lanravio.service.data.bean.request.AdTurnTable;
import com.lanravio.service.data.bean.request.BuyView;
import com.lanravio.service.data.bean.request.BuyViewByCash;
import com.lanravio.service.data.bean.request.CustomAd;
import com.lanravio.service.data.bean.request.CustomService;
import com.lanravio.service.data.bean.request.FeedBody;
import com.lanravio.service.data.bean.request.GPCoins;
import com.lanravio.service.data.bean.request.GPViews;
import com.lanravio.service.data.bean.request.GetFreeView;
import com.lanravio.service.data.bean.request.GetSilentFollowList;
import com.lanravio.service.data.bean.request.InitFinish;
import com.lanravio.service.data.bean.request.InviteCode;
import com.lanravio.service.data.bean.request.Log;
import com.lanravio.service.data.bean.request.PaymentCBRequest;
import com.lanravio.service.data.bean.request.PaymentRequest;
import com.lanravio.service.data.bean.request.PaypalRequest;
import com.lanravio.service.data.bean.request.TigerBody;
import com.lanravio.service.data.bean.request.TikTokUserData;
import com.lanravio.service.data.bean.request.WithdrawBody;
import com.lanravio.service.data.services.IAppSettingService;
import com.lanravio.service.data.services.IBuyService;
import com.lanravio.service.data.services.IFeedService;
import com.lanravio.service.data.services.IGPService;
import com.lanravio.service.data.services.ILeaderBoardService;
import com.lanravio.service.data.services.ILogService;
import com.lanravio.service.data.services.IOrderService;
import com.lanravio.service.data.services.IPayPalService;
import com.lanravio.service.data.services.IShareService;
import com.lanravio.service.data.services.ITaskService;
import com.lanravio.service.data.services.ITigerService;
import com.lanravio.service.data.services.InsService;
import com.lanravio.service.data.services.TikTikService;
import com.lanravio.service.entity.UserAddInfoEntity;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Every method returns void, so callers see outcomes only through the Observer or callback they
 * pass in.
 */
public class RepositoryNewNew implements IRepositoryNew {

    private static final String TAG = "Repository";

    /**
     * Shared instance set by getInstacne and null until the first call.
     */
    private static RepositoryNewNew INSTANCE = null;

    /**
     * The proxies below are created once in the constructor and reused for every request; all but
     * the PayPal one come from MyNetHttpApi's shared instance.
     */
    private IAppSettingService mIAppSettingService;
    private IBuyService mIBuyService;
    private IFeedService mIFeedService;
    private ILogService mILogService;
    private IOrderService mIOrderService;
    private ITaskService mITaskService;
    private IShareService mIShareService;
    /**
     * Built from PayPalNewApi rather than MyNetHttpApi, so cash and PayPal calls go through
     * PayPalHttp's Retrofit setup instead of the common one.
     */
    private IPayPalService IPayPalService;
    private IGPService mIGPService;
    private ILeaderBoardService mILeaderBoardService;
    private InsService mInsService;
    private ITigerService mITigerService;
    private TikTikService mTikTikService;

    /**
     * Application context from MyCommonApplication, used for MobclickAgent events and SpUtils
     * reads, so the long-lived singleton holds no screen-scoped context.
     */
    private Context mContext;

    /**
     * @return Singleton
     */
    public static RepositoryNewNew getInstacne() {
        // Builds the repository when no instance is stored yet, taking the class lock around
        // construction; once set, the stored instance is returned without locking.
        if (INSTANCE == null) {
            synchronized (RepositoryNewNew.class) {
                INSTANCE = new RepositoryNewNew();
            }
        }

        return INSTANCE;
    }

    private RepositoryNewNew() {
        // Every proxy is requested from the same MyNetHttpApi singleton, so they share its
        // Retrofit setup; MyCommonApplication.getInstance() must already return the application
        // when the repository is first requested, since every line here reads it.
        mIAppSettingService = MyNetHttpApi.getInstance(MyCommonApplication.getInstance()).getService(IAppSettingService.class);
        mIBuyService = MyNetHttpApi.getInstance(MyCommonApplication.getInstance()).getService(IBuyService.class);
        mIFeedService = MyNetHttpApi.getInstance(MyCommonApplication.getInstance()).getService(IFeedService.class);
        mILogService = MyNetHttpApi.getInstance(MyCommonApplication.getInstance()).getService(ILogService.class);
        mIOrderService = MyNetHttpApi.getInstance(MyCommonApplication.getInstance()).getService(IOrderService.class);
        mITaskService = MyNetHttpApi.getInstance(MyCommonApplication.getInstance()).getService(ITaskService.class);
        mIShareService = MyNetHttpApi.getInstance(MyCommonApplication.getInstance()).getService(IShareService.class);
        IPayPalService = PayPalNewApi.getInstance(MyCommonApplication.getInstance()).getService(IPayPalService.class);
        mIGPService = MyNetHttpApi.getInstance(MyCommonApplication.getInstance()).getService(IGPService.class);
        mILeaderBoardService = MyNetHttpApi.getInstance(MyCommonApplication.getInstance()).getService(ILeaderBoardService
                .class);
        mInsService = MyNetHttpApi.getInstance(MyCommonApplication.getInstance()).getService(InsService.class);
        mITigerService = MyNetHttpApi.getInstance(MyCommonApplication.getInstance()).getService(ITigerService.class);
        mTikTikService = MyNetHttpApi.getInstance(MyCommonApplication.getInstance()).getService(TikTikService.class);
        mContext = MyCommonApplication.getInstance();
    }

    /**
     * 随机数
     *
     * @return randomNum
     */
    public static String getRandomString(int length){
        // Alphabet of 62 characters: lowercase first, then uppercase, then digits, so index 0 is
        // 'a', 26 is 'A' and 52 is '0'.
        String str="abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        // A fresh Random is created on each call; the result serves as the random field in signed
        // bodies such as the turntable request.
        Random random=new Random();
        StringBuffer sb=new StringBuffer();
        for(int i=0;i<length;i++){
            // nextInt(62) yields 0 to 61, which covers exactly the alphabet above; for length 3
            // with draws 0, 26 and 52 the result is 'aA0'. A length of zero or less skips the loop
            // and nothing is appended.
            int number=random.nextInt(62);
            sb.append(str.charAt(number));
        }
        return sb.toString();
    }

    /**
     * 广告请求
     *
     * @param adId
     * @param observer
     */
    @Override
    public void adCallback(final Observer<BaseBean<String>> observer, String adId, String result) {

        // Forwards the ad id and result unchanged. The analytics event below, like the ones in the
        // other methods, is sent as soon as the request is subscribed, whatever the server later
        // answers.
        mITaskService.adCallback(adId, result)
                .compose(RxHelper.applySchedulers())
                .subscribe(observer);

        MobclickAgent.onEvent(mContext, "adCallback");
    }

    /**
     * 广告转盘加积分
     *
     * @param observer
     */
    @Override
    public void adTurnTable(final Observer<BaseBean<String>> observer) {

        // The signed text is app key, package name, the 20-character random string, the fixed type
        // text and the int 42, joined as strings in that order; with app key k and package p it
        // reads 'kp', then the random text, then 'finishAdTurntable42'. Only random and sigCode go
        // into the body.
        String appkey = AppConfig.getAppKey(MyCommonApplication.getInstance());
        String packageName = MyCommonApplication.getInstance().getPackageName();
        // A new random value on each call makes the signed text differ between otherwise identical
        // turntable requests.
        String random = getRandomString(20);
        String type = "finishAdTurntable";
        int user_id = 42;
        String sigCode = SignUtil.sign(appkey + packageName + random + type + user_id);

        AdTurnTable adTurnTable = new AdTurnTable(random, sigCode);

        mITaskService.adTurnTable(adTurnTable)
                .compose(RxHelper.applySchedulers())
                .subscribe(observer);

        MobclickAgent.onEvent(mContext, "adTurnTable");
    }

    /**
     * 设备信息上报
     *
     * @param observer
     * @param deviceInfo
     */
    @Override
    public void addDeviceInfo(final Observer<BaseBean<String>> observer, UserAddInfoEntity deviceInfo) {

        // The device info entity is sent exactly as the caller built it; no fields are filled in
        // here.
        mIShareService.addDeviceInfo(deviceInfo)
                .compose(RxHelper.applySchedulers())
                .subscribe(observer);

        MobclickAgent.onEvent(mContext, "addDeviceInfo");
    }

    /**
     * Registration token
     *
     * @param observer
     * @param token
     */
    @Override
    public void addRegistrationToken(final Observer<BaseBean<String>> observer, String token) {

        // Sends the token as given; removeRegistrationToken is the matching call that drops it and
        // logs its own event.
        mIShareService.addRegistrationToken(token)
                .compose(RxHelper.applySchedulers())
                .subscribe(observer);

        MobclickAgent.onEvent(mContext, "addRegistrationToken");
    }

    /**
     * 绑定邮箱
     *
     * @param observer
     * @param email
     */
    @Override
    public void bindEmail(final Observer<BaseBean<String>> observer, String email) {

        // Unlike most calls here, binding an email records no analytics event.
        mILogService.bindEmail(email)
                .compose(RxHelper.applySchedulers())
                .subscribe(observer);
    }

    /**
     * 买FB浏览量
     *
     * @param observer
     * @param feedId
     * @param media
     */
    @Override
    public void buyFbView(final Observer<BaseBean<String>> observer, String uid, String feedId, FeedTask.Media media) {

        // Same request as the generic buyView, with the platform text fixed to 'facebook'; all
        // these variants hit IBuyService.buyView and differ only in the BuyView type field.
        mIBuyService.buyView(new BuyView(uid, "facebook", feedId, media))
                .compose(RxHelper.applySchedulers())
                .subscribe(observer);

        MobclickAgent.onEvent(mContext, "buyFbView");
    }

    /**
     * 买Ins浏览量
     *
     * @param observer
     * @param feedId
     * @param media
     */
    @Override
    public void buyInsView(final Observer<BaseBean<String>> observer, String uid, String feedId, FeedTask.Media media) {

        // Platform text is fixed to 'instagram'; the event name still tells it apart from the
        // generic buyView.
        mIBuyService.buyView(new BuyView(uid, "instagram", feedId, media))
                .compose(RxHelper.applySchedulers())
                .subscribe(observer);

        MobclickAgent.onEvent(mContext, "buyInsView");
    }

    /**
     * 买浏览量
     *
     * @param observer
     * @param feedId
     * @param media
     */
    @Override
    public void buyView(final Observer<BaseBean<String>> observer, String uid, String type, String feedId, FeedTask
            .Media media) {

        // The caller chooses the platform string here, so buyFbView and buyInsView are this call
        // with a fixed type but logged under their own event names.
        mIBuyService.buyView(new BuyView(uid, type, feedId, media))
                .compose(RxHelper.applySchedulers())
                .subscribe(observer);

        MobclickAgent.onEvent(mContext, "buyView");
    }

    @Override
    public void buyView(Observer<BaseBean<String>> observer, String uid, String type, String feedId, FeedTask.Media
            media, String version) {
        // The version travels inside BuyView; both buyView overloads log the same 'buyView' event,
        // so analytics cannot tell them apart.
        mIBuyService.buyView(new BuyView(uid, type, feedId, media, version))
                .compose(RxHelper.applySchedulers())
                .subscribe(observer);

        MobclickAgent.onEvent(mContext, "buyView");
    }

    /**
     * 购买浏览量
     *
     * @param observer
     * @param uid
     * @param type
     * @param feedId
     * @param media
     */
    @Override
    public void buyViewsByCash(Observer<BaseBean<String>> observer, String uid, String type, String feedId, FeedTask.Media media) {
        // Cash purchases go through the PayPal proxy instead of IBuyService, using BuyViewByCash
        // with the same fields as a coin purchase.
        IPayPalService.buyViewsByCash(new BuyViewByCash(uid, type, feedId, media))
                .compose(RxHelper.applySchedulers())
                .subscribe(observer);

        MobclickAgent.onEvent(mContext, "buyViewsByCash");
    }

    @Override
    public void buyViewsByCash(Observer<BaseBean<String>> observer, String uid, String type, String feedId, FeedTask.Media media, String version) {
        // Same as above, with the version carried inside BuyViewByCash.
        IPayPalService.buyViewsByCash(new BuyViewByCash(uid, type, feedId, media, version))
                .compose(RxHelper.applySchedulers())
                .subscribe(observer);

        MobclickAgent.onEvent(mContext, "buyViewsByCash");
    }

    /**
     * 购买浏览量
     *
     * @param observer
     * @param uid
     * @param type
     * @param feedId
     * @param media
     * @param cId
     */
    @Override
    public void buyViewsByCommodity(Observer<BaseBean<String>> observer, String uid, String type, String feedId, FeedTask.Media media, int cId) {
        // The int cId selects the BuyViewByCash constructor that takes a commodity id, and the
        // body goes to a separate PayPal endpoint.
        IPayPalService.buyViewsByCommodity(new BuyViewByCash(uid, type, feedId, media, cId))
                .compose(RxHelper.applySchedulers())
                .subscribe(observer);
        MobclickAgent.onEvent(mContext, "buyViewsByCommodity");
    }

    /**
     * FeedBack
     *
     * @param observer
     * @param feedId
     * @param pkg
     */
    @Override
    public void callFeedBack(final Observer<BaseBean<String>> observer, String uid, String feedId, String pkg, boolean followed) {

        // The signed text is app key, package name, uid, feedId and the int 42, while pkg and
        // followed travel unsigned in the body; for uid u and feed f the signed text ends with
        // 'uf42'.
        String appkey = AppConfig.getAppKey(MyCommonApplication.getInstance());
        String packageName = MyCommonApplication.getInstance().getPackageName();
        int send_user_id = 42;

        String sigCode = SignUtil.sign(appkey + packageName + uid + feedId + send_user_id);

        FeedBody feedBody = new FeedBody(uid, feedId, sigCode, pkg, followed);

        mIFeedService.callFeedBack(feedBody)
                .compose(RxHelper.applySchedulers())
                .subscribe(observer);

        MobclickAgent.onEvent(mContext, "callFeedBack");
    }

    @Override
    public void callFeedBack(Observer<BaseBean<String>> observer, String uid, String feedId, String pkg,
                             boolean followed, String packageName) {
        String appkey = AppConfig.getAppKey(MyCommonApplication.getInstance());
        // The signature uses the app's own package name, kept in packageName1, while the
        // packageName argument only goes into the FeedBody; swapping the two would change what is
        // signed.
        String packageName1 = MyCommonApplication.getInstance().getPackageName();
        int send_user_id = 42;

        String sigCode = SignUtil.sign(appkey + packageName1 + uid + feedId + send_user_id);

        FeedBody feedBody = new FeedBody(uid, feedId, sigCode, pkg, followed, packageName);

        mIFeedService.callFeedBack(feedBody)
                .compose(RxHelper.applySchedulers())
                .subscribe(observer);

        MobclickAgent.onEvent(mContext, "callFeedBack");

    }

    /**
     * checkIn
     */
    @Override
    public void checkIn(final Observer<BaseBean<String>> observer) {
        mITaskService.checkIn()
                .compose(RxHelper.applySchedulers())
                .subscribe(observer);

        MobclickAgent.onEvent(mContext, "checkIn");

    }

    /**
     * createPaymentIntent
     *
     * @param observer
     * @param pr
     */
    @Override
    public void createPaymentIntent(final Observer<PaymentRes> observer, PaymentRequest pr) {

        // PaymentRes is not wrapped in BaseBean, so the observer receives the payment response
        // directly; no analytics event is logged for payment intents.
        mIBuyService.createPaymentIntent(pr)
                .compose(RxHelper.applySchedulers())
                .subscribe(observer);

    }

    /**
     * custom ad callback
     */
    @Override
    public void customAdCallback(final Observer<BaseBean<String>> observer, String id) {

        // The user id is a String here but gives the same '42' text as the int used elsewhere once
        // concatenated.
        String user_id = "42";

        String appkey = AppConfig.getAppKey(MyCommonApplication.getInstance());
        String packageName = MyCommonApplication.getInstance().getPackageName();

        // The signed text is app key, package name, ad id, then '42'; CustomAd carries only the id
        // and the signature.
        String sigCode = SignUtil.sign(appkey + packageName + id + user_id);

        mITaskService.customAdCallback(new CustomAd(id, sigCode))
                .compose(RxHelper.applySchedulers())
                .subscribe(observer);

        MobclickAgent.onEvent(mContext, "customAdCallback");
    }

    /**
     * 上报日志
     *
     * @param observer
     * @param service
     */
    @Override
    public void customService(final Observer<BaseBean<String>> observer, CustomService service) {
        // The support message is sent as the caller built it, with no signing and no analytics.
        mILogService.customService(service)
                .compose(RxHelper.applySchedulers())
                .subscribe(observer);

    }

    /**
     * end turntable
     */
    @Override
    public void endTurnTable(final Observer<BaseBean<TurnTableResult>> observer, String token) {
        // Passes the caller's token with the fixed second argument 'fcu'; the observer gets a
        // TurnTableResult inside BaseBean.
        mITaskService.endTurnTable(token, "fcu")
                .compose(RxHelper.applySchedulers())
                .subscribe(observer);

        MobclickAgent.onEvent(mContext, "endTurnTable");
    }

    /**
     * Feed callback
     */
    @Override
    public void feedShareCallback(final Observer<BaseBean<String>> observer, FeedBody FeedBody) {
        // The body is sent as given; unlike callFeedBack, no signature is added here. The
        // FeedbackCallback overload at the end of the class adapts this method.
        mITaskService.feedShareCallback(FeedBody)
                .compose(RxHelper.applySchedulers())
                .subscribe(observer);

    }

    /**
     * 获取app设置
     */
    @Override
    public void getAppSetting(final Observer<BaseBean<AppSettings>> observer) {
        // Sends the value stored under SP_AAID with the request; if nothing has been stored yet,
        // the empty default passed to SpUtils is sent instead.
        mIAppSettingService.getAppSetting(SpUtils.getString(mContext, "SP_AAID", ""))
                .compose(RxHelper.applySchedulers())
                .subscribe(observer);
    }

    /**
     * get checkIn Progress
     */
    @Override
    public void getCheckInProgress(final Observer<BaseBean<CheckInProgress>> observer) {

        mITaskService.getCheckInProgress()
                .compose(RxHelper.applySchedulers())
                .subscribe(observer);
    }

    /**
     * 获取金币
     *
     * @param observer
     */
    @Override
    public void getCoinNum(final Observer<BaseBean<CoinsResponse>> observer) {
        mIAppSettingService.getCoinNum()
                .compose(RxHelper.applySchedulers())
                .subscribe(observer);
    }

    /**
     * 获取标签内容
     *
     * @param observer
     * @param tag
     */
    @Override
    public void getFeedByTag(final Observer<BaseBean<List<FeedTask>>> observer, String tag) {
        // Fetches the first page for a tag; getMoreFeedByTag continues from a caller-supplied last
        // id, and initFeedByTag takes a first-load flag.
        mIFeedService.getFeedByTag(tag)
                .compose(RxHelper.applySchedulers())
                .subscribe(observer);

        MobclickAgent.onEvent(mContext, "getFeedByTag");
    }

    /**
     * 任务领取免费功能
     *
     * @param freeView
     */
    @Override
    public void getFreeViews(Observer<BaseBean<String>> observer, GetFreeView freeView) {
        // Sends a prepared GetFreeView. The convenience overloads further down build one from uid,
        // type and media and delegate here, so the event is logged once per request.
        mITaskService.getFreeViews(freeView)
                .compose(RxHelper.applySchedulers())
                .subscribe(observer);

        MobclickAgent.onEvent(mContext, "getFreeViews");
    }

    @Override
    public void getFreeViews(Observer<BaseBean<String>> observer, GetFreeView freeView, String version) {
        mITaskService.getFreeViews(freeView)
                .compose(RxHelper.applySchedulers())
                .subscribe(observer);

        MobclickAgent.onEvent(mContext, "getFreeViews");
    }

    /**
     * 获取免费浏览量
     *
     * @param observer
     * @param uid
     * @param type
     * @param media
     */
    public void getFreeViews(final Observer<BaseBean<String>> observer, final String uid, String type, FeedTask.Media
            media) {
        // Wraps uid, type and media into a GetFreeView and reuses the observer-based overload
        // above.
        GetFreeView freeView = new GetFreeView(uid, type, media);
        getFreeViews(observer, freeView);
    }

    public void getFreeViews(Observer<BaseBean<String>> observer, String uid, String type, FeedTask.Media media,
                             String version) {
        GetFreeView freeView = new GetFreeView(uid, type, media);
        getFreeViews(observer, freeView, version);
    }

    /**
     * initFinish
     *
     * @param observer
     */
    @Override
    public void getInitFinish(final Observer<BaseBean<String>> observer, InitFinish fs) {
        // Sends the caller's InitFinish to the Ins service's init-finish follow-list endpoint; no
        // event is logged.
        mInsService.getInitFinishFollowList(fs)
                .compose(RxHelper.applySchedulers())
                .subscribe(observer);
    }

    /**
     * 下载js文件
     *
     * @param url
     * @param callback
     */
    @Override
    public void getJsFile(String url, final Callback callback) {

        // A new OkHttpClient with 10-second connect and read timeouts is built for each download
        // instead of using the Retrofit clients, so none of their settings apply here.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS).build();
        // Plain GET on the given url; a malformed url makes Request.Builder throw before anything
        // is queued.
        Request request = new Request.Builder().get().url(url).build();
        Call call = okHttpClient.newCall(request);
        // enqueue runs the request asynchronously and calls these methods on an OkHttp worker
        // thread, so the caller's callback must switch threads before touching UI; the response is
        // handed over unread, and closing its body is left to the caller.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                callback.onResponse(call, response);
            }
        });

    }

    /**
     * getLoginCoin
     */
    @Override
    public void getLoginCoin(final Observer<BaseBean<String>> observer) {

        mITaskService.getLoginCoin()
                .compose(RxHelper.applySchedulers())
                .subscribe(observer);
    }

    /**
     * 获取标签内容
     *
     * @param observer
     * @param lastid
     */
    @Override
    public void getMoreFeedByTag(final Observer<BaseBean<List<FeedTask>>> observer, String tag, String lastid) {
        mIFeedService.getMoreFeedByTag(tag, lastid)
                .compose(RxHelper.applySchedulers())
                .subscribe(observer);

        MobclickAgent.onEvent(mContext, "getMoreFeedByTag");
    }

    /**
     * 获取新app设置
     */
    @Override
    public void getNewAppSetting(final Observer<BaseBean<NewAppSettings>> observer) {
        // Same SP_AAID lookup as getAppSetting, but asks for the NewAppSettings payload.
        mIAppSettingService.getNewAppSetting(SpUtils.getString(mContext, "SP_AAID", ""))
                .compose(RxHelper.applySchedulers())
                .subscribe(observer);
    }

    /**
     * 获取用户订单
     *
     * @param observer
     * @param t        订单类型
     * @param status   订单状态
     */
    @Override
    public void getOrders(final Observer<BaseBean<List<Order>>> observer, String t, String status) {
        // The order type and status strings are passed through unchanged.
        mIOrderService.getOrders(t, status)
                .compose(RxHelper.applySchedulers())
                .subscribe(observer);

        MobclickAgent.onEvent(mContext, "getOrders");
    }

    @Override
    public void getPayPalCheckouts(Observer<BaseBean<String>> observer, PaypalRequest paypalRequest) {

        // PayPal checkout and token requests use the PayPal proxy and record no analytics.
        IPayPalService.getPayPalCheckouts(paypalRequest)
                .compose(RxHelper.applySchedulers())
                .subscribe(observer);
    }

    @Override
    public void getPayPalToken(Observer<BaseBean<String>> observer) {
        IPayPalService.getPayPalToken()
                .compose(RxHelper.applySchedulers())
                .subscribe(observer);
    }

    /**
     * getSlientFollowList
     */
    @Override
    public void getSlientFollowList(final Observer<BaseBean<List<SilentFollowBean>>> observer, GetSilentFollowList fs) {

        mInsService.getSilentFollowList(fs)
                .compose(RxHelper.applySchedulers())
                .subscribe(observer);
    }

    /**
     * getTurnTableState
     */
    @Override
    public void getTurnTableState(final Observer<BaseBean<TurnTableState>> observer) {

        mITaskService.getTurnTableState()
                .compose(RxHelper.applySchedulers())
                .subscribe(observer);
    }

    @Override
    public void googlePayCallBack(Observer<BaseBean<String>> observer, PaymentRequest pr) {

        // Google Play calls go through IGPService and reuse PaymentRequest, the same body type as
        // createPaymentIntent.
        mIGPService.googlePayCallBack(pr)
                .compose(RxHelper.applySchedulers())
                .subscribe(observer);
    }

    @Override
    public void gpCoins(Observer<BaseBean<String>> observer, GPCoins gpCoins) {

        mIGPService.GPCoins(gpCoins)
                .compose(RxHelper.applySchedulers())
                .subscribe(observer);
    }

    @Override
    public void gpViews(Observer<BaseBean<String>> observer, GPViews gpViews) {

        // Coins and views purchases made through Google Play have separate endpoints but follow
        // the same subscribe pattern without events.
        mIGPService.GPViews(gpViews)
                .compose(RxHelper.applySchedulers())
                .subscribe(observer);
    }

    /**
     * 根据标签initFeed
     *
     * @param observer
     * @param tag
     * @param isFirst
     */
    @Override
    public void initFeedByTag(final Observer<BaseBean<List<FeedTask>>> observer, String tag, boolean isFirst) {
        mIFeedService.initFeedByTag(tag, isFirst)
                .compose(RxHelper.applySchedulers())
                .subscribe(observer);

        MobclickAgent.onEvent(mContext, "initFeedByTag");
    }

    /**
     * 输入推荐码回调
     *
     * @param observer
     * @param value
     */
    @Override
    public void inviteCode(final Observer<BaseBean<String>> observer, String value) {

        String appkey = AppConfig.getAppKey(MyCommonApplication.getInstance());
        String packageName = MyCommonApplication.getInstance().getPackageName();
        String user_id = "42";

        // The signed text is app key, package name, the entered code, then '42'; InviteCode
        // carries only the code and the signature.
        String sigCode = SignUtil.sign(appkey + packageName + value + user_id);

        InviteCode code = new InviteCode(value, sigCode);

        mIShareService.inviteCode(code)
                .compose(RxHelper.applySchedulers())
                .subscribe(observer);

        // The event name is 'InviteCode' with a capital I, unlike the other events here, which
        // copy the method name.
        MobclickAgent.onEvent(mContext, "InviteCode");
    }

    @Override
    public void leaderBoardContributor(final Observer<Contributor> observer) {
        // Leaderboard responses arrive as Contributor and Popular objects directly, not inside
        // BaseBean.
        mILeaderBoardService.leaderBoardContributor()
                .compose(RxHelper.applySchedulers())
                .subscribe(observer);
    }

    @Override
    public void leaderBoardPopular(final Observer<Popular> observer) {
        mILeaderBoardService.leaderBoardPopular()
                .compose(RxHelper.applySchedulers())
                .subscribe(observer);
    }

    /**
     * 日志log
     */
    @Override
    public void log(final Observer<String> observer, Log log) {
        // The observer is typed to String, so the log endpoint's reply is handed over as a String
        // rather than a BaseBean.
        mILogService.log(log)
                .compose(RxHelper.applySchedulers())
                .subscribe(observer);
    }

    /**
     * paymentCallback
     */
    @Override
    public void paymentCallback(final Observer<BaseBean<String>> observer, PaymentCBRequest pr) {

        mIBuyService.paymentCallback(pr)
                .compose(RxHelper.applySchedulers())
                .subscribe(observer);

    }


    /**
     * 上传InsUserInfo
     *
     * @param observer
     * @param insUserInfo
     */
    @Override
    public void postInsUserInfo(final Observer<BaseBean<String>> observer, InsUserInfo insUserInfo) {
        // Only the user object from InsUserInfo is sent; a null insUserInfo throws
        // NullPointerException before any request starts.
        mInsService.postInsUserInfo(insUserInfo.getUser())
                .compose(RxHelper.applySchedulers())
                .subscribe(observer);
    }

    /**
     * 上传TikTok信息
     *
     * @param observer
     * @param tikTokUserData tiktok数据
     */
    @Override
    public void postTikTokUserInfo(final Observer<BaseBean<String>> observer, TikTokUserData tikTokUserData) {
        // TikTok user data is forwarded as the caller built it, with no signing or event.
        mTikTikService.postTikTokInfo(tikTokUserData)
                .compose(RxHelper.applySchedulers())
                .subscribe(observer);
    }

    /**
     * rateUsCallback
     */
    @Override
    public void rateUsCallback(final Observer<BaseBean<String>> observer) {

        mITaskService.rateUsCallback()
                .compose(RxHelper.applySchedulers())
                .subscribe(observer);

        MobclickAgent.onEvent(mContext, "rateUsCallback");
    }

    @Override
    public void removeRegistrationToken(final Observer<BaseBean<String>> observer, String registrationToken) {

        mIShareService.removeRegistrationToken(registrationToken)
                .compose(RxHelper.applySchedulers())
                .subscribe(observer);

        MobclickAgent.onEvent(mContext, "removeRegistrationToken");
    }

    /**
     * shareCallback
     */
    @Override
    public void shareCallback(final Observer<BaseBean<String>> observer, String token) {
        mITaskService.shareCallback(token)
                .compose(RxHelper.applySchedulers())
                .subscribe(observer);

        MobclickAgent.onEvent(mContext, "shareCallback");
    }

    @Override
    public void tigerRoll(Observer<TigerRes> observer, TigerBody tigerBody) {

        // TigerRes arrives unwrapped, and no event is logged for slot rolls.
        mITigerService.tigerRoll(tigerBody)
                .compose(RxHelper.applySchedulers())
                .subscribe(observer);
    }

    @Override
    public void withdraw(Observer<BaseBean<String>> observer, WithdrawBody body) {

        // Withdrawals go through the leaderboard service, the same one that serves withdrawRecord.
        mILeaderBoardService.withdraw(body)
                .compose(RxHelper.applySchedulers())
                .subscribe(observer);
    }

    @Override
    public void withdrawRecord(final Observer<Withdraw> observer) {

        // Sends the fixed 'leaderboard' first argument; the overload below adds a type argument to
        // the same call.
        mILeaderBoardService.withdrawRecord("leaderboard")
                .compose(RxHelper.applySchedulers())
                .subscribe(observer);
    }

    @Override
    public void withdrawRecord(Observer<Withdraw> observer, String type) {

        mILeaderBoardService.withdrawRecord("leaderboard", type)
                .compose(RxHelper.applySchedulers())
                .subscribe(observer);
    }

    /**
     * Adapts the Observer-based feedShareCallback to the two-method FeedbackCallback: success maps
     * to FeedbackSuccess and failure passes its message to FeedbackFailed. Completion and disposal
     * are ignored, so the Disposable is never kept and the caller cannot cancel the request.
     */
    public void feedShareCallback(final FeedbackCallback callback, FeedBody feedBody) {
        feedShareCallback(new Observer<BaseBean<String>>() {
            @Override
            public void OnSuccess(BaseBean<String> data) {
                callback.FeedbackSuccess();
            }

            @Override
            public void OnFail(String msg) {
                callback.FeedbackFailed(msg);
            }

            @Override
            public void OnCompleted() {
            }

            @Override
            public void OnDisposable(Disposable d) {
            }
        }, feedBody);
    }

    /**
     * Minimal listener for callers that need only the outcome of a feed share, not its payload.
     */
    public interface FeedbackCallback {
        void FeedbackSuccess();

        void FeedbackFailed(String err);
    }
}
