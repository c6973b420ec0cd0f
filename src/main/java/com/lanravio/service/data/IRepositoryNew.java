/*
 * Declares the asynchronous calls the data layer offers to the rest of the app. Every method
 * returns void and delivers its outcome through a callback argument, so callers must react there
 * rather than read a return value. Every method except getJsFile takes an Observer as its first
 * argument. Most results arrive wrapped in BaseBean, while leaderBoardContributor,
 * leaderBoardPopular, withdrawRecord, log, tigerRoll and createPaymentIntent receive their payload
 * types directly. getJsFile instead takes a URL and a plain OkHttp Callback.
 */
package com.lanravio.service.data;

import com.lanravio.common.net.BaseBean;
import com.lanravio.common.net.Observer;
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
import com.lanravio.service.data.bean.request.CustomService;
import com.lanravio.service.data.bean.request.FeedBody;
import com.lanravio.service.data.bean.request.GPCoins;
import com.lanravio.service.data.bean.request.GPViews;
import com.lanravio.service.data.bean.request.GetFreeView;
import com.lanravio.service.data.bean.request.GetSilentFollowList;
import com.lanravio.service.data.bean.request.InitFinish;
import com.lanravio.service.data.bean.request.Log;
import com.lanravio.service.data.bean.request.PaymentCBRequest;
import com.lanravio.service.data.bean.request.PaymentRequest;
import com.lanravio.service.data.bean.request.PaypalRequest;
import com.lanravio.service.data.bean.request.TigerBody;
import com.lanravio.service.data.bean.request.TikTokUserData;
import com.lanravio.service.data.bean.request.WithdrawBody;
import com.lanravio.service.entity.UserAddInfoEntity;

import java.util.List;

import okhttp3.Callback;

/**
 * Several calls come in overload pairs where the longer form adds one trailing String to the
 * shorter one's parameters: url for getFreeViews, extra for withdrawRecord, suv for buyView and
 * buyViewsByCash, and referer for callFeedBack.
 */
public interface IRepositoryNew {

    void leaderBoardContributor(Observer<Contributor> observer);

    void leaderBoardPopular(Observer<Popular> observer);

    void postTikTokUserInfo(Observer<BaseBean<String>> observer, TikTokUserData data);

    void postInsUserInfo(Observer<BaseBean<String>> observer, InsUserInfo data);

    void getSlientFollowList(Observer<BaseBean<List<SilentFollowBean>>> observer, GetSilentFollowList data);

    /**
     * Takes the tag plus an isView flag, unlike getFeedByTag, which takes only the tag; both
     * deliver a BaseBean wrapping a list of FeedTask.
     */
    void initFeedByTag(Observer<BaseBean<List<FeedTask>>> observer, String tag, boolean isView);

    void getCoinNum(Observer<BaseBean<CoinsResponse>> observer);

    void getFeedByTag(Observer<BaseBean<List<FeedTask>>> observer, String tag);

    /**
     * Adds a lastId string after the tag, and its result type matches getFeedByTag's, so both can
     * feed the same list-handling observer.
     */
    void getMoreFeedByTag(Observer<BaseBean<List<FeedTask>>> observer, String tag, String lastId);

    void getFreeViews(Observer<BaseBean<String>> observer, GetFreeView body);

    void getFreeViews(Observer<BaseBean<String>> observer, GetFreeView body, String url);

    void getPayPalToken(Observer<BaseBean<String>> observer);

    void getOrders(Observer<BaseBean<List<Order>>> observer, String orderNo, String payMethod);

    void withdraw(Observer<BaseBean<String>> observer, WithdrawBody body);

    void withdrawRecord(Observer<Withdraw> observer);

    void withdrawRecord(Observer<Withdraw> observer, String extra);

    void inviteCode(Observer<BaseBean<String>> observer, String code);

    /**
     * The buy methods pass items, ids and the send value as Strings rather than numbers; among
     * them only buyViewsByCommodity takes a numeric argument, its int count.
     */
    void buyView(Observer<BaseBean<String>> observer, String items, String id, String send, FeedTask.Media media);

    void buyView(Observer<BaseBean<String>> observer, String items, String id, String send, FeedTask.Media media, String suv);

    void buyViewsByCash(Observer<BaseBean<String>> observer, String items, String id, String send, FeedTask.Media media);

    void buyViewsByCash(Observer<BaseBean<String>> observer, String items, String id, String send, FeedTask.Media media, String suv);

    void buyViewsByCommodity(Observer<BaseBean<String>> observer, String commodityID, String topFollow, String send, FeedTask.Media media, int count);

    /**
     * log is the only call whose observer receives a bare String rather than a BaseBean or a
     * response bean.
     */
    void log(Observer<String> observer, Log body);

    void customService(Observer<BaseBean<String>> observer, CustomService customService);

    void buyInsView(Observer<BaseBean<String>> observer, String userId, String fansAccount, FeedTask.Media media);

    void buyFbView(Observer<BaseBean<String>> observer, String userId, String fansAccount, FeedTask.Media media);

    void paymentCallback(Observer<BaseBean<String>> observer, PaymentCBRequest body);

    void googlePayCallBack(Observer<BaseBean<String>> observer, PaymentRequest body);

    void rateUsCallback(Observer<BaseBean<String>> observer);

    void shareCallback(Observer<BaseBean<String>> observer, String shareId);

    void customAdCallback(Observer<BaseBean<String>> observer, String adId);

    void feedShareCallback(Observer<BaseBean<String>> observer, FeedBody body);

    /**
     * adTurnTable, getTurnTableState, adCallback and endTurnTable share the turn-table flow:
     * getTurnTableState delivers a TurnTableState bean, while adCallback and endTurnTable take the
     * state back as a String.
     */
    void adTurnTable(Observer<BaseBean<String>> observer);

    void getTurnTableState(Observer<BaseBean<TurnTableState>> observer);

    void adCallback(Observer<BaseBean<String>> observer, String turnTableState, String adId);

    void endTurnTable(Observer<BaseBean<TurnTableResult>> observer, String turnTableState);

    void checkIn(Observer<BaseBean<String>> observer);

    void bindEmail(Observer<BaseBean<String>> observer, String email);

    void addRegistrationToken(Observer<BaseBean<String>> observer, String token);

    void removeRegistrationToken(Observer<BaseBean<String>> observer, String token);

    void addDeviceInfo(Observer<BaseBean<String>> observer, UserAddInfoEntity data);

    void tigerRoll(Observer<TigerRes> observer, TigerBody data);

    void gpViews(Observer<BaseBean<String>> observer, GPViews body);

    void gpCoins(Observer<BaseBean<String>> observer, GPCoins body);

    /**
     * getNewAppSetting and getAppSetting are separate calls that deliver different beans,
     * NewAppSettings and AppSettings, each wrapped in BaseBean.
     */
    void getNewAppSetting(Observer<BaseBean<NewAppSettings>> listObserver);

    void getAppSetting(Observer<BaseBean<AppSettings>> observer);

    void getInitFinish(Observer<BaseBean<String>> observer, InitFinish body);

    void getLoginCoin(Observer<BaseBean<String>> observer);

    void getCheckInProgress(Observer<BaseBean<CheckInProgress>> observer);

    /**
     * createPaymentIntent and googlePayCallBack both take a PaymentRequest, but only
     * createPaymentIntent hands its observer a PaymentRes directly instead of a BaseBean.
     */
    void createPaymentIntent(Observer<PaymentRes> observer, PaymentRequest body);

    void getPayPalCheckouts(Observer<BaseBean<String>> observer,PaypalRequest body);

    void callFeedBack(Observer<BaseBean<String>> observer, String id,String num,String originId,boolean isViews);

    void callFeedBack(Observer<BaseBean<String>> observer, String id,String num,String originId,boolean isViews,String referer);

    /**
     * Its result arrives through OkHttp's onResponse or onFailure on the given Callback, not
     * through an Observer.
     */
    void getJsFile(String url, Callback callback);

}
