package app.cyranix.rounds;

import android.app.Activity;

/**
 * The superclass of every screen but Login. The screens use only what Activity gives them.
 */
public class BaseActivity extends Activity {
}
