package com.lanravio.service.main.home.viewmodel;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lanravio.common.http.OkHttpUtils;
import com.lanravio.common.net.BaseBean;
import com.lanravio.common.net.Observer;
import com.lanravio.common.net.RxHelper;
import com.lanravio.service.data.RepositoryNewNew;
import com.lanravio.service.data.bean.reponse.FeedTask;
import com.lanravio.service.ins.InstagramSession;
import com.lanravio.service.util.InstagramUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Feed of one tag page, and the Instagram profile check that tells whether a follow went through.
 */
public class FeedListViewModel extends ViewModel {
    private final MutableLiveData<List<FeedTask>> feedList = new MutableLiveData<>();

    public LiveData<List<FeedTask>> getFeedList(String tag) {
        RepositoryNewNew.getInstacne().getFeedByTag(new Observer<BaseBean<List<FeedTask>>>() {
            @Override
            public void OnSuccess(BaseBean<List<FeedTask>> data) {
                feedList.setValue(data.getData());
            }

            @Override
            public void OnFail(String msg) {
                feedList.setValue(null);
            }

            @Override
            public void OnCompleted() {
            }

            @Override
            public void OnDisposable(Disposable d) {
            }
        }, tag);
        return feedList;
    }

    /**
     * Reads the profile's follower count with the current Instagram cookie; an empty value when it
     * can't be read.
     */
    public LiveData<String> loadProfile(Fragment fragment, String profileUrl) {
        MutableLiveData<String> result = new MutableLiveData<>();
        String cookie = new InstagramSession(fragment.getContext()).getCurrentInsUserCookie();
        Observable.fromCallable(() -> {
            Request.Builder builder = new Request.Builder().url(profileUrl + "?__a=1");
            if (cookie != null) {
                builder.header("Cookie", cookie);
            }
            try (Response response = OkHttpUtils.getInstance().getBuilder().build().newCall(builder.build()).execute()) {
                return response.body() == null ? "" : InstagramUtils.parseFollowerCount(response.body().string());
            }
        }).compose(RxHelper.applySchedulers()).subscribe(new Observer<String>() {
            @Override
            public void OnSuccess(String count) {
                result.setValue(count);
            }

            @Override
            public void OnFail(String msg) {
                result.setValue("");
            }

            @Override
            public void OnCompleted() {
            }

            @Override
            public void OnDisposable(Disposable d) {
            }
        });
        return result;
    }
}
