/*
 * Wraps the User Messaging Platform consent state behind one lazily created instance.
 * gatherConsent first refreshes the consent information and, only if that succeeds, loads and
 * shows the consent form when the platform requires it. The listener is told when either path ends
 * and receives its FormError. canRequestAds and isPrivacyOptionsRequired read the stored state, so
 * their answers reflect the last update.
 */
package com.dortelor.demo;

import android.app.Activity;
import android.content.Context;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public class GMAConsentManager {
    private final ConsentInformation consentInformation;
    private static GMAConsentManager instance;

    // We use a singleton pattern to make sure we only have one ConsentInformation instance

    public interface OnConsentGatheringCompleteListener {
        void consentGatheringComplete(FormError error);
    }

    private GMAConsentManager(Context context) {
        consentInformation = UserMessagingPlatform.getConsentInformation(context);
    }

    /**
     * The first caller's context builds the instance; contexts passed on later calls are ignored.
     */
    public static GMAConsentManager getInstance(Context context) {
        if (instance == null) {
            instance = new GMAConsentManager(context);
        }
        return instance;
    }

    public boolean canRequestAds() {
        return consentInformation.canRequestAds();
    }

    /**
     * Any status other than REQUIRED, including an unknown one before the first update, returns
     * false.
     */
    public boolean isPrivacyOptionsRequired() {
        return consentInformation.getPrivacyOptionsRequirementStatus() ==
                ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
    }

    public void gatherConsent(Activity activity, OnConsentGatheringCompleteListener listener) {
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();
        // A failed update reports its error straight to the listener and skips the form step.
        consentInformation.requestConsentInfoUpdate(activity, params,
                () -> loadAndShowConsentFormIfRequired(activity, listener),
                error -> listener.consentGatheringComplete(error));
    }

    private void loadAndShowConsentFormIfRequired(Activity activity, OnConsentGatheringCompleteListener listener) {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, error -> listener.consentGatheringComplete(error));
    }

    public void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        UserMessagingPlatform.showPrivacyOptionsForm(activity, listener);
    }
}
