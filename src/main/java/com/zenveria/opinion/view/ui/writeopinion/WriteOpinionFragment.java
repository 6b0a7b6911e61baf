/*
 * Serves as the View side of WriteOpinionContract: the presenter fills it through setTitle and
 * showFeatures and reports outcomes through the dialog and progress methods, while rating changes,
 * taps on the recommend icons and the submit button are forwarded to the presenter. The presenter
 * must be supplied through setPresenter before onStart, because onStart and every listener call it
 * without a null check. Lifecycle order matters: onCreate builds the progress dialog, onCreateView
 * binds the views, onViewCreated wires listeners and the tracker, and onStart and onStop bracket
 * the period in which isActive reports true. A saved opinion ends the screen with RESULT_OK after
 * analytics events for the pros and cons fields.
 */
package com.zenveria.opinion.view.ui.writeopinion;

import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.zenveria.opinion.OpinionApplication;
import com.zenveria.opinion.R;
import com.zenveria.opinion.model.pojo.ResProductFeature;
import com.zenveria.opinion.writeopinion.WriteOpinionContract;
import com.zenveria.opinion.view.adapter.InputRatingAdapter;
import com.zenveria.opinion.view.ui.signinup.SignInUpActivity;

import java.util.List;

public class WriteOpinionFragment extends Fragment implements WriteOpinionContract.View {

    @BindView(R.id.tvProductName)
    TextView tvProductName;
    @BindView(R.id.tbWriteOpinion)
    Toolbar tbWriteOpinion;
    @BindView(R.id.rvInputRating)
    RecyclerView rvInputRating;
    @BindView(R.id.etPros)
    EditText etPros;
    @BindView(R.id.etCons)
    EditText etCons;
    @BindView(R.id.rlInputRating)
    RelativeLayout rlInputRating;
    @BindView(R.id.tvRecommend)
    TextView tvRecommend;
    @BindView(R.id.ivRecommend)
    ImageView ivRecommend;
    @BindView(R.id.ivNotRecommend)
    ImageView ivNotRecommend;
    @BindView(R.id.btnWriteOpinion)
    Button btnWriteOpinion;
    @BindView(R.id.svWriteOpinion)
    ScrollView svWriteOpinion;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; it holds the
     * binding for the current view only.
     */
    Unbinder unbinder;
    private View rootView;
    private LinearLayoutManager layoutManager;
    /**
     * True only between onStart and onStop; isActive returns it.
     */
    private boolean started;
    private WriteOpinionContract.Presenter presenter;
    /**
     * One dialog per fragment instance, built in onCreate and reused by showProgress and
     * hideProgress, so both need onCreate to have run.
     */
    private ProgressDialog progressDialog;
    /**
     * Set in onViewCreated; read only by the OK handler in showOpinionSaved.
     */
    private Tracker tracker;

    public static WriteOpinionFragment newInstance() {
        return new WriteOpinionFragment();
    }

    @Override
    public boolean isActive() {
        return started;
    }

    @Override
    public String getPros() {
        // Trimmed, so text of only spaces comes back as an empty string.
        return etPros.getText().toString().trim();
    }

    /**
     * Passes the position and rating unchanged to the presenter; the InputRatingAdapter built in
     * showFeatures is given this fragment.
     */
    @Override
    public void updateRating(int position, double rating) {
        presenter.setRating(position, rating);
    }

    @Override
    public void setPresenter(WriteOpinionContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setTitle(String title) {
        tvProductName.setText(title);
    }

    @Override
    public void showRatingError(String msg, final int scrollPosition) {
        // Not cancelable, so only OK closes it; scrollPosition is a y offset inside
        // svWriteOpinion, for example 0 scrolls to the top of the form.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setMessage(msg).setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                svWriteOpinion.smoothScrollTo(0, scrollPosition);
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    @Override
    public void showOpinionSaved(String msg, String productName) {
        // On OK, one Pros event and one Cons event are sent, then RESULT_OK is set and
        // onBackPressed runs, which in WriteOpinionActivity finishes the activity.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setMessage(msg).setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                // getPros already trims, so the extra trim changes nothing; a field holding only
                // spaces counts as Not Given.
                if (getPros().trim().length() > 0)
                    tracker.send(new HitBuilders.EventBuilder().setCategory("Write Review").setAction("Given").setLabel("Pros").build());
                else
                    tracker.send(new HitBuilders.EventBuilder().setCategory("Write Review").setAction("Not Given").setLabel("Pros").build());
                if (getCons().trim().length() > 0)
                    tracker.send(new HitBuilders.EventBuilder().setCategory("Write Review").setAction("Given").setLabel("Cons").build());
                else
                    tracker.send(new HitBuilders.EventBuilder().setCategory("Write Review").setAction("Not Given").setLabel("Cons").build());
                // The result has to be set before the activity finishes, or the caller would not
                // receive RESULT_OK.
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().onBackPressed();
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    @Override
    public void showFeatures(List<ResProductFeature> features) {
        // Each call makes a fresh layout manager and adapter, so calling it again replaces the
        // list rather than adding to it.
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvInputRating.setLayoutManager(layoutManager);
        InputRatingAdapter adapter = new InputRatingAdapter(features, this);
        rvInputRating.setAdapter(adapter);
        // With nested scrolling off, the list scrolls together with svWriteOpinion instead of
        // taking scroll gestures for itself.
        rvInputRating.setNestedScrollingEnabled(false);
    }

    @Override
    public String getCons() {
        return etCons.getText().toString().trim();
    }

    @Override
    public void showMessage(String msg) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setMessage(msg).setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    @Override
    public void hideProgress() {
        // Relies on progressDialog having been built in onCreate.
        progressDialog.dismiss();
    }

    @Override
    public void showLoginPrompt(String msg) {

        // YES opens SignInUpActivity with request code 100, which onActivityResult matches to
        // resubmit; No only closes the dialog and leaves the form untouched.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setMessage(msg).setCancelable(false).setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                final Intent intent = new Intent(getActivity(), SignInUpActivity.class);
                dialog.cancel();
                // Started from the fragment, so the result comes back to this fragment's
                // onActivityResult.
                startActivityForResult(intent, 100);
            }
        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    @Override
    public void showProgress(String msg) {
        // The dialog is non-cancelable, so it stays up until hideProgress is called.
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    @Override
    public void showWarning(String msg) {
        // Not cancelable, so only OK closes it, and after OK the form scrolls to its end.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setMessage(msg).setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                // The content's height is past the scroll range, which ScrollView clamps to its end.
                svWriteOpinion.smoothScrollTo(0, svWriteOpinion.getChildAt(0).getHeight());
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 100 comes from showLoginPrompt; a cancelled sign-in or any other code
        // leaves the form as it was.
        super.onActivityResult(requestCode, resultCode, data);
        // Submit again once the user has signed in
        if (requestCode == 100 && resultCode == Activity.RESULT_OK)
            presenter.submit();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built once per fragment instance, so it stays the same across view recreation; it needs
        // the fragment to be attached, since getActivity supplies its context.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.write_opinion_fragment, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, so they are null between onDestroyView and the next
        // onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The flag is raised after start, so isActive still returns false while presenter.start
        // runs.
        presenter.start();
        started = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Likewise isActive still returns true while presenter.stop runs.
        presenter.stop();
        started = false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tbWriteOpinion.setNavigationIcon(R.drawable.navigation_back_icn);
        tbWriteOpinion.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // The two icons act as a pair: recommend shows like_icn and resets the other icon, sending
        // 1; not-recommend does the reverse and sends 0. Tapping the same icon again resends the
        // same value.
        ivRecommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivRecommend.setImageResource(R.drawable.like_icn);
                ivNotRecommend.setImageResource(R.drawable.not_recommend_icn);
                presenter.setRecommended(1);
            }
        });
        ivNotRecommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivRecommend.setImageResource(R.drawable.recommend_icn);
                ivNotRecommend.setImageResource(R.drawable.dislike_icn);
                presenter.setRecommended(0);
            }
        });
        btnWriteOpinion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.submit();
            }
        });
        etPros.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Highlights the touched field and resets the other; returning false lets the
                // EditText still handle the touch for focus and cursor placement.
                etPros.setBackgroundResource(R.drawable.write_opinion_et_select_border);
                etCons.setBackgroundResource(R.drawable.write_opinion_et_border);
                return false;
            }
        });
        etCons.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                etPros.setBackgroundResource(R.drawable.write_opinion_et_border);
                etCons.setBackgroundResource(R.drawable.write_opinion_et_select_border);
                return false;
            }
        });
        // Must be set before a saved-opinion dialog can be confirmed, since that handler sends its
        // events through it.
        tracker = ((OpinionApplication) getActivity().getApplication()).getTracker(OpinionApplication.TrackerId.APP_TRACKER);
    }
}
