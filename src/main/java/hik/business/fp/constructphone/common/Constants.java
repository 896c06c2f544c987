/*
 * Shared static values: a mutable project id and three distinct integer request codes.
 */
package hik.business.fp.constructphone.common;

public class Constants {
    public static String sProjectId;
    public static final int CODE_REQUEST_ADD = 101;

    public static final int CODE_REQUEST_SCAN_HANDLE = 1001;
    public static final int CODE_REQUEST_SCAN_SEARCH = 1002;
}
