package com.lanravio.service.main.home;

import com.lanravio.common.net.BaseBean;
import com.lanravio.common.net.Observer;
import com.lanravio.common.util.ToastUtils;
import com.lanravio.service.data.bean.reponse.FeedTask;

import io.reactivex.disposables.Disposable;

import android.net.Uri;

import java.util.List;


/**
 * Fills the follow feed of tab 1 and shows its first entry.
 */
class FeedTaskListObserver extends Observer<BaseBean<List<FeedTask>>> {
    final ViewNewFragment fragment;

    FeedTaskListObserver(ViewNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void OnSuccess(BaseBean<List<FeedTask>> baseBean) {
        List<FeedTask> feeds = baseBean.getData();
        if (feeds == null || feeds.isEmpty() || fragment.ivTiktokVideo == null) {
            return;
        }
        ViewNewFragment.feedList = feeds;
        fragment.feedIndex = 0;
        fragment.currentFeed = feeds.get(0);
        fragment.ivTiktokVideo.setImageURI(Uri.parse(fragment.currentFeed.getMedia().getPicture()));
    }

    @Override
    public void OnFail(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void OnCompleted() {
    }

    @Override
    public void OnDisposable(Disposable d) {
    }
}
