// Stands in for Intsig's bank-card OCR engine: only its result type.
package com.intsig.ccrengine;

import java.io.Serializable;

public class CCREngine {

    public static class ResultData implements Serializable {

        private String cardNumber;

        public String getCardNumber() {
            return cardNumber;
        }
    }
}
