package com.ralleno.yhn;

import android.app.Activity;

/** What this screen shows beyond the extras it is sent is not in this project. */
public class TalkMessageActivity extends Activity {
}
