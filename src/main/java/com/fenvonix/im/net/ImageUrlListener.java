/*
 * Turns an incoming stanza back into XML text and walks it with a namespace-aware pull parser to
 * find the first text node containing both "bigImage" and "rawImage". That text is stored in the
 * caller's shared results[0] and emitted to the subscriber, followed by onCompleted. Any parse or
 * setup exception is printed and sent to onError instead.
 */
package com.fenvonix.im.net;

import android.text.TextUtils;

import rx.Subscriber;

import java.io.StringReader;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.packet.Stanza;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 获取图片真实的url
 */
class ImageUrlListener implements StanzaListener {

    final QueryRoomInfoAction owner;
    /**
     * One-slot array shared with the owning action; this listener writes its result into index 0.
     */
    final String[] results;
    final Subscriber subscriber;

    ImageUrlListener(QueryRoomInfoAction owner, String[] results, Subscriber subscriber) {
        this.owner = owner;
        this.results = results;
        this.subscriber = subscriber;
    }

    @Override
    public void processPacket(Stanza packet) throws SmackException.NotConnectedException {
        try {
            XmlPullParserFactory parserFactory = XmlPullParserFactory.newInstance();
            parserFactory.setNamespaceAware(true);
            XmlPullParser xmlParser = parserFactory.newPullParser();
            xmlParser.setInput(new StringReader(packet.toXML().toString()));
            int eventType = xmlParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                // getText returns null on tag events, which TextUtils.isEmpty treats as empty, so
                // only text nodes can match.
                String data = xmlParser.getText();
                if (!TextUtils.isEmpty(data) && data.contains("bigImage") && data.contains("rawImage")) {
                    results[0] = data;
                    break;
                }

                eventType = xmlParser.next();
            }
            // If no node matched, whatever results[0] already held is emitted unchanged.
            subscriber.onNext(results[0]);
            subscriber.onCompleted();
        } catch (Exception e) {
            e.printStackTrace();
            subscriber.onError(e);
        }
    }
}
