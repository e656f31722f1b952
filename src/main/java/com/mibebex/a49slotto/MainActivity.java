/*
 * Wires eight buttons to their screens through one helper, open. Every tap first writes the
 * current name and age text to TinyDB under "name" and "age" and only then starts the chosen
 * activity, so the screen always reads the values as they were at that tap.
 */
package com.mibebex.a49slotto;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The launcher screen: the user enters a name and an age, then opens one of the eight screens.
 * The name and age are stored in TinyDB first, where the lucky-number screens read them.
 */
public class MainActivity extends AppCompatActivity {
    EditText name, age;
    TinyDB tinyDB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        name = findViewById(R.id.name);
        age = findViewById(R.id.age);
        tinyDB = new TinyDB(getApplicationContext());

        open(R.id.lunchtime_numbers, num_launch.class);
        open(R.id.teatime_numbers, numtea.class);
        open(R.id.hot_numbers, hot.class);
        open(R.id.cold_numbers, cold.class);
        open(R.id.lunchtime_prediction, prediction_launch.class);
        open(R.id.teatime_prediction, prediction_tea.class);
        open(R.id.lunchtime_results, resultlaunch.class);
        open(R.id.teatime_results, results_tea_time.class);
    }

    private void open(int buttonId, final Class<?> screen) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saved on every tap rather than once, so an edit made after one screen was opened
                // still reaches the next. The text goes in as typed, untrimmed and possibly empty,
                // e.g. " Ann ". The write is visible to the started screen at once, since
                // SharedPreferences updates memory before apply finishes on disk.
                tinyDB.putString("name", name.getText().toString());
                tinyDB.putString("age", age.getText().toString());
                startActivity(new Intent(MainActivity.this, screen));
            }
        });
    }
}
