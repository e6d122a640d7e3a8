/*
 * Splash activity that shows its layout, then after a 2000 ms delay on a Handler bound to the main
 * thread starts HomePage and finishes itself, so Back does not return to it.
 */
package com.zendaren.WWEVideoStatus;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

public class Splace extends AppCompatActivity {

    private Intent myintent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splace);


        myintent = new Intent(Splace.this, HomePage.class);
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                startActivity(myintent);
                finish();
            }
        }, 2000);

    }
}
