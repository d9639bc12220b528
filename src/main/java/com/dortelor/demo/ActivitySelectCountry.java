/*
 * Lets the user pick a country dialing code from a searchable list built from two parallel
 * string-array resources, and shows a bottom banner ad when consent allows. onCreate wires the
 * views, attaches the text watcher and the clear button, then fills the list through loadLists.
 * Each text change calls searchCode, which rebuilds the filtered lists and swaps in a fresh
 * AdapterSelectCountry. Tapping a row in that adapter saves the choice and closes this screen.
 * Both a row tap and the toolbar up button end with result code 1.
 */
package com.dortelor.demo;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.pluscubed.recyclerfastscroll.RecyclerFastScroller;

import java.util.ArrayList;
import java.util.List;

public class ActivitySelectCountry extends AppCompatActivity {
    /**
     * Replaced by a new instance on every load or search, never updated in place.
     */
    private AdapterSelectCountry adapter;
    private EditText search;
    private ImageView delete;
    private TextView message;
    private Toolbar toolbar;

    private RecyclerFastScroller recyclerFastScroller;
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_country);
        toolbar = findViewById(R.id.toolbar_sc);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getResources().getString(R.string.Select_Country_Code));

        search = findViewById(R.id.edit_search_sc);
        delete = findViewById(R.id.edit_delete_sc);
        message = findViewById(R.id.message);

        recyclerView = findViewById(R.id.recycler_view_sc);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // handleText and handleDelete are field initializers, so they already exist when onCreate
        // reaches these calls.
        search.addTextChangedListener(handleText);
        delete.setOnClickListener(handleDelete);

        recyclerFastScroller = findViewById(R.id.fast_scroller_sc);
        recyclerFastScroller.attachRecyclerView(recyclerView);
        recyclerFastScroller.setHandleNormalColor(ContextCompat.getColor(this, R.color.colorPrimary));

        // The banner is requested only when the consent manager reports that ads may be requested;
        // otherwise the AdView stays empty.
        if (GMAConsentManager.getInstance(getApplicationContext()).canRequestAds()) { loadBanner(findViewById(R.id.adView_sc_bottom)); }
        loadLists();
    }

    @Override
    public void onResume() {
        super.onResume();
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
     * Attaches a listener that logs success, or failure with the response info, then starts the
     * request; the other ad callbacks do nothing.
     */
    private void loadBanner(AdView adView) {
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.i(Constants.TAG_BANNER, getResources().getString(R.string.Banner_ad_loaded_in_select));
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i(Constants.TAG_BANNER, getResources().getString(R.string.Banner_failed_to_load_in_select) + loadAdError.getResponseInfo());
            }

            @Override
            public void onAdClicked() { }

            @Override
            public void onAdClosed() { }

            @Override
            public void onAdImpression() { }

            @Override
            public void onAdOpened() { }
        });
        adView.loadAd(adRequest);
    }

    /**
     * Shows every country. Pairs are matched by index, so the codes array must have at least as
     * many entries as the countries array, or array_codes[i] throws.
     */
    private void loadLists() {
        String[] array_country = getResources().getStringArray(R.array.array_countries);
        String[] array_codes = getResources().getStringArray(R.array.array_codes);

        List<String> countries = new ArrayList<>();
        List<String> codes = new ArrayList<>();

        for (int i = 0; i < array_country.length; i++) {
            countries.add(array_country[i]);
            codes.add(array_codes[i]);
        }

        adapter = new AdapterSelectCountry(ActivitySelectCountry.this, countries, codes);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Case-insensitive substring filter on either the name or the code. For example, query "us"
     * keeps "United States (US)", and "+1" keeps every entry whose code contains +1. An empty
     * query matches all rows, because contains("") is true.
     */
    private void searchCode(CharSequence query) {
        String[] array_country = getResources().getStringArray(R.array.array_countries);
        String[] array_codes = getResources().getStringArray(R.array.array_codes);

        List<String> countries = new ArrayList<>();
        List<String> codes = new ArrayList<>();

        for (int i = 0; i < array_country.length; i++) {
            if (array_country[i].toLowerCase().contains(query.toString().toLowerCase()) || array_codes[i].toLowerCase().contains(query.toString().toLowerCase())) {
                countries.add(array_country[i]);
                codes.add(array_codes[i]);
            }
        }

        // The no-match message shows only for an empty result and is hidden again by the next
        // non-empty search.
        if (countries.size() == 0) {
            message.setVisibility(View.VISIBLE);
        } else {
            message.setVisibility(View.INVISIBLE);
        }

        adapter = new AdapterSelectCountry(ActivitySelectCountry.this, countries, codes);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Clearing the text fires onTextChanged, so searchCode("") runs after loadLists. That call
     * rebuilds the full list a second time and hides the no-match message.
     */
    private View.OnClickListener handleDelete = v -> {
        loadLists();
        search.setText("");
    };

    TextWatcher handleText = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

        // Filters on every change, deletions included, and rereads both resource arrays each time.
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            searchCode(s);
        }

        public void afterTextChanged(Editable s) { }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Sets the same result code 1 that a row tap sets, so a caller cannot tell the two
            // apart by the code alone.
            case android.R.id.home: {
                setResult(1);
                finish();
                break;
            }
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
