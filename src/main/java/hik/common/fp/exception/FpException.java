package hik.common.fp.exception;

import hik.common.fp.util.Logger;

/**
 * Checked exception that carries an error code, a display message and a module name.
 */
public class FpException extends Exception{

    /**
     * 错误码
     */
    private String code;

    /**
     * 提示信息
     */
    private String displayMessage;

    /**
     * 模块名称
     */
    private String moduleName;

    public FpException() {
    }

    /**
     * The message is also passed to the superclass, so getMessage() returns it.
     */
    public FpException(String code, String msg,String moduleName) {
        super(msg);
        this.code = code;
        this.displayMessage = msg;
        this.moduleName=moduleName;
        Logger.debug("modulenamme:"+moduleName);
    }

    public String getCode() {
        return code;
    }

    public String getModuleName() {
        return moduleName;
    }
}
