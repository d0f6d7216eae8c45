/*
 * Declares lookups of a contact, its presence and its avatar, keyed by a JID string or an
 * XmppContact.
 */
package com.ixlevia.maxtalk.service.xmpp;

import android.graphics.Bitmap;

public interface ContactProvider {
	XmppContact getContact(String jid);

	XmppPresence getContactPresence(XmppContact contact);

	XmppPresence getPresence(String jid);

	Bitmap getAvatar(String bareJid);
}
