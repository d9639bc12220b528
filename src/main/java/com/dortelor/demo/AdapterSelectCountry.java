/*
 * Binds each country name and its dialing code into a card row. Tapping a card stores the pair in
 * the region preferences and closes the hosting ActivitySelectCountry with result code 1. The
 * adapter keeps the list references it is given, and ActivitySelectCountry replaces the whole
 * adapter instead of changing those lists.
 */
package com.dortelor.demo;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Holds two parallel lists, countries and codes, which must be the same length. getItemCount
 * reads only countries.size(), so a shorter codes list throws in onBindViewHolder.
 */
public class AdapterSelectCountry extends RecyclerView.Adapter<AdapterSelectCountry.ResultViewHolder> {
    private List<String> countries;
    private List<String> codes;
    private Context context;

    /**
     * context must be an ActivitySelectCountry, because the click handler casts it in order to
     * finish that activity.
     */
    public AdapterSelectCountry(Context context, List<String> countries, List<String> codes) {
        this.context = context;
        this.countries = countries;
        this.codes = codes;
    }

    @NonNull
    @Override
    public ResultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_country, parent, false);
        return new ResultViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ResultViewHolder holder, int position) {
        holder.textCountry.setText(countries.get(position));
        holder.textCodes.setText(codes.get(position));

        // The listener captures the position from this bind; a later rebind replaces the listener,
        // so the index stays in step with the row shown.
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences.Editor editor = context.getSharedPreferences(Constants.PREF_REGION, Context.MODE_PRIVATE).edit();
                editor.putString(Constants.REGION_COUNTRY, countries.get(position));
                editor.putString(Constants.REGION_CODE, codes.get(position));
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so finishing right after does not wait for the disk write.
                editor.apply();
                ((ActivitySelectCountry)context).setResult(1);
                ((ActivitySelectCountry)context).finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    public class ResultViewHolder extends RecyclerView.ViewHolder {
        public TextView textCountry;
        public TextView textCodes;
        public CardView card;

        public ResultViewHolder(@NonNull View itemView) {
            super(itemView);
            card = itemView.findViewById(R.id.card_region);
            textCountry = itemView.findViewById(R.id.country);
            textCodes = itemView.findViewById(R.id.code);
        }
    }
}
