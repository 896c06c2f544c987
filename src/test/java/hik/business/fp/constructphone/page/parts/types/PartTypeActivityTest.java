/*
 * Robolectric tests of the part-type picker page. Each test calls open(), which points the app's
 * base URL at a local BackendServer, optionally stops that server, and seeds TypeRepository with
 * two cached types before it builds PartTypeActivity. The tests then poll with Await until the
 * RecyclerView's adapter reaches an expected count. They check names either in the adapter data or
 * in the laid-out row, drive the SearchView, and read the picked type from the activity's result
 * intent. tearDown stops the server.
 */
package hik.business.fp.constructphone.page.parts.types;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import hik.business.fp.constructphone.Await;
import hik.business.fp.constructphone.R;
import hik.business.fp.constructphone.common.data.Respository.type.TypeRepository;
import hik.business.fp.constructphone.common.data.entity.PartTypeBean;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class PartTypeActivityTest {
    /**
     * JUnit builds a new test instance per test method, so each test gets its own server on a
     * fresh port.
     */
    private final BackendServer server = BackendServer.start();
    private PartTypeActivity page;

    @After
    public void tearDown() {
        server.shutdown();
    }

    private PartTypeBean type(int devType, String name) {
        PartTypeBean type = new PartTypeBean();
        type.setHikFireDevType(devType);
        type.setPartTypeName(name);
        return type;
    }

    /**
     * Reads the adapter's data, which can change before the rows are rebound; shown() reads what a
     * row actually displays.
     */
    private String name(RecyclerView list, int position) {
        return ((TypesAdapter) list.getAdapter()).getItem(position).getPartTypeName();
    }

    /** The name that the list's row shows, once laid out. */
    private String shown(RecyclerView list, int position) {
        // This is null until the RecyclerView has laid out that position, so shown() returns null
        // and a waiting caller keeps polling.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        return row == null ? null : ((TextView) row.itemView.findViewById(R.id.fp_constructphone_txt_name)).getText().toString();
    }

    /** Opens the page on two cached types, with the server reachable or not. */
    private RecyclerView open(boolean serverUp) {
        // Set before the activity is built, so the page's requests go to this test's server.
        SPUtils.getInstance("FlutterSharedPreferences", Context.MODE_PRIVATE).put("flutter.base_url", server.url());
        // With serverUp false, the address stays configured but nothing answers, so the page's
        // fetch fails.
        if (!serverUp) {
            server.shutdown();
        }
        // Seeded before buildActivity so the cache already holds dev types 11 and 12 when the page
        // loads.
        TypeRepository.getInstance().saveTypes(List.of(type(11, "感烟探测器"), type(12, "感温探测器")));
        page = Robolectric.buildActivity(PartTypeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PartTypeActivity.class)).setup().get();
        return page.findViewById(R.id.fp_constructphone_rv_types);
    }

    @Test
    public void cachedTypesStayListedWhenTheServerFails() {
        RecyclerView list = open(false);
        // Stays at the two cached entries; the failed fetch must not empty the list.
        Await.until(2, () -> list.getAdapter().getItemCount());
        assertEquals("感温探测器", name(list, 1));
    }

    @Test
    public void listsTheServersTypesFiltersAndReturnsThePick() {
        RecyclerView list = open(true);
        // The server's type list makes four entries, and index 2 is a type that is not in the
        // seeded cache.
        Await.until(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("手动报警按钮", name(list, 2));

        SearchView search = page.findViewById(R.id.fp_constructphone_view_search);
        search.setQuery("温", false);
        Await.until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("感温探测器", name(list, 0));
        // The test expects a numeric query to match dev type 11, so the filter covers the type
        // number as well as the name.
        search.setQuery("11", false);
        // Waits on the bound row rather than the adapter, so the click below hits a row that shows
        // the filtered item.
        Await.until("感烟探测器", () -> shown(list, 0));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        assertTrue(page.isFinishing());
        // Picking a row finishes the page with the chosen bean in the serializable extra "type".
        PartTypeBean picked = (PartTypeBean) shadowOf(page).getResultIntent().getSerializableExtra("type");
        assertEquals(11, picked.getHikFireDevType());
    }

    @Test
    public void aFailingSearchLeavesTheListAndReachesNoGlobalHandler() {
        RecyclerView list = open(false);
        Await.until(2, () -> list.getAdapter().getItemCount());
        // A type with a null name, so filtering by "温" has to cope with a missing name.
        TypeRepository.getInstance().saveTypes(List.of(type(11, "感烟探测器"), type(13, null)));
        List<Throwable> unhandled = new ArrayList<>();
        // Collects errors that RxJava cannot deliver to any subscriber, instead of letting its
        // default handler throw.
        RxJavaPlugins.setErrorHandler(unhandled::add);
        // Trampoline runs io-scheduled work on the calling thread, so the search finishes during
        // setQuery and the idle below.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            ((SearchView) page.findViewById(R.id.fp_constructphone_view_search)).setQuery("温", false);
            // Runs the tasks that were posted to the main looper, so results delivered there are
            // applied before the asserts.
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // Reset in finally so the hooks don't leak into later tests, even when the search
            // throws.
            RxJavaPlugins.reset();
        }

        assertEquals(List.of(), unhandled);
        // The earlier two entries remain: a failing search keeps the current list.
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
