/*
 * Requests the turntable state through RepositoryNewNew and exposes it as LiveData that
 * TurnTableObserver fills.
 */
package com.lanravio.service.main.store.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lanravio.service.data.RepositoryNewNew;
import com.lanravio.service.data.bean.reponse.TurnTableResult;
import com.lanravio.service.data.bean.reponse.TurnTableState;

public class TurnTableViewModel extends ViewModel {
    private MutableLiveData<TurnTableResult> turnTableResult = new MutableLiveData<>();
    /**
     * Package-private so TurnTableObserver can set it.
     */
    MutableLiveData<TurnTableState> turnTableState = new MutableLiveData<>();

    /**
     * Each call starts a fresh request and returns the same LiveData instance.
     */
    public LiveData<TurnTableState> getTurnTableState2() {
        RepositoryNewNew.getInstacne().getTurnTableState(new TurnTableObserver(this));
        return this.turnTableState;
    }
}
