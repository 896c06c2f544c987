/*
 * Turns any Throwable from an Rx stream into a BaseException with a string code and a localized
 * display message. Callers can then show it as a toast or run the first matching action registered
 * in RxErrorActions.
 */
package hik.common.fp.basekit.rx;

import android.content.Context;

import hik.common.fp.R;
import hik.common.fp.basekit.dagger.AppDaggerHelper;
import hik.common.fp.basekit.exception.BaseException;
import hik.common.fp.basekit.utils.Converter;
import hik.hui.toast.HuiToast;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.Iterator;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * 错误统一处理
 */
public class RxErrorHandler {
    
    private Context mContext;
    
    public RxErrorHandler(Context mContext) {
        this.mContext = mContext;
    }
    
    public BaseException onErrorHandle(Throwable error) {
        BaseException exception = new BaseException();
        // A BaseException keeps its own code; only its display message is replaced, using the
        // string Converter.getResourceString returns for its module name and code.
        if (error instanceof BaseException) {
            exception = (BaseException) error;
            String displayMessage = Converter.getResourceString(exception.getModuleName(), exception.getCode());
            exception.setDisplayMessage(displayMessage);
        } else if (error instanceof HttpException) {
            // The HTTP status becomes the code; for example, a 404 response yields code "404".
            exception.setCode(String.valueOf(((HttpException) error).code()));
            exception.setDisplayMessage(mContext.getResources().getString(R.string.fp_basekit_error_http));
        } else if(error instanceof SocketException){
            exception.setCode("103");
            exception.setDisplayMessage(mContext.getResources().getString(R.string.fp_basekit_error_socket));
        } else if(error instanceof SocketTimeoutException){
            exception.setCode("102");
            exception.setDisplayMessage(mContext.getResources().getString(R.string.fp_basekit_error_socket_timeout));
        }else if(error instanceof JSONException) {
            exception.setCode("101");
            exception.setDisplayMessage(mContext.getResources().getString(R.string.fp_basekit_error_json));
        } else {
            // Any other error falls back to code "104", which showErrorMessage does not show as a
            // toast.
            exception.setCode("104");
            exception.setDisplayMessage(mContext.getResources().getString(R.string.fp_basekit_error_unknown));
        }
        return exception;
    }
    
    public void showErrorMessage(BaseException exception) {
        // 未知错误不弹提示
        if (!exception.getCode().equals("104")) {
            // Uses the application context from AppDaggerHelper rather than mContext.
            HuiToast.showStaticToast(AppDaggerHelper.getInstance().getApplication(), exception.getDisplayMessage(), 1);
        }
    }

    public void dealErrorAction(BaseException exception) {
        if (!RxErrorActions.getInstance().isEmpty()) {
            Iterator<IErrorAction> iterator = RxErrorActions.getInstance().getActions().iterator();
            while (iterator.hasNext()) {
                IErrorAction errorAction = iterator.next();
                // Only the first action whose getErrorCode() contains the code runs; for example,
                // a timeout with code "102" triggers just the earliest matching action.
                if (errorAction.getErrorCode().contains(exception.getCode())) {
                    errorAction.doAction(exception);
                    break;
                }
            }
        }
    }
}
