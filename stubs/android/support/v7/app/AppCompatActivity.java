// Stand-in for the support library's AppCompatActivity, which no registry here serves: the
// viewers only call android.app.Activity's own members.
package android.support.v7.app;

import android.app.Activity;

/**
 * Unlike the library class, no AppCompat theme is required.
 */
public class AppCompatActivity extends Activity {
}
