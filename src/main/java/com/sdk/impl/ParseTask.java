/*
 * Runnable carrying a parser, a target VastModel, the XML text and a callback. It lets
 * VastParser.parseXml run on whatever executes it, and results reach the caller only through the
 * callback.
 */
package com.sdk.impl;

class ParseTask implements Runnable {
    final VastParser parser;
    final VastModel model;
    final String xml;
    final VastParser.ParseCallback callback;

    ParseTask(VastParser vastParser, VastModel vastModel, String str, VastParser.ParseCallback parseCallback) {
        this.parser = vastParser;
        this.model = vastModel;
        this.xml = str;
        this.callback = parseCallback;
    }

    public void run() {
        this.parser.parseXml(this.model, this.xml, this.callback);
    }
}
