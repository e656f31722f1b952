/*
 * Shows seven different numbers from 1 to 49 in ascending order, one set per local calendar day,
 * along with a native ad and an interstitial shown on back. onCreate compares the saved update
 * time with now. On a new day it draws, saves and shows a set and records the time; otherwise it
 * shows the seven numbers saved in the "NumberPrefs" preferences. It then queues a refresh at the
 * next local midnight that draws a new set and queues itself again, until onDestroy clears the
 * handler. Back is held while a loaded interstitial is shown and goes on once it is dismissed or
 * fails to show.
 */
package com.mibebex.a49slotto;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class prediction_launch extends AppCompatActivity {
    /**
     * One view per number; displayNumbers fills them by index, so any list passed to it needs at
     * least seven entries.
     */
    private TextView[] textViews = new TextView[7];
    private static final String PREFS_NAME = "NumberPrefs";
    /**
     * Prefix for the number keys: saveNumbers writes numberList0 through numberList6.
     */
    private static final String NUMBER_LIST = "numberList";
    /**
     * Holds the millisecond time of the last draw, which isSameDay uses to decide whether today's
     * set already exists.
     */
    private static final String LAST_UPDATE = "lastUpdate";
    /**
     * Null until a load succeeds, and set back to null after the ad is dismissed or fails to show.
     */
    private InterstitialAd mInterstitialAd;
    private Handler handler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prediction_launch);
        textViews[0] = findViewById(R.id.second1);
        textViews[1] = findViewById(R.id.second2);
        textViews[2] = findViewById(R.id.second3);
        textViews[3] = findViewById(R.id.second4);
        textViews[4] = findViewById(R.id.second5);
        textViews[5] = findViewById(R.id.second6);
        textViews[6] = findViewById(R.id.second7);

        SharedPreferences prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        // With no saved time the default 0 falls on the epoch day, which differs from today, so a
        // first launch draws a new set.
        long lastUpdate = prefs.getLong(LAST_UPDATE, 0);
        long currentTime = new Date().getTime();

        if (!isSameDay(currentTime, lastUpdate)) {
            // Generate new numbers and save them
            List<Integer> numberList = generateRandomNumbers();
            saveNumbers(prefs, numberList);
            displayNumbers(numberList);
            prefs.edit().putLong(LAST_UPDATE, currentTime).apply();
        } else {
            // Load and display existing numbers
            List<Integer> numberList = getSavedNumbers(prefs);
            displayNumbers(numberList);
        }

        // Scheduled on every create, whichever branch ran, so a screen left open past midnight
        // refreshes itself.
        scheduleNextUpdate();


        MobileAds.initialize(this);
        // When the native ad arrives it is given default template styles and placed in the
        // my_template view.
        AdLoader adLoader = new AdLoader.Builder(prediction_launch.this, "YOUR_LAUNCH_NATIVE_AD_UNIT_ID")
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativead) {
                        NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                        TemplateView template = findViewById(R.id.my_template);
                        template.setStyles(styles);
                        template.setNativeAd(nativead);
                    }
                })
                .build();

        // Load the ad
        adLoader.loadAd(new AdRequest.Builder().build());



        loadAds();


    }
    /**
     * Compares the local year, month and day of two millisecond times; getYear counts from 1900
     * for both, so the offset cancels, and times on the same day at different hours count as
     * equal.
     */
    private boolean isSameDay(long time1, long time2) {
        Date date1 = new Date(time1);
        Date date2 = new Date(time2);
        return date1.getYear() == date2.getYear()
                && date1.getMonth() == date2.getMonth()
                && date1.getDate() == date2.getDate();
    }


    /**
     * Shuffles 1 to 49, keeps the first seven and sorts them, so values are distinct and
     * ascending: a shuffle starting 42, 3, 17, 8, 29, 11, 36 yields 3, 8, 11, 17, 29, 36, 42.
     */
    private List<Integer> generateRandomNumbers() {
        // Generate random numbers and sort them
        List<Integer> numberList = new ArrayList<>();
        for (int i = 1; i <= 49; i++) {
            numberList.add(i);
        }
        Collections.shuffle(numberList);
        numberList = numberList.subList(0, 7);
        Collections.sort(numberList);
        return numberList;
    }

    /**
     * Writes each number under its index key and saves asynchronously with apply.
     */
    private void saveNumbers(SharedPreferences prefs, List<Integer> numbers) {
        SharedPreferences.Editor editor = prefs.edit();
        for (int i = 0; i < numbers.size(); i++) {
            editor.putInt(NUMBER_LIST + i, numbers.get(i));
        }
        editor.apply();
    }

    /**
     * Reads exactly seven keys; a missing key yields 0, so a missing number shows as 0.
     */
    private List<Integer> getSavedNumbers(SharedPreferences prefs) {
        List<Integer> numbers = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            numbers.add(prefs.getInt(NUMBER_LIST + i, 0));
        }
        return numbers;
    }

    private void displayNumbers(List<Integer> numbers) {
        for (int i = 0; i < textViews.length; i++) {
            textViews[i].setText(String.valueOf(numbers.get(i)));
        }
    }

    /**
     * Replaces the handler field on each call, so onDestroy clears the handler from the most
     * recent scheduling.
     */
    private void scheduleNextUpdate() {
        // Schedule next update at midnight
        handler = new Handler();
        long now = System.currentTimeMillis();
        // Milliseconds from now to the next local midnight; at 23:00 the delay is 3,600,000.
        long delay = getMidnightTime() - now;

        handler.postDelayed(() -> {
            // Generate and save new numbers
            List<Integer> numberList = generateRandomNumbers();
            SharedPreferences prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            saveNumbers(prefs, numberList);
            // Saved with its time too, so reopening later that day shows this set again.
            prefs.edit().putLong(LAST_UPDATE, System.currentTimeMillis()).apply();
            displayNumbers(numberList);

            // Schedule the next update
            scheduleNextUpdate();
        }, delay);
    }

    @Override
    protected void onDestroy() {
        // The queued refresh goes with the screen, so no closed screen is kept or refreshed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * The Date constructor normalises an out-of-range day, so the day after the last of a month
     * rolls into the next month, and the last day of December into January.
     */
    private long getMidnightTime() {
        Date now = new Date();
        Date midnight = new Date(now.getYear(), now.getMonth(), now.getDate() + 1, 0, 0, 0);
        return midnight.getTime();
    }

    /**
     * Requests one interstitial; the callbacks only store or clear the reference that
     * onBackPressed checks.
     */
    void loadAds() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, "YOUR_LAUNCH_INTERSTITIAL_AD_UNIT_ID", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@androidx.annotation.NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;

                    }

                    @Override
                    public void onAdFailedToLoad(@androidx.annotation.NonNull LoadAdError loadAdError) {
                        // Handle the error
                        mInterstitialAd = null;

                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Shows the ad and defers leaving to its callbacks; the outer class's super is called
        // there so back then finishes the screen normally.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    // Cleared so a later back press goes straight to the default behaviour.
                    mInterstitialAd = null;
                    prediction_launch.super.onBackPressed();


                }
                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // An ad that cannot be shown is dropped, and back goes on at once.
                    mInterstitialAd = null;
                    prediction_launch.super.onBackPressed();
                }

                ;
            });
        } else {
            super.onBackPressed();
        }
    }
}
