/*
 * Robolectric tests of MainActivity, covering four areas. The first is the default and the saved
 * region. The second is the two send buttons, both with WhatsApp installed and without it. The
 * third is the clear buttons and back. The fourth is each options-menu item that More handles. The
 * static helpers are shared with ActivitySelectCountryTest: start builds a fully set-up
 * MainActivity, region opens the CODE preferences where the country and code are kept, install
 * registers a package so the app sees it as installed, and text reads a TextView. Packages and
 * intent handlers are added partway through a test, so the checks before that point see the
 * missing-app Toast.
 */
package com.dortelor.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static SharedPreferences region() {
        // These preferences are read through the application, so values one activity saves are
        // visible to any later activity in the same test.
        return RuntimeEnvironment.getApplication().getSharedPreferences("CODE", Context.MODE_PRIVATE);
    }

    static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // A PackageInfo with only packageName set is enough for the send buttons to treat that app
        // as installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void startsOnMainScreenWithDefaultRegionAndKeepsSavedOne() {
        MainActivity activity = start();
        assertEquals("Whats Demo", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals("United States (US)", text(activity, R.id.country));
        assertEquals("+1", text(activity, R.id.code));
        // A first start also writes the default region to preferences, not only to the screen.
        assertEquals("United States (US)", region().getString("country", null));
        assertEquals("+1", region().getString("code", null));

        // commit() writes synchronously, so the next start() already reads Japan and +81.
        region().edit().putString("country", "Japan (JP)").putString("code", "+81").commit();
        activity = start();
        assertEquals("Japan (JP)", text(activity, R.id.country));
        assertEquals("+81", text(activity, R.id.code));
    }

    @Test
    public void sendButtonsOpenChatInTheirAppOrToastWhenMissing() {
        // Only the code is stored here, which is all the link needs.
        region().edit().putString("code", "+44").commit();
        MainActivity activity = start();
        ((EditText) activity.findViewById(R.id.edit_number)).setText("7700900");
        ((EditText) activity.findViewById(R.id.edit_message)).setText("hi & bye");

        activity.findViewById(R.id.buttonSend).performClick();
        assertEquals("WhatsApp is not installed", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.buttonBusiness).performClick();
        assertEquals("WhatsApp Business is not installed", ShadowToast.getTextOfLatestToast());
        // With neither package installed, each button shows its Toast and starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        install("com.whatsapp");
        install("com.whatsapp.w4b");
        // The phone is +44 without the plus, followed by 7700900. The message is percent-encoded:
        // each space becomes %20 and the ampersand becomes %26.
        String link = "https://api.whatsapp.com/send?phone=447700900&text=hi%20%26%20bye";
        activity.findViewById(R.id.buttonSend).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(link, intent.getDataString());
        // The regular button targets com.whatsapp. The Business button builds the same link for
        // com.whatsapp.w4b.
        assertEquals("com.whatsapp", intent.getPackage());
        activity.findViewById(R.id.buttonBusiness).performClick();
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(link, intent.getDataString());
        assertEquals("com.whatsapp.w4b", intent.getPackage());
    }

    @Test
    public void clearButtonsEmptyTheirFieldAndBackCloses() {
        MainActivity activity = start();
        ((EditText) activity.findViewById(R.id.edit_number)).setText("123");
        ((EditText) activity.findViewById(R.id.edit_message)).setText("hello");
        activity.findViewById(R.id.delete_number).performClick();
        assertEquals("", text(activity, R.id.edit_number));
        // Each clear button empties only its own field.
        assertEquals("hello", text(activity, R.id.edit_message));
        activity.findViewById(R.id.delete_message).performClick();
        assertEquals("", text(activity, R.id.edit_message));

        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void optionsMenuItemsRunThroughMore() {
        MainActivity activity = start();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        // The seven items are adChoices, feedback, rate, share, terms, privacy and about, and each
        // is triggered below.
        assertEquals(7, toolbar.getMenu().size());

        toolbar.getMenu().performIdentifierAction(R.id.adChoices, 0);
        // The consent stub's privacy form always reports a null error, so adChoices shows no Toast
        // and starts no activity.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        toolbar.getMenu().performIdentifierAction(R.id.feedback, 0);
        assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast());
        // Registering a handler for this same mailto intent makes resolveActivity succeed, so the
        // next click starts the chooser instead of showing the Toast.
        packages.addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), handler("mail"));
        toolbar.getMenu().performIdentifierAction(R.id.feedback, 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals("Send mail…", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The mail intent itself travels inside the chooser as EXTRA_INTENT, so the address and
        // subject are read from there.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("feedback@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Feedback on Whats Demo", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        Uri store = Uri.parse("market://details?id=com.dortelor.demo");
        toolbar.getMenu().performIdentifierAction(R.id.rate, 0);
        assertEquals("Install the Play Store to rate this app.", ShadowToast.getTextOfLatestToast());
        // Adding a handler for the market Uri turns the next rate click from a Toast into a
        // started activity with that Uri.
        packages.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, store), handler("store"));
        toolbar.getMenu().performIdentifierAction(R.id.rate, 0);
        assertEquals(store, shadowOf(activity).getNextStartedActivity().getData());

        // share does no resolveActivity check, so it starts its chooser without any registered
        // handler.
        toolbar.getMenu().performIdentifierAction(R.id.share, 0);
        chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals("Invite via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        // Only the end of the text is checked: STORE_LINK followed by the package name.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(Constants.STORE_LINK + "com.dortelor.demo"));

        toolbar.getMenu().performIdentifierAction(R.id.terms, 0);
        assertEquals(Constants.TERMS_OF_USE, shadowOf(activity).getNextStartedActivity().getDataString());
        toolbar.getMenu().performIdentifierAction(R.id.privacy, 0);
        assertEquals(Constants.PRIVACY_POLICY, shadowOf(activity).getNextStartedActivity().getDataString());

        toolbar.getMenu().performIdentifierAction(R.id.about, 0);
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        assertEquals("Whats Demo", ((TextView) about.findViewById(R.id.appTitle)).getText().toString());
        // These values come from the app's own PackageInfo, which has versionName 1.0 and
        // versionCode 1 in this build.
        assertEquals("1.0", ((TextView) about.findViewById(R.id.version)).getText().toString());
        assertEquals("1", ((TextView) about.findViewById(R.id.code_version)).getText().toString());
    }

    /**
     * Builds a match whose activity is named packageName.Main, for example mail.Main. That is
     * enough for resolveActivity to return a non-null result.
     */
    private static ResolveInfo handler(String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        return info;
    }
}
