package com.veltezo.loan.library.net.pattern;

import java.util.List;

public interface OnPatternListener {
    void onPatternStart();

    void onPatternCleared();

    void onPatternCellAdded(List<Cell> pattern);

    void onPatternDetected(List<Cell> pattern);
}
