/*
 * Starts store-screen requests through the RepositoryNewNew singleton. Check-in and check-in
 * progress results come back through observers in this package, which write into the
 * package-private LiveData fields the screen watches. Rate-us, share and custom-ad calls hand the
 * caller's own observer to the repository.
 */
package com.lanravio.service.main.store.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lanravio.common.net.BaseBean;
import com.lanravio.common.net.Observer;
import com.lanravio.service.data.RepositoryNewNew;
import com.lanravio.service.data.bean.reponse.CheckInProgress;

public class StoreViewModel extends ViewModel {
    private MutableLiveData<String> rateUsResult = new MutableLiveData<>();
    private MutableLiveData<String> shareResult = new MutableLiveData<>();
    private MutableLiveData<String> customAdResult = new MutableLiveData<>();
    /**
     * Package-private so CheckInObserver can set it. It carries both success data and failure
     * messages.
     */
    MutableLiveData<String> checkInResult = new MutableLiveData<>();
    MutableLiveData<CheckInProgress> checkInProgress = new MutableLiveData<>();
    private MutableLiveData<String> taskResult = new MutableLiveData<>();

    /**
     * Each call starts a new request but returns the same LiveData, which is empty or holds the
     * previous result until the response arrives.
     */
    public LiveData<String> checkIn2() {
        RepositoryNewNew.getInstacne().checkIn(new CheckInObserver(this));
        return this.checkInResult;
    }

    public void rateUs(Observer<BaseBean<String>> observer) {
        RepositoryNewNew.getInstacne().rateUsCallback(observer);
    }

    public void share(Observer<BaseBean<String>> observer, String platform) {
        RepositoryNewNew.getInstacne().shareCallback(observer, platform);
    }

    public void customAd(Observer<BaseBean<String>> observer, String adId, Context context) {
        RepositoryNewNew.getInstacne().customAdCallback(observer, adId);
    }

    /**
     * Like checkIn2, each call issues a request and returns the one shared LiveData, which
     * CheckInProgressObserver later sets.
     */
    public LiveData<CheckInProgress> getCheckInProgress2() {
        RepositoryNewNew.getInstacne().getCheckInProgress(new CheckInProgressObserver(this));
        return this.checkInProgress;
    }
}
