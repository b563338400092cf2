/*
 * Abstract Activity subclass that adds no fields or behaviour.
 */
package com.cyralor.bloodpk.zywl.activity;

import android.app.Activity;

public abstract class BaseActivity extends Activity {
}
