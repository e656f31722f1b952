/*
 * Lists the newest "launch" entries from Firebase Realtime Database in a vertical RecyclerView and
 * shows an interstitial ad on back. A query ordered by each child's "timestamp" and limited to the
 * last 10 feeds FirebaseRecyclerOptions, from which the list's adapter is built. The adapter
 * follows database changes only between onStart and onStop. The back button waits for a loaded
 * interstitial to close or fail before leaving.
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

public class resultlaunch extends AppCompatActivity {
    RecyclerView recview;
    myadapter adapter;
    /**
     * Null until a load succeeds, and again after the ad closes or fails to show.
     */
    private InterstitialAd mInterstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resultlaunch);
        recview=findViewById(R.id.rec);
        recview.setLayoutManager(new LinearLayoutManager(this));


        // orderByChild plus limitToLast(10) keeps the ten children with the highest "timestamp"
        // and delivers them in ascending order, so the newest row comes last.
        Query q= FirebaseDatabase.getInstance().getReference().child("launch").orderByChild("timestamp").limitToLast(10);


        // model.class tells the options which class each snapshot is read into for the adapter.
        FirebaseRecyclerOptions<model> options =
                new FirebaseRecyclerOptions.Builder<model>()
                        .setQuery(q, model.class)
                        .build();



        adapter=new myadapter(options);
        recview.setAdapter(adapter);

        // The completion listener does nothing, and loading the interstitial does not wait for it.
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
        // Starts the adapter's live listener so rows follow database changes while the screen is
        // visible; until then no rows are delivered.
        adapter.startListening();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops listening while hidden; onStart resumes and the list refills from the query.
        adapter.stopListening();
    }

    /**
     * Requests one interstitial; success stores it for onBackPressed and failure leaves the
     * reference null.
     */
    void loadAds(){
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this,"YOUR_LAUNCH_RESULTS_INTERSTITIAL_AD_UNIT_ID", adRequest,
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
        // With an ad ready, leaving is deferred to the callbacks below; otherwise the screen
        // closes at once.
        if (mInterstitialAd!=null){
            mInterstitialAd.show(this);
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                @Override
                public void onAdDismissedFullScreenContent(){
                    super.onAdDismissedFullScreenContent();
                    // Cleared so the ad is shown only once per load.
                    mInterstitialAd=null;
                    resultlaunch.super.onBackPressed();




                }
                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // An ad that cannot be shown is dropped, and back goes on at once.
                    mInterstitialAd = null;
                    resultlaunch.super.onBackPressed();
                }
                ;
            });
        }
        else {
            super.onBackPressed();
        }
    }
}
