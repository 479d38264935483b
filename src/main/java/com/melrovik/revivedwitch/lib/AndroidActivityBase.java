package com.melrovik.revivedwitch.lib;

import android.app.Activity;

/**
 * The game's base activity. MainActivity uses only what Activity offers through it.
 */
public class AndroidActivityBase extends Activity {
}
