/*
 * Lists part types, filters them by a search query and returns the tapped type. injectComponent
 * binds a PartTypePresenter through PartTypeComponent. init then finds the views, creates the
 * adapter (which triggers presenter.loadTypes) and attaches listeners, in that order. The
 * presenter answers through showTypes or showSearchResults, and both replace the adapter's whole
 * data set. Tapping a row finishes with RESULT_OK and the chosen PartTypeBean under "type".
 */
package hik.business.fp.constructphone.page.parts.types;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;

import hik.business.fp.constructphone.R;
import hik.business.fp.constructphone.common.data.entity.PartTypeBean;
import hik.common.fp.core.component.CoreComponent;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.customview.ToolbarConfig;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity;

import java.util.List;

public class PartTypeActivity extends BaseMVPDaggerActivity<PartTypePresenter> implements PartTypeView {
    // Presentation Layer
    private TypesAdapter typesAdapter;

    // View Layer
    private SearchView searchView;
    private TextView tvHint;
    private RecyclerView rvTypes;

    private void setupAdapter() {
        typesAdapter = new TypesAdapter();
        rvTypes.setLayoutManager(new LinearLayoutManager(this));
        rvTypes.setAdapter(typesAdapter);

        // Needs the presenter already bound and typesAdapter created just above, because the
        // result goes through showTypes into it.
        presenter.loadTypes();
    }

    private void setupListeners() {
        searchView.setOnCloseListener(() -> onSearchClose());
        searchView.setOnSearchClickListener(v -> onSearchOpen(v));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                // Returning false leaves submit handling to SearchView; results already follow
                // each text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every text change, including clearing the box to an empty string, is sent to
                // searchTypes.
                if (newText.length() >= 0) {
                    presenter.searchTypes(newText);
                } else {
                    presenter.loadTypes();
                }
                return false;
            }
        });
        // Must run after setupAdapter, since typesAdapter is created there.
        typesAdapter.setOnItemClickListener((adapter, view, index) -> onItemClick(adapter, view, index));
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        PartTypeBean partTypeBean = typesAdapter.getItem(position);
        Intent intent = new Intent();
        intent.putExtra("type", partTypeBean);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void findViews() {
        tvHint = findViewById(R.id.fp_constructphone_tv_hint);
        rvTypes = findViewById(R.id.fp_constructphone_rv_types);
        searchView = findViewById(R.id.fp_constructphone_view_search);
    }

    /**
     * Returning false lets SearchView carry on with its default close behaviour after the hint is
     * shown again.
     */
    private boolean onSearchClose() {
        tvHint.setVisibility(View.VISIBLE);
        return false;
    }

    private void onSearchOpen(View v) {
        tvHint.setVisibility(View.INVISIBLE);
    }

    public void onSearchClick(View v) {
        // Expands the search view only if it is collapsed; otherwise nothing changes.
        if (searchView.isIconified()) {
            searchView.setIconified(false);
        }
    }

    @Override
    public void showTypes(List<PartTypeBean> list) {
        typesAdapter.setNewData(list);
    }

    @Override
    public void showSearchResults(List<PartTypeBean> list) {
        typesAdapter.setNewData(list);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fp_constructphone_layout_activity_part_type;
    }

    @Override
    protected void init() {
        BarUtils.setStatusBarLightMode(this, true);
        ToolbarConfig toolbarConfig = new ToolbarConfig();
        toolbarConfig.setTitle(getString(R.string.fp_constrcutphone_part_type));
        toolbarConfig.setBackgroundColor(getResources().getColor(R.color.white));
        toolbarConfig.setTitleColor(getResources().getColor(R.color.black));
        toolbarConfig.setBackIcon(R.drawable.fp_constrcutphone_icon_back);
        setToolBar(toolbarConfig);

        findViews();
        setupAdapter();
        // Order matters: the adapter needs rvTypes from findViews, and the listeners need
        // typesAdapter.
        setupListeners();
    }

    @Override
    protected void setFeatureBeforeOnCreate() {
        super.setFeatureBeforeOnCreate();
        setSteepStatusBar(false);
    }

    @Override
    protected void injectComponent(CoreComponent appComponent) {
        PartTypeComponent.builder()
                .setAppComponent(appComponent)
                .setModule(new PartTypeModule(this))
                .build()
                .inject(this);
    }
}
