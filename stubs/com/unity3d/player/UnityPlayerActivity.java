// Stand-in for Unity's player activity (Unity's engine, which is not rebuilt): a plain activity.
package com.unity3d.player;

import android.app.Activity;

/**
 * This class is empty, unlike Unity's, which creates a UnityPlayer view and shows it.
 */
public class UnityPlayerActivity extends Activity {
}
