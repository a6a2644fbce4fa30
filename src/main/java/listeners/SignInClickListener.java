/*
 * Click handler for Google sign-in in the login dialog. The constructor also attaches itself to
 * the sign-in button, so a tap on either the row or the button launches the sign-in intent from
 * MyApplication's client and closes the dialog.
 */
package listeners;

import android.view.View;

import com.google.android.gms.common.SignInButton;
import com.zalvovel.spotthedifferences.Utils.MyApplication;
import com.zalvovel.spotthedifferences.activities.HomeActivity;

/**
 * The login dialog's Google row and its sign-in button: starts Google sign-in for request code 100
 * (handled by HomeActivity.onActivityResult) and closes the login dialog.
 */
public class SignInClickListener implements View.OnClickListener {
    public final HomeActivity activity;
    public final SignInButton signInButton;

    public SignInClickListener(HomeActivity activity, SignInButton signInButton) {
        this.activity = activity;
        this.signInButton = signInButton;
        // The button handles its own taps, so it gets the same listener as its row.
        signInButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(MyApplication.instance.signInClient.getSignInIntent(), 100);
        // Closed right after launching, so the dialog is gone when the sign-in screen returns.
        activity.loginDialog.dismiss();
    }
}
