/*
 * Tests the add-part page on its own. Each test starts the page through AddPartActivity's static
 * starters from a bare caller activity, works the form, then reads the result with getResultPart
 * and from the part table. setUp empties the table and saves part type 1, whose name the page
 * shows. The tests cover a new part, the form's controls, an existing part, and leaving through
 * the header's back button.
 */
package hik.business.fp.constructphone.page.parts.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.function.Consumer;

import hik.business.fp.constructphone.R;
import hik.business.fp.constructphone.common.data.Respository.type.TypeRepository;
import hik.business.fp.constructphone.common.data.db.AppDatabase;
import hik.business.fp.constructphone.common.data.db.PartDao;
import hik.business.fp.constructphone.common.data.db.PartEntity;
import hik.business.fp.constructphone.common.data.entity.PartTypeBean;
import hik.business.fp.constructphone.view.AddrCodeView;
import hik.business.fp.constructphone.view.CountView;
import hik.business.fp.constructphone.view.ExpandableLayout;

@RunWith(RobolectricTestRunner.class)
public class AddPartActivityTest {

    /**
     * Looked up from the app database on each call; setUp and the assertions share its table.
     */
    private PartDao dao() {
        return AppDatabase.getInstance(RuntimeEnvironment.getApplication()).partDao();
    }

    @Before
    public void setUp() {
        dao().deleteAll();
        PartTypeBean type = new PartTypeBean();
        type.setHikFireDevType(1);
        type.setPartTypeName("感烟探测器");
        TypeRepository.getInstance().saveTypes(List.of(type));
    }

    /** Starts the add page the way the CAD screen does, and returns it. */
    private AddPartActivity open(Consumer<Activity> start) {
        // The caller only captures the start-for-result the page would get. Its intent goes to the
        // page as is, without a parcel round trip.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        start.accept(caller);
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(AddPartActivity.class, intent).setup().get();
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps a view and lets the screen settle, its next frame drawn. */
    private void tap(View view) {
        view.performClick();
        // 100 ms of looper time lets posted updates run before the next assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private View loop(RecyclerView loops, int position) {
        // The view inside a loop row that the tests tap to pick that loop.
        return loops.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.fp_constructphone_txt_index);
    }

    private View plus(Activity activity, int id) {
        // Child 2 of the address-code and count views is the control the tests tap to step a value
        // up by one.
        return ((ViewGroup) activity.findViewById(id)).getChildAt(2);
    }

    private PartEntity confirm(AddPartActivity page) {
        tap(page.findViewById(R.id.fp_constructphone_btn_confirm));
        assertTrue(page.isFinishing());
        // The test expects the page to have finished before it reads the result with request code
        // 101.
        return AddPartActivity.getResultPart(101, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
    }

    @Test
    public void newPartIsSavedAndReturnedAndTheNextStartsAfterItsAddress() {
        // Starting with factory id F-100, type 1 and region B1-1F fills the header fields, and the
        // type shows the name setUp saved.
        AddPartActivity page = open(caller -> AddPartActivity.startWithFactoryId(caller, new PartEntity(), "F-100", 1, "B1-1F"));
        assertEquals("B1-1F", text(page, R.id.fp_constructphone_tv_part_edit_region));
        assertEquals("F-100", text(page, R.id.fp_constructphone_tv_part_edit_id));
        assertEquals("感烟探测器", text(page, R.id.fp_constructphone_tv_part_edit_type));
        AddrCodeView addrCode = page.findViewById(R.id.fp_constructphone_view_addrcode);
        addrCode.setValue(17);

        PartEntity saved = confirm(page);

        assertEquals("F-100", saved.getPartFactoryId());
        assertEquals(Integer.valueOf(17), saved.getAddrCode());
        // The saved row has handle tag 1. A page opened afterwards starts its address code at 18,
        // one above the 17 just saved.
        assertEquals(1, dao().getPartByUid(saved.getUid()).getHandleTag());
        AddPartActivity next = open(caller -> AddPartActivity.startWithFactoryId(caller, new PartEntity(), "F-101", 1, "B1-1F"));
        assertEquals(18, ((AddrCodeView) next.findViewById(R.id.fp_constructphone_view_addrcode)).getValue());
    }

    @Test
    public void formControlsSelectStepWrapResetAndExpand() {
        AddPartActivity page = open(caller -> AddPartActivity.startWithFactoryId(caller, new PartEntity(), "F-200", 1, "B1-1F"));
        RecyclerView loops = page.findViewById(R.id.fp_constructphone_rv_circuit);
        AddrCodeView addrCode = page.findViewById(R.id.fp_constructphone_view_addrcode);
        CountView fire = page.findViewById(R.id.fp_constructphone_cv_fire);
        ExpandableLayout more = page.findViewById(R.id.fp_constructphone_el);

        // Tapping row position 2 selects index 3, and tapping it again resets the index to 0, so
        // the selection counts from 1 and 0 means none.
        tap(loop(loops, 2));
        assertEquals(3, ((CircuitAdapter) loops.getAdapter()).getSelectedIndex());
        tap(loop(loops, 2));
        assertEquals(0, ((CircuitAdapter) loops.getAdapter()).getSelectedIndex());
        tap(loop(loops, 2));
        // Stepping up from 250 gives 0, so the address code wraps at the top. Fire area, smoke
        // count and location are then changed, and the info section is toggled twice.
        addrCode.setValue(250);
        tap(plus(page, R.id.fp_constructphone_view_addrcode));
        assertEquals(0, addrCode.getValue());
        tap(plus(page, R.id.fp_constructphone_view_addrcode));
        tap(plus(page, R.id.fp_constructphone_cv_fire));
        tap(plus(page, R.id.fp_constructphone_cv_smoke));
        ((EditText) page.findViewById(R.id.fp_constructphone_et_loc)).setText("stair 2");
        boolean wasExpanded = more.isExpanded();
        tap(page.findViewById(R.id.fp_constructphone_ll_info));
        assertEquals(!wasExpanded, more.isExpanded());
        tap(page.findViewById(R.id.fp_constructphone_ll_info));
        assertEquals(wasExpanded, more.isExpanded());

        // Reset must return the loop, address code, fire area count and location to their empty
        // values.
        tap(page.findViewById(R.id.fp_constructphone_tv_reset));

        assertEquals(0, ((CircuitAdapter) loops.getAdapter()).getSelectedIndex());
        assertEquals(0, addrCode.getValue());
        assertEquals(0, fire.getValue());
        assertEquals("", text(page, R.id.fp_constructphone_et_loc));
    }

    @Test
    public void existingPartShowsItsOwnValuesAndKeepsItsUid() {
        PartEntity part = new PartEntity();
        part.setId("server-1");
        part.setPartFactoryId("F-300");
        part.setPartType(1);
        part.setAddrCode(42);
        part.setFireAreaCode(3);
        part.setDescription("hall");
        // An existing part with a server id fills the form from its own values instead of
        // defaults.
        AddPartActivity page = open(caller -> AddPartActivity.start(caller, part, "B1-2F"));
        assertEquals(42, ((AddrCodeView) page.findViewById(R.id.fp_constructphone_view_addrcode)).getValue());
        assertEquals(3, ((CountView) page.findViewById(R.id.fp_constructphone_cv_fire)).getValue());
        assertEquals("hall", text(page, R.id.fp_constructphone_et_loc));

        PartEntity saved = confirm(page);

        // Confirming keeps the uid and the server id, and leaves one row queued as an update, not
        // an add.
        assertEquals(part.getUid(), saved.getUid());
        assertEquals("server-1", dao().getPartByUid(part.getUid()).getId());
        assertEquals(1, dao().getAllCachedToUpdateParts().size());
    }

    @Test
    public void headerBackAsksFirstAndLeavesWithoutResult() {
        AddPartActivity page = open(caller -> AddPartActivity.startWithFactoryId(caller, new PartEntity(), "F-400", 1, "B1-1F"));

        // The header's back button opens a confirm dialog instead of closing. Confirming closes
        // the page with no part in its result.
        tap(page.findViewById(R.id.fp_basekit_iv_header_layout_back));
        assertFalse(page.isFinishing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.fp_constructphone_tv_confirm));

        assertTrue(page.isFinishing());
        assertNull(AddPartActivity.getResultPart(101, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent()));
    }
}
