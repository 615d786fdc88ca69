// Stands in for Hyphenate's EaseCallKit (service not reachable here): named LiveData channels; each posted value reaches, on the main thread, the observers that were there when it was posted.
package com.hyphenate.easecallkit.livedatas;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

public class EaseLiveDataBus {
    private static EaseLiveDataBus instance;

    private final Map<String, BusLiveData<Object>> channels = new HashMap<>();

    public static synchronized EaseLiveDataBus get() {
        if (instance == null) {
            instance = new EaseLiveDataBus();
        }
        return instance;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> MutableLiveData<T> with(String key, Class<T> type) {
        BusLiveData<Object> channel = channels.get(key);
        if (channel == null) {
            channel = new BusLiveData<>();
            channels.put(key, channel);
        }
        return (MutableLiveData<T>) channel;
    }

    public MutableLiveData<Object> with(String key) {
        return with(key, Object.class);
    }

    /**
     * Drops every channel with its observers.
     */
    public synchronized void clear() {
        channels.clear();
    }

    /**
     * Delivers every posted value (none is merged with a later one) and gives a new observer no
     * value posted before it came.
     */
    private static class BusLiveData<T> extends MutableLiveData<T> {
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private final Map<Observer<? super T>, Observer<T>> wrappers = new HashMap<>();
        private int version;

        @Override
        public void postValue(T value) {
            mainHandler.post(() -> setValue(value));
        }

        @Override
        public void setValue(T value) {
            version++;
            super.setValue(value);
        }

        @Override
        public void observeForever(Observer<? super T> observer) {
            int startVersion = version;
            Observer<T> wrapper = value -> {
                if (version > startVersion) {
                    observer.onChanged(value);
                }
            };
            wrappers.put(observer, wrapper);
            super.observeForever(wrapper);
        }

        @Override
        public void removeObserver(Observer<? super T> observer) {
            Observer<T> wrapper = wrappers.remove(observer);
            super.removeObserver(wrapper != null ? wrapper : observer);
        }
    }
}
