/*
 * Gives the stored user a set of six distinct numbers from 00 to 49 for the current day and keeps
 * it, so the same name, age and date show the same set again. A tap on showmynumber shows an
 * animated preloader for three seconds, then swaps in the result views and calls LoadFunction.
 * LoadFunction reads the saved list of Modal records from TinyDB, then reuses or fills the record
 * for today or creates one, and writes the list back. onCreate also loads a native ad into the
 * template and an interstitial that onBackPressed shows before leaving.
 */
package com.mibebex.a49slotto;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class num_launch extends AppCompatActivity {
    ArrayList<Modal> modals;
    TextView content,luckynumbertext;
    String data,date;
    TinyDB tinyDB;
    String result = "333";
    Button showmynumber,refresh;
    ImageView edit,frame,frame2,imageView,imageview1;
    /**
     * Set when LoadFunction finds a record for today; if it is still false after the search, a new
     * record is created.
     */
    boolean flag;
    LinearLayout linearLayout;
    ListView listView;
    private InterstitialAd mInterstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset each time the activity is created, so the search in LoadFunction starts with no
        // match.
        flag = false;
        setContentView(R.layout.activity_num_launch);
        content = findViewById(R.id.content);
        edit = findViewById(R.id.edit);
        imageview1 = findViewById(R.id.imageview1);
        frame = findViewById(R.id.frame1);
        tinyDB = new TinyDB(getApplicationContext());
        imageView = findViewById(R.id.imageview);
        imageView.setVisibility(View.GONE);
        showmynumber = findViewById(R.id.showmynumber);
        // Glide plays the raw preloader resource into imageView, which stays hidden until the
        // button is tapped.
        Glide.with(getApplicationContext()).load(R.raw.preloader).into(imageView);
        luckynumbertext = findViewById(R.id.luckynumbertext);

        // Day, month and four-digit year in the device's default time zone; records match on this
        // string, so the set changes when the day does.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        date = sdf.format(new Date());
        linearLayout = findViewById(R.id.frame);
        showmynumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                imageView.setVisibility(View.VISIBLE);
                // The Handler posts to the looper of the thread that builds it, here the UI
                // thread, so the runnable may touch views after the 3000 ms delay.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {


                        imageView.setVisibility(View.GONE);
                        imageview1.setVisibility(View.VISIBLE);
                        luckynumbertext.setVisibility(View.GONE);
                        frame.setVisibility(View.VISIBLE);

                        // Hiding the button once the result is showing keeps later taps from
                        // starting another load.
                        showmynumber.setVisibility(View.GONE);
                        linearLayout.setVisibility(View.VISIBLE);

                        LoadFunction();


                    }
                }, 3000);

            }
        });
        MobileAds.initialize(this);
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
        loadAds();
    }

    /**
     * Fades view to full opacity over duration milliseconds; the view must already be visible for
     * the fade to be seen.
     */
    private void show(View view, int duration) {
        view.animate().alpha(1.0f).setDuration(duration);
    }



    @Override
    protected void onStart() {
        super.onStart();


    }

    public void LoadFunction(){
        // The whole list is read here and, after any change, written back whole with
        // putListPlayer.
        modals = tinyDB.getListPlayer("mymodals");

        if (modals.size() >= 0) {


            for(int i=0; i<modals.size(); i++) {

                // Matching depends on Modal's equals against a three-argument Modal built from the
                // stored name, trimmed as records keep it, age and today's date.
                if (modals.get(i).equals(new Modal(tinyDB.getString("name").trim(), tinyDB.getString("age"), date))) {
                    flag = true;
                    // A non-empty stored set is shown unchanged, which keeps one set per person
                    // per day across calls.
                    if (modals.get(i).numbers.length() > 0) {
                        content.setText(modals.get(i).numbers);


                        // The first match ends the search, so any later record equal to it is
                        // never read.
                        break;

                    } else {
                        // six distinct two-digit numbers, each from 00 to 49
                        ArrayList<String> list = new ArrayList<>();
                        for (int k = 0; k < 6; k++) {

                            // Math.random() is in [0,1), so rand runs from 0 to 49: 0.153 gives
                            // 7.65, floored to 7 and padded to "07". A duplicate decrements k so
                            // the step repeats until six distinct values are held.
                            int rand = (int) Math.floor(Math.random() * 50);

                            if (String.valueOf(rand).length() == 1) {
                                String padded = "0" + rand;
                                if (list.contains(padded)) {
                                    --k;
                                } else {
                                    list.add(padded);
                                }

                            } else {
                                if (list.contains(String.valueOf(rand))) {
                                    --k;
                                } else {
                                    list.add(String.valueOf(rand));
                                }
                            }

                        }
                        // Joined with commas and the trailing one removed: "07","23","41" gives
                        // "07,23,41". list always holds six entries here, so there is a comma to
                        // remove.
                        String joined = "";
                        for (int i3 = 0; i3 < list.size(); i3++) {
                            joined += list.get(i3) + ",";
                        }
                        StringBuffer stringBuffer = new StringBuffer(joined);
                        stringBuffer.deleteCharAt(stringBuffer.length() - 1);
                        // The record is updated inside the list, and saving the list keeps the new
                        // set for the rest of the day.
                        modals.get(i).setNumbers(stringBuffer.toString());
                        content.setText(modals.get(i).numbers);
                        tinyDB.putListPlayer("mymodals", modals);
                        break;
                    }

                }

            }

            // No record for today exists, so a fresh set is built the same way as above.
            if(!flag){
                ArrayList<String> list = new ArrayList<>();
                for (int i1 = 0; i1 < 6; i1++) {

                    int rand = (int) Math.floor(Math.random() * 50);

                    if (String.valueOf(rand).length() == 1) {
                        String padded = "0" + rand;
                        if (list.contains(padded)) {
                            --i1;
                        } else {
                            list.add(padded);
                        }

                    } else {
                        if (list.contains(String.valueOf(rand))) {
                            --i1;
                        } else {
                            list.add(String.valueOf(rand));
                        }
                    }

                }

                String joined = "";
                for (int i4 = 0; i4 < list.size(); i4++) {
                    joined += list.get(i4) + ",";
                }
                StringBuffer stringBuffer2 = new StringBuffer(joined);
                stringBuffer2.deleteCharAt(stringBuffer2.length() - 1);


                // The name is trimmed here as in the search, so both use the same form; the four
                // empty strings fill the remaining constructor arguments, and appending and saving
                // lets the next call find this record.
                Modal modal = new Modal(tinyDB.getString("name").trim(), tinyDB.getString("age"),date,"","","","");
                modal.setNumbers(stringBuffer2.toString());
                content.setText(modal.numbers);
                modals.add(modal);
               tinyDB.putListPlayer("mymodals", modals);



            }



        }
    }
    void loadAds(){
        InterstitialAd.load(this,"YOUR_INTERSTITIAL_AD_UNIT_ID", new AdRequest.Builder().build(), new InterstitialAdLoadCallback(){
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
        // A ready interstitial defers the back action to its callback; without one, back proceeds
        // straight away.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    mInterstitialAd = null;
                    // num_launch.super reaches the activity superclass's back handling from inside
                    // the callback, bypassing this ad check; clearing the field first makes the
                    // next back press skip the ad.
                    num_launch.super.onBackPressed();
                }
                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // An ad that cannot be shown is dropped, and back goes on at once.
                    mInterstitialAd = null;
                    num_launch.super.onBackPressed();
                }
            });

        } else {
            super.onBackPressed();
        }

    }
}
