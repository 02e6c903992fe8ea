/*
 * Shows a six-page picture sequence full screen with a banner ad, where Next and Back step through
 * the pages and most steps first request an interstitial ad. The page index is kept only as the
 * text of tvkode, which every handler reads and rewrites. Each index maps to one drawable: 0 aa3,
 * 1 aa4, 2 aa5, 3 aa6, 4 aa1, 5 aa2. Page changes tied to an ad happen inside AdListener
 * callbacks, so the index moves when the ad loads, closes or fails, not when the tap lands. The
 * last page hides Next and reveals a rate button that opens the store listing.
 */
package com.vallarix.robloxmurdermysteryx1;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * There is no index field: anything that changes tvkode's text changes which branch the next Next
 * or Back tap takes.
 */
public class ImageActivity extends AppCompatActivity {

    /**
     * One interstitial is reused by every tap. Each tap reloads it and sets a new listener,
     * replacing the one set by any earlier tap.
     */
    private InterstitialAd interstitial;
    /**
     * The banner is loaded once in onCreate and then paused, resumed and destroyed by the
     * lifecycle methods below.
     */
    private AdView mAdView;
    ImageView imgAsset;
    ImageView imgNext;
    ImageView imgBack;
    ImageView btnRate;
    // Holds the index of the page currently shown ("0".."5")
    TextView tvkode;
    ImageView btnPlay;

    /**
     * getDrawable(int) and setBackground are used here and in every listener; the annotation
     * silences lint's API-level check for them.
     */
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This has to run before setContentView, because window features can't be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_image);
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        btnRate = findViewById(R.id.btnRate);
        imgAsset = findViewById(R.id.imgAsset);
        imgBack = findViewById(R.id.btnBack);
        imgNext = findViewById(R.id.btnNext);
        tvkode = findViewById(R.id.textView);
        // This is page 0's picture, and Back restores it when it returns to index 0.
        imgAsset.setBackground(getDrawable(R.drawable.aa3));
        // Rate stays hidden until the Next step from index 4 to 5 reveals it.
        btnRate.setVisibility(View.INVISIBLE);

        interstitial = new InterstitialAd(this);
        // The id is set once, before any load, and every later interstitial request reuses it.
        interstitial.setAdUnitId(getString(R.string.id_interstial));

        // For each index from 0 to 4, Next loads a fresh interstitial and advances by one. At
        // index 5 no branch matches, and the button is hidden there anyway.
        imgNext.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                // Indexes 0, 1 and 3 advance whether the ad loads, fails or is closed. On load,
                // the page changes first and the ad is then shown over it; closing the ad writes
                // the same page again, so a tap from 0 ends on index 1 with aa4 either way.
                if (tvkode.getText().toString().equals("0")){
                    // Exceptions thrown while building the request, loading or attaching the
                    // listener are swallowed, and the page stays as it was. The callbacks run
                    // later, when the SDK reports back, so this try does not cover them.
                    try {
                        AdRequest adRequest = new AdRequest.Builder().build();
                        interstitial.loadAd(adRequest);
                        interstitial.setAdListener(new AdListener() {
                            public void onAdLoaded() {
                                imgAsset.setBackground(getDrawable(R.drawable.aa4));
                                tvkode.setText("1");
                                // Back becomes visible once the sequence leaves index 0. It is
                                // hidden again only when Back returns to 0.
                                imgBack.setVisibility(View.VISIBLE);
                                displayInterstitial();
                            }

                            @Override
                            public void onAdClosed() {
                                imgAsset.setBackground(getDrawable(R.drawable.aa4));
                                tvkode.setText("1");
                                imgBack.setVisibility(View.VISIBLE);
                                super.onAdClosed();
                            }

                            @Override
                            public void onAdFailedToLoad(int i) {
                                imgAsset.setBackground(getDrawable(R.drawable.aa4));
                                tvkode.setText("1");
                                imgBack.setVisibility(View.VISIBLE);
                                super.onAdFailedToLoad(i);
                            }
                        });
                    } catch (Exception e){

                    }


                } else if (tvkode.getText().toString().equals("1")){
                    try {
                        AdRequest adRequest = new AdRequest.Builder().build();
                        interstitial.loadAd(adRequest);
                        interstitial.setAdListener(new AdListener() {
                            public void onAdLoaded() {
                                imgAsset.setBackground(getDrawable(R.drawable.aa5));
                                tvkode.setText("2");
                                imgBack.setVisibility(View.VISIBLE);
                                displayInterstitial();
                            }

                            @Override
                            public void onAdClosed() {
                                imgAsset.setBackground(getDrawable(R.drawable.aa5));
                                tvkode.setText("2");
                                imgBack.setVisibility(View.VISIBLE);
                                super.onAdClosed();
                            }

                            @Override
                            public void onAdFailedToLoad(int i) {
                                imgAsset.setBackground(getDrawable(R.drawable.aa5));
                                tvkode.setText("2");
                                imgBack.setVisibility(View.VISIBLE);
                                super.onAdFailedToLoad(i);
                            }
                        });
                    } catch (Exception e){

                    }


                } else if (tvkode.getText().toString().equals("2")){
                    // Indexes 2 and 4 behave differently: a successful load only shows the ad, and
                    // the page advances when the ad is closed or fails to load. Example: at index
                    // 2, tap Next; the ad loads and shows, and after the user closes it, aa6
                    // appears and the index becomes "3".
                    AdRequest adRequest = new AdRequest.Builder().build();
                    interstitial.loadAd(adRequest);
                    interstitial.setAdListener(new AdListener() {
                        public void onAdLoaded() {
                            displayInterstitial();
                        }

                        @Override
                        public void onAdClosed() {
                            imgAsset.setBackground(getDrawable(R.drawable.aa6));
                            tvkode.setText("3");
                            super.onAdClosed();
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            imgAsset.setBackground(getDrawable(R.drawable.aa6));
                            tvkode.setText("3");
                            super.onAdFailedToLoad(i);
                        }
                    });
                } else if (tvkode.getText().toString().equals("3")){
                    try {
                        AdRequest adRequest = new AdRequest.Builder().build();
                        interstitial.loadAd(adRequest);
                        interstitial.setAdListener(new AdListener() {
                            public void onAdLoaded() {
                                imgAsset.setBackground(getDrawable(R.drawable.aa1));
                                tvkode.setText("4");
                                imgBack.setVisibility(View.VISIBLE);
                                displayInterstitial();
                            }

                            @Override
                            public void onAdClosed() {
                                imgAsset.setBackground(getDrawable(R.drawable.aa1));
                                tvkode.setText("4");
                                imgBack.setVisibility(View.VISIBLE);
                                super.onAdClosed();
                            }

                            @Override
                            public void onAdFailedToLoad(int i) {
                                imgAsset.setBackground(getDrawable(R.drawable.aa1));
                                tvkode.setText("4");
                                imgBack.setVisibility(View.VISIBLE);
                                super.onAdFailedToLoad(i);
                            }
                        });
                    } catch (Exception e){

                    }


                } else if (tvkode.getText().toString().equals("4")){
                    AdRequest adRequest = new AdRequest.Builder().build();
                    interstitial.loadAd(adRequest);
                    interstitial.setAdListener(new AdListener() {
                        public void onAdLoaded() {
                            displayInterstitial();
                        }

                        @Override
                        public void onAdClosed() {
                            imgAsset.setBackground(getDrawable(R.drawable.aa2));
                            tvkode.setText("5");
                            // Index 5 is the last page. Next is hidden so no tap reaches the
                            // missing branch for "5", and Rate takes its place.
                            imgNext.setVisibility(View.INVISIBLE);
                            btnRate.setVisibility(View.VISIBLE);
                            super.onAdClosed();
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            imgAsset.setBackground(getDrawable(R.drawable.aa2));
                            tvkode.setText("5");
                            imgNext.setVisibility(View.INVISIBLE);
                            btnRate.setVisibility(View.VISIBLE);
                            super.onAdFailedToLoad(i);
                        }
                    });
                }
            }
        });

        // Back runs Next in reverse with mixed timing. 5 to 4 and 3 to 2 happen at once with no
        // ad, 4 to 3 and 1 to 0 wait on an ad callback, and 2 to 1 changes the page at once and
        // then shows an ad on top.
        imgBack.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                if(tvkode.getText().toString().equals("5")){
                    // Back shows the picture that Next showed for the index it returns to.
                    imgAsset.setBackground(getDrawable(R.drawable.aa1));
                    tvkode.setText("4");
                    // This reverses what the step to index 5 did: Next comes back and Rate hides.
                    imgNext.setVisibility(View.VISIBLE);
                    btnRate.setVisibility(View.INVISIBLE);
                } else if (tvkode.getText().toString().equals("4")){
                    AdRequest adRequest = new AdRequest.Builder().build();
                    interstitial.loadAd(adRequest);
                    interstitial.setAdListener(new AdListener() {
                        // Here the ad is shown before the page changes, so it opens over the old
                        // aa1 picture while aa6 and index "3" are set underneath. Closing the ad
                        // then sets the same values again.
                        public void onAdLoaded() {
                            displayInterstitial();
                            imgAsset.setBackground(getDrawable(R.drawable.aa6));
                            tvkode.setText("3");
                        }

                        @Override
                        public void onAdClosed() {
                            imgAsset.setBackground(getDrawable(R.drawable.aa6));
                            tvkode.setText("3");
                            super.onAdClosed();
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            imgAsset.setBackground(getDrawable(R.drawable.aa6));
                            tvkode.setText("3");
                            super.onAdFailedToLoad(i);
                        }
                    });

                } else if (tvkode.getText().toString().equals("3")){
                    // No ad is involved, so this step is immediate: index 3 with aa6 becomes index
                    // 2 with aa5.
                    imgAsset.setBackground(getDrawable(R.drawable.aa5));
                    tvkode.setText("2");
                } else if (tvkode.getText().toString().equals("2")){
                    imgAsset.setBackground(getDrawable(R.drawable.aa4));
                    tvkode.setText("1");

                    // The page has already moved to index 1, so this ad's callbacks only forward
                    // to the base class and change nothing.
                    AdRequest adRequest = new AdRequest.Builder().build();
                    interstitial.loadAd(adRequest);
                    interstitial.setAdListener(new AdListener() {
                        public void onAdLoaded() {
                            displayInterstitial();
                        }

                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            super.onAdFailedToLoad(i);
                        }
                    });
                } else if (tvkode.getText().toString().equals("1")){

                    AdRequest adRequest = new AdRequest.Builder().build();
                    interstitial.loadAd(adRequest);
                    interstitial.setAdListener(new AdListener() {
                        public void onAdLoaded() {
                            displayInterstitial();
                        }

                        // Returning to 0 also hides Back, because this handler has no branch for
                        // index 0.
                        @Override
                        public void onAdClosed() {
                            imgAsset.setBackground(getDrawable(R.drawable.aa3));
                            tvkode.setText("0");
                            imgBack.setVisibility(View.INVISIBLE);
                            super.onAdClosed();
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            imgAsset.setBackground(getDrawable(R.drawable.aa3));
                            tvkode.setText("0");
                            imgBack.setVisibility(View.INVISIBLE);
                            super.onAdFailedToLoad(i);
                        }
                    });
                }
            }
        });

        btnRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens this app's own store listing by package name through a generic VIEW
                // intent; if nothing can handle the market scheme, the tap does nothing.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+getPackageName())));
                } catch (ActivityNotFoundException e){

                }
            }
        });

    }

    /**
     * The banner is paused before super.onPause, and onResume resumes it only after
     * super.onResume, so the two calls pair up around the foreground period.
     */
    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    /**
     * This frees the banner's resources before the activity goes away; nothing uses mAdView after
     * this.
     */
    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Shows the interstitial only when isLoaded reports a finished load; otherwise it does
     * nothing. It is called from onAdLoaded, where that check is expected to hold.
     */
    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();

        }
    }
}
