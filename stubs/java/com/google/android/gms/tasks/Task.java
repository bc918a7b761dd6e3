// Stand-in for Google Play services (see README).
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** Has succeeded: listeners get the result on the main thread. */
public class Task<TResult> {
    private final TResult result;

    public Task(TResult result) { this.result = result; }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(result));
        return this;
    }

    /**
     * The activity is ignored here, whereas Play services removes the listener when the activity
     * stops.
     */
    public Task<TResult> addOnSuccessListener(Activity activity, OnSuccessListener<? super TResult> listener) { return addOnSuccessListener(listener); }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) { return this; }
}
