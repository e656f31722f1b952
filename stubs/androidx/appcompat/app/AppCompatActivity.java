package androidx.appcompat.app;

import android.app.Activity;

/**
 * Stand-in for AndroidX AppCompat's AppCompatActivity, which Maven Central does not serve: the
 * screens run as plain framework activities.
 */
public class AppCompatActivity extends Activity {
}
