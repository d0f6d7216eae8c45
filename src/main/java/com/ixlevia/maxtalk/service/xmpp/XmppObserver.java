/*
 * Empty interface used as the argument type of XmppManager.addObserver and removeObserver.
 */
package com.ixlevia.maxtalk.service.xmpp;

public interface XmppObserver {
}
