package com.veltezo.loan.library.net.pattern;

public enum DisplayMode {
    Correct, Wrong
}
