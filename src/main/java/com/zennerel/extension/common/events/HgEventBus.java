/*
 * Provides named event channels shared across the app. with(key) creates or returns the single
 * BusLiveData for a key, post delivers a value from any thread, and observe registers a
 * lifecycle-bound listener. Each channel counts its setValue calls, and every observer is wrapped
 * in a SkipStartObserver that remembers the count at registration. The value LiveData replays on
 * registration is therefore dropped, and only later events reach the listener.
 */
package com.zennerel.extension.common.events;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * 按名称区分的事件总线，基于 LiveData：观察者跟随 LifecycleOwner 的生命周期，只在 STARTED 及以上时收到事件。
 * 观察者只收到注册之后发送的事件（不会收到注册前最后一次发送的值）。
 */
public class HgEventBus {

    /**
     * volatile so the double-checked lock in get publishes a fully constructed instance to other
     * threads.
     */
    private static volatile HgEventBus instance;

    /**
     * Touched only inside the synchronized with, which keeps concurrent callers from creating two
     * channels for one key.
     */
    private final Map<String, BusLiveData<Object>> bus = new HashMap<>();

    private HgEventBus() {
    }

    public static HgEventBus get() {
        if (instance == null) {
            synchronized (HgEventBus.class) {
                if (instance == null) {
                    instance = new HgEventBus();
                }
            }
        }
        return instance;
    }

    /**
     * @param key  事件名
     * @param type 事件数据类型
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> BusLiveData<T> with(String key, Class<T> type) {
        BusLiveData<Object> liveData = bus.get(key);
        if (liveData == null) {
            liveData = new BusLiveData<>();
            bus.put(key, liveData);
        }
        // The cast is unchecked: a key used with two different types returns the same channel, and
        // a mismatch shows up as a ClassCastException inside an observer.
        return (BusLiveData<T>) liveData;
    }

    /**
     * @param key 事件名
     */
    public BusLiveData<Object> with(String key) {
        return with(key, Object.class);
    }

    /**
     * 事件通道
     */
    public static class BusLiveData<T> extends MutableLiveData<T> {

        /** 已发送的事件数 */
        private int mVersion = 0;

        /** 调用方的观察者 -> 实际注册的包装观察者 */
        private final Map<Observer<? super T>, SkipStartObserver<T>> mWrappers = new HashMap<>();

        /**
         * 发送事件，可在任意线程调用
         */
        public void post(T value) {
            // On the main thread the value is set immediately; elsewhere postValue hands it to the
            // main thread, and values posted before that runs collapse so only the last is
            // delivered.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                setValue(value);
            } else {
                postValue(value);
            }
        }

        @Override
        public void setValue(T value) {
            // Incremented before dispatch so observers see a version above their start version;
            // postValue also ends here on the main thread, so posted events count too.
            mVersion++;
            super.setValue(value);
        }

        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
            SkipStartObserver<T> wrapper = new SkipStartObserver<>(this, observer);
            // Keyed by the caller's observer so removeObserver can find the wrapper that LiveData
            // actually holds.
            mWrappers.put(observer, wrapper);
            super.observe(owner, wrapper);
        }

        @Override
        public void observeForever(@NonNull Observer<? super T> observer) {
            SkipStartObserver<T> wrapper = new SkipStartObserver<>(this, observer);
            mWrappers.put(observer, wrapper);
            super.observeForever(wrapper);
        }

        @Override
        public void removeObserver(@NonNull Observer<? super T> observer) {
            // LiveData passes the wrapper itself when an owner is destroyed or removeObservers
            // runs, so this branch clears the map entry through the wrapped observer.
            if (observer instanceof SkipStartObserver) {
                mWrappers.remove(((SkipStartObserver<?>) observer).observer);
                super.removeObserver(observer);
                return;
            }
            SkipStartObserver<T> wrapper = mWrappers.remove(observer);
            super.removeObserver(wrapper != null ? wrapper : observer);
        }

        /**
         * 跳过注册时已有的值
         */
        private static class SkipStartObserver<T> implements Observer<T> {
            private final BusLiveData<T> liveData;
            private final Observer<? super T> observer;
            private final int startVersion;

            SkipStartObserver(BusLiveData<T> liveData, Observer<? super T> observer) {
                this.liveData = liveData;
                this.observer = observer;
                this.startVersion = liveData.mVersion;
            }

            @Override
            public void onChanged(T t) {
                // Example: after three events mVersion is 3. A new observer starts at 3, so the
                // replay of the current value is skipped, and the next post makes it 4 and is
                // delivered.
                if (liveData.mVersion > startVersion) {
                    observer.onChanged(t);
                }
            }
        }
    }
}
