/*
 * Delivers each setValue to at most one observer call: setValue raises a pending flag, and a
 * wrapped observer passes the value on only if it is the one that clears that flag. observe and
 * observeForever wrap the caller's observer, and removeObserver maps a forever observer back to
 * its wrapper.
 */
package com.example.comm.event;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A MutableLiveData that hands each value to its observers once: a value set before an observer
 * comes back (rotation, a later observe) is not delivered again.
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {
    private final AtomicBoolean pending = new AtomicBoolean(false);
    private final Map<Observer<? super T>, Observer<T>> foreverWrappers = new HashMap<>();

    @MainThread
    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        super.observe(owner, t -> {
            // With two observers only the first one called gets the value, and a redelivery after
            // resubscribing finds the flag already false.
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t);
            }
        });
    }

    @MainThread
    @Override
    public void observeForever(@NonNull Observer<? super T> observer) {
        Observer<T> wrapper = t -> {
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t);
            }
        };
        // The wrapper is kept under the original observer, because only the wrapper is registered
        // with LiveData.
        foreverWrappers.put(observer, wrapper);
        super.observeForever(wrapper);
    }

    @MainThread
    @Override
    public void removeObserver(@NonNull Observer<? super T> observer) {
        Observer<T> wrapper = foreverWrappers.remove(observer);
        // Observers added through observe have no entry in the map, so the original itself is
        // passed on.
        super.removeObserver(wrapper != null ? wrapper : observer);
    }

    @MainThread
    @Override
    public void setValue(@Nullable T t) {
        // The flag is raised before dispatch, so the wrappers called inside super.setValue find it
        // set.
        pending.set(true);
        super.setValue(t);
    }
}
