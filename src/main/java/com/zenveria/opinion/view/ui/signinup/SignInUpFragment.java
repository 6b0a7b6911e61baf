/*
 * The view side of the sign-in contract: it holds the mobile-number field, a reusable progress
 * dialog, a snackbar and alert dialogs, and it forwards Continue clicks to the presenter. The
 * presenter reads the number back through getMobileNumber and, on success, calls navigateToOtp.
 * That launches VerifyOTPActivity with request code 101. When that activity returns RESULT_OK,
 * this fragment passes RESULT_OK up and finishes its host. Setup runs in order: onCreate builds
 * the dialog, onCreateView binds views, and onViewCreated builds the snackbar and click handler.
 * onStart and onStop drive the presenter and the started flag.
 */
package com.zenveria.opinion.view.ui.signinup;

import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenveria.opinion.R;
import com.zenveria.opinion.otp.ConnectivityListener;
import com.zenveria.opinion.otp.ConnectivityReceiver;
import com.zenveria.opinion.lifecycle.signin.SignInContract;
import com.zenveria.opinion.view.ui.verifyotp.VerifyOTPActivity;

public class SignInUpFragment extends Fragment implements SignInContract.View {


    /*
   * Fragment Instance
   * */
    public static SignInUpFragment newInstance() {
        return new SignInUpFragment();
    }

   /*
   * View
   * */
    private View rootView;

    /*
    * Butter Knife
    * */
    Unbinder unbinder;
    @BindView(R.id.clMain)
    CoordinatorLayout clMain;
    @BindView(R.id.tvLoginLbl1)
    TextView tvLoginLbl1;
    @BindView(R.id.etMobileNo)
    EditText etMobileNo;
    @BindView(R.id.btnContinue)
    Button btnContinue;
    @BindView(R.id.tbProductListFragment)
    Toolbar tbProductListFragment;
    /*
   * Data Members
   * */
    private ProgressDialog progressDialog;
    /**
     * Created once in onViewCreated with empty text. showSnackbar reuses it and only swaps its
     * text and duration.
     */
    private Snackbar snackbar;
    /**
     * Set through setPresenter and must be non-null by onStart, which calls start on it.
     */
    private SignInContract.Presenter presenter;
    /**
     * True only between onStart and onStop. isActive returns it so the presenter can check whether
     * the views may still be touched.
     */
    private boolean started;
   /**
    * Holds the receiver from the latest registerConnectivityReceiver call. That is the instance
    * unregisterConnectivityReceiver removes.
    */
   private ConnectivityReceiver connectivityReceiver;
    @Override
    public String getMobileNumber() {
        // Trimming drops surrounding spaces, so " 98765 " comes back as "98765", and an empty or
        // all-space field gives "".
        return etMobileNo.getText().toString().trim();
    }

    @Override
    public void showMobileError(String errorMsg) {
        // The error appears on the field itself; passing null clears it.
        etMobileNo.setError(errorMsg);
    }

    @Override
    public void setPresenter(SignInContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showProgress(String message) {
        progressDialog.setMessage(message);
        // The same dialog instance is shown each time, with its message replaced by the latest
        // one.
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        // dismiss releases the dialog's window; the next showProgress shows the same dialog again.
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    public void navigateToOtp(boolean isAlreadySignIn, String mobileNo) {
        Intent intent = new Intent(getActivity(), VerifyOTPActivity.class);
        intent.putExtra("isAlreadySignIn", isAlreadySignIn);
        intent.putExtra("mobileNo", mobileNo);
        // Request code 101 is the one onActivityResult checks. The extra keys must match the ones
        // VerifyOTPActivity reads in onCreate.
        startActivityForResult(intent, 101);
    }

    @Override
    public boolean isActive() {
        return started;
    }

    @Override
    public void showSnackbar(String msg) {
        // The duration is reset on every call along with the text, so each message shows for the
        // long duration.
        snackbar.setText(msg);
        snackbar.setDuration(Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    @Override
    public void dismissSnackbar() {
        if (snackbar.isShown())
            snackbar.dismiss();
    }

    @Override
    public void showAlert(String msg) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The builder is not cancelable, so this Ok button is the only way to
                        // close the alert.
                        dialog.cancel();
                    }
                });
        dialog.create().show();
    }

    @Override
    public void registerConnectivityReceiver(ConnectivityListener connectivityListener) {
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // A new receiver is created on every call and wraps the given listener. It is registered
        // on the host activity, so it has to be unregistered from that same activity.
        connectivityReceiver = new ConnectivityReceiver(connectivityListener);
        getActivity().registerReceiver(connectivityReceiver, filter);
    }

    @Override
    public void unregisterConnectivityReceiver() {
      getActivity().unregisterReceiver(connectivityReceiver);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the OTP screen ends sign-in. With any other result the
        // user stays on this screen.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            // An empty RESULT_OK intent tells whoever started SignInUpActivity that sign-in
            // succeeded, before this activity closes.
            getActivity().setResult(Activity.RESULT_OK, new Intent());
            getActivity().finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /*
        * Progress Dialog
        * */
        progressDialog = new ProgressDialog(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.signin_signup_fragment, container, false);
        /*
        * Bind Butter Knife Views
        * */
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // After this, unbind has nulled every bound view, so view methods such as getMobileNumber
        // must not run until the view is created again.
        super.onDestroyView();
        /*
        * UnBind ButterKnife
        * */
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        // start runs before started is set, so isActive() still returns false during it.
        presenter.start();
        started = true;
    }


    @Override
    public void onStop() {
        super.onStop();
        // The presenter is stopped while started is still true, and isActive turns false only
        // afterwards.
        presenter.stop();
        started = false;
    }

    @Override
    public void onViewCreated(View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The snackbar is anchored to clMain. Because that view is a CoordinatorLayout, the
        // snackbar can be swiped away.
        snackbar = Snackbar.make(clMain, "", Snackbar.LENGTH_LONG);
        //get snackbar view
        View snackbarView = snackbar.getView();
        // Both branches resolve the same white color; ContextCompat is used on M and later, and
        // the Resources call on earlier versions.
        snackbarView.setBackgroundColor(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? ContextCompat.getColor(getActivity(), R.color.white) : getResources().getColor(R.color.white));
        //change snackbar text color
        // R.id.snackbar_text is the design library's message view inside the snackbar layout. The
        // cast assumes it is a TextView.
        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        // The primary text color keeps the message readable against the white background set
        // above.
        textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.primary_text));
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click only delegates; the presenter reads the number back through
                // getMobileNumber.
                presenter.submitMobile();
            }
        });
    }



}
