/*
 * The single instance maps channel names to BusLiveData objects, creating each one the first time
 * its name is asked for. BusLiveData counts the values set and wraps each observer, so it forwards
 * only versions newer than the count at subscription.
 */
package com.jaltador.microscopetwo.util;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * App-wide event bus: one LiveData per channel name. An observer gets only the values set after it
 * started observing, not the last value that an earlier screen left on the channel.
 */
public final class LiveDataBus {
    private static final LiveDataBus INSTANCE = new LiveDataBus();

    private final Map<String, BusLiveData<Object>> bus = new HashMap<>();

    public static LiveDataBus get() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> MutableLiveData<T> with(String key, Class<T> type) {
        // with is synchronized, so two threads asking for a new key at the same moment share one
        // LiveData.
        BusLiveData<Object> liveData = bus.get(key);
        if (liveData == null) {
            liveData = new BusLiveData<>();
            bus.put(key, liveData);
        }
        // The unchecked double cast lets one channel be returned as any type, so each key must be
        // used with a single type throughout.
        return (MutableLiveData<T>) (MutableLiveData<?>) liveData;
    }

    public MutableLiveData<Object> with(String key) {
        return with(key, Object.class);
    }

    private static final class BusLiveData<T> extends MutableLiveData<T> {
        private int version;

        @Override
        public void setValue(T value) {
            // postValue ends in setValue on the main thread, so posted values are counted too.
            version++;
            super.setValue(value);
        }

        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
            final int startVersion = version;
            super.observe(owner, value -> {
                // Example: after two values version is 2. An observer added then records
                // startVersion 2, skips the replayed second value, and forwards the third.
                if (version > startVersion) {
                    observer.onChanged(value);
                }
            });
        }
    }
}
