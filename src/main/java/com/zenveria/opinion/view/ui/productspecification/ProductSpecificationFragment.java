package com.zenveria.opinion.view.ui.productspecification;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenveria.opinion.R;
import com.zenveria.opinion.model.pojo.ResProductSpecification;
import com.zenveria.opinion.productspec.ProductSpecContract;
import com.zenveria.opinion.view.adapter.SpecificationCategoryAdapter;

import java.util.List;

/**
 * The ProductSpecificationFragment class is responsible for displaying a list
 * containing the specifications for a single product. It is managed by the
 * {@link ProductSpecificationActivity} activity.
 */
public class ProductSpecificationFragment extends Fragment
        implements ProductSpecContract.ProductSpecView {
    private View rootView;
    Unbinder unbinder;
    private ProductSpecContract.ProductSpecPresenter presenter;
    /**
     * True only between onStart and onStop, and isActive() reports it.
     */
    private boolean started;
    @BindView(R.id.rvSpecificationCategoryList) RecyclerView rvSpecificationCategoryList;
    @BindView(R.id.tbProductSpecificationFragment) Toolbar tbProductSpecificationFragment;
    @BindView(R.id.tvTitle) TextView tvTitle;

    /**
     * Takes no arguments. setPresenter must be called before onStart, because onStart calls
     * presenter.start() without a null check.
     */
    public static ProductSpecificationFragment newInstance() {
        return new ProductSpecificationFragment();
    }

    /**
     * Check to see if the fragment is started.
     *
     * @return True if the fragment is started, false otherwise
     */
    @Override public boolean isActive() {
        return started;
    }

    /**
     * Attach a presenter to the fragment.
     *
     * @param presenter The presenter for this fragment
     */
    @Override public void setPresenter(ProductSpecContract.ProductSpecPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Display the specifications for a single product. In order to do this,
     * use a {@link RecyclerView}, {@link SpecificationCategoryAdapter} and
     * {@link LinearLayoutManager}.
     *
     * @param specs A list containing the specifications to be displayed
     */
    @Override public void showSpecifications(List<ResProductSpecification> specs) {

        // Each call sets a new layout manager and adapter, so a later call replaces the shown list
        // rather than adding to it. The views must be bound, which holds only between onCreateView
        // and onDestroyView.
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvSpecificationCategoryList.setLayoutManager(layoutManager);

        SpecificationCategoryAdapter specificationCategoryAdapter =
                new SpecificationCategoryAdapter(specs);
        rvSpecificationCategoryList.setAdapter(specificationCategoryAdapter);
    }

    /**
     * Set the layout for the fragment and bind all the views of
     * the fragment via the {@link ButterKnife} library.
     *
     * @param inflater           LayoutInflater to inflate the hierarchy of views in the fragment
     * @param container          If not null, this is the parent view to attach
     * @param savedInstanceState Fragment saved state or null
     * @return The inflated view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        rootView = inflater.inflate(R.layout.product_specification_fragment, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views so the fragment, which can outlive its view, no longer holds
        // them.
        unbinder.unbind();
    }

    /**
     * Start the presenter and set <b>started</b> to true.
     */
    @Override public void onStart() {
        super.onStart();
        // presenter.start() runs before started is set, so isActive() still returns false while
        // start() runs.
        presenter.start();
        started = true;
    }

    /**
     * Stop the presenter and set <b>started</b> to false.
     */
    @Override public void onStop() {
        super.onStop();
        // presenter.stop() runs while started is still true.
        presenter.stop();
        started = false;
    }

    /**
     * Set the {@link Toolbar} in order to customize the back button.
     *
     * @param view The rootView in the fragment
     * @param savedInstanceState Fragment saved state or null
     */
    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The back arrow forwards to the activity's onBackPressed, so it behaves the same as the
        // system back key.
        tbProductSpecificationFragment.setNavigationIcon(R.drawable.navigation_back_icn);
        tbProductSpecificationFragment.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
    }
}
