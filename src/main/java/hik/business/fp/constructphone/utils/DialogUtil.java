/*
 * Declares an empty public class with no fields or methods.
 */
package hik.business.fp.constructphone.utils;

public class DialogUtil {
}
