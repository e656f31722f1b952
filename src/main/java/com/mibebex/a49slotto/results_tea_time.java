/*
 * Shows the latest "tea" entries from Firebase Realtime Database in a vertical RecyclerView and
 * shows an interstitial when the user goes back. The query orders the "tea" children by
 * "timestamp" and keeps the last 108. FirebaseRecyclerOptions wrap it for the adapter, which is
 * only listening between onStart and onStop. Back waits for a loaded interstitial to be dismissed
 * or to fail before the screen closes.
 */
package com.mibebex.a49slotto;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;

public class results_tea_time extends AppCompatActivity {
    RecyclerView recview;
    myadapter adapter;

    /**
     * Set by loadAds when an ad arrives, and read and cleared by onBackPressed.
     */
    private InterstitialAd mInterstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_results_tea_time);
        recview=findViewById(R.id.rec);
        // A LinearLayoutManager gives a single vertical column of rows.
        recview.setLayoutManager(new LinearLayoutManager(this));


        Query q= FirebaseDatabase.getInstance().getReference().child("tea").orderByChild("timestamp").limitToLast(108);
              // The options read the 108 "tea" entries with the highest "timestamp", ascending.
              FirebaseRecyclerOptions options=
                new FirebaseRecyclerOptions.Builder<model>()
                        .setQuery(q,model.class)
                        .build();

                // The adapter set here stays idle until onStart calls startListening.
                adapter=new myadapter(options);
                recview.setAdapter(adapter);

        // Initialization runs without waiting; the empty listener means nothing depends on its
        // completion.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
                // Initialization complete.
            }
        });



        loadAds();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Begins the live subscription to the query, so rows appear and update while the screen is
        // in front.
        adapter.startListening();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Ends the subscription when the screen is hidden, so no updates arrive in the background;
        // onStart starts it again.
        adapter.stopListening();
    }
    /**
     * One interstitial is requested per create; on failure the reference stays null and back is
     * not delayed.
     */
    void loadAds(){
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this,"YOUR_TEA_RESULTS_INTERSTITIAL_AD_UNIT_ID", adRequest,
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
        // A ready ad is shown first, and the screen closes only from its dismiss or show-failure
        // callback.
        if (mInterstitialAd!=null){
            mInterstitialAd.show(this);
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                @Override
                public void onAdDismissedFullScreenContent(){
                    super.onAdDismissedFullScreenContent();
                    // Cleared so a later back press goes straight to the default behaviour.
                    mInterstitialAd=null;
                    results_tea_time.super.onBackPressed();




                }
                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // An ad that cannot be shown is dropped, and back goes on at once.
                    mInterstitialAd = null;
                    results_tea_time.super.onBackPressed();
                }
                ;
            });
        }
        else {
            // No ad loaded, so the default back behaviour runs immediately.
            super.onBackPressed();
        }
    }
}
