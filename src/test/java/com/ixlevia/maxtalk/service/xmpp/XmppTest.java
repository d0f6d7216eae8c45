/*
 * Checks, under Robolectric, the small XMPP value types: address parsing and the contact equality
 * built on it, a contact's round trip through a Parcel, the mapping of presence codes to status
 * icons, and the text forms of account, error and exception objects.
 */
package com.ixlevia.maxtalk.service.xmpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Parcel;

import com.ixlevia.maxtalk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Robolectric supplies the Parcel, resources and application context these tests need.
 */
@RunWith(RobolectricTestRunner.class)
public class XmppTest {

	@Test
	public void parseAddressAndCompareContactsByIt() {
		assertNull(XmppUri.parse(null));
		XmppUri uri = XmppUri.parse("alice@example.org/phone");
		assertEquals("xmpp", uri.getScheme());
		assertEquals("alice@example.org/phone", uri.toString());

		XmppContact alice = new XmppContact(uri, "Alice");
		XmppContact renamed = new XmppContact(3, XmppUri.parse("alice@example.org/phone"), "Al");
		// Contacts are expected to be equal by address alone. A different id and name do not
		// matter, but a different user or a missing resource does.
		assertEquals(alice, renamed);
		assertEquals(alice.hashCode(), renamed.hashCode());
		assertNotEquals(alice, new XmppContact(XmppUri.parse("bob@example.org/phone"), "Alice"));
		assertNotEquals(alice, new XmppContact(XmppUri.parse("alice@example.org"), "Alice"));
	}

	@Test
	public void contactPassesThroughParcel() {
		XmppContact contact = new XmppContact(7, XmppUri.parse("alice@example.org/phone"),
				"Alice", "away");
		Parcel parcel = Parcel.obtain();
		contact.writeToParcel(parcel, 0);
		// The parcel must be rewound to the start before reading, or createFromParcel would read
		// past the written data.
		parcel.setDataPosition(0);

		XmppContact back = (XmppContact) XmppContact.CREATOR.createFromParcel(parcel);
		assertEquals(contact, back);
		assertEquals("Alice", back.getName());
		assertEquals("away", back.getStatus());
		assertEquals("alice@example.org/phone", back.getUri().toString());
		parcel.recycle();
	}

	@Test
	public void statusIconIsGreenOnlyFor2And4AndLoads() {
		assertEquals(R.drawable.ic_status_green, XmppPresence.getStatusIcon(2));
		assertEquals(R.drawable.ic_status_green, XmppPresence.getStatusIcon(4));
		assertEquals(R.drawable.ic_status_gray, XmppPresence.getStatusIcon(3));
		Context context = RuntimeEnvironment.getApplication();
		assertNotNull(context.getDrawable(R.drawable.ic_status_green));
		assertNotNull(context.getDrawable(R.drawable.ic_status_gray));

		// The contact provider of NullXmppManager is expected to answer a presence of -1 for this
		// address, which falls back to the gray icon.
		XmppPresence none = NullXmppManager.getInstance().getContactProvider()
				.getPresence("alice@example.org");
		assertEquals(-1, none.getPresence());
		assertEquals(R.drawable.ic_status_gray, XmppPresence.getStatusIcon(none.getPresence()));
	}

	@Test
	public void accountSummaryBlankTextAndError() {
		// The resource and sn parts appear only when set: a null resource and an empty sn both
		// drop out, and the password never shows.
		assertEquals("u@h:5222/r sn:s",
				new XmppAccount("h", 5222, "r", "s", "u", "secret", true, 0, "l").toString());
		assertEquals("u@h:5222",
				new XmppAccount("h", 5222, null, "", "u", "secret", true, 0, "l").toString());

		assertTrue(XmppStrings.isBlank(null));
		assertTrue(XmppStrings.isBlank(" \t\n"));
		assertFalse(XmppStrings.isBlank(" a "));
		assertEquals("XmppError: 0", new XmppError().toString());
		assertEquals(XmppException.class.getName(), new XmppException().toString());
	}
}
