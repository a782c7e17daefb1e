/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.veltezo.loan.library.view.mypicker;

class PickerPlaceholder {
}
