/*
 * MutableLiveData that delivers each setValue at most once. setValue raises a pending flag, and
 * the wrapping observer forwards a change only if it can clear that flag. Stored values are
 * therefore not re-delivered when an observer re-attaches.
 */
package com.lanravio.service.entity;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

public class SingleLiveEvent<T> extends MutableLiveData<T> {
    /**
     * true means a value has been set but not yet handed to any observer.
     */
    private final AtomicBoolean mPending = new AtomicBoolean(false);

    @MainThread
    public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {
        // Each observer is wrapped. With several observers, only the first one dispatched clears
        // the flag and receives the value; the others skip it.
        super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(@Nullable T t) {
                if (mPending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }

    @MainThread
    public void setValue(@Nullable T value) {
        // The flag must be raised before super.setValue, because that call dispatches
        // synchronously to active observers, which check the flag.
        mPending.set(true);
        super.setValue(value);
    }


}
