package hik.common.fp.basekit.baseadapter.util;

/**
 * Unchecked, message-only exception; any NullPointerException handler also catches it.
 */
public class ItemProviderException extends NullPointerException {
    public ItemProviderException(String msg) {
        super(msg);
    }
}
