/*
 * Credits screen that hides its own About menu entry and adds the credits layout through
 * addContentLayout.
 */
package com.bbrister.tempodrone;

import android.os.Bundle;

import app.tempo.TempoActivity;

public class CreditsActivity extends TempoActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hiddenMenuItems.add(R.id.action_about);
        addContentLayout(R.layout.content_credits);
    }
}
