// Stand-in for Google Play services Tasks (com.google.android.gms.tasks), which cannot be had here.
// The stand-in services (remote config, review, realtime database) answer at once, so a task is
// complete when it is made. Only the members the app calls.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
