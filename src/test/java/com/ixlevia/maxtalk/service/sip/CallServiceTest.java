/*
 * Exercises CallService end to end under Robolectric. Each test creates the service, takes the
 * binder from onBind, calls it and checks the broadcasts that come back. A receiver registered in
 * startAndBind collects every broadcast whose action is one of the listed suffixes. last runs the
 * main looper, picks the newest match and empties the list, so each check sees only what happened
 * since the previous one. Helpers register an account and set up an answered incoming call, and
 * destroy shuts the stack down after every test so accounts, calls and buddies do not carry over.
 */
package com.ixlevia.maxtalk.service.sip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.RemoteException;

import com.ixlevia.maxtalk.service.Stub;
import com.voipswitch.pjsipwrapper.PJSIPManager;
import com.voipswitch.pjsipwrapper.PjsipListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts CallService as the Android host does, binds it and drives it through the Stub its onBind
 * returns, reading the broadcasts it sends. `mvn -B test -Dtest=CallServiceTest` runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class CallServiceTest {
	/**
	 * These are action suffixes only. startAndBind and last both prefix them with
	 * com.ixlevia.maxtalk., and an action missing here is never recorded, so last returns null for
	 * it.
	 */
	private static final String[] ACTIONS = { "REGSTATE_CHANGED", "INCOMING_CALL",
			"CALLSTATE_CHANGED", "MESSAGE_RECEIVED", "MESSAGE_SEND_STATUS", "MEDIASTATE_CHANGED",
			"VIDEOMODE_CHANGED", "INTENT_REMOTE_VIDEO_OFFER", "MWI", "SIP_PRESENCE",
			"SIP_PRESENCE_SUBSCRIPTION_REQUEST", "SIP_PRESENCE_NOTIFY", "SIP_INFO_MSG" };

	private final List<Intent> received = new ArrayList<>();
	private ServiceController<CallService> controller;
	private Stub stub;

	@Before
	public void startAndBind() {
		IntentFilter filter = new IntentFilter();
		for (String action : ACTIONS) {
			filter.addAction("com.ixlevia.maxtalk." + action);
		}
		// Registered before the service is created, so no broadcast the service sends is missed.
		// RECEIVER_NOT_EXPORTED limits the receiver to broadcasts from inside the app.
		RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				received.add(intent);
			}
		}, filter, Context.RECEIVER_NOT_EXPORTED);
		// create() runs onCreate, which installs the listener. onBind is then called directly with
		// an empty intent instead of going through bindService.
		controller = Robolectric.buildService(CallService.class).create();
		stub = (Stub) controller.get().onBind(new Intent());
	}

	@After
	public void destroy() {
		// Runs onDestroy and so PJSIPManager.shutdown, emptying accounts, calls and buddies
		// between tests. Call ids keep counting up across tests, so no test assumes a fixed id
		// value.
		controller.destroy();
	}

	/** The last broadcast with this action since the previous call, or null. */
	private Intent last(String action) {
		// Broadcasts are delivered through the main looper, so it must run to idle before the list
		// is read; otherwise the list can still be empty.
		shadowOf(Looper.getMainLooper()).idle();
		Intent found = null;
		// Keeps overwriting found, so with two CALLSTATE_CHANGED broadcasts the later one is
		// returned.
		for (Intent intent : received) {
			if (intent.getAction().equals("com.ixlevia.maxtalk." + action)) {
				found = intent;
			}
		}
		// Clears every collected broadcast, not just the matching ones. After last of
		// CALLSTATE_CHANGED in answeredCall, the INCOMING_CALL and REGSTATE_CHANGED intents are
		// gone too.
		received.clear();
		return found;
	}

	private void register() throws RemoteException {
		stub.registerAccount("sip.example.org", "", "udp", "5060", "alice", 300, "secret", "Alice",
				true, false);
	}

	private int answeredCall() throws RemoteException {
		register();
		// Plays the remote side by calling the stack directly, since the binder offers no way to
		// create an incoming call.
		int id = PJSIPManager.receiveCall("sip:bob@sip.example.org", true);
		stub.answerCall(id);
		// Drains the incoming and answer broadcasts, so tests that use this helper start from an
		// empty list.
		last("CALLSTATE_CHANGED");
		return id;
	}

	@Test
	public void startGivesTheStackTheEventBridgeAndBindGivesTheStub() {
		assertTrue(stub instanceof CallServiceStub);
		assertTrue(PJSIPManager.getListener() instanceof SipEventBridge);
	}

	@Test
	public void registerBroadcastsStateAndKeepsIt() throws RemoteException {
		register();
		Intent intent = last("REGSTATE_CHANGED");
		assertEquals(200, intent.getIntExtra("EXTRA_REGSTATE", -1));
		assertEquals("OK", intent.getStringExtra("EXTRA_REGSTATE_INFO"));
		assertEquals(200, CallService.registrationState);
	}

	@Test
	public void refusedAccountGivesRemoteException() {
		// A blank domain makes the stack answer -1, which the binder is expected to turn into
		// RemoteException.
		assertThrows(RemoteException.class, () -> stub.registerAccount("", "", "udp", "5060",
				"alice", 300, "secret", "Alice", true, false));
		// The stack refuses before it calls any listener, so nothing is broadcast.
		assertNull(last("REGSTATE_CHANGED"));
	}

	@Test
	public void placeCallInEachForm() throws RemoteException {
		register();
		int first = stub.makeCall("sip:bob@sip.example.org", false);
		Intent intent = last("CALLSTATE_CHANGED");
		assertEquals(first, intent.getIntExtra("EXTRA_CALL_ID", -1));
		assertEquals(PJSIPManager.CALLING, intent.getIntExtra("EXTRA_CALLSTATE", -1));

		int second = stub.makeCall("sip:carol@sip.example.org", true, "hello");
		assertEquals("hello", last("CALLSTATE_CHANGED").getStringExtra("EXTRA_STATUS_INFO"));

		int third = stub.makeCall("sip:dave@sip.example.org", false, false);
		// With sendInvite false the call is still created but no state is reported. Hence null
		// here, yet three active calls below.
		assertNull(last("CALLSTATE_CHANGED"));
		assertTrue(first >= 0 && second != first && third != second && third != first);
		assertEquals(3, stub.getActiveCalls());
	}

	@Test
	public void refusedCallGivesMinusOne() throws RemoteException {
		// Before register there is no registered account, and that alone makes the stack refuse
		// the call.
		assertEquals(-1, stub.makeCall("sip:bob@sip.example.org", false));
		register();
		assertEquals(-1, stub.makeCall("", false, true));
		assertEquals(-1, stub.makeCall(" ", true, "hello"));
		assertEquals(0, stub.getActiveCalls());
	}

	@Test
	public void incomingCallIsAnsweredAndHungUp() throws RemoteException {
		register();
		int id = PJSIPManager.receiveCall("sip:bob@sip.example.org", true);
		Intent incoming = last("INCOMING_CALL");
		assertEquals(id, incoming.getIntExtra("EXTRA_CALL_ID", -1));
		assertEquals("sip:bob@sip.example.org", incoming.getStringExtra("EXTRA_URI"));
		assertTrue(incoming.getBooleanExtra("EXTRA_IS_VIDEO_CALL_REQUESTED", false));
		assertEquals(1, stub.getActiveCalls());

		stub.answerCall(id);
		assertEquals(PJSIPManager.CONFIRMED,
				last("CALLSTATE_CHANGED").getIntExtra("EXTRA_CALLSTATE", -1));
		stub.hangUp(id);
		assertEquals(PJSIPManager.DISCONNECTED,
				last("CALLSTATE_CHANGED").getIntExtra("EXTRA_CALLSTATE", -1));
		assertEquals(0, stub.getActiveCalls());

		// hangUp removed the call, so both operations now find no call and the stack answers -1.
		assertThrows(RemoteException.class, () -> stub.hangUp(id));
		assertThrows(RemoteException.class, () -> stub.answerCall(id));
	}

	@Test
	public void inCallControl() throws RemoteException {
		int id = answeredCall();
		stub.holdCall(id);
		assertEquals(2, last("MEDIASTATE_CHANGED").getIntExtra("EXTRA_AUDIO_MEDIA_STATE", -1));
		stub.resumeCall(id);
		assertEquals(1, last("MEDIASTATE_CHANGED").getIntExtra("EXTRA_AUDIO_MEDIA_STATE", -1));

		stub.setVideoEnabled(id, false);
		// The call was received with video, so its mode starts at 3 (local bit 1 plus remote bit
		// 2). Disabling local video clears bit 1 and leaves 2, then withdrawing the remote request
		// clears bit 2 and leaves 0.
		assertEquals(2, last("VIDEOMODE_CHANGED").getIntExtra("EXTRA_IS_VIDEO_CALL_REQUESTED", -1));
		stub.setVideoRequested(id, false);
		assertEquals(0, last("VIDEOMODE_CHANGED").getIntExtra("EXTRA_IS_VIDEO_CALL_REQUESTED", -1));
		stub.setCallOption(id, true);

		stub.sendDtmf(id, "12#", 160);
		stub.setAudioLevel(id, 5);
		stub.transferCall(id, "sip:carol@sip.example.org");
		stub.redirectCall(id);
		assertEquals(0, stub.sendInfo(id, "hello"));

		// Every call id issued so far is at most id, so id + 100 names no call.
		int unknown = id + 100;
		assertThrows(RemoteException.class, () -> stub.setCallOption(unknown, true));
		assertThrows(RemoteException.class, () -> stub.setVideoEnabled(unknown, true));
		assertThrows(RemoteException.class, () -> stub.setVideoRequested(unknown, true));
		assertThrows(RemoteException.class, () -> stub.sendDtmf(unknown, "1", 160));
		assertThrows(RemoteException.class, () -> stub.setAudioLevel(unknown, 5));
		assertThrows(RemoteException.class, () -> stub.transferCall(unknown, "sip:c@d"));
		// sendInfo returns the stack status instead of throwing, so an unknown call shows as a
		// negative number.
		assertTrue(stub.sendInfo(unknown, "hello") < 0);
		// holdCall ignores the status, so there is no exception. There is also no media broadcast,
		// because the stack refuses before notifying.
		stub.holdCall(unknown);
		assertNull(last("MEDIASTATE_CHANGED"));
	}

	@Test
	public void audioControlsArePerCall() throws RemoteException {
		int id = answeredCall();
		// A second, unanswered call shows that mute is kept per call id while the loudspeaker is
		// one shared flag.
		int other = PJSIPManager.receiveCall("sip:carol@sip.example.org", false);
		stub.setMute(id, true);
		assertTrue(stub.isMuted(id));
		assertFalse(stub.isMuted(other));
		stub.setLoudspeaker(true);
		assertTrue(stub.isLoudspeaker());
		assertNotEquals(stub.getCallStatistics(id), stub.getCallStatistics(other));
		assertEquals(0f, stub.getVolume(id), 0f);
	}

	@Test
	public void sendMessageInBothForms() {
		// The four-argument form sends as text/plain. Both forms report status 200 through a
		// MESSAGE_SEND_STATUS broadcast.
		assertTrue(stub.sendMessage("sip:bob@sip.example.org", "sip.example.org", "", "hi"));
		Intent status = last("MESSAGE_SEND_STATUS");
		assertEquals("sip:bob@sip.example.org", status.getStringExtra("EXTRA_MESSAGE_TO"));
		assertEquals(200, status.getIntExtra("EXTRA_STATUS", -1));
		assertTrue(stub.sendMessage("sip:bob@sip.example.org", "sip.example.org", "", "<b>hi</b>",
				"text/html"));
		assertNotNull(last("MESSAGE_SEND_STATUS"));

		// A blank or null recipient is refused with false, and nothing is broadcast.
		assertFalse(stub.sendMessage("", "sip.example.org", "", "hi"));
		assertFalse(stub.sendMessage(null, "sip.example.org", "", "hi", "text/plain"));
		assertNull(last("MESSAGE_SEND_STATUS"));
	}

	@Test
	public void presenceAndBuddies() {
		stub.setPresenceStatus("Away");
		stub.setCodec("PCMU/8000", 128, 0);
		assertEquals(0, stub.subscribe("sip:bob@sip.example.org", true));
		assertEquals(0, stub.unsubscribe("sip:bob@sip.example.org", true));
		assertTrue(stub.subscribe("", true) < 0);

		assertTrue(stub.addBuddy("sip:bob@sip.example.org") >= 0);
		// Adding the same URI twice is refused, as is a blank one, and a buddy already removed
		// cannot be removed again.
		assertTrue(stub.addBuddy("sip:bob@sip.example.org") < 0);
		assertTrue(stub.addBuddy(" ") < 0);
		assertEquals(0, stub.removeBuddy("sip:bob@sip.example.org"));
		assertTrue(stub.removeBuddy("sip:bob@sip.example.org") < 0);
	}

	@Test
	public void everyOtherStackEventIsBroadcast() {
		// Takes the listener the service installed and calls it directly, as the stack would, to
		// cover callbacks that no binder operation triggers.
		PjsipListener stack = PJSIPManager.getListener();
		stack.onMessageReceived("sip:bob@x", "text/plain", "hi", "m1");
		assertEquals("hi", last("MESSAGE_RECEIVED").getStringExtra("EXTRA_MESSAGE_BODY"));
		stack.onRemoteVideoOffer(7);
		assertEquals(7, last("INTENT_REMOTE_VIDEO_OFFER").getIntExtra("EXTRA_CALL_ID", -1));
		stack.onMessageWaiting(0, "Voice-Message: 2/0");
		assertEquals("Voice-Message: 2/0", last("MWI").getStringExtra("EXTRA_MESSAGE_BODY"));
		stack.onPresence("sip:bob@x", 1, "Online");
		assertEquals("Online", last("SIP_PRESENCE").getStringExtra("EXTRA_STATUS_INFO"));
		stack.onPresenceSubscriptionRequest("sip:bob@x");
		assertEquals("sip:bob@x",
				last("SIP_PRESENCE_SUBSCRIPTION_REQUEST").getStringExtra("EXTRA_URI"));
		stack.onPresenceNotify("application/pidf+xml", "<presence/>");
		assertEquals("<presence/>", last("SIP_PRESENCE_NOTIFY").getStringExtra("EXTRA_CONTENT"));
		stack.onInfoMessage("body");
		assertEquals("body", last("SIP_INFO_MSG").getStringExtra("EXTRA_SIP_INFO_BODY"));
	}

	@Test
	public void shutdownDropsCallsAndAccounts() throws RemoteException {
		answeredCall();
		stub.shutdown();
		assertEquals(0, stub.getActiveCalls());
		// shutdown also dropped the registered account, so a new call is refused with -1.
		assertEquals(-1, stub.makeCall("sip:bob@sip.example.org", false));
	}
}
