/*
 * Passes view purchase requests straight to the RepositoryNewNew singleton, and results arrive
 * through the Observer the caller passes in.
 */
package com.lanravio.service.main.post.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lanravio.common.net.BaseBean;
import com.lanravio.common.net.Observer;
import com.lanravio.service.data.RepositoryNewNew;
import com.lanravio.service.data.bean.reponse.FeedTask;

public class PostViewModel extends ViewModel {
    private MutableLiveData<BaseBean> buyViewLiveData = new MutableLiveData<>();
    private MutableLiveData<BaseBean> freeViewsLiveData = new MutableLiveData<>();

    /**
     * Spends coins rather than a price: it forwards the type, coin amount, media and platform to
     * the repository's getFreeViews.
     */
    public void buyFreeView(Observer<BaseBean<String>> observer, String type, String coins, FeedTask.Media media, String platform) {
        RepositoryNewNew.getInstacne().getFreeViews(observer, type, coins, media, platform);
    }

    /**
     * Forwards the count and the price as strings, unchanged, to the repository's buyView.
     */
    public void buyView(Observer<BaseBean<String>> observer, String type, String number, String price, FeedTask.Media media, String platform) {
        RepositoryNewNew.getInstacne().buyView(observer, type, number, price, media, platform);
    }
}
