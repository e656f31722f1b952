/*
 * Keeps six text views in step with the children no1, no2, no3, time1, time2 and time3 of the
 * Realtime Database node "hot". The activity registers itself on all six child references in
 * onStart and removes itself in onStop. onDataChange picks the target view from each snapshot's
 * key. Alongside this, onCreate loads a native ad into the template view and one interstitial,
 * which onBackPressed plays before the back action completes.
 */
package com.mibebex.a49slotto;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

/**
 * Acts as the single ValueEventListener for all six references, which lets onStop remove it from
 * each of them by identity.
 */
public class hot extends AppCompatActivity implements ValueEventListener{
    private final FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
    /**
     * Every child reference hangs off "hot"; the child names must equal the keys onDataChange
     * compares, or their updates are dropped.
     */
    private final DatabaseReference databaseReference = firebaseDatabase.getReference("hot");
    private final DatabaseReference no1Reference = databaseReference.child("no1");
    private final DatabaseReference no2Reference = databaseReference.child("no2");
    private final DatabaseReference no3Reference = databaseReference.child("no3");
    private final DatabaseReference time1Reference = databaseReference.child("time1");
    private final DatabaseReference time2Reference = databaseReference.child("time2");
    private final DatabaseReference time3Reference = databaseReference.child("time3");
    TextView text1,text2,text3,text4,text5,text6;
    /**
     * Holds a loaded interstitial. It is null before loading finishes, after a load or show
     * failure, and after dismissal.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot);


        // Views second1 to second3 receive no1 to no3, and time1 to time3 receive the matching
        // time children.
        text1 = findViewById(R.id.second1);
        text2 = findViewById(R.id.second2);
        text3 = findViewById(R.id.second3);
        text4 = findViewById(R.id.time1);
        text5 = findViewById(R.id.time2);
        text6 = findViewById(R.id.time3);
        MobileAds.initialize(this);
        // Default template styling is applied to whatever native ad loads; there is no failure
        // handler, so a failed load leaves the template without an ad.
        AdLoader adLoader = new AdLoader.Builder(this,"YOUR_NATIVE_AD_UNIT_ID")
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                        NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                        TemplateView template = findViewById(R.id.my_template);
                        template.setStyles(styles);
                        template.setNativeAd(nativeAd);

                    }
                }      )
                .build();

        adLoader.loadAd(new AdRequest.Builder().build());


        // Called in onCreate only, so one interstitial is loaded per creation of the activity.
        loadAds();
    }


    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        // Null covers an absent child or a null value, and such a snapshot changes no view.
        // Firebase calls this once with the current value when a listener attaches and again after
        // each change, on the main thread.
        if (snapshot.getValue(String.class) != null) {
            String key = snapshot.getKey();
            // The child hot/no3, for example, arrives with key "no3" and sets text3; only one
            // branch can match a given key.
            if (key.equals("no1")) {
                String strNr = snapshot.getValue(String.class);
                text1.setText(strNr);


            }
            if (key.equals("no2")) {
                String strNr = snapshot.getValue(String.class);
                text2.setText(strNr);


            }

            if (key.equals("no3")) {
                String strNr = snapshot.getValue(String.class);
                text3.setText(strNr);


            }

            if (key.equals("time1")) {
                String strNr = snapshot.getValue(String.class);
                text4.setText(strNr);


            }

            if (key.equals("time2")) {
                String strNr = snapshot.getValue(String.class);
                text5.setText(strNr);


            }

            if (key.equals("time3")) {
                String strNr = snapshot.getValue(String.class);
                text6.setText(strNr);


            }


        }
    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {

    }
    @Override
    protected void onStart() {
        super.onStart();

        // Registering in onStart pairs with removal in onStop, so the views update only while the
        // activity is started.
        no1Reference.addValueEventListener(this);
        no2Reference.addValueEventListener(this);
        no3Reference.addValueEventListener(this);

        time1Reference.addValueEventListener(this);
        time2Reference.addValueEventListener(this);
        time3Reference.addValueEventListener(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // onStart adds the listeners again and reports the current values.
        no1Reference.removeEventListener(this);
        no2Reference.removeEventListener(this);
        no3Reference.removeEventListener(this);
        time1Reference.removeEventListener(this);
        time2Reference.removeEventListener(this);
        time3Reference.removeEventListener(this);
    }
    void loadAds(){
        InterstitialAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", new AdRequest.Builder().build(), new InterstitialAdLoadCallback(){
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd){
                mInterstitialAd = interstitialAd;
            }
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError){
                mInterstitialAd = null;
            }

        });
    }
    @Override
    public void onBackPressed() {
        // If an interstitial is ready it is shown and leaving waits for its callback; otherwise
        // back is handled at once.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    // Cleared before leaving so any later back press skips the ad.
                    mInterstitialAd = null;
                    // hot.super is needed inside the anonymous class to reach the activity
                    // superclass's back handling without re-entering this override.
                    hot.super.onBackPressed();
                }
                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // An ad that cannot be shown is dropped, and back goes on at once.
                    mInterstitialAd = null;
                    hot.super.onBackPressed();
                }
            });

        } else {
            super.onBackPressed();
        }

    }

}
