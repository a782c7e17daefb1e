package retrofit.converter;

/**
 * Indicate that conversion was unable to complete successfully.
 */
public class ConversionException extends Exception {

    public ConversionException(Throwable throwable) {
        super(throwable);
    }
}
