/*
 * The view side of OTP verification: four one-digit fields that join into the code, an optional
 * first/last-name section, a 30-second resend countdown and an SMS receiver the presenter can
 * register. Continue and Resend clicks go to the presenter, and permission results are handed
 * straight to it. onCreateView binds the views. onViewCreated builds the dialog, listeners and
 * tracker. onStart starts the presenter and the countdown. onStop stops the presenter, cancels the
 * countdown and unregisters the SMS receiver. navigateToHome returns RESULT_OK and finishes the
 * activity. SignInUpFragment reads that result as a completed sign-in.
 */
package com.zenveria.opinion.view.ui.verifyotp;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Telephony;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.zenveria.opinion.OpinionApplication;
import com.zenveria.opinion.R;
import com.zenveria.opinion.otp.OtpListener;
import com.zenveria.opinion.otp.SmsReceiver;
import com.zenveria.opinion.lifecycle.verification.OtpContract;

public class VerifyOTPFragment extends Fragment implements OtpContract.View {


    /*
   * Fragment Instance
   * */
    public static VerifyOTPFragment newInstance() {
        return new VerifyOTPFragment();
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
    @BindView(R.id.tvVerifyOTP)
    TextView tvVerifyOTP;
    @BindView(R.id.etNo1)
    EditText etNo1;
    @BindView(R.id.etNo2)
    EditText etNo2;
    @BindView(R.id.etNo3)
    EditText etNo3;
    @BindView(R.id.etNo4)
    EditText etNo4;
    @BindView(R.id.tvTimerlbl)
    TextView tvTimerlbl;
    @BindView(R.id.tvTimer)
    TextView tvTimer;
    @BindView(R.id.tvResendOTP)
    TextView tvResendOTP;
    @BindView(R.id.btnContinue)
    Button btnContinue;
    @BindView(R.id.llPersonalDetails)
    LinearLayout llPersonalDetails;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etFirstName)
    EditText etFirstName;
    @BindView(R.id.etLastName)
    EditText etLastName;
    @BindView(R.id.tvPersonalDetails)
    TextView tvPersonalDetails;
    @BindView(R.id.tbVerifyOTP)
    Toolbar tbVerifyOTP;
    @BindView(R.id.tilFirstName)
    TextInputLayout tilFirstName;
    @BindView(R.id.tilLastName)
    TextInputLayout tilLastName;
    /*
   * Data Members
   * */
    private ProgressDialog progressDialog;
    private OtpContract.Presenter presenter;
    /**
     * Recreated in every onStart. onStop, stopResendTimer and navigateToHome cancel it, so any of
     * them before the first onStart would hit a null timer.
     */
    private CountDownTimer resendTimer;
    /**
     * Set by registerSmsListener. onStop unregisters it only when it is non-null, which keeps a
     * screen that never registered from calling unregisterReceiver.
     */
    private SmsReceiver smsReceiver;
    /**
     * True between onStart and onStop. isActive exposes it to the presenter.
     */
    private boolean started;
    /**
     * Assigned in onViewCreated and read by the Resend click handler, which can only fire after
     * that.
     */
    private Tracker tracker;

    @Override
    public String getOtp() {
        // The digits are joined in field order. Empty fields add nothing, so "1", "2", "" and "4"
        // give "124", three characters, not a string with a gap.
        return etNo1.getText().toString().trim() +
                etNo2.getText().toString().trim() +
                etNo3.getText().toString().trim() +
                etNo4.getText().toString().trim();
    }

    @Override
    public String getFirstName() {
        return etFirstName.getText().toString().trim();
    }

    @Override
    public String getLastName() {
        return etLastName.getText().toString().trim();
    }

    @Override
    public void setPresenter(OtpContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showProgress(String message) {
        progressDialog.setMessage(message);
        // Marked non-cancelable so the back key cannot dismiss the dialog while the presenter's
        // work is running.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        if (progressDialog.isShowing())
            progressDialog.cancel();
    }

    @Override
    public void showNameFields() {
        // VISIBLE reveals the name inputs; the presenter decides when to show them.
        llPersonalDetails.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNameFields() {
        // GONE also frees the section's layout space, whereas INVISIBLE would not.
        llPersonalDetails.setVisibility(View.GONE);
    }

    @Override
    public void showAlert(String msg) {
        android.support.v7.app.AlertDialog.Builder dialog = new android.support.v7.app.AlertDialog.Builder(getActivity());
        dialog.setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        dialog.create().show();
    }

    @Override
    public void setFirstNameError(String msg) {
        // TextInputLayout shows the message under the first-name input.
        tilFirstName.setError(msg);
    }

    @Override
    public void setLastNameError(String msg) {
        tilLastName.setError(msg);
    }

    @Override
    public void stopResendTimer() {
        // Cancelling stops further ticks and also prevents onFinish from running. That is why the
        // timer-to-resend view switch from onFinish is repeated below.
        resendTimer.cancel();
        tvTimer.setVisibility(View.GONE);
        tvTimerlbl.setVisibility(View.GONE);
        tvResendOTP.setVisibility(View.VISIBLE);
    }

    @Override
    public void setOtp(String otp) {
        // The code needs at least four characters, one per field, and anything after the fourth is
        // ignored. "4821" fills the fields with 4, 8, 2, 1, while a shorter string makes charAt
        // throw.
        etNo1.setText("" + otp.charAt(0));
        etNo2.setText("" + otp.charAt(1));
        etNo3.setText("" + otp.charAt(2));
        etNo4.setText("" + otp.charAt(3));
    }

    @Override
    public boolean isActive() {
        return started;
    }

    @Override
    public void showPermissionRationale(String msg) {
        // RE-TRY asks for READ_SMS again with request code 12, and the answer goes through
        // onRequestPermissionsResult to the presenter. I'M SURE only closes the dialog.
        new android.app.AlertDialog.Builder(getActivity())
                .setTitle("Permission Denied")
                .setMessage(msg)
                .setPositiveButton("RE-TRY", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestPermission(Manifest.permission.READ_SMS, 12);
                    }
                })
                .setNegativeButton("I'M SURE", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .show();
    }

    @Override
    public void navigateToHome() {
        // The countdown is cancelled so its callbacks stop touching this fragment's views once the
        // activity is finishing.
        resendTimer.cancel();
        // SignInUpFragment receives this RESULT_OK under request code 101 and then finishes the
        // sign-in activity too.
        getActivity().setResult(Activity.RESULT_OK, new Intent());
        getActivity().finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.verify_otp_fragment, container, false);
        /*
        * Bind Butter Knife Views
        * */
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        /*
        * UnBind ButterKnife
        * */
        unbinder.unbind();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The fragment adds no handling of its own here; the presenter gets the raw arrays and
        // decides what a grant or denial means.
        presenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onStart() {
        super.onStart();
        // start runs while isActive() is still false and before this start's countdown exists.
        presenter.start();
        // A new countdown is created on every start, so returning to the screen restarts it at 30
        // seconds. onStop cancels the previous one.
        startResendTimer();
        started = true;
    }


    @Override
    public void onStop() {
        super.onStop();
        presenter.stop();
        resendTimer.cancel();
        // unregisterReceiver throws for a receiver that was never registered, so the null check
        // guards screens that did not call registerSmsListener.
        if (smsReceiver != null)
            getActivity().unregisterReceiver(smsReceiver);
        started = false;
    }

    @Override
    public void onViewCreated(View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        /*
        * Progress Dialog
        * */
        progressDialog = new ProgressDialog(getActivity());
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Continue only delegates. The presenter pulls the code and names through getOtp,
                // getFirstName and getLastName.
                presenter.submit();
            }
        });
        tvResendOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The resend request goes to the presenter first, then a click event is logged
                // under "Verify OTP".
                presenter.resend();
                                /*
        *
        * Google Analytics
        * */
                tracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Verify OTP")
                        .setAction("Click")
                        .setLabel("Resend OTP").build());
            }
        });
        etNo1.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Focus advances once the field holds exactly one non-space character. Clearing a
                // field never moves focus back, and etNo4 has no watcher, so focus stays on the
                // last field.
                if (etNo1.getText().toString().trim().length() == 1) {
                    etNo2.requestFocus();
                }
            }
        });
        etNo2.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (etNo2.getText().toString().trim().length() == 1) {
                    etNo3.requestFocus();
                }
            }
        });
        etNo3.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (etNo3.getText().toString().trim().length() == 1) {
                    etNo4.requestFocus();
                }
            }
        });
        /*
        * Google Analytics
        * */
        tracker = ((OpinionApplication) getActivity().getApplication()).getTracker(OpinionApplication.TrackerId.APP_TRACKER);

    }

    @Override
    public boolean hasPermission(String permission) {
        // Both sides compare an int, so any non-granted state returns false.
        return ContextCompat.checkSelfPermission(getActivity(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void requestPermission(String permission, int requestCode) {
        // Before Android M no runtime request is made, so no onRequestPermissionsResult callback
        // follows on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            requestPermissions(new String[]{permission}, requestCode);
    }


    @Override
    public void startResendTimer() {
        tvTimer.setVisibility(View.VISIBLE);
        tvTimerlbl.setVisibility(View.VISIBLE);
        tvResendOTP.setVisibility(View.GONE);
        // Counts down 30,000 ms with a tick every 1,000 ms. Each tick shows the remaining whole
        // seconds rounded down, so 12,700 ms left displays "12 sec".
        resendTimer = new CountDownTimer(30 * 1000, 1000) {

            public void onTick(long millisUntilFinished) {
                tvTimer.setText(String.valueOf(millisUntilFinished / 1000) + " sec");
            }

            // At the end the countdown hides the timer and shows the resend link. This is the same
            // view switch stopResendTimer performs after cancelling.
            public void onFinish() {
                tvTimer.setVisibility(View.GONE);
                tvTimerlbl.setVisibility(View.GONE);
                tvResendOTP.setVisibility(View.VISIBLE);
            }

        }.start();
    }

    @Override
    public void registerSmsListener(OtpListener otpListener) {
        // The filter matches only the incoming-SMS broadcast. Each call makes a new SmsReceiver
        // around the listener, and onStop unregisters the latest one.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
        smsReceiver = new SmsReceiver(otpListener);
        getActivity().registerReceiver(smsReceiver, filter);
    }


}
