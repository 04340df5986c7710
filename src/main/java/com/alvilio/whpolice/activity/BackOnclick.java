/*
 * Marker interface that adds nothing to View.OnClickListener.
 */
package com.alvilio.whpolice.activity;

import android.view.View;

public interface BackOnclick extends View.OnClickListener {

}
