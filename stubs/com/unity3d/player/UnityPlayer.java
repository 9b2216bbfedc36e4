// Stand-in for the Unity engine (com.unity3d.player), which can't be had here: a message to the
// game is only logged, one line naming the object, the method and the argument.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {

    public static final String TAG = "Unity";

    public static void UnitySendMessage(String gameObject, String method, String argument) {
        Log.i(TAG, "UnitySendMessage " + gameObject + "." + method + "(\"" + argument + "\")");
    }
}
