/*
 * Runs the main screen, where the user picks a dialing region, types a phone number and an
 * optional message, and opens a chat in one of two messaging app packages. The region is kept in
 * the PREF_REGION preferences: onCreate seeds defaults through loadRegion, and onResume copies the
 * stored values into the two labels. The send handlers read the code from that same store. Ad work
 * depends on consent: the SDK is initialized at most once from either of two call sites. An
 * interstitial starts loading when the region selector opens and is shown only if the selector
 * returns result code 1.
 */
package com.dortelor.demo;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.concurrent.atomic.AtomicBoolean;

public class MainActivity extends AppCompatActivity {
    private Toolbar toolbar;

    private LinearLayout layoutRegion;
    private TextView country;
    private TextView code;
    private EditText number;
    private ImageView deleteNumber;
    private EditText message;
    private ImageView deleteMessage;
    private Button send;
    private Button sendBusiness;

    /**
     * Holds a loaded interstitial until it is shown. It is null before any load, after a failed
     * load and once the ad has been shown, so showInterstitialMid never shows the same ad twice.
     */
    private InterstitialAd interstitialMid;

    private GMAConsentManager gmaConsentManager;
    /**
     * Guards initializeMobileAdsSdk: getAndSet flips it to true on the first call, so a later call
     * from the consent callback or from onCreate returns early.
     */
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(R.string.app_name);

        layoutRegion = findViewById(R.id.layout_region);
        country = findViewById(R.id.country);
        code = findViewById(R.id.code);
        number = findViewById(R.id.edit_number);
        deleteNumber = findViewById(R.id.delete_number);
        message = findViewById(R.id.edit_message);
        deleteMessage = findViewById(R.id.delete_message);
        send = findViewById(R.id.buttonSend);
        sendBusiness = findViewById(R.id.buttonBusiness);


        // The listeners are field initializers, which run when the object is constructed, so they
        // are already non-null when onCreate wires them up here.
        layoutRegion.setOnClickListener(this.handleRegion);
        deleteNumber.setOnClickListener(this.handleDeleteNumber);
        deleteMessage.setOnClickListener(this.handleDeleteMessage);
        send.setOnClickListener(this.handleSend);
        sendBusiness.setOnClickListener(this.handleBusiness);

        // Tied to this activity's lifecycle, so the callback is removed when the activity is
        // destroyed.
        getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);


        gmaConsentManager = GMAConsentManager.getInstance(getApplicationContext());
        // The callback runs once consent gathering ends, with or without an error. The error
        // itself is not inspected; only whether ads may now be requested.
        gmaConsentManager.gatherConsent(this, consentError -> {

            // Check if you can initialize the Google Mobile Ads SDK in parallel
            // with requesting ads.
            if (gmaConsentManager.canRequestAds()) {
                initializeMobileAdsSdk();
            }

            gmaConsentManager.isPrivacyOptionsRequired();
        });

        // Checked again right away, so that consent stored in an earlier session starts the SDK
        // without waiting for the callback. Whichever call comes second returns early on the
        // atomic flag.
        if (gmaConsentManager.canRequestAds()) {
            initializeMobileAdsSdk();
        }




        // onResume runs after onCreate and reads the keys this seeds, so the labels always find a
        // value.
        loadRegion();
    }

    /*
    ~~~~~~ Initializes the Mobile Ads SDK, at most once. ~~~~~~
    */
    private void initializeMobileAdsSdk() {
        if (isMobileAdsInitializeCalled.getAndSet(true)) {return;}
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
    }


    /**
     * Writes a default only for a key that is missing. A region chosen earlier therefore survives
     * restarts, and on a first launch both keys get their defaults.
     */
    private void loadRegion() {
        SharedPreferences sp = getSharedPreferences(Constants.PREF_REGION, Context.MODE_PRIVATE);
        if(!(sp.contains(Constants.REGION_COUNTRY))){writeRegion(Constants.REGION_COUNTRY,Constants.DEFAULT_COUNTRY);}
        if(!(sp.contains(Constants.REGION_CODE))){writeRegion(Constants.REGION_CODE,Constants.DEFAULT_CODE);}
    }

    /**
     * apply() writes to disk asynchronously, but later reads of the same PREF_REGION preferences
     * see the new value at once.
     */
    private void writeRegion(String itemKey, String itemValue) {
        SharedPreferences sp = getSharedPreferences(Constants.PREF_REGION, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(itemKey, itemValue);
        editor.apply();
    }


    /**
     * Runs each time the activity returns to the foreground, including when the selector closes.
     * Any region written to PREF_REGION while another screen was on top appears here without
     * handling in the result callback.
     */
    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences sp = getSharedPreferences(Constants.PREF_REGION, Context.MODE_PRIVATE);
        String countryName = sp.getString(Constants.REGION_COUNTRY, Constants.DEFAULT_COUNTRY);
        String countryCode = sp.getString(Constants.REGION_CODE, Constants.DEFAULT_CODE);
        country.setText(countryName);
        code.setText(countryCode);
    }


    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Attaches a listener that only logs load success or failure, then starts the request on the
     * given view.
     */
    private void loadBanner(AdView adView) {

        AdRequest adRequest= new AdRequest.Builder().build();

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() { }
            @Override
            public void onAdClosed() { }
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.i(Constants.TAG_BANNER, getResources().getString(R.string.Banner_failed_to_load_in_main) + loadAdError.getResponseInfo());
            }
            @Override
            public void onAdImpression() { }
            @Override
            public void onAdLoaded() {
                Log.i(Constants.TAG_BANNER, getResources().getString(R.string.Banner_ad_loaded_in_main));
            }
            @Override
            public void onAdOpened() {
            }
        });
        adView.loadAd(adRequest);
    }


    /**
     * Loading is asynchronous, using the ad unit id from string resources. The callback either
     * stores the new ad in interstitialMid or clears the field.
     */
    public void loadInterstitialMid() {
        AdRequest adRequest= new AdRequest.Builder().build();

        InterstitialAd.load(this, getResources().getString(R.string.INTERSTITIAL_5_MID), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                interstitialMid = interstitialAd;
                Log.d(Constants.TAG_INTERSTITIAL, getResources().getString(R.string.Interstitial_ad_loaded) + interstitialMid.getResponseInfo());
                // Clearing the field when the ad is shown makes each loaded ad usable once;
                // showing another needs a fresh load.
                interstitialMid.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() { }
                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) { }
                    @Override
                    public void onAdShowedFullScreenContent() { interstitialMid = null; }
                });
            }
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                interstitialMid = null;
                Log.d(Constants.TAG_INTERSTITIAL, getResources().getString(R.string.Interstitial_failed_to_load) + loadAdError.getResponseInfo());
            }
        });
    }


    /**
     * Does nothing when no ad has arrived yet, the load failed, or the ad was already shown. If
     * the selector returns before the load finishes, no ad appears.
     */
    private void showInterstitialMid() {
        if (interstitialMid != null) {
            Log.d(Constants.TAG_INTERSTITIAL, getResources().getString(R.string.Interstitial_showed));
            interstitialMid.show(MainActivity.this);
        }
    }


    private OnClickListener handleRegion = new OnClickListener() {
        @Override
        public void onClick(final View v) {
            // The load starts before the selector opens, so the ad has the time the user spends
            // picking a country to arrive. Without consent no ad is requested.
            if (gmaConsentManager.canRequestAds()) { loadInterstitialMid(); }
            Intent intent = new Intent(MainActivity.this, ActivitySelectCountry.class);
            // Launching through the registered launcher routes the selector's result code to the
            // callback that decides whether to show the ad.
            activityResultLaunchInterstitialMid.launch(intent);
        }
    };


    private OnClickListener handleDeleteNumber = new OnClickListener() {
        @Override
        public void onClick(final View v) {
            number.setText("");
        }
    };


    private OnClickListener handleDeleteMessage = new OnClickListener() {
        @Override
        public void onClick(final View v) {
            message.setText("");
        }
    };


    /**
     * Registration happens in a field initializer, before the activity is started, which
     * registerForActivityResult requires.
     */
    public ActivityResultLauncher<Intent> activityResultLaunchInterstitialMid = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Only code 1 shows the ad. A selector closed without setting a result returns
                    // RESULT_CANCELED (0), and RESULT_OK is -1, so neither shows anything.
                    if(result.getResultCode() == 1) {
                        showInterstitialMid();
                    }
                }
            });


    private View.OnClickListener handleSend = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            try {
                SharedPreferences sp = getSharedPreferences(Constants.PREF_REGION, Context.MODE_PRIVATE);
                // Removes the plus sign and parses the stored code, so "+44" becomes 44. The typed
                // number is then appended directly, so 44 and 7700123 give phone=447700123.
                int countryCode = Integer.parseInt(sp.getString(Constants.REGION_CODE, Constants.DEFAULT_CODE).replace("+",""));
                String phoneNumber = number.getText().toString();
                String phoneMessage = message.getText().toString();

                // Throws NameNotFoundException when WhatsApp is not installed
                getPackageManager().getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);

                // Only the message is URL-encoded. The number goes into the query exactly as
                // typed, and an empty message still yields "&text=".
                Intent whatsAppIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?" + "phone=" + countryCode + phoneNumber + "&text=" + Uri.encode(phoneMessage)));
                // Restricting the intent to this package keeps the link from resolving to a
                // browser or a chooser.
                whatsAppIntent.setPackage("com.whatsapp");
                startActivity(whatsAppIntent);

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                Toast.makeText(MainActivity.this, getResources().getString(R.string.Check_WhatsApp), Toast.LENGTH_SHORT).show();
            }
        }
    };


    /**
     * Builds the same region parsing and URL as handleSend; only the target package and the toast
     * text differ.
     */
    private OnClickListener handleBusiness = new OnClickListener() {
        @Override
        public void onClick(final View v) {
            try {
                SharedPreferences sp = getSharedPreferences(Constants.PREF_REGION, Context.MODE_PRIVATE);
                int countryCode = Integer.parseInt(sp.getString(Constants.REGION_CODE, Constants.DEFAULT_CODE).replace("+",""));
                String phoneNumber = number.getText().toString();
                String phoneMessage = message.getText().toString();

                // Throws NameNotFoundException when WhatsApp Business is not installed
                getPackageManager().getPackageInfo("com.whatsapp.w4b", PackageManager.GET_ACTIVITIES);

                Intent whatsAppBusinessIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?" + "phone=" + countryCode + phoneNumber + "&text=" + Uri.encode(phoneMessage)));
                whatsAppBusinessIntent.setPackage("com.whatsapp.w4b");
                startActivity(whatsAppBusinessIntent);

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                Toast.makeText(MainActivity.this, getResources().getString(R.string.Check_WhatsApp_Business), Toast.LENGTH_SHORT).show();
            }
        }
    };


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // MenuBuilder is AppCompat's concrete menu class. setOptionalIconsVisible shows the item
        // icons next to their titles in the overflow list.
        if (menu instanceof MenuBuilder) { ((MenuBuilder) menu).setOptionalIconsVisible(true); }
        getMenuInflater().inflate(R.menu.options, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Each branch creates a new More helper bound to this activity, and only the adChoices
        // branch passes the consent manager along. Ids not matched here fall through with no
        // action.
        if(id == R.id.adChoices) { new More(this).adChoices(gmaConsentManager); }
        else if(id == R.id.feedback) { new More(this).feedback(); }
        else if(id == R.id.rate) { new More(this).rate(); }
        else if(id == R.id.share) { new More(this).share(); }
        else if(id == R.id.terms) { new More(this).terms(); }
        else if(id == R.id.privacy) { new More(this).privacy(); }
        else if(id == R.id.about) { new More(this).about(); }

        // Returns false even after handling an item, so the selection is not reported as consumed
        // to the framework.
        return false;
    }


    /**
     * Created enabled, so it takes every back press while this activity is active and ends the
     * activity with finish().
     */
    OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            finish();
        }
    };

}
