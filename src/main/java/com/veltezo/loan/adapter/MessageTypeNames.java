package com.veltezo.loan.adapter;

import java.util.HashMap;

/**
 * message type to its label
 */
class MessageTypeNames extends HashMap<String, String> {
    MessageTypeNames(MessageAdapter adapter) {
    }
}
