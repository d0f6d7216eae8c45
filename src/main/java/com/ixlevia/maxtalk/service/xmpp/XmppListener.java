/*
 * Empty interface; XmppManager.addListener accepts any implementation of it.
 */
package com.ixlevia.maxtalk.service.xmpp;

public interface XmppListener {
}
