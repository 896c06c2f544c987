/*
 * Declares hooks for an OkHttp interceptor: onRequestBefore may rewrite a request before it is
 * sent, and onResultResponse may rewrite the response afterwards. DEFAULT_HANDLER returns both
 * unchanged, for use when no custom handling is needed.
 */
package hik.common.fp.basekit.okhttp;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 全局配置接口
 */
public interface OkHttpGlobalHandler {
    
    /**
     * 请求前，用此方法可以处理请求，如添加Token等。
     *
     * @param chain  OkHttp拦截链
     * @param request http请求
     * @return 处理后的http请求
     */
    Request onRequestBefore(Interceptor.Chain chain, Request request);
    
    /**
     * 发送请求结束，用此方法可以对先返回结果进行加工处理。
     * @param chain   OkHttp拦截链
     * @param response 先前请求的响应
     * @return 处理后的响应信息
     */
    Response onResultResponse(String url,Interceptor.Chain chain, Response response);
    
    /**
     * 默认处理类
     */
    OkHttpGlobalHandler DEFAULT_HANDLER = new OkHttpGlobalHandler() {
        @Override
        public Request onRequestBefore(Interceptor.Chain chain, Request request ) {
            // Returning the same object keeps the request exactly as the chain passed it in.
            return request;
        }
    
        @Override
        public Response onResultResponse(String url,Interceptor.Chain chain, Response response) {
            return response;
        }
    };
    
}
