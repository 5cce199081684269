package com.unity3d.player;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Unity engine's player: UnitySendMessage prints each message meant for the
 * game's scripts and keeps it, as "gameObject method message", in {@link #sent} for a run to read.
 */
public class UnityPlayer {

	public static final List<String> sent = new CopyOnWriteArrayList<String>();

	/**
	 * Delivers to no script, unlike Unity.
	 */
	public static void UnitySendMessage(String gameObject, String method, String message) {
		String call = gameObject + " " + method + " " + message;
		System.out.println("Unity <- " + call);
		sent.add(call);
	}
}
