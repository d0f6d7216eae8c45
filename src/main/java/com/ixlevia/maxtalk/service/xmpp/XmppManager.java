/*
 * Sets an account, exposes a contact provider, registers listeners and observers, changes contacts
 * and shuts down; NullXmppManager implements each method as a no-op.
 */
package com.ixlevia.maxtalk.service.xmpp;

public interface XmppManager {
	void setAccount(XmppAccount acc);

	ContactProvider getContactProvider();

	void addListener(XmppListener l);

	void addObserver(XmppObserver o);

	void removeObserver(XmppObserver o);

	void addContact(XmppContact contact);

	void removeContact(XmppContact contact);

	void updateContact(XmppContact contact);

	void shutdown();
}
