package com.unity3d.player;

import android.app.Activity;

/**
 * Stand-in for the Unity engine's player activity: a plain Activity, so the plug-in's activity
 * runs without the engine.
 */
public class UnityPlayerActivity extends Activity {
}
