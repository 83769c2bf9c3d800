// Stand-in for Unity's player (Unity's engine, which is not rebuilt): what Unity would receive is written to the
// log under the tag "Unity", as gameObject.method(message).
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
	public static void UnitySendMessage(String gameObject, String method, String message) {
		Log.i("Unity", gameObject + "." + method + "(" + message + ")");
	}
}
