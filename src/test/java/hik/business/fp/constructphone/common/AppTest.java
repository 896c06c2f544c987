/*
 * Checks that the app, as the Android host starts it, builds its Retrofit client from the Flutter
 * settings store, and that the core layer can also be started by hand with no customisers.
 */
package hik.business.fp.constructphone.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;

import backend.LocalTls;
import hik.common.fp.core.CoreManager;
import hik.common.fp.core.module.CoreDependencies;
import okhttp3.ResponseBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import retrofit2.Call;
import retrofit2.http.POST;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * A bare endpoint, used only to see which path and headers the client sends.
     */
    interface Api {
        @POST("v1/ping")
        Call<ResponseBody> ping();
    }

    @Test
    public void startedAppSendsRequestsToTheFlutterBaseUrlWithTheFlutterToken() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        MockWebServer server = new MockWebServer();
        // The client is expected to reach the server over HTTPS, so the mock server serves TLS
        // with the local certificate; false means no proxy tunnelling.
        server.useHttps(LocalTls.serverSocketFactory(), false);
        server.enqueue(new MockResponse().setBody("{}"));
        // Port 0 lets the system pick a free port, read back with getPort.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        SPUtils flutter = SPUtils.getInstance("FlutterSharedPreferences", Context.MODE_PRIVATE);
        // The base URL has no path, yet the request lands on /api/proj/v1/ping, so the app adds
        // that prefix itself.
        flutter.put("flutter.base_url", "https://127.0.0.1:" + server.getPort());
        flutter.put("flutter.token", "token-1");

        CoreManager.getInstance().getRetrofit().create(Api.class).ping().execute();

        // Blocks until the request arrives; execute has already run synchronously.
        RecordedRequest request = server.takeRequest();
        assertEquals("/api/proj/v1/ping", request.getPath());
        // The token is sent as the Authorization value exactly as stored, with no scheme in front.
        assertEquals("token-1", request.getHeader("Authorization"));
        server.shutdown();
    }

    @Test
    public void coreStartedWithoutCustomizersBuildsItsRetrofit() {
        // An empty builder, so no customisers are applied to the client.
        CoreManager.getInstance().init(RuntimeEnvironment.getApplication(), "https://127.0.0.1/api/proj/",
                new CoreDependencies.CoreDependenciesBuilder());

        assertNotNull(CoreManager.getInstance().getRetrofit());
    }
}
