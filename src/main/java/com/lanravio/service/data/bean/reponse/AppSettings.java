/*
 * Gathers many settings and task beans into one serializable object made only of public fields,
 * with no methods. Serializing it succeeds only if every non-null referenced object, such as user
 * or price, is itself serializable.
 */
package com.lanravio.service.data.bean.reponse;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class AppSettings implements Serializable{

    private static final long serialVersionUID = 3002577433176187118L;
    /**
     * Set to false explicitly, which matches the default; the other false initializers below
     * behave the same way, and unset list and object fields stay null.
     */
    public boolean online = false;
    public boolean guide;
    public String jsUrl;
    public UnitPrice  price;
    public AdTask ad_task;
    public User user;
    public List<String> tags;
    public List<String> guideUrls;
    public Map<String, String> ads;
    public List<ShareTask> share_task;
    public List<Commodity> commodities;
    public NewUserTask new_user_task;
    public String noLoginTip;
    public String inviteTip;
    public FinishProfileTask finish_profile_task;
    public DailyCheckTask daily_check_task;

    public List<CoinOffer> coin_offers;
    public List<ViewOffer> view_offers;

    public List<CheckinReward> checkin_rewards;
    public CustomBanner customBanner;
    public AdsConfig adsConfig;
    public List<CustomAdTask> custom_ad_tasks;

    public int lotteryPopAdCount;
    public int buyPopAdCount;
    public boolean isUseToken;
    public boolean ifBindEmail = false;
    public boolean isFreeAdButtonInvisiable = false;
    public TurnTableTask  turntable_task;
    public InviteTask   invite_task;

    public RateTask rate_task;

}
