// Stand-in for the okhttputils library's StringCallback: receives the body of a finished request as
// a string, or the failure, on the Android main thread.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

public abstract class StringCallback {

    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(String response);
}
