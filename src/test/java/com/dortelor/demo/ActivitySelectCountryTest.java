/*
 * Robolectric tests of ActivitySelectCountry, both on its own and when opened from MainActivity.
 * The end-to-end test follows one pick through the whole chain: the region row, the filtered list,
 * the saved preferences, result code 1 back to MainActivity, the banner and interstitial log
 * lines, and the WhatsApp link built from the new code. The other tests cover three cases. No ad
 * logs appear after consent information is reset. Search matches by name or dialing code and shows
 * an empty-result message. The Up button closes the picker. The helpers open the picker, settle
 * the main looper so the list is laid out, and read a TextView in one row.
 */
package com.dortelor.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ump.UserMessagingPlatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ActivitySelectCountryTest {
    private static ActivitySelectCountry open() {
        return Robolectric.buildActivity(ActivitySelectCountry.class).setup().get();
    }

    private static RecyclerView list(ActivitySelectCountry selector) {
        RecyclerView list = selector.findViewById(R.id.recycler_view_sc);
        // Idling the main looper runs pending layout, so the adapter's current rows get view
        // holders. Before that, findViewHolderForAdapterPosition can return null.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    private static String row(RecyclerView list, int position, int id) {
        // This throws a NullPointerException if the row at that position has no view holder, for
        // example when it has not been laid out.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void pickFromMainScreenIsSavedAndShownAndSent() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.layout_region).performClick();
        // The region row must start the picker for a result. The captured intent is then reused to
        // build the picker and to deliver the result back.
        ShadowActivity.IntentForResult opened = shadowOf(main.get()).getNextStartedActivityForResult();
        assertEquals(ActivitySelectCountry.class.getName(), opened.intent.getComponent().getClassName());

        ActivitySelectCountry selector = Robolectric.buildActivity(ActivitySelectCountry.class, opened.intent).setup().get();
        // The AdView stub calls onAdLoaded at once inside loadAd, so this log line already exists
        // when setup returns.
        assertEquals("Banner ad loaded in select", ShadowLog.getLogsForTag(Constants.TAG_BANNER).get(0).msg);
        ((EditText) selector.findViewById(R.id.edit_search_sc)).setText("jamaica");
        RecyclerView list = list(selector);
        assertEquals("+1876", row(list, 0, R.id.code));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // A row click saves both the country and the code in the CODE preferences, which region()
        // reads.
        assertEquals("Jamaica (JM)", MainActivityTest.region().getString("country", null));
        assertEquals("+1876", MainActivityTest.region().getString("code", null));
        assertEquals(1, shadowOf(selector).getResultCode());
        assertTrue(selector.isFinishing());

        // receiveResult delivers result code 1 to MainActivity. The interstitial stub's show()
        // reports shown and then dismissed straight away, so the log line exists when this
        // returns.
        shadowOf(main.get()).receiveResult(opened.intent, 1, null);
        assertTrue(ShadowLog.getLogsForTag(Constants.TAG_INTERSTITIAL).stream().anyMatch(log -> log.msg.equals("Interstitial ad shown")));
        main.pause().resume();
        assertEquals("Jamaica (JM)", MainActivityTest.text(main.get(), R.id.country));
        assertEquals("+1876", MainActivityTest.text(main.get(), R.id.code));
        MainActivityTest.install("com.whatsapp");
        ((EditText) main.get().findViewById(R.id.edit_number)).setText("5550100");
        main.get().findViewById(R.id.buttonSend).performClick();
        // The phone parameter is +1876 with the plus dropped, followed by 5550100, giving
        // 18765550100. With no message typed, the text parameter is empty.
        assertEquals("https://api.whatsapp.com/send?phone=18765550100&text=",
                shadowOf(main.get()).getNextStartedActivity().getDataString());
    }

    @Test
    public void noAdIsRequestedWithoutConsent() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // In the consent stub, reset() makes canRequestAds false until the next
        // requestConsentInfoUpdate. With that, neither the picker nor the returned result writes
        // an ad log line.
        UserMessagingPlatform.getConsentInformation(main.get()).reset();
        main.get().findViewById(R.id.layout_region).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(main.get()).getNextStartedActivityForResult();
        Robolectric.buildActivity(ActivitySelectCountry.class, opened.intent).setup();
        shadowOf(main.get()).receiveResult(opened.intent, 1, null);
        assertTrue(ShadowLog.getLogsForTag(Constants.TAG_INTERSTITIAL).isEmpty());
        assertTrue(ShadowLog.getLogsForTag(Constants.TAG_BANNER).isEmpty());
    }

    @Test
    public void searchKeepsMatchesByNameOrCodeAndClearRestoresTheList() {
        ActivitySelectCountry selector = open();
        EditText search = selector.findViewById(R.id.edit_search_sc);
        View message = selector.findViewById(R.id.message);
        String[] codes = selector.getResources().getStringArray(R.array.array_codes);
        int all = selector.getResources().getStringArray(R.array.array_countries).length;
        // The two string arrays are parallel, one code per country. The loop then checks that
        // every code is a plus sign followed by digits.
        assertEquals(all, codes.length);
        for (String code : codes) {
            assertTrue(code, code.matches("\\+\\d+"));
        }
        assertEquals(all, list(selector).getAdapter().getItemCount());

        search.setText("UNITED S");
        RecyclerView list = list(selector);
        // Matching ignores case, so "UNITED S" keeps exactly one row, United States.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("United States (US)", row(list, 0, R.id.country));
        assertEquals("+1", row(list, 0, R.id.code));

        search.setText("+44");
        list = list(selector);
        // A code search for "+44" keeps four rows, and the fourth of them, at position 3, shows
        // +44 itself.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("+44", row(list, 3, R.id.code));
        assertEquals(View.INVISIBLE, message.getVisibility());

        // A search with no match shows the message view. The next search that matches hides it
        // again as INVISIBLE, not GONE.
        search.setText("zzz");
        assertEquals(0, list(selector).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, message.getVisibility());
        search.setText("fiji");
        assertEquals(View.INVISIBLE, message.getVisibility());

        search.setText("zzz");
        // The delete button clears the field, which brings back every row and hides the message.
        selector.findViewById(R.id.edit_delete_sc).performClick();
        assertEquals("", search.getText().toString());
        assertEquals(all, list(selector).getAdapter().getItemCount());
        assertEquals(View.INVISIBLE, message.getVisibility());
    }

    @Test
    public void upClosesWithResultOne() {
        ActivitySelectCountry selector = open();
        // android.R.id.home is the toolbar Up button. It finishes the picker with result code 1,
        // the same code a pick returns.
        shadowOf(selector).clickMenuItem(android.R.id.home);
        assertEquals(1, shadowOf(selector).getResultCode());
        assertTrue(selector.isFinishing());
    }
}
