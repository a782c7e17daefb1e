package com.veltezo.loan.adapter;

import java.util.HashMap;

/**
 * message type to its label
 */
class MessageTypeNames extends HashMap<String, String> {
    final MessageAdapter adapter;

    MessageTypeNames(MessageAdapter adapter) {
        this.adapter = adapter;
    }
}
