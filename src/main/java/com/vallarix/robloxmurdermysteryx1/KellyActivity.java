/*
 * Shows a six-page sequence of images that the user steps through with Next and Back buttons, with
 * a banner ad and interstitial ads between steps. The current page is kept only as the text of
 * tvkode, "0" through "5", and each click handler reads that text to choose which drawable, aa1 to
 * aa6, comes next. Most page changes are made inside interstitial callbacks, so a step often lands
 * when an ad loads, closes or fails to load rather than at the tap itself. The last page hides
 * Next and shows a rate button that opens the app's store listing.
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

public class KellyActivity extends AppCompatActivity {

    /**
     * Holds the current page's picture, which is set as the view background rather than as its
     * image source.
     */
    ImageView imgAsset;
    /**
     * Back and Next buttons, whose visibility is switched at the first and last pages.
     */
    ImageView imgBack, imgNext;
    /**
     * Shown only on the last page.
     */
    ImageView btnRate;
    private AdView mAdView;
    /**
     * Its text is the page index and the only record of which page is shown. Every handler
     * compares it with string literals, so any other text makes both buttons do nothing.
     */
    TextView tvkode;
    /**
     * One interstitial shared by all taps. Each tap starts a new load and sets a new listener, so
     * callbacks go to the listener from the most recent tap.
     */
    private InterstitialAd interstitial;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView below, or the platform
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_kelly);

        // The banner loads once here with a default request and is then driven only by the
        // lifecycle methods below.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        btnRate = findViewById(R.id.btnRate);
        imgAsset = findViewById(R.id.imgAsset);
        imgBack = findViewById(R.id.btnBack);
        imgNext = findViewById(R.id.btnNext);
        tvkode = findViewById(R.id.textView);
        // Shows the first page's image. Next steps forward correctly from here only if tvkode
        // starts with the text "0" from the layout.
        imgAsset.setBackground(getDrawable(R.drawable.aa1));
        // Rate stays hidden until forward navigation reaches page 5.
        btnRate.setVisibility(View.INVISIBLE);


        // Created once and reused by every click branch, with the ad unit id taken from string
        // resources.
        interstitial = new InterstitialAd(KellyActivity.this);
        interstitial.setAdUnitId(getString(R.string.id_interstial));

        imgNext.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {

                // Page 0 to 1. The same three assignments appear in onAdLoaded, onAdClosed and
                // onAdFailedToLoad, so the page moves whichever way the load ends. For example,
                // when the ad loads, the image becomes aa2 and the text "1" before the ad is
                // shown, and closing it sets the same values again with no further change.
                if (tvkode.getText().toString().equals( "0")) {
                    // An exception while starting the load is swallowed, and the page stays where
                    // it was.
                    try {
                        final AdRequest adRequest = new AdRequest.Builder().build();
                        interstitial.loadAd(adRequest);

                        interstitial.setAdListener(new AdListener() {
                            public void onAdLoaded() {
                                imgAsset.setBackground(getDrawable(R.drawable.aa2));
                                tvkode.setText("1");
                                imgBack.setVisibility(View.VISIBLE);
                                // Shows the ad only if it reports itself loaded. The page has
                                // already been advanced just above.
                                displayInterstitial();
                            }

                            @Override
                            public void onAdClosed() {
                                imgAsset.setBackground(getDrawable(R.drawable.aa2));
                                tvkode.setText("1");
                                imgBack.setVisibility(View.VISIBLE);
                                super.onAdClosed();
                            }

                            @Override
                            public void onAdFailedToLoad(int i) {
                                imgAsset.setBackground(getDrawable(R.drawable.aa2));
                                tvkode.setText("1");
                                imgBack.setVisibility(View.VISIBLE);
                                super.onAdFailedToLoad(i);
                            }

                        });
                    } catch (Exception e) {
                    }
                } else if (tvkode.getText().toString().equals("1")){
                    // Page 1 to 2 follows the same pattern as page 0, moving to aa3 with text "2"
                    // and keeping Back visible.
                    try {
                        final AdRequest adRequest = new AdRequest.Builder().build();
                        interstitial.loadAd(adRequest);

                        interstitial.setAdListener(new AdListener() {
                            public void onAdLoaded() {
                                imgAsset.setBackground(getDrawable(R.drawable.aa3));
                                tvkode.setText("2");
                                imgBack.setVisibility(View.VISIBLE);
                                displayInterstitial();
                            }

                            @Override
                            public void onAdClosed() {
                                imgAsset.setBackground(getDrawable(R.drawable.aa3));
                                tvkode.setText("2");
                                imgBack.setVisibility(View.VISIBLE);
                                super.onAdClosed();
                            }

                            @Override
                            public void onAdFailedToLoad(int i) {
                                imgAsset.setBackground(getDrawable(R.drawable.aa3));
                                tvkode.setText("2");
                                imgBack.setVisibility(View.VISIBLE);
                                super.onAdFailedToLoad(i);
                            }

                        });
                    } catch (Exception e) {
                    }
                } else if (tvkode.getText().toString().equals("2")){
                    // Page 2 to 3 works differently. Loading only shows the ad, and the page moves
                    // to aa4 only when the ad is closed or fails to load, so page 2 stays in place
                    // while the ad is on screen. This branch has no try block and does not change
                    // Back's visibility.
                    final AdRequest adRequest = new AdRequest.Builder().build();
                    interstitial.loadAd(adRequest);

                    interstitial.setAdListener(new AdListener() {
                        public void onAdLoaded() {
                            displayInterstitial();
                        }

                        @Override
                        public void onAdClosed() {
                            imgAsset.setBackground(getDrawable(R.drawable.aa4));
                            tvkode.setText("3");
                            super.onAdClosed();
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            imgAsset.setBackground(getDrawable(R.drawable.aa4));
                            tvkode.setText("3");
                            super.onAdFailedToLoad(i);
                        }
                    });
                } else if (tvkode.getText().toString().equals("3")){
                    // Page 3 to 4 repeats the pattern of pages 0 and 1 with aa5: the page moves on
                    // load, close or failure.
                    try {
                        final AdRequest adRequest = new AdRequest.Builder().build();
                        interstitial.loadAd(adRequest);

                        interstitial.setAdListener(new AdListener() {
                            public void onAdLoaded() {
                                imgAsset.setBackground(getDrawable(R.drawable.aa5));
                                tvkode.setText("4");
                                imgBack.setVisibility(View.VISIBLE);
                                displayInterstitial();
                            }

                            @Override
                            public void onAdClosed() {
                                imgAsset.setBackground(getDrawable(R.drawable.aa5));
                                tvkode.setText("4");
                                imgBack.setVisibility(View.VISIBLE);
                                super.onAdClosed();
                            }

                            @Override
                            public void onAdFailedToLoad(int i) {
                                imgAsset.setBackground(getDrawable(R.drawable.aa5));
                                tvkode.setText("4");
                                imgBack.setVisibility(View.VISIBLE);
                                super.onAdFailedToLoad(i);
                            }

                        });
                    } catch (Exception e) {
                    }
                } else if (tvkode.getText().toString().equals("4")){
                        // The final forward step works like page 2: the page changes only on close
                        // or failure. At that point Next is hidden and Rate is shown, so forward
                        // navigation ends at page 5.
                        final AdRequest adRequest = new AdRequest.Builder().build();
                        interstitial.loadAd(adRequest);

                        interstitial.setAdListener(new AdListener() {
                            public void onAdLoaded() {
                                displayInterstitial();
                            }

                            @Override
                            public void onAdClosed() {
                                imgAsset.setBackground(getDrawable(R.drawable.aa6));
                                tvkode.setText("5");
                                imgNext.setVisibility(View.INVISIBLE);
                                btnRate.setVisibility(View.VISIBLE);
                                super.onAdClosed();
                            }

                            @Override
                            public void onAdFailedToLoad(int i) {
                                imgAsset.setBackground(getDrawable(R.drawable.aa6));
                                tvkode.setText("5");
                                imgNext.setVisibility(View.INVISIBLE);
                                btnRate.setVisibility(View.VISIBLE);
                                super.onAdFailedToLoad(i);
                            }

                        });
                }
            }
        });

        imgBack.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {

                // Going back from page 5 happens at once with no ad. It restores Next and hides
                // Rate, undoing the last forward step.
                if (tvkode.getText().toString().equals( "5")) {
                    imgAsset.setBackground(getDrawable(R.drawable.aa5));
                    tvkode.setText("4");
                    imgNext.setVisibility(View.VISIBLE);
                    btnRate.setVisibility(View.INVISIBLE);

                }else if (tvkode.getText().toString().equals("4")){
                    // From page 4 the page goes to 3 (aa4) on load, close or failure. On load, the
                    // ad is shown first and the page is changed afterwards.
                    final AdRequest adRequest = new AdRequest.Builder().build();
                    interstitial.loadAd(adRequest);

                    interstitial.setAdListener(new AdListener() {
                        public void onAdLoaded() {
                            displayInterstitial();
                            imgAsset.setBackground(getDrawable(R.drawable.aa4));
                            tvkode.setText("3");
                        }
                        @Override
                        public void onAdClosed() {
                            imgAsset.setBackground(getDrawable(R.drawable.aa4));
                            tvkode.setText("3");
                            super.onAdClosed();
                            }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            imgAsset.setBackground(getDrawable(R.drawable.aa4));
                            tvkode.setText("3");
                            super.onAdFailedToLoad(i);
                        }});

                } else if (tvkode.getText().toString().equals("3")){
                         // Going back from page 3 to page 2 needs no ad.
                         imgAsset.setBackground(getDrawable(R.drawable.aa3));
                         tvkode.setText("2");
                } else if (tvkode.getText().toString().equals("2")){
                    // From page 2 the page moves to 1 at once. The ad loaded afterwards is only
                    // shown, and its close and failure callbacks change nothing.
                    imgAsset.setBackground(getDrawable(R.drawable.aa2));
                    tvkode.setText("1");
                    final AdRequest adRequest = new AdRequest.Builder().build();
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
                }else if (tvkode.getText().toString().equals("1")){
                    // From page 1 the page returns to 0 only when the ad is closed or fails to
                    // load. That also hides Back, since there is no earlier page.
                    final AdRequest adRequest = new AdRequest.Builder().build();
                    interstitial.loadAd(adRequest);

                    interstitial.setAdListener(new AdListener() {
                        public void onAdLoaded() {
                            displayInterstitial();
                        }
                        @Override
                        public void onAdClosed() {
                            imgAsset.setBackground(getDrawable(R.drawable.aa1));
                            tvkode.setText("0");
                            imgBack.setVisibility(View.INVISIBLE);
                            super.onAdClosed();
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            imgAsset.setBackground(getDrawable(R.drawable.aa1));
                            tvkode.setText("0");
                            imgBack.setVisibility(View.INVISIBLE);
                            super.onAdFailedToLoad(i);
                        }});
                   }
            }
        });

        // Shown only on page 5. It opens the store entry for this app.
        btnRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent goToMarket;
                // A market scheme URI for this app's own package. If no app on the device handles
                // it, the tap does nothing.
                goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e){

                }
            }
        });

    }

    /**
     * Pauses the banner before the activity pauses. The null check covers a layout in which no
     * adView was found.
     */
    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        // Resumes the banner after the activity has resumed, in the opposite order to onPause.
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (mAdView != null) {
            // Releases the banner before the activity itself is torn down.
            mAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Shows the shared interstitial only when it reports a loaded ad, so calling it before a load
     * finishes or after a failed load does nothing.
     */
    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }
}
