/*
 * Stand-in for the vendor's WebRTC audio engine, which can't be had here: no media runs. It keeps
 * the mute flag per call id and the loudspeaker flag, and reports a call's statistics as a text
 * built from what it holds for that call.
 */
package com.voipswitch.media.audio.backend.webrtc;

import java.util.HashMap;
import java.util.Map;

public class AudioEngineWebRTC {
	private static final Map<Integer, Boolean> callMute = new HashMap<>();
	private static boolean loudspeaker;

	public static synchronized void setCallMute(int callId, boolean mute) {
		callMute.put(callId, mute);
	}

	public static synchronized boolean getCallMuteStatus(int callId) {
		return callMute.getOrDefault(callId, false);
	}

	public static synchronized void setLoudspeakerStatus(boolean activate) {
		loudspeaker = activate;
	}

	public static synchronized boolean getLoudspeakerStatus() {
		return loudspeaker;
	}

	public static synchronized String getCallInfoStatistics(int callId) {
		return String.format("call %d: muted %b, loudspeaker %b", callId,
				getCallMuteStatus(callId), loudspeaker);
	}
}
