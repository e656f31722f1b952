/*
 * Keeps a separate daily set of seven sorted, distinct numbers from 1 to 49, stored in its own
 * "NumberPrefs1" preferences under the "lastUpdate1" time key. Because the file and key differ
 * from those of prediction_launch, the two screens draw and keep their sets independently. On
 * create the saved time decides whether to draw a new set or show the saved one. A handler then
 * refreshes the set at each local midnight until onDestroy. A native ad fills the template view,
 * and a loaded interstitial is shown before back closes the screen.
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

public class prediction_tea extends AppCompatActivity {
    /**
     * Filled by index in displayNumbers, which reads seven entries from any list it gets.
     */
    private TextView[] textViews = new TextView[7];
    /**
     * Separate preference file, so clearing or rewriting these numbers leaves the other prediction
     * screen's set untouched.
     */
    private static final String PREFS_NAME = "NumberPrefs1";
    private static final String NUMBER_LIST = "numberList";
    /**
     * Null until a load succeeds, and set back to null after the ad closes or fails to show.
     */
    private InterstitialAd mInterstitialAd;
    private Handler handler;

    /**
     * Time of the last draw in milliseconds; a missing value reads as 0, which never matches
     * today, so the first visit draws.
     */
    private static final String LAST_UPDATE = "lastUpdate1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prediction_tea);
        textViews[0] = findViewById(R.id.second1);
        textViews[1] = findViewById(R.id.second2);
        textViews[2] = findViewById(R.id.second3);
        textViews[3] = findViewById(R.id.second4);
        textViews[4] = findViewById(R.id.second5);
        textViews[5] = findViewById(R.id.second6);
        textViews[6] = findViewById(R.id.second7);

        SharedPreferences prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        long lastUpdate = prefs.getLong(LAST_UPDATE, 0);
        long currentTime = new Date().getTime();

        // A new day, or no saved time, draws a fresh set and stores the time; otherwise the seven
        // saved keys are read back.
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

        // Runs in both branches, so the screen updates at midnight even if it stays open.
        scheduleNextUpdate();

        MobileAds.initialize(this);
        // When the native ad loads, the my_template view is given default styles and shows it.
        AdLoader adLoader = new AdLoader.Builder(prediction_tea.this, "YOUR_TEA_NATIVE_AD_UNIT_ID")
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

    }private boolean isSameDay(long time1, long time2) {
        Date date1 = new Date(time1);
        Date date2 = new Date(time2);
        return date1.getYear() == date2.getYear()
                && date1.getMonth() == date2.getMonth()
                && date1.getDate() == date2.getDate();
    }

    /**
     * A shuffle of 1 to 49 cut to its first seven and sorted guarantees seven distinct ascending
     * values; a shuffle starting 12, 45, 1, 30, 7, 22, 19 gives 1, 7, 12, 19, 22, 30, 45.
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
     * Keys are numberList0 to numberList6 within this screen's own preference file.
     */
    private void saveNumbers(SharedPreferences prefs, List<Integer> numbers) {
        SharedPreferences.Editor editor = prefs.edit();
        for (int i = 0; i < numbers.size(); i++) {
            editor.putInt(NUMBER_LIST + i, numbers.get(i));
        }
        editor.apply();
    }

    /**
     * Seven reads with default 0, so any missing key shows as 0.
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
     * Each run schedules the next one, making a daily chain; the handler field always holds the
     * latest so onDestroy can clear it.
     */
    private void scheduleNextUpdate() {
        // Schedule next update at midnight
        handler = new Handler();
        long now = System.currentTimeMillis();
        // Time left until the next local midnight; at 18:30 this is 19,800,000 ms.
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
     * Day plus one is normalised by the Date constructor, so month and year ends roll over
     * correctly.
     */
    private long getMidnightTime() {
        Date now = new Date();
        Date midnight = new Date(now.getYear(), now.getMonth(), now.getDate() + 1, 0, 0, 0);
        return midnight.getTime();
    }


    /**
     * Loads one interstitial per screen instance; a failure leaves the reference null and back
     * then works directly.
     */
    void loadAds(){
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this,"YOUR_TEA_INTERSTITIAL_AD_UNIT_ID", adRequest,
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
        // If an ad is ready, back waits for the callbacks below; otherwise it goes on at once.
        if (mInterstitialAd!=null){
            mInterstitialAd.show(this);
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                @Override
                public void onAdDismissedFullScreenContent(){
                    super.onAdDismissedFullScreenContent();
                    // Cleared so the same ad is not shown twice.
                    mInterstitialAd=null;
                    prediction_tea.super.onBackPressed();




                }
                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // An ad that cannot be shown is dropped, and back goes on at once.
                    mInterstitialAd = null;
                    prediction_tea.super.onBackPressed();
                }
                ;
            });
        }
        else {
            super.onBackPressed();
        }
    }
}
