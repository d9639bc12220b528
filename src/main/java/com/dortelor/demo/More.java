/*
 * Every action runs against the one Activity given to the constructor, which serves as the context
 * for resources, the package manager and dialogs. Most methods build an implicit Intent and start
 * it. feedback and rate first ask resolveActivity whether any app can take the request, and show a
 * Toast when none can. adChoices hands the privacy form to GMAConsentManager, and about fills a
 * layout and shows it in a dialog. The methods share no state beyond that Activity, so they can be
 * called in any order.
 */
package com.dortelor.demo;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

/**
 * The actions behind MainActivity's options menu.
 */
public class More {
    private final Activity activity;

    public More(Activity activity) {
        this.activity = activity;
    }

    public void adChoices(GMAConsentManager gmaConsentManager) {
        // The callback shows a short Toast with the error message only when formError is non-null;
        // a null error shows nothing.
        gmaConsentManager.showPrivacyOptionsForm(activity, formError -> {
            if (formError != null) {
                Toast.makeText(activity, formError.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void feedback() {
        // ACTION_SENDTO with plain mailto: data matches only mail apps. The address goes in
        // EXTRA_EMAIL as a one-element array, and the subject is read from resources.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{activity.getString(R.string.email)});
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.feedback));
        // Without this check, startActivity would throw ActivityNotFoundException on a device with
        // no mail app.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.send_mail)));
        } else {
            Toast.makeText(activity, R.string.email_clients_not_installed, Toast.LENGTH_SHORT).show();
        }
    }

    public void rate() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity, R.string.install_play_store, Toast.LENGTH_SHORT).show();
        }
    }

    public void share() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The shared text is the download line, then a newline, then STORE_LINK with the package
        // name appended.
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.download_app) + "\n"
                + Constants.STORE_LINK + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.invite_via)));
    }

    public void terms() {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.TERMS_OF_USE)));
    }

    public void privacy() {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.PRIVACY_POLICY)));
    }

    public void about() {
        // Inflating with a null parent works here because the view is handed to the dialog through
        // setView.
        View view = activity.getLayoutInflater().inflate(R.layout.activity_about, null);
        ((TextView) view.findViewById(R.id.appTitle)).setText(R.string.app_name);
        try {
            // Flag 0 asks for no extra package details. If the lookup fails, the two version
            // fields keep their layout text and the dialog still opens.
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            ((TextView) view.findViewById(R.id.version)).setText(info.versionName);
            ((TextView) view.findViewById(R.id.code_version)).setText(String.valueOf(info.versionCode));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        new AlertDialog.Builder(activity).setTitle(R.string.About).setView(view).show();
    }
}
