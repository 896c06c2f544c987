/*
 * Holds one server response: a string code, a typed data payload, a module name and a message.
 * success() is true only when the code equals "0", so a null code counts as failure.
 */
package hik.common.fp.basekit.base;

public class BaseBean<T> {

    //成功时的code
    private static final String SUCCESS = "0";

    //接口返回code
    private String code;

    //成功条件内返回的数据
    private T data;

    private String moduleName;

    private String msg;

    public String getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }


    /**
     * 判断返回是否成功
     */
    public boolean success() {
        return SUCCESS.equals(code);
    }


}
