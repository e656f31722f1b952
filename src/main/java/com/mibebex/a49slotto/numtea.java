/*
 * Gives the user one set of six different two-digit numbers per day, tied to the name and age
 * saved in TinyDB. A tap on the show button plays a loading animation for three seconds, then
 * swaps the visible views and calls LoadFunction. LoadFunction searches the list stored under
 * "mymodals" for an entry matching today's name, age and date. A match that already has numbers is
 * shown as is; a match without numbers, or no match at all, gets a fresh set that is written back
 * to the stored list, so later visits that same day show the same numbers.
 */
package com.mibebex.a49slotto;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class numtea extends AppCompatActivity {

    TextView content;
    String result = "333";
    ArrayList<Modal> modals;
    LinearLayout linearLayout;
    TinyDB tinyDB;
    ImageView edit,frame;
    TextView luckynumbertext;
    String data;
    ImageView imageView,imageview1;
    Button showmynumber,refresh;
    /**
     * Today as a day-month-year string; it is part of the entry that is compared and saved, so the
     * stored numbers change when the day does.
     */
    String date;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_numtea);


        content=findViewById(R.id.content);
        edit=findViewById(R.id.edit);
        imageview1=findViewById(R.id.imageview1);
        frame=findViewById(R.id.frame1);
        tinyDB=new TinyDB(getApplicationContext());
        imageView=findViewById(R.id.imageview);
        // The loading animation stays hidden until the show button is tapped.
        imageView.setVisibility(View.GONE);
        showmynumber=findViewById(R.id.showmynumber);
        // Glide loads the raw preloader resource into the hidden image, so it is ready to play
        // once made visible.
        Glide.with(getApplicationContext()).load(R.raw.preloader).into(imageView);

        luckynumbertext=findViewById(R.id.luckynumbertext);
        // SimpleDateFormat uses the device's default time zone, so the day boundary follows local
        // time.
        SimpleDateFormat s = new SimpleDateFormat("dd-MM-yyyy");
        Date d = new Date();
        date=s.format(d);



        linearLayout=findViewById(R.id.frame);



        showmynumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageView.setVisibility(View.VISIBLE);
                // After 3000 ms the loader is hidden, the number frame and layout are shown and
                // the show button is removed; only then are the numbers loaded and set on the
                // content view.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        imageView.setVisibility(View.GONE);
                        imageview1.setVisibility(View.VISIBLE);
                        luckynumbertext.setVisibility(View.GONE);
                        frame.setVisibility(View.VISIBLE);
                        showmynumber.setVisibility(View.GONE);
                        linearLayout.setVisibility(View.VISIBLE);
                        LoadFunction();
                    }


                },3000);


            }
        });

    }


    /**
     * Fades the given view to full opacity over `what` milliseconds; a change is only seen if the
     * view's alpha starts below 1.
     */
    private void show(View view,int what){

        view.animate().alpha(1.0f).setDuration(what);
    }
    /**
     * Set once an entry for today's name, age and date is found, so the new-entry branch after the
     * loop is skipped.
     */
    boolean flag=false;
    @Override
    protected void onStart() {
        super.onStart();

    }

    public void LoadFunction(){
        modals = tinyDB.getListPlayer("mymodals");
        if ((modals.size()) >= 0){
            for (int i = 0; i <modals.size() ; i++) {
                // Matching uses Modal.equals against an entry built from the saved name (trimmed),
                // the saved age and today's date; the break below makes the first match the only
                // one handled.
                if (modals.get(i).equals(new Modal(tinyDB.getString("name").trim(),tinyDB.getString("age"),date))){
                    flag=true;
                    // An empty numbers string means today's entry exists without a set, so one is
                    // generated and stored into that same entry.
                    if (modals.get(i).numbers.length() > 0) {
                        content.setText(modals.get(i).numbers);

                    }

                    else {

                        StringBuffer output = new StringBuffer();
                        ArrayList<String> list = new ArrayList<>();

                        // count rises only when a value is added, so draws repeat until six
                        // distinct values exist; floor(random * 50) gives 0 to 49.
                        for (int count = 0; count < 6; ) {
                            int n = (int) Math.floor(Math.random() * 50);
                            // Single digits get a leading zero so every value is two characters
                            // and duplicates are checked on the padded form: a draw of 7 is stored
                            // as "07", and a later 7 is skipped.
                            if (String.valueOf(n).length() == 1) {
                                String padded = "0" + n;
                                if (list.contains(padded)) {
                                } else {
                                    list.add(padded);
                                    count++;
                                }

                            } else {
                                if (list.contains(String.valueOf(n))) {
                                } else {
                                    list.add(String.valueOf(n));
                                    count++;
                                }
                            }

                        }

                        // Convert the list to string
                        for (int c = 0; c < list.size(); c++) {
                            output.append(list.get(c) + ",");
                        }
                        //delete the last comma
                        output.deleteCharAt(output.length()-1);

                        // The joined string, for example "07,23,41,02,38,15", is put on the
                        // matched entry and shown, and the whole list is written back so the set
                        // is reused that day.
                        modals.get(i).setNumbers(String.valueOf(output));
                        content.setText(modals.get(i).numbers);
                        tinyDB.putListPlayer("mymodals",modals);
                    }


                    break;
                }
            }
            // No entry for today's name, age and date: a new set is built the same way and
            // appended as a new entry.
            if (!flag){

                StringBuffer output = new StringBuffer();
                ArrayList<String> list = new ArrayList<>();

                for (int count = 0; count < 6; ) {
                    int n = (int) Math.floor(Math.random() * 50);
                    if (String.valueOf(n).length() == 1) {
                        String padded = "0" + n;
                        if (list.contains(padded)) {
                        } else {
                            list.add(padded);
                            count++;
                        }

                    } else {
                        if (list.contains(String.valueOf(n))) {
                        } else {
                            list.add(String.valueOf(n));
                            count++;
                        }
                    }

                }

                // Convert the list to string
                for (int c = 0; c < list.size(); c++) {
                    output.append(list.get(c) + ",");
                }
                //delete the last comma
                output.deleteCharAt(output.length()-1);
                // The four trailing empty strings fill the remaining constructor arguments; the
                // numbers are set on the next line.
                Modal modal=new Modal(tinyDB.getString("name").trim(),tinyDB.getString("age"),date,"","","","");
                modal.setNumbers(String.valueOf(output));

                content.setText(modal.numbers);

                modals.add(modal);
                // Saving the whole list keeps earlier entries and adds this one, so the loop above
                // finds it on the next visit.
                tinyDB.putListPlayer("mymodals", modals);
            }


        }
    }

    @Override
    public void onBackPressed() {
        // After the default back handling finishes this screen, MainActivity is started
        // explicitly.
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
    }
}
