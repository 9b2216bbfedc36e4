// Stand-in for the game channel's SDK (com.mjzyuc), which can't be had here: an answer's callback.
package com.mjzyuc;

public interface BaseCallBack {

    void onSuccess(Object... args);

    void onFailed(Object... args);
}
