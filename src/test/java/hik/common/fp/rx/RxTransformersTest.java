/*
 * Tests RxTransformers.handleResult on BaseBean envelopes. Code "0" unwraps to the data, and any
 * other code ends the stream with an FpException that carries the envelope's msg and code. Each
 * test waits for termination before asserting instead of assuming synchronous delivery.
 */
package hik.common.fp.rx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.fp.constructphone.Await;
import hik.common.fp.basekit.base.BaseBean;
import hik.common.fp.exception.FpException;
import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

@RunWith(RobolectricTestRunner.class)
public class RxTransformersTest {

    @Test
    public void handleResultUnwrapsSuccessAndTurnsOtherCodesIntoFpException() {
        BaseBean<String> ok = new BaseBean<>();
        // "0" is the success code that handleResult unwraps.
        ok.setCode("0");
        ok.setData("data");
        BaseBean<String> failed = new BaseBean<>();
        failed.setCode("1001");
        failed.setMsg("token expired");

        // test() subscribes at once, so both streams start before the wait below.
        TestObserver<String> success = Observable.just(ok).compose(RxTransformers.<String>handleResult()).test();
        TestObserver<String> failure = Observable.just(failed).compose(RxTransformers.<String>handleResult()).test();
        Await.until(() -> success.isTerminated() && failure.isTerminated());

        success.assertResult("data");
        failure.assertError(FpException.class);
    }

    @Test
    public void handleResultFailureCarriesTheServerMessageAndCode() {
        BaseBean<String> failed = new BaseBean<>();
        failed.setCode("1002");
        failed.setMsg("no such floor");

        TestObserver<String> failure = Observable.just(failed).compose(RxTransformers.<String>handleResult()).test();
        Await.until(failure::isTerminated);

        // The code stays a string, "1002", in the FpException.
        failure.assertError(e -> "no such floor".equals(e.getMessage()) && "1002".equals(((FpException) e).getCode()));
    }
}
